/*
 * Moves the single selection in a RatioAdapter when a row is clicked, using the position captured
 * at bind time and the selected flags on the adapter's items.
 */
package app.colorpicker;

import android.view.View;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final RatioAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        RatioAdapter adapter = this.owner;
        int clickedPosition = this.position;
        RatioAdapter.OnRatioSelectedListener listener = adapter.listener;
        if (listener != null) {
            listener.onRatioSelected(clickedPosition);
            // The tracked item is unflagged before the clicked one is flagged, and -1 on either
            // side skips that step. With no listener set, nothing changes.
            int current = adapter.selectedPosition;
            if (current != -1) {
                adapter.items.get(current).setSelected(false);
            }

            if (clickedPosition != -1) {
                adapter.items.get(clickedPosition).setSelected(true);
            }

            adapter.selectedPosition = clickedPosition;
            adapter.notifyDataSetChanged();
        }
    }

    public ItemSelectClickListener(RatioAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
