/*
 * Handles a click on a PanoramaOptionAdapter option. If a listener is set, it is told the option
 * index first. The SnapScroller then moves to the row and the adapter's selection is updated.
 */
package app.colorpicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PanoramaOptionClickListener implements View.OnClickListener {
    public final PanoramaOptionAdapter owner;
    public final int position;
    public final PanoramaOptionAdapter.PanoramaOptionViewHolder holder;

    public PanoramaOptionClickListener(PanoramaOptionAdapter owner, int position, PanoramaOptionAdapter.PanoramaOptionViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PanoramaOptionAdapter adapter = this.owner;
        int clickedPosition = this.position;
        RecyclerView.ViewHolder clickedHolder = this.holder;
        PanoramaOptionAdapter.OnPanoramaOptionSelectedListener listener = adapter.listener;
        // With no listener set, the click is dropped and the highlight stays where it was.
        if (listener != null) {
            listener.onPanoramaOptionSelected(clickedPosition);
            // NO_POSITION means the holder is no longer bound. The scroll is
            // skipped then, but the selection still moves to the position captured at bind time.
            if (clickedHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                adapter.snapHelper.scrollToItem(clickedHolder.getAdapterPosition(), true);
            }

            adapter.selectedPosition = clickedPosition;
            // Rebinding every row clears the old highlight and draws the new one, because each
            // bind compares its position with selectedPosition.
            adapter.notifyDataSetChanged();
        }

    }
}
