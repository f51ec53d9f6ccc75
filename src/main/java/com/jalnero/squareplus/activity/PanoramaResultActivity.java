/*
 * Cuts AppState.bitmap into side-by-side strips, shows them in a swipeable pager with a page
 * indicator and saves them as JPEG files under the public Pictures directory. onCreate reads the
 * column count, sets up the buttons and a native ad, then starts SplitImageTask, whose
 * onPostExecute builds the pager adapter from bitmapList. SaveBitmapsTask takes a fresh file-name
 * prefix on each run, writes the strips and sets saveDone on success. onBackPressed checks
 * saveDone before offering ExitDialog.
 */
package com.jalnero.squareplus.activity;

import app.colorpicker.PanoramaResultPagerAdapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.ads.FacebookAds;
import app.ads.model.ShareAppHelper;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.base.MyApp;

import dialog.ExitDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import app.editor.ControlDoneClickListener;
import app.editor.PanoramaMediaScanListener;
import app.editor.PanoramaNativeAdListener;
import app.editor.PanoramaSaveClickListener;

import ui.effects.AppState;

public final class PanoramaResultActivity extends ScreenTrackingActivity implements ExitDialog.ExitDialogListener {

    /**
     * Views found by id, filled only by findCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public FacebookAds facebookAdUtils;
    public AdManager admobUtils;

    /**
     * Strips from left to right; empty until SplitImageTask finishes.
     */
    public ArrayList<Bitmap> bitmapList = new ArrayList();
    public String saveFolderPath = "";
    /**
     * Stays empty until SaveBitmapsTask.onPreExecute sets it, once per save.
     */
    public String fileNamePrefix = "";
    public boolean saveDone;
    public PanoramaResultPagerAdapter panoramaResultAdapter;
    /**
     * Fixed at 1, so every piece spans the full image height.
     */
    public int rows = 1;
    /**
     * Read from the img_columns extra; it sets how many strips the image is cut into.
     */
    public int columns;

