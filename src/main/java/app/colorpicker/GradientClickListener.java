/*
 * Forwards a tap on a gradient swatch to the adapter's listener, if there is one, and then selects
 * that swatch in the adapter.
 */
package app.colorpicker;

import android.view.View;

public final class GradientClickListener implements View.OnClickListener {
    public final GradientAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        GradientAdapter.GradientListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemSelected(position);
        }
        // The selection moves even when no listener is set, because this call sits outside the
        // null check.
        adapter.selectPosition(position);
    }

    public GradientClickListener(GradientAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

}
