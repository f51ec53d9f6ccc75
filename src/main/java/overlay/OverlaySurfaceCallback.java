package overlay;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * When ivOverlay's surface is ready, gives it a transparent picture the size of the source (a
 * border of colour 0), which later border colours and rotations replace.
 */
public final class OverlaySurfaceCallback implements ImageGLSurfaceView.g_2 {
    public final SquareActivity activity;

    public OverlaySurfaceCallback(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public final void b() {
        this.activity.runOnUiThread(() -> ((ImageGLSurfaceView) this.activity.getCachedView(R.id.ivOverlay)).setImageBitmap(this.activity.createBorderBitmap(0)));
    }
}
