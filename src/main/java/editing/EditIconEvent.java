package editing;

import android.view.MotionEvent;

import com.jalnero.squareplus.widget.sticker.StickerIconEvent;
import com.jalnero.squareplus.widget.sticker.StickerView;

/** Releasing this icon edits the current sticker the way a double tap on it does. */
public class EditIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.eventListener != null && stickerView.handlingSticker != null) {
            stickerView.eventListener.onStickerDoubleTapped(stickerView.handlingSticker);
        }
    }
}
