/*
 * Applies an aspect ratio picked from the ratio list: scrolls the list to it, stores the item's
 * ratio in currentRatio, then fits the largest box of that ratio inside layoutContainer and sizes
 * layoutImage to it. The activity's frameWidth and frameHeight are first read from the container
 * and then shrunk in one dimension, so the box ends up no larger than the container.
 */
package app.editor;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;
import com.jalnero.squareplus.model.MenuItem;

import java.util.ArrayList;
import java.util.Objects;

import app.colorpicker.RatioAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RatioMenuListener implements RatioAdapter.OnRatioSelectedListener {
    public final SquareActivity activity;
    public final ArrayList<MenuItem> menuItems;

    public RatioMenuListener(SquareActivity squareActivity, ArrayList<MenuItem> arrayList) {
        this.activity = squareActivity;
        this.menuItems = arrayList;
    }

    @Override
    public final void onRatioSelected(int i) {
        ((RecyclerView) this.activity.findCachedView(R.id.rvRatio)).smoothScrollToPosition(i);
        // currentRatio is width over height, as the frame math below divides width by it to get
        // height.
        this.activity.currentRatio = this.menuItems.get(i).getRatio();
        SquareActivity squareActivity = this.activity;
        String name = this.menuItems.get(i).getName();
        Objects.requireNonNull(squareActivity);
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        // Sizes are read from the container on every pick, so a new ratio fits the full area
        // rather than the previous box.
        this.activity.frameWidth = ((ConstraintLayout) this.activity.findCachedView(R.id.layoutContainer)).getWidth();
        this.activity.frameHeight = ((ConstraintLayout) this.activity.findCachedView(R.id.layoutContainer)).getHeight();
        int frameWidth = this.activity.frameWidth;
        int frameHeight = this.activity.frameHeight;
        if (frameWidth <= frameHeight) {
            // Example with container 1000x1500: ratio 1 gives 1500 >= 1000, so height becomes 1000
            // for 1000x1000; ratio 0.5 gives 750 < 1000, so width becomes 750 for 750x1500.
            if (((float) frameHeight) * this.activity.currentRatio >= ((float) frameWidth)) {
                this.activity.frameHeight = Math.round(((float) frameWidth) / this.activity.currentRatio);
            } else {
                this.activity.frameWidth = Math.round(((float) frameHeight) * this.activity.currentRatio);
            }
        } else if (frameHeight > frameWidth) {
            if (frameWidth > frameHeight) {
                this.activity.frameWidth = frameHeight;
            } else {
                this.activity.frameHeight = frameWidth;
            }
        } else if (((float) frameHeight) * this.activity.currentRatio >= ((float) frameWidth)) {
            // A wide box fits the same way: the ratio is width over height here too.
            this.activity.frameHeight = Math.round(((float) frameWidth) / this.activity.currentRatio);
        } else {
            this.activity.frameWidth = Math.round(((float) frameHeight) * this.activity.currentRatio);
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.findCachedView(R.id.layoutImage);
        // The layout params are changed in place and set back, so the view is laid out at the new
        // size.
        ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
        layoutParams.width = this.activity.frameWidth;
        layoutParams.height = this.activity.frameHeight;
        constraintLayout.setLayoutParams(layoutParams);
    }
}
