package app.editor;

import com.jalnero.squareplus.activity.DropShadowActivity;

import progress.ProgressCallbackBase;

public final class DropShadowValueListener implements ProgressCallbackBase {
    public final DropShadowActivity activity;

    public DropShadowValueListener(DropShadowActivity dropShadowActivity) {
        this.activity = dropShadowActivity;
    }

    @Override
    public final void onTrackingStarted() {
    }

    @Override
    public final void onTrackingStopped() {
    }

    @Override
    public final void onValueChanged(int i) {
        DropShadowActivity dropShadowActivity = this.activity;
        dropShadowActivity.runOnUiThread(new DropShadowUpdater(dropShadowActivity, i));
    }
}
