/*
 * Opens CropActivity on PNG pictures written to the cache directory, picks crop options from its
 * lists, taps done and checks the started screen, its row and column extras and the size of
 * AppState.bitmap. Background tasks run at once on the test thread, and the main looper is then
 * idled. As a result, a done tap completes the crop and the filter thumbnails before the started
 * activity is read. Other tests cover rotation, downscaling above 2500 pixels, an undecodable
 * file, a cancelled crop, and an EGL failure that still opens the square screen without
 * thumbnails.
 */
package com.jalnero.squareplus.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.CropActivity;
import com.jalnero.squareplus.activity.DropShadowActivity;
import com.jalnero.squareplus.activity.GridResultActivity;
import com.jalnero.squareplus.activity.PanoramaResultActivity;
import com.jalnero.squareplus.activity.SquareActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

import ui.effects.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(r6.InitProvider.class);
        // Background work runs at once on the calling thread; its results still go through the
        // main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // AppState is static, so the bitmap and thumbnails are cleared so that each test sees only
        // its own crop.
        AppState.bitmap = null;
        AppState.filterPreviews.clear();
    }

    @After
    public void tearDown() {
        // Puts back the default executor so the override does not reach later tests.
        ShadowPausedAsyncTask.reset();
    }

    private static String picture(int width, int height) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The file name includes the size so that each size gets its own file.
        File file = new File(context.getCacheDir(), "picture_" + width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static CropActivity open(String path, int cropType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("image_path", path)
                .putExtra("crop_type", cropType);
        // setup takes the screen through create, start and resume; idle then delivers what the
        // picture load posts back to the main looper.
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the option list at position, all rows laid out. */
    private static View option(CropActivity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Measuring with zero specs, which means unspecified, and laying out 4000 pixels wide
        // gives every row a view holder; without a layout, findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 4000, 200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a done button and returns the screen started once the crop and thumbnails are done. */
    private static Intent done(CropActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gridCropOfThreeByTwoStartsGridResult() throws Exception {
        CropActivity activity = open(picture(600, 600), 1);
        // Grid option 1 gives 3 columns and 2 rows, so a 600x600 picture is cropped to 3:2, which
        // is 600x400.
        option(activity, R.id.rvGridCropOptions, 1).performClick();

        Intent next = done(activity, R.id.ivBottomDone);

        assertEquals(GridResultActivity.class.getName(), next.getComponent().getClassName());
        // 600/3 and 400/2 are both 200, so each grid cell is a 200 px square.
        assertEquals(2, next.getIntExtra("img_row", -1));
        assertEquals(3, next.getIntExtra("img_columns", -1));
        assertEquals(600, AppState.bitmap.getWidth());
        assertEquals(400, AppState.bitmap.getHeight());
    }

    @Test
    public void panoramaCropOfFourStartsPanoramaResult() throws Exception {
        CropActivity activity = open(picture(800, 600), 2);
        // The click goes to the row's inner layoutContent view. Option 3 gives one row of 4
        // columns, so the 800 px wide crop is 200 high, making four 200 px squares.
        option(activity, R.id.rvPanoramaCropOptions, 3).findViewById(R.id.layoutContent).performClick();

        Intent next = done(activity, R.id.ivDone);

        assertEquals(PanoramaResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("img_row", -1));
        assertEquals(4, next.getIntExtra("img_columns", -1));
        assertEquals(800, AppState.bitmap.getWidth());
        assertEquals(200, AppState.bitmap.getHeight());
    }

    @Test
    public void squareCropStartsSquareWithAllThumbnails() throws Exception {
        CropActivity activity = open(picture(400, 300), 3);
        option(activity, R.id.rvCropOptions, 1).performClick();

        Intent next = done(activity, R.id.ivBottomDone);

        // A square crop of a 400x300 picture takes its size from the shorter side, 300.
        assertEquals(SquareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(300, AppState.bitmap.getWidth());
        assertEquals(300, AppState.bitmap.getHeight());
        // One thumbnail per filter config gives 52; the last one, at index 51, is as wide as the
        // 300 px crop.
        assertEquals(52, AppState.filterPreviews.size());
        assertEquals(300, AppState.filterPreviews.get(51).getWidth());
    }

    @Test
    public void dropShadowCropStartsDropShadow() throws Exception {
        // With no option chosen, the drop-shadow crop keeps the whole 300x400 picture.
        CropActivity activity = open(picture(300, 400), 4);

        Intent next = done(activity, R.id.ivBottomDone);

        assertEquals(DropShadowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(300, AppState.bitmap.getWidth());
        assertEquals(400, AppState.bitmap.getHeight());
    }

    @Test
    public void rotatingTurnsTheCrop() throws Exception {
        // One rotate tap swaps the crop's sides, so a 200x100 picture comes out 100x200.
        CropActivity activity = open(picture(200, 100), 3);
        activity.findViewById(R.id.ivRotate).performClick();

        done(activity, R.id.ivBottomDone);

        assertEquals(100, AppState.bitmap.getWidth());
        assertEquals(200, AppState.bitmap.getHeight());
    }

    @Test
    public void imageOver2500IsDownscaledBeforeCropping() throws Exception {
        CropActivity activity = open(picture(3000, 1000), 3);

        CropImageView cropView = activity.findViewById(R.id.mCropImageView);
        // Width 3000 is scaled down to 2500, and the height becomes 1000 × 2500 / 3000 = 833.3,
        // kept as 833.
        assertEquals(2500, cropView.bitmap.getWidth());
        assertEquals(833, cropView.bitmap.getHeight());
    }

    @Test
    public void undecodablePictureAndCancelledCropLeaveTheScreenOpen() throws Exception {
        File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        java.nio.file.Files.write(notAPicture.toPath(), "text".getBytes());
        // A text file given as the picture still opens the screen, but the crop view gets no
        // bitmap.
        CropActivity activity = open(notAPicture.getAbsolutePath(), 3);
        assertNull(((CropImageView) activity.findViewById(R.id.mCropImageView)).bitmap);

        // Request code 203 with RESULT_CANCELED and no data starts nothing and leaves the screen
        // open.
        activity.onActivityResult(203, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedEglSetUpStillOpensSquareWithoutThumbnails() throws Exception {
        CropActivity activity = open(picture(400, 300), 3);
        // The device has no EGL display.
        Field display = EGLContext.getEGL().getClass().getDeclaredField("display");
        display.setAccessible(true);
        Object realDisplay = display.get(EGLContext.getEGL());
        display.set(EGLContext.getEGL(), EGL10.EGL_NO_DISPLAY);
        try {
            Intent next = done(activity, R.id.ivBottomDone);
            assertEquals(SquareActivity.class.getName(), next.getComponent().getClassName());
            // Thumbnails are skipped, but the square screen still opens.
            assertEquals(0, AppState.filterPreviews.size());
        } finally {
            // Puts back the real display even if an assert fails, since later tests use the same
            // EGL object.
            display.set(EGLContext.getEGL(), realDisplay);
        }
    }
}
