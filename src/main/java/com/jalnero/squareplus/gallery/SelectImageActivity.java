package com.jalnero.squareplus.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.CropActivity;

import adapter.ImageAdapter;
import base.ScreenTrackingActivity;
import app.gallery.AlbumFragment;
import app.editor.TabClickListener;

import java.util.LinkedHashMap;

/**
 * A gallery picker screen that puts an AlbumFragment into galleryContent and is told of the chosen
 * image through onImageSelected. With a "crop_type" extra, it passes the image path and the type
 * on to CropActivity. Without one, it returns the path as an OK result. It finishes after a
 * selection in either case. The back button gets a TabClickListener.
 */
public final class SelectImageActivity extends ScreenTrackingActivity implements ImageAdapter.OnImageSelectedListener {
    public LinkedHashMap viewCache;
    /**
     * The value -1 means no crop was asked for; it is also the default when the "crop_type" extra
     * is missing.
     */
    public int cropType = -1;

    public SelectImageActivity() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_image);
        if (this.getIntent().hasExtra("maxImageCount")) {
            this.getIntent().getIntExtra("maxImageCount", 1);
        }
        final Intent intent = this.getIntent();
        this.cropType = intent.getIntExtra("crop_type", -1);
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        final androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        final Activity activity = this.getActivity();
        final AlbumFragment fragment = new AlbumFragment();
        // The context is set before commit, so the fragment already has it when the transaction
        // attaches it.
        fragment.context = activity;
        // replace removes any fragment already in galleryContent, so a recreated activity puts in
        // a new AlbumFragment each time onCreate runs.
        transaction.replace(R.id.galleryContent, fragment);
        transaction.commit();
        // This is the same find-then-cache lookup as elsewhere; the layout must contain ivBack,
        // because the cast result is used without a null check.
        final LinkedHashMap viewCache = this.viewCache;
        View backView = (View) viewCache.get(R.id.ivBack);
        if (backView == null) {
            backView = this.findViewById(R.id.ivBack);
            if (backView != null) {
                viewCache.put(R.id.ivBack, backView);
            }
        }
        ((AppCompatImageView) backView).setOnClickListener(new TabClickListener(this, 2));
    }

    @Override
    public final void onImageSelected(final String imagePath) {
        // With crop_type 2, CropActivity gets image_path and crop_type 2; with -1, the path goes
        // back to the caller instead.
        if (this.cropType != -1) {
            final Intent intent = new Intent(this, CropActivity.class).putExtra("image_path", imagePath);
            this.startActivity(intent.putExtra("crop_type", this.cropType));
        } else {
            // The caller reads the path from the "image_path" extra.
            this.setResult(RESULT_OK, new Intent().putExtra("image_path", imagePath));
        }
        // Finishing in both branches takes the picker off the back stack, so pressing back from
        // CropActivity does not return here.
        this.finish();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // This only delegates to the superclass; no result is handled at this level.
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
