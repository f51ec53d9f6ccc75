/*
 * Applies one seek bar progress value to SquareActivity on the UI thread, according to
 * defaultSelection. Mode 1 re-blurs and rotates the source bitmap into ivBG. Mode 6 copies the
 * control seek bar's current value as spacing on the front and overlay views. In every mode the
 * number is shown in tvMaxValue.
 */
package app.editor;

import android.widget.TextView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;

import org.wysaid.view.ImageGLSurfaceView;
import ui.effects.BitmapUtils;

public final class SeekValueUpdater implements Runnable {
    public final int value;
    public final SquareActivity activity;

    public SeekValueUpdater(int value, SquareActivity squareActivity) {
        this.value = value;
        this.activity = squareActivity;
    }

    @Override
    public void run() {
        int i = this.value;
        SquareActivity activity = this.activity;
        // The blur always starts again from sourceBitmap, so the effect does not stack across
        // calls. The amount is i / 4 with integer division, so 30 gives 7. Mode 6 reads the seek
        // bar's own current value rather than i.
        if (activity.defaultSelection == 1) {
            ((ImageGLSurfaceView) activity.findCachedView(R.id.ivBG)).setImageBitmap(BitmapUtils.helper.rotate(BitmapUtils.helper.blur(activity.getActivity(), activity.sourceBitmap, i / 4)));
        } else if (activity.defaultSelection == 6) {
            ((ImageGLSurfaceView) activity.findCachedView(R.id.ivFront)).setSpacing(((RangeSeekBarView) activity.findCachedView(R.id.seekbarControl)).getCurrentValue());
            ((ImageGLSurfaceView) activity.findCachedView(R.id.ivOverlay)).setSpacing(((RangeSeekBarView) activity.findCachedView(R.id.seekbarControl)).getCurrentValue());
        }
        ((TextView) activity.findCachedView(R.id.tvMaxValue)).setText(String.valueOf(i));
    }
}
