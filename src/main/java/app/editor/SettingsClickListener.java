/*
 * Opens SettingsActivity from the main screen when the view is tapped.
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import com.jalnero.squareplus.activity.MainActivity;
import com.jalnero.squareplus.activity.SettingsActivity;

public final class SettingsClickListener
implements View.OnClickListener {
    public final MainActivity activity;

    public SettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // The intent's context comes from getActivity(), while startActivity is called on the
        // MainActivity itself.
        mainActivity.startActivity(new Intent(mainActivity.getActivity(), SettingsActivity.class));
    }
}
