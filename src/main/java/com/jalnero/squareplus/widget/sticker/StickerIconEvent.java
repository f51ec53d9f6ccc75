package com.jalnero.squareplus.widget.sticker;

import android.view.MotionEvent;

/** What a corner icon does while it is dragged and when it is released. */
public interface StickerIconEvent {
    default void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    void onActionUp(StickerView stickerView, MotionEvent event);
}
