/*
 * Lets the user crop an image whose path arrives in the "image_path" extra, in a mode chosen by
 * the "crop_type" extra: 1 is a 3x3 grid, 2 is a one-row panorama, and any other value is a free
 * crop with ratio options. Images over 2500px on either side first pass through CropSaveTask,
 * which writes a downscaled, EXIF-rotated JPEG that LoadBitmapTask then loads into the crop view;
 * smaller images go straight to LoadBitmapTask. Crop results from the crop view callback or from
 * onActivityResult all reach handleCropResult. It picks the next activity by cropType and hands
 * over rows, columns and either a Uri or a bitmap stored in the static AppState. For grid and
 * panorama it may show an interstitial and start the next screen on dismissal; otherwise
 * FilterThumbnailTask renders filter previews into AppState.filterPreviews before starting it and
 * finishing this one.
 */
package com.jalnero.squareplus.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.opengl.EGL14;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.CropRatioAdapter;
import app.colorpicker.GridAdapter;
import app.colorpicker.PanoramaOptionAdapter;

import app.ads.AdManager;
import app.ads.FacebookAds;

import base.ScreenTrackingActivity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.base.MyApp;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.editor.CropAspectListener;
import app.editor.CropBackClickListener;
import app.editor.CropFeatureClickListener;
import app.editor.CropRatioSelector;
import app.editor.MultiActionClickListener;
import app.editor.CropDoneOrRateClickListener;
import app.editor.PanoramaCountListener;
import app.editor.ToggleOrOpenClickListener;
import app.editor.RotateOrBackClickListener;

import ui.effects.AppState;

import render.egl.SharedEglContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.nativePort.CGENativeLibrary;

import snap.SnapScroller;

/**
 * Registers itself on the crop view as both the image-set and the crop-complete listener in
 * onCreate, and removes both registrations in onDestroy.
 */
public final class CropActivity extends ScreenTrackingActivity implements CropImageView.i_2, CropImageView.e_2 {

