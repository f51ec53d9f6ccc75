package app.colorpicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Selects a colour row and scrolls the palette to it.
 */
public final class ColorClickListener implements View.OnClickListener {
  public final ColorAdapter owner;
  public final int position;
  public final ColorAdapter.ItemViewHolder holder;
  
  public ColorClickListener(ColorAdapter owner, int position, ColorAdapter.ItemViewHolder holder) {
    this.owner = owner;
    this.position = position;
    this.holder = holder;
  }
  
  @Override
  public final void onClick(View view) {
    ColorAdapter adapter = owner;
    int itemPosition = position;
    RecyclerView.ViewHolder viewHolder = holder;
    ColorAdapter.Listener listener = adapter.listener;
    // Nothing happens without a listener. The listener gets the position captured at bind time,
    // while the palette scrolls to the holder's getAdapterPosition() value, skipped when it is -1.
    if(listener != null) {
      listener.onItemClick(itemPosition);
      if(viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
        adapter.palette.scrollToItem(viewHolder.getAdapterPosition(), true);
      }
      adapter.selectedPosition = itemPosition;
      adapter.notifyDataSetChanged();
    }
  }
}
