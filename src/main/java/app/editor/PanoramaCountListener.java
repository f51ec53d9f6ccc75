/*
 * Sets up a panorama crop of index + 1 tiles placed side by side in a single row. It stores rows
 * and columns on the activity, then sizes the crop frame to match.
 */
package app.editor;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.CropActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.colorpicker.PanoramaOptionAdapter;

public final class PanoramaCountListener implements PanoramaOptionAdapter.OnPanoramaOptionSelectedListener {
    public final CropActivity activity;

    public PanoramaCountListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onPanoramaOptionSelected(int index) {
        this.activity.rows = 1;
        // The fields are written before the views read them. For example, index 2 gives columns 3,
        // aspect 3:1 and a panorama count of 3.
        this.activity.columns = index + 1;
        ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(this.activity.columns, this.activity.rows);
        ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setPanoramaCount(this.activity.columns);
    }
}
