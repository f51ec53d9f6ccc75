package ui.effects;

import android.view.View;
import android.view.animation.Animation;

public final class HideAnimationListener implements Animation.AnimationListener {

    public final View view;
    public final View otherView;

    public HideAnimationListener(View view2, View view3) {
        this.view = view2;
        otherView = view3;
    }

    /**
     * Hides only after the slide ends, so the view stays on screen while moving; the second view
     * is optional.
     */
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
        View view2 = otherView;
        if (view2 != null) {
            view2.setVisibility(View.INVISIBLE);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
