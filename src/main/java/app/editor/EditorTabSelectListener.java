/*
 * Handles the square editor's top-level background choices. Positions 0 to 2 each prepare a
 * control panel (blur seekbar, solid colors or gradients) and record it as the activity's selected
 * child layout. They then slide the shared control container up if it is hidden and set the panel
 * title. Position 3 launches the gallery picker instead, and positions 0 to 3 store 1 to 4 in
 * defaultSelection.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import anim.ViewAnimationHelper;
import app.colorpicker.BackgroundOptionsAdapter;
import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;
import com.jalnero.squareplus.gallery.SelectImageActivity;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;

import java.util.Objects;

import org.wysaid.view.ImageGLSurfaceView;

import ui.effects.AppState;
import ui.effects.BitmapUtils;

public final class EditorTabSelectListener
implements BackgroundOptionsAdapter.OnParentOptionSelectedListener {
    public final SquareActivity activity;

    public EditorTabSelectListener(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public final void onParentOptionSelected(int position) {
        // These three are filled by whichever of branches 0 to 2 runs and are used once at the end
        // for the title. A new panel branch must assign all three or return before the last line.
        TextView textView;
        Resources resources;
        int titleRes;
        SquareActivity squareActivity = this.activity;
        // This is set before the position check, so even an ignored position marks the work as
        // unsaved.
        squareActivity.hasUnsavedChanges = true;
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        return;
                    }
                    // Pick a new image from the gallery without cropping
                    squareActivity.defaultSelection = 4;
                    // The picked image comes back to the activity under its PICK_IMAGE_REQUEST
                    // code, and this branch returns before the title code below.
                    Intent intent = new Intent(squareActivity, SelectImageActivity.class);
                    intent.putExtra("crop_type", -1);
                    squareActivity.startActivityForResult(intent, squareActivity.PICK_IMAGE_REQUEST);
                    return;
                }
                // Reselects the gradient the activity last stored, so the list opens on the
                // current choice.
                squareActivity.getBgGradientAdapter().selectColor(this.activity.bgGradientSelection);
                squareActivity = this.activity;
                squareActivity.defaultSelection = 3;
                // The child layout is set before selectedChildLayout is read below, because
                // showWithAnimation receives it together with the container.
                squareActivity.setSelectedChildLayout((ConstraintLayout) squareActivity.getCachedView(R.id.layoutBGGradient));
                Activity activity = this.activity.getActivity();
                ConstraintLayout layout = (ConstraintLayout) this.activity.getCachedView(R.id.layoutControlViews);
                View view = this.activity.selectedChildLayout;
                if (layout.getVisibility() != View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                    ViewAnimationHelper.showWithAnimation(layout, view, animation, animation);
                }
                textView = (TextView) this.activity.getCachedView(R.id.tvActionName);
                resources = this.activity.getResources();
                titleRes = R.string.bg_gradient;
            } else {
                // Follows the same steps as the gradient branch, using the solid-color adapter,
                // bgColorSelection and layoutBGColor.
                squareActivity.getBgColorAdapter().setSelectedColor(this.activity.bgColorSelection);
                squareActivity = this.activity;
                squareActivity.defaultSelection = 2;
                squareActivity.setSelectedChildLayout((ConstraintLayout) squareActivity.getCachedView(R.id.layoutBGColor));
                Activity activity = this.activity.getActivity();
                ConstraintLayout layout = (ConstraintLayout) this.activity.getCachedView(R.id.layoutControlViews);
                View view = this.activity.selectedChildLayout;
                if (layout.getVisibility() != View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                    ViewAnimationHelper.showWithAnimation(layout, view, animation, animation);
                }
                textView = (TextView) this.activity.getCachedView(R.id.tvActionName);
                resources = this.activity.getResources();
                titleRes = R.string.bg_color;
            }
        } else {
            // The blur branch first restores the saved seekbarProgress on the shared seekbar, then
            // shows the layoutSeekbar panel.
            squareActivity.defaultSelection = 1;
            ((RangeSeekBarView) squareActivity.getCachedView(R.id.seekbarControl)).setCurrentValue(this.activity.seekbarProgress);
            squareActivity = this.activity;
            squareActivity.setSelectedChildLayout((ConstraintLayout) squareActivity.getCachedView(R.id.layoutSeekbar));
            ImageGLSurfaceView bgView = (ImageGLSurfaceView) this.activity.getCachedView(R.id.ivBG);
            Activity activity = this.activity.getActivity();
            Bitmap bitmap = AppState.bitmap;
            Objects.requireNonNull(bitmap);
            // Redraws the background from AppState.bitmap using seekbarProgress / 4 in integer
            // division, so 50 gives 12 and 3 gives 0. requireNonNull throws if no bitmap is loaded
            // or blur returns null.
            Bitmap blurred = BitmapUtils.helper.blur(activity, bitmap, this.activity.seekbarProgress / 4);
            Objects.requireNonNull(blurred);
            bgView.setImageBitmap(blurred);
            ((ImageGLSurfaceView) this.activity.getCachedView(R.id.ivBG)).setFilterWithConfig(AppState.filterConfigs[this.activity.getFilterAdapter().selectedIndex]);
            // The new background gets the filter selected in the filter adapter. Its intensity is
            // the filter-intensity seekbar value divided by 100, so 75 gives 0.75.
            float f2 = ((RangeSeekBarView) this.activity.getCachedView(R.id.seekbarFilterIntensity)).getCurrentValue() / 100.0f;
            ((ImageGLSurfaceView) this.activity.getCachedView(R.id.ivBG)).setFilterIntensity(f2);
            Activity activity2 = this.activity.getActivity();
            ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.getCachedView(R.id.layoutControlViews);
            View view = this.activity.selectedChildLayout;
            if (constraintLayout.getVisibility() != View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(activity2, R.anim.slide_up);
                ViewAnimationHelper.showWithAnimation(constraintLayout, view, animation, animation);
            }
            textView = (TextView) this.activity.getCachedView(R.id.tvActionName);
            resources = this.activity.getResources();
            titleRes = R.string.blur;
        }
        // Only positions 0 to 2 reach this line, and each of them has set textView, resources and
        // titleRes.
        textView.setText(resources.getString(titleRes));
    }
}
