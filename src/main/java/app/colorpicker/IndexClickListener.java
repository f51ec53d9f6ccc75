/*
 * Click handler bound to one ColorListAdapter row: it reports the captured position to the
 * adapter's listener if one is set, then stores it as the adapter's selectedIndex and rebinds
 * every row.
 */
package app.colorpicker;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final ColorListAdapter owner;
    public final int position;

    public IndexClickListener(ColorListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ColorListAdapter adapter = this.owner;
        int clickedPosition = this.position;
        ColorListAdapter.OnColorSelectedListener listener = adapter.listener;
        if (listener != null) {
            listener.onColorSelected(clickedPosition);
        }
        // Set after the callback, so during the callback the adapter's selectedIndex still holds
        // the previous selection.
        adapter.selectedIndex = clickedPosition;
        adapter.notifyDataSetChanged();
    }
}
