/*
 * Touch listener that returns false, so it never consumes touches on its view.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    
    @Override public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return false;
    }
}
