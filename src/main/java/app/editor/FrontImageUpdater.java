/*
 * Runnable, posted to the UI thread, that puts a given bitmap into the ivFront2 image view of a
 * Square2Activity.
 */
package app.editor;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.Square2Activity;

public final class FrontImageUpdater implements Runnable {
    public final Square2Activity activity;
    public final Bitmap bitmap;
    
    public FrontImageUpdater(Square2Activity instance, Bitmap bitmap) {
        this.activity = instance;
        this.bitmap = bitmap;
    }
    
    @Override public final void run() {
        Square2Activity activity = this.activity;
        Bitmap bitmap = this.bitmap;
        ImageView imageView = (ImageView)activity.findViewCached(R.id.ivFront2);
        // The bitmap is captured when the object is built, so the image shown is the one passed
        // in, not one read later.
        imageView.setImageBitmap(bitmap);
    }
}
