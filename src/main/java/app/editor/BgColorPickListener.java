/*
 * Reacts to taps in the drop shadow editor's color list. The first entry slides up the custom
 * color picker panel. Later entries take a preset from the activity's colors list and apply it to
 * either the image background or the card shadow, depending on which option the activity has open.
 */
package app.editor;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import anim.ViewAnimationHelper;
import app.colorpicker.DropShadowColorAdapter;
import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.DropShadowActivity;
import com.jalnero.squareplus.widget.cardview.ShadowLayout;

public final class BgColorPickListener
implements DropShadowColorAdapter.OnColorSelectedListener {
    public final DropShadowActivity activity;

    public BgColorPickListener(DropShadowActivity dropShadowActivity) {
        this.activity = dropShadowActivity;
    }

    @Override
    public final void onColorSelected(int position) {
        DropShadowActivity dropShadowActivity = this.activity;
        // Every selection marks the editor as changed, including one that only opens the picker.
        dropShadowActivity.hasChanges = true;
        // Position 0 opens the custom color picker, the rest map to the preset colors
        if (position == 0) {
            Activity activity = dropShadowActivity.getActivity();
            ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.findCachedView(R.id.layoutBGColorPicker);
            // The slide runs only when the panel isn't already shown, so repeated taps on entry 0
            // don't replay it.
            if (constraintLayout.getVisibility() != View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                ViewAnimationHelper.showWithAnimation(constraintLayout, null, animation, animation);
            }
        } else {
            // The list position is shifted down by one because entry 0 is the picker, so position
            // 3 reads colors.get(2); options other than 2 and 14 ignore the preset.
            int option = dropShadowActivity.selectedOption;
            if (option == 2) {
                ((ConstraintLayout) dropShadowActivity.findCachedView(R.id.layoutImage)).setBackgroundColor(Color.parseColor(this.activity.colors.get(position - 1)));
            } else if (option == 14) {
                ((ShadowLayout) dropShadowActivity.findCachedView(R.id.cardView)).setShadowColor(Color.parseColor(this.activity.colors.get(position - 1)));
            }
        }
    }
}
