/*
 * Handles a click on a DropShadowColorAdapter row. It reports the bind-time position to the
 * adapter's listener and scrolls the scroller to the holder's live position. It then stores the
 * selection and rebinds every row. With no listener set, nothing happens.
 */
package app.colorpicker;

import android.view.View;

public final class DropShadowColorClickListener implements View.OnClickListener {
    public final DropShadowColorAdapter owner;
    public final int position;
    public final DropShadowColorAdapter.ColorViewHolder holder;


    public DropShadowColorClickListener(DropShadowColorAdapter owner, int position, DropShadowColorAdapter.ColorViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        DropShadowColorAdapter adapter = this.owner;
        int clickedPosition = this.position;
        DropShadowColorAdapter.ColorViewHolder clickedHolder = this.holder;
        DropShadowColorAdapter.OnColorSelectedListener listener = adapter.listener;
        if (listener != null) {
            listener.onColorSelected(clickedPosition);
            // -1 is RecyclerView.NO_POSITION, which means the holder is no longer bound. The
            // scroll is skipped in that case, but the selection still updates.
            if (clickedHolder.getAdapterPosition() != -1) {
                adapter.scroller.scrollToItem(clickedHolder.getAdapterPosition(), true);
            }

            adapter.selectedPosition = clickedPosition;
            adapter.notifyDataSetChanged();
        }

    }
}
