/*
 * Handles taps on the sub-options row of the square editor, marking hasUnsavedChanges on every
 * tap. Positions 0 and 1 close a list through SquareActivity.hideOptionsPanel, rvBGOptions and
 * rvImgOptions in turn; positions 2, 3 and 4 open the spacing, filter and ratio controls. Those
 * three share one sequence: pass bottomLayer2 to hideOptionPanels, set defaultSelection, set the
 * selected child layout, slide layoutControlViews up if hidden, and set the action title. Other
 * positions change nothing beyond the flag.
 */
package app.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;

import org.wysaid.view.ImageGLSurfaceView;

import app.colorpicker.SubOptionsAdapter;
import anim.ViewAnimationHelper;
import ui.effects.AppState;
import ui.effects.BitmapUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SquareMenuListener implements SubOptionsAdapter.Listener {
    public final SquareActivity activity;

    public SquareMenuListener(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public final void onItemClick(int i) {
        // Set before the position is checked, so even an unknown position counts as an edit.
        this.activity.hasUnsavedChanges = true;
        if (i != 0) {
            RecyclerView recyclerView;
            String viewName;
            // Position 1 only picks the list and its name here; it leaves the if chain and reaches
            // the shared hide call at the end of the outer block.
            if (i == 1) {
                recyclerView = (RecyclerView) this.activity.findCachedView(R.id.rvImgOptions);
                viewName = "rvImgOptions";
            } else if (i == 2) {
                // bottomLayer2 goes to hideOptionPanels before the new panel is chosen, the same
                // first step as positions 3 and 4.
                this.activity.hideOptionPanels((ConstraintLayout) this.activity.findCachedView(R.id.bottomLayer2));
                SquareActivity squareActivity = this.activity;
                // defaultSelection 6 goes with the spacing branch, and the seek bar is loaded with
                // the stored spacing so it opens at the current value.
                squareActivity.defaultSelection = 6;
                ((RangeSeekBarView) squareActivity.findCachedView(R.id.seekbarControl)).setCurrentValue(this.activity.spacing);
                SquareActivity squareActivity2 = this.activity;
                ConstraintLayout layoutSeekbar = (ConstraintLayout) squareActivity2.findCachedView(R.id.layoutSeekbar);
                // setSelectedChildLayout runs before selectedChildLayout is read below, and that
                // field is what the slide-up is given.
                squareActivity2.setSelectedChildLayout(layoutSeekbar);
                Activity activity = this.activity.getActivity();
                ConstraintLayout constraintLayout2 = (ConstraintLayout) this.activity.findCachedView(R.id.layoutControlViews);
                // Throws if the container view is missing, before any animation starts.
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "layoutControlViews");
                View selectedChildLayout = this.activity.selectedChildLayout;
                // The slide-up plays only when the control area is
                // hidden, and the same animation object is passed for both views.
                if (constraintLayout2.getVisibility() != View.VISIBLE) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                    ViewAnimationHelper.showWithAnimation(constraintLayout2, selectedChildLayout, loadAnimation, loadAnimation);
                }
                ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getResources().getString(R.string.spacing));
                // Returns so the spacing branch skips the hideOptionsPanel call at the end of the
                // outer block.
                return;
            } else if (i != 3) {
                if (i != 4) {
                    // Any position outside 0 to 4 stops here with only hasUnsavedChanges set.
                    return;
                }
                this.activity.hideOptionPanels((ConstraintLayout) this.activity.findCachedView(R.id.bottomLayer2));
                SquareActivity squareActivity3 = this.activity;
                // defaultSelection 20 goes with the ratio branch, which shows layoutRatio under
                // the ratio title.
                squareActivity3.defaultSelection = 20;
                ConstraintLayout layoutRatio = (ConstraintLayout) squareActivity3.findCachedView(R.id.layoutRatio);
                squareActivity3.setSelectedChildLayout(layoutRatio);
                Activity activity2 = this.activity.getActivity();
                ConstraintLayout constraintLayout3 = (ConstraintLayout) this.activity.findCachedView(R.id.layoutControlViews);
                Intrinsics.checkNotNullExpressionValue(constraintLayout3, "layoutControlViews");
                View selectedChildLayout2 = this.activity.selectedChildLayout;
                if (constraintLayout3.getVisibility() != View.VISIBLE) {
                    Animation loadAnimation3 = AnimationUtils.loadAnimation(activity2, R.anim.slide_up);
                    ViewAnimationHelper.showWithAnimation(constraintLayout3, selectedChildLayout2, loadAnimation3, loadAnimation3);
                }
                ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getResources().getString(R.string.ratio));
                return;
            } else {
                this.activity.hideOptionPanels((ConstraintLayout) this.activity.findCachedView(R.id.bottomLayer2));
                SquareActivity squareActivity5 = this.activity;
                // defaultSelection 7 goes with the filter branch, which shows layoutFilter under
                // the filter title.
                squareActivity5.defaultSelection = 7;
                ConstraintLayout layoutFilter = (ConstraintLayout) squareActivity5.findCachedView(R.id.layoutFilter);
                squareActivity5.setSelectedChildLayout(layoutFilter);
                Activity activity3 = this.activity.getActivity();
                ConstraintLayout constraintLayout4 = (ConstraintLayout) this.activity.findCachedView(R.id.layoutControlViews);
                Intrinsics.checkNotNullExpressionValue(constraintLayout4, "layoutControlViews");
                View selectedChildLayout3 = this.activity.selectedChildLayout;
                if (constraintLayout4.getVisibility() != View.VISIBLE) {
                    Animation loadAnimation5 = AnimationUtils.loadAnimation(activity3, R.anim.slide_up);
                    ViewAnimationHelper.showWithAnimation(constraintLayout4, selectedChildLayout3, loadAnimation5, loadAnimation5);
                }
                ((TextView) this.activity.findCachedView(R.id.tvActionName)).setText(this.activity.getResources().getString(R.string.filter));
                // With image option 1, the background is blurred again from AppState.bitmap
                // rather than from the current ivBG image.
                if (this.activity.selectedImgOption == 1) {
                    ImageGLSurfaceView imageGLSurfaceView = (ImageGLSurfaceView) this.activity.findCachedView(R.id.ivBG);
                    BitmapUtils.BitmapHelper companion = BitmapUtils.helper;
                    Activity activity4 = this.activity.getActivity();
                    Bitmap sourceBitmap = AppState.bitmap;
                    Intrinsics.checkNotNull(sourceBitmap);
                    // Blur radius is seekbarProgress / 4 in integer division, e.g. 100 gives 25
                    // and 3 gives 0; a null source or result throws instead of setting the image.
                    Bitmap blurredBitmap = companion.blur(activity4, sourceBitmap, this.activity.seekbarProgress / 4);
                    Intrinsics.checkNotNull(blurredBitmap);
                    // After the new bitmap is set, the filter chosen in the filter adapter is
                    // applied again from AppState.filterConfigs.
                    imageGLSurfaceView.setImageBitmap(blurredBitmap);
                    ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivBG)).setFilterWithConfig(AppState.filterConfigs[this.activity.getFilterAdapter().selectedIndex]);
                    ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivBG)).setFilterIntensity(((RangeSeekBarView) this.activity.findCachedView(R.id.seekbarFilterIntensity)).getCurrentValue() / 100.0f);
                }
                // Filter intensity is the slider value over 100, e.g. 75 gives 0.75; the branch
                // then returns before the shared hide call.
                return;
            }
            // Reached only from position 1; throws if rvImgOptions is missing, then closes that
            // list.
            Intrinsics.checkNotNullExpressionValue(recyclerView, viewName);
            SquareActivity.hideOptionsPanel(this.activity, recyclerView);
            return;
        }
        // Position 0 closes the background options list the same way.
        RecyclerView recyclerView2 = (RecyclerView) this.activity.findCachedView(R.id.rvBGOptions);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "rvBGOptions");
        SquareActivity.hideOptionsPanel(this.activity, recyclerView2);
    }
}
