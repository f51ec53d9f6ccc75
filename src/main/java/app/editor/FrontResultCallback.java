package app.editor;

import android.graphics.Bitmap;

import com.jalnero.squareplus.activity.SquareActivity;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Receives ivFront's rendered bitmap and hands it to FrontBitmapSetter on the UI thread.
 */
public final class FrontResultCallback implements ImageGLSurfaceView.h_2 {
    public final SquareActivity activity;

    public FrontResultCallback(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public final void a(Bitmap bitmap) {
        SquareActivity squareActivity = this.activity;
        squareActivity.runOnUiThread(new FrontBitmapSetter(squareActivity, bitmap));
    }
}
