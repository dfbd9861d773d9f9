/*
 * Reads device and app facts as strings: a phone-or-pad size class, the default locale's language,
 * the app's version name and code, and the secure Android ID. Both version getters share
 * packageInfo, which turns a missing package into null, so those getters return an empty string
 * instead of throwing.
 */
package com.galnevik.zhongzhanenergy.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;

import java.util.Locale;

public class DeviceUtil {

    public static String isTabletDevice(Context context) {
        // The masked size values are ordered constants: LARGE and XLARGE give "Pad", while SMALL,
        // NORMAL and UNDEFINED give "Phone".
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "Pad" : "Phone";
    }

    public static String getLanguage(Context context) {
        // The context is not consulted; the JVM default locale decides the result.
        return Locale.getDefault().getLanguage();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getDeviceId(Context context) {
        // A null ANDROID_ID becomes an empty string, so callers never see null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
