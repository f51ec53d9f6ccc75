package app.editor;

import com.jalnero.squareplus.activity.DropShadowActivity;

public final class SaveImageRunnable
implements Runnable {
    public final DropShadowActivity activity;

    public SaveImageRunnable(DropShadowActivity dropShadowActivity) {
        this.activity = dropShadowActivity;
    }

    @Override
    public final void run() {
        DropShadowActivity dropShadowActivity = this.activity;
        // Starts the activity's inner CaptureLayoutTask; ActionClickListener posts this runnable 500 ms
        // after the tap.
        dropShadowActivity.new CaptureLayoutTask().execute(new Void[0]);
    }
}
