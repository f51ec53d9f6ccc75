/*
 * Passes filter-intensity seekbar progress in the square editor to a FilterIntensityRunnable on
 * the UI thread, ignoring start and finish.
 */
package app.editor;

import com.jalnero.squareplus.activity.SquareActivity;

import listener.ProgressCallbackBase;

public final class FilterIntensityListener
implements ProgressCallbackBase {
    public final SquareActivity activity;

    public FilterIntensityListener(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onProgress(int progress) {
        SquareActivity squareActivity = this.activity;
        // Each event gets a new runnable that captures its own progress value, so every posted
        // update applies its own number.
        squareActivity.runOnUiThread(new FilterIntensityRunnable(progress, squareActivity));
    }

    @Override
    public final void onStart() {
    }
}
