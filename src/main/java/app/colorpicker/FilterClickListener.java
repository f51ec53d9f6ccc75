package app.colorpicker;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter owner;
    public final int position;

    public FilterClickListener(FilterAdapter adapterObj, int checkNum) {
        this.owner = adapterObj;
        this.position = checkNum;
    }

    @Override
    public final void onClick(View view) {
        FilterAdapter adapterObj = this.owner;
        int checkNum = this.position;
        FilterAdapter.FilterListener cb = adapterObj.listener;
        // The listener runs before selectedIndex changes, so it can still read the previous
        // selection from the adapter.
        if (cb != null) {
            cb.onItemSelected(checkNum);
        }
        adapterObj.selectedIndex = checkNum;
        adapterObj.notifyDataSetChanged();
        // -1 is passed to helper.scrollToItem as 0.
        adapterObj.helper.scrollToItem(checkNum == -1 ? 0 : checkNum, true);
    }
}
