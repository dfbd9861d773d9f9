/*
 * Gathers small helpers, most using the application instance: colour and drawable lookup,
 * dip-to-pixel conversion, an MD5 hex digest, the app version name, a one-second repeat-click
 * check, an HTML page wrapper, and an ImageGetter that blanks images.
 */
package com.galnevik.zhongzhanenergy.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import androidx.core.content.ContextCompat;

import com.galnevik.zhongzhanenergy.BaseApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UIUtils {

    /**
     * Shared by every caller, so a click anywhere within a second of the previous check counts as
     * fast.
     */
    private static long lastClickTime;

    public static int getColor(int colorId) {
        return ContextCompat.getColor(BaseApplication.getInstance(), colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(BaseApplication.getInstance(), drawableId);
    }

    public static int dip2px(double dip) {
        float density = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Rounds to nearest: 10.3 dip at density 2 gives 20.6 + 0.5, which is 21.
        return (int) (dip * density + 0.5f);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0–255, so %02x always gives two digits; -1
                // becomes "ff", and the 16-byte digest gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            // Returns the versionName field directly, so a null value passes through.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Every call updates the timestamp, fast ones included, so taps every 0.9 s keep returning
        // true.
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }

    public static String getHtmlData(String bodyHTML) {
        // The viewport and img rules keep embedded images within the screen width, with their
        // height scaled to match.
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        // bodyHTML is inserted unchanged, without escaping.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    public static Html.ImageGetter getImageGetter() {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // A transparent, zero-size drawable, so Html.fromHtml lays out each <img> as
                // nothing.
                Drawable drawable = new ColorDrawable(0x00000000);
                drawable.setBounds(0, 0, 0, 0);
                return drawable;
            }
        };
    }
}
