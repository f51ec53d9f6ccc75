package background;

import com.jalnero.squareplus.activity.SquareActivity;

import org.wysaid.view.ImageGLSurfaceView;

import app.editor.RenderBackgroundTask;

/**
 * When ivBG's surface is ready, draws the blurred source picture as the background on the UI
 * thread.
 */
public final class BackgroundSurfaceCallback implements ImageGLSurfaceView.g_2 {
    public final SquareActivity activity;

    public BackgroundSurfaceCallback(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public final void b() {
        this.activity.runOnUiThread(new RenderBackgroundTask(this.activity));
    }
}
