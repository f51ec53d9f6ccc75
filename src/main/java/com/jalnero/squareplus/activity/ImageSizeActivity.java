/*
 * Shows three quality panels and marks the one that matches the stored quality level. Each panel
 * and the cancel and done buttons get their own click listener, while imageQuality holds the level
 * marked as chosen.
 */
package com.jalnero.squareplus.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;

import java.util.LinkedHashMap;

import app.editor.SizeOrColorClickListener;
import app.editor.TabClickListener;
import app.editor.BackOrFontsClickListener;
import app.editor.PanelClickListener;
import app.editor.DoneColorsOrExitClickListener;

import ui.effects.AppState;

/**
 * Image quality setting screen
 */
public final class ImageSizeActivity extends ScreenTrackingActivity {
    /**
     * Views found by id; findCachedView fills it and caches only non-null lookups.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Starts at 2, and onCreate changes it only for a stored 1 or 3, so a stored 2 or any unknown
     * value leaves 2.
     */
    public int imageQuality = 2;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_image_quality);
        // Stored quality levels 1, 2 and 3 map to layoutL, layoutM and layoutH. Only the panel for
        // the stored level gets the sett_bg colour and becomes the choice done stores; any other
        // stored value highlights none of them and keeps medium.
        if (this.getPreferences().getQuality(AppState.IMAGE_QUALITY_KEY) == 1) {
            final ConstraintLayout cl = (ConstraintLayout) this.findCachedView(R.id.layoutL);
            cl.setBackgroundColor(this.getResources().getColor(R.color.sett_bg));
            this.imageQuality = 1;
        }
        else if (this.getPreferences().getQuality(AppState.IMAGE_QUALITY_KEY) == 2) {
            final ConstraintLayout cl = (ConstraintLayout) this.findCachedView(R.id.layoutM);
            cl.setBackgroundColor(this.getResources().getColor(R.color.sett_bg));
        }
        else if (this.getPreferences().getQuality(AppState.IMAGE_QUALITY_KEY) == 3) {
            final ConstraintLayout cl = (ConstraintLayout) this.findCachedView(R.id.layoutH);
            cl.setBackgroundColor(this.getResources().getColor(R.color.sett_bg));
            this.imageQuality = 3;
        }
        final AppCompatImageView cancelButton = (AppCompatImageView) findCachedView(R.id.ivCancel);
        cancelButton.setOnClickListener(new BackOrFontsClickListener(this, 0));

        final AppCompatImageView doneButton = (AppCompatImageView) findCachedView(R.id.ivDone);
        doneButton.setOnClickListener(new DoneColorsOrExitClickListener(this, 0));

        // Each panel gets its own listener instance tied to this screen.
        final ConstraintLayout lowPanel = (ConstraintLayout) findCachedView(R.id.layoutL);
        lowPanel.setOnClickListener(new PanelClickListener(this, 0));

        final ConstraintLayout mediumPanel = (ConstraintLayout) findCachedView(R.id.layoutM);
        mediumPanel.setOnClickListener(new TabClickListener(this, 0));

        final ConstraintLayout highPanel = (ConstraintLayout) findCachedView(R.id.layoutH);
        highPanel.setOnClickListener(new SizeOrColorClickListener(this, 0));
    }

    /**
     * A found view is stored under its id; a missing one is looked up again on the next call.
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
}
