package ui.filter;

import android.util.Log;

import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.view.ImageGLSurfaceView;

/**
 * Runnable that passes q, its index and its render flag to the surface view's image handler,
 * requesting a redraw when render is true. It then increments A while holding the lock on z. After
 * ReleaseTask has cleared the handler, a run only logs an error.
 */
public final class IntensityUpdater implements Runnable {

    public final ImageGLSurfaceView surfaceView;
    public final int index;
    public final boolean render;

    public IntensityUpdater(ImageGLSurfaceView surfaceView, int index, boolean render) {
        this.surfaceView = surfaceView;
        this.index = index;
        this.render = render;
    }

    public final void run() {
        CGEImageHandler handler = surfaceView.p;
        if (handler == null) {
            Log.e("libCGE_java", "set intensity after release!!");
        } else {
            handler.setFilterIntensityAtIndex(surfaceView.q, index, render);
            if (render) {
                surfaceView.requestRender();
            }
        }
        // A is incremented on both paths, including after release.
        synchronized (surfaceView.z) {
            surfaceView.A++;
        }
    }
}
