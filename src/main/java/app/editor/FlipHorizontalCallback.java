/*
 * Receives a bitmap, mirrors it left to right and shows the copy in the activity's ivFront view;
 * SquareTabListener hands an instance to that view's b call.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;

import org.wysaid.view.ImageGLSurfaceView;

import kotlin.jvm.internal.Intrinsics;

public final class FlipHorizontalCallback implements ImageGLSurfaceView.h_2 {
    public final SquareActivity activity;

    public FlipHorizontalCallback(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public final void a(Bitmap bitmap) {
        ImageGLSurfaceView imageGLSurfaceView = (ImageGLSurfaceView) this.activity.findCachedView(R.id.ivFront);
        // A null bitmap throws here, before any matrix or bitmap work.
        Intrinsics.checkNotNull(bitmap);
        Matrix matrix = new Matrix();
        // preScale(-1, 1) negates only x; createBitmap with filtering on then builds a new bitmap
        // of the same width and height from the whole source.
        matrix.preScale(-1.0f, 1.0f);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(\n          \u2026       true\n            )");
        imageGLSurfaceView.setImageBitmap(createBitmap);
    }
}
