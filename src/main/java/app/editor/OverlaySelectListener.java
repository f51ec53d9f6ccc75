/*
 * Handles the overlay list. Choosing an item marks the image as edited, sets or clears the overlay
 * image and resets the intensity seek bar. The other callback only slides the filter intensity
 * panel up if it is hidden.
 */
package app.editor;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import anim.ViewAnimationHelper;
import app.colorpicker.OverlayAdapter;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.Square2Activity;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;

public final class OverlaySelectListener implements OverlayAdapter.OnOverlaySelectedListener {
    public final Square2Activity activity;

    public OverlaySelectListener(Square2Activity square2Activity) {
        this.activity = square2Activity;
    }

    @Override
    public void onOverlaySelected(int index) {
        this.activity.edited = true;
        ImageView ivOverlay = (ImageView) this.activity.findCachedView(R.id.ivOverlay);
        // Index 0 passes resource 0, which leaves ivOverlay without an image. Any other index
        // shows that item's icon. The seek bar that follows restores defaultAlpha when the index
        // matches the adapter's selectedPosition, and otherwise starts at 100.
        ivOverlay.setImageResource(index == 0 ? 0 : this.activity.overlayItems.get(index).getIcon());
        ((RangeSeekBarView) this.activity.findCachedView(R.id.seekbarFilterIntensity)).setCurrentValue(this.activity.getOverlayAdapter().selectedPosition == index ? this.activity.defaultAlpha : 100);
    }

    @Override
    public void onOverlayCleared() {
        Activity activity = this.activity.getActivity();
        ConstraintLayout layoutFilterIntensity = (ConstraintLayout) this.activity.findCachedView(R.id.layoutFilterIntensity);
        // The slide is skipped when the panel is already visible, so it does not replay.
        if (layoutFilterIntensity.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
            ViewAnimationHelper.showWithAnimation(layoutFilterIntensity, null, animation, animation);
        }
    }
}
