/*
 * Gives a BackgroundOptionsAdapter row an immediate pressed look. It marks the name and icon
 * selected on touch-down and clears them if the gesture is cancelled.
 */
package app.colorpicker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalnero.squareplus.R;

public final class BackgroundOptionTouchListener implements View.OnTouchListener {
    public final BackgroundOptionsAdapter.ParentOptionViewHolder holder;

    public BackgroundOptionTouchListener(BackgroundOptionsAdapter.ParentOptionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        BackgroundOptionsAdapter.ParentOptionViewHolder touchedHolder = this.holder;
        // ACTION_UP is left alone; the rebind
        // after a click restores the look from the model's flag.
        switch (event.getAction()) {
            // The pressed look reuses the selected state that onBindViewHolder sets from each
            // item's model flag.
            case MotionEvent.ACTION_DOWN:
                ((TextView) touchedHolder.itemView.findViewById(R.id.tvName)).setSelected(true);
                ((AppCompatImageView) touchedHolder.itemView.findViewById(R.id.ivIcon)).setSelected(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                ((TextView) touchedHolder.itemView.findViewById(R.id.tvName)).setSelected(false);
                ((AppCompatImageView) touchedHolder.itemView.findViewById(R.id.ivIcon)).setSelected(false);
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after this listener.
        return false;
    }
}
