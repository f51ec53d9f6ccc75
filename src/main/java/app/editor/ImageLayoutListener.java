/*
 * Fits the drop-shadow preview to the image area once that area has been measured. On its first
 * callback it unregisters itself. It derives a base scale from the measured size and the image
 * size and pads the shadow card so the image sits centred. It then applies the shadow offsets and
 * the scalePercent-adjusted scale to the card and to ivFront. RatioSelectListener registers a new
 * instance after each ratio change, so the pass runs once for each new size.
 */
package app.editor;

import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.DropShadowActivity;
import com.jalnero.squareplus.widget.cardview.ShadowLayout;
import com.jalnero.squareplus.widget.imageview.RoundedImageView;

public final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DropShadowActivity activity;

    public ImageLayoutListener(DropShadowActivity dropShadowActivity) {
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
        // The longer side of the image decides the fit. A portrait image scales to the measured
        // height, and a landscape or square image scales to the measured width. Example: a 400x800
        // image in a 600x1000 area gives scale 1000 / 800 = 1.25.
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
        // Half of each leftover dimension goes on each side, and integer division drops an odd
        // pixel. Example: a 1000 wide area and a 700 wide image give 150 on the left and 150 on
        // the right. An image larger than the area gives negative padding.
        int horizontalPadding = widthDiff / 2;
        int verticalPadding = heightDiff / 2;
        shadowLayout.shadowPaddingLeft = horizontalPadding;
        shadowLayout.shadowPaddingTop = verticalPadding;
        shadowLayout.shadowPaddingRight = horizontalPadding;
        shadowLayout.shadowPaddingBottom = verticalPadding;
        shadowLayout.requestLayout();
        // The calls below replace the scales set in the branch above (its Y scale reads cornerRadius).
        // Example: scale 0.5 with scalePercent 80 gives 0.4 for the card and 0.5 / (100 / 81) =
        // 0.405 for ivFront. A scalePercent of 0 sends the card scale to 0.
        shadowLayout.invalidate();
        ((ShadowLayout) this.activity.findCachedView(R.id.cardView)).setShadowDx(this.activity.shadowOffsetX * 3.0f);
        ((ShadowLayout) this.activity.findCachedView(R.id.cardView)).setShadowDy(this.activity.shadowOffsetY * 3.0f);
        ((ShadowLayout) this.activity.findCachedView(R.id.cardView)).setScale(this.activity.scale / (100.0f / this.activity.scalePercent));
        ((RoundedImageView) this.activity.findCachedView(R.id.ivFront)).setScaleX(this.activity.scale / (100.0f / (this.activity.scalePercent + 1)));
        ((RoundedImageView) this.activity.findCachedView(R.id.ivFront)).setScaleY(this.activity.scale / (100.0f / (this.activity.scalePercent + 1)));
    }
}
