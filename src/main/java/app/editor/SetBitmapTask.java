/*
 * Stores a bitmap as the activity's sourceBitmap when run; BitmapReadyListener posts it to the UI
 * thread, and RenderBackgroundTask reads that field as its blur source.
 */
package app.editor;

import android.graphics.Bitmap;

import com.jalnero.squareplus.activity.SquareActivity;

public final class SetBitmapTask implements Runnable {
    public final SquareActivity activity;
    public final Bitmap bitmap;

    public SetBitmapTask(SquareActivity squareActivity, Bitmap bitmap) {
        this.activity = squareActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        SquareActivity squareActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        if (squareActivity.sourceBitmap != null) {
            squareActivity.sourceBitmap = null;
        }
        squareActivity.sourceBitmap = bitmap;
    }
}
