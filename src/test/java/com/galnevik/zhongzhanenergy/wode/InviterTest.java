/*
 * Covers binding an inviter from the bind screen, by scanned QR text and by a typed code. The scan
 * path delivers a capture result whose URL carries another user's invite code in its encode
 * parameter. It follows that code through the manual-entry screen to the confirm screen. Two
 * /main/sk-app-build calls are checked there: step 0 when the confirm screen opens and step 1 on
 * bind. After binding, all three screens finish, and settings shows the inviter with its row
 * disabled. The error test covers the empty-code toast and the server's message for an unknown
 * code.
 */
package com.galnevik.zhongzhanenergy.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.BindinviteesActivity;
import com.galnevik.zhongzhanenergy.activity.CustomCaptureActivity;
import com.galnevik.zhongzhanenergy.activity.DeterminebindActivity;
import com.galnevik.zhongzhanenergy.activity.InputbindinviteesActivity;
import com.galnevik.zhongzhanenergy.activity.SetupActivity;

import org.junit.Test;

import java.lang.reflect.Method;

import stubserver.ApiServer;

public class InviterTest extends AppTest {

    /** The invite code the stand-in gives a user. */
    private String inviteCode(ApiServer.User u) throws Exception {
        // Reaches the server's private encode by reflection, so the test uses the code the server
        // itself produces for that user instead of building one.
        Method m = Class.forName("stubserver.UserApi").getDeclaredMethod("encode", ApiServer.User.class);
        m.setAccessible(true);
        // A null receiver works because encode is called as a static method.
        return (String) m.invoke(null, u);
    }

    /** A scanned code shows the inviter, binding closes the flow and settings show the inviter. */
    @Test
    public void scanAndBindInviter() throws Exception {
        // The inviter exists only on the server; the app is then signed in as a second user, who
        // is the one binding.
        String code = inviteCode(server.login("13800003501"));
        signIn("13800003502");
        BindinviteesActivity bind = launch(BindinviteesActivity.class, new Intent());
        bind.findViewById(R.id.tv_zxing).performClick();
        Intent scan = nextStarted();
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The camera/gallery decode can't run here: the capture screen's reply is delivered as it would send it.
        shadowOf(bind).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "https://app.example/down?encode=" + code));
        // The bind screen takes the code from the URL's encode parameter and passes it to manual
        // entry, whose field must come prefilled with it.
        Intent input = nextStarted();
        assertEquals(code, input.getStringExtra("encode"));
        InputbindinviteesActivity manual = launch(InputbindinviteesActivity.class, input);
        assertEquals(code, ((EditText) manual.findViewById(R.id.ed_code)).getText().toString());
        manual.findViewById(R.id.tv_tobind).performClick();
        Intent confirm = nextStarted();
        assertEquals(DeterminebindActivity.class.getName(), confirm.getComponent().getClassName());

        DeterminebindActivity determine = launch(DeterminebindActivity.class, confirm);
        // Opening the confirm screen alone sends step 0, whose reply fills the inviter line before
        // anything is tapped.
        assertEquals("0", awaitCall("/main/sk-app-build").str("step"));
        // The inviter's phone shows its first three and last four digits with four asterisks
        // between, then the invite code in parentheses.
        assertEquals("138****3501(" + code + ")", ((TextView) determine.findViewById(R.id.tv_phone)).getText().toString());
        determine.findViewById(R.id.tv_bind).performClick();
        // Tapping bind sends step 1; the success toast and the finishing of all three screens show
        // the whole flow closed.
        assertEquals("1", awaitCall("/main/sk-app-build").str("step"));
        assertEquals("绑定成功", lastToast());
        assertTrue(determine.isFinishing());
        assertTrue(manual.isFinishing());
        assertTrue(bind.isFinishing());

        SetupActivity setup = launch(SetupActivity.class, new Intent());
        awaitCall("/main/user-info");
        assertEquals("138****3501(" + code + ")", ((TextView) setup.findViewById(R.id.tv_invitation)).getText().toString());
        // Once an inviter is set, settings shows it in the same masked form and the invitation row
        // is disabled.
        assertFalse(setup.findViewById(R.id.line_toinvitation).isEnabled());
    }

    /** Manual entry refuses an empty code; an unknown code shows the server's message and closes. */
    @Test
    public void manualEntryErrors() {
        signIn("13800003503");
        BindinviteesActivity bind = launch(BindinviteesActivity.class, new Intent());
        bind.findViewById(R.id.tv_edcode).performClick();
        InputbindinviteesActivity manual = launch(InputbindinviteesActivity.class, nextStarted());
        // With the field empty, the tap only raises the toast; the next started intent used below
        // is the one from the typed code.
        manual.findViewById(R.id.tv_tobind).performClick();
        assertEquals("请输入邀请码", lastToast());
        ((EditText) manual.findViewById(R.id.ed_code)).setText("ZZNOPE");
        manual.findViewById(R.id.tv_tobind).performClick();
        DeterminebindActivity determine = launch(DeterminebindActivity.class, nextStarted());
        // The unknown code is still sent to the server, so the rejection comes from the reply and
        // not from a local check.
        assertEquals("ZZNOPE", awaitCall("/main/sk-app-build").str("encode"));
        assertEquals("邀请码不存在", lastToast());
        assertTrue(determine.isFinishing());
        // Only the confirm screen closes on this error; manual entry stays open so the code can be
        // typed again.
        assertFalse(manual.isFinishing());
    }
}
