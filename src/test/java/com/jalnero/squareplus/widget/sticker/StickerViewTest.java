/*
 * Drives a StickerView with synthetic touches under Robolectric and checks, through the sticker's
 * mapped centre and corners, that a drag on the sticker selects and moves it, then that a drag
 * from its zoom handle scales it about its centre. The second gesture starts where the first left
 * the sticker.
 */
package com.jalnero.squareplus.widget.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import scaling.ScaleIconEvent;
import textstyle.TextProperties;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StickerViewTest {

    @Test
    public void dragMovesTheTouchedStickerAndTheZoomHandleScalesIt() {
        Context context = RuntimeEnvironment.getApplication();
        StickerView view = new StickerView(context);
        // Measuring and laying out at 1000 by 1000 gives the view real bounds, so touches at the
        // sticker's mapped coordinates land inside it.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
        StickerIcon zoom = new StickerIcon(null, 3, "ZOOM");
        zoom.actionHandler = new ScaleIconEvent();
        view.setIcons(Collections.singletonList(zoom));
        TextProperties properties = TextProperties.create();
        properties.text = "Hi";
        properties.width = 200;
        properties.height = 100;
        TextSticker sticker = new TextSticker(context, properties);
        view.addSticker(sticker);
        // With no handling sticker, the selection asserted below can only come from the down event
        // hitting the sticker.
        view.setHandlingSticker(null);

        // A drag that starts on the sticker selects it and moves it by the finger's offset.
        float[] center = sticker.getMappedCenter();
        touch(view, MotionEvent.ACTION_DOWN, center[0], center[1]);
        touch(view, MotionEvent.ACTION_MOVE, center[0] + 100, center[1] + 50);
        touch(view, MotionEvent.ACTION_UP, center[0] + 100, center[1] + 50);
        assertSame(sticker, view.getCurrentSticker());
        float[] moved = sticker.getMappedCenter();
        assertEquals(center[0] + 100, moved[0], 0.01f);
        assertEquals(center[1] + 50, moved[1], 0.01f);

        // Dragging the right-bottom handle twice as far from the centre doubles the size.
        float[] corners = sticker.getMappedCorners();
        // Mapped corners come as x,y pairs; the pair at indexes 6 and 7 is the handle corner, and
        // width is the span between the first two corners.
        float handleX = corners[6];
        float handleY = corners[7];
        float width = corners[2] - corners[0];
        touch(view, MotionEvent.ACTION_DOWN, handleX, handleY);
        // The target is the handle pushed out by its own offset from the centre: with centre
        // (600,550) and handle (700,600) it is (800,650), twice as far, so the width should double
        // while the centre stays put.
        touch(view, MotionEvent.ACTION_MOVE, 2 * handleX - moved[0], 2 * handleY - moved[1]);
        touch(view, MotionEvent.ACTION_UP, 2 * handleX - moved[0], 2 * handleY - moved[1]);
        float[] scaled = sticker.getMappedCorners();
        assertEquals(2 * width, scaled[2] - scaled[0], 0.01f);
        assertEquals(moved[0], sticker.getMappedCenter()[0], 0.01f);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the event is recycled once the view
        // has handled it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
