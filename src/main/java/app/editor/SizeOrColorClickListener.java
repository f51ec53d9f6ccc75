/*
 * Handles clicks for two screens, chosen by action. A value of 0 marks layoutH as the selected row
 * of an ImageSizeActivity by giving it the sett_bg colour and the other two rows white, and sets
 * imageQuality to 3. Any other value switches the Square2Activity colour panel to background
 * colours.
 */
package app.editor;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.ImageSizeActivity;
import com.jalnero.squareplus.activity.Square2Activity;

public final class SizeOrColorClickListener implements View.OnClickListener {
    public final int action;
    public final ScreenTrackingActivity owner;

    public SizeOrColorClickListener(ScreenTrackingActivity screenTrackingActivity, int action) {
        this.action = action;
        this.owner = screenTrackingActivity;
    }

    @Override
    public final void onClick(View view) {
        // owner must be an ImageSizeActivity for 0 and a Square2Activity otherwise, or the cast
        // throws.
        switch (this.action) {
            case 0:
                ImageSizeActivity imageSizeActivity = (ImageSizeActivity) this.owner;
                ((ConstraintLayout) imageSizeActivity.findCachedView(R.id.layoutH)).setBackgroundColor(imageSizeActivity.getResources().getColor(R.color.sett_bg));
                ((ConstraintLayout) imageSizeActivity.findCachedView(R.id.layoutL)).setBackgroundColor(imageSizeActivity.getResources().getColor(R.color.white));
                ((ConstraintLayout) imageSizeActivity.findCachedView(R.id.layoutM)).setBackgroundColor(imageSizeActivity.getResources().getColor(R.color.white));
                // Pairs with TabClickListener action 0, which highlights layoutM and sets 2; each
                // tap overwrites the previous choice.
                imageSizeActivity.imageQuality = 3;
                return;
            default:
                Square2Activity square2Activity = (Square2Activity) this.owner;
                // Shows the background colours and hides the text colours, moving the indicator
                // with them. TabClickListener action 1 does the reverse.
                ((ConstraintLayout) square2Activity.findViewCached(R.id.layoutTextColors)).setVisibility(View.GONE);
                ((ConstraintLayout) square2Activity.findViewCached(R.id.layoutBGColors)).setVisibility(View.VISIBLE);
                // The indicator under each tab follows its panel: viewBGColor is shown and
                // viewTxtColor is hidden.
                square2Activity.findViewCached(R.id.viewTxtColor).setVisibility(View.GONE);
                square2Activity.findViewCached(R.id.viewBGColor).setVisibility(View.VISIBLE);
                return;
        }
    }
}
