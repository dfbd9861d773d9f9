/*
 * Exercises the main screen's tab host: the login gate on the order and profile tabs, switching
 * tabs through the event bus, the double back press to exit, recovery after recreation, and the
 * forced logout when a session has expired. Checks read which fragment of the activity's fragment
 * manager is visible, the last toast, and the activities it starts. Tests that need a signed-in
 * user call signIn before they launch the screen.
 */
package com.galnevik.zhongzhanenergy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.event.MainEvent;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.order.OrderFragment;
import com.galnevik.zhongzhanenergy.shouye.ShouyeFragment;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.wode.WodeFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainTest extends AppTest {

    /**
     * Returns the first visible fragment in manager order, or null when none is visible.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    /**
     * Sends both key-down and key-up, so the activity sees one complete back press.
     */
    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Tabs, the login gate of 订单 and 我的, MainEvent("首页") and the double back press. */
    @Test
    public void tabsNeedLoginForOrdersAndProfile() {
        MainActivity main = launch(MainActivity.class, new Intent());
        assertTrue(shown(main) instanceof ShouyeFragment);
        // While logged out, the order and profile tabs each show a toast and start the login
        // screen, and the home fragment stays shown.
        main.findViewById(R.id.order).performClick();
        assertEquals("请先登陆", lastToast());
        assertEquals(TelLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.wode).performClick();
        assertEquals(TelLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(shown(main) instanceof ShouyeFragment);

        signIn("13800003103");
        main.findViewById(R.id.wode).performClick();
        idle();
        assertTrue(shown(main) instanceof WodeFragment);
        // Opening the profile tab fetches the user's info from the server.
        awaitCall("/main/user-info");
        main.findViewById(R.id.order).performClick();
        idle();
        assertTrue(shown(main) instanceof OrderFragment);
        // Posting this event on the default bus switches the host back to the home tab, without
        // any tap.
        EventBus.getDefault().post(new MainEvent("首页"));
        idle();
        assertTrue(shown(main) instanceof ShouyeFragment);

        // The first back press only warns with a toast. The second, close behind it, finishes the
        // activity.
        back(main);
        assertEquals("再次点击退出程序", lastToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    /** A main screen recreated from saved state (rotation, restore) shows only the tab the user picks. */
    @Test
    public void recreatedMainShowsOneTab() {
        signIn("13800003105");
        // The screen is built through a Robolectric controller rather than launch, so that
        // recreate can later run the save and restore cycle on it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        // the order tab and its pages are there to be restored
        tapShown(c.get().findViewById(R.id.order));
        idle();
        c.recreate();
        idle();
        MainActivity main = c.get();
        tapShown(main.findViewById(R.id.order));
        idle();
        // Counts the visible fragments so that a restored order fragment shown on top of another
        // tab would fail the test.
        int shown = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) shown++;
        assertEquals(1, shown);
        assertTrue(shown(main) instanceof OrderFragment);
    }

    /** Session expiry: a reply with status 100 clears the stored login and sends the user to sign in. */
    @Test
    public void expiredSessionSendsToLogin() {
        signIn("13800003104");
        // The signed-in token is replaced, and the order tab's request is then expected to come
        // back as an expired session. The order values seeded next show that the logout clears
        // them too.
        SpUtil.putStr("USER_TOKEN", "expired-token");
        SpUtil.putStr("order_no", "o1");
        SpUtil.putInt("isorder_no", 1);
        SpUtil.putStr("shopapply_id", "s1");
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.order).performClick();
        // The logout runs off the main thread's direct path, so the test waits until the token is
        // empty before it checks the rest.
        await(() -> SpUtil.getStr("USER_TOKEN").isEmpty());
        idle();
        assertEquals("", SpUtil.getStr("PHONE"));
        assertEquals("", SpUtil.getStr("order_no"));
        // A default of -1 proves that 0 was written back, not that the key is missing.
        assertEquals(0, SpUtil.getInt("isorder_no", -1));
        assertEquals("", SpUtil.getStr("shopapply_id"));
        assertTrue(main.isFinishing());
        // This checks every toast shown, not only the last one, because other replies may put up
        // their own toasts afterwards.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("账号在其他设备登录"));
        // The home tab's own requests get the same answer, so the interceptor's start is looked for among them.
        Intent login;
        do {
            login = nextStarted();
        } while ((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0);
        assertEquals(TelLoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
