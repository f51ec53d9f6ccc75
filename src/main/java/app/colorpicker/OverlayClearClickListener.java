/*
 * Click handler that calls onOverlayCleared on the OverlayAdapter's listener, read at click time,
 * and does nothing when no listener is set; no position is reported.
 */
package app.colorpicker;

import android.view.View;

public final class OverlayClearClickListener implements View.OnClickListener {
  public final OverlayAdapter owner;
  public final int position;
  
  public OverlayClearClickListener(OverlayAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view) {
    OverlayAdapter adapter = owner;
    OverlayAdapter.OnOverlaySelectedListener listener = adapter.listener;
    if(listener != null) {
      listener.onOverlayCleared();
    }
  }
}
