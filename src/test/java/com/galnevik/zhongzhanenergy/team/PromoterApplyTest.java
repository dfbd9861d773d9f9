/*
 * Tests a signed-in user's promoter application and the institution search used to fill it in. The
 * application screen takes its institution from a scan result, then takes four photos, and each
 * picked photo is uploaded as soon as it comes back. Submitting checks the fields in a fixed order
 * and names the first one that is missing. Scanner and picker results are injected with
 * Robolectric's receiveResult on the intent the screen started. The search screen returns the
 * chosen institution, or in city mode the chosen district, through its result intent.
 */
package com.galnevik.zhongzhanenergy.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.SearchmechanismActivity;
import com.galnevik.zhongzhanenergy.activity.StatusActivity;
import com.galnevik.zhongzhanenergy.activity.TGYActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import stubserver.ApiServer;

public class PromoterApplyTest extends AppTest {

    /** What the image picker hands back for one picked photo (the device's gallery is not here). */
    private Intent picked(int n) throws IOException {
        // Writes the embedded base64 bytes to photoN.png in the cache dir and wraps the file's URI
        // in the list extra that the screen reads back as its picker result.
        File f = new File(app().getCacheDir(), "photo" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(f));
        return new Intent().putParcelableArrayListExtra("extra_result_selection", uris);
    }

    @Test
    public void applyWithScannedInstitutionAndPhotos() throws IOException {
        signIn("13800005105");
        // Granting camera and storage permissions up front lets the scan and the photo picks start
        // without a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TGYActivity tgy = launch(TGYActivity.class, new Intent(app(), TGYActivity.class));
        awaitCall("/main/get-completedinfo");
        tgy.findViewById(R.id.tgy_postbtn).performClick();
        // With nothing filled in, submitting stops at the institution, the first field checked.
        assertEquals("请选择所属机构", lastToast());

        tgy.findViewById(R.id.tgy_scan).performClick();
        idle();
        Intent scan = nextStarted();
        assertEquals("com.galnevik.zhongzhanenergy.activity.CustomCaptureActivity", scan.getComponent().getClassName());
        // The scan result is a server address for institution c1. The screen requests it and shows
        // the institution's name in its label.
        shadowOf(tgy).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", server.url("scan/company?id=c1")));
        awaitCall("/scan/company");
        assertEquals("众站能源上城服务中心", ((TextView) tgy.findViewById(R.id.tgy_jigou)).getText().toString());

        // The four photo slots are clicked in the same order that submit checks them.
        int[] slots = {R.id.tgy_title1_sfz_zm, R.id.tgy_title1_sfz_fm, R.id.tgy_title1_sfz_sc, R.id.tgy_bankcard};
        for (int n = 0; n < slots.length; n++) {
            tgy.findViewById(slots[n]).performClick();
            idle();
            Intent pick = nextStarted();
            shadowOf(tgy).receiveResult(pick, Activity.RESULT_OK, picked(n));
            final int count = n + 1;
            // Waits for exactly n + 1 uploads, so that each pick's own upload is seen before the
            // next step.
            await(() -> server.callsTo("/main/promoter-picup").size() == count);
            awaitCall("/main/promoter-picup");
            // After the first three picks, submit names the next photo still missing. After the
            // first pick, for example, it asks for the second one, the back of the ID card.
            if (n < 3) {
                tgy.findViewById(R.id.tgy_postbtn).performClick();
                assertEquals(new String[]{"请上传身份证反面照", "请上传手持身份证照片", "请上传银行卡正面照片"}[n], lastToast());
            }
        }
        ApiServer.Call front = server.callsTo("/main/promoter-picup").get(0);
        // The first slot's upload is sent with ix "1".
        assertEquals("1", front.str("ix"));
        tgy.findViewById(R.id.tgy_postbtn).performClick();
        // With every photo in place, validation moves on to the text fields, the user name first.
        assertEquals("请输入用户名", lastToast());

        ((TextView) tgy.findViewById(R.id.tgy_bank)).setText("王五");
        ((TextView) tgy.findViewById(R.id.tgy_name)).setText("王五");
        ((TextView) tgy.findViewById(R.id.tgy_idnum)).setText("33010219900101123X");
        ((TextView) tgy.findViewById(R.id.tgy_time)).setText("2035-01-01");
        ((TextView) tgy.findViewById(R.id.tgy_bankapart)).setText("6222000011112222");
        tgy.findViewById(R.id.tgy_postbtn).performClick();
        // The application carries the institution id from the scan. On success the screen shows
        // the review toast and opens the status screen with status 1.
        ApiServer.Call apply = awaitCall("/main/apply-promoter");
        assertEquals("c1", apply.str("company_id"));
        assertEquals("提交成功，请等待审核", lastToast());
        Intent status = nextStarted();
        assertEquals(StatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals(1, status.getIntExtra("status", -1));
    }

    @Test
    public void institutionSearchByRegionAndKeyword() {
        signIn("13800005106");
        // Type "0" is institution mode: choosing a district looks up its institutions and returns
        // the first one's id and title as the result.
        Intent byRegion = new Intent(app(), SearchmechanismActivity.class).putExtra("type", "0");
        SearchmechanismActivity search = launch(SearchmechanismActivity.class, byRegion);
        awaitCall("/main/get-citypy");
        TeamTest.row(search.findViewById(R.id.rc_region), 0);
        viewWithText(search, "上城区").performClick();
        assertEquals("330102", awaitCall("/main/get-company-county").str("county_code"));
        assertEquals("c1", shadowOf(search).getResultIntent().getStringExtra("id"));
        assertEquals("众站能源上城服务中心", shadowOf(search).getResultIntent().getStringExtra("title"));

        search = launch(SearchmechanismActivity.class, byRegion);
        awaitCall("/main/get-citypy");
        TextView keyword = search.findViewById(R.id.ed_tgysearch);
        // A search action with an empty keyword stops at a toast. With "上城" it queries the
        // counties, and tapping the first result row looks up that county's institutions.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("输入不能为空", lastToast());
        keyword.setText("上城");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitCall("/main/get-county");
        TeamTest.row(search.findViewById(R.id.rc_tgysearch), 0).performClick();
        awaitCall("/main/get-company-county");
        assertEquals("c1", shadowOf(search).getResultIntent().getStringExtra("id"));

        // Type "1" is city mode: choosing a district returns its code and city name rather than an
        // institution, then closes the screen.
        SearchmechanismActivity city = launch(SearchmechanismActivity.class, new Intent(app(), SearchmechanismActivity.class).putExtra("type", "1"));
        awaitCall("/main/get-citypy");
        TeamTest.row(city.findViewById(R.id.rc_region), 0);
        viewWithText(city, "上城区").performClick();
        Intent picked = shadowOf(city).getResultIntent();
        assertEquals("330102", picked.getStringExtra("code"));
        assertEquals("杭州市", picked.getStringExtra("address"));
        assertTrue(city.isFinishing());
    }
}
