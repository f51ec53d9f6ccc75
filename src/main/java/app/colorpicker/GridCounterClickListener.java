/*
 * Handles a tap on a result grid tile. It reports the tile's position to the ResultGridAdapter
 * listener, if one is set, and then switches that tile's counter badge to the selected background.
 * The badge is changed directly on this holder's view rather than through a rebind. The adapter
 * itself stores no selection, and other tiles are left as they are.
 */
package app.colorpicker;

import android.view.View;
import android.widget.TextView;

import com.jalnero.squareplus.R;

public final class GridCounterClickListener implements View.OnClickListener {

    public final ResultGridAdapter adapter;
    public final int position;
    public final ResultGridAdapter.ResultViewHolder holder;

    @Override
    public final void onClick(View it) {
        ResultGridAdapter.ResultListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemSelected(position);
        }
        TextView counterView = (TextView) holder.itemView.findViewById(R.id.tvGridCounter);
        // Runs whether or not a listener is set, using the adapter's context to load the drawable.
        counterView.setBackground(adapter.context.getResources().getDrawable(R.drawable.bg_share_grid_counter_selected));
    }

    public GridCounterClickListener(ResultGridAdapter adapter, int position, ResultGridAdapter.ResultViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

}
