package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One item on the sticker canvas: its content is {@link #getWidth()} x {@link #getHeight()},
 * placed on the canvas by {@link #matrix} (move, scale, rotate) and mirrored inside its bounds by
 * the flip flags.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean flippedHorizontally;
    public boolean flippedVertically;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the content in its own coordinates, 0,0 to width,height. */
    protected abstract void drawContent(Canvas canvas);

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1, getWidth() / 2.0f, getHeight() / 2.0f);
        drawContent(canvas);
        canvas.restore();
    }

    /** The four corners on the canvas: left-top, right-top, left-bottom, right-bottom (x, y pairs). */
    public float[] getMappedCorners() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public float[] getMappedCenter() {
        float[] point = {getWidth() / 2.0f, getHeight() / 2.0f};
        matrix.mapPoints(point);
        return point;
    }

    /** Whether the canvas point x, y lies on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
