/*
 * Converts dp to pixels with the display density, rounding to nearest: at density 2.75, 6dp gives
 * 16.5 + 0.5, which is 17.
 */
package com.galnevik.zhongzhanenergy.util;

import android.content.Context;

public class SizeChangeUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
