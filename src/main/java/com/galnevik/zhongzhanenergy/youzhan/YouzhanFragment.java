/*
 * Fragment form of the same list screen, using the same presenter, contract and layout. It sets a
 * vertical layout manager on the list and wires the user-center button to the login screen when no
 * token is stored. Every contract callback has an empty body, so results the presenter delivers
 * change nothing on screen.
 */
package com.galnevik.zhongzhanenergy.youzhan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseMVPFragment;
import com.galnevik.zhongzhanenergy.bean.MessageBean;
import com.galnevik.zhongzhanenergy.bean.YouzhanListBean;
import com.galnevik.zhongzhanenergy.contact.YouzhanContract;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.presenter.YouzhanPresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.widget.HeaderFooterRecyclerView;
import com.galnevik.zhongzhanenergy.youzhan.adapter.YouzhanListAdapter;

import java.util.ArrayList;
import java.util.List;

public class YouzhanFragment extends BaseMVPFragment<YouzhanPresenter> implements YouzhanContract.View {

    private HeaderFooterRecyclerView mYouzhanRV;
    private YouzhanListAdapter youzhanListAdapter;
    private ImageView mUserCenterBtn;

    @Override
    protected YouzhanPresenter bindPresenter() {
        return new YouzhanPresenter();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Casts are needed because getViewById's return type is not the concrete view class.
        mYouzhanRV = (HeaderFooterRecyclerView) getViewById(R.id.youzhan_list);
        mUserCenterBtn = (ImageView) getViewById(R.id.youzhan_turn_usercenter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Acts only when the stored token is empty; with a token, a tap does nothing.
        mUserCenterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userToken = SpUtil.getStr("USER_TOKEN");
                if (userToken.equals("")) {
                    startActivity(new Intent(getActivity(), TelLoginActivity.class));
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            stringList.add(i+"");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mYouzhanRV.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_youzhan;
    }

    @Override
    public void userVerify(MessageBean bean) {

    }

    @Override
    public void showYZList(YouzhanListBean commonListBean,boolean isRefresh) {

    }

    @Override
    public void showLoginYZList(YouzhanListBean commonListBean,boolean isRefresh) {

    }

    @Override
    public void relogin(String message) {

    }

    @Override
    public void error(String message) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void initImmersionBar() {

    }
}
