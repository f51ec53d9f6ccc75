/*
 * Applies filter choices in the square editor. Selecting an entry puts that filter on the front
 * view. Only when selectedImgOption is 1 does it rebuild the blurred background with the same
 * filter; otherwise the background gets the first config. Each selection also resets the intensity
 * seekbar to 100, and clearing slides up the intensity panel.
 */
package app.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import anim.ViewAnimationHelper;
import app.colorpicker.FilterAdapter;
import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;

import java.util.Objects;

import org.wysaid.view.ImageGLSurfaceView;

import ui.effects.AppState;
import ui.effects.BitmapUtils;

public final class SquareFilterSelectListener
implements FilterAdapter.FilterListener {
    public final SquareActivity activity;

    public SquareFilterSelectListener(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public final void onCleared() {
        // With option 1 the background keeps its current filter; any other option puts the
        // background on filterConfigs[0].
        if (this.activity.selectedImgOption != 1) {
            ((ImageGLSurfaceView) this.activity.getCachedView(R.id.ivBG)).setFilterWithConfig(AppState.filterConfigs[0]);
        }
        Activity activity = this.activity.getActivity();
        ConstraintLayout layout = (ConstraintLayout) this.activity.getCachedView(R.id.layoutFilterIntensity);
        // The panel animates in only when it isn't already visible, and no child layout is passed.
        if (layout.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
            ViewAnimationHelper.showWithAnimation(layout, null, animation, animation);
        }
    }

    @Override
    public final void onItemSelected(int position) {
        SquareActivity squareActivity;
        squareActivity = this.activity;
        squareActivity.hasUnsavedChanges = true;
        // position indexes AppState.filterConfigs directly, so it must lie within that array or
        // the lookup throws.
        String[] filterConfigs = AppState.filterConfigs;
        ((ImageGLSurfaceView) squareActivity.getCachedView(R.id.ivFront)).setFilterWithConfig(filterConfigs[position]);
        squareActivity = this.activity;
        if (squareActivity.selectedImgOption == 1) {
            ImageGLSurfaceView bgView = (ImageGLSurfaceView) squareActivity.getCachedView(R.id.ivBG);
            Activity activity = this.activity.getActivity();
            Bitmap bitmap = AppState.bitmap;
            Objects.requireNonNull(bitmap);
            // The background is rebuilt from AppState.bitmap with seekbarProgress / 4, so 20 gives
            // 5, and the filter lands on a fresh blurred copy. requireNonNull throws if the bitmap
            // or the blur result is null.
            Bitmap blurred = BitmapUtils.helper.blur(activity, bitmap, this.activity.seekbarProgress / 4);
            Objects.requireNonNull(blurred);
            bgView.setImageBitmap(blurred);
            ((ImageGLSurfaceView) this.activity.getCachedView(R.id.ivBG)).setFilterWithConfig(filterConfigs[position]);
        } else {
            ((ImageGLSurfaceView) squareActivity.getCachedView(R.id.ivBG)).setFilterWithConfig(filterConfigs[0]);
        }
        ((RangeSeekBarView) this.activity.getCachedView(R.id.seekbarFilterIntensity)).setCurrentValue(100);
    }
}
