// Stand-in for the KD charging module (not served): signs the page parameters into HS256 JSON Web Tokens with the module key.
package com.kd.charge.utils;

import android.util.Base64;

import com.google.gson.Gson;
import com.kd.charge.entrance.KdCharge;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class JwtUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String signUp(String appFlag, Map<String, Object> params) {
        Map<String, Object> claims = new LinkedHashMap<>(params);
        claims.put("appFlag", appFlag);
        return jwt(claims);
    }

    public static String sign(String appFlag, String signature) {
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("appFlag", appFlag);
        claims.put("sign", signature);
        return jwt(claims);
    }

    private static String jwt(Map<String, Object> claims) {
        Gson gson = new Gson();
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("alg", "HS256");
        header.put("typ", "JWT");
        String content = encode(gson.toJson(header).getBytes(UTF_8)) + "." + encode(gson.toJson(claims).getBytes(UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KdCharge.getInstance().getConfiguration().getSecret().getBytes(UTF_8), "HmacSHA256"));
            return content + "." + encode(mac.doFinal(content.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
