/*
 * Receives WeChat's sign-in response and trades the authorisation code for a token at WeChat's
 * OAuth API. It then fetches the user profile and hands it to the statically registered
 * IWeChatLogin. Both HTTP calls run inside one Single composed with RxUtils.toSimpleSingle.
 * Because get throws on an errcode reply, any failure ends in onDisagreeLogin. The activity
 * finishes right after dispatching, without waiting for the requests.
 */
package com.galnevik.zhongzhanenergy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnevik.zhongzhanenergy.bean.WXUser;
import com.galnevik.zhongzhanenergy.remote.RxUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import io.reactivex.Single;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** WeChat's OAuth API; the system property points it elsewhere. */
    public static final String WECHAT_API = System.getProperty("wechat.api.url", "https://api.weixin.qq.com/");

    /**
     * Static, so the screen that starts sign-in can register its listener before this activity
     * exists; it stays set until it is replaced.
     */
    private static IWeChatLogin iWeChatLogin;

    private IWXAPI api;

    public static void setiWeChatLogin(IWeChatLogin login) {
        iWeChatLogin = login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // When handleIntent returns false, no callback will finish the activity, so it is closed
        // here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when an existing instance is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types, or having no registered listener, skip straight to finish.
        if (resp instanceof SendAuth.Resp && iWeChatLogin != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The listener and code are copied into locals, which the async callbacks use
                // after finish below has already run.
                final IWeChatLogin login = iWeChatLogin;
                final String code = ((SendAuth.Resp) resp).code;
                Single.fromCallable(() -> {
                    // The access token and openid come from the first reply; if either field is
                    // missing, the resulting exception is thrown inside the callable and reaches
                    // the error branch.
                    JsonObject token = get("sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
                            + code + "&grant_type=authorization_code");
                    return new Gson().fromJson(get("sns/userinfo?access_token=" + token.get("access_token").getAsString()
                            + "&openid=" + token.get("openid").getAsString()), WXUser.class);
                }).compose(RxUtils::toSimpleSingle)
                        .subscribe(user -> login.onAgreeLogin(user, code), e -> login.onDisagreeLogin());
            } else {
                iWeChatLogin.onDisagreeLogin();
            }
        }
        finish();
    }

    /** A GET to WeChat's API; its errcode answer is a failure. */
    private static JsonObject get(String path) throws IOException {
        // A new OkHttpClient is built for each call, and the response is closed by
        // try-with-resources.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(WECHAT_API + path).build()).execute()) {
            JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
            // A reply without errcode, or with errcode 0, counts as success; otherwise errmsg
            // becomes the exception message.
            if (json.has("errcode") && json.get("errcode").getAsInt() != 0) {
                throw new IOException(json.get("errmsg").getAsString());
            }
            return json;
        }
    }
}
