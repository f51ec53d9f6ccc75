package app.colorpicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
        // Without a listener the click does nothing, not even the highlight.
        if (listener != null) {
            listener.onColorSelected(clickedPosition);
            // The scroll uses the live position, but
            // selectedPosition takes the one captured at bind time.
            if (clickedHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                adapter.scroller.scrollToItem(clickedHolder.getAdapterPosition(), true);
            }

            adapter.selectedPosition = clickedPosition;
            adapter.notifyDataSetChanged();
        }

    }
}
