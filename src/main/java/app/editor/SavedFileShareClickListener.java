/*
 * Shares a saved image file through the system chooser without naming a target app. On click the
 * stored path becomes a content Uri from the app's FileProvider. That Uri is sent with an
 * ACTION_SEND image intent. Any exception is reported as app_not_installed.
 */
package app.editor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.ads.model.ShareAppHelper;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareSavedActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class SavedFileShareClickListener implements View.OnClickListener {
    
    public final SquareSavedActivity activity;
    public final String filePath;
    
    public SavedFileShareClickListener(SquareSavedActivity instance, String str) {
        this.activity = instance;
        this.filePath = str;
    }
    
    @Override public final void onClick(View view) {
        SquareSavedActivity activity = this.activity;
        String filePath = this.filePath;
        // The null check is outside the try, so a null path throws instead of showing the message.
        Intrinsics.checkNotNull(filePath);
        
        try {
            // A content Uri from the app's FileProvider; other apps can't open a file:// Uri
            Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath));
            // create new intent to share image
            Intent share = new Intent(Intent.ACTION_SEND);
            // No package is set, so the chooser lists every app that accepts an image share.
            share.setType("image/*");
            
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            activity.startActivity(Intent.createChooser(share, "Share with"));
        } catch (Exception localException) {
            // The app_not_installed text is reused for any failure here, including a path outside
            // the provider's configured paths.
            ShareAppHelper.INSTANCE.showMessage(activity.getActivity(), activity.getString(R.string.app_not_installed));
        }
    }
}
