/*
 * Exercises the main screen's profile tab and the help and about screens it leads to. profileTab
 * opens the tab and waits for /main/user-info, so later checks read server data; opens clicks a
 * view and resolves the class of the activity that click started. The main test edits the server's
 * user record and posts a MainEvent to make the tab reload. It then checks labels, badge
 * visibility, each entry's target, the customer-service dial flow and the move to login once the
 * session is gone. The second test walks the help list to one answer and loads both texts
 * AboutActivity shows.
 */
package com.galnevik.zhongzhanenergy.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.DetailspaymentsActivity;
import com.galnevik.zhongzhanenergy.activity.MemberpackageActivity;
import com.galnevik.zhongzhanenergy.activity.ShareActivity;
import com.galnevik.zhongzhanenergy.activity.StatusActivity;
import com.galnevik.zhongzhanenergy.activity.WalletActivity;
import com.galnevik.zhongzhanenergy.activity.AboutActivity;
import com.galnevik.zhongzhanenergy.activity.HelpcenterActivity;
import com.galnevik.zhongzhanenergy.activity.HelpdetailsActivity;
import com.galnevik.zhongzhanenergy.activity.SetupActivity;
import com.galnevik.zhongzhanenergy.event.MainEvent;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import stubserver.ApiServer;

public class ProfileTest extends AppTest {

    private MainActivity profileTab() {
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.wode).performClick();
        // Waiting for the user-info reply ensures the tab's fields are filled before any caller
        // reads them.
        awaitCall("/main/user-info");
        return main;
    }

    private Class<?> opens(MainActivity main, int id) throws ClassNotFoundException {
        main.findViewById(id).performClick();
        // Turns the started component's name into a class, so callers can compare it directly with
        // activity classes.
        return Class.forName(nextStarted().getComponent().getClassName());
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Profile data and badge, refresh on MainEvent("我的"), entries, 客服 dialer; a dropped session sends to login. */
    @Test
    public void profileShowsUserAndOpensEntries() throws Exception {
        ApiServer.User user = signIn("13800003201");
        // Fields set on user.data before the tab opens come back through user-info: type 5 with
        // vip 1 gives the institution label, the team entry and a hidden membership badge.
        user.data.addProperty("type", "5");
        user.data.addProperty("vip", "1");
        MainActivity main = profileTab();
        assertEquals("13800003201", text(main, R.id.wode_name));
        assertEquals("机构", text(main, R.id.tv_status));
        assertEquals("我的团队", text(main, R.id.tv_tuandui));
        assertEquals(View.GONE, main.findViewById(R.id.image_tomem).getVisibility());

        // The change to type 2 and vip 0 only shows after a refetch, which posting the event named
        // after the tab causes; await polls until the new label appears.
        user.data.addProperty("type", "2");
        user.data.addProperty("vip", "0");
        EventBus.getDefault().post(new MainEvent("我的"));
        await(() -> "消费者".equals(text(main, R.id.tv_status)));
        assertEquals("申请推广", text(main, R.id.tv_tuandui));
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_tomem).getVisibility());

        // The settings button belongs to the included title view, so it is looked up inside that
        // view first.
        tapShown(main.findViewById(R.id.titleview).findViewById(R.id.ibt_title_right));
        assertEquals(SetupActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(HelpcenterActivity.class, opens(main, R.id.tv_bangzhu));
        assertEquals(WalletActivity.class, opens(main, R.id.tv_qianbao));
        assertEquals(DetailspaymentsActivity.class, opens(main, R.id.tv_fuli));
        assertEquals(ShareActivity.class, opens(main, R.id.tv_fenxiang));
        assertEquals(MemberpackageActivity.class, opens(main, R.id.image_tomem));
        main.findViewById(R.id.tv_tuandui).performClick();
        // The promotion entry first queries /main/checkprostatus and then opens the status screen.
        // The -1 default below proves the status extra was really set, here to 0.
        awaitCall("/main/checkprostatus");
        Intent promoter = nextStarted();
        assertEquals(StatusActivity.class.getName(), promoter.getComponent().getClassName());
        assertEquals(0, promoter.getIntExtra("status", -1));
        // About and the privacy policy are told apart only by the type extra: 1 for about, 2 for
        // the policy.
        main.findViewById(R.id.tv_guanyu).performClick();
        assertEquals("1", nextStarted().getStringExtra("type"));
        main.findViewById(R.id.tv_yinsi).performClick();
        assertEquals("2", nextStarted().getStringExtra("type"));

        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-826-9937"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        // Registers an activity for this dial intent, so the package manager can resolve it when
        // the dialog's confirm button fires it.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(dial, dialer);
        // The customer-service entry fetches the number from /main/get-kf-phone and shows it in a
        // dialog. The dialog's confirm button is then found through the window's decor view.
        main.findViewById(R.id.tv_kefu).performClick();
        awaitCall("/main/get-kf-phone");
        assertNotNull(viewWithText(main, "客服中心热线：400-826-9937"));
        main.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:400-826-9937", started.getDataString());

        // Dropping the token on the server makes the next user-info fetch fail for this session.
        // The app then empties the stored token and, once the looper is idled, starts the login
        // screen.
        server.byToken.remove(user.token);
        EventBus.getDefault().post(new MainEvent("我的"));
        await(() -> SpUtil.getStr("USER_TOKEN").isEmpty());
        idle();
        assertEquals(TelLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Help list, a row opens its answer; 关于我们 and the agreement show their text. */
    @Test
    public void helpCentreAndAbout() {
        signIn("13800003203");
        HelpcenterActivity help = launch(HelpcenterActivity.class, new Intent());
        awaitCall("/main/help-list");
        RecyclerView list = help.findViewById(R.id.helpcenter_list);
        // The list must hold at least three rows loaded from /main/help-list.
        assertTrue(list.getAdapter().getItemCount() >= 3);
        View row = viewWithText(help, "支付后如何开具发票？");
        assertNotNull(row);
        // The click goes to the row's item view that contains the matched text, not to the text
        // view itself.
        list.findContainingItemView(row).performClick();
        Intent details = nextStarted();
        assertEquals(HelpdetailsActivity.class.getName(), details.getComponent().getClassName());
        HelpdetailsActivity answer = launch(HelpdetailsActivity.class, details);
        ApiServer.Call call = awaitCall("/main/help-info");
        // Opening this question's answer requests it with id 2, and the title and body come from
        // that reply.
        assertEquals("2", call.str("id"));
        assertEquals("支付后如何开具发票？", ((TextView) answer.findViewById(R.id.helpdetails_title)).getText().toString());
        assertTrue(((TextView) answer.findViewById(R.id.helpdetails_content)).getText().toString().contains("电子发票"));

        for (String type : new String[]{"1", "2"}) {
            AboutActivity about = launch(AboutActivity.class, new Intent().putExtra("type", type));
            // Earlier iterations already left calls to the same path, so the wait looks for one
            // carrying this iteration's id.
            await(() -> server.callsTo("/main/agreement").stream().anyMatch(c -> c.str("id").equals(type)));
            awaitCall("/main/agreement");
            String shown = ((TextView) about.findViewById(R.id.tv_content)).getText().toString();
            // The type 1 text must contain the platform phrase and the type 2 text the
            // information-collection phrase; the screen title changes with the type as well.
            assertTrue(shown, shown.contains("1".equals(type) ? "综合能源服务平台" : "信息收集"));
            assertNotNull(viewWithText(about, "1".equals(type) ? "关于我们" : "用户协议与隐私政策"));
        }
    }
}
