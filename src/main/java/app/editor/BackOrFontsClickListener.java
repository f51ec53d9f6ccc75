/*
 * Handles a click for one of two screens, chosen by action. A value of 0 sends back navigation to
 * an ImageSizeActivity. Any other value switches the text sticker panel of a Square2Activity to
 * its font list: it shows rvFonts and the fonts indicator and hides the colour and adjust layouts
 * along with the other indicators.
 */
package app.editor;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.ImageSizeActivity;
import com.jalnero.squareplus.activity.Square2Activity;

public final class BackOrFontsClickListener implements View.OnClickListener {
    /**
     * Picks the branch and so fixes which activity type owner must be; a mismatch fails with
     * ClassCastException at the cast.
     */
    public final int action;
    public final ScreenTrackingActivity owner;

    public BackOrFontsClickListener(ScreenTrackingActivity screenTrackingActivity, int action) {
        this.action = action;
        this.owner = screenTrackingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ImageSizeActivity imageSizeActivity = (ImageSizeActivity) this.owner;
                imageSizeActivity.onBackPressed();
                return;
            default:
                Square2Activity square2Activity = (Square2Activity) this.owner;
                // Switch the text sticker panel to the font list tab
                square2Activity.showViews((ConstraintLayout) square2Activity.findViewCached(R.id.layoutTxtStickerContent), (RecyclerView) square2Activity.findViewCached(R.id.rvFonts));
                ((RecyclerView) square2Activity.findViewCached(R.id.rvFonts)).setVisibility(View.VISIBLE);
                ((ConstraintLayout) square2Activity.findViewCached(R.id.layoutColors)).setVisibility(View.GONE);
                ((ConstraintLayout) square2Activity.findViewCached(R.id.layoutAdjust)).setVisibility(View.GONE);
                // The indicator views move with the tabs: viewFonts is shown, while viewDone,
                // viewColor and viewAdjust are hidden.
                square2Activity.findViewCached(R.id.viewFonts).setVisibility(View.VISIBLE);
                square2Activity.findViewCached(R.id.viewDone).setVisibility(View.GONE);
                square2Activity.findViewCached(R.id.viewColor).setVisibility(View.GONE);
                square2Activity.findViewCached(R.id.viewAdjust).setVisibility(View.GONE);
                return;
        }
    }
}
