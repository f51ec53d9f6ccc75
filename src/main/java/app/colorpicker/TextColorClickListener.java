/*
 * Forwards a tap on a text color swatch to the adapter's listener, if one is set, and always moves
 * the adapter's selection to that swatch.
 */
package app.colorpicker;

import android.view.View;

public final class TextColorClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        TextColorAdapter.TextColorListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemSelected(position);
        }

        adapter.selectPosition(position);
    }

    public TextColorClickListener(TextColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final TextColorAdapter adapter;
    public final int position;
}
