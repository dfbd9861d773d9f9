/*
 * Changes a view's visibility only when it differs from the current value, and ignores a null
 * view.
 */
package com.galnevik.zhongzhanenergy.util;

import android.view.View;

public class ViewFindUtils {

    public static void setViewVisible(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
