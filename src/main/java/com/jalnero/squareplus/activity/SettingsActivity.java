/*
 * Lists the settings cards, each with its own click listener, and shows a fixed version string. On
 * every resume it writes the stored image quality level into the quality label.
 */
package com.jalnero.squareplus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;

import java.util.LinkedHashMap;

import app.editor.CropFeatureClickListener;
import app.editor.MultiActionClickListener;
import app.editor.CropDoneOrRateClickListener;
import app.editor.ToggleOrOpenClickListener;
import app.editor.RotateOrBackClickListener;

import ui.effects.AppState;

public final class SettingsActivity extends ScreenTrackingActivity {

    /**
     * Views found by id, cached by findCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Looks each id up once and keeps the view; a null result is not cached, so it is searched
     * again on the next call.
     */
    public final View findCachedView(final int id) {
        final LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        this.setContentView(R.layout.activity_settings);
        final AppCompatImageView backButton = (AppCompatImageView) findCachedView(R.id.ivBack);
        // The back button and each card get a separate listener instance, all built with this
        // screen and 1.
        backButton.setOnClickListener(new RotateOrBackClickListener(this, 1));

        final CardView qualityCard = (CardView) findCachedView(R.id.layoutImgQ);
        qualityCard.setOnClickListener(new ToggleOrOpenClickListener(this, 1));

        final CardView feedbackCard = (CardView) findCachedView(R.id.layoutFeedback);
        feedbackCard.setOnClickListener(new CropFeatureClickListener(this, 1));

        final CardView shareCard = (CardView) findCachedView(R.id.layoutShare);
        shareCard.setOnClickListener(new MultiActionClickListener(this, 1));

        final CardView rateCard = (CardView) findCachedView(R.id.layoutRate);
        rateCard.setOnClickListener(new CropDoneOrRateClickListener(this, 1));

        final String version = "1.0.8";
        ((TextView)findCachedView(R.id.tvVersion)).setText(version);
    }

    /**
     * The label is set here rather than in onCreate, so coming back from another screen that
     * changed the stored quality shows the new level.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Levels 1, 2 and 3 map to the low, medium and high strings. Any other stored value
        // returns early and leaves the label as the layout or an earlier resume left it.
        if (this.getPreferences().getQuality(AppState.IMAGE_QUALITY_KEY) == 1) {
            ((TextView)this.findCachedView(R.id.tvImgQuality)).setText(this.getResources().getString(R.string.low));
        }
        else if (this.getPreferences().getQuality(AppState.IMAGE_QUALITY_KEY) == 2) {
            ((TextView)this.findCachedView(R.id.tvImgQuality)).setText(this.getResources().getString(R.string.medium));
        }
        else {
            if (this.getPreferences().getQuality(AppState.IMAGE_QUALITY_KEY) != 3) {
                return;
            }
            ((TextView)this.findCachedView(R.id.tvImgQuality)).setText(this.getResources().getString(R.string.high));
        }
    }
}
