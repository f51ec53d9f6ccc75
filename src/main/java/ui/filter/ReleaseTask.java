/*
 * Runnable that releases the surface view's image handler and clears the field. Later tasks such
 * as IntensityUpdater therefore see it as released, and a second run does nothing.
 */
package ui.filter;

import android.util.Log;

import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.view.ImageGLSurfaceView;

public final class ReleaseTask implements Runnable {
    public final ImageGLSurfaceView surfaceView;

    public ReleaseTask(ImageGLSurfaceView imageGLSurfaceView) {
        this.surfaceView = imageGLSurfaceView;
    }

    public final void run() {
        Log.i("libCGE_java", "ImageGLSurfaceView release...");
        CGEImageHandler handler = surfaceView.p;
        if (handler != null) {
            handler.release();
            surfaceView.p = null;
        }
    }
}
