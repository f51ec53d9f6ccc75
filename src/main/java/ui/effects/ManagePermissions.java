package ui.effects;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalnero.squareplus.R;

import java.util.List;

import model.AppPreferences;

/**
 * Checks and asks for a set of runtime permissions. The answer goes to the activity's
 * onRequestPermissionsResult with requestCode. Once the user has refused for good (asked before,
 * and the system no longer shows its dialog), a dialog offers the app's settings screen instead.
 */
public final class ManagePermissions {
    public final Activity context;
    public final List<String> permissions;
    public final int requestCode;
    public final AppPreferences preferences;
    private boolean asked;

    public ManagePermissions(Activity activity, List<String> permissions, int requestCode, AppPreferences preferences) {
        this.context = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.preferences = preferences;
    }

    /** True when every permission is granted. */
    public boolean hasPermissions() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions() {
        if (asked && !showsRationale()) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.permission_settings_message)
                    .setPositiveButton(R.string.permission_settings, new SettingsClickListener(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return;
        }
        asked = true;
        ActivityCompat.requestPermissions(context, permissions.toArray(new String[0]), requestCode);
    }

    private boolean showsRationale() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                return true;
            }
        }
        return false;
    }
}
