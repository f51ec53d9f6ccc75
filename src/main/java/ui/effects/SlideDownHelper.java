/*
 * Plays the slide_down animation on a visible view, and HideAnimationListener hides that view and
 * the optional other view once the animation ends.
 */
package ui.effects;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnero.squareplus.R;

public final class SlideDownHelper {

    public static final void slideDown(Context context, View view, View otherView) {
        // Views that are not VISIBLE are left untouched, so no animation runs on an already hidden
        // view.
        if (view.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            animation.setAnimationListener(new HideAnimationListener(view, otherView));
            view.startAnimation(animation);
        }
    }
}
