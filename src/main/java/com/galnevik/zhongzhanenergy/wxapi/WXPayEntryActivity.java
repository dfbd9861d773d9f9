/*
 * Receives WeChat's payment response and reports it to the statically registered IWeChatPay:
 * success, user cancel, or any other code as failure, each with a fixed Chinese message. Like the
 * sign-in entry, it finishes after every request or response.
 */
package com.galnevik.zhongzhanenergy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static IWeChatPay iWeChatPay;

    private IWXAPI api;

    public static void setiWeChatPay(IWeChatPay pay) {
        iWeChatPay = pay;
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
        // Non-payment responses and a missing listener are ignored, but the activity still
        // finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && iWeChatPay != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                iWeChatPay.onSuccess("支付成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                // Cancellation also goes through onFail and differs from a failure only in its
                // message.
                iWeChatPay.onFail("支付已取消");
            } else {
                iWeChatPay.onFail("支付失败");
            }
        }
        finish();
    }
}
