/*
 * Handles clicks for two screens, chosen by action. A value of 0 asks the crop view of a
 * CropActivity to produce its cropped image asynchronously. Any other value opens a share chooser
 * from a SettingsActivity with a plain-text message about the app.
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.CropActivity;
import com.jalnero.squareplus.activity.SettingsActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import kotlin.text.StringsKt;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final ScreenTrackingActivity owner;

    public MultiActionClickListener(ScreenTrackingActivity screenTrackingActivity, int action) {
        this.action = action;
        this.owner = screenTrackingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CropActivity cropActivity = (CropActivity) this.owner;
                ((CropImageView) cropActivity.findCachedView(R.id.mCropImageView)).getCroppedImageAsync();
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) this.owner;
                try {
                    // Share the store link of the app as plain text
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", settingsActivity.getResources().getString(R.string.app_name));
                    StringBuilder sb = new StringBuilder();
                    sb.append(settingsActivity.getResources().getString(R.string.share_desc));
                    sb.append("\n\n");
                    // The text is the share_desc string, then a blank line, then the store
                    // address, passed through trimIndent before it is attached.
                    intent.putExtra("android.intent.extra.TEXT", StringsKt.trimIndent(sb.toString() + "https://play.google.com/store/apps/details?id=com.jalnero.squareplus"));
                    // The chooser gets an empty title; any exception while building or starting it
                    // is printed, and the click does nothing else.
                    settingsActivity.startActivity(Intent.createChooser(intent, ""));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
