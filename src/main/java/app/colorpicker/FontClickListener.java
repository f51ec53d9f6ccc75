/*
 * Handles a tap on one font row by reporting its position to the adapter's listener, then making
 * it the selected row and redrawing the list.
 */
package app.colorpicker;

import android.view.View;

public final class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        FontAdapter.FontListener listener = adapter.listener;
        // Without a listener the tap is ignored entirely, and even the highlight does not move.
        if (listener != null) {
            listener.onItemSelected(position);
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
        }
    }

    public FontClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
