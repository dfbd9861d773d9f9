/*
 * Runs the main screen: four bottom tabs, each backed by one fragment instance kept for the
 * activity's lifetime. onTabClick restyles the previous and new tab and calls showFragment, which
 * hides the last fragment and adds or re-shows the chosen one in R.id.content. The order and wode
 * tabs require a stored USER_TOKEN; without one the login screen opens and the old selection
 * stays. onCreate registers with EventBus and publishes the activity in AFactory, and onDestroy
 * undoes both. The back key exits only on a second press within two seconds.
 */
package com.galnevik.zhongzhanenergy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galnevik.zhongzhanenergy.base.BaseActivity;
import com.galnevik.zhongzhanenergy.carlife.CarlifeFragment;
import com.galnevik.zhongzhanenergy.event.MainEvent;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.order.OrderFragment;
import com.galnevik.zhongzhanenergy.shouye.ShouyeFragment;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.util.UIUtils;
import com.galnevik.zhongzhanenergy.widget.TabTextView;
import com.galnevik.zhongzhanenergy.wode.WodeFragment;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private TabTextView shouye, Carlife, order, wode;
    private FragmentManager fragmentManager;
    /**
     * Replaced by a fresh transaction at the start of every showFragment call.
     */
    private FragmentTransaction transaction;

    // 底部四个按钮将要展示的Fragment
    private ShouyeFragment shouyeFragment = new ShouyeFragment();
    private CarlifeFragment carlifeFragment = new CarlifeFragment();
    private OrderFragment orderFragment = new OrderFragment();
    private WodeFragment wodeFragment = new WodeFragment();
    /**
     * View id of the selected tab. It stays 0 until the first click, and setBottomButtonResource
     * treats 0 as "no tab".
     */
    private int lastId;
    // 上一次的Fragment
    private Fragment lastOpenFragment;
    private static final int EXIT_APP_INTERVAL = 2000;
    /**
     * True during the EXIT_APP_INTERVAL window after the first back press; a Timer thread resets
     * it.
     */
    private boolean isExit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; events reach onMainEvent on the main thread.
        EventBus.getDefault().register(this);
        // 赋值实例,当做全局数据使用.
        AFactory.mainActivity = this;
        fragmentManager = getSupportFragmentManager();
        // After recreation, the FragmentManager restores old fragments into R.id.content that are
        // not the new field instances. Removing them synchronously with commitNow before initView
        // adds fresh ones keeps two copies from overlapping.
        if (savedInstanceState != null) {
            FragmentTransaction restored = fragmentManager.beginTransaction();
            for (Fragment f : fragmentManager.getFragments()) {
                if (f.getId() == R.id.content) restored.remove(f);
            }
            restored.commitNow();
        }
        transaction = fragmentManager.beginTransaction();

        initView();

    }

    /**
     * 初始化主页面数据
     */
    private void initView() {
        shouye = (TabTextView) findViewById(R.id.shouye);
        shouye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(shouye);
            }
        });
        Carlife = (TabTextView) findViewById(R.id.Carlife);
        Carlife.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTabClick(Carlife);
            }
        });

        order = (TabTextView) findViewById(R.id.order);
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTabClick(order);
            }
        });


        wode = (TabTextView) findViewById(R.id.wode);
        wode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTabClick(wode);
            }
        });
        // Selects the first tab at startup. lastId is still 0, so there is no previous tab to
        // unstyle.
        onTabClick(shouye);
    }


    /**
     * Styles are swapped before the switch so that a login redirect can reverse them. lastId
     * changes only when a fragment was actually shown.
     */
    public void onTabClick(View v) {
        // 获得点击的id
        int id = v.getId();
        // 改变上一个按钮的图标
        setBottomButtonResource(lastId, false);
        // 改变此次点击的按钮的样式
        setBottomButtonResource(id, true);
        switch (id) {
            case R.id.shouye:

                showFragment(shouyeFragment);
                break;
            case R.id.Carlife:

                showFragment(carlifeFragment);
                break;
            case R.id.order:
                // An empty token means logged out. For example, on the shouye tab, tapping order
                // without a token styles order pressed and then unpressed, re-presses shouye,
                // opens login and returns before lastId changes.
                if (SpUtil.getStr("USER_TOKEN").equals("")) {
                    ToastUtil.showShortToast("请先登陆");
                    startActivity(new Intent(this, TelLoginActivity.class));//跳转到登录页面
                    setBottomButtonResource(id, false);
                    setBottomButtonResource(lastId, true);
                    return;
                } else {

                    showFragment(orderFragment);
                }
                break;
            case R.id.wode:
                if (SpUtil.getStr("USER_TOKEN").equals("")) {
                    ToastUtil.showShortToast("请先登陆");
                    startActivity(new Intent(this, TelLoginActivity.class));//跳转到登录页面
                    setBottomButtonResource(id, false);
                    setBottomButtonResource(lastId, true);
                    return;
                } else {

                    showFragment(wodeFragment);
                }
                break;
        }

        // Reached only after a fragment switch, so lastId always names the visible tab.
        lastId = id;
    }

    /**
     * 设置点击底部按钮的样式
     */
    public void setBottomButtonResource(int id, boolean press) {

        // Id 0 is the initial lastId, so the first call has nothing to unstyle.
        if (id == 0) return;

        switch (id) {
            case R.id.shouye:
                // Pressed uses the plain mipmap with color_FF5D20; unpressed uses the
                // trailing-underscore mipmap with color_BFBFBF.
                changeSelect(shouye, press ? R.mipmap.shouye : R.mipmap.shouye_, press);
                break;
            case R.id.Carlife:
                changeSelect(Carlife, press ? R.mipmap.cheshenghuo : R.mipmap.cheshenghuo_, press);
                break;
            case R.id.order:

                changeSelect(order, press ? R.mipmap.dingdan : R.mipmap.dingdan_, press);

                break;
            case R.id.wode:
                changeSelect(wode, press ? R.mipmap.wode : R.mipmap.wode_, press);
                break;
        }

    }

    private void changeSelect(TabTextView button, int resourceId, boolean press) {
        button.setTabSelected(UIUtils.getDrawable(resourceId),UIUtils.getColor(press?R.color.color_FF5D20:R.color.color_BFBFBF));
    }

    public void showFragment(Fragment openFragment) {
        transaction = fragmentManager.beginTransaction();

        // Returns early when the fragment is already on screen, leaving the just-begun transaction
        // uncommitted.
        if (openFragment.isVisible()) {
            return;
        }

        if (lastOpenFragment != null) {
            if (lastOpenFragment == openFragment) {
                return;
            }
            transaction.hide(lastOpenFragment);
        }

        // A fragment is added only the first time it is opened and hidden or shown afterwards, so
        // each tab keeps its fragment state across switches.
        if (!openFragment.isAdded()) {
            transaction.add(R.id.content, openFragment);
        } else {
            transaction.show(openFragment);
        }
        lastOpenFragment = openFragment;
        // Allowing state loss lets a switch triggered after onSaveInstanceState, such as an
        // EventBus event, go through without throwing; that transaction may then not survive
        // restoration.
        transaction.commitAllowingStateLoss();
    }


    //点击两次退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // exitBy2Click returns true on the first press, consuming it, and false on a second
            // press within 2000 ms, so super handles that press. For example, presses at 0 and
            // 1500 ms exit; presses at 0 and 2500 ms show the toast twice.
            boolean result = exitBy2Click();
            if (result) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(MainActivity.this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
            // Each first press schedules its own one-shot Timer. Its task runs off the main thread
            // and only clears isExit.
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, EXIT_APP_INTERVAL);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // During recreation the new instance's onCreate can run before this onDestroy. The check
        // keeps the newer activity from being cleared out of AFactory.
        if (AFactory.mainActivity == this) {
            AFactory.mainActivity = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded: request code 1 to wodeFragment and 2 to
        // shouyeFragment. Any other code is left to super.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            wodeFragment.onActivityResult(requestCode, resultCode, data);
        }else if (resultCode == Activity.RESULT_OK && requestCode == 2){
            shouyeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    //切换到首页
    public void showFindFragment() {
        onTabClick(shouye);
    }


    //收到事件后跳转到首页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        // Calling equals on the constant copes with a null tab. Any other tab value is ignored.
        if ("首页".equals(event.getTab())) {
            onTabClick(shouye);
        }
    }

}
