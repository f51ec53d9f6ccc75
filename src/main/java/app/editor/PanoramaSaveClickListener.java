/*
 * Saves the panorama result once per screen. While saveDone is false, a tap starts the activity's
 * SaveBitmapsTask; after that, taps only show the already-saved message through ShareAppHelper.
 */
package app.editor;

import android.app.Activity;
import android.view.View;

import app.ads.model.ShareAppHelper;
import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.PanoramaResultActivity;

public final class PanoramaSaveClickListener
implements View.OnClickListener {
    public final PanoramaResultActivity activity;

    public PanoramaSaveClickListener(PanoramaResultActivity panoramaResultActivity) {
        this.activity = panoramaResultActivity;
    }

    @Override
    public final void onClick(View view) {
        PanoramaResultActivity panoramaResultActivity = this.activity;
        if (!panoramaResultActivity.saveDone) {
            // Each tap builds a new task instance, because an AsyncTask instance can be executed
            // only once.
            panoramaResultActivity.new SaveBitmapsTask().execute(new Void[0]);
        } else {
            ShareAppHelper shareAppHelper = ShareAppHelper.INSTANCE;
            Activity activity = panoramaResultActivity.getActivity();
            String message = panoramaResultActivity.getString(R.string.already_saved);
            shareAppHelper.showMessage(activity, message);
        }
    }
}
