/*
 * Draws a blurred rounded-rectangle shadow behind an inset child. Measuring sizes each child to
 * exactly the area inside the four shadow paddings, and layout puts it at the left and top
 * padding, so the child and the shadow rectangle share one centre. Each draw rebuilds the shadow
 * path from the fields and paints it before the children, so they cover it. The setters
 * invalidate, but the public corner and padding fields do not, so a write to them shows only at
 * the next measure or draw that something else triggers.
 */
package com.jalnero.squareplus.widget.cardview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The drop-shadow card. Its child is laid out inside the four shadow paddings; behind it the
 * card draws the child's rounded rectangle (the four corner radii) in the shadow colour, scaled
 * by {@link #setScale} about its centre, moved by dx/dy and blurred by the shadow radius.
 * The public fields are written directly by the callers, so drawing and layout read them.
 */
public class ShadowLayout extends FrameLayout {
    public float cornerRadiusTopLeft;
    public float cornerRadiusTopRight;
    public float cornerRadiusBottomRight;
    public float cornerRadiusBottomLeft;
    public int shadowPaddingLeft;
    public int shadowPaddingTop;
    public int shadowPaddingRight;
    public int shadowPaddingBottom;

    private int shadowColor = Color.BLACK;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private float scale = 1.0f;

    /**
     * The paint, path and rectangle are reused on every draw rather than allocated each frame.
     */
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shadowPath = new Path();
    private final RectF shadowRect = new RectF();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // A blur mask filter is drawn only by the software pipeline on older platforms.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(float radius) {
        shadowRadius = radius;
        invalidate();
    }

    public void setShadowDx(float dx) {
        shadowDx = dx;
        invalidate();
    }

    public void setShadowDy(float dy) {
        shadowDy = dy;
        invalidate();
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    public float getCornerRadiusTL() {
        return cornerRadiusTopLeft;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec's size for both EXACTLY and AT_MOST, so wrap_content
        // fills the space offered instead of hugging the child.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        // For 300 px wide with paddings 20 and 20 the child gets 260; max(0) keeps the size from
        // going negative when the paddings add up to more than the view.
        int childWidth = Math.max(0, getMeasuredWidth() - shadowPaddingLeft - shadowPaddingRight);
        int childHeight = Math.max(0, getMeasuredHeight() - shadowPaddingTop - shadowPaddingBottom);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(shadowPaddingLeft, shadowPaddingTop,
                    shadowPaddingLeft + child.getMeasuredWidth(), shadowPaddingTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Example: width 300, padding 20 left and 40 right, scale 0.9 gives centre 140 and
        // half-width 240 * 0.9 / 2 = 108, so the shadow spans 32 to 248 before dx is added;
        // scaling about the inner centre keeps it lined up with the child.
        float centerX = (shadowPaddingLeft + getWidth() - shadowPaddingRight) / 2.0f;
        float centerY = (shadowPaddingTop + getHeight() - shadowPaddingBottom) / 2.0f;
        float halfWidth = (getWidth() - shadowPaddingLeft - shadowPaddingRight) * scale / 2.0f;
        float halfHeight = (getHeight() - shadowPaddingTop - shadowPaddingBottom) * scale / 2.0f;
        shadowRect.set(centerX - halfWidth + shadowDx, centerY - halfHeight + shadowDy,
                centerX + halfWidth + shadowDx, centerY + halfHeight + shadowDy);
        // Eight values, an x and a y radius per corner, in the top-left, top-right, bottom-right,
        // bottom-left order addRoundRect reads; the radii shrink and grow with the scale.
        float[] radii = {
                cornerRadiusTopLeft * scale, cornerRadiusTopLeft * scale,
                cornerRadiusTopRight * scale, cornerRadiusTopRight * scale,
                cornerRadiusBottomRight * scale, cornerRadiusBottomRight * scale,
                cornerRadiusBottomLeft * scale, cornerRadiusBottomLeft * scale};
        // The reset keeps shapes from earlier draws out of the path.
        shadowPath.reset();
        shadowPath.addRoundRect(shadowRect, radii, Path.Direction.CW);
        shadowPaint.setColor(shadowColor);
        // A radius of zero or less removes the filter and gives a sharp-edged shadow; otherwise a
        // new filter is built on each draw.
        shadowPaint.setMaskFilter(shadowRadius > 0 ? new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL) : null);
        canvas.drawPath(shadowPath, shadowPaint);
        super.dispatchDraw(canvas);
    }
}
