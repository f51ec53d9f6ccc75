// Stand-in for the image cropper's crop view (com.theartofdev.edmodo.cropper, not served by a
// registry), with the grid and panorama members this app's copy adds. It shows the picture,
// keeps a crop window (centred and the largest for a fixed aspect ratio, or the whole picture when
// free; dragged inside to move, at a corner to resize), turns and flips the picture, and crops the
// window out of it. Grid columns x rows gives the ratio columns:rows and draws the grid lines.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    /** Rule-of-thirds lines inside a window that has no grid. */
    public enum Guidelines {
        OFF,
        ON
    }

    /** Told when an image set by URI has loaded. */
    public interface i_2 {
        void u();
    }

    /** Receives the result of {@link #getCroppedImageAsync()}. */
    public interface e_2 {
        void r(CropResult result);
    }

    /** A crop's outcome: bitmap {@code q}, uri {@code r} (when saved to one), error {@code s}. */
    public static class CropResult {
        public final Bitmap q;
        public final Uri r;
        public final Exception s;

        public CropResult(Bitmap bitmap, Uri uri, Exception error) {
            this.q = bitmap;
            this.r = uri;
            this.s = error;
        }
    }

    private static final int DRAG_NONE = -1;
    private static final int DRAG_MOVE = 4;

    /** Picture flipped left to right. */
    public boolean A;
    /** Picture flipped top to bottom. */
    public boolean B;
    public Bitmap bitmap;
    /** Quarter turns of the picture, in degrees (0, 90, 180, 270). */
    public int rotateDegrees;
    public boolean fixedAspectRatio;
    public int aspectX = 1;
    public int aspectY = 1;
    public int gridColumns;
    public int gridRows;
    public boolean panoramaEnable;
    public int panoramaCount;
    public Guidelines guidelines = Guidelines.ON;
    /** The crop window, in pixels of the picture as turned and flipped. */
    public final RectF window = new RectF();
    public i_2 onSetImageUriCompleteListener;
    public e_2 onCropImageCompleteListener;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix drawMatrix = new Matrix();
    private int drag = DRAG_NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnSetImageUriCompleteListener(i_2 listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(e_2 listener) {
        onCropImageCompleteListener = listener;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** A new picture starts unturned and unflipped. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotateDegrees = 0;
        A = false;
        B = false;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetWindow();
    }

    /** Fixes the window's ratio at x:y; with a grid on, the grid becomes x columns by y rows. */
    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        fixedAspectRatio = true;
        if (gridColumns > 0) {
            gridColumns = x;
            gridRows = y;
        }
        resetWindow();
    }

    /** Grid of columns x rows at the ratio columns:rows; no grid values (-1, -1) change nothing. */
    public void f(int columns, int rows) {
        if (columns > 0 && rows > 0) {
            gridColumns = columns;
            gridRows = rows;
            setAspectRatio(columns, rows);
        }
    }

    public void setPanoramaCount(int count) {
        panoramaCount = count;
        invalidate();
    }

    /** A panorama window is split into panoramaCount panels side by side. */
    public void setPanoramaEnable(boolean enable) {
        panoramaEnable = enable;
        invalidate();
    }

    /** Turns the picture by degrees (quarter turns) and puts the window back to its start. */
    public void e(int degrees) {
        rotateDegrees = ((rotateDegrees + degrees) % 360 + 360) % 360;
        resetWindow();
    }

    /** Applies the picture's flips (A, B) to the drawing; the window keeps its place. */
    public void a(int width, int height, boolean center, boolean animate) {
        invalidate();
    }

    /** The window cut from the picture as turned and flipped, or null without a picture. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        orientation().invert(inverse);
        RectF source = new RectF(window);
        inverse.mapRect(source);
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int right = Math.min(bitmap.getWidth(), Math.round(source.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(source.bottom));
        Matrix turn = new Matrix();
        turn.postRotate(rotateDegrees);
        turn.postScale(A ? -1.0f : 1.0f, B ? -1.0f : 1.0f);
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top, turn, true);
    }

    /** Crops after the current event and hands the result to the crop-complete listener. */
    public void getCroppedImageAsync() {
        post(new Runnable() {
            @Override
            public void run() {
                Bitmap cropped = getCroppedImage();
                CropResult result = cropped != null ? new CropResult(cropped, null, null)
                        : new CropResult(null, null, new IllegalStateException("No image to crop"));
                if (onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.r(result);
                }
            }
        });
    }

    /** Maps the bitmap onto the picture as turned and flipped, with its corner at 0,0. */
    private Matrix orientation() {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegrees);
        matrix.postScale(A ? -1.0f : 1.0f, B ? -1.0f : 1.0f);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        matrix.postTranslate(-bounds.left, -bounds.top);
        return matrix;
    }

    private float pictureWidth() {
        return rotateDegrees % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
    }

    private float pictureHeight() {
        return rotateDegrees % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
    }

    private float displayScale() {
        return Math.min(getWidth() / pictureWidth(), getHeight() / pictureHeight());
    }

    private void resetWindow() {
        if (bitmap == null) {
            window.setEmpty();
        } else {
            float pw = pictureWidth();
            float ph = pictureHeight();
            float w = pw;
            float h = ph;
            if (fixedAspectRatio) {
                float ratio = (float) aspectX / aspectY;
                if (pw / ph > ratio) {
                    w = ph * ratio;
                } else {
                    h = pw / ratio;
                }
            }
            window.set((pw - w) / 2, (ph - h) / 2, (pw + w) / 2, (ph + h) / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = displayScale();
        float ox = (getWidth() - pictureWidth() * scale) / 2;
        float oy = (getHeight() - pictureHeight() * scale) / 2;
        drawMatrix.set(orientation());
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(ox, oy);
        canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);

        float left = ox + window.left * scale;
        float top = oy + window.top * scale;
        float right = ox + window.right * scale;
        float bottom = oy + window.bottom * scale;
        float pictureRight = ox + pictureWidth() * scale;
        float pictureBottom = oy + pictureHeight() * scale;
        canvas.drawRect(ox, oy, pictureRight, top, dimPaint);
        canvas.drawRect(ox, bottom, pictureRight, pictureBottom, dimPaint);
        canvas.drawRect(ox, top, left, bottom, dimPaint);
        canvas.drawRect(right, top, pictureRight, bottom, dimPaint);
        canvas.drawRect(left, top, right, bottom, linePaint);

        int columns = panoramaEnable ? panoramaCount : gridColumns;
        int rows = panoramaEnable ? 1 : gridRows;
        if (columns <= 0 && guidelines == Guidelines.ON) {
            columns = 3;
            rows = 3;
        }
        for (int i = 1; i < columns; i++) {
            float x = left + (right - left) * i / columns;
            canvas.drawLine(x, top, x, bottom, linePaint);
        }
        for (int i = 1; i < rows; i++) {
            float y = top + (bottom - top) * i / rows;
            canvas.drawLine(left, y, right, y, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float scale = displayScale();
        float x = (event.getX() - (getWidth() - pictureWidth() * scale) / 2) / scale;
        float y = (event.getY() - (getHeight() - pictureHeight() * scale) / 2) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = 24 * getResources().getDisplayMetrics().density / scale;
                drag = DRAG_NONE;
                float[][] corners = {{window.left, window.top}, {window.right, window.top},
                        {window.left, window.bottom}, {window.right, window.bottom}};
                for (int i = 0; i < corners.length && drag == DRAG_NONE; i++) {
                    if (Math.abs(x - corners[i][0]) <= reach && Math.abs(y - corners[i][1]) <= reach) {
                        drag = i;
                    }
                }
                if (drag == DRAG_NONE && window.contains(x, y)) {
                    drag = DRAG_MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_MOVE) {
                    float dx = Math.max(-window.left, Math.min(x - lastX, pictureWidth() - window.right));
                    float dy = Math.max(-window.top, Math.min(y - lastY, pictureHeight() - window.bottom));
                    window.offset(dx, dy);
                } else if (drag != DRAG_NONE) {
                    resize(drag, x, y, 48 * getResources().getDisplayMetrics().density / scale);
                }
                invalidate();
                break;
            default:
                drag = DRAG_NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return drag != DRAG_NONE || event.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    /** Moves one corner (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom) to x, y. */
    private void resize(int corner, float x, float y, float min) {
        boolean right = corner == 1 || corner == 3;
        boolean bottom = corner >= 2;
        float ax = right ? window.left : window.right;
        float ay = bottom ? window.top : window.bottom;
        float w = Math.min(Math.max(right ? x - ax : ax - x, min), right ? pictureWidth() - ax : ax);
        float h = Math.min(Math.max(bottom ? y - ay : ay - y, min), bottom ? pictureHeight() - ay : ay);
        if (fixedAspectRatio) {
            float ratio = (float) aspectX / aspectY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        window.set(right ? ax : ax - w, bottom ? ay : ay - h, right ? ax + w : ax, bottom ? ay + h : ay);
    }
}
