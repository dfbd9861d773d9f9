/*
 * Robolectric tests of the address list and the address form against the stub server. form builds
 * EdAddressActivity through an ActivityController and hands the controller out through a
 * one-element array, so the test decides when the form is destroyed. Tests write addresses
 * straight into the user's server data to control what the list holds. The phone field shows a
 * masked number, while the saved request carries the full one.
 */
package com.galnevik.zhongzhanenergy.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.AddressActivity;
import com.galnevik.zhongzhanenergy.activity.EdAddressActivity;
import com.galnevik.zhongzhanenergy.util.SwitchButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

public class AddressTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Taps save and checks the toast. Callers pass the message expected for the first required
     * field still empty.
     */
    private void save(EdAddressActivity ed, String refusal) {
        ed.findViewById(R.id.tv_preservation).performClick();
        assertEquals(refusal, lastToast());
    }

    private static RecyclerView.Adapter<?> rows(AddressActivity list) {
        return ((RecyclerView) list.findViewById(R.id.rc_simple)).getAdapter();
    }

    /**
     * The row is found by its visible text, and the click goes to the containing item view rather
     * than the text view.
     */
    private static void clickRow(AddressActivity list, String text) {
        View v = viewWithText(list, text);
        ((RecyclerView) list.findViewById(R.id.rc_simple)).findContainingItemView(v).performClick();
    }

    /** Runs an address form until it closes; closing posts MainEvent("地址"), which reloads the list. */
    private EdAddressActivity form(Intent intent, ActivityController<?>[] holder) {
        // setup() drives the activity to resumed, and idle() runs the queued main-thread work
        // before the form is returned.
        ActivityController<EdAddressActivity> c = Robolectric.buildActivity(EdAddressActivity.class, intent).setup();
        // The caller later calls destroy() on this controller, and that is what reloads the list.
        holder[0] = c;
        idle();
        return c.get();
    }

    /** Add (refusing empty fields), list paging, edit, delete, and pick mode returning the address. */
    @Test
    public void addressBook() {
        ApiServer.User user = signIn("13800003401");
        // Type "0" opens the list for managing addresses; type "1", used later, opens it to pick
        // one and return it.
        AddressActivity book = launch(AddressActivity.class, new Intent().putExtra("type", "0"));
        awaitCall("/main/address-list");
        assertEquals(View.VISIBLE, book.findViewById(R.id.line_zanwu).getVisibility());

        book.findViewById(R.id.tv_add).performClick();
        ActivityController<?>[] c = new ActivityController<?>[1];
        EdAddressActivity ed = form(nextStarted(), c);
        save(ed, "请填写收货人");
        type(ed, R.id.ed_name, "张三");
        save(ed, "请填写手机号");
        type(ed, R.id.ed_phone, "13912345678");
        save(ed, "请选择省市区");
        ed.findViewById(R.id.tv_city).performClick();
        // The region picker is confirmed with its defaults. The region text it writes is kept to
        // check the address returned in pick mode.
        viewWithText(ed, "确定").performClick();
        String region = ((TextView) ed.findViewById(R.id.tv_city)).getText().toString();
        assertTrue(region.length() > 3);
        save(ed, "请填写详细地址");
        type(ed, R.id.ed_address, "人民路1号");
        ((SwitchButton) ed.findViewById(R.id.SwitchButton)).setChecked(true);
        ed.findViewById(R.id.tv_preservation).performClick();
        ApiServer.Call call = awaitCall("/main/edit-address");
        // Turning the switch on sends default=1.
        assertEquals("1", call.str("default"));
        assertEquals("添加成功", lastToast());
        assertTrue(ed.isFinishing());

        // Twenty more addresses with empty region names go straight into the user's data, giving
        // 21. The first page lists 20, and loading more adds the last one on page 2.
        JsonArray more = user.data.getAsJsonArray("user_addresses");
        for (int i = 0; i < 20; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("id", "a" + i);
            for (String k : new String[]{"province_name", "city_name", "county_name"}) a.addProperty(k, "");
            a.addProperty("name", "旧地址" + i);
            a.addProperty("mobile", "13900000000");
            a.addProperty("address", "路" + i);
            a.addProperty("default", "0");
            more.add(a);
        }
        // Destroying the saved form triggers the reload; waiting for a second address-list call
        // confirms it happened.
        c[0].destroy();
        await(() -> server.callsTo("/main/address-list").size() >= 2);
        awaitCall("/main/address-list");
        assertEquals(20, rows(book).getItemCount());
        ((SmartRefreshLayout) book.findViewById(R.id.SmartRefreshLayout)).autoLoadMore();
        assertEquals("2", awaitCall("/main/address-list").str("page"));
        assertEquals(21, rows(book).getItemCount());

        clickRow(book, "张三");
        Intent edit = nextStarted();
        ed = form(edit, c);
        assertEquals(edit.getStringExtra("id"), awaitCall("/main/get-address-info").str("address_id"));
        // The field shows 1391****678, yet the save below sends the full number because the phone
        // was not edited.
        assertEquals("1391****678", ((EditText) ed.findViewById(R.id.ed_phone)).getText().toString());
        assertTrue(((SwitchButton) ed.findViewById(R.id.SwitchButton)).isChecked());
        type(ed, R.id.ed_name, "张三丰");
        ed.findViewById(R.id.tv_preservation).performClick();
        call = awaitCall("/main/edit-address");
        assertEquals("13912345678", call.str("mobile"));
        assertEquals("保存成功", lastToast());
        c[0].destroy();
        await(() -> viewWithText(book, "张三丰") != null);

        AddressActivity pick = launch(AddressActivity.class, new Intent().putExtra("type", "1"));
        await(() -> viewWithText(pick, "张三丰") != null);
        clickRow(pick, "张三丰");
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("13912345678", result.getStringExtra("phone"));
        // The returned address is the region text and the street joined with no separator.
        assertEquals(region + "人民路1号", result.getStringExtra("address"));
        assertEquals("1", result.getStringExtra("default"));
        assertNotNull(result.getStringExtra("id"));

        ed = form(new Intent(app(), EdAddressActivity.class).putExtra("id", result.getStringExtra("id")), c);
        awaitCall("/main/get-address-info");
        ed.findViewById(R.id.tv_delete).performClick();
        awaitCall("/main/del-address");
        assertEquals("删除成功", lastToast());
        c[0].destroy();
        // Once deleted, the edited address is gone and the 20 seeded rows remain.
        await(() -> viewWithText(book, "张三丰") == null && rows(book).getItemCount() == 20);
    }

    /** Editing: a new number typed into the phone field is saved after the user moves on to another field. */
    @Test
    public void editedPhoneIsSavedAfterLeavingTheField() {
        // One address is seeded directly with a known number, so the form opens showing it masked
        // as 1390****000.
        ApiServer.User user = signIn("13800003402");
        JsonObject a = new JsonObject();
        a.addProperty("id", "e1");
        a.addProperty("province_name", "浙江省");
        a.addProperty("city_name", "杭州市");
        a.addProperty("county_name", "西湖区");
        a.addProperty("name", "李四");
        a.addProperty("mobile", "13900000000");
        a.addProperty("address", "文三路2号");
        a.addProperty("default", "0");
        JsonArray book = new JsonArray();
        book.add(a);
        user.data.add("user_addresses", book);
        ActivityController<?>[] c = new ActivityController<?>[1];
        EdAddressActivity ed = form(new Intent(app(), EdAddressActivity.class).putExtra("id", "e1"), c);
        awaitCall("/main/get-address-info");
        assertEquals("1390****000", ((EditText) ed.findViewById(R.id.ed_phone)).getText().toString());
        // requestFocus returns true only if the view actually took focus. The asserts therefore
        // prove the phone field was entered and then left before saving.
        assertTrue(ed.findViewById(R.id.ed_phone).requestFocus());
        type(ed, R.id.ed_phone, "13700001111");
        assertTrue(ed.findViewById(R.id.ed_address).requestFocus());
        tapShown(ed.findViewById(R.id.tv_preservation));
        assertEquals("13700001111", awaitCall("/main/edit-address").str("mobile"));
    }
}
