/*
 * Feedback screen that wires its back button, its send button and a text watcher on the feedback
 * field, each given this activity, and reaches its views through a lazily filled id cache.
 */
package com.jalnero.squareplus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.editor.FeedbackBackListener;
import app.editor.MenuClickListener;
import app.editor.TextWatcherAdapter;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;

import java.util.LinkedHashMap;

public final class FeedbackActivity extends ScreenTrackingActivity {
    /**
     * Raw map from boxed view id to view, filled by findCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout before any lookup, since findViewById returns null before it.
        this.setContentView(R.layout.activity_feedback);
        ((AppCompatImageView)this.findCachedView(R.id.ivBack)).setOnClickListener(new FeedbackBackListener(this, 0));
        ((TextView)this.findCachedView(R.id.btnSend)).setOnClickListener(new MenuClickListener(this, 0));
        ((EditText)this.findCachedView(R.id.etFeedback)).addTextChangedListener(new TextWatcherAdapter(this));
    }

    // Looks up a view by id and caches it once found.
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View cached = (View)map.get(id);
        // Only found views are cached; a miss returns null and is retried on the next call.
        if (cached == null) {
            View view = this.findViewById(id);
            if (view != null) {
                cached = view;
                map.put(id, view);
            }
        }

        return cached;
    }
}
