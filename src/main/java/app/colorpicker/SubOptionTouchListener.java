package app.colorpicker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalnero.squareplus.R;

/**
 * Takes a SubOptionsAdapter holder; that adapter installs it on each row's main layout. Highlights
 * the row while pressed.
 */
public final class SubOptionTouchListener implements View.OnTouchListener {
  public final SubOptionsAdapter.ItemViewHolder holder;
  
  public SubOptionTouchListener(SubOptionsAdapter.ItemViewHolder holder) {
    this.holder = holder;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    // Action 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL. Only these change the highlight.
    switch(event.getAction()) {
      case 0: {
        ((TextView)holder.itemView.findViewById(R.id.tvName)).setSelected(true);
        ((AppCompatImageView)holder.itemView.findViewById(R.id.ivIcon)).setSelected(true);
        break;
      }
      case 1:
      case 3: {
        ((TextView)holder.itemView.findViewById(R.id.tvName)).setSelected(false);
        ((AppCompatImageView)holder.itemView.findViewById(R.id.ivIcon)).setSelected(false);
      }
    }
    
    // Returning false leaves the event unconsumed, so the row's click listener still fires.
    return false;
  }
}
