/*
 * Connects the scale icon to the sticker view: each move goes to the view's combined zoom and
 * rotate, and release reports the finished zoom.
 */
package scaling;

import android.view.MotionEvent;

import com.jalnero.squareplus.widget.sticker.StickerIconEvent;
import com.jalnero.squareplus.widget.sticker.StickerView;

/** Dragging this icon scales and turns the current sticker about its centre. */
public class ScaleIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // When there is no listener or no sticker being handled, release does nothing.
        if (stickerView.eventListener != null && stickerView.handlingSticker != null) {
            stickerView.eventListener.onStickerZoomFinished(stickerView.handlingSticker);
        }
    }
}
