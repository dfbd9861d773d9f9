// Stand-in for the device's launcher: starts the API stand-in, launches the manifest's MAIN/LAUNCHER activity
// under Robolectric with the app's Application, runs the main looper and clock forward, follows the screens the
// app opens, prints the current activity and its visible texts and saves a PNG of each screen in target/screens/.
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

    private Activity current;
    private int shot;

    @Test
    public void start() throws Exception {
        ApiServer.start();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The user allows the app's permissions when the system asks.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        run(6000);
        report();
        // The first run asks for consent to the privacy policy; the user's answer here is "agree".
        View agree = current.getWindow().getDecorView().findViewById(com.galnevik.zhongzhanenergy.R.id.tv_agree);
        if (agree != null && agree.isShown()) {
            System.out.println("[host] tapping 同意 on the privacy popup");
            agree.performClick();
            run(10000);
            report();
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        current = Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper and clock forward, opening each screen the app starts. */
    private void run(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) open(next);
        }
    }

    private void report() throws Exception {
        System.out.println("[host] current activity: " + current.getClass().getName());
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView().getRootView(), texts);
        System.out.println("[host] visible texts: " + texts);
        View root = current.getWindow().getDecorView().getRootView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File png = new File(dir, (++shot) + "-" + current.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[host] screen saved: " + png);
        }
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
