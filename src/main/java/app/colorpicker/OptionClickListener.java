/*
 * Click handler for an OptionsAdapter row: with a listener set, it reports the bind-time position
 * and then makes that row the adapter's selected item; without a listener, nothing happens.
 */
package app.colorpicker;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
  public final OptionsAdapter owner;
  public final int position;
  
  public OptionClickListener(OptionsAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view) {
    OptionsAdapter adapter = owner;
    int itemPosition = position;
    OptionsAdapter.Listener listener = adapter.listener;
    if(listener != null) {
      listener.onItemClick(itemPosition);
      adapter.setSelectedPosition(itemPosition);
    }
  }
}
