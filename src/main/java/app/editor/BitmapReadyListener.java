/*
 * Receives a bitmap through the a callback and passes it to the activity's UI thread, where
 * SetBitmapTask stores it as sourceBitmap, so this path writes the field from the UI thread.
 */
package app.editor;

import android.graphics.Bitmap;

import com.jalnero.squareplus.activity.SquareActivity;

import org.wysaid.view.ImageGLSurfaceView;

public final class BitmapReadyListener implements ImageGLSurfaceView.h_2 {
    public final SquareActivity activity;

    public BitmapReadyListener(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public final void a(Bitmap bitmap) {
        SquareActivity squareActivity = this.activity;
        squareActivity.runOnUiThread(new SetBitmapTask(squareActivity, bitmap));
    }
}
