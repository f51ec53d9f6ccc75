/*
 * Screen for entering sticker text. After the base class's tracking runs, it inflates the layout.
 * If the launching intent carries a "sticker_txt" extra, that text is placed in the edit field.
 * Cancel and confirm listeners, each given this activity, are attached to two image views. All
 * views are looked up through getCachedView, which keeps findViewById results keyed by id.
 */
package com.jalnero.squareplus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import app.editor.CancelStickerClickListener;
import app.editor.ConfirmStickerClickListener;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;

import java.util.LinkedHashMap;

public final class AddTextStickerActivity extends ScreenTrackingActivity {

    public LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_text_sticker);
        // The text field is only prefilled when the extra is present; otherwise it keeps its
        // layout default.
        if (this.getIntent() != null && this.getIntent().hasExtra("sticker_txt")) {
            String stickerText = this.getIntent().getStringExtra("sticker_txt");
            this.getIntent().getIntExtra("requestCode", 0);
            ((EditText)this.getCachedView(R.id.etSticker)).setText(stickerText);
        }

        ((AppCompatImageView)this.getCachedView(R.id.ivCancel)).setOnClickListener(new CancelStickerClickListener(this));
        ((AppCompatImageView)this.getCachedView(R.id.ivDone)).setOnClickListener(new ConfirmStickerClickListener(this));
    }

    public final View getCachedView(int id) {
        View view;
        // A null result is never stored, so an id missing from the layout is searched again on
        // every call and yields null.
        if((view = (View)this.viewCache.get(id)) == null) {
            View findView = this.findViewById(id);

            if(null != findView) {
                this.viewCache.put(id, findView);
            }

            view = findView;
        }

        return view;
    }
}
