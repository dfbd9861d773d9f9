/*
 * Checks the settings screen and the nickname editor against the server. setup() opens settings
 * and waits for /main/user-info; opens clicks a row and returns the started class name. The long
 * test runs its steps in order on one screen, so each depends on the state the last one left.
 * WeChat bind, unbind and rebind each add a user-info fetch, counted up to four, then cache
 * clearing, a failing and then a succeeding QR save, and logout follow. modifyName checks that an
 * empty name is refused without a request and that a padded name is trimmed.
 */
package com.galnevik.zhongzhanenergy.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.AboutActivity;
import com.galnevik.zhongzhanenergy.activity.AddressActivity;
import com.galnevik.zhongzhanenergy.activity.BindinviteesActivity;
import com.galnevik.zhongzhanenergy.activity.ModifyNameActivity;
import com.galnevik.zhongzhanenergy.activity.SetNumberActivity;
import com.galnevik.zhongzhanenergy.activity.SetupActivity;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.wxapi.WXEntryActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ApiServer;

public class SetupTest extends AppTest {

    private SetupActivity setup() {
        SetupActivity setup = launch(SetupActivity.class, new Intent());
        awaitCall("/main/user-info");
        return setup;
    }

    private String opens(SetupActivity setup, int id) {
        setup.findViewById(id).performClick();
        return nextStarted().getComponent().getClassName();
    }

    /** Rows open their screens, WeChat bind and unbind, clear cache, save the download QR, logout. */
    @Test
    public void settingsRows() throws Exception {
        signIn("13800003301");
        // A 3000-byte file in the cache gives the size label something to count; clearing must
        // delete it and change the label.
        File cached = new File(app().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        // Main is opened first so logout can be shown to finish it along with settings.
        MainActivity main = launch(MainActivity.class, new Intent());
        SetupActivity setup = setup();
        assertEquals("13800003301", text(setup, R.id.tv_phone));
        assertEquals("去绑定", text(setup, R.id.tv_status));
        // A fresh user starts with both the WeChat row and the invitation row unbound.
        assertEquals("去绑定", text(setup, R.id.tv_invitation));
        assertEquals(SetNumberActivity.class.getName(), opens(setup, R.id.line_tonumber));
        assertEquals(BindinviteesActivity.class.getName(), opens(setup, R.id.line_toinvitation));
        assertEquals(ModifyNameActivity.class.getName(), opens(setup, R.id.line_name));
        // The address row is checked only by its type extra, 0.
        setup.findViewById(R.id.line_address).performClick();
        assertEquals("0", nextStarted().getStringExtra("type"));
        assertEquals(AboutActivity.class.getName(), opens(setup, R.id.tv_guanyu));
        setup.findViewById(R.id.tv_yinsi).performClick();
        assertEquals("2", nextStarted().getStringExtra("type"));

        setup.findViewById(R.id.line_tonweixin).performClick();
        // Launching WXEntryActivity with this auth intent plays WeChat returning to the app after
        // the bind tap.
        launch(WXEntryActivity.class, weChatAuth("bind-13800003301"));
        ApiServer.Call bind = awaitCall("/main/bind-auth");
        assertEquals("绑定成功", lastToast());
        // Binding triggers another user-info fetch; waiting for the second call keeps the label
        // check from reading the first one.
        await(() -> server.callsTo("/main/user-info").size() >= 2);
        awaitCall("/main/user-info");
        assertEquals(bind.str("nickName"), text(setup, R.id.tv_status));
        setup.findViewById(R.id.line_tonweixin).performClick();
        // With WeChat bound, tapping the row opens a dialog instead; its tv_close button unbinds
        // through /main/unbind-wx.
        setup.getWindow().getDecorView().findViewById(R.id.tv_close).performClick();
        awaitCall("/main/unbind-wx");
        assertEquals("解绑成功", lastToast());
        await(() -> server.callsTo("/main/user-info").size() >= 3);
        awaitCall("/main/user-info");
        assertEquals("去绑定", text(setup, R.id.tv_status));
        // another WeChat account binds as itself
        setup.findViewById(R.id.line_tonweixin).performClick();
        launch(WXEntryActivity.class, weChatAuth("bind-13800003301-2"));
        await(() -> server.callsTo("/main/bind-auth").size() >= 2);
        ApiServer.Call other = awaitCall("/main/bind-auth");
        assertEquals("绑定成功", lastToast());
        // A different auth value must give a different openid and nickname, and the label must
        // follow the newer bind.
        assertNotEquals(bind.str("openid"), other.str("openid"));
        assertNotEquals(bind.str("nickName"), other.str("nickName"));
        await(() -> server.callsTo("/main/user-info").size() >= 4);
        awaitCall("/main/user-info");
        assertEquals(other.str("nickName"), text(setup, R.id.tv_status));

        String size = text(setup, R.id.tv_size);
        setup.findViewById(R.id.line_clearcache).performClick();
        assertFalse(cached.exists());
        // The label is compared before and after rather than to a fixed size, so the test doesn't
        // depend on how the size is formatted.
        assertNotEquals(size, text(setup, R.id.tv_size));
        assertEquals("清除缓存成功", lastToast());

        // a picture that can't be written (a file stands where its folder goes) is not told as saved
        File dir = new File(Environment.getExternalStorageDirectory(), "zzenergy");
        // With this file in the folder's place, the save has nowhere to write.
        assertTrue(dir.createNewFile());
        setup.findViewById(R.id.image_icon).performLongClick();
        viewWithText(setup, "保存图片").performClick();
        // The sleep and idle give any background save time to finish; the last toast must still be
        // the cache message, so no new toast was shown.
        Thread.sleep(1000);
        idle();
        assertEquals("清除缓存成功", lastToast());
        assertTrue(dir.delete());
        setup.findViewById(R.id.image_icon).performLongClick();
        viewWithText(setup, "保存图片").performClick();
        // Success means the recreated folder holds a file whose name doesn't start with startImg;
        // files with that prefix don't count.
        await(() -> dir.listFiles() != null && java.util.Arrays.stream(dir.listFiles()).anyMatch(f -> !f.getName().startsWith("startImg")));
        await(() -> "保存成功".equals(lastToast()));

        setup.findViewById(R.id.tv_logout).performClick();
        viewWithText(setup, "确定").performClick();
        // Logout empties both stored keys, shows its toast, finishes settings and main, and starts
        // the login screen.
        assertEquals("", SpUtil.getStr("USER_TOKEN"));
        assertEquals("", SpUtil.getStr("PHONE"));
        assertEquals("注销成功", lastToast());
        assertTrue(setup.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(TelLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** An empty name is refused; a saved name comes back from /main/user-info. */
    @Test
    public void modifyName() {
        signIn("13800003302");
        ModifyNameActivity modify = launch(ModifyNameActivity.class, new Intent());
        modify.findViewById(R.id.tv_true).performClick();
        // An empty field is refused locally: the toast shows and no /main/save-name call is
        // recorded.
        assertEquals("请输入昵称", lastToast());
        assertTrue(server.callsTo("/main/save-name").isEmpty());
        ((EditText) modify.findViewById(R.id.ed_name)).setText(" 王小明 ");
        modify.findViewById(R.id.tv_true).performClick();
        assertEquals("王小明", awaitCall("/main/save-name").str("realname"));
        assertEquals("修改成功", lastToast());
        assertTrue(modify.isFinishing());
        // A new settings screen reads the name back through /main/user-info, which shows the save
        // reached the server's record.
        assertEquals("王小明", text(setup(), R.id.tv_name));
    }
}
