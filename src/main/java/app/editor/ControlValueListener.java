/*
 * Forwards each progress value to the activity's UI thread, where a SeekBarProgressRunnable
 * handles it; start and finish events are ignored.
 */
package app.editor;

import com.jalnero.squareplus.activity.Square2Activity;

import listener.ProgressCallbackBase;

public final class ControlValueListener implements ProgressCallbackBase {
    public final Square2Activity activity;

    public ControlValueListener(Square2Activity square2Activity) {
        this.activity = square2Activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onProgress(int progress) {
        Square2Activity square2Activity = this.activity;
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        square2Activity.runOnUiThread(new SeekBarProgressRunnable(square2Activity, progress));
    }

    @Override
    public void onStart() {
    }
}
