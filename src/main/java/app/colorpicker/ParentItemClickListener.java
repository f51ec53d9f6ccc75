package app.colorpicker;

import android.view.View;

public final class ParentItemClickListener implements View.OnClickListener {
    public final ParentOptionsAdapter2 parent;
    public final int position;

    public ParentItemClickListener(ParentOptionsAdapter2 parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ParentOptionsAdapter2 adapter = this.parent;
        int clickedPosition = this.position;
        ParentOptionsAdapter2.OnParentOptionSelectedListener listener = adapter.listener;
        // With no listener set, a click does nothing, not even the highlight. The listener runs
        // before selectItem, so it still sees the old selectedPosition.
        if (listener != null) {
            listener.onParentOptionSelected(clickedPosition);
            adapter.selectItem(clickedPosition);
        }
    }
}
