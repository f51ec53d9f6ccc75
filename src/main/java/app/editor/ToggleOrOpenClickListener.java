/*
 * Handles clicks for two screens, chosen by action. A value of 0 toggles field A of the crop view
 * in a CropActivity and then calls its a method. Any other value opens ImageSizeActivity from a
 * SettingsActivity.
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.CropActivity;
import com.jalnero.squareplus.activity.ImageSizeActivity;
import com.jalnero.squareplus.activity.SettingsActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ToggleOrOpenClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Activity the branch casts to; it must be a CropActivity for action 0 and a SettingsActivity
     * otherwise.
     */
    public final ScreenTrackingActivity owner;

    public ToggleOrOpenClickListener(ScreenTrackingActivity screenTrackingActivity, int action) {
        this.action = action;
        this.owner = screenTrackingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CropActivity cropActivity = (CropActivity) this.owner;
                // Toggle one flip flag of the crop view and re-apply its image matrix
                CropImageView cropImageView = (CropImageView) cropActivity.findCachedView(R.id.mCropImageView);
                cropImageView.A = !cropImageView.A;
                // A is flipped before a runs with the current width and height, so a sees the new
                // value; CropFeatureClickListener does the same with B.
                cropImageView.a(cropImageView.getWidth(), cropImageView.getHeight(), true, false);
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) this.owner;
                settingsActivity.startActivity(new Intent(settingsActivity.getActivity(), ImageSizeActivity.class));
                return;
        }
    }
}
