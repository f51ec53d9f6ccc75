/*
 * Keeps an ordered list of stickers, draws them over the child views and turns touches into
 * changes to the selected sticker's matrix. A down event picks the mode: a hit on a corner icon of
 * the selected sticker hands the gesture to that icon's handler, and a hit on a sticker starts a
 * drag. A second finger then switches to zoom. Drag and zoom moves rebuild the matrix from the one
 * saved when the gesture began, so changes do not pile up rounding. Icon handlers reach back into
 * this view through its public methods, which act on the shared selection.
 */
package com.jalnero.squareplus.widget.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import sticker.Sticker;

/**
 * The sticker canvas. A touch on a sticker selects it (the handling sticker) and drags it, two
 * fingers scale and rotate it, a tap reports a click and a second quick tap a double tap. The
 * selected sticker gets a border and the corner icons, whose handlers delete, zoom and rotate,
 * flip, edit or align it. A touch on a blank area clears the selection.
 */
public class StickerView extends FrameLayout {
    /**
     * The gesture kinds; mode returns to MODE_NONE at every down, pointer-up and up.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_ICON = 3;

    /**
     * List order is drawing order: later stickers are drawn on top and are found first by the hit
     * test.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    public Sticker handlingSticker;
    /**
     * The value handlingSticker had before the last setHandlingSticker call, even when that call
     * set the same sticker or null.
     */
    public Sticker lastHandlingSticker;
    public boolean locked;
    public boolean showBorder;
    public OnStickerEventListener eventListener;

    private final List<StickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;

    /**
     * downMatrix is the sticker's matrix when the gesture began; moveMatrix is scratch space
     * rebuilt from it on each move.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    private int mode = MODE_NONE;
    private StickerIcon currentIcon;
    private float downX;
    private float downY;
    /**
     * The pivot for zoom and rotate: the midpoint of two fingers, or the sticker's centre for an
     * icon drag.
     */
    private float midX;
    private float midY;
    private float oldDistance;
    private float oldRotation;
    private long lastClickTime;
    private Sticker lastClickedSticker;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2 the icons have a 28 px radius: each is drawn in a 56 px square and
        // hit-tested within 28 px of its corner.
        iconRadius = 14 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(1.5f * density);
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void setHandlingSticker(Sticker sticker) {
        lastHandlingSticker = handlingSticker;
        handlingSticker = sticker;
        invalidate();
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** Adds the sticker centred on the canvas (shrunk to fit when larger) and selects it. */
    public void addSticker(Sticker sticker) {
        // Example: canvas 1000x800, sticker 2000x400. The scale is min(1, 0.5, 2) = 0.5; the
        // translate puts the sticker at -500,200, and scaling by 0.5 about 500,400 maps it to
        // 0..1000 across and 300..500 down, centred and fitting. Stickers are never enlarged, and
        // before layout (zero width or height) the matrix is left as it was.
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0 && sticker.getWidth() > 0 && sticker.getHeight() > 0) {
            float scale = Math.min(1.0f, Math.min((float) width / sticker.getWidth(), (float) height / sticker.getHeight()));
            sticker.matrix.setTranslate((width - sticker.getWidth()) / 2.0f, (height - sticker.getHeight()) / 2.0f);
            sticker.matrix.postScale(scale, scale, width / 2.0f, height / 2.0f);
        }
        stickers.add(sticker);
        setHandlingSticker(sticker);
        if (eventListener != null) {
            eventListener.onStickerAdded(sticker);
        }
    }

