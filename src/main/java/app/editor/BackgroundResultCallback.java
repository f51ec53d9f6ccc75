/*
 * Receives a bitmap through ImageGLSurfaceView's h_2 callback and moves it to the UI thread in a
 * BackgroundBitmapSetter, which shows it in the activity's ivBG2 view.
 */
package app.editor;

import android.graphics.Bitmap;

import com.jalnero.squareplus.activity.SquareActivity;

import org.wysaid.view.ImageGLSurfaceView;

public final class BackgroundResultCallback implements ImageGLSurfaceView.h_2 {
    public final SquareActivity activity;

    public BackgroundResultCallback(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public final void a(Bitmap bitmap) {
        SquareActivity squareActivity = this.activity;
        // runOnUiThread runs the setter at once when already on the UI thread and otherwise queues
        // it.
        squareActivity.runOnUiThread(new BackgroundBitmapSetter(squareActivity, bitmap));
    }
}
