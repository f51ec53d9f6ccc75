package app.colorpicker;

import android.view.View;

/**
 * Only forwards the clear to the listener. FilterAdapter's selection stays as is, and a null
 * listener makes the click do nothing.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final FilterAdapter owner;
    public final int position;

    public ResetClickListener(FilterAdapter adapterObj, int checkNum) {
        this.owner = adapterObj;
        this.position = checkNum;
    }

    @Override
    public final void onClick(View view) {
        FilterAdapter adapterObj = this.owner;
        FilterAdapter.FilterListener cb = adapterObj.listener;
        if (cb != null) {
            cb.onCleared();
        }
    }
}
