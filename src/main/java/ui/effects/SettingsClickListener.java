/*
 * Dialog button handler that opens the system app-details settings screen for the host context's
 * package. If no activity handles that screen, it falls back to the general manage-applications
 * settings list.
 */
package ui.effects;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class SettingsClickListener implements DialogInterface.OnClickListener {

    public final ManagePermissions host;

    final public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The details screen picks its app from a "package:" URI built from the host context's
            // package name.
            intent.setData(Uri.parse("package:" + this.host.context.getPackageName()));
            this.host.context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            this.host.context.startActivity(intent);
        }

    }

    public SettingsClickListener(ManagePermissions host) {
        super();
        this.host = host;
    }
}
