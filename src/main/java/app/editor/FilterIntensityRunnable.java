/*
 * Applies one filter intensity value to both the front and background GL views of the square
 * editor and shows the raw number in the max-value label.
 */
package app.editor;

import android.widget.TextView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;

import org.wysaid.view.ImageGLSurfaceView;

public final class FilterIntensityRunnable
implements Runnable {
    public final SquareActivity activity;
    public final int progress;

    public FilterIntensityRunnable(int progress, SquareActivity squareActivity) {
        this.progress = progress;
        this.activity = squareActivity;
    }

    @Override
    public final void run() {
        int progress = this.progress;
        SquareActivity squareActivity = this.activity;
        // Float division turns the progress into a fractional intensity, so 40 gives 0.4, while
        // the label shows the integer 40 unchanged.
        float intensity = progress / 100.0F;
        ((ImageGLSurfaceView) squareActivity.getCachedView(R.id.ivFront)).setFilterIntensity(intensity);
        ((ImageGLSurfaceView) squareActivity.getCachedView(R.id.ivBG)).setFilterIntensity(intensity);
        ((TextView) squareActivity.getCachedView(R.id.tvFilterMaxValue)).setText(String.valueOf(progress));
    }
}
