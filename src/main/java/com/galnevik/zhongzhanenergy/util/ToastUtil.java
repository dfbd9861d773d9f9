/*
 * Shows a short toast from any thread with the application context. On the main thread it shows
 * directly; otherwise it posts to a main-looper Handler, since a Toast needs a Looper thread.
 */
package com.galnevik.zhongzhanenergy.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galnevik.zhongzhanenergy.BaseApplication;

public class ToastUtil {

    public static void showShortToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
