/*
 * Closes the sticker text screen when clicked, reporting RESULT_CANCELED so the calling activity
 * gets no sticker_txt extra.
 */
package app.editor;

import android.app.Activity;
import android.view.View;

import com.jalnero.squareplus.activity.AddTextStickerActivity;

public final class CancelStickerClickListener implements View.OnClickListener {
    
    public final AddTextStickerActivity activity;
    
    public CancelStickerClickListener(AddTextStickerActivity instance) {
        this.activity = instance;
    }
    
    @Override public final void onClick(View view) {
        Activity activity = this.activity;
        // The result must be set before finish so it reaches the caller.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
