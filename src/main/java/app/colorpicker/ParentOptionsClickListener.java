/*
 * Click handler for a ParentOptionsAdapter row that passes its bind-time position to the adapter's
 * listener, read at click time, and leaves the selection unchanged; without a listener it does
 * nothing.
 */
package app.colorpicker;

import android.view.View;

public final class ParentOptionsClickListener implements View.OnClickListener {
  public final ParentOptionsAdapter owner;
  public final int position;
  
  public ParentOptionsClickListener(ParentOptionsAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view) {
    ParentOptionsAdapter adapter = owner;
    int itemPosition = position;
    ParentOptionsAdapter.Listener listener = adapter.listener;
    if(listener != null) {
      listener.onItemClick(itemPosition);
    }
  }
}
