/*
 * Robolectric tests for the second editor, which layers text stickers, picture stickers and
 * overlays on the captured frame and saves it as a JPEG. setUp puts a 100x100 green picture in
 * AppState.square2Bitmap and opens the activity with a 300x300 frame. Helpers act as the user
 * would. addText runs a real AddTextActivity and sends its result back, touch feeds events to the
 * StickerView, and save taps save and returns the file passed to SquareSavedActivity. Text tests
 * check the StickerView's sticker list and TextSticker fields. Save tests decode the written file.
 */
package com.jalnero.squareplus.square2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.AddTextActivity;
import com.jalnero.squareplus.activity.Square2Activity;
import com.jalnero.squareplus.activity.SquareSavedActivity;
import com.jalnero.squareplus.widget.sticker.BitmapSticker;
import com.jalnero.squareplus.widget.sticker.StickerView;
import com.jalnero.squareplus.widget.sticker.TextSticker;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.colorpicker.ColorListAdapter;
import dialog.ExitDialog;
import ui.effects.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Square2ActivityTest {
    private Square2Activity activity;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(r6.InitProvider.class);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        AppState.square2Bitmap = picture;
        // frameWidth and frameHeight are the extras SquareActivity sends with the on-screen frame
        // size.
        Intent intent = new Intent().putExtra("frameWidth", 300).putExtra("frameHeight", 300);
        activity = Robolectric.buildActivity(Square2Activity.class, intent).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    private static void idle() {
        // Runs the main looper 600 ms ahead, enough for the editor's delayed and posted work in
        // these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private StickerView stickerView() {
        return (StickerView) view(R.id.stickerView);
    }

    /** Types the text on the add-text screen the editor opens, taps Done and hands its result back. */
    private void addText(String text) {
        // Parent item 1 starts AddTextActivity for a result with request code 111.
        activity.getParentListAdapter().listener.onItemClick(1);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddTextActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(111, request.requestCode);
        // The add-text screen is built from the very intent the editor sent, so any extras it
        // carries reach it.
        AddTextActivity addText = Robolectric.buildActivity(AddTextActivity.class, request.intent).setup().get();
        ((EditText) addText.findViewById(R.id.etSticker)).setText(text);
        idle();
        addText.findViewById(R.id.ivDone).performClick();
        assertTrue(addText.isFinishing());
        // The editor receives exactly the result code and data that the finished add-text screen
        // set.
        shadowOf(activity).receiveResult(request.intent, shadowOf(addText).getResultCode(), shadowOf(addText).getResultIntent());
        idle();
    }

    private TextSticker onlyTextSticker() {
        // Each text test expects just one sticker, so a duplicate add also fails here.
        assertEquals(1, stickerView().stickers.size());
        return (TextSticker) stickerView().stickers.get(0);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same clock value; a single pointer is at (x, y) with no
        // meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        stickerView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps save and returns the saved file the next screen is opened with. */
    private File save() {
        view(R.id.ivSave).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SquareSavedActivity.class.getName(), next.getComponent().getClassName());
        return new File(next.getStringExtra("saved_path"));
    }

    private static Bitmap decode(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void addedTextBecomesOneTextStickerOnTheCanvas() {
        addText("Hi");

        TextSticker sticker = onlyTextSticker();
        assertEquals("Hi", sticker.text);
        assertTrue(sticker.getWidth() > 0 && sticker.getHeight() > 0);
        // A newly added text becomes the selected sticker and opens the text tools panel.
        assertTrue(sticker == stickerView().getCurrentSticker());
        assertEquals(View.VISIBLE, view(R.id.layoutTxtStickerTools).getVisibility());
    }

    @Test
    public void upperCaseTurnsTheTextUpAndNoneRestoresIt() {
        addText("Hi");

        view(R.id.ivTxtUppercase).performClick();
        assertEquals("HI", onlyTextSticker().text);
        // Cap-none restores the typed text, so the original is kept and not replaced by the
        // upper-cased form.
        view(R.id.ivTxtCapNone).performClick();
        assertEquals("Hi", onlyTextSticker().text);
    }

    @Test
    public void colourChoiceRecoloursTheText() {
        addText("Hi");
        RecyclerView list = (RecyclerView) view(R.id.rvTxtColor);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The test binds row 2 itself instead of waiting for layout, then taps its colour view.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 2);

        holder.itemView.findViewById(R.id.ivColor).performClick();

        int red = Color.parseColor(activity.getColorList().get(2));
        // The colour goes both onto the paint used for drawing and into the sticker's stored
        // properties.
        assertEquals(red, onlyTextSticker().paint.getColor());
        assertEquals(red, onlyTextSticker().properties.textColor);
    }

    @Test
    public void textBackgroundListOffersNoneAndEveryColourAndMovesTheSelection() {
        addText("Hi");
        ColorListAdapter adapter = activity.getTextBGColorListAdapter();
        RecyclerView list = (RecyclerView) view(R.id.rvSTKBGColor);
        // Row 0 is None, so the last colour sits at colorList.size().
        assertEquals(activity.getColorList().size() + 1, adapter.getItemCount());
        ColorListAdapter.ColorViewHolder none = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(none, 0);
        // Tapping None selects it; binding again shows the selected look, an app_black label.
        none.itemView.findViewById(R.id.ivColor).performClick();
        adapter.onBindViewHolder(none, 0);
        TextView noneText = none.itemView.findViewById(R.id.tvNone);
        assertEquals(activity.getColor(R.color.app_black), noneText.getCurrentTextColor());

        ColorListAdapter.ColorViewHolder last = adapter.onCreateViewHolder(list, 0);
        // Row r holds colour r-1, so the last row, getItemCount()-1, is colour size-1.
        adapter.onBindViewHolder(last, adapter.getItemCount() - 1);
        last.itemView.findViewById(R.id.ivColor).performClick();
        List<String> colours = activity.getColorList();
        assertEquals(Color.parseColor(colours.get(colours.size() - 1)), onlyTextSticker().properties.backgroundColor);
        // None, rebound as unselected, loses its selected look.
        adapter.onBindViewHolder(none, 0);
        assertEquals(activity.getColor(R.color.semi_gray), noneText.getCurrentTextColor());
    }

    @Test
    public void fontChoiceSetsTheTextsTypeface() {
        addText("Hi");
        RecyclerView list = (RecyclerView) view(R.id.rvFonts);
        RecyclerView.Adapter adapter = list.getAdapter();
        // View type 1 and position 1 are bound together, so the row holds a real font entry.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 1);
        adapter.onBindViewHolder(holder, 1);

        holder.itemView.performClick();

        assertTrue(onlyTextSticker().properties.fontPath.startsWith("fonts/"));
        // The chosen font is loaded from assets under fonts/ and replaces the default typeface on
        // the paint.
        assertNotEquals(android.graphics.Typeface.DEFAULT, onlyTextSticker().paint.getTypeface());
    }

    @Test
    public void draggingTheTextMovesItsBounds() {
        addText("Hello there");
        // Long text gives a sticker big enough that the touch lands on its body, not on a corner
        // icon.
        float[] before = onlyTextSticker().getMappedCenter();

        touch(MotionEvent.ACTION_DOWN, before[0], before[1]);
        touch(MotionEvent.ACTION_MOVE, before[0] + 40, before[1] + 25);
        touch(MotionEvent.ACTION_UP, before[0] + 40, before[1] + 25);

        float[] after = onlyTextSticker().getMappedCenter();
        // A drag of (+40, +25) moves the centre by the same amount, within half a pixel.
        assertEquals(before[0] + 40, after[0], 0.5f);
        assertEquals(before[1] + 25, after[1], 0.5f);
    }

    @Test
    public void deleteIconRemovesTheText() {
        addText("Hello there");
        TextSticker sticker = onlyTextSticker();
        // Wide enough that the delete icon at the top left corner is the only icon there.
        assertTrue(sticker.getWidth() + "x" + sticker.getHeight(), sticker.getWidth() > 40);
        // corners[0] and corners[1] are the mapped x and y of the top-left corner, where the
        // delete icon sits.
        float[] corners = sticker.getMappedCorners();

        touch(MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        touch(MotionEvent.ACTION_UP, corners[0], corners[1]);

        assertTrue(stickerView().stickers.isEmpty());
        // Deleting the selected sticker also clears the current-sticker selection.
        assertEquals(null, stickerView().getCurrentSticker());
    }

    @Test
    public void emptyTextFromTheAddTextScreenAddsNoSticker() {
        addText("");

        assertTrue(stickerView().stickers.isEmpty());
    }

    @Test
    public void stickerFromThePagerIsPlacedOnTheCanvas() {
        // Parent item 4 shows the sticker pager; page 0's first item is tapped after layout.
        activity.getParentListAdapter().listener.onItemClick(4);
        idle();
        ViewPager pager = (ViewPager) view(R.id.stickerPager);
        RecyclerView page = pager.getChildAt(0).findViewById(R.id.rv);
        page.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(1, stickerView().stickers.size());
        assertTrue(stickerView().stickers.get(0) instanceof BitmapSticker);
    }

    @Test
    public void savingWritesAJpegAndOpensTheSavedScreenWithItsPath() throws Exception {
        File saved = save();

        assertTrue(saved.isFile());
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // Every JPEG starts with the bytes FF D8.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(AppState.baseWidth, picture.getWidth());
        int centre = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // The green test picture should show at the centre, so the frame content is written and
        // not just the background.
        assertTrue(Color.green(centre) > 200 && Color.red(centre) < 50);
        // The save button is shown again after saving.
        assertEquals(View.VISIBLE, view(R.id.ivSave).getVisibility());
    }

    @Test
    public void failedSaveIsReported() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file where the app's picture folder should be: the picture cannot be written.
        assertTrue(new File(pictures, activity.getString(R.string.app_name)).createNewFile());
        view(R.id.ivSave).performClick();
        idle();
        // A failed save opens no saved screen and leaves the save button visible.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.ivSave).getVisibility());
    }

    @Test
    public void overlayAtHalfOpacityChangesTheSavedPicture() throws Exception {
        // The same point (540, 540) is read from both saves, so the only difference is the
        // overlay.
        int plainCentre = decode(save()).getPixel(540, 540);

        activity.getParentListAdapter().listener.onItemClick(3);
        RecyclerView list = (RecyclerView) view(R.id.rvOverlay);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        // Row 1 of the overlay list is bound and tapped to pick an overlay.
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        SeekBar intensity = (SeekBar) view(R.id.seekbarFilterIntensity);
        intensity.setProgress(50);
        // The listener is called by hand with fromUser true, as a drag on the bar would call it.
        shadowOf(intensity).getOnSeekBarChangeListener().onProgressChanged(intensity, 50, true);
        idle();
        File withOverlay = save();

        int overlayCentre = decode(withOverlay).getPixel(540, 540);
        assertNotEquals(plainCentre, overlayCentre);
        // A quarter-strength overlay (50 of the bar is alpha 63) leaves the picture's green showing.
        assertTrue(Color.green(overlayCentre) > 100);
    }

    @Test
    public void backAfterAChangeShowsTheExitDialog() {
        activity.getParentListAdapter().listener.onItemClick(2);
        activity.onBackPressed();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
