package app.ads.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Small helpers for the share and save screens: a short toast and an installed-app check.
 */
public final class ShareAppHelper {
    public static final ShareAppHelper INSTANCE = new ShareAppHelper();
    public static final ShareAppHelper Companion = INSTANCE;

    private ShareAppHelper() {
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** True when a package of that name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
