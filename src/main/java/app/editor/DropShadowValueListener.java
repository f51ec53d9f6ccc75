/*
 * Relays seek-bar progress to DropShadowActivity: each onProgress posts a DropShadowUpdater with
 * that value to the UI thread, where the view changes happen, and start and finish do nothing.
 */
package app.editor;

import com.jalnero.squareplus.activity.DropShadowActivity;

import listener.ProgressCallbackBase;

public final class DropShadowValueListener implements ProgressCallbackBase {
    public final DropShadowActivity activity;

    public DropShadowValueListener(DropShadowActivity dropShadowActivity) {
        this.activity = dropShadowActivity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onProgress(int progress) {
        DropShadowActivity dropShadowActivity = this.activity;
        dropShadowActivity.runOnUiThread(new DropShadowUpdater(dropShadowActivity, progress));
    }
}
