/*
 * Runs one of two deferred actions on a screen, chosen by an integer type. Type 0 reselects a
 * DropShadowActivity's shadow color in its color list, and every other type starts a
 * SquareActivity's SaveImageTask.
 */
package app.editor;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.activity.DropShadowActivity;
import com.jalnero.squareplus.activity.SquareActivity;

public final class DelayedActionRunner implements Runnable {
    public final int type;
    public final ScreenTrackingActivity target;

    public DelayedActionRunner(ScreenTrackingActivity screenTrackingActivity, int type) {
        this.type = type;
        this.target = screenTrackingActivity;
    }

    @Override
    public final void run() {
        // Each branch casts target to its own activity class, so a type that does not match the
        // target's real class throws ClassCastException when run.
        switch (this.type) {
            case 0:
                DropShadowActivity dropShadowActivity = (DropShadowActivity) this.target;
                dropShadowActivity.getBgColorAdapter().setSelectedPosition(dropShadowActivity.shadowColorIndex);
                return;
            default:
                SquareActivity squareActivity = (SquareActivity) this.target;
                squareActivity.new SaveImageTask().execute(new Void[0]);
                return;
        }
    }
}
