/*
 * Routes a back-button tap to the onBackPressed of the editor screen that owns the listener,
 * picked by the case number fixed at construction.
 */
package app.editor;

import android.view.View;

import base.ScreenTrackingActivity;
import com.jalnero.squareplus.activity.DropShadowActivity;
import com.jalnero.squareplus.activity.SquareActivity;

/**
 * Back button handler shared by two editor screens: case 0 is the drop shadow editor,
 * any other value the square editor.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int caseId;
    public final ScreenTrackingActivity target;

    public BackClickListener(ScreenTrackingActivity screenTrackingActivity, int caseId) {
        this.caseId = caseId;
        this.target = screenTrackingActivity;
    }

    @Override
    public final void onClick(View view) {
        // The cast follows caseId alone, so the activity given to the constructor must match it: 0
        // needs a DropShadowActivity and any other value a SquareActivity, or the cast throws
        // ClassCastException.
        switch (this.caseId) {
            case 0: {
                DropShadowActivity activity = (DropShadowActivity) this.target;
                activity.onBackPressed();
                return;
            }
            default: {
                SquareActivity activity = (SquareActivity) this.target;
                activity.onBackPressed();
                return;
            }
        }
    }
}
