package app.editor;

import android.graphics.Bitmap;

import app.colorpicker.StickerAdapter;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.Square2Activity;
import com.jalnero.squareplus.widget.sticker.BitmapSticker;
import com.jalnero.squareplus.widget.sticker.StickerView;

/**
 * Puts the sticker image tapped in the sticker pager on the canvas. An image that could not be
 * read (null) adds nothing.
 */
public final class StickerPagerListener implements StickerAdapter.OnStickerClickListener {
    public final Square2Activity activity;

    public StickerPagerListener(Square2Activity square2Activity) {
        this.activity = square2Activity;
    }

    @Override
    public void onStickerClick(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ((StickerView) this.activity.findCachedView(R.id.stickerView)).addSticker(new BitmapSticker(bitmap));
        this.activity.edited = true;
    }
}
