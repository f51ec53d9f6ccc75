/*
 * Responds to a tap on an adjustment option in Square2Activity. It picks that option's adjust
 * config, marks the image as edited and sets mode 8. It then loads the shared seek bar and title
 * with the option's stored value: index 0 to 3 map to brightness, contrast, saturation and
 * sharpen, starting from defaultOpacity, defaultIntensity, defaultSpacing and adjustPosition.
 * Last, it makes the seek bar layout the selected child and slides the control panel up if it is
 * hidden.
 */
package app.editor;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import anim.ViewAnimationHelper;
import app.colorpicker.OptionsAdapter;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.Square2Activity;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;

public final class AdjustmentSelectListener implements OptionsAdapter.Listener {
    public final Square2Activity activity;

    public AdjustmentSelectListener(Square2Activity square2Activity) {
        this.activity = square2Activity;
    }

    @Override
    public void onItemClick(int index) {
        // applyAdjustConfig runs only while nothing has been edited yet and never for index 3. In
        // every other case the config is only assigned to adjustConfig. For example, picking
        // contrast after an earlier edit stores adjustConfigs[1] without calling
        // applyAdjustConfig.
        if (!activity.edited && index != 3) {
            activity.applyAdjustConfig(activity.adjustConfigs[index]);
        } else {
            activity.adjustConfig = activity.adjustConfigs[index];
        }
        this.activity.edited = true;
        this.activity.currentMode = 8;
        // Any index other than 0 to 3 falls through every branch, so the seek bar and title keep
        // their previous contents.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index == 3) {
                        ((RangeSeekBarView) this.activity.findCachedView(R.id.seekbarControl)).setCurrentValue(this.activity.adjustPosition);
                        ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getResources().getString(R.string.sharpen));
                    }
                } else {
                    ((RangeSeekBarView) this.activity.findCachedView(R.id.seekbarControl)).setCurrentValue(this.activity.defaultSpacing);
                    ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getResources().getString(R.string.saturation));
                }
            } else {
                ((RangeSeekBarView) this.activity.findCachedView(R.id.seekbarControl)).setCurrentValue(this.activity.defaultIntensity);
                ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getResources().getString(R.string.contrast));
            }
        } else {
            ((RangeSeekBarView) this.activity.findCachedView(R.id.seekbarControl)).setCurrentValue(this.activity.defaultOpacity);
            ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getResources().getString(R.string.brightness));
        }
        // This must come before selectedChildLayout is read below, because that read picks up the
        // layout assigned here.
        this.activity.setSelectedChildLayout((ConstraintLayout) this.activity.findCachedView(R.id.layoutSeekbar));
        Activity activity = this.activity.getActivity();
        ConstraintLayout layoutControlViews = (ConstraintLayout) this.activity.findCachedView(R.id.layoutControlViews);
        View selectedChildLayout = this.activity.selectedChildLayout;
        // A panel that is already showing is left as it is, so repeated taps do not replay the
        // slide. The same animation object is passed for both animation arguments.
        if (layoutControlViews.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
            ViewAnimationHelper.showWithAnimation(layoutControlViews, selectedChildLayout, animation, animation);
        }
    }
}
