/*
 * Runnable, posted to the UI thread, that shows AppState.bitmap in both front views of a
 * SquareActivity: the GL view ivFront and the ImageView ivFront2.
 */
package app.editor;

import android.widget.ImageView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;

import org.wysaid.view.ImageGLSurfaceView;

import ui.effects.AppState;

public final class SquareImageUpdater implements Runnable {
    public final SquareActivity activity;

    public SquareImageUpdater(SquareActivity square2Activity) {
        this.activity = square2Activity;
    }

    @Override public final void run() {
        SquareActivity activity = this.activity;
        ImageGLSurfaceView imageGLSurfaceView = (ImageGLSurfaceView)activity.getCachedView(R.id.ivFront);
        // AppState.bitmap is read when run executes, not when the updater is created, so both
        // views show whatever bitmap is current at that moment.
        imageGLSurfaceView.setImageBitmap(AppState.bitmap);
        ImageView imageView = (ImageView)activity.getCachedView(R.id.ivFront2);
        imageView.setImageBitmap(AppState.bitmap);
    }
}
