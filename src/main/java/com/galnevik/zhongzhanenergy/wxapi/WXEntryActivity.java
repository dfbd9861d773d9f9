package com.galnevik.zhongzhanenergy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnevik.zhongzhanenergy.bean.WXUser;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static IWeChatLogin iWeChatLogin;

    private IWXAPI api;

    public static void setiWeChatLogin(IWeChatLogin login) {
        iWeChatLogin = login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
        if (resp instanceof SendAuth.Resp && iWeChatLogin != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                iWeChatLogin.onAgreeLogin(new WXUser(), ((SendAuth.Resp) resp).code);
            } else {
                iWeChatLogin.onDisagreeLogin();
            }
        }
        finish();
    }
}
