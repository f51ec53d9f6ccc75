/*
 * Shows an image that has just been saved, taking its path from the "saved_path" intent extra. The
 * same path is handed to the WhatsApp, Instagram, Facebook and generic share listeners. Views are
 * looked up through findCachedView, which keeps each one it finds in viewCache. onCreate builds
 * the AdMob and Audience Network helpers after the UI is wired, then loads a native ad into
 * layoutNativeAd. Pressing back goes through the default handling and then starts MainActivity.
 */
package com.jalnero.squareplus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.RequestBuilder;
import com.jalnero.squareplus.R;

import app.ads.AdManager;
import app.ads.FacebookAds;
import base.ScreenTrackingActivity;
import app.editor.CaseClickListener;
import app.editor.FacebookShareClickListener;
import app.editor.InstagramShareClickListener;
import app.editor.SavedNativeAdListener;
import app.editor.SavedFileShareClickListener;
import app.editor.ShareImageListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.LinkedHashMap;

public final class SquareSavedActivity extends ScreenTrackingActivity {
    public FacebookAds facebookUtils;
    public AdManager admobUtils;

    /**
     * A raw map from boxed layout ids to the Views found for them, filled lazily by
     * findCachedView.
     */
    public LinkedHashMap viewCache;

    public SquareSavedActivity() {
        super();
        // It is created in the constructor because onCreate calls findCachedView before it does
        // anything else.
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_square_saved);
        // getStringExtra returns null when the extra is absent; whatever comes back is used
        // unchanged for loading and for all four share targets.
        final String savedPath = this.getIntent().getStringExtra("saved_path");
        // DiskCacheStrategy.NONE keeps the decoded file out of Glide's disk cache, so a new save
        // to the same path is read from disk each time; dontAnimate removes the fade-in.
        final Activity activity = this.getActivity();
        ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.get(activity).getRequestManagerRetriever().get(activity).asDrawable().load(savedPath).diskCacheStrategy(DiskCacheStrategy.NONE)).dontAnimate())
                .into((ImageView) this.findCachedView(R.id.ivSaved));
        ((AppCompatImageView) this.findCachedView(R.id.ivBack)).setOnClickListener(new CaseClickListener(this, 2));
        ((ConstraintLayout) this.findCachedView(R.id.shareWA)).setOnClickListener(new ShareImageListener(this, savedPath));
        ((ConstraintLayout) this.findCachedView(R.id.shareInsta)).setOnClickListener(new InstagramShareClickListener(this, savedPath));
        ((ConstraintLayout) this.findCachedView(R.id.shareFB)).setOnClickListener(new FacebookShareClickListener(this, savedPath));
        ((ConstraintLayout) this.findCachedView(R.id.shareOther)).setOnClickListener(new SavedFileShareClickListener(this, savedPath));
        this.facebookUtils = new FacebookAds(this.getActivity());
        this.admobUtils = new AdManager(this.getActivity());
        // admobUtils is assigned on the line above, so this getter call cannot reach its
        // uninitialized branch.
        final AdManager admobUtils = this.getAdmobUtils();
        final LinearLayout linearLayout = (LinearLayout) this.findCachedView(R.id.layoutNativeAd);
        final String string = this.getString(R.string.admob_saved_native);
        admobUtils.loadNativeAd(linearLayout, string);
        // The listener is attached after the load request has been issued, in the order shown.
        this.getAdmobUtils().nativeListener = new SavedNativeAdListener(this);
    }

    /**
     * If the field is still null, for example before onCreate has run, the getter throws
     * UninitializedPropertyAccessException; the trailing throw is only reached if that call
     * returns.
     */
    public final AdManager getAdmobUtils() {
        final AdManager admobUtils = this.admobUtils;
        if (admobUtils != null) {
            return admobUtils;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("admobUtils");
        throw null;
    }

    /**
     * On the first call for R.id.ivSaved, the view is found with findViewById and stored; later
     * calls come straight from the map. A null result is never stored, so an id that is missing
     * from the layout is searched for again on each call and returns null.
     */
    public final View findCachedView(final int id) {
        final LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        if (view == null) {
            final View found = this.findViewById(id);
            if (found != null) {
                viewCache.put(id, found);
            }
            view = found;
        }
        return view;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // MainActivity is started after the default back handling, and no extra flags are set on
        // the intent.
        this.startActivity(new Intent(this.getActivity(), MainActivity.class));
    }
}
