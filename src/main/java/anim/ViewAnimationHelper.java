package anim;

import android.view.View;
import android.view.animation.Animation;

import ui.effects.ShowAnimationListener;

/**
 * Slides a hidden panel in: both views become visible as the animation starts.
 */
public final class ViewAnimationHelper {

    private ViewAnimationHelper() {
    }

    public static void showWithAnimation(View view, View second, Animation listened, Animation played) {
        listened.setAnimationListener(new ShowAnimationListener(view, second));
        view.startAnimation(played);
    }
}
