/*
 * Forwards text opacity progress from the second square editor to an OpacityUpdater on the UI
 * thread; start and finish are no-ops.
 */
package app.editor;

import com.jalnero.squareplus.activity.Square2Activity;

import listener.ProgressCallbackBase;

public final class TextOpacityListener
implements ProgressCallbackBase {
    public final Square2Activity activity;

    public TextOpacityListener(Square2Activity square2Activity) {
        this.activity = square2Activity;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onProgress(int progress) {
        Square2Activity square2Activity = this.activity;
        // Each event posts its own updater carrying that progress value, so the view change runs
        // on the main thread.
        square2Activity.runOnUiThread(new OpacityUpdater(progress, square2Activity));
    }

    @Override
    public final void onStart() {
    }
}
