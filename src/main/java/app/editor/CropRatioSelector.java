/*
 * Applies a preset crop ratio chosen from a list. Index 0 frees the frame. Indexes 1 to 7 lock it
 * to 1:1, 4:5, 3:4, 2:3, 9:16, 4:3 and 16:9. Any other index does nothing.
 */
package app.editor;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.CropActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.colorpicker.CropRatioAdapter;

public final class CropRatioSelector implements CropRatioAdapter.OnCropRatioSelectedListener {
    public final CropActivity activity;

    public CropRatioSelector(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onCropRatioSelected(int index) {
        switch (index) {
            // Only index 0 turns the fixed ratio off. In this cropper library, setAspectRatio
            // switches fixed ratio back on, so choosing any later preset locks the frame again.
            case 0:
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setFixedAspectRatio(false);
                return;
            case 1:
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(1, 1);
                return;
            case 2:
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(4, 5);
                return;
            case 3:
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(3, 4);
                return;
            case 4:
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(2, 3);
                return;
            case 5:
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(9, 16);
                // The first number is the width. 9:16 is therefore tall and portrait, while case
                // 7's 16:9 is wide.
                return;
            case 6:
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(4, 3);
                return;
            case 7:
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(16, 9);
                return;
            default:
        }
    }
}
