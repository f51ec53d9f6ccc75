package app.colorpicker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalnero.squareplus.R;

/**
 * Takes an OptionsAdapter holder; that adapter installs it on each row's main layout. Highlights
 * the row while pressed.
 */
public final class OptionTouchListener implements View.OnTouchListener {
  public final OptionsAdapter.ItemViewHolder holder;
  
  public OptionTouchListener(OptionsAdapter.ItemViewHolder holder) {
    this.holder = holder;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    // Action 0 is ACTION_DOWN and 3 is ACTION_CANCEL. Only these two change the highlight.
    switch(event.getAction()) {
      case 0: {
        ((TextView)holder.itemView.findViewById(R.id.tvName)).setSelected(true);
        ((AppCompatImageView)holder.itemView.findViewById(R.id.ivIcon)).setSelected(true);
        break;
      }
      case 3: {
        ((TextView)holder.itemView.findViewById(R.id.tvName)).setSelected(false);
        ((AppCompatImageView)holder.itemView.findViewById(R.id.ivIcon)).setSelected(false);
      }
    }
    
    // Returning false leaves the event unconsumed, so the row's click listener still fires.
    return false;
  }
}
