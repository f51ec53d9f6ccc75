/*
 * Robolectric tests for the first square editor, which frames a picture with a background, ratio
 * and flips, then hands a captured frame to Square2Activity. setUp builds a 200x100 picture with a
 * red left half and a blue right half. It stores it in AppState.bitmap, runs AsyncTask work inline
 * and opens the activity. Most tests drive the option lists through their adapters' listeners, in
 * the same order as the taps: parent list first, then the sub-option. They then idle and read the
 * views or the AppState bitmaps the activity writes. done() taps Done and returns the intent for
 * the next editor.
 */
package com.jalnero.squareplus.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.Square2Activity;
import com.jalnero.squareplus.activity.SquareActivity;
import com.jalnero.squareplus.gallery.SelectImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.wysaid.view.ImageGLSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import dialog.ExitDialog;
import ui.effects.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareActivityTest {
    private SquareActivity activity;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(r6.InitProvider.class);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A wide picture, red on the left and blue on the right.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 100, 100, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(100, 0, 200, 100, paint);
        AppState.bitmap = picture;
        activity = Robolectric.buildActivity(SquareActivity.class).setup().get();
        // Lets layout and the picture load finish before any test reads view sizes or bitmaps.
        idle();
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    private static void idle() {
        // Runs the main looper 600 ms ahead, enough for the activity's delayed and posted work in
        // these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** Taps Done and returns the intent that opens the next editor. */
    private Intent done() {
        // Done renders the frame into AppState.square2Bitmap and then starts the next editor.
        view(R.id.ivDone).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backgroundColourSurroundsThePictureInTheCapturedFrame() {
        // Parent item 0 opens the background options, and option 1 opens the colour list.
        activity.getParentListAdapter().listener.onItemClick(0);
        activity.getBgOptAdapter().listener.onParentOptionSelected(1);
        int purple = Color.parseColor(activity.baseColors.get(4));
        // The click position is two more than the colour index, so position 6 picks baseColors
        // entry 4.
        activity.getBgColorAdapter().listener.onItemClick(4 + 2);
        // The background choice only takes effect once ivActionDone confirms it.
        view(R.id.ivActionDone).performClick();
        idle();

        done();
        Bitmap frame = AppState.square2Bitmap;
        assertNotNull(frame);
        // The wide picture leaves bands of background above and below it.
        assertEquals(purple, frame.getPixel(frame.getWidth() / 2, 3));
        assertEquals(purple, frame.getPixel(frame.getWidth() / 2, frame.getHeight() - 4));
        // The x positions at one and three quarters of the width fall inside the red and blue
        // halves of the picture.
        assertEquals(Color.RED, frame.getPixel(frame.getWidth() / 4, frame.getHeight() / 2));
        assertEquals(Color.BLUE, frame.getPixel(frame.getWidth() * 3 / 4, frame.getHeight() / 2));
    }

    @Test
    public void ratioFourToFiveShapesTheFrame() {
        // Parent item 4 opens the ratio list; ratio 1 is 4:5, giving width/height 0.8.
        activity.getParentListAdapter().listener.onItemClick(4);
        activity.ratioAdapter.listener.onRatioSelected(1);
        idle();

        View frame = view(R.id.layoutImage);
        View container = view(R.id.layoutContainer);
        assertEquals(0.8f, frame.getWidth() / (float) frame.getHeight(), 0.01f);
        // The frame fits inside the container and touches it on at least one side, so it is as
        // large as the ratio allows.
        assertTrue(frame.getWidth() <= container.getWidth() && frame.getHeight() <= container.getHeight());
        assertTrue(frame.getWidth() == container.getWidth() || frame.getHeight() == container.getHeight());
    }

    @Test
    public void flipHorizontallyMirrorsThePicture() {
        // Parent item 1 opens the picture options, and option 1 flips the picture horizontally.
        activity.getParentListAdapter().listener.onItemClick(1);
        activity.getImgOptAdapter().listener.onItemClick(1);
        idle();

        Bitmap front = ((ImageGLSurfaceView) view(R.id.ivFront)).bitmap;
        // After mirroring, x=10 shows the blue that was on the right, and x=190 shows the red that
        // was on the left.
        assertEquals(Color.BLUE, front.getPixel(10, 50));
        assertEquals(Color.RED, front.getPixel(190, 50));
    }

    @Test
    public void doneOpensTheSecondEditorWithTheFrameAndTheCapturedPicture() {
        Intent next = done();

        assertNotNull(next);
        assertEquals(Square2Activity.class.getName(), next.getComponent().getClassName());
        int width = next.getIntExtra("frameWidth", 0);
        int height = next.getIntExtra("frameHeight", 0);
        assertTrue(width > 0 && height > 0);
        // frameWidth is the on-screen width of layoutImage, while the captured bitmap is
        // AppState.baseWidth wide.
        assertEquals(view(R.id.layoutImage).getWidth(), width);
        Bitmap frame = AppState.square2Bitmap;
        assertEquals(AppState.baseWidth, frame.getWidth());
        assertEquals(Color.RED, frame.getPixel(frame.getWidth() / 4, frame.getHeight() / 2));
        // The screen is ready for another save.
        assertEquals(View.VISIBLE, view(R.id.ivDone).getVisibility());
        // Done hides itself and shows ivFront2 while it works; afterwards both are back, ready for
        // another capture.
        assertEquals(View.GONE, view(R.id.ivFront2).getVisibility());
    }

    @Test
    public void pickedBackgroundImageIsLoadedIntoTheBackground() throws Exception {
        activity.getParentListAdapter().listener.onItemClick(0);
        // Background option 3 starts the picture picker for a result, with crop_type -1.
        activity.getBgOptAdapter().listener.onParentOptionSelected(3);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectImageActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(-1, request.intent.getIntExtra("crop_type", 0));

        Bitmap green = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        File file = new File(activity.getCacheDir(), "bg.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's result is fed back by hand with image_path pointing to a 30x20 green PNG.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("image_path", file.getAbsolutePath()));
        idle();

        Bitmap background = ((ImageGLSurfaceView) view(R.id.ivBG)).bitmap;
        assertEquals(30, background.getWidth());
        assertEquals(Color.GREEN, background.getPixel(5, 5));
        // After an image background is loaded, selectedImgOption reads 4.
        assertEquals(4, activity.selectedImgOption);
    }

    @Test
    public void backAfterAChangeShowsTheExitDialog() {
        // Picture option 2 counts as a change, so back must ask before leaving.
        activity.getImgOptAdapter().listener.onItemClick(2);
        activity.onBackPressed();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backWithoutChangesLeavesAtOnce() {
        // With nothing changed, back finishes straight away and shows no dialog.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }
}
