package app.editor;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import base.ScreenTrackingActivity;
import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.DropShadowActivity;
import com.jalnero.squareplus.activity.Square2Activity;
import com.jalnero.squareplus.activity.SquareActivity;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Toolbar action handler: case 0 saves the drop shadow image, case 1 leaves the
 * second square editor, any other value saves the square image.
 */
public final class ActionClickListener
implements View.OnClickListener {
    public final int caseId;
    public final ScreenTrackingActivity target;

    public ActionClickListener(ScreenTrackingActivity screenTrackingActivity, int caseId) {
        this.caseId = caseId;
        this.target = screenTrackingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                // Hides the save icon and shows the progress bar;
                // an invisible icon takes no further taps while the save waits.
                DropShadowActivity activity = (DropShadowActivity) this.target;
                ((AppCompatImageView) activity.findCachedView(R.id.ivSave)).setVisibility(View.INVISIBLE);
                ((ProgressBar) activity.findCachedView(R.id.progressBar)).setVisibility(View.VISIBLE);
                // The save runs 500 ms later on the main thread instead of inline, after this
                // click has returned.
                new Handler(Looper.getMainLooper()).postDelayed(new SaveImageRunnable(activity), 500L);
                return;
            }
            case 1: {
                Square2Activity activity = (Square2Activity) this.target;
                activity.onBackPressed();
                return;
            }
            default: {
                // Same hide-and-show as case 0, but this activity looks views up with
                // getCachedView.
                SquareActivity activity = (SquareActivity) this.target;
                ((AppCompatImageView) activity.getCachedView(R.id.ivDone)).setVisibility(View.INVISIBLE);
                ((ProgressBar) activity.getCachedView(R.id.progressBar)).setVisibility(View.VISIBLE);
                // Collect the rendered bitmaps of every layer before saving
                ((ImageGLSurfaceView) activity.getCachedView(R.id.ivBG)).b(new BackgroundResultCallback(activity));
                ((ImageGLSurfaceView) activity.getCachedView(R.id.ivFront)).b(new FrontResultCallback(activity));
                ((ImageGLSurfaceView) activity.getCachedView(R.id.ivOverlay)).b(new OverlayResultCallback(activity));
                // The save with argument 1 is posted 500 ms after the three layer requests above.
                // Nothing here waits for their callbacks, so only this delay orders them.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunner(activity, 1), 500L);
                return;
            }
        }
    }
}