    public void removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (sticker == null) {
            return;
        }
        // Clearing the selection after removal records the removed sticker as lastHandlingSticker.
        stickers.remove(sticker);
        setHandlingSticker(null);
        if (eventListener != null) {
            eventListener.onStickerDeleted(sticker);
        }
    }

    public void flipCurrentSticker() {
        if (handlingSticker == null) {
            return;
        }
        handlingSticker.flippedHorizontally = !handlingSticker.flippedHorizontally;
        invalidate();
        if (eventListener != null) {
            eventListener.onStickerFlipped(handlingSticker);
        }
    }

    /** Scales and turns the current sticker about its centre by the icon drag of this event. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        // Uses the pivot, distance and angle that startGesture saved at the icon's down event, so
        // it relies on that event having come first.
        transform(distance(midX, midY, event.getX(), event.getY()), rotation(midX, midY, event.getX(), event.getY()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, touches go to the frame layout's own handling and no sticker changes.
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_NONE;
                downX = x;
                downY = y;
                if (eventListener != null) {
                    eventListener.onTouchDown();
                }
                // Icons are tested before stickers, so a handle lying over another sticker still
                // wins.
                currentIcon = findIcon(x, y);
                if (currentIcon != null) {
                    mode = MODE_ICON;
                    // findIcon returns an icon only when a sticker is selected, so handlingSticker
                    // is non-null here.
                    float[] center = handlingSticker.getMappedCenter();
                    startGesture(center[0], center[1], x, y);
                } else {
                    Sticker touched = findSticker(x, y);
                    // A miss clears the selection, which also hides the border and icons on the
                    // next draw.
                    setHandlingSticker(touched);
                    if (touched == null) {
                        if (eventListener != null) {
                            eventListener.onBlankAreaTouched();
                        }
                    } else {
                        mode = MODE_DRAG;
                        downMatrix.set(touched.matrix);
                        if (eventListener != null) {
                            eventListener.onStickerTouchedDown(touched);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger during an icon gesture is ignored, so the icon keeps control.
                if (handlingSticker != null && mode != MODE_ICON && event.getPointerCount() > 1) {
                    mode = MODE_ZOOM;
                    float x1 = event.getX(1);
                    float y1 = event.getY(1);
                    // The pivot stays at the midpoint where the second finger landed, and every
                    // later move is measured against this distance and angle.
                    midX = (event.getX(0) + x1) / 2;
                    midY = (event.getY(0) + y1) / 2;
                    oldDistance = distance(event.getX(0), event.getY(0), x1, y1);
                    oldRotation = rotation(event.getX(0), event.getY(0), x1, y1);
                    downMatrix.set(handlingSticker.matrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG && handlingSticker != null) {
                    moveMatrix.set(downMatrix);
                    // The offset is from the down point and is applied to the saved matrix, so a
                    // total move of 30,10 px puts the sticker 30,10 from where it started,
                    // whatever moves came before.
                    moveMatrix.postTranslate(x - downX, y - downY);
                    handlingSticker.setMatrix(moveMatrix);
                    if (eventListener != null) {
                        eventListener.onStickerMoved(handlingSticker);
                    }
                } else if (mode == MODE_ZOOM && handlingSticker != null && event.getPointerCount() > 1) {
                    transform(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)),
                            rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                } else if (mode == MODE_ICON) {
                    currentIcon.actionHandler.onActionMove(this, event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_ZOOM && handlingSticker != null && eventListener != null) {
                    eventListener.onStickerZoomFinished(handlingSticker);
                }
                // Lifting either finger ends the gesture; the finger still down does nothing until
                // a new down.
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_UP:
                if (mode == MODE_ICON) {
                    currentIcon.actionHandler.onActionUp(this, event);
                } else if (mode == MODE_DRAG && handlingSticker != null) {
                    Sticker sticker = handlingSticker;
                    // A tap is a release within touchSlop on each axis; a release farther away
                    // counts as a finished drag.
                    if (Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop) {
                        // A double tap needs the same sticker clicked again within the double-tap
                        // timeout; since the time is updated on every click, a third quick tap
                        // also counts as a double tap.
                        boolean doubleTap = sticker == lastClickedSticker
                                && event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout();
                        lastClickedSticker = sticker;
                        lastClickTime = event.getEventTime();
                        if (eventListener != null) {
                            eventListener.onStickerClicked(sticker);
                            if (doubleTap) {
                                eventListener.onStickerDoubleTapped(sticker);
                            }
                        }
                    } else if (eventListener != null) {
                        eventListener.onStickerDragFinished(sticker);
                    }
                }
                mode = MODE_NONE;
                currentIcon = null;
                if (eventListener != null) {
                    eventListener.onTouchUp();
                }
                break;
            default:
                break;
        }
        // Every event that reaches the switch redraws and is consumed, so the rest of the gesture
        // also comes here.
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker == null || locked) {
            return;
        }
        // Corners come as x,y pairs in icon-gravity order, so the lines join corners 0-1, 0-2, 1-3
        // and 2-3: the four edges and no diagonal.
        float[] c = handlingSticker.getMappedCorners();
        if (showBorder) {
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
        }
        for (StickerIcon icon : icons) {
            if (icon.drawable != null) {
                float ix = c[icon.gravity * 2];
                float iy = c[icon.gravity * 2 + 1];
                icon.drawable.setBounds((int) (ix - iconRadius), (int) (iy - iconRadius), (int) (ix + iconRadius), (int) (iy + iconRadius));
                icon.drawable.draw(canvas);
            }
        }
    }

    /** The icon under x, y; icons drawn later lie on top and win. */
    private StickerIcon findIcon(float x, float y) {
        if (handlingSticker == null) {
            return null;
        }
        float[] c = handlingSticker.getMappedCorners();
        // Searches last to first, the reverse of drawing order; the hit area is a circle of
        // iconRadius around the corner, while the drawn icon is a square.
        for (int i = icons.size() - 1; i >= 0; i--) {
            StickerIcon icon = icons.get(i);
            if (distance(c[icon.gravity * 2], c[icon.gravity * 2 + 1], x, y) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker under x, y. */
    private Sticker findSticker(float x, float y) {
        // Searching in reverse picks the sticker drawn on top where several overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void startGesture(float centerX, float centerY, float x, float y) {
        // The pivot, distance and angle run from the sticker's centre to the touched icon.
        midX = centerX;
        midY = centerY;
        oldDistance = distance(centerX, centerY, x, y);
        oldRotation = rotation(centerX, centerY, x, y);
        downMatrix.set(handlingSticker.matrix);
    }

    private void transform(float newDistance, float newRotation) {
        // A zero starting distance would divide by zero, so the move is dropped.
        if (oldDistance == 0) {
            return;
        }
        // Example: fingers 100 px apart at the start and now 150 px, with the angle gone from 30
        // to 45 degrees, give scale 1.5 and a 15 degree turn, both about the pivot and applied to
        // the saved matrix.
        float scale = newDistance / oldDistance;
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(scale, scale, midX, midY);
        moveMatrix.postRotate(newRotation - oldRotation, midX, midY);
        handlingSticker.setMatrix(moveMatrix);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        // Degrees in -180..180; a change across the boundary, say 170 to -170, gives -340, which
        // is the same orientation as +20.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /** What happens on the canvas, for the screen that owns it. */
    public interface OnStickerEventListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerMoved(Sticker sticker);

        /**
         * onTouchDown and onTouchUp fire for every down and up, around the sticker-specific calls.
         */
        void onTouchDown();

        void onTouchUp();

        void onBlankAreaTouched();

        void onStickersCleared();
    }
}
