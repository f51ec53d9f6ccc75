/*
 * Shares the saved image at filePath with one specific messaging app. It checks two package ids in
 * order, builds a content URI for the file through FileProvider, and opens a chooser limited to
 * the first installed package. When neither is installed, or any step throws, the user sees the
 * app_not_installed message instead.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.ads.model.ShareAppHelper;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareSavedActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ShareImageListener implements View.OnClickListener {
    public final SquareSavedActivity activity;
    public final String filePath;

    public ShareImageListener(SquareSavedActivity squareSavedActivity, String str) {
        this.activity = squareSavedActivity;
        this.filePath = str;
    }

    @Override
    public final void onClick(View view) {
        Intent createChooser;
        SquareSavedActivity squareSavedActivity = this.activity;
        String str = this.filePath;
        // A null filePath fails here, before the try, so it never reaches the message shown by the
        // catch.
        Intrinsics.checkNotNull(str);
        try {
            ShareAppHelper shareAppHelper = ShareAppHelper.INSTANCE;
            // WhatsApp first, then WhatsApp Business; otherwise tell the user no app is installed
            if (shareAppHelper.isAppInstalled(squareSavedActivity.getActivity(), "com.whatsapp")) {
                // The authority is the app's package name plus .provider, so it must match the
                // FileProvider declared in the manifest; a file outside its configured paths makes
                // getUriForFile throw, which ends in the catch.
                Uri fromFile = FileProvider.getUriForFile(squareSavedActivity, squareSavedActivity.getPackageName() + ".provider", new File(str));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                // setPackage limits the send to this one package, so the chooser offers only its
                // targets.
                intent.setPackage("com.whatsapp");
                intent.putExtra("android.intent.extra.STREAM", fromFile);
                createChooser = Intent.createChooser(intent, "Share with");
            } else if (shareAppHelper.isAppInstalled(squareSavedActivity.getActivity(), "com.whatsapp.w4b")) {
                Uri fromFile = FileProvider.getUriForFile(squareSavedActivity, squareSavedActivity.getPackageName() + ".provider", new File(str));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.setPackage("com.whatsapp.w4b");
                intent.putExtra("android.intent.extra.STREAM", fromFile);
                createChooser = Intent.createChooser(intent, "Share with");
            } else {
                Activity activity = squareSavedActivity.getActivity();
                String string = squareSavedActivity.getString(R.string.app_not_installed);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_not_installed)");
                shareAppHelper.showMessage(activity, string);
                // Returns without starting anything when neither package is found.
                return;
            }
            squareSavedActivity.startActivity(createChooser);
        } catch (Exception e) {
            e.printStackTrace();
            // Every exception, including a failed URI or no activity to receive the intent, shows
            // the same not-installed message.
            ShareAppHelper.INSTANCE.showMessage(squareSavedActivity.getActivity(), squareSavedActivity.getString(R.string.app_not_installed));
        }
    }
}
