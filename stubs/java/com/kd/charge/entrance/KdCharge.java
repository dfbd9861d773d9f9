// Stand-in for the KD charging module (not served): holds the configuration and opens the charging web page with the caller's parameters.
package com.kd.charge.entrance;

import android.content.Intent;

import com.kd.charge.entrance.config.ChargeConfiguration;
import com.kd.charge.web.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class KdCharge {

    private static final KdCharge INSTANCE = new KdCharge();

    private ChargeConfiguration configuration;

    public static KdCharge getInstance() {
        return INSTANCE;
    }

    public void init(ChargeConfiguration configuration) {
        this.configuration = configuration;
    }

    public ChargeConfiguration getConfiguration() {
        return configuration;
    }

    public void startService(Map<String, String> params) {
        HashMap<String, String> hashMap = new HashMap<>(params);
        if (!hashMap.containsKey("baseUrl")) {
            hashMap.put("baseUrl", configuration.getBaseUrl());
        }
        Intent intent = new Intent(configuration.getContext(), WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("hashMap", hashMap);
        configuration.getContext().startActivity(intent);
    }
}
