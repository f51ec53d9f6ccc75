package flipping;

import android.view.MotionEvent;

import com.jalnero.squareplus.widget.sticker.StickerIconEvent;
import com.jalnero.squareplus.widget.sticker.StickerView;

/** Releasing this icon mirrors the current sticker left to right. */
public class FlipIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
