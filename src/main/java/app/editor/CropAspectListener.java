/*
 * Maps a grid option to a crop frame that is three cells wide and 1 to 10 cells tall. Index n sets
 * the aspect ratio 3:(n+1) and rows = n+1, then columns = 3. An index outside 0 to 9 returns early
 * and leaves the ratio, rows and columns unchanged.
 */
package app.editor;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.CropActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.colorpicker.GridAdapter;

public final class CropAspectListener implements GridAdapter.GridListener {
    public final CropActivity activity;

    public CropAspectListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onItemSelected(int index) {
        // Each case keeps the crop ratio equal to columns:rows. For example, index 4 sets aspect
        // 3:5 and rows 5, so each cell stays square.
        switch (index) {
            case 0:
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(3, 1);
                this.activity.rows = 1;
                break;
            case 1: {
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(3, 2);
                this.activity.rows = 2;
                break;
            }
            case 2: {
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(3, 3);
                this.activity.rows = 3;
                break;
            }
            case 3: {
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(3, 4);
                this.activity.rows = 4;
                break;
            }
            case 4: {
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(3, 5);
                this.activity.rows = 5;
                break;
            }
            case 5: {
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(3, 6);
                this.activity.rows = 6;
                break;
            }
            case 6: {
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(3, 7);
                this.activity.rows = 7;
                break;
            }
            case 7: {
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(3, 8);
                this.activity.rows = 8;
                break;
            }
            case 8: {
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(3, 9);
                this.activity.rows = 9;
                break;
            }
            case 9: {
                ((CropImageView) this.activity.findCachedView(R.id.mCropImageView)).setAspectRatio(3, 10);
                this.activity.rows = 10;
                break;
            }
            default:
                // This uses return instead of break, so an unknown index does not write columns
                // either.
                return;
        }
        // This runs for every valid index. It overwrites any column count that
        // PanoramaCountListener left in the same field.
        this.activity.columns = 3;
    }
}
