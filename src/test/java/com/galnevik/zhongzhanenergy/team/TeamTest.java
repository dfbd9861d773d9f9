/*
 * Robolectric tests that drive the team, promoter and station screens against a stub API server.
 * Each test signs in a user and changes that user's server-side state through UserApi or its JSON
 * data. It then clicks views and checks which screen is started, which extras it carries, and
 * which API paths were called with which form fields. openTeam reaches the team entry through a
 * fresh MainActivity and returns whatever that tap starts. payAtStation posts forms straight to
 * the same stub server, so an order exists before the station screens load. row lays out a
 * RecyclerView so its view holders exist and can be clicked.
 */
package com.galnevik.zhongzhanenergy.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.AuditActivity;
import com.galnevik.zhongzhanenergy.activity.BindpromoterActivity;
import com.galnevik.zhongzhanenergy.activity.FlowingActivity;
import com.galnevik.zhongzhanenergy.activity.FlowingdetailsActivity;
import com.galnevik.zhongzhanenergy.activity.DeviceorderActivity;
import com.galnevik.zhongzhanenergy.activity.EnvelopedetailsActivity;
import com.galnevik.zhongzhanenergy.activity.FansActivity;
import com.galnevik.zhongzhanenergy.activity.FlowdetailsActivity;
import com.galnevik.zhongzhanenergy.activity.MyoilActivity;
import com.galnevik.zhongzhanenergy.activity.RecordActivity;
import com.galnevik.zhongzhanenergy.activity.RecordmanageActivity;
import com.galnevik.zhongzhanenergy.activity.ShareActivity;
import com.galnevik.zhongzhanenergy.activity.ShopActivity;
import com.galnevik.zhongzhanenergy.activity.ShopDetailActivity;
import com.galnevik.zhongzhanenergy.activity.StatusActivity;
import com.galnevik.zhongzhanenergy.activity.TGYActivity;
import com.galnevik.zhongzhanenergy.activity.TeamActivity;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.shopregist.ShopRegist1Activity;
import com.galnevik.zhongzhanenergy.util.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;
import stubserver.UserApi;

public class TeamTest extends AppTest {

