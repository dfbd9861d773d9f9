/*
 * Shows the review state of an application, chosen by the integer extra "status": 0 shows the
 * apply prompt, 1 the pending-review notice, and 2 the rejection notice with its reason and a
 * contact phone. The apply and resubmit buttons both open TGYActivity and close this screen. A
 * confirmation dialog logs out by clearing the stored token. The activity is registered on
 * EventBus from onCreate to onDestroy, so another screen can close it by posting
 * ActivityFinishEvent.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.contact.StatusContract;
import com.galnevik.zhongzhanenergy.event.ActivityFinishEvent;
import com.galnevik.zhongzhanenergy.event.MainEvent;
import com.galnevik.zhongzhanenergy.presenter.StatusPresenter;
import com.galnevik.zhongzhanenergy.util.SizeChangeUtil;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.UIUtils;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatusActivity extends BaseMVPActivity<StatusPresenter> implements StatusContract.View{

    private TitleView mTitle;
    private TextView mRePostBtn;
    private TextView mSendBtn;
    private TextView mLogoutBtn;

    private LinearLayout mOnjugeLayout;
    private LinearLayout mFailedLayout;
    private LinearLayout mSendLayout;

    private TextView tv_content;
    private TextView tv_phone;

    /**
     * Built in processLogic. The logout button only shows it, so it has to exist before that
     * click.
     */
    private Dialog mLogoutDialog;//退出登录

    /**
     * Review state read from the intent, defaulting to 0 when the extra is absent.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_status;
    }

    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. Without this registration, onEvent would never
        // be delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected StatusPresenter bindPresenter() {
        return new StatusPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle = (TitleView) findViewById(R.id.status_titleview);
        mOnjugeLayout = (LinearLayout) findViewById(R.id.status_onjuge);
        mFailedLayout = (LinearLayout) findViewById(R.id.status_failed);
        mSendLayout = (LinearLayout) findViewById(R.id.status_shenqing);
        mRePostBtn = (TextView) findViewById(R.id.status_repostbutton);
        mSendBtn = (TextView) findViewById(R.id.status_button);
        mLogoutBtn = (TextView) findViewById(R.id.status_logout);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mTitle.setCallback(new TitleCallBackListener(){
            @Override
            public void onImageViewLeftClick(View view) {
                super.onImageViewLeftClick(view);
                finish();
            }
        });

        mRePostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First applying and resubmitting go to the same screen. Finishing here removes
                // this status page from the back stack.
                Intent intent = new Intent(StatusActivity.this,TGYActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StatusActivity.this,TGYActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mLogoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLogoutDialog.show();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        mTitle.setTitle("审核状态");
        mTitle.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitle.setTextStyleBold(true);
        mTitle.setTextSize(15);

        mLogoutDialog = new Dialog(this);
        initdialog(mLogoutDialog, "确定退出当前账号？", "");

        type = getIntent().getIntExtra("status",0);

        // Values other than 0, 1 and 2 leave all three layouts at the visibility set in the layout
        // file.
        switch (type){
            case 0:
                mSendLayout.setVisibility(View.VISIBLE);
                mOnjugeLayout.setVisibility(View.GONE);
                mFailedLayout.setVisibility(View.GONE);
                break;
            case 1:
                mSendLayout.setVisibility(View.GONE);
                mOnjugeLayout.setVisibility(View.VISIBLE);
                mFailedLayout.setVisibility(View.GONE);
                break;
            case 2:
                mSendLayout.setVisibility(View.GONE);
                mOnjugeLayout.setVisibility(View.GONE);
                mFailedLayout.setVisibility(View.VISIBLE);
                // ref_reason must be present for status 2 because replace is called on it
                // directly. Each literal backslash-n pair in the text becomes a real line break.
                tv_content.setText((getIntent().getStringExtra("ref_reason")).replace("\\n", "\n"));
                tv_phone.setText(getIntent().getStringExtra("customer_phone"));
                break;
        }


    }

    /**
     * Delivered on the main thread. Any posted ActivityFinishEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityFinishEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化退出登录提示框
     */
    private void initdialog(Dialog lDialog, String lTitle, String lMessage) {
        // With 51 dp of decor padding on each side and MATCH_PARENT width, the dialog content is
        // 102 dp narrower than the window. The height is fixed at 170 dp.
        int dialWidth = SizeChangeUtil.dp2px(this, 51);
        View dialogView = View.inflate(this, R.layout.dialog_confindialog, null);
        final TextView lConfin = (TextView) dialogView.findViewById(R.id.confin);
        final TextView lCancel = (TextView) dialogView.findViewById(R.id.canelbtn);
        final TextView lTitl = (TextView) dialogView.findViewById(R.id.confin_text);
        lTitl.setText(lTitle);
        lConfin.setText("确定");
        lCancel.setText("取消");
        lDialog.setContentView(dialogView);
        //设置对话框的大小
        lDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = lDialog.getWindow();
        dialogWindow.getDecorView().setPadding(dialWidth, 0, dialWidth, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        this.getWindowManager().getDefaultDisplay();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度

        lp.height = SizeChangeUtil.dp2px(this, 170);

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        lConfin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logging out sets USER_TOKEN to an empty string, posts a MainEvent carrying the
                // text 首页 (home page) and closes this screen.
                mLogoutDialog.dismiss();
                SpUtil.putStr("USER_TOKEN","");
                EventBus.getDefault().post(new MainEvent("首页"));
                finish();
            }
        });
        lCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLogoutDialog.dismiss();
            }
        });


    }

    @Override
    public void complete() {

    }

    /**
     * Presenter failures show nothing on this screen.
     */
    @Override
    public void error(String msg) {

    }

    @Override
    public void showError(String error) {
    }
}
