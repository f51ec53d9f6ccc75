/*
 * Forwards each progress value to the UI thread as a TextSpaceHorizontalTask built for the
 * Square2Activity. Start and finish events are ignored.
 */
package app.editor;

import com.jalnero.squareplus.activity.Square2Activity;

import listener.ProgressCallbackBase;

public final class TextSpaceHListener implements ProgressCallbackBase {
    public final Square2Activity activity;

    public TextSpaceHListener(Square2Activity square2Activity) {
        this.activity = square2Activity;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onProgress(int progress) {
        Square2Activity square2Activity = this.activity;
        // Every progress call posts its own task, so rapid updates queue one task per value in the
        // order they arrived.
        square2Activity.runOnUiThread(new TextSpaceHorizontalTask(square2Activity, progress));
    }

    @Override
    public final void onStart() {
    }
}
