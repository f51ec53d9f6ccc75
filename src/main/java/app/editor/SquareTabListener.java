/*
 * Handles taps on the top-level tabs of the square editor, marking hasUnsavedChanges on each.
 * Position 0 rotates the front and overlay images by 90, 1 and 2 mirror the front image
 * horizontally or vertically through callbacks, and 3 opens the border color panel. After 0, 1 or
 * 2 the chosen filter is applied to ivFront again when one is selected, and the image option
 * adapter's selection is cleared; position 3 and unknown positions return before that.
 */
package app.editor;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;

import org.wysaid.view.ImageGLSurfaceView;

import app.colorpicker.ParentOptionsAdapter;
import anim.ViewAnimationHelper;
import ui.effects.AppState;
import kotlin.jvm.internal.Intrinsics;

public final class SquareTabListener implements ParentOptionsAdapter.Listener {
    public final SquareActivity activity;

    public SquareTabListener(SquareActivity squareActivity)
    {
        this.activity = squareActivity;
    }

    @Override
    public final void onItemClick(int i) {
        this.activity.hasUnsavedChanges = true;
        if (i != 0) {
            if (i == 1) {
                ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivFront)).b(new FlipHorizontalCallback(this.activity));
                // A selectedIndex of -1 leaves the filter alone; any other index picks its config
                // from AppState.filterConfigs.
                if (this.activity.getFilterAdapter().selectedIndex != -1) {
                    ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivFront)).setFilterWithConfig(AppState.filterConfigs[this.activity.getFilterAdapter().selectedIndex]);
                }
            } else if (i == 2) {
                ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivFront)).b(new FlipVerticalCallback(this.activity));
                if (this.activity.getFilterAdapter().selectedIndex != -1) {
                    ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivFront)).setFilterWithConfig(AppState.filterConfigs[this.activity.getFilterAdapter().selectedIndex]);
                }
            } else if (i == 3) {
                // The background color adapter is given selectedRatioIndex as its selected color
                // before the panel opens.
                this.activity.getBgColorAdapter().setSelectedColor(this.activity.selectedRatioIndex);
                SquareActivity squareActivity = this.activity;
                // defaultSelection 5 goes with this border branch, which shows layoutBGColor under
                // the border title.
                squareActivity.defaultSelection = 5;
                SquareActivity squareActivity2 = this.activity;
                ConstraintLayout layoutBGColor = (ConstraintLayout) squareActivity2.findCachedView(R.id.layoutBGColor);
                squareActivity2.setSelectedChildLayout(layoutBGColor);
                Activity activity = this.activity.getActivity();
                ConstraintLayout constraintLayout2 = (ConstraintLayout) this.activity.findCachedView(R.id.layoutControlViews);
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "layoutControlViews");
                View selectedChildLayout = this.activity.selectedChildLayout;
                // The slide-up plays only when the control area is
                // hidden, so switching panels while it is open does not replay it.
                if (constraintLayout2.getVisibility() != View.VISIBLE) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                    ViewAnimationHelper.showWithAnimation(constraintLayout2, selectedChildLayout, loadAnimation, loadAnimation);
                }
                ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getResources().getString(R.string.border));
                // Returns so opening the panel leaves the image option selection as it is.
                return;
            } else {
                // Positions above 3 or below 0 do nothing more than set the flag.
                return;
            }
        } else {
            ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivFront)).setRotate(90.0f);
            ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivOverlay)).setRotate(90.0f);
            // ivOverlay is rotated along with ivFront, but only ivFront gets its filter applied
            // again.
            if (this.activity.getFilterAdapter().selectedIndex != -1) {
                ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivFront)).setFilterWithConfig(AppState.filterConfigs[this.activity.getFilterAdapter().selectedIndex]);
            }
        }
        // Runs only after positions 0, 1 and 2, passing -1 to clearSelection.
        this.activity.getImgOptAdapter().clearSelection(-1);
    }
}
