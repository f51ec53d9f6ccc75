/*
 * Forwards opacity seekbar progress from the second square editor to a BgOpacityUpdater run on the
 * UI thread; start and finish events are ignored.
 */
package app.editor;

import com.jalnero.squareplus.activity.Square2Activity;

import listener.ProgressCallbackBase;

public final class BgOpacityListener
implements ProgressCallbackBase {
    public final Square2Activity activity;

    public BgOpacityListener(Square2Activity square2Activity) {
        this.activity = square2Activity;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onProgress(int progress) {
        Square2Activity square2Activity = this.activity;
        // Posting through runOnUiThread keeps the view change on the main thread, whatever thread
        // reports the progress.
        square2Activity.runOnUiThread(new BgOpacityUpdater(progress, square2Activity));
    }

    @Override
    public final void onStart() {
    }
}
