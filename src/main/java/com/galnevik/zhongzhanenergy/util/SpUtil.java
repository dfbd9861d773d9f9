/*
 * Reads and writes strings and ints in one private SharedPreferences file, fetched from the
 * application instance on every call. A missing string reads as an empty string. Writes use apply,
 * so memory updates at once and the disk write happens asynchronously.
 */
package com.galnevik.zhongzhanenergy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnevik.zhongzhanenergy.BaseApplication;

public class SpUtil {

    private static final String FILE_NAME = "zhongzhan_energy";

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStr(String key) {
        return prefs().getString(key, "");
    }

    public static void putStr(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
