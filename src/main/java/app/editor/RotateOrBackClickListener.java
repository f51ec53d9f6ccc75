package app.editor;

import android.view.View;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.CropActivity;
import com.jalnero.squareplus.activity.SettingsActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Mode 0 expects owner to be a CropActivity; any other mode expects a SettingsActivity. A wrong
 * type throws ClassCastException.
 */
public final class RotateOrBackClickListener implements View.OnClickListener {
    public final ScreenTrackingActivity owner;

    public final int mode;
    public RotateOrBackClickListener(ScreenTrackingActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    
    @Override public final void onClick(View view) {
        switch(mode){
            case 0:{
                CropActivity activity = (CropActivity)this.owner;
                View view1 = activity.findCachedView(R.id.mCropImageView);
                CropImageView cropImageView = (CropImageView)view1;
                // All three lookups resolve the same view id. The order of the calls on it is kept
                // as written.
                cropImageView.e(90);
                View view2 = activity.findCachedView(R.id.mCropImageView);
                CropImageView cropImageView2 = (CropImageView)view2;
                int i3 = activity.columns;
                int i4 = activity.rows;
                // The activity's current columns and rows are passed in.
                cropImageView2.f(i3, i4);
                View view3 = activity.findCachedView(R.id.mCropImageView);
                CropImageView cropImageView3 = (CropImageView)view3;
                // invalidate comes last, so the redraw happens after both calls above.
                cropImageView3.invalidate();
                return;
            }
            default: {
                SettingsActivity activity = (SettingsActivity)this.owner;
                // Treated exactly like the system back button.
                activity.onBackPressed();
                return;
            }
        }
    }
}
