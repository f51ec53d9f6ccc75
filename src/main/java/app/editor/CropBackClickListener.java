/*
 * Click handler that makes a view act like the back key on the crop screen by calling
 * onBackPressed on the CropActivity it holds.
 */
package app.editor;

import android.view.View;

import com.jalnero.squareplus.activity.CropActivity;

public final class CropBackClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropBackClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        CropActivity cropActivity = this.activity;
        cropActivity.onBackPressed();
    }
}
