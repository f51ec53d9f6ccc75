/*
 * Robolectric tests for the drop-shadow editing screen. Each test places a white 200 x 100 picture
 * in AppState.bitmap, builds DropShadowActivity, and then drives it in one of two ways: tapping
 * bottom-bar options, or sending values straight into the adapters' listeners and
 * DropShadowValueListener. The tests then check the drawn frame's pixels, the saved JPEG, the seek
 * bar's value, the frame's shape and the back flow. AsyncTask work runs inline on the calling
 * thread, and every helper idles the main looper for 600 ms after acting, so posted layout and
 * save work has finished before any assertion reads the screen.
 */
package com.jalnero.squareplus.dropshadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.DropShadowActivity;
import com.jalnero.squareplus.activity.SquareSavedActivity;
import com.jalnero.squareplus.widget.color.hsl.HSLColorPickerSeekBar;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;

import app.editor.DropShadowValueListener;
import dialog.ExitDialog;
import ui.effects.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DropShadowActivityTest {
    /**
     * A fresh activity is built for each test by setUp, so no option, colour or ratio chosen in
     * one test carries into another.
     */
    private DropShadowActivity activity;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(r6.InitProvider.class);
        // AsyncTask work runs on the calling thread, so a save finishes inside the click instead
        // of on a pool thread. tearDown undoes this so other test classes get the normal executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // The white fill matters to darkCentreX: white has green 255, so the picture itself adds
        // no darkness and only the shadow and other dark drawing move the measured centre.
        picture.eraseColor(Color.WHITE);
        // The picture is stored before buildActivity so it is already in place when the screen is
        // created.
        AppState.bitmap = picture;
        // setup() takes the activity through create, start, resume and making it visible, so views
        // have been laid out and findViewById works straight away.
        activity = Robolectric.buildActivity(DropShadowActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    private static void idle() {
        // The main looper is paused, so posted and delayed tasks run only here; any task due
        // within the next 600 ms of fake time runs before the call returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** Taps option n of the bottom bar (0 background, 1 shadow colour, 3 shadow X, 6 scale, 7 ratio). */
    private void option(int position) {
        // Calling the adapter's listener skips touch dispatch and any need for the list to be laid
        // out. It selects the option exactly as a tap would.
        activity.menuListAdapter.listener.onItemClick(position);
        idle();
    }

    private File save() {
        view(R.id.ivSave).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A failed save starts no activity, so this returns null; failedSaveIsReported relies on
        // that.
        return next == null ? null : new File(next.getStringExtra("saved_path"));
    }

    private Bitmap drawFrame() {
        View frame = view(R.id.layoutImage);
        // The bitmap takes the frame's laid-out size; a frame of zero width or height would make
        // createBitmap throw instead of returning an empty picture.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The x of the centre of the frame's dark pixels, each weighted by its darkness. */
    private float darkCentreX() {
        Bitmap bitmap = drawFrame();
        double sum = 0, weighted = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Only the green channel is read: white (green 255) gives 0 and black gives 255.
                // For example, a pixel at x = 10 with darkness 255 and one at x = 20 with darkness
                // 255 give (2550 + 5100) / 510 = 15.
                int darkness = 255 - Color.green(bitmap.getPixel(x, y));
                sum += darkness;
                weighted += darkness * (double) x;
            }
        }
        // If no pixel is dark, sum is 0 and 0.0 / 0.0 gives NaN; every comparison with NaN is
        // false.
        return (float) (weighted / sum);
    }

    @Test
    public void anOptionPressedAndReleasedOffItIsNoLongerHighlighted() {
        RecyclerView list = (RecyclerView) view(R.id.rvParentOptions);
        // The row is created and bound by hand, so the test needs no RecyclerView layout pass.
        RecyclerView.ViewHolder row = activity.menuListAdapter.onCreateViewHolder(list, 0);
        activity.menuListAdapter.onBindViewHolder(row, 2);
        View name = row.itemView.findViewById(R.id.tvName);
        // A touch at (5, 5) lies inside the row; pressing down marks the name view as selected.
        touch(row.itemView, MotionEvent.ACTION_DOWN, 5);
        assertTrue(name.isSelected());
        // The finger slides off the row and lifts there: no click, and no highlight left.
        touch(row.itemView, MotionEvent.ACTION_MOVE, -500);
        touch(row.itemView, MotionEvent.ACTION_UP, -500);
        assertFalse(name.isSelected());
        // selectedOption keeps its starting value 0, which shows that lifting the finger outside
        // the row did not count as a click on option 2.
        assertEquals(0, activity.selectedOption);
    }

    private static void touch(View view, int action, float at) {
        long now = SystemClock.uptimeMillis();
        // The same value is used for x and y, so -500 places the pointer well outside the row's
        // bounds on both axes; meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, at, at, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the shared pool and is not used after this.
        event.recycle();
    }

    @Test
    public void redBackgroundShowsInTheSavedPicturesCorner() throws Exception {
        option(0);
        HSLColorPickerSeekBar hue = (HSLColorPickerSeekBar) view(R.id.hueColorPickerSeekBar);
        // Hue progress 0 with fromUser true picks the red end of the hue bar for the background.
        hue.onProgressChanged(hue, 0, true);
        File saved = save();
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The pixel at (2, 2) lies inside the background. The thresholds of 235 and 20 leave room
        // for JPEG rounding around pure red.
        int corner = picture.getPixel(2, 2);
        assertTrue(Color.red(corner) > 235);
        assertTrue(Color.green(corner) < 20);
        assertTrue(Color.blue(corner) < 20);
    }

    @Test
    public void largerShadowOffsetMovesTheShadowRight() {
        option(0);
        // The background and shadow colours are chosen through the colour adapter's listener, each
        // after its own option, before the baseline is measured.
        activity.getBgColorAdapter().listener.onColorSelected(1);
        option(1);
        activity.getBgColorAdapter().listener.onColorSelected(2);
        float before = darkCentreX();
        option(3);
        // A shadow X value of 30 must move the weighted dark centre by more than 30 pixels for the
        // assertion to pass.
        new DropShadowValueListener(activity).onProgress(30);
        idle();
        assertTrue(darkCentreX() > before + 30);
    }

    @Test
    public void frameStartsAtTheHighlightedOneToOne() {
        View frame = view(R.id.layoutImage);
        assertEquals(0, activity.ratioAdapter.selectedPosition);
        assertEquals(frame.getWidth(), frame.getHeight());
        assertTrue(frame.getWidth() > 0);
    }

    @Test
    public void ratioOneToOneGivesASquareFrame() {
        View frame = view(R.id.layoutImage);
        option(7);
        // Ratio 8 first makes the frame non-square, so the later return to 0 is a real change of
        // shape.
        activity.ratioAdapter.listener.onRatioSelected(8);
        idle();
        assertTrue(frame.getWidth() != frame.getHeight());
        activity.ratioAdapter.listener.onRatioSelected(0);
        idle();
        assertEquals(frame.getWidth(), frame.getHeight());
        assertTrue(frame.getWidth() > 0);
    }

    @Test
    public void portraitRatioOnAWideContainerGivesAPortraitFrame() {
        View container = view(R.id.layoutContainer);
        // The container is wider than tall on Robolectric's default screen, so a portrait ratio is
        // limited by the container's height.
        assertTrue(container.getWidth() > container.getHeight());
        option(7);
        activity.ratioAdapter.listener.onRatioSelected(7);
        idle();
        View frame = view(R.id.layoutImage);
        assertEquals(container.getHeight(), frame.getHeight());
        // Ratio 7 is expected to give 9:16: the full container height with a width of height * 9 /
        // 16, within 0.01.
        assertEquals(9f / 16f, frame.getWidth() / (float) frame.getHeight(), 0.01f);
    }

    @Test
    public void scaleOptionShrinksTheCard() {
        View image = view(R.id.ivFront);
        float before = image.getScaleX();
        option(6);
        new DropShadowValueListener(activity).onProgress(35);
        idle();
        // Worked case: with a starting scaleX of 1.0, value 35 gives 36 / 71, about 0.507.
        assertEquals(before * 36 / 71, image.getScaleX(), 0.001f);
        assertEquals(35, activity.scalePercent);
    }

    @Test
    public void blurAndRadiusOptionsStartAtTheScreensStartingValues() {
        RangeSeekBarView bar = (RangeSeekBarView) view(R.id.seekbarControl);
        option(2);
        // Each option's bar must open at the activity's current field value, not at some fixed
        // default.
        assertEquals(activity.shadowBlur, bar.getCurrentValue());
        option(5);
        assertEquals(activity.cornerRadius, bar.getCurrentValue());
    }

    @Test
    public void scaleOptionAfterAnOffsetStartsItsBarAtZero() {
        option(3);
        option(6);
        RangeSeekBarView bar = (RangeSeekBarView) view(R.id.seekbarControl);
        // Opening the scale option after the X offset option shows 70 on the shared bar;
        // setProgress(0) must then read back as 0.
        assertEquals(70, bar.getCurrentValue());
        bar.setProgress(0);
        assertEquals(0, bar.getCurrentValue());
    }

    @Test
    public void savingWritesAJpegAndOpensTheSavedScreenWithItsPath() throws Exception {
        view(R.id.ivSave).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SquareSavedActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("saved_path"));
        assertTrue(saved.getName().endsWith(".jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(2, in.read(head));
        }
        // Every JPEG file starts with the bytes FF D8, the start-of-image marker.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        // The save button must be visible again after the save finishes.
        assertEquals(View.VISIBLE, view(R.id.ivSave).getVisibility());
    }

    @Test
    public void failedSaveIsReported() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file where the app's picture folder should be: the picture cannot be written.
        assertTrue(new File(pictures, activity.getString(R.string.app_name)).createNewFile());
        // No saved screen is started, so save() returns null.
        assertNull(save());
        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.ivSave).getVisibility());
    }

    @Test
    public void backWithoutChangesLeaves() {
        // With nothing changed, back finishes the screen without a dialog.
        view(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterAChangeAsksAndConfirmingLeaves() {
        // Just opening option 2 counts as a change for the back check.
        option(2);
        view(R.id.ivBack).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        ((ExitDialog) dialog).listener.onExitConfirmed();
        assertTrue(activity.isFinishing());
    }
}
