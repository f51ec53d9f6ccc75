/*
 * Shows the bitmap it was built with in the activity's ivBG2 image view when run.
 * BackgroundResultCallback posts it to the UI thread because views may only be changed on that
 * thread.
 */
package app.editor;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;

public final class BackgroundBitmapSetter implements Runnable {
    public final SquareActivity activity;
    public final Bitmap bitmap;

    public BackgroundBitmapSetter(SquareActivity squareActivity, Bitmap bitmap) {
        this.activity = squareActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        SquareActivity squareActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        ((ImageView) squareActivity.findCachedView(R.id.ivBG2)).setImageBitmap(bitmap);
    }
}
