/*
 * Handles taps in the drop-shadow editor's option list. Each of positions 0 to 7 records an option
 * code in selectedOption and picks the child panel: the color list, the shared seekbar or the
 * ratio list. It slides the control area up if it is not visible, sets the title, and seeds the
 * control with the current value. Positions 0 and 1 share layoutBGColor, positions 2 to 6 share
 * layoutSeekbar and seekbarControl, and position 7 uses layoutRatio.
 */
package app.editor;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.colorpicker.SubOptionsAdapter.Listener;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.DropShadowActivity;
import com.jalnero.squareplus.widget.cardview.ShadowLayout;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;

import anim.ViewAnimationHelper;

public final class ShadowControlSelectListener implements Listener {
    public final DropShadowActivity activity;

    public ShadowControlSelectListener(DropShadowActivity dropShadowActivity) {
        this.activity = dropShadowActivity;
    }

    @Override
    public final void onItemClick(int position) {
        RangeSeekBarView rangeSeekBarView;
        int shadowRadius;
        DropShadowActivity dropShadowActivity = this.activity;
        // hasChanges is set before the switch, so a tap on any position, even one outside 0..7,
        // marks the editor as modified.
        dropShadowActivity.hasChanges = true;
        // Eight option codes are written: 2 and 14 to 20. Several positions show the same panel,
        // so selectedOption is the only value this method sets that tells positions 0 and 1 apart,
        // and likewise positions 2 to 6.
        switch (position) {
            case 0:
                dropShadowActivity.selectedOption = 2;
                // The view handed to showWithAnimation is read from selectedChildLayout after this
                // setter call, not from the layout passed in here.
                dropShadowActivity.setSelectedChildLayout((ConstraintLayout) dropShadowActivity.findCachedView(R.id.layoutBGColor));
                // The activity from getActivity() is the context used to load the slide_up
                // animation.
                Activity activity = this.activity.getActivity();
                ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.findCachedView(R.id.layoutControlViews);
                View view = this.activity.selectedChildLayout;
                // The slide_up animation runs only when the panel is not
                // already showing, and the same Animation object is passed for both views.
                if (constraintLayout.getVisibility() != View.VISIBLE) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                    ViewAnimationHelper.showWithAnimation(constraintLayout, view, loadAnimation, loadAnimation);
                }
                ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getString(R.string.bg_color));
                // The background color index is applied to the adapter right away. Position 1
                // makes the same kind of call for the shadow color, but 500 ms later.
                this.activity.getBgColorAdapter().setSelectedPosition(this.activity.bgColorIndex);
                return;
            case 1:
                dropShadowActivity.selectedOption = 14;
                dropShadowActivity.setSelectedChildLayout((ConstraintLayout) dropShadowActivity.findCachedView(R.id.layoutBGColor));
                Activity activity2 = this.activity.getActivity();
                ConstraintLayout constraintLayout2 = (ConstraintLayout) this.activity.findCachedView(R.id.layoutControlViews);
                View view2 = this.activity.selectedChildLayout;
                if (constraintLayout2.getVisibility() != View.VISIBLE) {
                    Animation loadAnimation2 = AnimationUtils.loadAnimation(activity2, R.anim.slide_up);
                    ViewAnimationHelper.showWithAnimation(constraintLayout2, view2, loadAnimation2, loadAnimation2);
                }
                ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getString(R.string.shadow_color));
                // DelayedActionRunner type 0 runs on the main looper after 500 ms and selects
                // shadowColorIndex in the same color adapter. It holds the activity for that time.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunner(this.activity, 0), 500);
                return;
            case 2:
                dropShadowActivity.selectedOption = 15;
                // Positions 2 to 6 share one seekbar, so each must set its own minimum and current
                // value, and the offset positions their maximum too. Otherwise the seekbar keeps
                // the range of the option chosen before.
                dropShadowActivity.setSelectedChildLayout((ConstraintLayout) dropShadowActivity.findCachedView(R.id.layoutSeekbar));
                Activity activity3 = this.activity.getActivity();
                ConstraintLayout constraintLayout3 = (ConstraintLayout) this.activity.findCachedView(R.id.layoutControlViews);
                View view3 = this.activity.selectedChildLayout;
                if (constraintLayout3.getVisibility() != View.VISIBLE) {
                    Animation loadAnimation3 = AnimationUtils.loadAnimation(activity3, R.anim.slide_up);
                    ViewAnimationHelper.showWithAnimation(constraintLayout3, view3, loadAnimation3, loadAnimation3);
                }
                ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getString(R.string.shadow_blur));
                RangeSeekBarView rangeSeekBarView2 = (RangeSeekBarView) this.activity.findCachedView(R.id.seekbarControl);
                rangeSeekBarView2.setMinValue(0);
                // Blur is seeded from the card's current shadow radius, cast from float to int, so
                // 12.7 becomes 12.
                shadowRadius = (int) ((ShadowLayout) this.activity.findCachedView(R.id.cardView)).getShadowRadius();
                rangeSeekBarView = rangeSeekBarView2;
                rangeSeekBarView.setCurrentValue(shadowRadius);
                return;
            case 3:
                dropShadowActivity.selectedOption = 16;
                // The range is set before the current value, so a negative offset such as -40 is
                // written only after the minimum has become -100.
                dropShadowActivity.setSelectedChildLayout((ConstraintLayout) dropShadowActivity.findCachedView(R.id.layoutSeekbar));
                Activity activity4 = this.activity.getActivity();
                ConstraintLayout constraintLayout4 = (ConstraintLayout) this.activity.findCachedView(R.id.layoutControlViews);
                View view4 = this.activity.selectedChildLayout;
                if (constraintLayout4.getVisibility() != View.VISIBLE) {
                    Animation loadAnimation4 = AnimationUtils.loadAnimation(activity4, R.anim.slide_up);
                    ViewAnimationHelper.showWithAnimation(constraintLayout4, view4, loadAnimation4, loadAnimation4);
                }
                ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getString(R.string.shadow_x));
                ((RangeSeekBarView) this.activity.findCachedView(R.id.seekbarControl)).setMinValue(-100);
                ((RangeSeekBarView) this.activity.findCachedView(R.id.seekbarControl)).setMaxValue(100);
                // Only the offset options set the range to -100..100; the blur, radius and scale
                // options set the minimum back to 0 (the maximum stays 100).
                rangeSeekBarView = (RangeSeekBarView) this.activity.findCachedView(R.id.seekbarControl);
                DropShadowActivity dropShadowActivity2 = this.activity;
                // The seekbar gets the stored offset, not the card's dx. The layout listeners set
                // dx to 3 times this value, so an offset of 20 shows as 20 here and is applied as
                // 60.
                shadowRadius = dropShadowActivity2.shadowOffsetX;
                rangeSeekBarView.setCurrentValue(shadowRadius);
                return;
            case 4:
                dropShadowActivity.selectedOption = 17;
                dropShadowActivity.setSelectedChildLayout((ConstraintLayout) dropShadowActivity.findCachedView(R.id.layoutSeekbar));
                Activity activity5 = this.activity.getActivity();
                ConstraintLayout constraintLayout5 = (ConstraintLayout) this.activity.findCachedView(R.id.layoutControlViews);
                View view5 = this.activity.selectedChildLayout;
                if (constraintLayout5.getVisibility() != View.VISIBLE) {
                    Animation loadAnimation5 = AnimationUtils.loadAnimation(activity5, R.anim.slide_up);
                    ViewAnimationHelper.showWithAnimation(constraintLayout5, view5, loadAnimation5, loadAnimation5);
                }
                ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getString(R.string.shadow_y));
                ((RangeSeekBarView) this.activity.findCachedView(R.id.seekbarControl)).setMinValue(-100);
                ((RangeSeekBarView) this.activity.findCachedView(R.id.seekbarControl)).setMaxValue(100);
                rangeSeekBarView = (RangeSeekBarView) this.activity.findCachedView(R.id.seekbarControl);
                DropShadowActivity dropShadowActivity3 = this.activity;
                // As in position 3, the stored shadowOffsetY is written after the -100..100 range
                // has been set above.
                shadowRadius = dropShadowActivity3.shadowOffsetY;
                rangeSeekBarView.setCurrentValue(shadowRadius);
                return;
            case 5:
                dropShadowActivity.selectedOption = 18;
                dropShadowActivity.setSelectedChildLayout((ConstraintLayout) dropShadowActivity.findCachedView(R.id.layoutSeekbar));
                Activity activity6 = this.activity.getActivity();
                ConstraintLayout constraintLayout6 = (ConstraintLayout) this.activity.findCachedView(R.id.layoutControlViews);
                View view6 = this.activity.selectedChildLayout;
                if (constraintLayout6.getVisibility() != View.VISIBLE) {
                    Animation loadAnimation6 = AnimationUtils.loadAnimation(activity6, R.anim.slide_up);
                    ViewAnimationHelper.showWithAnimation(constraintLayout6, view6, loadAnimation6, loadAnimation6);
                }
                ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getString(R.string.radius));
                rangeSeekBarView = (RangeSeekBarView) this.activity.findCachedView(R.id.seekbarControl);
                rangeSeekBarView.setMinValue(0);
                // The radius is seeded from the card's top-left corner radius only, cast to int.
                // The other corners are not read.
                shadowRadius = (int) ((ShadowLayout) this.activity.findCachedView(R.id.cardView)).getCornerRadiusTL();
                rangeSeekBarView.setCurrentValue(shadowRadius);
                return;
            case 6:
                dropShadowActivity.selectedOption = 19;
                dropShadowActivity.setSelectedChildLayout((ConstraintLayout) dropShadowActivity.findCachedView(R.id.layoutSeekbar));
                Activity activity7 = this.activity.getActivity();
                ConstraintLayout constraintLayout7 = (ConstraintLayout) this.activity.findCachedView(R.id.layoutControlViews);
                View view7 = this.activity.selectedChildLayout;
                if (constraintLayout7.getVisibility() != View.VISIBLE) {
                    Animation loadAnimation7 = AnimationUtils.loadAnimation(activity7, R.anim.slide_up);
                    ViewAnimationHelper.showWithAnimation(constraintLayout7, view7, loadAnimation7, loadAnimation7);
                }
                ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getString(R.string.scale));
                rangeSeekBarView = (RangeSeekBarView) this.activity.findCachedView(R.id.seekbarControl);
                // Resetting the minimum to 0 matters after an offset option, which left it at
                // -100.
                rangeSeekBarView.setMinValue(0);
                DropShadowActivity dropShadowActivity4 = this.activity;
                // The scale control is seeded from scalePercent, which the layout listeners divide
                // into the scale as 100 / scalePercent.
                shadowRadius = dropShadowActivity4.scalePercent;
                rangeSeekBarView.setCurrentValue(shadowRadius);
                return;
            case 7:
                dropShadowActivity.selectedOption = 20;
                // The ratio option seeds no value and leaves the seekbar's range and value as they
                // were. The ratio list keeps its own selection state.
                dropShadowActivity.setSelectedChildLayout((ConstraintLayout) dropShadowActivity.findCachedView(R.id.layoutRatio));
                Activity activity8 = this.activity.getActivity();
                ConstraintLayout constraintLayout8 = (ConstraintLayout) this.activity.findCachedView(R.id.layoutControlViews);
                View view8 = this.activity.selectedChildLayout;
                if (constraintLayout8.getVisibility() != View.VISIBLE) {
                    Animation loadAnimation8 = AnimationUtils.loadAnimation(activity8, R.anim.slide_up);
                    ViewAnimationHelper.showWithAnimation(constraintLayout8, view8, loadAnimation8, loadAnimation8);
                }
                ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getResources().getString(R.string.ratio));
                return;
            // Any other position returns here after only hasChanges has been set: no panel, title
            // or option code changes.
            default:
                return;
        }
    }
}
