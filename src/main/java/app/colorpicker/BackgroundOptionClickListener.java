/*
 * Handles a click on a BackgroundOptionsAdapter row, using the position captured at bind time. If
 * the adapter has a listener, the listener is told first and selectItem then moves the selection.
 * With no listener set, the click changes nothing, not even the highlight.
 */
package app.colorpicker;

import android.view.View;

public final class BackgroundOptionClickListener implements View.OnClickListener {
    public final BackgroundOptionsAdapter parent;
    public final int position;

    public BackgroundOptionClickListener(BackgroundOptionsAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BackgroundOptionsAdapter adapter = this.parent;
        int clickedPosition = this.position;
        BackgroundOptionsAdapter.OnParentOptionSelectedListener listener = adapter.listener;
        if (listener != null) {
            listener.onParentOptionSelected(clickedPosition);
            adapter.selectItem(clickedPosition);
        }
    }
}
