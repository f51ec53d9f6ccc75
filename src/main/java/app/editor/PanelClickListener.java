/*
 * A shared click listener where action decides the owner's type. Action 0 picks the low quality
 * option on ImageSizeActivity. Action 1 switches Square2Activity's text-sticker panel to the
 * adjust tab. Any other action dismisses an ExitDialog. Each action must be paired with an owner
 * of the matching type, or the cast throws.
 */
package app.editor;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.ImageSizeActivity;
import com.jalnero.squareplus.activity.Square2Activity;

import dialog.ExitDialog;

public final class PanelClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public PanelClickListener(Object target, int action) {
        this.action = action;
        this.owner = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                ImageSizeActivity activity = (ImageSizeActivity) owner;
                // layoutL gets the highlight colour, and the other two options are reset to white.
                // This way exactly one quality option looks selected, whatever was chosen before.
                activity.findCachedView(R.id.layoutL).setBackgroundColor(activity.getResources().getColor(R.color.sett_bg));
                activity.findCachedView(R.id.layoutM).setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.findCachedView(R.id.layoutH).setBackgroundColor(activity.getResources().getColor(R.color.white));
                // Held only in memory here. DoneColorsOrExitClickListener action 0 writes it to
                // preferences.
                activity.imageQuality = 1;
                break;
            }
            case 1: {
                Square2Activity activity = (Square2Activity) owner;
                // This mirrors DoneColorsOrExitClickListener's action 1 but shows layoutAdjust. It
                // hides the colours layout and the fonts list, and only the viewAdjust marker
                // stays visible.
                activity.showViews((ConstraintLayout) activity.findCachedView(R.id.layoutTxtStickerContent), (ConstraintLayout) activity.findCachedView(R.id.layoutAdjust));
                activity.findCachedView(R.id.layoutColors).setVisibility(View.GONE);
                activity.findCachedView(R.id.rvFonts).setVisibility(View.GONE);
                activity.findCachedView(R.id.viewAdjust).setVisibility(View.VISIBLE);
                activity.findCachedView(R.id.viewDone).setVisibility(View.GONE);
                activity.findCachedView(R.id.viewFonts).setVisibility(View.GONE);
                activity.findCachedView(R.id.viewColor).setVisibility(View.GONE);
                break;
            }
            default: {
                // Only dismisses the dialog. Unlike DoneColorsOrExitClickListener's default branch, the
                // exit listener is not called.
                ExitDialog dialog = (ExitDialog) owner;
                dialog.dismiss();
                break;
            }
        }
    }
}
