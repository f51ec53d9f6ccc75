package app.colorpicker;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final ColorListAdapter owner;
    public final int position;

    public IndexClickListener(ColorListAdapter adapterObj, int checkNum) {
        this.owner = adapterObj;
        this.position = checkNum;
    }

    @Override
    public final void onClick(View view) {
        ColorListAdapter adapterObj = this.owner;
        int checkNum = this.position;
        ColorListAdapter.OnColorSelectedListener cb = adapterObj.listener;
        // The callback fires before selectedIndex is updated. After it, all rows are redrawn but
        // nothing is scrolled.
        if (cb != null) {
            cb.onColorSelected(checkNum);
        }
        adapterObj.selectedIndex = checkNum;
        adapterObj.notifyDataSetChanged();
    }
}
