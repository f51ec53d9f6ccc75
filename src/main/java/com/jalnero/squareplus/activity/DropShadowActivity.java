/*
 * Frames the picture held in AppState.bitmap on a ShadowLayout card over a coloured background,
 * and lets the user change the background, the shadow colour, blur, offsets, corner radius, scale
 * and frame ratio before saving. onCreate fills the option menu, the colour strip and the ratio
 * strip, and gives each control a listener object built with this activity, so those listeners can
 * reach its public fields. Saving runs CaptureLayoutTask and then SaveBitmapTask, which writes a
 * jpg and then shows an interstitial or opens SquareSavedActivity. Back asks for confirmation
 * through ExitDialog only when hasChanges is set. Every view is reached through findCachedView.
 */
package com.jalnero.squareplus.activity;

import app.colorpicker.DropShadowColorAdapter;
import app.colorpicker.RatioAdapter;
import app.colorpicker.SubOptionsAdapter;
import app.ads.AdManager;
import app.ads.FacebookAds;
import app.editor.ActionClickListener;
import app.editor.BackClickListener;
import app.editor.BgColorPickListener;
import app.editor.DropShadowValueListener;
import app.editor.HideControlsClickListener;
import app.editor.DropShadowHslColorListener;
import app.editor.RatioSelectListener;
import app.editor.ShadowControlSelectListener;
import app.editor.ShadowSizeListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.base.MyApp;
import com.jalnero.squareplus.model.MenuItem;
import com.jalnero.squareplus.widget.cardview.ShadowLayout;
import com.jalnero.squareplus.widget.color.hsl.HSLColorPickerSeekBar;
import com.jalnero.squareplus.widget.imageview.RoundedImageView;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;

import binding.ColorPickerBinder;
import colorpicker.ColorPickerController;
import colormodel.ColorPickerState;
import picker.ColorPickable;
import dialog.ExitDialog;
import ui.effects.AppState;
import ui.effects.BitmapUtils;
import snap.SnapScroller;
import storage.CacheCleaner;
import app.ads.model.ShareAppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

