/*
 * Returns the typed sticker text to the activity that opened the sticker screen, then closes the
 * screen.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.AddTextStickerActivity;

public final class ConfirmStickerClickListener implements View.OnClickListener {
    
    public final AddTextStickerActivity activity;
    
    public ConfirmStickerClickListener(AddTextStickerActivity instance) {
        this.activity = instance;
    }
    
    @Override public final void onClick(View view) {
        AddTextStickerActivity activity = this.activity;
        Intent data = new Intent();
        EditText editText = (EditText)activity.getCachedView(R.id.etSticker);
        // The caller reads the text under the key sticker_txt. An empty field is still sent back
        // as an empty string with RESULT_OK.
        data.putExtra("sticker_txt", editText.getText().toString());
        int resultCode = Activity.RESULT_OK;
        // The result is set before finish, because a result set after finishing is not delivered.
        activity.setResult(resultCode, data);
        activity.finish();
    }
}
