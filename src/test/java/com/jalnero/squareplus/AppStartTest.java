/*
 * Starts the app from the manifest's launch intent and snapshots the splash screen. It then
 * advances the main looper two seconds so the splash's delayed start fires, and checks that
 * MainActivity was opened and the splash is finishing. The home screen built from that intent must
 * show four cards, each with a click listener. snapshot lays the window out at screen size when it
 * has no size yet, then draws it with native graphics and writes a PNG.
 */
package com.jalnero.squareplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.jalnero.squareplus.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way its host does: the manifest's launcher activity, the splash delay, then
 * the home screen it opens. A PNG of each screen goes under target/app-start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensHomeWithFourCards() throws Exception {
        // Set up before any screen is built, as the other screen tests also do.
        Robolectric.setupContentProvider(r6.InitProvider.class);
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The launcher is looked up from the manifest rather than named, so the test follows
        // whatever activity the manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("manifest has a launcher activity", launch);

        // The component's class is loaded by name and must be an Activity, or asSubclass throws.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        snapshot(splash, "1-" + launcher.getSimpleName());

        // Runs the main looper's tasks due within two seconds; the splash's start of the next
        // screen must fall in that window for the asserts below to pass.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opened a screen", started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // Runs the tasks posted during setup before the cards are checked.
        ShadowLooper.idleMainLooper();
        for (int id : new int[] {R.id.layoutGrid, R.id.layoutPanorama, R.id.layoutSquare, R.id.layoutDropShadow}) {
            View card = main.findViewById(id);
            // isShown is true only when the card and all its ancestors are visible; the failure
            // message names the card by its resource entry.
            assertTrue(main.getResources().getResourceEntryName(id) + " shown", card.isShown());
            assertTrue(card.hasOnClickListeners());
        }
        snapshot(main, "2-MainActivity");
    }

    /** Draws the screen's window into a bitmap and writes it as a PNG. */
    private static void snapshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that has never been laid out has width 0, and createBitmap rejects a zero size,
        // so the display size is used instead.
        if (root.getWidth() == 0) {
            int w = activity.getResources().getDisplayMetrics().widthPixels;
            int h = activity.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // Uses the basedir system property when it is set, or otherwise the working directory.
        File dir = new File(System.getProperty("basedir", "."), "target/app-start");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written: " + file.getAbsolutePath());
    }
}
