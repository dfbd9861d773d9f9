/*
 * Shows a centered XPopup confirmation for signing out of the current account, reusing the
 * pop_quxiao layout with its own title and message. Cancel only dismisses the dialog. Confirm
 * dismisses it and then calls the OnBtnClickListener, which is the only way the confirmation
 * reaches the caller.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kd.charge.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

public class LoginoutPopup extends CenterPopupView {


    private Context mContext;
    private OnBtnClickListener mListener;

    public LoginoutPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }



    @Override
    protected int getImplLayoutId() {

        return com.galnevik.zhongzhanenergy.R.layout.pop_quxiao;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // tv_title, tv_cancel and tv_confirm are looked up through the com.kd.charge R class,
        // while the layout and tv_id use the app's own. If a view is missing, findViewById returns
        // null and the setText after it throws.
        TextView mTiiles = findViewById(R.id.tv_title);
        mTiiles.setText("登出");
        TextView id = findViewById(com.galnevik.zhongzhanenergy.R.id.tv_id);
        id.setText("确定退出当前账户？");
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
                // The listener is called without a null check, so setOnBtnClickListener must be
                // called before the popup can be confirmed. dismiss runs first, so the dialog is
                // already closing when the callback starts.
                mListener.onClick();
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
