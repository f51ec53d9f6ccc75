/*
 * On release, moves the handled sticker sideways by the distance between the view's centre and the
 * sticker's mapped centre, leaving its vertical position alone.
 */
package alignment;

import android.view.MotionEvent;

import com.jalnero.squareplus.widget.sticker.StickerIconEvent;
import com.jalnero.squareplus.widget.sticker.StickerView;

import sticker.Sticker;

/** Releasing this icon centres the current sticker horizontally on the canvas. */
public class AlignIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Sticker sticker = stickerView.handlingSticker;
        if (sticker != null) {
            // For example, width 1000 and mapped centre x 300 give a shift of 500 - 300 = 200.
            sticker.matrix.postTranslate(stickerView.getWidth() / 2.0f - sticker.getMappedCenter()[0], 0);
            stickerView.invalidate();
        }
    }
}
