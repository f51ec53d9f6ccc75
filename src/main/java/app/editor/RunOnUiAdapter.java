/*
 * Forwards progress values from a ProgressCallbackBase source to SquareActivity's UI thread
 * through SeekValueUpdater. Start and finish events are ignored.
 */
package app.editor;

import com.jalnero.squareplus.activity.SquareActivity;

import listener.ProgressCallbackBase;

public final class RunOnUiAdapter implements ProgressCallbackBase {
    public final SquareActivity activity;

    public RunOnUiAdapter(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onProgress(int progress) {
        SquareActivity squareActivity = this.activity;
        // A new updater is posted for each progress value, because it changes views that must be
        // touched on the UI thread.
        squareActivity.runOnUiThread(new SeekValueUpdater(progress, squareActivity));
    }
}
