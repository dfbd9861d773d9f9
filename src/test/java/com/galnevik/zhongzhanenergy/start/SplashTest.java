/*
 * Covers the app's start: application init, the splash screen's start image and privacy prompt,
 * and where accepting or refusing leads. The splash is launched through the package's own launcher
 * intent, and the main looper clock is advanced past the splash delay before the prompt is
 * checked. The stored "Privacy" and "startImg" values decide what a later launch shows.
 */
package com.galnevik.zhongzhanenergy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.BaseApplication;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.H5WebActivity;
import com.galnevik.zhongzhanenergy.activity.SplashActivity;
import com.galnevik.zhongzhanenergy.shouye.ShouyeFragment;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.TTSUtils;

import org.junit.Test;

import java.io.File;
import java.time.Duration;

public class SplashTest extends AppTest {

    /**
     * First checks that the launcher entry resolves to the splash activity, then launches it with
     * that same intent.
     */
    private SplashActivity splash() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return launch(SplashActivity.class, launcher);
    }

    /**
     * Moves the main looper clock forward so delayed posts run without real sleeping.
     */
    private void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The application's init ran to the end: its notification channel and text-to-speech exist. */
    @Test
    public void applicationInitialises() throws Exception {
        assertTrue(app() instanceof BaseApplication);
        // The channel id is only compared to the one the application registers.
        assertNotNull(app().getSystemService(NotificationManager.class).getNotificationChannel("9937"));
        // The text-to-speech engine sits in a private field of the singleton, so it is read
        // through reflection.
        java.lang.reflect.Field tts = TTSUtils.class.getDeclaredField("textToSpeech");
        tts.setAccessible(true);
        assertNotNull(tts.get(TTSUtils.getInstance()));
    }

    /** Start image, privacy popup with its policy link, accept opens the home tab. */
    @Test
    public void firstLaunchShowsStartImageAndAcceptingPrivacyOpensHome() {
        SplashActivity splash = splash();
        awaitCall("/main/app-start");
        // The start reply gives the image address, which is stored and then downloaded to a file
        // under external storage, so the test waits for the stored value first.
        await(() -> !SpUtil.getStr("startImg").isEmpty());
        assertEquals(server.url("files/start.png"), SpUtil.getStr("startImg"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "zzenergy/startImg.jpg").exists());
        // The privacy prompt only shows after the splash delay, so three seconds pass before it is
        // looked for.
        wait(3);
        View agree = viewWithText(splash, "同意");
        assertNotNull(agree);

        // The policy link opens the web page activity with the policy address as its "url" extra.
        // That page loads the address into its web view and closes from its back button.
        viewWithText(splash, "《用户协议与隐私政策》").performClick();
        Intent page = nextStarted();
        assertEquals(H5WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://privacy.example/agreement/index?id=2", page.getStringExtra("url"));
        H5WebActivity web = launch(H5WebActivity.class, page);
        assertNotNull(viewWithText(web, "隐私政策"));
        assertEquals("https://privacy.example/agreement/index?id=2", shadowOf(web.<android.webkit.WebView>findViewById(R.id.h5web_webview)).getLastLoadedUrl());
        web.findViewById(R.id.h5web_back).performClick();
        assertTrue(web.isFinishing());

        // Accepting stores "1", closes the splash and starts the main screen with the home
        // fragment visible in the content container.
        agree.performClick();
        assertEquals("1", SpUtil.getStr("Privacy"));
        assertTrue(splash.isFinishing());
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = launch(MainActivity.class, next);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ShouyeFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content).isVisible());
    }

    /** Refusing stores "0" and closes; once accepted, a later launch goes straight to the home screen. */
    @Test
    public void refusingClosesAndAnAcceptedUserSkipsThePopup() {
        SplashActivity splash = splash();
        awaitCall("/main/app-start");
        wait(3);
        // Refusing stores "0" and closes the splash without starting anything.
        viewWithText(splash, "不同意").performClick();
        assertEquals("0", SpUtil.getStr("Privacy"));
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());

        // Presets acceptance and a known start image, then clears the recorded calls, so the
        // relaunch's start request is the only one seen.
        SpUtil.putStr("Privacy", "1");
        SpUtil.putStr("startImg", server.url("files/start.png"));
        server.calls.clear();
        SplashActivity again = splash();
        awaitCall("/main/app-start");
        wait(3);
        // With "1" stored the prompt never appears, and the splash hands off to the main screen on
        // its own.
        assertNull(viewWithText(again, "同意"));
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
