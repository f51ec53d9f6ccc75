/*
 * Robolectric tests for the screen shown after a square picture is saved: it previews the file and
 * shares it to chosen apps or to any app. setUp points external storage at the public Pictures
 * root and writes a 64x48 red JPEG into Pictures/app_name. It then opens the activity with that
 * path. FileProvider's static root cache is cleared before and after each test, because every test
 * gets new storage folders. The share helper checks each share: a chooser that wraps ACTION_SEND
 * with a content URI, whose bytes match the file. install and checkActivities decide whether a
 * target app looks present.
 */
package com.jalnero.squareplus.saved;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.MainActivity;
import com.jalnero.squareplus.activity.SquareSavedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareSavedActivityTest {
    private File saved;
    private SquareSavedActivity activity;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(r6.InitProvider.class);
        // As on a device, Pictures lies in the external storage the FileProvider's roots are taken from.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        clearFileProviderRoots();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        saved = new File(folder, "saved_1.jpg");
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(saved)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareSavedActivity.class)
                .putExtra("saved_path", saved.getAbsolutePath());
        activity = Robolectric.buildActivity(SquareSavedActivity.class, intent).setup().get();
        // Gives the activity's posted start-up work 100 ms of main-looper time before a test runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @After
    public void tearDown() throws Exception {
        // One test turns activity checking on; turning it off again restores Robolectric's default
        // for the next test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        clearFileProviderRoots();
    }

    /** FileProvider keeps the roots it first resolved, and each test has its own storage folders. */
    private static void clearFileProviderRoots() throws Exception {
        // sCache is FileProvider's private static map of resolved roots, reached by reflection;
        // clearing it forces the roots to be resolved again.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Registers a bare PackageInfo with the shadow PackageManager, so lookups for that package
     * name succeed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * Taps the share button and returns the ACTION_SEND the chooser it started carries; its stream
     * is the saved file, through the app's FileProvider.
     */
    private Intent share(int button) throws Exception {
        activity.findViewById(button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share buttons start a chooser, not the target app directly; the real ACTION_SEND travels
        // inside it as EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The authority is the package name plus ".provider", so the URI resolves through the
        // app's own FileProvider.
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            // Reading the URI back through the ContentResolver must give exactly the saved file's
            // bytes.
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
        return send;
    }

    private void assertNotInstalledShown() {
        // Nothing may be started: no chooser and no direct launch.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSavedPictureIsShown() throws Exception {
        ImageView image = activity.findViewById(R.id.ivSaved);
        // Glide decodes on its own threads and posts the result to the main looper.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Drawable shown = image.getDrawable();
        assertNotNull(shown);
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        int centre = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // The thresholds allow for JPEG loss and scaling, while still telling red apart from any
        // other colour.
        assertTrue(Color.red(centre) > 240 && Color.green(centre) < 16 && Color.blue(centre) < 16);
        // The native ad fails (AdMob, then Facebook) and the screen goes on without it.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layoutNativeAd)).getChildCount());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void whatsAppShareCarriesTheFile() throws Exception {
        install("com.whatsapp");
        // The package set on ACTION_SEND restricts the share to that app.
        assertEquals("com.whatsapp", share(R.id.shareWA).getPackage());
    }

    @Test
    public void whatsAppBusinessIsUsedWhenOnlyItIsInstalled() throws Exception {
        install("com.whatsapp.w4b");
        // With only the business variant installed, the share falls back to com.whatsapp.w4b.
        assertEquals("com.whatsapp.w4b", share(R.id.shareWA).getPackage());
    }

    @Test
    public void withoutWhatsAppTheNotInstalledMessageShows() {
        // checkActivities is off here, so the message cannot come from a failed start; what
        // matters is that no WhatsApp package is installed.
        activity.findViewById(R.id.shareWA).performClick();
        assertNotInstalledShown();
    }

    @Test
    public void instagramShareCarriesTheFile() throws Exception {
        // No package is installed for this test, but checkActivities is off by default, so the
        // start succeeds anyway.
        assertEquals("com.instagram.android", share(R.id.shareInsta).getPackage());
    }

    @Test
    public void facebookShareCarriesTheFile() throws Exception {
        assertEquals("com.facebook.katana", share(R.id.shareFB).getPackage());
    }

    @Test
    public void withInstagramOrFacebookAbsentTheNotInstalledMessageShows() {
        // With checking on, starting an activity that nothing resolves throws, as it would on a
        // device without the app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.shareInsta).performClick();
        assertNotInstalledShown();
        // Clears the first toast, so the second check cannot pass on the Instagram message.
        ShadowToast.reset();
        activity.findViewById(R.id.shareFB).performClick();
        assertNotInstalledShown();
    }

    @Test
    public void otherShareOffersTheFileToAnyApp() throws Exception {
        // A null package leaves the choice open to every app that handles the share.
        assertNull(share(R.id.shareOther).getPackage());
    }

    @Test
    public void homeGoesBackToMainActivity() {
        // ivBack goes home: it starts MainActivity and finishes this screen.
        activity.findViewById(R.id.ivBack).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
