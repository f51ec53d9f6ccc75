/*
 * Starts image picking from the main screen with crop type 4, asking for permissions first when
 * they are missing.
 */
package app.editor;

import android.os.Build;
import android.view.View;

import com.jalnero.squareplus.activity.MainActivity;

public final class StoragePermissionClickListener
implements View.OnClickListener {
    public final MainActivity activity;

    public StoragePermissionClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.selectedCropType = 4;
        // With permissions granted, the picker opens at once. Otherwise permissions are requested
        // only on API 23 and later, and on older systems the tap does nothing.
        if (mainActivity.managePermissions.hasPermissions()) {
            mainActivity.openImagePicker(mainActivity.selectedCropType);
        } else if (Build.VERSION.SDK_INT >= 23) {
            mainActivity.managePermissions.requestPermissions();
        }
    }
}
