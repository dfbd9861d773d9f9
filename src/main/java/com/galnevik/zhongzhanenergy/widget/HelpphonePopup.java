/*
 * Shows a centered XPopup dialog, built on the shared pop_quxiao layout, that offers to call the
 * customer-service number given to the constructor. onCreate fills in the title and message and
 * wires up the two buttons. Cancel only dismisses; confirm dismisses and then passes the number to
 * the system dialer, or shows a toast when no dialer can handle it.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kd.charge.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.galnevik.zhongzhanenergy.util.ToastUtil;

public class HelpphonePopup extends CenterPopupView {


    private Context mContext;
    private String phone;
    private OnBtnClickListener mListener;
    private int position;

    /**
     * phone is used unchanged, both in the message text and in the tel: URI.
     */
    public HelpphonePopup(@NonNull Context context, String phone) {
        super(context);
        this.mContext = context;
        this.phone = phone;
    }


    @Override
    protected int getImplLayoutId() {

        return com.galnevik.zhongzhanenergy.R.layout.pop_quxiao;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // tv_title, tv_cancel and tv_confirm are looked up through the com.kd.charge R class,
        // while the layout and tv_id use the app's own R class. findViewById returns null for a
        // view the layout lacks, and the setText call after it would then throw.
        TextView mTiiles = findViewById(R.id.tv_title);
        mTiiles.setText("拨打");
        TextView id = findViewById(com.galnevik.zhongzhanenergy.R.id.tv_id);
        id.setText("客服中心热线：" + phone);
        TextView mCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView mConfirm = (TextView) findViewById(R.id.tv_confirm);
        //取消
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //确认
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and
                // leaves the user to place the call. resolveActivity checks that some installed
                // app handles the intent before it is started.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showShortToast("未找到拨号程序");
                }
            }
        });

    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public interface OnBtnClickListener {
        void onClick();
    }

}
