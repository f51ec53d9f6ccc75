// Stand-in for the CGE filter library's GL image view (org.wysaid, not served by a registry), with
// the rotate and spacing members this app's copy adds. A plain View: it draws the bitmap it holds
// (fitted or filling, turned by the rotation, shrunk by the spacing), records the filter rule and
// intensity and draws no filter. Queued events run at once; the surface-created callback runs after
// the view is attached and after onResume; result callbacks get the held bitmap (turned by the
// rotation, if it is turned).
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.wysaid.nativePort.CGEImageHandler;

import ui.filter.IntensityUpdater;

public class ImageGLSurfaceView extends View {

    /** How the picture is scaled into the view. */
    public enum DisplayMode {
        DISPLAY_ASPECT_FILL,
        DISPLAY_ASPECT_FIT
    }

    /** Called when the view's surface is ready (surface created). */
    public interface g_2 {
        void b();
    }

    /** Receives the view's result bitmap. */
    public interface h_2 {
        void a(Bitmap bitmap);
    }

    /** Where the picture is drawn: x {@code a}, y {@code b}, width {@code c}, height {@code d}. */
    public static final class Viewport {
        public int a;
        public int b;
        public int c;
        public int d;
    }

    /** Stands for the surface holder; a plain view has one pixel format, so the format is kept only. */
    public static final class Holder {
        public int format;

        public void setFormat(int format) {
            this.format = format;
        }
    }

    /** The filter handler; null after release until the surface is created again. */
    public CGEImageHandler p;
    /** Filter intensity. */
    public float q = 1.0f;
    /** Lock around {@link #A}. */
    public final Object z = new Object();
    /** Count of intensity updates that have run. */
    public int A;

    public Bitmap bitmap;
    public String filterConfig;
    public DisplayMode displayMode = DisplayMode.DISPLAY_ASPECT_FIT;
    public float rotateDegrees;
    public float spacing;
    public g_2 surfaceCreatedCallback;
    private final Holder holder = new Holder();
    private final Matrix drawMatrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private final Runnable surfaceCreated = new Runnable() {
        @Override
        public void run() {
            if (p == null) {
                p = new CGEImageHandler();
            }
            if (surfaceCreatedCallback != null) {
                surfaceCreatedCallback.b();
            }
        }
    };

    public ImageGLSurfaceView(Context context) {
        super(context);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Holder getHolder() {
        return holder;
    }

    /** No separate surface: the view draws in its parent's order. */
    public void setZOrderOnTop(boolean onTop) {
    }

    /** No separate surface: the view draws in its parent's order. */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        postInvalidate();
    }

    public void setSurfaceCreatedCallback(g_2 callback) {
        surfaceCreatedCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(surfaceCreated);
    }

    public void onPause() {
    }

    /** The surface is made anew on resume, so the surface-created callback runs again. */
    public void onResume() {
        post(surfaceCreated);
    }

    public void queueEvent(Runnable event) {
        event.run();
    }

    public void requestRender() {
        postInvalidate();
    }

    /** A new picture starts unturned. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotateDegrees = 0.0f;
        postInvalidate();
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
        requestRender();
    }

    public void setFilterIntensity(float intensity) {
        q = intensity;
        requestRender();
    }

    /** Sets the intensity of one step of the filter rule. */
    public void setFilterIntensityForIndex(float intensity, int index, boolean shouldProcess) {
        q = intensity;
        queueEvent(new IntensityUpdater(this, index, shouldProcess));
    }

    /** Turns the picture by {@code degrees} more. */
    public void setRotate(float degrees) {
        rotateDegrees += degrees;
        postInvalidate();
    }

    public float getRotate() {
        return rotateDegrees;
    }

    /** Spacing 0..100 around the picture: at 100 it is drawn at half its fitted size. */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        postInvalidate();
    }

    /** Hands the callback the held bitmap, turned by the rotation if it is turned. */
    public void b(h_2 callback) {
        Bitmap result = bitmap;
        if (result != null && rotateDegrees % 360.0f != 0.0f) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateDegrees);
            result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
        }
        callback.a(result);
    }

    public Viewport getRenderViewport() {
        Viewport viewport = new Viewport();
        if (bitmap == null) {
            return viewport;
        }
        float scale = layoutScale();
        boolean quarterTurn = Math.abs(rotateDegrees % 180.0f) == 90.0f;
        viewport.c = Math.round((quarterTurn ? bitmap.getHeight() : bitmap.getWidth()) * scale);
        viewport.d = Math.round((quarterTurn ? bitmap.getWidth() : bitmap.getHeight()) * scale);
        viewport.a = (getWidth() - viewport.c) / 2;
        viewport.b = (getHeight() - viewport.d) / 2;
        return viewport;
    }

    private float layoutScale() {
        boolean quarterTurn = Math.abs(rotateDegrees % 180.0f) == 90.0f;
        float w = quarterTurn ? bitmap.getHeight() : bitmap.getWidth();
        float h = quarterTurn ? bitmap.getWidth() : bitmap.getHeight();
        float sx = getWidth() / w;
        float sy = getHeight() / h;
        float scale = displayMode == DisplayMode.DISPLAY_ASPECT_FILL ? Math.max(sx, sy) : Math.min(sx, sy);
        return scale * (1.0f - spacing / 200.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        float scale = layoutScale();
        drawMatrix.reset();
        drawMatrix.postTranslate(-bitmap.getWidth() / 2.0f, -bitmap.getHeight() / 2.0f);
        drawMatrix.postRotate(rotateDegrees);
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(getWidth() / 2.0f, getHeight() / 2.0f);
        canvas.drawBitmap(bitmap, drawMatrix, paint);
    }
}
