/*
 * Handles a tap in SquareActivity's background colour list. Index 1 opens the background colour
 * picker panel, sliding it up if it is hidden. Any other index acts according to
 * activity.defaultSelection. In mode 2 it repaints the ivBG view; in mode 5 it redraws the border
 * overlay. Index 0 means the blurred source image in mode 2 or a border of colour 0 in mode 5.
 * Index 2 and above read baseColors at index - 2. Every tap sets hasUnsavedChanges, including one
 * that only opens the picker.
 */
package app.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import anim.ViewAnimationHelper;
import app.colorpicker.ColorAdapter;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;

import imaging.DrawableUtils;
import org.wysaid.view.ImageGLSurfaceView;
import ui.effects.AppState;
import ui.effects.BitmapUtils;

public final class BackgroundSelectListener implements ColorAdapter.Listener {
    public final SquareActivity activity;

    public BackgroundSelectListener(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public void onItemClick(int index) {
        this.activity.hasUnsavedChanges= true;
        // Both paths in this block return, so opening the picker never touches the image views.
        if (index == 1) {
            Activity activity = this.activity.getActivity();
            ConstraintLayout layoutBGColorPicker = (ConstraintLayout) this.activity.findCachedView(R.id.layoutBGColorPicker);
            if (layoutBGColorPicker.getVisibility() != View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                ViewAnimationHelper.showWithAnimation(layoutBGColorPicker, null, animation, animation);
                return;
            }
            return;
        }
        if (this.activity.defaultSelection == 2) {
            // This is set before the branch, so it applies to both the plain colour and the blur
            // case.
            this.activity.selectedImgOption = 1;
            ImageGLSurfaceView imageGLSurfaceView = (ImageGLSurfaceView) this.activity.findCachedView(R.id.ivBG);
            // The colour bitmap is drawn at ivBG's current width and height. Index 4, for example,
            // paints baseColors.get(2).
            if (index != 0) {
                // Items from index 2 on are plain colours
                imageGLSurfaceView.setImageBitmap(DrawableUtils.drawableToBitmap(new ColorDrawable(Color.parseColor(this.activity.baseColors.get(index - 2))), ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivBG)).getWidth(), ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivBG)).getHeight(), Bitmap.Config.ARGB_8888));
                return;
            }
            // Integer division sets the blur amount: a seekbarProgress of 50 gives 12. Only index
            // 0 reaches this point, so the filter config that follows is always
            // AppState.filterConfigs[0].
            imageGLSurfaceView.setImageBitmap(BitmapUtils.helper.blur(this.activity.getActivity(), this.activity.sourceBitmap, this.activity.seekbarProgress / 4));
            ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivBG)).setFilterWithConfig(AppState.filterConfigs[index]);
        } else if (this.activity.defaultSelection == 5) {
            // Index 0 passes the colour int 0, which is fully transparent as an ARGB value. In
            // both cases the overlay then copies ivFront's rotation so the border stays aligned
            // with the front image.
            if (index == 0) {
                ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivOverlay)).setImageBitmap(this.activity.createBorderBitmap(0));
            } else {
                ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivOverlay)).setImageBitmap(this.activity.createBorderBitmap((Color.parseColor(this.activity.baseColors.get(index - 2)))));
            }
            ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivOverlay)).setRotate(((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivFront)).getRotate());
        }
    }
}