    /**
     * Set from the intent in onCreate. The same string is decoded there as a file path and parsed
     * as a Uri by CropSaveTask.
     */
    public String imagePath;
    /**
     * Stays -1 unless crop_type is 1 (3x3) or 2 (1x3), and is sent as the img_row extra either
     * way.
     */
    public int rows = -1;
    public int columns = -1;
    /**
     * Maps boxed view ids to views for findCachedView, so each id is found once per activity.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public GridAdapter gridOptionAdapter;
    public PanoramaOptionAdapter panoramaOptionAdapter;
    /**
     * One instance, attached to whichever option list the current mode shows and also handed to
     * that list's adapter.
     */
    public final SnapScroller optionSnapHelper = new SnapScroller();
    public CropRatioAdapter cropOptionAdapter;
    /**
     * Chooses the option list in onCreate and the destination in handleCropResult: 1 grid, 2
     * panorama, 3 SquareActivity, 4 DropShadowActivity.
     */
    public int cropType = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Registered before any filter work so FilterThumbnailTask's CGE filters can resolve
        // images through imageLoadCallback.
        CGENativeLibrary.setLoadImageCallback(this.imageLoadCallback, null);
        // Without extras no image is loaded and no option list is shown, but the button listeners
        // below are still set.
        if (getIntent().getExtras() != null) {
            // Only the size is read here. An undecodable path gives -1 and goes to LoadBitmapTask.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(this.imagePath = getIntent().getExtras().getString("image_path"), bounds);
            // The 2500 limit matches the cap in CropSaveTask: a 4000x3000 photo is downscaled and
            // saved first, while a 2000x1500 one is decoded directly.
            if (bounds.outWidth > 2500 || bounds.outHeight > 2500) {
                new CropSaveTask().execute();
            } else {
                new LoadBitmapTask(this.imagePath).execute();
            }
            // Bundle.getInt returns 0 for a missing key, so a missing crop_type falls through to
            // the free-ratio branch.
            int type = getIntent().getExtras().getInt("crop_type");
            this.cropType = type;
            if (type == 1) {
                // The crop view's f call gets columns first, then rows.
                this.rows = 3;
                this.columns = 3;
                ((CropImageView) findCachedView(R.id.mCropImageView)).f(this.columns, this.rows);
                ((RecyclerView) findCachedView(R.id.rvGridCropOptions)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                this.optionSnapHelper.attachToRecyclerView((RecyclerView) findCachedView(R.id.rvGridCropOptions));
                this.gridOptionAdapter = new GridAdapter(getActivity(), this.optionSnapHelper);
                ((RecyclerView) findCachedView(R.id.rvGridCropOptions)).setAdapter(this.gridOptionAdapter);
                this.gridOptionAdapter.listener = new CropAspectListener(this);
                this.optionSnapHelper.scrollToItem(2, true);
                ((RecyclerView) findCachedView(R.id.rvGridCropOptions)).setVisibility(View.VISIBLE);
            } else if (type == 2) {
                // One row of three panels; the same column count sets the panorama count on the
                // crop view.
                this.rows = 1;
                this.columns = 3;
                ((CropImageView) findCachedView(R.id.mCropImageView)).f(this.columns, this.rows);
                ((CropImageView) findCachedView(R.id.mCropImageView)).setPanoramaCount(this.columns);
                ((CropImageView) findCachedView(R.id.mCropImageView)).setPanoramaEnable(true);
                ((RecyclerView) findCachedView(R.id.rvPanoramaCropOptions)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                this.optionSnapHelper.attachToRecyclerView((RecyclerView) findCachedView(R.id.rvPanoramaCropOptions));
                this.panoramaOptionAdapter = new PanoramaOptionAdapter(getActivity(), this.optionSnapHelper);
                ((RecyclerView) findCachedView(R.id.rvPanoramaCropOptions)).setAdapter(this.panoramaOptionAdapter);
                this.panoramaOptionAdapter.listener = new PanoramaCountListener(this);
                ((RecyclerView) findCachedView(R.id.rvPanoramaCropOptions)).setVisibility(View.VISIBLE);
            } else {
                ((CropImageView) findCachedView(R.id.mCropImageView)).setFixedAspectRatio(false);
                ((CropImageView) findCachedView(R.id.mCropImageView)).setGuidelines(CropImageView.Guidelines.OFF);
                ((RecyclerView) findCachedView(R.id.rvCropOptions)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                this.optionSnapHelper.attachToRecyclerView((RecyclerView) findCachedView(R.id.rvCropOptions));
                this.cropOptionAdapter = new CropRatioAdapter(getActivity(), this.optionSnapHelper);
                ((RecyclerView) findCachedView(R.id.rvCropOptions)).setAdapter(this.cropOptionAdapter);
                this.cropOptionAdapter.listener = new CropRatioSelector(this);
                ((RecyclerView) findCachedView(R.id.rvCropOptions)).setVisibility(View.VISIBLE);
            }
        }
        ((CropImageView) findCachedView(R.id.mCropImageView)).setOnSetImageUriCompleteListener(this);
        ((CropImageView) findCachedView(R.id.mCropImageView)).setOnCropImageCompleteListener(this);
        ((AppCompatImageView) findCachedView(R.id.ivBack)).setOnClickListener(new CropBackClickListener(this));
        ((AppCompatImageView) findCachedView(R.id.ivRotate)).setOnClickListener(new RotateOrBackClickListener(this, 0));
        ((AppCompatImageView) findCachedView(R.id.ivFlipH)).setOnClickListener(new ToggleOrOpenClickListener(this, 0));
        ((AppCompatImageView) findCachedView(R.id.ivFlipV)).setOnClickListener(new CropFeatureClickListener(this, 0));
        ((AppCompatImageView) findCachedView(R.id.ivBottomDone)).setOnClickListener(new MultiActionClickListener(this, 0));
    }

    /** Looks up a view by id, caching it after the first lookup. */
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            view = findViewById(id);
            // Missing ids are not cached, so a null lookup is repeated on every call.
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    /**
     * Continues only when the result's s field is null, and otherwise shows a toast and stays
     * here. It then starts the next screen on one of three paths: AdMob interstitial dismissal,
     * Facebook interstitial dismissal, or FilterThumbnailTask completion.
     */
    public final void handleCropResult(CropImageView.CropResult result) {
        if (result.s == null) {
            final Intent intent;
            int type = this.cropType;
            if (type == 1) {
                intent = new Intent(getActivity(), GridResultActivity.class);
            } else if (type == 2) {
                intent = new Intent(getActivity(), PanoramaResultActivity.class);
            } else if (type == 3) {
                intent = new Intent(getActivity(), SquareActivity.class);
            } else if (type == 4) {
                intent = new Intent(getActivity(), DropShadowActivity.class);
            } else {
                intent = null;
            }
            // For crop types 3 and 4 both extras carry -1.
            intent.putExtra("img_row", this.rows);
            intent.putExtra("img_columns", this.columns);
            // When r holds a Uri it travels in the intent; otherwise the bitmap in q goes through
            // static AppState, where FilterThumbnailTask also reads it.
            Uri uri = result.r;
            if (uri != null) {
                intent.putExtra("URI", uri);
            } else {
                AppState.bitmap = result.q;
            }
            // Either ad manager may be null, and then that ad network is skipped.
            MyApp.MyAppHolder holder = MyApp.holder;
            if (holder.getInstance().admobUtils != null) {
                AdManager admobUtils = holder.getInstance().admobUtils;
                // Interstitials are shown only for grid and panorama crops, AdMob before Facebook.
                // The next screen is started on dismissal instead of here, and a failed show
                // only reloads the ad.
                if (admobUtils.isInterstitialLoaded() && (this.cropType == 1 || this.cropType == 2)) {
                    ((AppCompatImageView) findCachedView(R.id.ivDone)).setVisibility(View.VISIBLE);
                    ((ProgressBar) findCachedView(R.id.progressBar)).setVisibility(View.INVISIBLE);
                    admobUtils.showInterstitial();
                    admobUtils.interstitialListener = new AdManager.InterstitialListener() {
                        @Override
                        public final void onInterstitialFailed() {
                            AdManager admobUtils = holder.getInstance().admobUtils;
                            String string = CropActivity.this.getString(R.string.admob_saved_interstitial_ad_id);
                            admobUtils.loadInterstitial(string);
                        }

                        @Override
                        public final void onInterstitialDismissed() {
                            AdManager admobUtils = holder.getInstance().admobUtils;
                            String string = CropActivity.this.getString(R.string.admob_saved_interstitial_ad_id);
                            // Reloads an ad for next time, then starts the next screen. finish
                            // drops this screen so Back does not return to the crop.
                            admobUtils.loadInterstitial(string);
                            CropActivity.this.startActivity(intent);
                            CropActivity.this.finish();
                        }

                        @Override
                        public final void onInterstitialLoaded() {
                        }
                    };
                    // Returning here skips FilterThumbnailTask, so AppState.filterPreviews is
                    // neither cleared nor refilled on this path.
                    return;
                }
            }
            // Reached when AdMob is absent, has no loaded ad, or the crop type is not 1 or 2.
            if (holder.getInstance().facebookUtils != null) {
                FacebookAds facebookUtils = holder.getInstance().facebookUtils;
                if (facebookUtils.isInterstitialLoaded()) {
                    if (this.cropType == 1 || this.cropType == 2) {
                        ((AppCompatImageView) findCachedView(R.id.ivDone)).setVisibility(View.VISIBLE);
                        ((ProgressBar) findCachedView(R.id.progressBar)).setVisibility(View.INVISIBLE);
                        facebookUtils.showInterstitial();
                        facebookUtils.listener = new FacebookAds.InterstitialCallback() {
                            @Override
                            public final void onInterstitialFailed() {
                                FacebookAds facebookUtils = holder.getInstance().facebookUtils;
                                String string = CropActivity.this.getString(R.string.fb_saved_interstitial_ad_id);
                                facebookUtils.loadInterstitialAd(string);
                            }

                            @Override
                            public final void onInterstitialDismissed() {
                                FacebookAds facebookUtils = holder.getInstance().facebookUtils;
                                String string = CropActivity.this.getString(R.string.fb_saved_interstitial_ad_id);
                                facebookUtils.loadInterstitialAd(string);
                                CropActivity.this.startActivity(intent);
                                CropActivity.this.finish();
                            }

                            @Override
                            public final void onInterstitialLoaded() {
                            }
                        };
                        return;
                    }
                }
            }
            // No ad was shown, so previews are rendered first and the task starts the next screen
            // when it finishes.
            new FilterThumbnailTask(intent).execute();
            return;
        }
        // Uses the application instance as the toast context.
        Toast.makeText(MyApp.holder.getInstance(), "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 203 is handled here; other results go to super only.
        if (requestCode == 203) {
            com.theartofdev.edmodo.cropper.d_2 parcelableExtra = data != null
                    ? (com.theartofdev.edmodo.cropper.d_2) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
                    : null;
            // A cancelled crop returns no result, and the screen stays as it is.
            if (parcelableExtra != null) {
                handleCropResult(parcelableExtra);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Clearing both listeners stops the crop view from calling back into a destroyed activity.
        super.onDestroy();
        ((CropImageView) findCachedView(R.id.mCropImageView)).setOnSetImageUriCompleteListener(null);
        ((CropImageView) findCachedView(R.id.mCropImageView)).setOnCropImageCompleteListener(null);
    }

    @Override
    public final void r(CropImageView.CropResult result) {
        // Same path as the result from onActivityResult.
        handleCropResult(result);
    }

    @Override
    public final void u() {
    }

    public CGENativeLibrary.LoadImageCallback imageLoadCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public final Bitmap loadImage(String name, Object arg) {
            // The name is cut at the first dot and looked up as a drawable in this
            // package. getIdentifier returns 0 when no such drawable exists.
            String resName = name.substring(0, name.indexOf("."));
            int currResID = getResources().getIdentifier(resName, "drawable", getPackageName());
            // Decodes at the resource's default density. For a name like "frame.png" the drawable
            // "frame" is loaded.
            return BitmapFactory.decodeResource(getResources(), currResID);
        }

        @Override
        public final void loadImageOK(Bitmap bmp, Object arg) {
            // Recycles the bitmap once CGE reports it loaded, freeing its pixel memory.
            bmp.recycle();
        }
    };

    /**
     * Downscales the picked image to at most 2500px per side, applies its EXIF rotation
     * and saves it as a temporary JPEG, returning the file path.
     */
    public final class CropSaveTask extends AsyncTask<Void, Void, String> {

        /**
         * Shows the center spinner; LoadBitmapTask hides it after the image is set.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ((ProgressBar) CropActivity.this.findCachedView(R.id.progressBarCenter)).setVisibility(View.VISIBLE);
        }

        @Override
        public final String doInBackground(Void[] params) {
            Bitmap saveBmp = null;
            Context context = getActivity();
            String mImageFilePath = null;
            // If the resolver gives no cursor, the Uri's own path is used as the file path;
            // otherwise the _data column of the first row gives it.
            Uri source = Uri.parse(imagePath);
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(source, null, null, null, null);
            if (cursor == null) {
                mImageFilePath = source.getPath();
            } else {
                cursor.moveToFirst();
                int columnIndx = cursor.getColumnIndex("_data");
                mImageFilePath = cursor.getString(columnIndx);
                cursor.close();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds-only decode: bm is null here, and only the size fields are filled.
            Bitmap bm = BitmapFactory.decodeFile(mImageFilePath, options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            float imageR = (float) imageWidth / (float) imageHeight;
            int maxH = 2500;
            int maxW = 2500;
            // Fits the long side to 2500 and scales the short side. For example, 5000x4000 gives
            // 2500x2000, 3000x6000 gives 1250x2500, and 3000x3000 gives 2500x2500. Images within
            // the cap keep their own size.
            if (imageHeight > 2500 || imageWidth > 2500) {
                if (imageR < 1.0f) {
                    maxW = (int) (((float) imageWidth) * (((float) maxW) / ((float) imageHeight)));
                    maxH = (int) ((float) maxH);
                } else if (imageR > 1.0f) {
                    maxH = (int) (((float) imageHeight) * (((float) maxH) / ((float) imageWidth)));
                    maxW = (int) ((float) maxW);
                } else {
                    maxW = (int) ((float) maxW);
                    maxH = maxW;
                }
            } else {
                maxH = imageHeight;
                maxW = imageWidth;
            }
            // Starts from the smaller of the two rounded ratios. For 4800x3600 with target
            // 2500x1875, both round(1.92) are 2.
            int inSampleSize = 1;
            if (imageHeight > maxH || imageWidth > maxW) {
                int heightRatio = Math.round(((float) imageHeight) / ((float) maxH));
                int widthRatio = Math.round(((float) imageWidth) / ((float) maxW));
                if (heightRatio >= widthRatio) {
                    inSampleSize = widthRatio;
                } else {
                    inSampleSize = heightRatio;
                }
            }
            float targetWidth = (float) maxW;
            float targetHeight = (float) maxH;
            float totalPixels = (float) (imageWidth * imageHeight);
            float totalReqPixelsCap = (float) (maxW * maxH * 2);
            // Raises the sample size until the decoded pixel count is at most twice the target
            // area. For 4800x3600, 17,280,000/4 is 4,320,000, which is under 9,375,000, so it
            // stays at 2. Within the cap it always stays 1.
            while (true) {
                int square = inSampleSize * inSampleSize;
                if (totalPixels / ((float) square) <= totalReqPixelsCap) {
                    break;
                }
                inSampleSize++;
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // Gives the decoder a 16 KB scratch buffer.
            options.inTempStorage = new byte[16384];
            try {
                // On OutOfMemoryError bm stays null from the bounds decode, which the check below
                // catches.
                bm = BitmapFactory.decodeFile(mImageFilePath, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            try {
                saveBmp = Bitmap.createBitmap(maxW, maxH, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            // Out of memory: nothing is saved, and LoadBitmapTask leaves the crop view empty.
            if (bm == null || saveBmp == null) {
                return null;
            }
            // outWidth and outHeight now hold the sampled size. Decoding 4800x3600 at 2 gives
            // 2400x1800, so both ratios are 2500/2400, about 1.042, and it fills 2500x1875.
            float ratioX = targetWidth / ((float) options.outWidth);
            float ratioY = targetHeight / ((float) options.outHeight);
            float middleX = targetWidth / 2.0f;
            float middleY = targetHeight / 2.0f;
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
            Canvas canvas = new Canvas(saveBmp);
            canvas.setMatrix(scaleMatrix);
            // Places the bitmap's center at the canvas center; the scale about that same center
            // then stretches it to exactly the target size.
            canvas.drawBitmap(bm, middleX - (((float) bm.getWidth()) / 2.0f), middleY - (((float) bm.getHeight()) / 2.0f), new Paint(Paint.FILTER_BITMAP_FLAG));
            try {
                ExifInterface exif = new ExifInterface(mImageFilePath);
                // Only the 90, 180 and 270 rotations change the matrix; any other orientation
                // keeps the identity, and an unreadable EXIF leaves the image unrotated.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                Matrix matrix = new Matrix();
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90.0f);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180.0f);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270.0f);
                }
                saveBmp = Bitmap.createBitmap(saveBmp, 0, 0, saveBmp.getWidth(), saveBmp.getHeight(), matrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ContextWrapper cw = new ContextWrapper(context);
            // Saves into a private directory from getDir, named after the files directory, with a
            // temp subfolder. Each run writes a new file named by the current time in
            // milliseconds.
            File mDirectory = cw.getDir(context.getFilesDir().getName(), Context.MODE_PRIVATE);
            File directory = new File(mDirectory, "temp");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            String resultPath = directory.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
            // An IOException is only logged and the path is still returned; LoadBitmapTask's catch
            // then yields null if the file cannot be decoded.
            try (FileOutputStream fos = new FileOutputStream(resultPath)) {
                saveBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return resultPath;
        }

        @Override
        public final void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread after the save, so loading always follows the downscale.
            new LoadBitmapTask(result).execute();
        }
    }

    /**
     * Decodes the file at path as ARGB_8888 in the background, with any exception giving null. On
     * the main thread it puts the result into the crop view, hides the spinner and enables the
     * ivDone button.
     */
    public final class LoadBitmapTask extends AsyncTask<Void, Void, Bitmap> {
        public final String path;

        public LoadBitmapTask(String path) {
            this.path = path;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            ((CropImageView) CropActivity.this.findCachedView(R.id.mCropImageView)).setImageBitmap(result);
            ((ProgressBar) CropActivity.this.findCachedView(R.id.progressBarCenter)).setVisibility(View.GONE);
            ((AppCompatImageView) CropActivity.this.findCachedView(R.id.ivDone)).setOnClickListener(new CropDoneOrRateClickListener(CropActivity.this, 0));
        }

        @Override
        public final Bitmap doInBackground(Void[] params) {
            Bitmap bm = null;
            try {
                File file = new File(this.path);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                try (FileInputStream in = new FileInputStream(file)) {
                    // try-with-resources closes the stream even if decoding throws.
                    bm = BitmapFactory.decodeStream(in, null, options);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bm;
        }
    }

    /**
     * Needs AppState.bitmap set before it runs. It shrinks that bitmap to 300px on its long side
     * and renders filter previews in an offscreen GL context, then stores them and starts the
     * intent it was built with.
     */
    public final class FilterThumbnailTask extends AsyncTask<Void, Void, List<? extends Bitmap>> {
        public final Intent intent;

        public FilterThumbnailTask(Intent intent) {
            this.intent = intent;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work, so the list ends up holding only
            // this run's previews.
            AppState.filterPreviews.clear();
        }

        @Override
        public final void onPostExecute(List<? extends Bitmap> result) {
            super.onPostExecute(result);
            ((AppCompatImageView) CropActivity.this.findCachedView(R.id.ivDone)).setVisibility(View.VISIBLE);
            ((ProgressBar) CropActivity.this.findCachedView(R.id.progressBar)).setVisibility(View.INVISIBLE);
            // Empty when the EGL setup failed, and then the next screen starts with no previews.
            AppState.filterPreviews.addAll(result);
            CropActivity.this.startActivity(intent);
            CropActivity.this.finish();
        }

        @Override
        public final List<? extends Bitmap> doInBackground(Void[] params) {
            int height;
            int width;
            Bitmap bm = AppState.bitmap;
            int bitmapWidth = bm.getWidth();
            int bitmapHeight = bm.getHeight();
            // Keeps the aspect ratio: 1200x800 gives 300x200, 800x1200 gives 200x300, and a square
            // gives 300x300.
            if (bitmapWidth > bitmapHeight) {
                width = 300;
                height = (int) (((float) bitmapHeight) / (((float) bitmapWidth) / ((float) 300)));
            } else if (bitmapHeight > bitmapWidth) {
                height = 300;
                width = (int) (((float) bitmapWidth) / (((float) bitmapHeight) / ((float) 300)));
            } else {
                height = 300;
                width = 300;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bm, width, height, true);
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(scaled, scaled.getWidth(), scaled.getHeight());
            List thumbList = new ArrayList();
            // Offscreen EGL context so the CGE filters can render without a view.
            EGLContext mSharedContext = EGL10.EGL_NO_CONTEXT;
            SharedEglContext context = new SharedEglContext();
            boolean success = true;
            // Requests OpenGL ES 2 with an RGBA8888 pbuffer config. The 64x64 pbuffer surface
            // serves only to make the context current.
            int[] CONTEXT_ATTRIB = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            int[] CONFIG_SPEC = {EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] configsCount = new int[1];
            int[] version = new int[2];
            int[] SURFACE_ATTRIB = {EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE};
            // Each EGL step runs only after the previous one succeeds; the first failure logs its
            // EGL error and clears success.
            context.egl = (EGL10) EGLContext.getEGL();
            context.display = context.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (context.display == EGL10.EGL_NO_DISPLAY) {
                Log.e("libCGE_java", String.format("eglGetDisplay() returned error 0x%x", context.egl.eglGetError()));
                success = false;
            } else if (!context.egl.eglInitialize(context.display, version)) {
                Log.e("libCGE_java", String.format("eglInitialize() returned error 0x%x", context.egl.eglGetError()));
                success = false;
            } else {
                Log.i("libCGE_java", String.format("eglInitialize - major: %d, minor: %d", version[0], version[1]));
                if (!context.egl.eglChooseConfig(context.display, CONFIG_SPEC, configs, 1, configsCount)) {
                    Log.e("libCGE_java", String.format("eglChooseConfig() returned error 0x%x", context.egl.eglGetError()));
                    success = false;
                } else {
                    Log.i("libCGE_java", String.format("Config num: %d, has sharedContext: %s", configsCount[0], mSharedContext == EGL10.EGL_NO_CONTEXT ? "NO" : "YES"));
                    context.config = configs[0];
                    context.context = context.egl.eglCreateContext(context.display, context.config, mSharedContext, CONTEXT_ATTRIB);
                    if (context.context == EGL10.EGL_NO_CONTEXT) {
                        Log.e("libCGE_java", "eglCreateContext Failed!");
                        success = false;
                    } else {
                        context.surface = context.egl.eglCreatePbufferSurface(context.display, context.config, SURFACE_ATTRIB);
                        if (context.surface == EGL10.EGL_NO_SURFACE) {
                            Log.e("libCGE_java", "eglCreatePbufferSurface Failed!");
                            success = false;
                        } else if (!context.egl.eglMakeCurrent(context.display, context.surface, context.surface, context.context)) {
                            Log.e("libCGE_java", "eglMakeCurrent failed:" + context.egl.eglGetError());
                            success = false;
                        } else {
                            int[] ver = new int[1];
                            context.egl.eglQueryContext(context.display, context.context, EGL14.EGL_CONTEXT_CLIENT_VERSION, ver);
                            Log.i("libCGE_java", "EGLContext created, client version " + ver[0]);
                            GL10 gl = (GL10) context.context.getGL();
                        }
                    }
                }
            }
            // Without a GL context no filter can render, and the next screen gets no thumbnails.
            if (!success) {
                // Releases whatever EGL objects were created before the failure.
                context.release();
                context = null;
                return thumbList;
            }
            // The context was already made current above; a failure here is only logged and
            // processing goes on.
            if (!context.egl.eglMakeCurrent(context.display, context.surface, context.surface, context.context)) {
                Log.e("libCGE_java", "eglMakeCurrent failed:" + context.egl.eglGetError());
            }
            CGEImageHandler mImageHandler = new CGEImageHandler();
            // The handler starts from the 300px thumbnail, and each pass sets one preset from
            // AppState.filterConfigs and renders it.
            mImageHandler.initWithBitmap(thumbnail);
            String[] filterConfigs = AppState.filterConfigs;
            // Renders each filter preset onto the thumbnail.
            int i = 0;
            // AppState.filterConfigs must hold at least 52 configs. Each pass adds one result bitmap, in
            // filter order.
            while (i < 52) {
                mImageHandler.setFilterWithConfig(filterConfigs[i]);
                mImageHandler.processFilters();
                thumbList.add(mImageHandler.getResultBitmap());
                i++;
            }
            // Releases the filter handler before the EGL context, on this same background thread
            // that made the context current.
            mImageHandler.release();
            context.release();
            return thumbList;
        }
    }
}
