// Stand-in for Aliyun push (not served): the push channel; registering always fails since no push service is available here.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {

    public void register(Context context, CommonCallback callback) {
        callback.onFailed("-1", "push service not available here");
    }
}
