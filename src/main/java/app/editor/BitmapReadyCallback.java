package app.editor;

import android.graphics.Bitmap;

import com.jalnero.squareplus.activity.Square2Activity;

import kotlin.jvm.internal.Intrinsics;
import org.wysaid.view.ImageGLSurfaceView;

/**
 * Forwards the finished bitmap to FrontImageUpdater on the UI thread. runOnUiThread runs it at
 * once if the callback is already on that thread.
 */
public final class BitmapReadyCallback implements ImageGLSurfaceView.h_2 {
    public final Square2Activity activity;
    
    public BitmapReadyCallback(Square2Activity instance) {
        this.activity = instance;
    }
    
    @Override public final void a(Bitmap bitmap) {
        Square2Activity activity = this.activity;
        int i = Square2Activity.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.runOnUiThread(new FrontImageUpdater(activity, bitmap));
    }
}
