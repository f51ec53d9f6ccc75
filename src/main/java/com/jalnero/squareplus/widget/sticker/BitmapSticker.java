/*
 * Adapts a Bitmap to the sticker base class by reporting the bitmap's pixel size and drawing it at
 * the origin.
 */
package com.jalnero.squareplus.widget.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sticker.Sticker;

/** An image sticker: draws its bitmap at the bitmap's own size. */
public class BitmapSticker extends Sticker {
    public final Bitmap bitmap;
    /**
     * Filtering smooths the bitmap when the canvas it is drawn on is scaled or rotated.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BitmapSticker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
