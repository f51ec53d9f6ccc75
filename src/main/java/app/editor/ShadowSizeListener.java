/*
 * Fits the drop-shadow preview to the measured image area in a single layout pass. It removes
 * itself on its first callback and computes a base scale from the image's longer side. It pads the
 * shadow card evenly on each axis to centre it and triggers a new layout and redraw. Finally it
 * sets the card's shadow offsets and the scalePercent-based scales on the card and on ivFront.
 */
package app.editor;

import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.DropShadowActivity;
import com.jalnero.squareplus.widget.cardview.ShadowLayout;
import com.jalnero.squareplus.widget.imageview.RoundedImageView;

public final class ShadowSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DropShadowActivity activity;

    public ShadowSizeListener(DropShadowActivity dropShadowActivity) {
        this.activity = dropShadowActivity;
    }

    @Override
    public final void onGlobalLayout() {
        ((ConstraintLayout) this.activity.findCachedView(R.id.layoutImage)).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int measuredWidth = ((ConstraintLayout) this.activity.findCachedView(R.id.layoutImage)).getMeasuredWidth();
        int measuredHeight = ((ConstraintLayout) this.activity.findCachedView(R.id.layoutImage)).getMeasuredHeight();
        DropShadowActivity dropShadowActivity = this.activity;
        int widthDiff = measuredWidth - dropShadowActivity.imageWidth;
        int heightDiff = measuredHeight - dropShadowActivity.imageHeight;
        int imageHeight = dropShadowActivity.imageHeight;
        int imageWidth = dropShadowActivity.imageWidth;
        // Example: a 1200x900 landscape image in a 1000x800 area takes the width branch, so scale
        // = 1000 / 1200 ≈ 0.833.
        if (imageHeight > imageWidth) {
            dropShadowActivity.scale = (float) measuredHeight / imageHeight;
            ((ShadowLayout) dropShadowActivity.findCachedView(R.id.cardView)).setScale(this.activity.scale / (100.0f / this.activity.scalePercent));
            ((RoundedImageView) this.activity.findCachedView(R.id.ivFront)).setScaleX(this.activity.scale / (100.0f / this.activity.scalePercent));
            ((RoundedImageView) this.activity.findCachedView(R.id.ivFront)).setScaleY(this.activity.scale / (100.0f / this.activity.cornerRadius));
        } else {
            dropShadowActivity.scale = (float) measuredWidth / imageWidth;
            ((ShadowLayout) dropShadowActivity.findCachedView(R.id.cardView)).setScale(this.activity.scale / (100.0f / this.activity.scalePercent));
            ((RoundedImageView) this.activity.findCachedView(R.id.ivFront)).setScaleX(this.activity.scale / (100.0f / this.activity.scalePercent));
            ((RoundedImageView) this.activity.findCachedView(R.id.ivFront)).setScaleY(this.activity.scale / (100.0f / this.activity.cornerRadius));
        }
        // Centre the shadow card inside the measured image area
        ShadowLayout shadowLayout = (ShadowLayout) this.activity.findCachedView(R.id.cardView);
        // Example: an 801 high area and a 600 high image leave 201, which gives 100 at the top and
        // 100 at the bottom. The odd pixel is dropped by integer division.
        int horizontalPadding = widthDiff / 2;
        int verticalPadding = heightDiff / 2;
        shadowLayout.shadowPaddingLeft = horizontalPadding;
        shadowLayout.shadowPaddingTop = verticalPadding;
        shadowLayout.shadowPaddingRight = horizontalPadding;
        shadowLayout.shadowPaddingBottom = verticalPadding;
        shadowLayout.requestLayout();
        // The later setScale, setScaleX and setScaleY calls override the branch values using
        // scalePercent. With scale 1 and scalePercent 50, the card gets 0.5 and ivFront gets 0.51.
        // Shadow offsets are multiplied by 3.
        shadowLayout.invalidate();
        ((ShadowLayout) this.activity.findCachedView(R.id.cardView)).setShadowDx(this.activity.shadowOffsetX * 3.0f);
        ((ShadowLayout) this.activity.findCachedView(R.id.cardView)).setShadowDy(this.activity.shadowOffsetY * 3.0f);
        ((ShadowLayout) this.activity.findCachedView(R.id.cardView)).setScale(this.activity.scale / (100.0f / this.activity.scalePercent));
        ((RoundedImageView) this.activity.findCachedView(R.id.ivFront)).setScaleX(this.activity.scale / (100.0f / (this.activity.scalePercent + 1)));
        ((RoundedImageView) this.activity.findCachedView(R.id.ivFront)).setScaleY(this.activity.scale / (100.0f / (this.activity.scalePercent + 1)));
    }
}
