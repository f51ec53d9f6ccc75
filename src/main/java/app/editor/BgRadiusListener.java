/*
 * Forwards seek-bar progress to the editing screen: each onProgress call posts a BgRadiusUpdater
 * with that value to the UI thread, so the view work happens there whatever thread reports
 * progress.
 */
package app.editor;

import com.jalnero.squareplus.activity.Square2Activity;

import listener.ProgressCallbackBase;

public final class BgRadiusListener implements ProgressCallbackBase {
    public final Square2Activity activity;

    public BgRadiusListener(Square2Activity square2Activity) {
        this.activity = square2Activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onProgress(int progress) {
        Square2Activity square2Activity = this.activity;
        square2Activity.runOnUiThread(new BgRadiusUpdater(square2Activity, progress));
    }
}
