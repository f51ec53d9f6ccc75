/*
 * Handles clicks for three screens, chosen by action. A value of 0 marks layoutM as the selected
 * row of an ImageSizeActivity and sets imageQuality to 2. A value of 1 switches the
 * Square2Activity colour panel to text colours. Any other value sends back navigation to a
 * SelectImageActivity.
 */
package app.editor;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.ImageSizeActivity;
import com.jalnero.squareplus.activity.Square2Activity;
import com.jalnero.squareplus.gallery.SelectImageActivity;

public final class TabClickListener implements View.OnClickListener {
    public final int action;
    public final ScreenTrackingActivity owner;

    public TabClickListener(ScreenTrackingActivity screenTrackingActivity, int action) {
        this.action = action;
        this.owner = screenTrackingActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Only 0 and 1 are tested; every other value, negative ones included, takes the
        // back-navigation branch, so owner must then be a SelectImageActivity.
        if (action == 0) {
            ImageSizeActivity imageSizeActivity = (ImageSizeActivity) this.owner;
            ((ConstraintLayout) imageSizeActivity.findCachedView(R.id.layoutM)).setBackgroundColor(imageSizeActivity.getResources().getColor(R.color.sett_bg));
            ((ConstraintLayout) imageSizeActivity.findCachedView(R.id.layoutL)).setBackgroundColor(imageSizeActivity.getResources().getColor(R.color.white));
            ((ConstraintLayout) imageSizeActivity.findCachedView(R.id.layoutH)).setBackgroundColor(imageSizeActivity.getResources().getColor(R.color.white));
            // The chosen row gets the sett_bg colour and the others white;
            // SizeOrColorClickListener action 0 sets 3 with layoutH highlighted.
            imageSizeActivity.imageQuality = 2;
        } else if (action != 1) {
            SelectImageActivity selectImageActivity = (SelectImageActivity) this.owner;
            selectImageActivity.onBackPressed();
        } else {
            Square2Activity square2Activity = (Square2Activity) this.owner;
            ((ConstraintLayout) square2Activity.findViewCached(R.id.layoutTextColors)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) square2Activity.findViewCached(R.id.layoutBGColors)).setVisibility(View.GONE);
            // Mirrors SizeOrColorClickListener's default branch: the text colours and their
            // indicator are shown, and the background ones are hidden.
            square2Activity.findViewCached(R.id.viewTxtColor).setVisibility(View.VISIBLE);
            square2Activity.findViewCached(R.id.viewBGColor).setVisibility(View.GONE);
        }
    }
}