public final class DropShadowActivity extends ScreenTrackingActivity implements ExitDialog.ExitDialogListener {
    /**
     * Pixel size of AppState.bitmap, read in onCreate before ShadowSizeListener is registered, so
     * both are set before any layout pass can call that listener.
     */
    public int imageWidth;
    public int imageHeight;
    public SubOptionsAdapter menuListAdapter;
    public DropShadowColorAdapter bgColorAdapter;
    public RatioAdapter ratioAdapter;
    /**
     * Starting shadow values; onCreate applies only shadowBlur and cornerRadius to the card, and
     * the X offset starts negative while the Y offset starts positive.
     */
    public int shadowBlur = 70, cornerRadius = 70, shadowOffsetX = -30, shadowOffsetY = 30, scalePercent = 70;
    /**
     * One-based positions in colors: onCreate reads colors.get(index - 1), so 3 picks the entry at
     * list index 2 for the background and 4 picks index 3 for the shadow.
     */
    public int bgColorIndex = 3, shadowColorIndex = 4;
    public String savedPath = "";
    public float zoom = 1f;
    public float scale;
    /**
     * Set only through setSelectedChildLayout.
     */
    public View selectedChildLayout;
    /**
     * Starts false, so until something sets it, back closes the screen without asking.
     */
    public boolean hasChanges = false;
    /** The frame size RatioSelectListener gives layoutImage. */
    public int layoutWidth = 0, layoutHeight = 0;
    /**
     * Given its starting value of 0 in the constructor.
     */
    public int selectedOption;
    /**
     * Filled from the base_colors array in onCreate and passed as the same list to
     * DropShadowColorAdapter; each entry must be a string Color.parseColor accepts, or onCreate
     * throws outside its try block.
     */
    public final ArrayList<String> colors;
    /**
     * Fed by the hue and lightness seek bars once ColorPickerBinder binds them, and reports to
     * DropShadowHslColorListener.
     */
    public final ColorPickerController<ColorPickerState> colorPickerController = new ColorPickerController<>();
    /**
     * Raw map from boxed view id to view, filled lazily by findCachedView and kept for the life of
     * the activity.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onBackPressed() {
        // The dialog gets this activity as its listener, so confirming reaches onExitConfirmed;
        // the screen stays open while it is shown.
        if (hasChanges) {
            new ExitDialog(this.getActivity(), this).show();
        } else {
            this.finish();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findCachedView call: until the layout is set, findViewById returns
        // null and the casts and calls below would throw.
        this.setContentView(R.layout.activity_drop_shadow);
        ((AppCompatImageView)this.findCachedView(R.id.ivBack)).setOnClickListener(new BackClickListener(this, 0));

        // If AppState.bitmap is null, as after a process restart, getWidth throws here and is
        // caught, and the screen closes, as there is no picture to frame.
        try {
            ((AppCompatImageView)this.findCachedView(R.id.ivSave)).setOnClickListener(new ActionClickListener(this, 0));
            ((RoundedImageView)this.findCachedView(R.id.ivFront)).setImageBitmap(AppState.bitmap);
            this.imageWidth = AppState.bitmap.getWidth();
            this.imageHeight = AppState.bitmap.getHeight();
            ((ConstraintLayout)this.findCachedView(R.id.layoutImage)).getViewTreeObserver().addOnGlobalLayoutListener(new ShadowSizeListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
            return;
        }

        // Eight menu entries, each a drawable and a localized title, in the order the option menu
        // shows them.
        ArrayList<MenuItem> options = new ArrayList<>();
        String title = this.getString(R.string.background);
        options.add(new MenuItem(R.drawable.opt_bg_selector, title, false));
        title = this.getString(R.string.shadow_color);
        options.add(new MenuItem(R.drawable.selector_shadow_color, title, false));
        title = this.getString(R.string.shadow_blur);
        options.add(new MenuItem(R.drawable.opt_bg_blur_selector, title, false));
        title = this.getString(R.string.shadow_x);
        options.add(new MenuItem(R.drawable.selector_scal_x, title, false));
        title = this.getString(R.string.shadow_y);
        options.add(new MenuItem(R.drawable.selector_scale_y, title, false));
        title = this.getString(R.string.radius);
        options.add(new MenuItem(R.drawable.selector_corner_radius, title, false));
        title = this.getString(R.string.scale);
        options.add(new MenuItem(R.drawable.opt_scale_selector, title, false));
        title = this.getString(R.string.ratio);
        options.add(new MenuItem(R.drawable.selector_ratio, title, false));
        this.menuListAdapter = new SubOptionsAdapter(this.getActivity(), options, true);
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.rvParentOptions);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView)this.findCachedView(R.id.rvParentOptions)).setAdapter(this.menuListAdapter);
        // Set after the adapter is attached; selections made through the menu reach
        // ShadowControlSelectListener.
        this.menuListAdapter.listener = new ShadowControlSelectListener(this);
        // Filled here, before the colour adapter is built and before the colour indexes are read
        // near the end of onCreate.
        this.colors.addAll(Arrays.asList(this.getResources().getStringArray(R.array.base_colors)));
        recyclerView = (RecyclerView)this.findCachedView(R.id.rvBGColor);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The same snap helper is handed to DropShadowColorAdapter, so the adapter and the scroll position
        // share one helper.
        SnapScroller snapHelper = new SnapScroller();
        snapHelper.attachToRecyclerView((RecyclerView)this.findCachedView(R.id.rvBGColor));
        this.bgColorAdapter = new DropShadowColorAdapter(this.getActivity(), this.colors, snapHelper);
        ((RecyclerView)this.findCachedView(R.id.rvBGColor)).setAdapter(this.getBgColorAdapter());
        snapHelper.scrollToItem(3, false);
        this.getBgColorAdapter().listener = new BgColorPickListener(this);
        // The listener is added before the binder ties the controller to the two seek bars.
        this.colorPickerController.listeners.add(new DropShadowHslColorListener(this));
        ColorPickable[] pickers = new ColorPickable[2];
        pickers[0] = (HSLColorPickerSeekBar)this.findCachedView(R.id.hueColorPickerSeekBar);
        pickers[1] = (HSLColorPickerSeekBar)this.findCachedView(R.id.lightnessColorPickerSeekBar);
        ColorPickerBinder.bind(this.colorPickerController, pickers);
        ((AppCompatImageView)this.findCachedView(R.id.ivActionDone)).setOnClickListener(new HideControlsClickListener(this));
        ((RangeSeekBarView)this.findCachedView(R.id.seekbarControl)).setOnRangeSeekBarViewChangeListener(new DropShadowValueListener(this));
        // The fourth argument is the width-to-height value of the label, e.g. "4:5" gives 4 / 5 =
        // 0.8 and "16:9" gives 16 / 9 = 1.7777778; the same list goes to RatioAdapter and
        // RatioSelectListener.
        ArrayList<MenuItem> ratios = new ArrayList<>();
        ratios.add(new MenuItem(0, "1:1", false, 1.0F));
        ratios.add(new MenuItem(0, "4:5", false, 0.8F));
        ratios.add(new MenuItem(0, "5:4", false, 1.25F));
        ratios.add(new MenuItem(0, "3:4", false, 0.75F));
        ratios.add(new MenuItem(0, "4:3", false, 1.3333334F));
        ratios.add(new MenuItem(0, "2:3", false, 0.6666667F));
        ratios.add(new MenuItem(0, "3:2", false, 1.5F));
        ratios.add(new MenuItem(0, "9:16", false, 0.5625F));
        ratios.add(new MenuItem(0, "16:9", false, 1.7777778F));
        recyclerView = (RecyclerView)this.findCachedView(R.id.rvRatio);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        (new SnapScroller()).attachToRecyclerView((RecyclerView)this.findCachedView(R.id.rvRatio));
        this.ratioAdapter = new RatioAdapter(this.getActivity(), ratios);
        ((RecyclerView)this.findCachedView(R.id.rvRatio)).setAdapter(this.ratioAdapter);
        this.ratioAdapter.listener = new RatioSelectListener(this, ratios);
        ((ConstraintLayout)this.findCachedView(R.id.layoutImage)).setBackgroundColor(Color.parseColor(this.colors.get(this.bgColorIndex - 1)));
        ((ShadowLayout)this.findCachedView(R.id.cardView)).setShadowColor(Color.parseColor(this.colors.get(this.shadowColorIndex - 1)));
        // The starting blur and corner radius, applied as DropShadowUpdater applies options 15 and 18.
        ShadowLayout card = (ShadowLayout)this.findCachedView(R.id.cardView);
        card.setShadowRadius(this.shadowBlur);
        // The chained assignment gives all four card corners the same value, 70 by default,
        // matching the image's own corner radius set next.
        card.cornerRadiusTopLeft = card.cornerRadiusTopRight = card.cornerRadiusBottomRight = card.cornerRadiusBottomLeft = this.cornerRadius;
        ((RoundedImageView)this.findCachedView(R.id.ivFront)).setCornerRadius(this.cornerRadius);
    }

    public final void openSavedImage(String savedPath) {
        Intent intent = new Intent(this.getActivity(), SquareSavedActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the task, so this editor and the screens before
        // it are gone and back from the saved screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("saved_path", savedPath);
        this.startActivity(intent);
    }

    @Override
    public final void onExitConfirmed() {
        // The ad manager is tried first and Facebook second; the first one with a loaded
        // interstitial is shown, and the screen closes only when that ad is dismissed.
        if (AppState.adManager != null) {
            if (AppState.adManager.isInterstitialLoaded()) {
                AppState.adManager.showInterstitial();
                // The listener is replaced after the show call; its loaded and failed callbacks do
                // nothing.
                AppState.adManager.interstitialListener = new AdManager.InterstitialListener() {
                    @Override
                    public final void onInterstitialLoaded() {
                    }

                    @Override
                    public final void onInterstitialFailed() {
                    }

                    @Override
                    public final void onInterstitialDismissed() {
                        DropShadowActivity.this.closeWithAds();
                    }
                };
                // Returning keeps the screen open until the dismiss callback calls closeWithAds.
                return;
            }
        }

        if (AppState.facebookAds != null) {
            if (AppState.facebookAds.isInterstitialLoaded()) {
                AppState.facebookAds.showInterstitial();
                AppState.facebookAds.listener = new FacebookAds.InterstitialCallback() {
                    @Override
                    public final void onInterstitialLoaded() {
                    }

                    @Override
                    public final void onInterstitialFailed() {
                    }

                    @Override
                    public final void onInterstitialDismissed() {
                        DropShadowActivity.this.closeWithAds();
                    }
                };
                return;
            }
        }

        // Reached when neither ad source exists or neither has an interstitial loaded.
        this.closeWithAds();
    }

    // Preloads the discard interstitials if needed, then closes the screen.
    public final void closeWithAds() {
        // Facebook is checked first here, the reverse of onExitConfirmed; each source loads a new
        // discard interstitial only when none is loaded, so one just shown gets replaced.
        if (AppState.facebookAds != null) {
            if (!AppState.facebookAds.isInterstitialLoaded()) {
                String fbAdId = this.getResources().getString(R.string.fb_discard_interstitial_ad_id);
                AppState.facebookAds.loadInterstitialAd(fbAdId);
            }
        }

        if (AppState.adManager != null) {
            if (!AppState.adManager.isInterstitialLoaded()) {
                String admobAdId = this.getResources().getString(R.string.admob_discard_interstitial_ad_id);
                AppState.adManager.loadInterstitial(admobAdId);
            }
        }

        // The load requests go to objects held in AppState, not in this activity, so they are not
        // tied to this screen closing.
        this.finish();
    }

    /**
     * Stores the view as given, including null.
     */
    public final void setSelectedChildLayout(View view) {
        this.selectedChildLayout = view;
    }

