/*
 * Row click handler that reports its bound position to the OverlayAdapter's listener, then marks
 * that position selected, rebinds every row and snaps the scroller to it.
 */
package app.colorpicker;

import android.view.View;

public final class OverlayClickListener implements View.OnClickListener {
  public final OverlayAdapter owner;
  public final int position;
  
  public OverlayClickListener(OverlayAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view) {
    OverlayAdapter adapter = owner;
    // This position is fixed at bind time; notifyDataSetChanged rebinds the rows, which sets fresh
    // listeners.
    int itemPosition = position;
    OverlayAdapter.OnOverlaySelectedListener listener = adapter.listener;
    if(listener != null) {
      listener.onOverlaySelected(itemPosition);
    }
    // Selection and scrolling happen even with no listener set. A position of -1 scrolls to item
    // 0.
    adapter.selectedPosition = itemPosition;
    adapter.notifyDataSetChanged();
    adapter.snapHelper.scrollToItem(itemPosition == -1 ? 0 : itemPosition, true);
  }
}
