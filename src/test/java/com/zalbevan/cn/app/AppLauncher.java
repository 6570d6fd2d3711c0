/*
 * Launches the app's launcher activity under Robolectric against a local Backend, then prints what
 * the screen shows. If the api.base system property is not set, it starts a Backend on a free port
 * and publishes that server's base URL through the property, and the finally block undoes both
 * only in that case. The activity class is found by resolving a MAIN/LAUNCHER intent for the app's
 * package, and the activity is built with that intent. It then gets fifty rounds of main-looper
 * idling with 20 ms sleeps between them, about one second, so work posted from other threads
 * reaches the main looper. The visible texts of the window and of every showing dialog are printed
 * by a recursive walk, and the decor view is drawn into a PNG.
 */
package com.zalbevan.cn.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbevan.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start under Robolectric: starts the backend stand-in (unless -Dapi.base is given),
 * launches the manifest's launcher activity, prints the texts on screen and writes
 * target/screenshots/start.png. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        // Stays null when api.base came from outside, and the finally block uses that to leave an
        // external server and its property alone.
        Backend backend = null;
        if (System.getProperty("api.base") == null) {
            // Port 0 lets the server pick a free port, and base() then reports the URL for that
            // port.
            backend = new Backend().start(0);
            System.setProperty("api.base", backend.base());
        }
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            // If the manifest declares no launcher activity, resolveActivity returns null and the
            // next line throws a NullPointerException.
            ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            // Makes the intent explicit for the resolved class before it is handed to the
            // activity.
            launch.setClassName(context, info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            for (int i = 0; i < 50; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + info.activityInfo.name + " on " + System.getProperty("api.base"));
            printTexts(root);
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (!dialog.isShowing()) continue;
                System.out.println("-- dialog");
                printTexts(dialog.getWindow().getDecorView());
            }
            // Any failure while drawing or writing the file is printed instead of failing the run,
            // including a zero-sized root, which createBitmap rejects.
            try {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File out = new File("target/screenshots/start.png");
                // The result of mkdirs is ignored, so a directory that cannot be created only
                // shows up as an exception from FileOutputStream.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                }
                System.out.println("screenshot " + out.getAbsolutePath());
            } catch (Throwable e) {
                System.out.println("no screenshot: " + e);
            }
        } finally {
            if (backend != null) {
                System.clearProperty("api.base");
                backend.stop();
            }
        }
    }

    /**
     * Walks the tree depth first and prints each non-empty TextView. A view that is not VISIBLE is
     * skipped together with its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