    public final DropShadowColorAdapter getBgColorAdapter() {
        return this.bgColorAdapter;
    }

    /**
     * colors is final, so it must be assigned here; the list stays empty until onCreate fills it.
     */
    public DropShadowActivity() {
        this.selectedOption = 0;
        this.colors = new ArrayList<>();
    }

    // Looks up a view by id and caches it once found.
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        // The int id is boxed to an Integer key.
        View view = (View)map.get(id);
        if (view == null) {
            view = this.findViewById(id);
            // A null result is not cached, so a later call looks the id up again.
            if (view != null) {
                map.put(id, view);
            }
        }

        return view;
    }

    /**
     * Renders layoutImage to a bitmap on the main thread, where views may be laid out and drawn,
     * then starts SaveBitmapTask from the main thread.
     */
    public final class CaptureLayoutTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Set on the main thread in onPreExecute and only passed on by doInBackground, so the
         * background thread does no drawing.
         */
        public Bitmap captured;

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            (new SaveBitmapTask(bitmap)).execute();
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            BitmapUtils.BitmapHelper helper = BitmapUtils.helper;
            ConstraintLayout layout = (ConstraintLayout) findCachedView(R.id.layoutImage);
            this.captured = helper.captureView(layout);
        }

        @Override
        public final Bitmap doInBackground(Void... params) {
            // No work here; the capture already happened in onPreExecute.
            return this.captured;
        }
    }

    /**
     * Writes the captured bitmap to a file. It restores the save button, hides the progress bar,
     * reports a failed write, then shows an interstitial if one is loaded. Otherwise it opens the
     * saved image directly.
     */
    public final class SaveBitmapTask extends AsyncTask<Void, Void, File> {
        @Override
        public final void onPostExecute(File file) {
            super.onPostExecute(file);
            ((AppCompatImageView)findCachedView(R.id.ivSave)).setVisibility(View.VISIBLE);
            ((ProgressBar)findCachedView(R.id.progressBar)).setVisibility(View.INVISIBLE);
            // A null file means CacheCleaner.saveBitmap returned no file; the message is shown and
            // no ad or saved screen follows.
            if (file == null) {
                ShareAppHelper.showMessage(DropShadowActivity.this.getActivity(), getString(R.string.save_failed));
                return;
            }
            // Ads here come from the MyApp holder, not from AppState as in onExitConfirmed.
            MyApp.MyAppHolder holder = MyApp.holder;
            if (holder.getInstance().admobUtils != null) {
                AdManager adManager = holder.getInstance().admobUtils;
                if (adManager.isInterstitialLoaded()) {
                    adManager.showInterstitial();
                    // The listener receives the saved file; this path returns without opening the
                    // saved screen itself.
                    adManager.interstitialListener = new AdmobDropShadowAdListener(DropShadowActivity.this, file);
                    return;
                }
            }
            if (holder.getInstance().facebookUtils != null) {
                FacebookAds facebookAds = holder.getInstance().facebookUtils;
                if (facebookAds.isInterstitialLoaded()) {
                    facebookAds.showInterstitial();
                    // Same pattern as the branch above, for Facebook when the ad manager has no
                    // loaded interstitial.
                    facebookAds.listener = new FbDropShadowAdListener(DropShadowActivity.this, file);
                    return;
                }
            }
            // No interstitial was shown, so the saved screen opens at once with the file's
            // absolute path.
            String path = file.getAbsolutePath();
            DropShadowActivity.this.openSavedImage(path);
        }
        public final Bitmap bitmap;
        public final String fileName;
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public final File doInBackground(Void... voids) {
            // Runs on a worker thread; the file name was fixed in the constructor.
            return CacheCleaner.saveBitmap(DropShadowActivity.this.getActivity(), bitmap, fileName);
        }
        public SaveBitmapTask(Bitmap bitmap) {
            this.bitmap = bitmap;
            String appName = DropShadowActivity.this.getResources().getString(R.string.app_name);
            String timestamp = String.valueOf(System.currentTimeMillis());
            // The name is the app name, an underscore, the current time in milliseconds and
            // ".jpg", e.g. app name "A" at 1234 ms gives "A_1234.jpg".
            this.fileName = appName + "_" + timestamp + ".jpg";
        }
    }
}
