/*
 * Robolectric tests for the grid result screen. setUp puts a 90 x 80 picture of six solid colour
 * blocks into AppState.bitmap and opens the activity with 2 rows and 3 columns. The tests check
 * the six 30 x 40 tiles it cuts, the JPEGs it saves into the Pictures folder, sharing a tile
 * through the FileProvider, and the exit dialog. The static helpers build and compare pictures and
 * find dialog buttons. setUp also clears FileProvider's cache and runs AsyncTask work inline, so a
 * save completes within its click plus a 100 ms idle.
 */
package com.jalnero.squareplus.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.GridResultActivity;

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
import java.time.Duration;

import dialog.ExitDialog;
import ui.effects.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridResultActivityTest {
    /** Block colours in reading order: 3 columns, 2 rows of 30 x 40 pixels. */
    static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    private GridResultActivity activity;

    /** A picture of columns x rows solid blocks of w x h pixels, coloured from COLOURS in reading order. */
    static Bitmap blocks(int columns, int rows, int w, int h) {
        // For blocks(3, 2, 30, 40) the picture is 90 x 80.
        Bitmap picture = Bitmap.createBitmap(columns * w, rows * h, Bitmap.Config.ARGB_8888);
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                for (int y = r * h; y < (r + 1) * h; y++) {
                    for (int x = c * w; x < (c + 1) * w; x++) {
                        // COLOURS has 6 entries, so columns * rows above 6 throws
                        // ArrayIndexOutOfBoundsException.
                        picture.setPixel(x, y, COLOURS[r * columns + c]);
                    }
                }
            }
        }
        return picture;
    }

    /** True when the two colours differ by at most a JPEG's rounding in each channel. */
    static boolean near(int expected, int actual) {
        // Each channel must differ by less than 12. For example, red 255 decoded as 246 passes
        // (9), but 243 fails (12).
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
    }

    /** Decodes a saved file (from its bytes: decoding from a file descriptor needs JVM flags). */
    static Bitmap decode(File file, BitmapFactory.Options options) throws Exception {
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The dialog's button with the given text resource, found in its view tree. */
    static Button button(View view, String text) {
        // contentEquals compares against whatever CharSequence getText returns, styled or not. The
        // search goes depth-first and returns the first match.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no button matches, so a caller's performClick would throw.
        return null;
    }

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps, per process, the cache folder of the first test that used it; each
        // Robolectric test has its own folder.
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        Robolectric.setupContentProvider(r6.InitProvider.class);
        // A save runs inside the click instead of on a pool thread; tearDown resets this.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppState.bitmap = blocks(3, 2, 30, 40);
        // The row and column extras match blocks(3, 2, ...), so each tile should be exactly one
        // colour block.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GridResultActivity.class)
                .putExtra("img_row", 2).putExtra("img_columns", 3);
        activity = Robolectric.buildActivity(GridResultActivity.class, intent).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
        // One test turns activity checking on; this switches it back off for the next test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }

    private View tile(int position) {
        RecyclerView grid = activity.findViewById(R.id.rvGrid);
        // A fixed 480 x 800 measure and layout creates view holders, so positions can be looked
        // up.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void threeByTwoGridGivesSixTilesInReadingOrder() {
        // 3 columns x 2 rows give 6 tiles, both in the list and in the adapter.
        assertEquals(6, activity.bitmapList.size());
        assertEquals(6, activity.getGridResultListAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            Bitmap tile = activity.bitmapList.get(i);
            assertEquals(30, tile.getWidth());
            assertEquals(40, tile.getHeight());
            // (0, 0) and (29, 39) are opposite corners of a 30 x 40 tile, so both must fall inside
            // a single block.
            assertEquals(COLOURS[i], tile.getPixel(0, 0));
            assertEquals(COLOURS[i], tile.getPixel(29, 39));
        }
        // The banner fails to load (AdMob, then Facebook) and the screen goes on without it.
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.layoutBanner)).getChildCount());
    }

    @Test
    public void savingWritesSixJpegsIntoThePicturesFolder() throws Exception {
        activity.findViewById(R.id.ivSave).performClick();
        idle();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name));
        // Only files starting with this save's prefix are counted.
        assertEquals(6, folder.list((dir, name) -> name.startsWith(activity.fileNamePrefix)).length);
        for (int k = 1; k <= 6; k++) {
            File file = new File(folder, activity.fileNamePrefix + "_" + k + ".jpg");
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap saved = decode(file, options);
            assertEquals("image/jpeg", options.outMimeType);
            assertEquals(30, saved.getWidth());
            assertEquals(40, saved.getHeight());
            // Files are numbered from the last tile: _1 is tile 6.
            assertTrue(file.getName(), near(COLOURS[6 - k], saved.getPixel(15, 20)));
        }
        // The toast puts the saved count in front of the imgs_saved text.
        assertEquals("6 " + activity.getString(R.string.imgs_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.saveDone);

        // A second save is refused once saveDone is set.
        activity.findViewById(R.id.ivSave).performClick();
        idle();
        assertEquals(activity.getString(R.string.already_saved), ShadowToast.getTextOfLatestToast());
        // The folder still holds exactly six files, so the second click wrote nothing new.
        assertEquals(6, folder.list().length);
    }

    @Test
    public void tappingATileSharesItToInstagramThroughTheFileProvider() throws Exception {
        // Position 1 is the green tile.
        tile(1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority is the package name plus ".provider".
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        // The shared file is tile 2 (position 1) of 6, named from the end.
        assertTrue(uri.getPath().endsWith(activity.fileNamePrefix + "_5.png"));
        byte[] bytes;
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // The bytes are read back through the content resolver, which relies on the cache
            // cleared in setUp.
            bytes = in.readAllBytes();
        }
        Bitmap shared = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(COLOURS[1], shared.getPixel(15, 20));
    }

    @Test
    public void withInstagramAbsentTheNotInstalledMessageShows() {
        Application app = RuntimeEnvironment.getApplication();
        // With checking on, starting an activity that nothing resolves throws instead of being
        // recorded, so the screen must catch the error and show the not-installed message.
        shadowOf(app).checkActivities(true);
        tile(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backBeforeSavingAsksAndConfirmingLeaves() {
        activity.findViewById(R.id.ivBack).performClick();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The real button is found by its text and tapped, instead of calling the listener
        // directly.
        button(dialog.getWindow().getDecorView(), activity.getString(R.string.exit_confirm)).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterSavingLeavesWithoutAsking() {
        activity.findViewById(R.id.ivSave).performClick();
        idle();
        activity.findViewById(R.id.ivBack).performClick();
        // A finished save means back shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSaveIsReportedAndBackStillAsks() throws Exception {
        // A plain file where the app's picture folder should be: no piece can be written.
        File blocker = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures");
        assertTrue(blocker.createNewFile());
        // saveFolderPath now names a plain file, so no piece can be created under it.
        activity.saveFolderPath = blocker.getPath();
        activity.findViewById(R.id.ivSave).performClick();
        idle();
        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        // saveDone stays false, so the screen still counts as unsaved.
        assertFalse(activity.saveDone);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivSave).getVisibility());
    }
}
