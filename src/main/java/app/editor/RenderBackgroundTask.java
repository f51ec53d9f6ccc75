/*
 * Rebuilds the blurred background. It blurs the activity's sourceBitmap with a strength taken from
 * the seek bar, rotates the result, and sets that one bitmap on both ivBG and ivBG2.
 */
package app.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;

import org.wysaid.view.ImageGLSurfaceView;

import kotlin.jvm.internal.Intrinsics;
import ui.effects.BitmapUtils;

public final class RenderBackgroundTask implements Runnable {
    public final SquareActivity activity;

    public RenderBackgroundTask(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public final void run() {
        SquareActivity squareActivity = this.activity;
        Activity activity = squareActivity.getActivity();
        Bitmap sourceBitmap = squareActivity.sourceBitmap;
        Intrinsics.checkNotNull(sourceBitmap);
        // The radius is a quarter of the seek bar value, so a value of 100 blurs with 25;
        // sourceBitmap must already be set, or the check above throws.
        Bitmap blur = BitmapUtils.helper.blur(activity, sourceBitmap, ((RangeSeekBarView) squareActivity.getCachedView(R.id.seekbarControl)).getCurrentValue() / 4);
        Intrinsics.checkNotNull(blur);
        Bitmap rotate = BitmapUtils.helper.rotate(blur);
        ((ImageGLSurfaceView) squareActivity.getCachedView(R.id.ivBG)).setImageBitmap(rotate);
        ((ImageView) squareActivity.getCachedView(R.id.ivBG2)).setImageBitmap(rotate);
    }
}
