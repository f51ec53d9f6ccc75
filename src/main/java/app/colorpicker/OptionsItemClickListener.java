/*
 * Click handler for an OptionsAdapter row: when a listener is set, it reports the bind-time
 * position first and then calls setSelectedPosition, which moves the flag and rebinds; otherwise
 * the click does nothing.
 */
package app.colorpicker;

import android.view.View;

public final class OptionsItemClickListener implements View.OnClickListener {
  public final OptionsAdapter owner;
  public final int position;
  
  public OptionsItemClickListener(OptionsAdapter owner, int position) {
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
