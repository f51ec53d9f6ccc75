/*
 * Applies a 0 to 100 intensity value on the UI thread. It sets the overlay image's alpha and shows
 * the number in tvFilterMaxValue.
 */
package app.editor;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.Square2Activity;

public final class OverlayAlphaUpdater implements Runnable {
    public final Square2Activity activity;
    public final int value;

    public OverlayAlphaUpdater(Square2Activity square2Activity, int value) {
        this.activity = square2Activity;
        this.value = value;
    }

    @Override
    public void run() {
        Square2Activity activity = this.activity;
        // Integer math maps the value to at most half opacity on the 0 to 255 alpha scale. A value
        // of 100 gives 25500 / 100 / 2 = 127, and 50 gives 63.
        int i = this.value;
        ((ImageView) activity.findCachedView(R.id.ivOverlay)).setAlpha((((i * 255) / 100) / 2));
        ((TextView) activity.findCachedView(R.id.tvFilterMaxValue)).setText(String.valueOf(i));
    }
}
