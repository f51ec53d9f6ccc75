package app.colorpicker;

import android.view.View;

public final class OptionItemClickListener implements View.OnClickListener {
    public final ColorAdapter3 owner;
    public final int position;
    public final ColorAdapter3.ColorViewHolder holder;


    public OptionItemClickListener(ColorAdapter3 owner, int position, ColorAdapter3.ColorViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ColorAdapter3 adapter = this.owner;
        int clickedPosition = this.position;
        ColorAdapter3.ColorViewHolder clickedHolder = this.holder;
        ColorAdapter3.OnColorSelectedListener listener = adapter.listener;
        // Without a listener the click does nothing, not even the highlight.
        if (listener != null) {
            listener.onColorSelected(clickedPosition);
            // -1 is RecyclerView.NO_POSITION. The scroll uses the live position, but
            // selectedPosition takes the one captured at bind time.
            if (clickedHolder.getAdapterPosition() != -1) {
                adapter.scroller.scrollToItem(clickedHolder.getAdapterPosition(), true);
            }

            adapter.selectedPosition = clickedPosition;
            adapter.notifyDataSetChanged();
        }

    }
}
