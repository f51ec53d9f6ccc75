package com.jalnero.squareplus.widget.sticker;

import android.graphics.drawable.Drawable;

/**
 * A handle drawn at one corner of the current sticker (gravity 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom); touching it runs its action handler.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int gravity;
    public final String name;
    public StickerIconEvent actionHandler;

    public StickerIcon(Drawable drawable, int gravity, String name) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.name = name;
    }
}
