/*
 * Builds a search screen with three tabbed pages and forwards the typed query to them.
 * processLogic fills mFragments, hands the list to a pager adapter and binds the pager to a
 * sliding tab strip. initClick wires the back button, the clear button and the input field.
 * Pressing the keyboard's search action either shows a toast for blank input or posts a
 * SearchallEvent on the default EventBus. SearchWatch shows or hides the clear button as the text
 * changes.
 */
package com.galnevik.zhongzhanenergy.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseActivity
import com.galnevik.zhongzhanenergy.event.SearchallEvent
import com.galnevik.zhongzhanenergy.fragment.OilFragment
import com.galnevik.zhongzhanenergy.fragment.SearchCarserviceFragment
import com.galnevik.zhongzhanenergy.util.ToastUtil

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class SearchAllActivity : BaseActivity() {

    private val mFragments = ArrayList<Fragment>()
    /**
     * Read by the same position as mFragments, so it needs at least as many entries as there are
     * fragments.
     */
    private val mTitles = arrayOf<String>("加盟油站", "自营油站", "汽车服务")
    private var mAdapter: MyPagerAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_searchall
    }

    override fun processLogic() {
        super.processLogic()

        //fragment
        mFragments.add(OilFragment("0"))
        // The two OilFragment pages differ only by the string they are given: position 0 gets "0"
        // and position 1 gets "1".
        mFragments.add(OilFragment("1"))
        mFragments.add(SearchCarserviceFragment())

        val mFragmentManager = supportFragmentManager
        //新建适配器
        mAdapter = MyPagerAdapter(mFragmentManager)
        val mViewPager = findViewById<ViewPager>(R.id.search_viewpager) as ViewPager
        //为ViewPager设置适配器
        mViewPager.setAdapter(mAdapter)
        // A limit equal to the page count keeps all three fragments alive while swiping, so no
        // page is rebuilt when the user returns to it.
        mViewPager.setOffscreenPageLimit(mFragments.size)
        // The adapter is already set at this point, so the tab strip can read the page titles when
        // it is bound.
        val mTabLayout = findViewById<SlidingTabLayout>(R.id.search_slidingTabLayout) as SlidingTabLayout
        //将ViewPager于TabLayout 绑定
        mTabLayout.setViewPager(mViewPager)
    }

    override fun initClick() {
        super.initClick()

        (findViewById(R.id.image_back) as ImageView).setOnClickListener {
            onBackPressed()
        }

        (findViewById(R.id.search_clearbtn) as ImageView).setOnClickListener {
            (findViewById(R.id.search_inp) as EditText).setText("")
        }

        (findViewById(R.id.search_inp) as EditText).addTextChangedListener(SearchWatch)

        (findViewById(R.id.search_inp) as EditText).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Input is trimmed first, so "   " counts as blank and only shows the toast,
                    // while "  abc " is posted as "abc".
                    if ("" == (findViewById(R.id.search_inp) as EditText).text.toString().trim()) {
                        ToastUtil.showShortToast("请输入搜索内容")
                    } else {
                        EventBus.getDefault().post(SearchallEvent((findViewById(R.id.search_inp) as EditText).text.toString().trim()))
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false
            }
        })
    }


    /**
     * Only the visible page is resumed, while the offscreen limit keeps the other pages created.
     */
    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

    private val SearchWatch = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {}

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            // Clearing the field sets the length to 0, which hides the button again.
            if (charSequence.toString().length > 0) {
                (findViewById(R.id.search_clearbtn) as ImageView).visibility = View.VISIBLE
            } else {
                (findViewById(R.id.search_clearbtn) as ImageView).visibility = View.GONE
            }
        }

    }
}