    public final AdManager getAdmobUtils() {
        return this.admobUtils;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_panorama_result);
        final Bundle extras = this.getIntent().getExtras();
        this.columns = extras.getInt("img_columns");
        // The app-named folder under the shared Pictures directory, the same path
        // GridResultActivity builds; it is created only when saving.
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + MyApp.holder.getInstance().getString(R.string.app_name));
        final String absolutePath = file.getAbsolutePath();
        this.saveFolderPath = absolutePath;
        // Set before the try block, so the back button is wired even if the later setup throws.
        final AppCompatImageView backButton = (AppCompatImageView) this.findCachedView(R.id.ivBack);
        backButton.setOnClickListener(new ControlDoneClickListener(this, 0));

        // Any exception from the save button, ad setup or starting the split is only logged. If it
        // throws before execute, bitmapList stays empty and the pager never gets an adapter.
        try {
            final AppCompatImageView saveButton = (AppCompatImageView) this.findCachedView(R.id.ivSave);
            saveButton.setOnClickListener(new PanoramaSaveClickListener(this));

            this.facebookAdUtils = new FacebookAds(this.getActivity());
            this.admobUtils = new AdManager(this.getActivity());
            AdManager adUtils = this.getAdmobUtils();
            final LinearLayout linearLayout = (LinearLayout) this.findCachedView(R.id.layoutNativeAd);
            final String string = this.getString(R.string.admob_saved_native);
            adUtils.loadNativeAd(linearLayout, string);
            this.getAdmobUtils().nativeListener = new PanoramaNativeAdListener(this);

            new PanoramaResultActivity.SplitImageTask().execute();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks the id up once and caches the view; null results are not cached.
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
    public final void onBackPressed() {
        // Once saved, back closes at once; otherwise ExitDialog asks, and onExitConfirmed finishes
        // the screen.
        if (this.saveDone) {
            this.finish();
        }
        else {
            new ExitDialog(this.getActivity(), this).show();
        }
    }

    @Override
    public final void onExitConfirmed() {
        this.finish();
    }

    public final class SplitImageTask extends AsyncTask {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Object doInBackground(final Object[] params) {
            // With rows at 1 the height is the whole image. A 3000x1000 image with 3 columns gives
            // three 1000x1000 strips, and a width that does not divide evenly loses the remainder
            // at the right edge. columns must be above zero.
            final int pieceWidth = AppState.bitmap.getWidth() / columns;
            final int pieceHeight = AppState.bitmap.getHeight() / rows;
            for (int i = 0; i < rows; ++i) {
                for (int j = 0; j < columns; ++j) {
                    bitmapList.add(Bitmap.createBitmap(AppState.bitmap, j * pieceWidth, i * pieceHeight, pieceWidth, pieceHeight));
                }
            }

            return "";
        }

        @Override
        public final void onPostExecute(final Object result) {
            super.onPostExecute(result);
            // The adapter is built here, after the list is full, and the indicator is attached to
            // the same pager once it has its adapter.
            panoramaResultAdapter = new PanoramaResultPagerAdapter(getActivity(), bitmapList);
            ((ViewPager)findCachedView(R.id.vpPanoramaResult)).setAdapter(panoramaResultAdapter);
            ((ScrollingPagerIndicator)findCachedView(R.id.indicator)).attachToPager((ViewPager)findCachedView(R.id.vpPanoramaResult), new ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher());
        }
    }

    /**
     * Writes every strip as a JPEG at quality 100. The folder and prefix are set up on the main
     * thread before the background writes start.
     */
    public final class SaveBitmapsTask extends AsyncTask {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ((AppCompatImageView) findCachedView(R.id.ivSave)).setVisibility(View.INVISIBLE);
            ((ProgressBar) findCachedView(R.id.progressBar)).setVisibility(View.VISIBLE);
            // A new prefix on each run means a second save writes a fresh set of files instead of
            // skipping ones already there.
            fileNamePrefix = getString(R.string.app_name) + '_' + System.currentTimeMillis();
            final File file = new File(saveFolderPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        @Override
        public final Object doInBackground(final Object[] params) {
            final int size = PanoramaResultActivity.this.bitmapList.size();
            int i = 0;
            boolean failed = false;
            // Pieces are written last to first, numbered from 1.
            while (i < size) {
                final PanoramaResultActivity activity = PanoramaResultActivity.this;
                final ArrayList<Bitmap> bitmapList = activity.bitmapList;
                final int n = bitmapList.size();
                ++i;
                // With 3 strips, the first pass reads index 2 into prefix_1.jpg and the last reads
                // index 0 into prefix_3.jpg, so the right-most strip gets number 1.
                final Bitmap bitmap = bitmapList.get(n - i);
                final StringBuilder sb = new StringBuilder();
                sb.append(activity.fileNamePrefix);
                sb.append('_');
                sb.append(i);
                sb.append(".jpg");
                final File file = new File(activity.saveFolderPath, sb.toString());
                if (!file.exists()) {
                    try (final FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    }
                    catch (Exception ex) {
                        // A failed write is logged, and the remaining pieces are still tried.
                        ex.printStackTrace();
                        failed = true;
                    }
                    finally {
                        // Scanning runs even after a failed write, once for each path tried.
                        MediaScannerConnection.scanFile(activity.getActivity(), new String[] { file.getAbsolutePath() }, null, PanoramaMediaScanListener.INSTANCE);
                    }
                }
            }
            // Null means some strip failed; onPostExecute tests only for null.
            return failed ? null : "";
        }

        @Override
        public final void onPostExecute(final Object result) {
            super.onPostExecute(result);
            ((AppCompatImageView) findCachedView(R.id.ivSave)).setVisibility(View.VISIBLE);
            ((ProgressBar) findCachedView(R.id.progressBar)).setVisibility(View.INVISIBLE);
            // After a failed piece saveDone stays false, so save can be tapped again and back
            // still asks.
            if (result == null) {
                ShareAppHelper.Companion.showMessage(getActivity(), getString(R.string.save_failed));
                return;
            }
            // More than one strip uses the plural imgs_saved text. One strip, or an empty list,
            // uses the singular img_saved text with its count.
            if (bitmapList.size() > 1) {
                final ShareAppHelper companion = ShareAppHelper.Companion;
                final Activity activity = getActivity();
                final StringBuilder sb = new StringBuilder();
                sb.append(bitmapList.size());
                sb.append(' ');
                sb.append(getString(R.string.imgs_saved));
                companion.showMessage(activity, sb.toString());
            }
            else {
                final ShareAppHelper companion = ShareAppHelper.Companion;
                final Activity activity = getActivity();
                final StringBuilder sb = new StringBuilder();
                sb.append(bitmapList.size());
                sb.append(' ');
                sb.append(getString(R.string.img_saved));
                companion.showMessage(activity, sb.toString());
            }
            // Reached only when every write succeeded.
            saveDone = true;
        }
    }
}
