package com.galnevik.zhongzhanenergy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** Base of the app's tests: the API stand-in runs in-process and the main looper is driven by hand. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start();
        server.calls.clear();
    }

    protected Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** Signs a phone in at the stand-in and stores the login as the app does after /main/login. */
    protected ApiServer.User signIn(String phone) {
        ApiServer.User user = server.login(phone);
        SpUtil.putStr("USER_TOKEN", user.token);
        SpUtil.putStr("PHONE", phone);
        return user;
    }

    private final java.util.Map<Activity, ActivityController<?>> launched = new java.util.HashMap<>();

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        launched.put(c.get(), c);
        idle();
        return c.get();
    }

    /** A launched activity as the system recreates it from its saved state (rotation, restore). */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        ActivityController<T> c = (ActivityController<T>) launched.get(activity);
        c.recreate();
        launched.put(c.get(), c);
        idle();
        return c.get();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies from the server arrive on other threads). */
    protected void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Waits for a request to the path and for its reply to be handled. */
    protected ApiServer.Call awaitCall(String path) {
        await(() -> !server.callsTo(path).isEmpty());
        await(() -> true);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return server.callsTo(path).get(server.callsTo(path).size() - 1);
    }

    protected Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Posts a form straight to the stand-in, as another user's app would; answers its JSON reply. */
    protected com.google.gson.JsonObject post(String path, String... kv) throws java.io.IOException {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
        java.net.HttpURLConnection con = (java.net.HttpURLConnection) new java.net.URL(server.url(path)).openConnection();
        con.setDoOutput(true);
        try (java.io.OutputStream os = con.getOutputStream()) {
            os.write(b.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return com.google.gson.JsonParser.parseString(new String(con.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Taps a view once the user can see it. */
    protected static void tapShown(View view) {
        org.junit.Assert.assertTrue(view.isShown());
        view.performClick();
    }

    /** The first visible view whose text equals the given text, from the activity's window. */
    protected static View viewWithText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The response intent WeChat sends to an entry activity of the app. */
    protected static Intent weChatResp(Class<?> entry, BaseResp resp) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp";
        int ver = 0x28000000;
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), entry).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", ver).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, ver, "com.tencent.mm"));
    }

    /** The intent WeChat sends back to WXEntryActivity after the user allowed the authorisation. */
    protected static Intent weChatAuth(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_login";
        return weChatResp(WXEntryActivity.class, resp);
    }
}
