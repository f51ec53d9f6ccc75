/*
 * Click handler bound to one FilterAdapter row: it reports the captured position to the adapter's
 * listener if one is set, records it as selectedIndex, rebinds all rows and asks the adapter's
 * helper to scroll to that row.
 */
package app.colorpicker;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final FilterAdapter owner;
    public final int position;

    public PositionClickListener(FilterAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FilterAdapter adapter = this.owner;
        int clickedPosition = this.position;
        FilterAdapter.FilterListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemSelected(clickedPosition);
        }
        // Set after the callback, so the listener still sees the old selectedIndex while it runs.
        adapter.selectedIndex = clickedPosition;
        adapter.notifyDataSetChanged();
        // -1 is passed to helper.scrollToItem as 0.
        adapter.helper.scrollToItem(clickedPosition == -1 ? 0 : clickedPosition, true);
    }
}
