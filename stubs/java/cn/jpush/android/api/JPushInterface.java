// Stand-in for JPush (not served): init does nothing; no push messages arrive here.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }
}
