/*
 * Handles a click on a CropRatioAdapter row. If the adapter has a listener, it reports the
 * bind-time position and scrolls the SnapScroller to the row. It then makes that position the
 * selection and rebinds every row, which moves the highlight.
 */
package app.colorpicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CropItemClickListener implements View.OnClickListener {
    public final CropRatioAdapter owner;
    public final int position;
    public final CropRatioAdapter.CropRatioViewHolder holder;

    public CropItemClickListener(CropRatioAdapter owner, int position, CropRatioAdapter.CropRatioViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CropRatioAdapter adapter = this.owner;
        int clickedPosition = this.position;
        RecyclerView.ViewHolder clickedHolder = this.holder;
        CropRatioAdapter.OnCropRatioSelectedListener listener = adapter.listener;
        // With no listener set, the click changes nothing, not even the highlight.
        if (listener != null) {
            listener.onCropRatioSelected(clickedPosition);
            // The scroll uses the holder's live position, while
            // the selection uses the position captured at bind time.
            if (clickedHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                adapter.snapHelper.scrollToItem(clickedHolder.getAdapterPosition(), true);
            }

            adapter.selectedPosition = clickedPosition;
            adapter.notifyDataSetChanged();
        }
    }
}
