/*
 * Forwards progress values to the UI thread through OverlayAlphaUpdater. Start and finish events
 * are ignored.
 */
package app.editor;

import com.jalnero.squareplus.activity.Square2Activity;

import listener.ProgressCallbackBase;

public final class FilterIntensityRelay implements ProgressCallbackBase {
    public final Square2Activity activity;

    public FilterIntensityRelay(Square2Activity square2Activity) {
        this.activity = square2Activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onProgress(int progress) {
        Square2Activity square2Activity = this.activity;
        // The updater changes views, so it is posted with runOnUiThread. If the caller is already
        // on the UI thread, it runs immediately.
        square2Activity.runOnUiThread(new OverlayAlphaUpdater(square2Activity, progress));
    }
}
