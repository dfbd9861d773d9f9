/*
 * Robolectric tests of the wallet screens against the stub server. They cover reward totals per
 * filter, withdrawing chosen rewards, and the card's pay button, which first requires a trade
 * password. page finds a tab's fragment by class among the activity's fragments. rows counts the
 * adapter items of a RecyclerView found under a given root. When a path is requested again, the
 * tests wait for the call count to rise before awaitCall.
 */
package com.galnevik.zhongzhanenergy.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.CustomCaptureActivity;
import com.galnevik.zhongzhanenergy.activity.SetNumberActivity;
import com.galnevik.zhongzhanenergy.activity.WalletActivity;
import com.galnevik.zhongzhanenergy.activity.WithdrawalActivity;
import com.galnevik.zhongzhanenergy.activity.WithdrawalrecordActivity;
import com.galnevik.zhongzhanenergy.fragment.CardFragment;
import com.galnevik.zhongzhanenergy.fragment.RedenvelopesFragment;

import org.junit.Test;

import stubserver.ApiServer;

/** Wallet tabs, rewards, withdrawals, stored-value card and the trade password. */
public class WalletTest extends AppTest {

    private static <T extends Fragment> T page(WalletActivity a, Class<T> type) {
        // Returns the first attached fragment of the given type, and fails with that class's name
        // when the wallet holds none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getName());
    }

