package com.jalnero.squareplus.widget.sticker;

import android.view.MotionEvent;

/** Removes the current sticker when its icon is released. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
