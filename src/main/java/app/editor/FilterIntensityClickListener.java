/*
 * Click handler that slides the filter-intensity panel of a Square2Activity out of view. It plays
 * slide_down on the panel with a HideAnimationListener that is given the panel and null.
 */
package app.editor;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.Square2Activity;

import ui.effects.HideAnimationListener;

public final class FilterIntensityClickListener implements View.OnClickListener {
    public final Square2Activity activity;

    public FilterIntensityClickListener(Square2Activity square2Activity) {
        this.activity = square2Activity;
    }

    @Override
    public final void onClick(View view) {
        Square2Activity square2Activity = this.activity;
        Activity activity = square2Activity.getActivity();
        ConstraintLayout constraintLayout = (ConstraintLayout) square2Activity.findCachedView(R.id.layoutFilterIntensity);
        // If the panel is already invisible or gone, the click does nothing, so repeated taps do
        // not start the animation again.
        if (constraintLayout.getVisibility() == View.VISIBLE) {
            Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
            loadAnimation.setAnimationListener(new HideAnimationListener(constraintLayout, null));
            constraintLayout.startAnimation(loadAnimation);
        }
    }
}
