/*
 * Handles a pick in the ratio list of DropShadowActivity. It scrolls the list to the item and
 * stores the item's ratio as zoom. It resizes layoutImage to the largest box with width / height
 * equal to zoom that fits inside the container. Then it registers an ImageLayoutListener so the
 * scale, padding and shadow are recomputed once the new size has been laid out.
 */
package app.editor;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.RatioAdapter.OnRatioSelectedListener;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.DropShadowActivity;
import com.jalnero.squareplus.model.MenuItem;

import java.util.ArrayList;

public final class RatioSelectListener implements OnRatioSelectedListener {
    public final DropShadowActivity activity;
    public final ArrayList<MenuItem> ratios;

    public RatioSelectListener(DropShadowActivity dropShadowActivity, ArrayList<MenuItem> arrayList) {
        this.activity = dropShadowActivity;
        this.ratios = arrayList;
    }

    @Override
    public final void onRatioSelected(int position) {
        ((RecyclerView) this.activity.findCachedView(R.id.rvRatio)).smoothScrollToPosition(position);
        // ratios is indexed by adapter position, so the list must hold the same items in the same
        // order as the adapter shows.
        this.activity.zoom = this.ratios.get(position).getRatio();
        DropShadowActivity dropShadowActivity = this.activity;
        // The container size is read again on every pick. Each fit therefore starts from the full
        // container, not from the previously shrunk image layout.
        dropShadowActivity.layoutWidth = ((ConstraintLayout) dropShadowActivity.findCachedView(R.id.layoutContainer)).getWidth();
        dropShadowActivity.layoutHeight = ((ConstraintLayout) dropShadowActivity.findCachedView(R.id.layoutContainer)).getHeight();
        DropShadowActivity dropShadowActivity2 = this.activity;
        int width = dropShadowActivity2.layoutWidth;
        int height = dropShadowActivity2.layoutHeight;
        // Shrink one side of the container so the image area matches the selected ratio
        if (width <= height) {
            float ratio = dropShadowActivity2.zoom;
            // Example: a 1080x1920 container with ratio 0.75 gives 1920 * 0.75 = 1440 >= 1080. The
            // width stays 1080 and the height becomes round(1080 / 0.75) = 1440.
            if (height * ratio >= width) {
                dropShadowActivity2.layoutHeight = Math.round(width / ratio);
            } else {
                // Example: a 1080x1200 container with ratio 1.5 gives 1200 * 1.5 = 1800 >= 1080,
                // so the height becomes 720. With ratio 0.5, 600 < 1080, so the width becomes 600
                // and the height stays 1200.
                dropShadowActivity2.layoutWidth = Math.round(height * ratio);
            }
        } else if (height > width) {
            if (width > height) {
                dropShadowActivity2.layoutWidth = height;
            } else {
                dropShadowActivity2.layoutHeight = width;
            }
        } else {
            // Reached only when width > height; the same fit as above. Example: width 1600, height
            // 900, ratio 0.5 gives 450 < 1600, so layoutWidth becomes 450.
            float ratio = dropShadowActivity2.zoom;
            if (height * ratio >= width) {
                dropShadowActivity2.layoutHeight = Math.round(width / ratio);
            } else {
                dropShadowActivity2.layoutWidth = Math.round(height * ratio);
            }
        }
        ViewGroup.LayoutParams layoutParams = ((ConstraintLayout) this.activity.findCachedView(R.id.layoutImage)).getLayoutParams();
        DropShadowActivity dropShadowActivity3 = this.activity;
        layoutParams.width = dropShadowActivity3.layoutWidth;
        layoutParams.height = dropShadowActivity3.layoutHeight;
        ((ConstraintLayout) dropShadowActivity3.findCachedView(R.id.layoutImage)).setLayoutParams(layoutParams);
        ((ConstraintLayout) this.activity.findCachedView(R.id.layoutImage)).getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this.activity));
    }
}
