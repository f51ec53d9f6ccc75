/*
 * Click handler that closes text-sticker editing on a Square2Activity. It hides the sticker tools,
 * collapses the font, color, adjust and done views and the sticker content layout, then clears the
 * sticker view's handling sticker so no sticker stays selected.
 */
package app.editor;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.Square2Activity;
import com.jalnero.squareplus.widget.sticker.StickerView;

public final class DoneClickListener implements View.OnClickListener {
    public final Square2Activity activity;

    public DoneClickListener(Square2Activity square2Activity) {
        this.activity = square2Activity;
    }

    @Override
    public final void onClick(View view) {
        Square2Activity square2Activity = this.activity;
        // viewDone is made visible here and then set to GONE further down in the same call, so
        // after the click it is always GONE.
        square2Activity.findCachedView(R.id.viewDone).setVisibility(View.VISIBLE);
        square2Activity.hideTxtStickerTools();
        square2Activity.findCachedView(R.id.viewFonts).setVisibility(View.GONE);
        square2Activity.findCachedView(R.id.viewColor).setVisibility(View.GONE);
        square2Activity.findCachedView(R.id.viewAdjust).setVisibility(View.GONE);
        square2Activity.findCachedView(R.id.viewDone).setVisibility(View.GONE);
        ((ConstraintLayout) square2Activity.findCachedView(R.id.layoutTxtStickerContent)).setVisibility(View.GONE);
        ((StickerView) square2Activity.findCachedView(R.id.stickerView)).setHandlingSticker(null);
    }
}
