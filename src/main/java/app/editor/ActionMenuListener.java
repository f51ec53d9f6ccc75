/*
 * Routes taps on the editor's option list to a panel for each position. Position 0 slides up the
 * adjust options, 1 opens the text sticker tools or starts the add-text screen, 2 and 3 switch the
 * activity into a control mode, and 4 slides up the sticker panel. Every branch works only through
 * the held Square2Activity, reading its cached views and writing its mode fields. Every branch
 * except 0 first calls hideLayouts with bottomLayer2. Panels animate in only when they are not
 * already visible, so a repeated tap does not restart the animation.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import anim.ViewAnimationHelper;

import app.colorpicker.SubOptionsAdapter;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.AddTextActivity;
import com.jalnero.squareplus.activity.Square2Activity;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;
import com.jalnero.squareplus.widget.sticker.StickerView;

import kotlin.jvm.internal.Intrinsics;
import ui.effects.ShowAnimationListener;

/**
 * Implements the adapter's click callback and holds no state besides the activity it drives.
 */
public final class ActionMenuListener implements SubOptionsAdapter.Listener {
    public final Square2Activity activity;

    public ActionMenuListener(Square2Activity square2Activity) {
        this.activity = square2Activity;
    }

    @Override
    public void onItemClick(int position) {
        // The activity is marked edited on any tap, even for a position above 4 that matches no
        // branch and changes nothing else.
        this.activity.edited = true;
        if (position == 0) {
            // Adjust: slide in the adjust options above the second bottom layer
            RecyclerView recyclerView = (RecyclerView) this.activity.findViewCached(R.id.rvAdjustOptions);
            // Fails at once, with the view's name in the message, if the cached lookup gave null.
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvAdjustOptions");
            // Acts only when the adjust list is hidden, so tapping this item while the list shows
            // leaves the layout untouched.
            if (recyclerView.getVisibility() != View.VISIBLE) {
                // Unlike the other items, this passes no target instead of bottomLayer2, and then
                // makes bottomLayer2 visible explicitly.
                this.activity.hideLayouts(null, true);
                ((ConstraintLayout) this.activity.findViewCached(R.id.bottomLayer2)).setVisibility(View.VISIBLE);
                Activity activity = this.activity.getActivity();
                ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.findViewCached(R.id.bottomLayer2);
                // Visibility is checked again after hideLayouts and the bottomLayer2 change have
                // run, and the slide-up starts only if the list is still not visible.
                if (recyclerView.getVisibility() != View.VISIBLE) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                    // The listener gets both the list and bottomLayer2, while the text and sticker
                    // branches pass null as the second view.
                    loadAnimation.setAnimationListener(new ShowAnimationListener(recyclerView, constraintLayout));
                    recyclerView.startAnimation(loadAnimation);
                }
            }
        } else if (position == 1) {
            // Text: edit existing stickers, or add a first text
            this.activity.hideLayouts((ConstraintLayout) this.activity.findViewCached(R.id.bottomLayer2), true);
            // With at least one sticker of any kind on the canvas, the existing tools are shown;
            // with zero stickers, the add-text screen is launched instead.
            if (((StickerView) this.activity.findViewCached(R.id.stickerView)).getStickerCount() > 0) {
                Activity activity = this.activity.getActivity();
                ConstraintLayout toolsLayout = (ConstraintLayout) this.activity.findViewCached(R.id.layoutTxtStickerTools);
                Intrinsics.checkNotNullExpressionValue(toolsLayout, "layoutTxtStickerTools");
                if (toolsLayout.getVisibility() != View.VISIBLE) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                    loadAnimation.setAnimationListener(new ShowAnimationListener(toolsLayout, null));
                    toolsLayout.startAnimation(loadAnimation);
                }
            } else {
                // Request code 111 is what the activity's onActivityResult receives for this
                // launch, so the two must change together.
                this.activity.startActivityForResult(new Intent(this.activity.getActivity(), AddTextActivity.class), 111);
            }
        } else if (position == 2) {
            this.activity.hideLayouts((ConstraintLayout) this.activity.findViewCached(R.id.bottomLayer2), true);
            Square2Activity square2Activity = this.activity;
            // Applies the entry at index 4 of adjustConfigs before currentMode becomes 12; the
            // overlay branch skips this step.
            square2Activity.applyAdjustConfig(square2Activity.adjustConfigs[4]);
            square2Activity.currentMode = 12;
            ((RangeSeekBarView) square2Activity.findViewCached(R.id.seekbarControl)).setCurrentValue(this.activity.textPosition);
            square2Activity.setSelectedChildLayout((ConstraintLayout) square2Activity.findViewCached(R.id.layoutSeekbar));
            Activity activity = this.activity.getActivity();
            ConstraintLayout controlLayout = (ConstraintLayout) this.activity.findViewCached(R.id.layoutControlViews);
            Intrinsics.checkNotNullExpressionValue(controlLayout, "layoutControlViews");
            // Read only after setSelectedChildLayout, so any change that call makes to
            // selectedChildLayout is seen here.
            View selectedChild = this.activity.selectedChildLayout;
            if (controlLayout.getVisibility() != View.VISIBLE) {
                Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                ViewAnimationHelper.showWithAnimation(controlLayout, selectedChild, loadAnimation, loadAnimation);
            }
            ((TextView) this.activity.findViewCached(R.id.tvActionName)).setText(this.activity.getResources().getString(R.string.vignette));
        } else if (position == 3) {
            this.activity.hideLayouts((ConstraintLayout) this.activity.findViewCached(R.id.bottomLayer2), true);
            Square2Activity square2Activity = this.activity;
            // Mode 13 with the overlay layout; unlike position 2, no adjust config is applied and
            // the seek bar is left as it is.
            square2Activity.currentMode = 13;
            square2Activity.setSelectedChildLayout((ConstraintLayout) square2Activity.findViewCached(R.id.layoutOverlay));
            Activity activity = this.activity.getActivity();
            ConstraintLayout controlLayout = (ConstraintLayout) this.activity.findViewCached(R.id.layoutControlViews);
            Intrinsics.checkNotNullExpressionValue(controlLayout, "layoutControlViews");
            View selectedChild = this.activity.selectedChildLayout;
            if (controlLayout.getVisibility() != View.VISIBLE) {
                Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                ViewAnimationHelper.showWithAnimation(controlLayout, selectedChild, loadAnimation, loadAnimation);
            }
            ((TextView) this.activity.findViewCached(R.id.tvActionName)).setText(this.activity.getResources().getString(R.string.overlay));
        } else if (position == 4) {
            this.activity.hideLayouts((ConstraintLayout) this.activity.findViewCached(R.id.bottomLayer2), true);
            Activity activity = this.activity.getActivity();
            ConstraintLayout stickersLayout = (ConstraintLayout) this.activity.findViewCached(R.id.layoutStickers);
            Intrinsics.checkNotNullExpressionValue(stickersLayout, "layoutStickers");
            // The slide-up runs only when the sticker panel is hidden, and ShowAnimationListener
            // gets null as its second view, as in the text branch.
            if (stickersLayout.getVisibility() != View.VISIBLE) {
                Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                loadAnimation.setAnimationListener(new ShowAnimationListener(stickersLayout, null));
                stickersLayout.startAnimation(loadAnimation);
            }
        }
    }
}
