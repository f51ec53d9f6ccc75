/*
 * Counterpart of HideAnimationListener that makes a view, and an optional second view, visible
 * when an animation starts, so they show for the whole animation.
 */
package ui.effects;

import android.view.View;
import android.view.animation.Animation;

public final class ShowAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final View otherView;

    public ShowAnimationListener(View view, View otherView) {
        this.view = view;
        this.otherView = otherView;
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
        if (otherView != null) {
            otherView.setVisibility(View.VISIBLE);
        }
    }
}
