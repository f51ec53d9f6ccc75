/*
 * Handles a tap on a grid option row. It reports the position, scrolls the row into place through
 * the adapter's SnapScroller, and then makes it the selected row and redraws the list. Nothing
 * happens at all when the adapter has no listener.
 */
package app.colorpicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridItemClickListener implements View.OnClickListener {
    public final GridAdapter adapter;
    public final int position;
    public final GridAdapter.GridViewHolder holder;

    @Override
    public final void onClick(View it) {
        GridAdapter.GridListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemSelected(position);
            // getAdapterPosition returns NO_POSITION while the holder is detached or a layout
            // update is pending, and the scroll is skipped in that case.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                adapter.helper.scrollToItem(holder.getAdapterPosition(), true);
            }
            // Selection uses the position captured at bind time, whereas scrolling above uses the
            // holder's live position.
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
        }
    }

    public GridItemClickListener(GridAdapter adapter, int position, GridAdapter.GridViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

}
