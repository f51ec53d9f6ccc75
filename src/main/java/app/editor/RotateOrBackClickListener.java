/*
 * Click listener shared by two screens, with the mode value choosing the action. In mode 0 the
 * owner is a CropActivity, and the click acts on its crop view. Any other mode treats the owner as
 * a SettingsActivity and runs its back handling.
 */
package app.editor;

import android.view.View;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.CropActivity;
import com.jalnero.squareplus.activity.SettingsActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class RotateOrBackClickListener implements View.OnClickListener {
    public final ScreenTrackingActivity owner;

    /**
     * The owner passed with each mode must match the cast below, or the click throws
     * ClassCastException.
     */
    public final int mode;
    public RotateOrBackClickListener(ScreenTrackingActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    
    @Override public final void onClick(View view) {
        switch(mode){
            case 0:{
                CropActivity activity = (CropActivity)this.owner;
                CropImageView cropImageView = (CropImageView)activity.findCachedView(R.id.mCropImageView);
                // The view is called with 90, then with the activity's columns and rows. After
                // that it is invalidated, so it redraws with the new state.
                cropImageView.e(90);
                CropImageView cropImageView2 = (CropImageView)activity.findCachedView(R.id.mCropImageView);
                cropImageView2.f(activity.columns, activity.rows);
                CropImageView cropImageView3 = (CropImageView)activity.findCachedView(R.id.mCropImageView);
                cropImageView3.invalidate();
                return;
            }
            default: {
                SettingsActivity activity = (SettingsActivity)this.owner;
                // This behaves as if the system back key were pressed.
                activity.onBackPressed();
                return;
            }
        }
    }
}
