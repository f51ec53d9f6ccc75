package app.editor;

import com.jalnero.squareplus.activity.Square2Activity;

import listener.ProgressCallbackBase;

/**
 * The line-spacing bar's twin of TextSpaceHListener: each value goes to the UI thread as a
 * TextSpaceVerticalTask; start and finish are ignored.
 */
public final class TextSpaceVListener implements ProgressCallbackBase {
    public final Square2Activity activity;

    public TextSpaceVListener(Square2Activity square2Activity) {
        this.activity = square2Activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress) {
        this.activity.runOnUiThread(new TextSpaceVerticalTask(this.activity, progress));
    }

    @Override
    public void onFinish() {
    }
}
