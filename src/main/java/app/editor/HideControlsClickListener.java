/*
 * Closes the drop shadow editor's control panel by sliding it down if visible. It hides the color
 * picker and remembers the chosen color index for the background or shadow option. It then clears
 * the option and puts the shared seekbar back to a 0 to 100 range.
 */
package app.editor;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.DropShadowActivity;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;

import ui.effects.HideAnimationListener;

public final class HideControlsClickListener
implements View.OnClickListener {
    public final DropShadowActivity activity;

    public HideControlsClickListener(DropShadowActivity dropShadowActivity) {
        this.activity = dropShadowActivity;
    }

    @Override
    public final void onClick(View clicked) {
        DropShadowActivity dropShadowActivity = this.activity;
        Activity activity = dropShadowActivity.getActivity();
        View controlViews = dropShadowActivity.findCachedView(R.id.layoutControlViews);
        View view = dropShadowActivity.selectedChildLayout;
        // The slide is skipped when the panel is already hidden, so a second tap doesn't start
        // another animation.
        if (controlViews.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
            animation.setAnimationListener(new HideAnimationListener(controlViews, view));
            controlViews.startAnimation(animation);
        }
        if (dropShadowActivity.selectedOption == 2) {
            ((ConstraintLayout) dropShadowActivity.findCachedView(R.id.layoutBGColorPicker)).setVisibility(View.INVISIBLE);
            // Both options read the same color adapter's position: option 2 saves it into
            // bgColorIndex and option 14 into shadowColorIndex.
            dropShadowActivity.bgColorIndex = dropShadowActivity.getBgColorAdapter().selectedPosition;
        }
        if (dropShadowActivity.selectedOption == 14) {
            ((ConstraintLayout) dropShadowActivity.findCachedView(R.id.layoutBGColorPicker)).setVisibility(View.INVISIBLE);
            dropShadowActivity.shadowColorIndex = dropShadowActivity.getBgColorAdapter().selectedPosition;
        }
        // Both option checks must run before this reset. Afterwards the seekbar bounds are set
        // back to 0 and 100 for whichever option opens next.
        dropShadowActivity.selectedOption = 0;
        ((RangeSeekBarView) dropShadowActivity.findCachedView(R.id.seekbarControl)).setMinValue(0);
        ((RangeSeekBarView) dropShadowActivity.findCachedView(R.id.seekbarControl)).setMaxValue(100);
    }
}
