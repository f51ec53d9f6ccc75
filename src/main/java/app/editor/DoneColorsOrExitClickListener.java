/*
 * A shared click listener where action decides the owner's type. Action 0 saves
 * ImageSizeActivity's chosen quality to preferences and closes the screen. Action 1 switches
 * Square2Activity's text-sticker panel to the colours tab. Any other action dismisses an
 * ExitDialog and notifies its listener. Each action must be paired with an owner of the matching
 * type, or the cast throws.
 */
package app.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.ImageSizeActivity;
import com.jalnero.squareplus.activity.Square2Activity;

import dialog.ExitDialog;
import model.AppPreferences;
import ui.effects.AppState;

public final class DoneColorsOrExitClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public DoneColorsOrExitClickListener(Object target, int action) {
        this.action = action;
        this.owner = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                ImageSizeActivity activity = (ImageSizeActivity) owner;
                AppPreferences preferenceStore = activity.getPreferences();
                String key = AppState.IMAGE_QUALITY_KEY;
                int infoType = activity.imageQuality;
                // The preferences file is opened by the store's name in private mode, and the
                // value is written under AppState.IMAGE_QUALITY_KEY.
                SharedPreferences sharedPreferences = preferenceStore.context.getSharedPreferences(preferenceStore.name, Context.MODE_PRIVATE);
                // If no preferences object is returned, the write is skipped, but the activity
                // still finishes.
                if (sharedPreferences != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt(key, infoType);
                    // commit writes synchronously, so the value is stored before finish is called
                    // below.
                    editor.commit();
                }
                activity.finish();
                break;
            }
            case 1: {
                Square2Activity activity = (Square2Activity) owner;
                // After the colours layout is shown, the fonts list and the adjust layout are
                // hidden. Only the viewColor marker stays visible, which marks the colours tab as
                // current.
                activity.showViews((ConstraintLayout) activity.findCachedView(R.id.layoutTxtStickerContent), (ConstraintLayout) activity.findCachedView(R.id.layoutColors));
                activity.findCachedView(R.id.rvFonts).setVisibility(View.GONE);
                activity.findCachedView(R.id.layoutAdjust).setVisibility(View.GONE);
                activity.findCachedView(R.id.viewColor).setVisibility(View.VISIBLE);
                activity.findCachedView(R.id.viewDone).setVisibility(View.GONE);
                activity.findCachedView(R.id.viewFonts).setVisibility(View.GONE);
                activity.findCachedView(R.id.viewAdjust).setVisibility(View.GONE);
                break;
            }
            default: {
                ExitDialog dialog = (ExitDialog) owner;
                // The dialog is dismissed before the callback runs. A null listener makes this a
                // plain dismiss.
                dialog.dismiss();
                ExitDialog.ExitDialogListener exitDialogListener = dialog.listener;
                if (exitDialogListener != null) {
                    exitDialogListener.onExitConfirmed();
                }
                break;
            }
        }
    }
}
