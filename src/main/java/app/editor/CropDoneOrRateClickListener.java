/*
 * A single click listener serves two screens, and mode decides which. Mode 0 casts target to
 * CropActivity and starts an asynchronous crop. Any other mode casts target to SettingsActivity
 * and opens the app's store listing. The caller must pair each mode with the matching activity
 * type, or the cast throws ClassCastException.
 */
package app.editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.CropActivity;
import com.jalnero.squareplus.activity.SettingsActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropDoneOrRateClickListener implements View.OnClickListener {
    public final int mode;
    public final ScreenTrackingActivity target;

    public CropDoneOrRateClickListener(ScreenTrackingActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // Before the crop starts, the done button is hidden and a progress bar is shown.
                // getCroppedImageAsync returns at once and does not hand back the image here.
                CropActivity activity = (CropActivity) target;
                ((AppCompatImageView) activity.findCachedView(R.id.ivDone)).setVisibility(View.INVISIBLE);
                ((ProgressBar) activity.findCachedView(R.id.progressBar)).setVisibility(View.VISIBLE);
                ((CropImageView) activity.findCachedView(R.id.mCropImageView)).getCroppedImageAsync();
                break;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) target;
                // The store link is built from the running package name, so it points at this
                // app's own listing.
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it in a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Fall back to the web store page when no market app is installed
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                break;
            }
        }
    }
}
