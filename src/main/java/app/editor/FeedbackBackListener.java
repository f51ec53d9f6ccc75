package app.editor;

import android.content.Intent;
import android.view.View;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.activity.AddTextActivity;
import com.jalnero.squareplus.activity.FeedbackActivity;

/**
 * Serves two screens. Action 0 expects a FeedbackActivity owner and goes back; action 1 expects
 * the square editor and opens the text screen for a new sticker (request 111). A mismatched owner
 * fails on the cast.
 */
public final class FeedbackBackListener implements View.OnClickListener {
    public final ScreenTrackingActivity owner;
    public final int action;

    public FeedbackBackListener(ScreenTrackingActivity owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((FeedbackActivity) this.owner).onBackPressed();
                return;
            default:
                // Square2Activity reads the typed text back in onActivityResult under code 111.
                this.owner.startActivityForResult(new Intent(this.owner.getActivity(), AddTextActivity.class), 111);
                return;
        }
    }
}
