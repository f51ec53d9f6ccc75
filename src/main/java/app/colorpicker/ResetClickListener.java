/*
 * Click handler for a FilterAdapter that tells the adapter's listener to clear when one is set. It
 * leaves selectedIndex and scrolling alone, and the stored position is not passed on.
 */
package app.colorpicker;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final FilterAdapter owner;
    public final int position;

    public ResetClickListener(FilterAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FilterAdapter adapter = this.owner;
        FilterAdapter.FilterListener listener = adapter.listener;
        if (listener != null) {
            listener.onCleared();
        }
    }
}
