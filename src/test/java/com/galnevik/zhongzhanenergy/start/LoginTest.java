/*
 * Drives the two sign-in paths end to end against the stub API server: phone number plus SMS code,
 * and WeChat authorisation followed by binding a phone. Each step fills a view or clicks it, waits
 * for the matching request to reach the server, then checks the toast, the stored login values and
 * the next activity started. The SMS code is read back from the server, so a test can type a wrong
 * code and then the right one. The two tests share no state but what the base class sets up.
 */
package com.galnevik.zhongzhanenergy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.login.TelBindingActivity;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.login.VerifyActivity;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.wxapi.WXEntryActivity;

import org.junit.Test;

import java.time.Duration;

import stubserver.ApiServer;

public class LoginTest extends AppTest {

    private static final String PHONE = "13800003101";

    /**
     * Types the number into the login field and taps the button that asks for a code, then drains
     * the main looper so validation toasts and any request have run before the caller checks them.
     */
    private void askCode(TelLoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.tellogin_input)).setText(phone);
        login.findViewById(R.id.tellogin_turnverify).performClick();
        idle();
    }

    /** A phone number asks a code; a wrong code is refused, resend issues a new one that logs in. */
    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        TelLoginActivity login = launch(TelLoginActivity.class, new Intent());
        // An empty field and a seven-digit number both stop at a toast, and the server must not
        // see any code request for them.
        askCode(login, "");
        assertEquals("请输入手机号", lastToast());
        askCode(login, "1380000");
        assertEquals("请输入正确的手机号", lastToast());
        assertTrue(server.callsTo("/main/get-code").isEmpty());

        askCode(login, PHONE);
        awaitCall("/main/get-code");
        // The code request succeeds, so the verify screen is started carrying the number, an empty
        // session key and type "1", which marks the phone path.
        Intent next = nextStarted();
        assertEquals(VerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("telphonenumber"));
        assertEquals("", next.getStringExtra("LoginSessionKey"));
        assertEquals("1", next.getStringExtra("type"));

        VerifyActivity verify = launch(VerifyActivity.class, next);
        assertNotNull(viewWithText(verify, "短信已发送至" + PHONE));
        EditText code = verify.findViewById(R.id.ed_number);
        String first = server.codeFor(PHONE);
        // The value can never equal the real code, because 10999 is odd. For a code of 1234 it
        // types 9765, which is still four digits, so the field still submits it as a full code.
        code.setText(String.valueOf(10999 - Integer.parseInt(first)));
        awaitCall("/main/login");
        assertEquals("验证码错误", lastToast());
        // The refused login must leave no token behind.
        assertEquals("", SpUtil.getStr("USER_TOKEN"));

        TextView resend = verify.findViewById(R.id.verify_resend);
        assertTrue(resend.getText().toString().endsWith("S后重新发送"));
        // Advancing the main looper clock 61 seconds lets the resend countdown run out without
        // real waiting, so the label can turn back to its clickable text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("点击重新发送", resend.getText().toString());
        resend.performClick();
        // Waits until a second code request is recorded, so the resend is known to have gone out
        // before its reply is awaited.
        await(() -> server.callsTo("/main/get-code").size() >= 2);
        awaitCall("/main/get-code");
        assertTrue(resend.getText().toString().endsWith("S后重新发送"));
        assertFalse(resend.isClickable());

        // The server now hands back the code it issued for the resend, and this one logs in.
        code.setText(server.codeFor(PHONE));
        awaitCall("/main/login");
        ApiServer.User user = server.byPhone.get(PHONE);
        assertEquals(user.token, SpUtil.getStr("USER_TOKEN"));
        assertEquals(PHONE, SpUtil.getStr("PHONE"));
        // A fresh phone account is stored with identity "0".
        assertEquals("0", SpUtil.getStr("USER_IDENTITY"));
        assertEquals("登陆成功", lastToast());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the one home: started again, it comes to the front instead of stacking a second one
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app().getPackageManager().getActivityInfo(new ComponentName(app(), MainActivity.class), 0).launchMode);
        // A successful login closes both the verify and the login screens, so back does not return
        // to them.
        assertTrue(verify.isFinishing());
        assertTrue(login.isFinishing());
    }

    /** WeChat sign-in of an account without phone binds one by SMS code; the next WeChat sign-in logs straight in. */
    @Test
    public void weChatLoginBindsPhone() {
        String phone = "13800003102";
        String wxCode = "wxcode-" + phone;
        // The first attempt is expected to end at the cancel toast: the token exchange is still
        // called, but the app's own login endpoint is not.
        TelLoginActivity login = launch(TelLoginActivity.class, new Intent());
        login.findViewById(R.id.rl_weixinlogin).performClick();
        launch(WXEntryActivity.class, weChatAuth(""));
        awaitCall("/sns/oauth2/access_token");
        assertEquals("已取消登录", lastToast());
        assertTrue(server.callsTo("/main/login").isEmpty());

        login.findViewById(R.id.rl_weixinlogin).performClick();
        launch(WXEntryActivity.class, weChatAuth(wxCode));
        // Login with WeChat sends type "2" and the authorisation code unchanged.
        ApiServer.Call call = awaitCall("/main/login");
        assertEquals("2", call.str("type"));
        assertEquals(wxCode, call.str("code"));
        Intent bind = nextStarted();
        assertEquals(TelBindingActivity.class.getName(), bind.getComponent().getClassName());
        String wxuserId = bind.getStringExtra("wxuser_id");
        // The account has no phone yet, so the binding screen opens with the openid the server
        // returned from its user-info call.
        assertEquals(server.callsTo("/sns/userinfo").get(0).str("openid"), wxuserId);

        TelBindingActivity binding = launch(TelBindingActivity.class, bind);
        ((EditText) binding.findViewById(R.id.telbinding_input)).setText(phone);
        binding.findViewById(R.id.telbinding_turnverify).performClick();
        awaitCall("/main/get-code");
        Intent verifyIntent = nextStarted();
        // The binding path reuses the verify screen with type "2", and passes the WeChat user id
        // as the session key.
        assertEquals("2", verifyIntent.getStringExtra("type"));
        assertEquals(wxuserId, verifyIntent.getStringExtra("LoginSessionKey"));
        VerifyActivity verify = launch(VerifyActivity.class, verifyIntent);
        ((EditText) verify.findViewById(R.id.ed_number)).setText(server.codeFor(phone));
        // Entering the right code on this path posts the phone binding instead of a plain login,
        // and that request carries the same WeChat user id.
        call = awaitCall("/main/user-add-phone");
        assertEquals(wxuserId, call.str("wxuser_id"));
        assertEquals(server.byPhone.get(phone).token, SpUtil.getStr("USER_TOKEN"));
        assertEquals(phone, SpUtil.getStr("PHONE"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(binding.isFinishing());
        assertTrue(login.isFinishing());

        // Clearing the stored token and phone brings back the logged-out state. The same WeChat
        // code then belongs to an account that has a phone, so sign-in goes straight to home.
        SpUtil.putStr("USER_TOKEN", "");
        SpUtil.putStr("PHONE", "");
        TelLoginActivity again = launch(TelLoginActivity.class, new Intent());
        again.findViewById(R.id.rl_weixinlogin).performClick();
        launch(WXEntryActivity.class, weChatAuth(wxCode));
        // Waits for the second login request so that the toast and the token checked afterwards
        // come from it, not from the first sign-in.
        await(() -> server.callsTo("/main/login").size() >= 2);
        awaitCall("/main/login");
        assertEquals("登陆成功", lastToast());
        assertEquals(server.byPhone.get(phone).token, SpUtil.getStr("USER_TOKEN"));
        assertEquals(phone, SpUtil.getStr("PHONE"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
