/*
 * A Dialog base whose one-argument setContentView makes the content fill the window, and which can
 * flip the framework Dialog's private mShowing flag by reflection around a dismiss.
 */
package com.galnevik.zhongzhanenergy.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.lang.reflect.Field;

@Keep
public class BaseDialog extends Dialog {

    private boolean mRevokeDismissed;
    public static final float WIDTH_RATIO = 0.667f;

    public BaseDialog(Context context) {
        // Theme id 0 lets Dialog pick the context's default dialog theme.
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(@NonNull View view) {
        // Forcing MATCH_PARENT on both axes replaces whatever layout params the inflated root
        // carried.
        super.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    /**
     * @param revokeDismissed true: attempt to cancel {@link #dismiss()}
     */
    public void revokeDismiss(boolean revokeDismissed) {
        mRevokeDismissed = revokeDismissed;
        try {
            // Any failure to find or write the field is printed and swallowed, and
            // mRevokeDismissed stays set either way.
            Field mShowingField = getClass().getClassLoader().loadClass(Dialog.class.getName()).getDeclaredField("mShowing");
            mShowingField.setAccessible(true);
            mShowingField.set(this, !revokeDismissed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After the real dismiss, revokeDismiss(false) clears the flag and writes mShowing back to
        // true.
        if (mRevokeDismissed) {
            revokeDismiss(false);
        }
    }
}
