/*
 * Shows a rendered bitmap in the ivFront2 view of a SquareActivity. It then sizes ivOverlay2 and
 * ivFront2 to the render viewport of the ivFront GL surface. It changes views, so it has to run on
 * the UI thread.
 */
package app.editor;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;

import org.wysaid.view.ImageGLSurfaceView;

public final class FrontBitmapSetter implements Runnable {
    public final SquareActivity activity;
    public final Bitmap bitmap;

    public FrontBitmapSetter(SquareActivity squareActivity, Bitmap bitmap) {
        this.activity = squareActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        SquareActivity squareActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        ((ImageView) squareActivity.findCachedView(R.id.ivFront2)).setImageBitmap(bitmap);
        // One LayoutParams object, taken from ivOverlay2, gets the viewport's c and d values as
        // width and height. It is then set on both image views, so the two always end up the same
        // size.
        ViewGroup.LayoutParams layoutParams = ((ImageView) squareActivity.findCachedView(R.id.ivOverlay2)).getLayoutParams();
        layoutParams.width = ((ImageGLSurfaceView) squareActivity.findCachedView(R.id.ivFront)).getRenderViewport().c;
        layoutParams.height = ((ImageGLSurfaceView) squareActivity.findCachedView(R.id.ivFront)).getRenderViewport().d;
        ((ImageView) squareActivity.findCachedView(R.id.ivOverlay2)).setLayoutParams(layoutParams);
        ((ImageView) squareActivity.findCachedView(R.id.ivFront2)).setLayoutParams(layoutParams);
    }
}
