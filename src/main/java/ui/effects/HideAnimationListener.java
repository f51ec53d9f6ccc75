/*
 * Animation listener that hides a view, and an optional second view, when the animation ends.
 * Start and repeat events do nothing.
 */
package ui.effects;

import android.view.View;
import android.view.animation.Animation;

public final class HideAnimationListener implements Animation.AnimationListener {

    public final View view;
    public final View otherView;

    public HideAnimationListener(View view, View otherView) {
        this.view = view;
        this.otherView = otherView;
    }

    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the views' layout space, unlike GONE.
        view.setVisibility(View.INVISIBLE);
        if (otherView != null) {
            otherView.setVisibility(View.INVISIBLE);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