    /** 我的 → the team entry: asks /main/checkprostatus and returns the screen it opens. */
    private Intent openTeam() {
        // Each call launches a new MainActivity, so the team entry is always reached from the same
        // starting screen, whatever earlier calls did.
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.wode).performClick();
        // Loading the 我的 tab asks for user info first. The loop below then discards every screen
        // started so far, so the next nextStarted can only be the one the team tap opens.
        awaitCall("/main/user-info");
        while (nextStarted() != null) ;
        // Clearing the recorded calls makes the awaitCall below match the checkprostatus request
        // of this tap, not one left over from an earlier openTeam.
        server.calls.clear();
        main.findViewById(R.id.tv_tuandui).performClick();
        awaitCall("/main/checkprostatus");
        // This is null when the app only shows a toast; the lapsed and role-7 cases in
        // teamEntryRoutesByPromoterStateAndRole assert exactly that.
        return nextStarted();
    }

    /** A customer pays a fuel order at the self-operated station s6 by balance (as the order screens do). */
    private String payAtStation(String phone) {
        // The customer logs in on the server directly. It then asks for a code and uses it to set
        // trade password 123456, the same password the submit-order form sends below.
        ApiServer.User c = server.login(phone);
        post("/main/get-code", "phone=" + phone);
        post("/main/trade-password", "userToken=" + c.token + "&password=123456&re_password=123456&phone=" + phone + "&code=" + server.codeFor(phone));
        String reply = post("/main/submit-order", "userToken=" + c.token + "&gasId=s6&oilNo=92&gunNo=1&consumePrice=200&payType=12&trade_password=123456");
        // The order number is taken from the raw reply text as JY followed by digits. If none is
        // found, the assert message is the whole reply.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("JY\\d+").matcher(reply);
        assertTrue(reply, m.find());
        return m.group();
    }

    private String post(String path, String form) {
        try {
            // path.substring(1) drops the leading slash before server.url is asked for the
            // address, e.g. "/main/get-code" becomes "main/get-code".
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server.url(path.substring(1))).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            try (java.util.Scanner in = new java.util.Scanner(http.getInputStream(), "UTF-8")) {
                // The delimiter \A matches only at the start of input, so next() returns the whole
                // response body as one token.
                return in.useDelimiter("\\A").next();
            }
        } catch (java.io.IOException e) {
            // I/O failures are rethrown as AssertionError, so the calling test fails and no caller
            // has to declare IOException.
            throw new AssertionError(e);
        }
    }

    /**
     * Measuring at exactly 1080 wide and at most 4000 tall, then laying out, makes the adapter
     * bind holders. findViewHolderForAdapterPosition gives null for a position that was not laid
     * out, and the itemView access then throws.
     */
    static View row(View v, int i) {
        RecyclerView rv = (RecyclerView) v;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void teamEntryRoutesByPromoterStateAndRole() {
        // One user is walked through every promoter state. No application yields status 0, a
        // rejection yields status 2 with its reason, review yields 1, and lapsed opens nothing and
        // shows a toast. After approval, roles 5, 7, 3 and 6 route to TeamActivity type "1", a
        // toast, TeamActivity type "3" and ShopActivity.
        ApiServer.User u = signIn("13800005101");
        Intent apply = openTeam();
        assertEquals(StatusActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(0, apply.getIntExtra("status", -1));
        StatusActivity status = launch(StatusActivity.class, apply);
        status.findViewById(R.id.status_button).performClick();
        assertEquals(TGYActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The rejection reason given to the stub must come back verbatim in tv_content on the
        // status screen.
        UserApi.rejectPromoter(server, u, "身份证照片不清晰");
        Intent rejected = openTeam();
        assertEquals(2, rejected.getIntExtra("status", -1));
        status = launch(StatusActivity.class, rejected);
        assertEquals("身份证照片不清晰", text(status, R.id.tv_content));
        status.findViewById(R.id.status_repostbutton).performClick();
        assertEquals(TGYActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A fresh status screen is launched for the logout path, separate from the one whose
        // resubmit button was just tapped.
        status = launch(StatusActivity.class, rejected);
        status.findViewById(R.id.status_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the logout dialog empties the stored token and finishes the status screen.
        dialog.findViewById(R.id.confin).performClick();
        assertEquals("", SpUtil.getStr("USER_TOKEN"));
        assertTrue(status.isFinishing());

        // Signing in again restores a token after the logout above. The review and lapsed states
        // are then written straight into the user's server data instead of going through UserApi.
        signIn("13800005101");
        u.data.addProperty("user_promoter_state", "review");
        assertEquals(1, openTeam().getIntExtra("status", -1));
        u.data.addProperty("user_promoter_state", "lapsed");
        assertEquals(null, openTeam());
        assertEquals("您的推广员身份已失效！", lastToast());
        // The number given to approvePromoter decides the route: 5 gives type "1", 3 gives type
        // "3", 7 gives only a toast and 6 opens ShopActivity.
        UserApi.approvePromoter(server, u, 5);
        Intent team = openTeam();
        assertEquals(TeamActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("1", team.getStringExtra("type"));
        UserApi.approvePromoter(server, u, 7);
        assertEquals(null, openTeam());
        assertEquals("油站管理请前往网页版后台", lastToast());
        UserApi.approvePromoter(server, u, 3);
        assertEquals("3", openTeam().getStringExtra("type"));
        UserApi.approvePromoter(server, u, 6);
        assertEquals(ShopActivity.class.getName(), openTeam().getComponent().getClassName());
    }

    @Test
    public void promoterIncomeFlowsAndWithdraw() {
        // Role 2 opens TeamActivity with type "2". From there the test follows income flows,
        // withdrawal records, the withdraw form and its validation, paging, the reduced balance
        // and an expired token.
        ApiServer.User u = signIn("13800005102");
        UserApi.approvePromoter(server, u, 2);
        Intent i = openTeam();
        assertEquals("2", i.getStringExtra("type"));
        TeamActivity team = launch(TeamActivity.class, i);
        awaitCall("/main/get-flowbill");
        // The title is today's income followed by a count of entries in parentheses, e.g.
        // 今日收入(3笔).
        assertTrue(text(team, R.id.tv_title).matches("今日收入\\(\\d+笔\\)"));
        team.findViewById(R.id.line_youzhan).performClick();
        awaitCall("/main/allow-open-shop");
        Intent open = nextStarted();
        assertEquals(ShopRegist1Activity.class.getName(), open.getComponent().getClassName());
        // With type "2" the station entry first asks allow-open-shop and then opens the
        // registration screen with type "0".
        assertEquals("0", open.getStringExtra("type"));
        team.findViewById(R.id.line_liushui).performClick();
        FlowdetailsActivity flows = launch(FlowdetailsActivity.class, nextStarted());
        ApiServer.Call bill = awaitCall("/main/get-flowbill");
        assertEquals("0", bill.str("flag"));
        String balance = text(flows, R.id.tv_price);
        // The balance is kept as text. It is the expected value on the withdraw screen, and the
        // base for the balance expected after withdrawing 10.
        assertTrue(Double.parseDouble(balance) > 0);
        flows.findViewById(R.id.tv_torecord).performClick();
        RecordActivity record = launch(RecordActivity.class, nextStarted());
        awaitCall("/main/withdraw-history");
        record.findViewById(R.id.tv_topayment).performClick();
        RecordmanageActivity manage = launch(RecordmanageActivity.class, nextStarted());
        awaitCall("/main/get-income-info");
        assertEquals(balance, text(manage, R.id.tv_money));

        TextView account = manage.findViewById(R.id.ed_phone), name = manage.findViewById(R.id.ed_name), amount = manage.findViewById(R.id.ed_moneypay);
        manage.findViewById(R.id.tv_topayment).performClick();
        assertEquals("请输入支付宝账户", lastToast());
        account.setText("pay@example.com");
        name.setText("张三");
        // a lone decimal point, the start of an amount, is no number yet
        amount.setText(".");
        amount.setText(String.valueOf(Double.parseDouble(balance) + 1));
        // An amount of balance + 1 shows the tv_title2 notice and disables the submit button, and
        // typing 10 enables it again.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.tv_title2).getVisibility());
        assertFalse(manage.findViewById(R.id.tv_topayment).isEnabled());
        amount.setText("10");
        assertTrue(manage.findViewById(R.id.tv_topayment).isEnabled());
        manage.findViewById(R.id.tv_topayment).performClick();
        ApiServer.Call w = awaitCall("/main/create-withdraw");
        assertEquals("pay@example.com", w.str("account"));
        assertEquals("申请成功", lastToast());
        assertTrue(manage.isFinishing());
        // the records list the withdrawal; loading more asks for the next page and keeps the rows shown
        record = launch(RecordActivity.class, new Intent(app(), RecordActivity.class));
        // The new records screen asks withdraw-history again, the second call overall. Waiting for
        // that count first makes sure the request has arrived before awaitCall looks for it.
        await(() -> server.callsTo("/main/withdraw-history").size() == 2);
        awaitCall("/main/withdraw-history");
        RecyclerView records = record.findViewById(R.id.rc_record);
        int shown = records.getAdapter().getItemCount();
        assertTrue(shown > 0);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) record.findViewById(R.id.Smart)).autoLoadMore();
        await(() -> server.callsTo("/main/withdraw-history").size() == 3);
        // The third call, from load-more, carries page=2 in its form.
        assertEquals("2", awaitCall("/main/withdraw-history").str("page"));
        assertEquals(shown, records.getAdapter().getItemCount());
        manage = launch(RecordmanageActivity.class, new Intent(app(), RecordmanageActivity.class));
        awaitCall("/main/get-income-info");
        // The expected text uses two decimals with Locale.US, so the separator is a dot: a balance
        // of 120.5 expects 110.50.
        assertEquals(String.format(java.util.Locale.US, "%.2f", Double.parseDouble(balance) - 10), text(manage, R.id.tv_money));

        // An unknown token makes the income-info reply lead the app to toast, finish, open
        // TelLoginActivity and empty the stored token.
        SpUtil.putStr("USER_TOKEN", "expired");
        manage = launch(RecordmanageActivity.class, new Intent(app(), RecordmanageActivity.class));
        awaitCall("/main/get-income-info");
        assertTrue(ShadowToast.showedToast("账号在其他设备登录"));
        assertTrue(manage.isFinishing());
        assertEquals(TelLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", SpUtil.getStr("USER_TOKEN"));
    }

    @Test
    public void promotedStationsAndAudit() {
        // Covers a role-2 promoter's station list, a station's detail, and the audit screen. That
        // screen shows one page per audit state and is checked after a recreate.
        ApiServer.User u = signIn("13800005103");
        UserApi.approvePromoter(server, u, 2);
        TeamActivity team = launch(TeamActivity.class, new Intent(app(), TeamActivity.class).putExtra("type", "2"));
        team.findViewById(R.id.line_toyouzhan).performClick();
        Intent i = nextStarted();
        // The 'my stations' entry passes type "0", but the list request it triggers sends type
        // "1".
        assertEquals("0", i.getStringExtra("type"));
        MyoilActivity mine = launch(MyoilActivity.class, i);
        ApiServer.Call list = awaitCall("/main/get-promotershoper");
        assertEquals("1", list.str("type"));
        RecyclerView rv = mine.findViewById(R.id.rc_myoil);
        row(rv, 0).performClick();
        ShopDetailActivity detail = launch(ShopDetailActivity.class, nextStarted());
        awaitCall("/main/get-shoperbyid");
        // The name is looked up as visible text, which proves the detail screen shows it, and is
        // then checked to be non-empty.
        assertNotNull(viewWithText(detail, text(detail, R.id.audit_name)));
        assertFalse(text(detail, R.id.audit_name).isEmpty());

        assertEquals("未营业", text(mine, R.id.bt_title_right));
        tapShown(mine.findViewById(R.id.bt_title_right));
        server.calls.clear();
        AuditActivity audit = launch(AuditActivity.class, nextStarted());
        // The audit screen sends get-promotershoper once per state, 3, 2 and 11. Waiting for at
        // least three means every page has asked before the types are collected.
        await(() -> server.callsTo("/main/get-promotershoper").size() >= 3);
        awaitCall("/main/get-promotershoper");
        assertNotNull(viewWithText(audit, "审核退回"));
        java.util.List<String> states = new java.util.ArrayList<>();
        for (ApiServer.Call c : server.callsTo("/main/get-promotershoper")) states.add(c.str("type"));
        assertTrue(states.containsAll(java.util.Arrays.asList("3", "2", "11")));
        androidx.fragment.app.FragmentPagerAdapter tabs = (androidx.fragment.app.FragmentPagerAdapter) ((androidx.viewpager.widget.ViewPager) audit.findViewById(R.id.audit_viewpager)).getAdapter();
        // Resubmitting a returned station carries its id and type through SpUtil, not intent
        // extras, so the preferences are checked after the tap.
        row(tabs.getItem(0).getView().findViewById(R.id.auditfragment_list), 0).findViewById(R.id.audit_repostbtn).performClick();
        Intent edit = nextStarted();
        assertEquals(ShopRegist1Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals("p5", SpUtil.getStr("id"));
        assertEquals("2", SpUtil.getStr("type"));
        // A row on the third page opens a detail whose id comes as an intent extra, and that
        // detail shows the ban line.
        row(tabs.getItem(2).getView().findViewById(R.id.auditfragment_list), 0).performClick();
        Intent banned = nextStarted();
        assertEquals("p6", banned.getStringExtra("id"));
        ShopDetailActivity bannedShop = launch(ShopDetailActivity.class, banned);
        awaitCall("/main/get-shoperbyid");
        assertEquals(View.VISIBLE, bannedShop.findViewById(R.id.line_fengjin).getVisibility());
        // recreated (rotation, restore), each page lists its own state again
        server.calls.clear();
        // The calls were cleared just before this, so the state check below counts only requests
        // made by the recreated screen.
        recreate(audit);
        await(() -> server.callsTo("/main/get-promotershoper").size() >= 3);
        states.clear();
        for (ApiServer.Call c : server.callsTo("/main/get-promotershoper")) states.add(c.str("type"));
        assertTrue(states.containsAll(java.util.Arrays.asList("3", "2", "11")));
    }

    @Test
    public void shareFansAndRewards() {
        // The share screen shows this user's invite code and a daily count. Its fans list leads to
        // a reward detail opened by the fan's id.
        ApiServer.User u = signIn("13800005104");
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.wode).performClick();
        awaitCall("/main/user-info");
        while (nextStarted() != null) ;
        main.findViewById(R.id.tv_fenxiang).performClick();
        ShareActivity share = launch(ShareActivity.class, nextStarted());
        awaitCall("/main/sk-my-shear");
        // The code on screen must equal UserApi.encode for this user.
        assertNotNull(viewWithText(share, UserApi.encode(u)));
        assertEquals("1", text(share, R.id.tv_todaynumber));
        share.findViewById(R.id.tv_tofans).performClick();
        FansActivity fans = launch(FansActivity.class, nextStarted());
        awaitCall("/main/sk-my-fensi");
        // A fan's phone appears masked, with the first three and last four digits kept.
        assertNotNull(viewWithText(fans, "137****1111"));
        row(fans.findViewById(R.id.rc_simple), 0).performClick();
        Intent i = nextStarted();
        assertEquals("f1", i.getStringExtra("id"));
        EnvelopedetailsActivity env = launch(EnvelopedetailsActivity.class, i);
        awaitCall("/main/sk-reward-info");
        assertNotNull(viewWithText(env, "好友首单奖励"));
    }

    @Test
    public void stationDashboardAndStaffPromoter() {
        // A role-7 user reaches the station dashboard, sees a customer's order in its flows and
        // opens it. The same entry, which shows a binding QR until a child promoter exists, then
        // leads to a staff flow list with filters.
        ApiServer.User u = signIn("13800005107");
        UserApi.approvePromoter(server, u, 7);
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.wode).performClick();
        awaitCall("/main/user-info");
        while (nextStarted() != null) ;
        main.findViewById(R.id.tv_youzhan).performClick();
        Intent i = nextStarted();
        // The station entry from 我的 carries type "4" plus the role in types, here "7".
        assertEquals("4", i.getStringExtra("type"));
        assertEquals("7", i.getStringExtra("types"));
        // The order is placed after the intent is captured but before TeamActivity starts, so the
        // first shoperflow load includes it. The title regex [1-9]\d* then requires a count of at
        // least one.
        String orderNo = payAtStation("13800005108");
        TeamActivity team = launch(TeamActivity.class, i);
        assertEquals("0", awaitCall("/main/shoperflow").str("flag"));
        assertTrue(text(team, R.id.tv_title).matches("今日收入\\([1-9]\\d*笔\\)"));
        team.findViewById(R.id.line_youzhanliushui).performClick();
        FlowingdetailsActivity flows = launch(FlowingdetailsActivity.class, nextStarted());
        awaitCall("/main/shoperflow");
        // Flow details are nested: each outer row is a day holding its own RecyclerView of orders,
        // so row is applied twice.
        View day = row(flows.findViewById(R.id.rc_flowdetails), 0);
        row(day.findViewById(R.id.rc_item_flowdetails), 0).performClick();
        Intent detail = nextStarted();
        // Opening an order from the station flows passes type "1"; the staff list below passes
        // type "2" for the same order.
        assertEquals("1", detail.getStringExtra("type"));
        assertEquals(orderNo, detail.getStringExtra("order_no"));
        DeviceorderActivity order = launch(DeviceorderActivity.class, detail);
        awaitCall("/main/shoper-flowinfo");
        assertNotNull(viewWithText(order, orderNo));

        team.findViewById(R.id.line_twotuiguang).performClick();
        awaitCall("/main/shoper-info");
        Intent bind = nextStarted();
        assertEquals(BindpromoterActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("0", bind.getStringExtra("child_promoters_status"));
        BindpromoterActivity qr = launch(BindpromoterActivity.class, bind);
        assertNotNull(((ImageView) qr.findViewById(R.id.image_qcode)).getDrawable());

        // Setting child_promoters_id on the user's data switches the same entry from the binding
        // QR screen to FlowingActivity.
        u.data.addProperty("child_promoters_id", "p1");
        team.findViewById(R.id.line_twotuiguang).performClick();
        awaitCall("/main/shoper-info");
        Intent staff = nextStarted();
        assertEquals(FlowingActivity.class.getName(), staff.getComponent().getClassName());
        FlowingActivity flowing = launch(FlowingActivity.class, staff);
        // The staff list sends one shoper-subflow request per page, three in all.
        await(() -> server.callsTo("/main/shoper-subflow").size() >= 3);
        assertNotNull(viewWithText(flowing, "未支付"));
        androidx.fragment.app.FragmentPagerAdapter pages = (androidx.fragment.app.FragmentPagerAdapter) ((androidx.viewpager.widget.ViewPager) flowing.findViewById(R.id.flowing_viewpager)).getAdapter();
        row(pages.getItem(0).getView().findViewById(R.id.rc_simple), 0).performClick();
        Intent sub = nextStarted();
        assertEquals("2", sub.getStringExtra("type"));
        assertEquals(orderNo, sub.getStringExtra("order_no"));
        server.calls.clear();
        flowing.findViewById(R.id.tv_screen).performClick();
        idle();
        android.view.ViewGroup decor = (android.view.ViewGroup) flowing.getWindow().getDecorView();
        // The filter view appears as the last child of the window's decor view, so its fields are
        // searched there and not in the activity's content.
        View filter = decor.getChildAt(decor.getChildCount() - 1);
        ((TextView) filter.findViewById(R.id.ed_searchkey)).setText("中石化");
        filter.findViewById(R.id.tv_enable).performClick();
        await(() -> server.callsTo("/main/shoper-subflow").size() >= 3);
        // Every page's request after applying the filter must carry the typed search key.
        for (ApiServer.Call c : server.callsTo("/main/shoper-subflow")) assertEquals("中石化", c.str("searchkey"));
        tapShown(flowing.findViewById(R.id.ibt_title_right));
        Intent web = nextStarted();
        assertEquals("推广员详情", web.getStringExtra("title"));
        // The detail page URL must end with the user's token as a query parameter.
        assertTrue(web.getStringExtra("url").endsWith("userToken=" + u.token));
        // recreated (rotation, restore), each page lists its own status again
        server.calls.clear();
        recreate(flowing);
        await(() -> server.callsTo("/main/shoper-subflow").size() >= 3);
        java.util.Set<String> statuses = new java.util.HashSet<>();
        for (ApiServer.Call c : server.callsTo("/main/shoper-subflow")) statuses.add(c.str("status"));
        // After recreation the three pages ask for statuses 3, 0 and 1, and no others.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("3", "0", "1")), statuses);
    }

    @Test
    public void shopEntryAfterSelfRunStationEntryIsNoSelfCheck() {
        // Tapping the self-run station entry first sends self_check=1. The later market entry must
        // carry type "1" and no self_check at all.
        signIn("13800005110");
        TeamActivity team = launch(TeamActivity.class, new Intent().putExtra("type", "2"));
        tapShown(team.findViewById(R.id.line_youzhan_));
        awaitCall("/main/allow-open-shop");
        assertEquals("1", nextStarted().getStringExtra("self_check"));
        tapShown(team.findViewById(R.id.line_shichang));
        // Waiting for the second allow-open-shop call ties the following awaitCall and nextStarted
        // to the second tap.
        await(() -> server.callsTo("/main/allow-open-shop").size() == 2);
        awaitCall("/main/allow-open-shop");
        Intent shop = nextStarted();
        assertEquals("1", shop.getStringExtra("type"));
        assertEquals(null, shop.getStringExtra("self_check"));
    }
}
