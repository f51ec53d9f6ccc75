/*
 * Reacts to touch events from the sticker canvas on Square2Activity. Deleting a sticker or
 * touching blank space hides the text sticker tools if shown. A click on a text sticker loads its
 * properties into the activity, puts it in place of the sticker being handled, slides the stickers
 * panel down and shows the text tools; a click on any other sticker only calls hideLayouts with
 * true. A double tap on a text sticker opens AddTextActivity to edit its text, and the remaining
 * events only check their argument or do nothing.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.AddTextActivity;
import com.jalnero.squareplus.activity.Square2Activity;
import com.jalnero.squareplus.widget.sticker.StickerView;

import ui.effects.HideAnimationListener;
import kotlin.jvm.internal.Intrinsics;
import sticker.Sticker;
import com.jalnero.squareplus.widget.sticker.TextSticker;
import textstyle.TextProperties;

public final class StickerEventListener implements StickerView.OnStickerEventListener {
    public final Square2Activity activity;

    public StickerEventListener(Square2Activity square2Activity)
    {
        this.activity = square2Activity;
    }

    @Override
    public final void onStickerDeleted(Sticker sticker)
    {
        // Throws on a null sticker; the deleted sticker itself is not used.
        Intrinsics.checkNotNullParameter(sticker, "sticker");
        // The tools are hidden only when shown, so no hide runs on
        // an already hidden panel.
        if (((ConstraintLayout) this.activity.findCachedView(R.id.layoutTxtStickerTools)).getVisibility() == View.VISIBLE) {
            this.activity.hideTxtStickerTools();
        }
    }

    @Override
    public final void onTouchDown() {}

    @Override
    public final void onStickerAdded(Sticker sticker)
    {
        Intrinsics.checkNotNullParameter(sticker, "sticker");
    }

    @Override
    public final void onStickerDragFinished(Sticker sticker)
    {
        Intrinsics.checkNotNullParameter(sticker, "sticker");
    }

    @Override
    public final void onBlankAreaTouched()
    {
        // Same visibility guard as on delete.
        if (((ConstraintLayout) this.activity.findCachedView(R.id.layoutTxtStickerTools)).getVisibility() == View.VISIBLE) {
            this.activity.hideTxtStickerTools();
        }
    }

    @Override
    public final void onStickerFlipped(Sticker sticker)
    {
        Intrinsics.checkNotNullParameter(sticker, "sticker");
    }

    @Override
    public final void onStickerTouchedDown(Sticker sticker)
    {
        Intrinsics.checkNotNullParameter(sticker, "sticker");
    }

    @Override
    public final void onStickerClicked(Sticker sticker) {
        Intrinsics.checkNotNullParameter(sticker, "sticker");
        if (sticker instanceof TextSticker) {
            // bottomLayer2 is passed with false here and with true for stickers that are not text.
            this.activity.hideLayouts((ConstraintLayout) this.activity.findCachedView(R.id.bottomLayer2), false);
            TextSticker textSticker = (TextSticker) sticker;
            TextProperties properties = textSticker.properties;
            // stickerConfig now refers to the sticker's own properties object, and null properties
            // throw on the next line.
            this.activity.stickerConfig = properties;
            Intrinsics.checkNotNull(properties);
            // The sticker's textColor is set from its properties.
            textSticker.textColor = properties.textColor;
            StickerView stickerView = (StickerView) this.activity.findCachedView(R.id.stickerView);
            // Falls back to lastHandlingSticker when nothing is being handled; if both are null,
            // the swap below is skipped.
            if (stickerView.handlingSticker == null) {
                stickerView.handlingSticker = stickerView.lastHandlingSticker;
            }

            if (stickerView.handlingSticker != null) {
                stickerView.getWidth();
                stickerView.getHeight();
                // The clicked sticker takes the old one's matrix and flip flags, so it keeps the
                // same placement and orientation.
                sticker.setMatrix(stickerView.handlingSticker.matrix);
                Sticker sticker2 = stickerView.handlingSticker;
                sticker.flippedHorizontally = sticker2.flippedHorizontally;
                sticker.flippedVertically = sticker2.flippedVertically;
                // The old sticker must be in stickers: indexOf returns -1 otherwise and set
                // throws.
                int index = stickerView.stickers.indexOf(sticker2);
                stickerView.stickers.set(index, sticker);
                // After the swap the clicked sticker is both in the list and the handling sticker.
                stickerView.handlingSticker = sticker;
                stickerView.invalidate();
            }
            ((StickerView) this.activity.findCachedView(R.id.stickerView)).invalidate();
            this.activity.refreshTextControls();
            // The stickers panel slides down only when visible, with a HideAnimationListener built
            // from layoutStickers and null attached to the animation.
            if (((ConstraintLayout) this.activity.findCachedView(R.id.layoutStickers)).getVisibility() == View.VISIBLE) {
                Activity activity = this.activity.getActivity();
                ConstraintLayout layoutView = (ConstraintLayout) this.activity.findCachedView(R.id.layoutStickers);
                Intrinsics.checkNotNullExpressionValue(layoutView, "layoutStickers");
                if (layoutView.getVisibility() == View.VISIBLE) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                    loadAnimation.setAnimationListener(new HideAnimationListener(layoutView, null));
                    layoutView.startAnimation(loadAnimation);
                }
            }
            // The text tools are shown last, and only when not already visible.
            if (((ConstraintLayout) this.activity.findCachedView(R.id.layoutTxtStickerTools)).getVisibility() != View.VISIBLE) {
                this.activity.showTxtStickerTools();
            }
        } else {
            this.activity.hideLayouts((ConstraintLayout) this.activity.findCachedView(R.id.bottomLayer2), true);
        }
    }

    @Override
    public final void onTouchUp() {}

    @Override
    public final void onStickersCleared() {}

    @Override
    public final void onStickerDoubleTapped(Sticker sticker) {
        Intrinsics.checkNotNullParameter(sticker, "sticker");
        if (sticker instanceof TextSticker) {
            Intent intent = new Intent(this.activity.getActivity(), AddTextActivity.class);
            intent.putExtra("sticker_txt", ((TextSticker) sticker).text);
            // The sticker's text goes out under the key sticker_txt, and the result comes back to
            // the activity with request code 112.
            this.activity.startActivityForResult(intent, 112);
        }
    }

    @Override
    public final void onStickerMoved(Sticker sticker) {}

    @Override
    public final void onStickerZoomFinished(Sticker sticker) {
        Intrinsics.checkNotNullParameter(sticker, "sticker");
    }
}
