/*
 * Closes the second square editor's control panel with a slide-down animation. It copies the
 * shared seekbar's final value into the activity field that belongs to the current mode and adjust
 * option. It then resets the mode and clears the adjust selection, while the panorama case only
 * goes back.
 */
package app.editor;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;


import base.ScreenTrackingActivity;
import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.PanoramaResultActivity;
import com.jalnero.squareplus.activity.Square2Activity;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;

import ui.effects.HideAnimationListener;

/**
 * Case 0 leaves the panorama result screen; any other value closes the control panel
 * of the second square editor and stores the current seekbar value.
 */
public final class ControlDoneClickListener
implements View.OnClickListener {
    /**
     * caseId decides both the branch and the cast applied to target, so the two must agree when
     * the listener is built.
     */
    public final int caseId;
    public final ScreenTrackingActivity target;

    public ControlDoneClickListener(ScreenTrackingActivity screenTrackingActivity, int caseId) {
        this.caseId = caseId;
        this.target = screenTrackingActivity;
    }

    @Override
    public final void onClick(View clicked) {
        switch (this.caseId) {
            case 0: {
                PanoramaResultActivity panoramaResultActivity = (PanoramaResultActivity) this.target;
                panoramaResultActivity.onBackPressed();
                return;
            }
            default: {
                Square2Activity square2Activity = (Square2Activity) this.target;
                Activity activity = square2Activity.getActivity();
                View controlViews = square2Activity.findViewCached(R.id.layoutControlViews);
                View view = square2Activity.selectedChildLayout;
                // The hide animation runs only while the panel is visible, and
                // HideAnimationListener receives both the panel and the selected child layout.
                if (controlViews.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                    animation.setAnimationListener(new HideAnimationListener(controlViews, view));
                    controlViews.startAnimation(animation);
                }
                // Mode 8 keeps four values on the one seekbarControl, and the adapter's selected
                // position picks the field. Position 0 stores defaultOpacity, 1 defaultIntensity,
                // 2 defaultSpacing and 3 adjustPosition; any other position stores nothing.
                if (square2Activity.currentMode == 8) {
                    int position = square2Activity.getAdjustOptAdapter().selectedPosition;
                    if (position != 0) {
                        if (position != 1) {
                            if (position != 2) {
                                if (position == 3) {
                                    square2Activity.adjustPosition = ((RangeSeekBarView) square2Activity.findViewCached(R.id.seekbarControl)).getCurrentValue();
                                }
                            } else {
                                square2Activity.defaultSpacing = ((RangeSeekBarView) square2Activity.findViewCached(R.id.seekbarControl)).getCurrentValue();
                            }
                        } else {
                            square2Activity.defaultIntensity = ((RangeSeekBarView) square2Activity.findViewCached(R.id.seekbarControl)).getCurrentValue();
                        }
                    } else {
                        square2Activity.defaultOpacity = ((RangeSeekBarView) square2Activity.findViewCached(R.id.seekbarControl)).getCurrentValue();
                    }
                }
                // This is read after the mode 8 block. Mode 12 saves seekbarControl into
                // textPosition, while mode 13 reads the separate filter-intensity seekbar into
                // defaultAlpha and sets adjustConfig.value back to its defaultValue.
                int option = square2Activity.currentMode;
                if (option == 12) {
                    square2Activity.textPosition = ((RangeSeekBarView) square2Activity.findViewCached(R.id.seekbarControl)).getCurrentValue();
                } else if (option == 13) {
                    square2Activity.defaultAlpha = ((RangeSeekBarView) square2Activity.findViewCached(R.id.seekbarFilterIntensity)).getCurrentValue();
                    square2Activity.adjustConfig.value = square2Activity.adjustConfig.defaultValue;
                }
                // Resetting to mode 0 and adapter position -1 must come after the saves above,
                // because they read currentMode and the adapter's selection.
                square2Activity.currentMode = 0;
                square2Activity.getAdjustOptAdapter().setSelectedPosition(-1);
                return;
            }
        }
    }
}
