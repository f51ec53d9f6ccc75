package app.colorpicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Selects a row of BackgroundGradientAdapter and scrolls it into place.
 */
public final class ColorItemClickListener implements View.OnClickListener {
  public final BackgroundGradientAdapter owner;
  public final int position;
  public final BackgroundGradientAdapter.ColorViewHolder holder;
  
  public ColorItemClickListener(BackgroundGradientAdapter owner, int position, BackgroundGradientAdapter.ColorViewHolder holder) {
    this.owner = owner;
    this.position = position;
    this.holder = holder;
  }
  
  @Override
  public final void onClick(View view) {
    BackgroundGradientAdapter adapter = owner;
    int itemPosition = position;
    RecyclerView.ViewHolder viewHolder = holder;
    BackgroundGradientAdapter.OnColorSelectedListener listener = adapter.listener;
    // Nothing happens without a listener. The listener gets the position captured at bind time,
    // while snapHelper scrolls to the holder's getAdapterPosition() value, skipped when it is -1.
    if(listener != null) {
      listener.onColorSelected(itemPosition);
      if(viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
        adapter.snapHelper.scrollToItem(viewHolder.getAdapterPosition(), true);
      }
      adapter.selectedPosition = itemPosition;
      adapter.notifyDataSetChanged();
    }
  }
}
