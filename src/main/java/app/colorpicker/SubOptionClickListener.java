/*
 * Click handler for a SubOptionsAdapter row: with a listener set, it first reports the bind-time
 * position and then calls setSelectedPosition, which moves the flag and rebinds; otherwise nothing
 * happens.
 */
package app.colorpicker;

import android.view.View;

public final class SubOptionClickListener implements View.OnClickListener {
  public final SubOptionsAdapter owner;
  public final int position;
  
  public SubOptionClickListener(SubOptionsAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view) {
    SubOptionsAdapter adapter = owner;
    int itemPosition = position;
    SubOptionsAdapter.Listener listener = adapter.listener;
    if(listener != null) {
      listener.onItemClick(itemPosition);
      adapter.setSelectedPosition(itemPosition);
    }
  }
}