    private static int rows(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void rewardsAreWithdrawnAndListed() {
        signIn("13800006321");
        WalletActivity w = launch(WalletActivity.class, new Intent(app(), WalletActivity.class));
        awaitCall("/main/sk-reward-mid");
        View red = page(w, RedenvelopesFragment.class).getView();
        assertEquals("91.90", text(red, R.id.tv_price));
        assertEquals(5, rows(red, R.id.rc_redenvelopes));
        // rd_btn3 sends flag "3", and the reply lowers the total from 91.90 to 18.60.
        red.findViewById(R.id.rd_btn3).performClick();
        assertEquals("3", awaitCall("/main/sk-reward-mid").str("flag"));
        assertEquals("18.60", text(red, R.id.tv_price));
        red.findViewById(R.id.tv_topayment).performClick();
        Intent records = nextStarted();
        assertEquals(WithdrawalrecordActivity.class.getName(), records.getComponent().getClassName());
        WithdrawalrecordActivity r = launch(WithdrawalrecordActivity.class, records);
        awaitCall("/main/sk-tixian-list");
        assertEquals(1, rows(r.getWindow().getDecorView(), R.id.rc_simple));
        r.findViewById(R.id.tv_withdrawal).performClick();
        Intent withdraw = nextStarted();
        assertEquals(WithdrawalActivity.class.getName(), withdraw.getComponent().getClassName());
        WithdrawalActivity a = launch(WithdrawalActivity.class, withdraw);
        awaitCall("/main/sk-reward-mid");
        // 73.30 equals 91.90 minus 18.60, the two totals seen on the rewards tab.
        assertEquals("73.30", text(a.getWindow().getDecorView(), R.id.tv_price));
        // none chosen is refused on the screen
        a.findViewById(R.id.tv_topayment).performClick();
        assertEquals("请选择提现金额", lastToast());
        RecyclerView list = a.findViewById(R.id.rc_with);
        // Spec 0 means unspecified mode with size 0. Laying out at 1000 by 3000 then creates the
        // child views that are clicked by index.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Rows 0, 2, 2 and 1 are tapped; the second tap on row 2 undoes the first, leaving rows 0
        // and 1 chosen. Their sum is shown as 37.4, and two reward ids are sent below.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        list.getChildAt(2).performClick();
        list.getChildAt(1).performClick();
        assertEquals("37.4", text(a.getWindow().getDecorView(), R.id.ed_price));
        // an empty account is refused by the server
        ((EditText) a.findViewById(R.id.ed_account)).setText("");
        a.findViewById(R.id.tv_topayment).performClick();
        awaitCall("/main/sk-tixian");
        assertEquals("请输入提现账号", lastToast());
        ((EditText) a.findViewById(R.id.ed_account)).setText("pay6321@example.com");
        a.findViewById(R.id.tv_topayment).performClick();
        // The second tap makes the second sk-tixian call; the count is awaited so awaitCall reads
        // that one.
        await(() -> server.callsTo("/main/sk-tixian").size() == 2);
        ApiServer.Call call = awaitCall("/main/sk-tixian");
        // rewards is a comma-separated list of ids, here two for the two chosen rows.
        assertEquals(2, call.str("rewards").split(",").length);
        assertEquals("提现申请已提交，金额￥37.40", lastToast());
        assertTrue(a.isFinishing());
        // the chosen rewards are withdrawn: two rows more in the records, two fewer withdrawable
        WithdrawalrecordActivity again = launch(WithdrawalrecordActivity.class, records);
        await(() -> server.callsTo("/main/sk-tixian-list").size() == 2);
        awaitCall("/main/sk-tixian-list");
        assertEquals(2, rows(again.getWindow().getDecorView(), R.id.rc_simple));
        // The rd_btn2 total now equals the 37.40 just withdrawn.
        red.findViewById(R.id.rd_btn2).performClick();
        awaitCall("/main/sk-reward-mid");
        assertEquals("37.40", text(red, R.id.tv_price));
    }

    @Test
    public void cardPaysOnlyWithATradePassword() {
        // Card balance starts at ￥500.00. Pay first asks get-trade-password, and with none set it
        // shows a dialog whose close button opens SetNumberActivity.
        signIn("13800006322");
        WalletActivity w = launch(WalletActivity.class, new Intent(app(), WalletActivity.class));
        awaitCall("/main/balance-payments");
        View card = page(w, CardFragment.class).getView();
        assertEquals("￥500.00", text(card, R.id.tv_price));
        card.findViewById(R.id.tv_topayment).performClick();
        awaitCall("/main/get-trade-password");
        ViewGroup decor = (ViewGroup) w.getWindow().getDecorView();
        // The dialog's view is the last child of the wallet's decor view.
        decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.tv_close).performClick();
        Intent set = nextStarted();
        assertEquals(SetNumberActivity.class.getName(), set.getComponent().getClassName());
        // Two different passwords or a wrong code are refused
        SetNumberActivity s = launch(SetNumberActivity.class, set);
        // The phone field is filled in with the signed-in number.
        assertEquals("13800006322", text(s.getWindow().getDecorView(), R.id.ed_phone));
        s.findViewById(R.id.tv_code).performClick();
        awaitCall("/main/get-code");
        String code = server.codeFor("13800006322");
        ((EditText) s.findViewById(R.id.ed_number)).setText("864200");
        ((EditText) s.findViewById(R.id.ed_number1)).setText("864201");
        ((EditText) s.findViewById(R.id.ed_code)).setText(code);
        s.findViewById(R.id.tv_true).performClick();
        assertEquals("两次输入密码不一致", lastToast());
        ((EditText) s.findViewById(R.id.ed_number1)).setText("864200");
        ((EditText) s.findViewById(R.id.ed_code)).setText(code.equals("0000") ? "1111" : "0000");
        s.findViewById(R.id.tv_true).performClick();
        awaitCall("/main/trade-password");
        // The bad code is refused only after the trade-password request, and the screen stays
        // open.
        assertEquals("验证码错误", lastToast());
        assertFalse(s.isFinishing());
        ((EditText) s.findViewById(R.id.ed_code)).setText(code);
        s.findViewById(R.id.tv_true).performClick();
        await(() -> server.callsTo("/main/trade-password").size() == 2);
        awaitCall("/main/trade-password");
        assertEquals("支付密码设置成功", lastToast());
        assertTrue(s.isFinishing());
        // with a password set, 付款 opens the scanner
        card.findViewById(R.id.tv_topayment).performClick();
        // A second get-trade-password call, now with a password set, opens the scanner instead of
        // the dialog.
        await(() -> server.callsTo("/main/get-trade-password").size() == 2);
        awaitCall("/main/get-trade-password");
        assertEquals(CustomCaptureActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
