// Stand-in for the KD charging module (not served): the module settings: context, debug flag, page address and signing key.
package com.kd.charge.entrance.config;

import android.content.Context;

public class ChargeConfiguration {

    private Context context;
    private boolean debug;
    private final String baseUrl = "https://charge.example/h5/index.html";
    private final String secret = "kd-charge-local-key";

    public Context getContext() {
        return context;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getSecret() {
        return secret;
    }

    public static class Builder {

        private final ChargeConfiguration configuration = new ChargeConfiguration();

        public Builder context(Context context) {
            configuration.context = context.getApplicationContext();
            return this;
        }

        public Builder isDebug(boolean debug) {
            configuration.debug = debug;
            return this;
        }

        public ChargeConfiguration build() {
            return configuration;
        }
    }
}
