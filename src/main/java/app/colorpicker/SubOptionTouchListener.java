/*
 * Touch handler that gives a SubOptionsAdapter row pressed feedback by setting its name and icon
 * selected while a finger is down. Lifting clears both, even on the selected row; the rebind that
 * a click triggers through setSelectedPosition restores them from the MenuItem flag.
 */
package app.colorpicker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalnero.squareplus.R;

public final class SubOptionTouchListener implements View.OnTouchListener {
  public final SubOptionsAdapter.ItemViewHolder holder;
  
  public SubOptionTouchListener(SubOptionsAdapter.ItemViewHolder holder) {
    this.holder = holder;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    // Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL change the highlight.
    switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        ((TextView)holder.itemView.findViewById(R.id.tvName)).setSelected(true);
        ((AppCompatImageView)holder.itemView.findViewById(R.id.ivIcon)).setSelected(true);
        break;
      }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        ((TextView)holder.itemView.findViewById(R.id.tvName)).setSelected(false);
        ((AppCompatImageView)holder.itemView.findViewById(R.id.ivIcon)).setSelected(false);
      }
    }
    
    // Returning false leaves the event unconsumed, so click handling still runs.
    return false;
  }
}
