/*
 * Drives an avatar change twice: once from the settings screen and once from the profile tab. Both
 * go through the image picker and a simulated gallery reply. Each pass feeds back the same small
 * byte file as the picked photo. The first upload reaching /main/save-head-img must carry the
 * user's token and exactly those bytes. The avatar recorded on the server after the second upload
 * must differ from the one after the first.
 */
package com.galnevik.zhongzhanenergy.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.SetupActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import stubserver.ApiServer;

public class AvatarTest extends AppTest {

    /** Runs the picker the app opened: the system gallery returns the photo and the picker hands it back. */
    private Intent pick(Intent picker, File photo) {
        // Stop here if the app opened anything other than the picker activity, since the next line
        // builds that activity from this same intent.
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        // Setting up the picker makes it start its own gallery request, which is picked up on the
        // next line as the next started intent.
        MatisseActivity matisse = Robolectric.buildActivity(MatisseActivity.class, picker).setup().get();
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Answers the gallery request with a file URI, as a chosen photo would come back. The
        // picker must then finish with RESULT_OK, and its result intent is what the calling screen
        // receives.
        shadowOf(matisse).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Activity.RESULT_OK, shadowOf(matisse).getResultCode());
        return shadowOf(matisse).getResultIntent();
    }

    /** An avatar picked in settings and in 我的 is uploaded and becomes the profile's avatar. */
    @Test
    public void changeAvatar() throws IOException {
        ApiServer.User user = signIn("13800003601");
        File photo = new File(app().getCacheDir(), "me.jpg");
        // Only the exact content matters here: the uploaded file part is compared to these bytes
        // one by one.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4};
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg);
        }
        SetupActivity setup = launch(SetupActivity.class, new Intent());
        setup.findViewById(R.id.rl_photo).performClick();
        Intent picker = nextStarted();
        // Returns the picker's result to settings as if the picker had just closed; this is what
        // starts the upload.
        shadowOf(setup).receiveResult(picker, Activity.RESULT_OK, pick(picker, photo));
        ApiServer.Call call = awaitCall("/main/save-head-img");
        assertEquals(user.token, call.str("userToken"));
        assertTrue(Arrays.equals(jpeg, call.files.get("file")));
        // Kept to compare with the avatar set by the second upload, from the profile tab.
        String first = user.data.get("avatar").getAsString();

        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.wode).performClick();
        awaitCall("/main/user-info");
        main.findViewById(R.id.wode_headpic).performClick();
        picker = nextStarted();
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, pick(picker, photo));
        // Waits for a second upload to be recorded, so the avatar read below reflects the profile
        // tab's upload and not the one from settings.
        await(() -> server.callsTo("/main/save-head-img").size() >= 2);
        awaitCall("/main/save-head-img");
        String second = user.data.get("avatar").getAsString();
        assertTrue(!second.equals(first));
    }
}
