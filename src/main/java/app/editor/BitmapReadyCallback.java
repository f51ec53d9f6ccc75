/*
 * Receives a finished bitmap from the GL image view and hands it to the UI thread, where
 * FrontImageUpdater shows it in the ivFront2 image view.
 */
package app.editor;

import android.graphics.Bitmap;

import com.jalnero.squareplus.activity.Square2Activity;

import org.wysaid.view.ImageGLSurfaceView;

public final class BitmapReadyCallback implements ImageGLSurfaceView.h_2 {
    public final Square2Activity activity;
    
    public BitmapReadyCallback(Square2Activity instance) {
        this.activity = instance;
    }
    
    @Override public final void a(Bitmap bitmap) {
        Square2Activity activity = this.activity;
        // Views may only be changed on the UI thread, so the bitmap is not set here; a
        // FrontImageUpdater is posted through runOnUiThread instead.
        activity.runOnUiThread(new FrontImageUpdater(activity, bitmap));
    }
}
