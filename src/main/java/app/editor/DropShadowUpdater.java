/*
 * Applies one slider value to the drop-shadow preview on the UI thread. The value is first written
 * to tvMaxValue, then the activity's selectedOption picks the effect: 15 shadow radius, 16 and 17
 * horizontal and vertical offset, 18 corner radius of both the shadow card and the front image, 19
 * scale. Options 16, 17 and 19 also store the value in activity fields. Any other option only
 * updates the label.
 */
package app.editor;

import android.view.View;
import android.widget.TextView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.DropShadowActivity;
import com.jalnero.squareplus.widget.cardview.ShadowLayout;
import com.jalnero.squareplus.widget.imageview.RoundedImageView;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;

public final class DropShadowUpdater implements Runnable {
    public final DropShadowActivity activity;
    public final int value;

    public DropShadowUpdater(DropShadowActivity dropShadowActivity, int value) {
        this.activity = dropShadowActivity;
        this.value = value;
    }

    @Override
    public final void run() {
        DropShadowActivity dropShadowActivity = this.activity;
        int i = this.value;
        ((TextView) dropShadowActivity.findCachedView(R.id.tvMaxValue)).setText(String.valueOf(i));
        int selectedOption = dropShadowActivity.selectedOption;
        if (selectedOption == 15) {
            ((ShadowLayout) dropShadowActivity.findCachedView(R.id.cardView)).setShadowRadius(i);
        } else if (selectedOption == 16) {
            ((ShadowLayout) dropShadowActivity.findCachedView(R.id.cardView)).setShadowDx(i * 3.0f);
            // The card gets three times the slider value, e.g. 10 gives an offset of 30, while
            // shadowOffsetX keeps the raw 10.
            dropShadowActivity.shadowOffsetX = i;
        } else if (selectedOption == 17) {
            ((ShadowLayout) dropShadowActivity.findCachedView(R.id.cardView)).setShadowDy(i * 3.0f);
            dropShadowActivity.shadowOffsetY = i;
        } else if (selectedOption == 18) {
            ShadowLayout shadowLayout = (ShadowLayout) dropShadowActivity.findCachedView(R.id.cardView);
            float f = (float) i;
            shadowLayout.cornerRadiusTopLeft = f;
            shadowLayout.cornerRadiusTopRight = f;
            shadowLayout.cornerRadiusBottomRight = f;
            shadowLayout.cornerRadiusBottomLeft = f;
            // The four corner fields are set directly, so invalidate is needed for the card to
            // redraw with them.
            shadowLayout.invalidate();
            ((RoundedImageView) dropShadowActivity.findCachedView(R.id.ivFront)).setCornerRadius(i);
        } else if (selectedOption == 19) {
            ((ShadowLayout) dropShadowActivity.findCachedView(R.id.cardView)).setScale(dropShadowActivity.scale / (100.0f / ((float) i)));
            // The card above uses scale / (100 / i), e.g. scale 1 and i 50 give 0.5; the image
            // here divides by 100 / (i + 1), so i 50 gives 0.51.
            View imageView = dropShadowActivity.findCachedView(R.id.ivFront);
            float scale = dropShadowActivity.scale;
            float divisor = 100.0f / ((float) (i + 1));
            imageView.setScaleX(scale / divisor);
            ((RoundedImageView) dropShadowActivity.findCachedView(R.id.ivFront)).setScaleY(dropShadowActivity.scale / divisor);
            ((TextView) dropShadowActivity.findCachedView(R.id.tvMaxValue)).setText(String.valueOf(i - (((RangeSeekBarView) dropShadowActivity.findCachedView(R.id.seekbarControl)).getMaxValue() - 100)));
            // For this option tvMaxValue is overwritten with i - (max - 100), e.g. max 200 and i
            // 150 show 50, while scalePercent keeps the raw 150.
            dropShadowActivity.scalePercent = i;
        }
    }
}
