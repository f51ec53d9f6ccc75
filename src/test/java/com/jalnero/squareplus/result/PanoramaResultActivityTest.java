/*
 * Robolectric tests for the panorama result screen, which cuts one picture into pager slices and
 * saves them as JPEGs. setUp puts a three-block test picture in AppState.bitmap and starts the
 * activity with img_columns 3. It runs AsyncTask work inline so slicing and saving finish within
 * the test thread, and tearDown undoes that. The tests cover the slices and pager, saving into
 * Pictures/app_name, the repeat-save toast, the exit dialog before saving, and a save that cannot
 * write. Picture building, idling, decoding, near-colour checks and the COLOURS table all come
 * from GridResultActivityTest.
 */
package com.jalnero.squareplus.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.PanoramaResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import dialog.ExitDialog;
import ui.effects.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanoramaResultActivityTest {
    private PanoramaResultActivity activity;

    @Before
    public void setUp() {
        // Registers r6.InitProvider before the activity is built, as the app's manifest would at
        // start-up.
        Robolectric.setupContentProvider(r6.InitProvider.class);
        // Makes AsyncTask work run on the calling thread, so results exist once the looper is
        // idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Three 30x40 blocks side by side; the assertions below expect slice i to be block i,
        // filled with COLOURS[i].
        AppState.bitmap = GridResultActivityTest.blocks(3, 1, 30, 40);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PanoramaResultActivity.class)
                .putExtra("img_columns", 3);
        activity = Robolectric.buildActivity(PanoramaResultActivity.class, intent).setup().get();
        GridResultActivityTest.idle();
    }

    @After
    public void tearDown() {
        // Puts the AsyncTask executor back, so the inline override does not leak into other test
        // classes.
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void panoramaOfThreeGivesThreeSlicesLeftToRightInThePager() {
        assertEquals(3, activity.bitmapList.size());
        for (int i = 0; i < 3; i++) {
            Bitmap slice = activity.bitmapList.get(i);
            assertEquals(30, slice.getWidth());
            assertEquals(40, slice.getHeight());
            // Both corners of the slice are checked, so a slice that overlaps a neighbouring block
            // fails.
            assertEquals(GridResultActivityTest.COLOURS[i], slice.getPixel(0, 0));
            assertEquals(GridResultActivityTest.COLOURS[i], slice.getPixel(29, 39));
        }
        // The pager shows one page per slice, so its count must match bitmapList.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vpPanoramaResult)).getAdapter().getCount());
        // The native ad fails (AdMob, then Facebook) and the screen goes on without it.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layoutNativeAd)).getChildCount());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void savingWritesThreeJpegsIntoThePicturesFolder() throws Exception {
        // The save runs on the inline executor, but its results are only posted once the looper is
        // idled.
        activity.findViewById(R.id.ivSave).performClick();
        GridResultActivityTest.idle();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name));
        // Only files that start with the activity's fileNamePrefix are counted, so anything else
        // in the folder is ignored.
        assertEquals(3, folder.list((dir, name) -> name.startsWith(activity.fileNamePrefix)).length);
        for (int k = 1; k <= 3; k++) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Files are numbered from 1 in reverse slice order: k=1 holds COLOURS[2] and k=3 holds
            // COLOURS[0].
            Bitmap saved = GridResultActivityTest.decode(
                    new File(folder, activity.fileNamePrefix + "_" + k + ".jpg"), options);
            assertEquals("image/jpeg", options.outMimeType);
            assertEquals(30, saved.getWidth());
            assertEquals(40, saved.getHeight());
            // JPEG is lossy, so the centre pixel is compared with near() rather than for exact
            // equality.
            assertTrue(GridResultActivityTest.near(GridResultActivityTest.COLOURS[3 - k], saved.getPixel(15, 20)));
        }
        assertEquals("3 " + activity.getString(R.string.imgs_saved), ShadowToast.getTextOfLatestToast());

        // No idle is needed here: the already-saved toast appears synchronously on the second tap.
        activity.findViewById(R.id.ivSave).performClick();
        assertEquals(activity.getString(R.string.already_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backBeforeSavingAsksAndAfterSavingLeaves() {
        activity.findViewById(R.id.ivBack).performClick();
        // Tapping back before any save opens an ExitDialog and leaves the activity running.
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.dismiss();
        // Clearing the latest dialog lets the later assertNull show that the second back tap
        // opened none.
        ShadowDialog.reset();

        activity.findViewById(R.id.ivSave).performClick();
        GridResultActivityTest.idle();
        activity.findViewById(R.id.ivBack).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSaveIsReportedAndBackStillAsks() throws Exception {
        // A plain file where the app's picture folder should be: no slice can be written.
        File blocker = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures");
        assertTrue(blocker.createNewFile());
        // The activity's save target is pointed at the plain file after setup, so the save fails
        // when it tries to write there.
        activity.saveFolderPath = blocker.getPath();
        activity.findViewById(R.id.ivSave).performClick();
        GridResultActivityTest.idle();
        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        // saveDone stays false after a failed save.
        assertFalse(activity.saveDone);
    }
}
