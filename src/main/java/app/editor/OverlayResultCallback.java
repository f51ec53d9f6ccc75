/*
 * Bridges a GL render result back to an ordinary ImageView: a wraps the view update in a lambda
 * for runOnUiThread, which runs it at once on the UI thread and posts it otherwise.
 */
package app.editor;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Receives ivOverlay's rendered bitmap and shows it in ivOverlay2 on the UI thread.
 */
public final class OverlayResultCallback implements ImageGLSurfaceView.h_2 {
    public final SquareActivity activity;

    public OverlayResultCallback(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public final void a(Bitmap bitmap) {
        SquareActivity squareActivity = this.activity;
        // The lambda captures this bitmap and activity, so a posted update later sets exactly the
        // bitmap passed to this call.
        squareActivity.runOnUiThread(() -> ((ImageView) squareActivity.getCachedView(R.id.ivOverlay2)).setImageBitmap(bitmap));
    }
}
