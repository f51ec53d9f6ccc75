/*
 * Cuts AppState.bitmap into a grid of equal pieces, shows them in a three-column list and saves
 * each piece as a JPEG in a folder under the public Pictures directory. onCreate reads the row and
 * column counts from the intent and sets up the list, toolbar and ads. It then starts
 * SplitImageTask, which fills bitmapList on a background thread and refreshes the adapter.
 * SaveBitmapsTask writes that list to disk and sets saveDone on success, and onBackPressed reads
 * saveDone to choose between closing at once and asking through ExitDialog.
 */
package com.jalnero.squareplus.activity;

import app.colorpicker.ResultGridAdapter;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.FacebookAds;
import app.ads.model.ShareAppHelper;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.base.MyApp;

import app.editor.GridAdListener;
import app.editor.GridShareListener;
import app.editor.MediaScanListener;
import app.editor.SaveAlignClickListener;
import app.editor.ToolbarClickListener;

import dialog.ExitDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import ui.effects.AppState;

public final class GridResultActivity extends ScreenTrackingActivity implements ExitDialog.ExitDialogListener {

    /**
     * Views found by id so repeated lookups skip findViewById; only findCachedView fills it.
     */
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap();
    public FacebookAds facebookAdUtils;
    public AdManager admobUtils;
    public ResultGridAdapter gridResultListAdapter;
    public int imageRows;
    public int imageColumns;
    /**
     * Pieces in row-major order, left to right then top to bottom. SplitImageTask fills it after
     * the adapter already holds it, and SaveBitmapsTask reads it.
     */
    public ArrayList<Bitmap> bitmapList = new ArrayList();
    public String saveFolderPath = "";
    /**
     * Set once in onCreate from the app name and the time in milliseconds, so every save from this
     * screen uses the same file names.
     */
    public String fileNamePrefix = "";
    public boolean saveDone;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_grid_result);
        final Bundle extras = this.getIntent().getExtras();
        this.imageRows = extras.getInt("img_row");
        this.imageColumns = extras.getInt("img_columns");
        // The app-named folder under the shared Pictures directory; it is created only in
        // SaveBitmapsTask.onPreExecute.
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + MyApp.holder.getInstance().getString(R.string.app_name));
        final String absolutePath = file.getAbsolutePath();
        this.saveFolderPath = absolutePath;
        this.fileNamePrefix = this.getString(R.string.app_name) + '_' + System.currentTimeMillis();
        // The adapter gets bitmapList while it is still empty; the split task adds to this same
        // list and then calls notifyDataSetChanged. The grid always shows three pieces per row,
        // whatever imageColumns is.
        this.gridResultListAdapter = new ResultGridAdapter(this.getActivity(), this.bitmapList);
        ((RecyclerView)this.findCachedView(R.id.rvGrid)).setLayoutManager(new GridLayoutManager(this.getActivity(), 3));
        ((RecyclerView)this.findCachedView(R.id.rvGrid)).setAdapter(this.getGridResultListAdapter());

        this.getGridResultListAdapter().listener = new GridShareListener(this);

        final AppCompatImageView backButton = (AppCompatImageView) this.findCachedView(R.id.ivBack);
        backButton.setOnClickListener(new ToolbarClickListener(this, 0));

        final AppCompatImageView saveButton = (AppCompatImageView) this.findCachedView(R.id.ivSave);
        saveButton.setOnClickListener(new SaveAlignClickListener(this, 0));

        this.facebookAdUtils = new FacebookAds(this.getActivity());
        this.admobUtils = new AdManager(this.getActivity());

        AdManager adUtils = this.getAdmobUtils();
        final String string = this.getString(R.string.admob_saved_preview_banner_ad_id);
        adUtils.loadBanner(string);
        this.getAdmobUtils().adListener = new GridAdListener(this);
        // Started last, once the adapter is attached, so its onPostExecute has an adapter to
        // notify.
        new GridResultActivity.SplitImageTask().execute();
    }

    /**
     * Looks the id up once and caches the view. A null result is not cached, so a missing id is
     * searched again on each call.
     */
    public final View findCachedView(final int id) {
        final LinkedHashMap<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    public final ResultGridAdapter getGridResultListAdapter() {
        return this.gridResultListAdapter;
    }

    public final AdManager getAdmobUtils() {
        return this.admobUtils;
    }

    @Override
    public final void onBackPressed() {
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

    /**
     * Writes every piece of bitmapList as a JPEG at quality 100: UI changes run on the main thread
     * and the file writes run in doInBackground.
     */
    public final class SaveBitmapsTask extends AsyncTask {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ((AppCompatImageView) GridResultActivity.this.findCachedView(R.id.ivSave)).setVisibility(View.INVISIBLE);
            ((ProgressBar) GridResultActivity.this.findCachedView(R.id.progressBar)).setVisibility(View.VISIBLE);
            // The result of mkdirs is ignored; if the folder is still missing, each
            // FileOutputStream throws and that piece counts as failed.
            final File file = new File(GridResultActivity.this.saveFolderPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        @Override
        public final Object doInBackground(final Object[] params) {
            final int size = GridResultActivity.this.bitmapList.size();
            int i = 0;
            boolean failed = false;
            // Pieces are written last to first, numbered from 1.
            while (i < size) {
                final GridResultActivity activity = GridResultActivity.this;
                final ArrayList<Bitmap> bitmapList = activity.bitmapList;
                final int n = bitmapList.size();
                ++i;
                // Example with 9 pieces: i becomes 1 and reads index 8, written as prefix_1.jpg;
                // the last pass reads index 0 as prefix_9.jpg.
                final Bitmap bitmap = bitmapList.get(n - i);
                final StringBuilder sb = new StringBuilder();
                sb.append(activity.fileNamePrefix);
                sb.append('_');
                sb.append(i);
                sb.append(".jpg");
                final File file = new File(activity.saveFolderPath, sb.toString());
                // A file that already exists is skipped, so a second save with the same prefix
                // writes only the pieces that are missing.
                if (!file.exists()) {
                    try (final FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    }
                    catch (Exception ex) {
                        // A failed piece is logged and its partial file removed, so a second save
                        // writes it again; the loop goes on with the next one.
                        ex.printStackTrace();
                        file.delete();
                        failed = true;
                    }
                    finally {
                        // Runs whether or not the write worked, so the media scanner is asked
                        // about every path tried in this pass.
                        MediaScannerConnection.scanFile(activity.getActivity(), new String[] { file.getAbsolutePath() }, null, MediaScanListener.INSTANCE);
                    }
                }
            }
            // Null marks at least one failed piece and an empty string marks success;
            // onPostExecute tells them apart only by null.
            return failed ? null : "";
        }

        @Override
        public final void onPostExecute(final Object result) {
            super.onPostExecute(result);
            ((AppCompatImageView) GridResultActivity.this.findCachedView(R.id.ivSave)).setVisibility(View.VISIBLE);
            ((ProgressBar) GridResultActivity.this.findCachedView(R.id.progressBar)).setVisibility(View.INVISIBLE);
            // After a failed piece saveDone stays false, so save can be tapped again and back
            // still asks.
            if (result == null) {
                ShareAppHelper.Companion.showMessage(GridResultActivity.this.getActivity(), GridResultActivity.this.getString(R.string.save_failed));
                return;
            }
            final ShareAppHelper companion = ShareAppHelper.Companion;
            final android.app.Activity activity = GridResultActivity.this.getActivity();
            final StringBuilder sb = new StringBuilder();
            // The count is the size of the list, not the number of files written in this pass.
            sb.append(GridResultActivity.this.bitmapList.size());
            sb.append(' ');
            sb.append(GridResultActivity.this.getString(R.string.imgs_saved));
            companion.showMessage(activity, sb.toString());
            GridResultActivity.this.saveDone = true;
        }
    }

    public final class SplitImageTask extends AsyncTask {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Object doInBackground(final Object[] params) {
            // Integer division drops leftover pixels. A 1000x700 image with 3 columns and 2 rows
            // gives 333x350 pieces and leaves out the right-most pixel column. Both counts must be
            // above zero.
            final int pieceWidth = AppState.bitmap.getWidth() / imageColumns;
            final int pieceHeight = AppState.bitmap.getHeight() / imageRows;
            for (int i = 0; i < imageRows; ++i) {
                for (int j = 0; j < imageColumns; ++j) {
                    // Piece (i, j) starts at x = j * pieceWidth, y = i * pieceHeight, so pieces
                    // are added row by row.
                    bitmapList.add(Bitmap.createBitmap(AppState.bitmap, j * pieceWidth, i * pieceHeight, pieceWidth, pieceHeight));
                }
            }

            return "";
        }

        @Override
        public final void onPostExecute(final Object result) {
            super.onPostExecute(result);
            GridResultActivity.this.getGridResultListAdapter().notifyDataSetChanged();
        }
    }
}
