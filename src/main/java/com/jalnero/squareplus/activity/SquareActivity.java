/*
 * Runs a square editing screen that shows the shared AppState.bitmap on three stacked GL surface
 * views (background, front and overlay) and offers menus for background, image, spacing, filter
 * and ratio, each with its own sub-options. onCreate builds every option list as a horizontal
 * RecyclerView whose adapter gets a listener object holding this activity. Views are reached
 * through getCachedView, a lazy cache over findViewById, and the selection state sits in public
 * fields. A background image chosen elsewhere returns through onActivityResult under
 * PICK_IMAGE_REQUEST, which resets the background surface and the color and gradient selections.
 * SaveImageTask captures the composed layout on the main thread and hands it, with the frame size
 * and ratio, to Square2Activity through AppState.square2Bitmap and intent extras. Back with
 * unsaved changes opens ExitDialog, passing this activity as the ExitDialogListener whose
 * onExitConfirmed finishes.
 */
package com.jalnero.squareplus.activity;

import app.colorpicker.ColorAdapter;
import app.colorpicker.BackgroundGradientAdapter;
import app.colorpicker.FilterAdapter;
import app.colorpicker.ParentOptionsAdapter;
import app.colorpicker.BackgroundOptionsAdapter;
import app.colorpicker.RatioAdapter;
import app.colorpicker.SubOptionsAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import background.BackgroundSurfaceCallback;

import base.ScreenTrackingActivity;

import binding.ColorPickerBinder;

import colormodel.ColorPickerState;

import colorpicker.ColorPickerController;

import picker.ColorPickable;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.model.MenuItem;
import com.jalnero.squareplus.widget.color.hsl.HSLColorPickerSeekBar;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;

import dialog.ExitDialog;

import app.editor.ActionClickListener;
import app.editor.BackClickListener;
import app.editor.BackgroundSelectListener;
import app.editor.ColorPickedListener;
import app.editor.EditorTabSelectListener;
import app.editor.SquareFilterSelectListener;
import app.editor.GradientBackgroundSelector;
import app.editor.ImageActionClickListener;
import app.editor.LoadBitmapCallback;
import app.editor.MenuClickListener;
import app.editor.PanelVisibilityClickHandler;
import app.editor.RatioMenuListener;
import app.editor.RunOnUiAdapter;
import app.editor.SquareFilterCallback;
import app.editor.SquareMenuListener;
import app.editor.FilterIntensityListener;
import app.editor.SquareTabListener;
import app.editor.ToolbarClickListener;

import ui.filter.ReleaseTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.ImageGLSurfaceView;

import overlay.OverlaySurfaceCallback;

import snap.SnapScroller;

import ui.effects.AppState;
import ui.effects.BitmapUtils;
import ui.effects.ShowAnimationListener;
import ui.effects.SlideDownHelper;

/**
 * Implements ExitDialog.ExitDialogListener so the dialog opened by onBackPressed can reach
 * onExitConfirmed; the listener classes built in onCreate each receive this activity as a
 * constructor argument.
 */
public final class SquareActivity extends ScreenTrackingActivity implements ExitDialog.ExitDialogListener {
    /**
     * Color strings from R.array.base_colors, filled in onCreate before ColorAdapter is built; the
     * adapter is given this same list object.
     */
    public final ArrayList<String> baseColors;
    public ColorAdapter bgColorAdapter;
    /**
     * Gradient presets filled in onCreate in a fixed order; BackgroundGradientAdapter is given
     * this same list object.
     */
    public final ArrayList<GradientDrawable> gradientDrawables;
    public BackgroundGradientAdapter bgGradientAdapter;
    public FilterAdapter filterAdapter;
    public BackgroundOptionsAdapter bgOptAdapter;
    public int seekbarProgress = 50;
    public ParentOptionsAdapter imgOptAdapter;

    /**
     * Starts null and is set from the "image_path" extra of a successful image pick in
     * onActivityResult.
     */
    public String imagePath;
    /**
     * Read from AppState.bitmap in onCreate, so it refers to whatever bitmap object that shared
     * field held at that moment.
     */
    public Bitmap sourceBitmap;
    public GradientDrawable backgroundDrawable;
    /**
     * Maps view ids to views already found; getCachedView fills it lazily and entries stay for the
     * life of the activity.
     */
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    public View selectedChildLayout;
    public RatioAdapter ratioAdapter;
    /**
     * When true, back opens ExitDialog instead of finishing at once; as a Java boolean field it
     * starts false.
     */
    public boolean hasUnsavedChanges;
    public int filterSelection;

    /**
     * Background color index; onActivityResult sets it to 0 and passes it to the color adapter
     * after a new background image arrives.
     */
    public int bgColorSelection;

    /**
     * Background gradient index; onActivityResult sets it to 0 and passes it to the gradient
     * adapter after a new background image arrives.
     */
    public int bgGradientSelection;

    public int selectedRatioIndex;

    /** The committed spacing around the picture (seekbarControl value under selection 6). */
    public int spacing;

    /**
     * setContentView must come before any getCachedView call, because the cache holds only views
     * that findViewById actually found and a null lookup is never stored.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square);
        // Registered through a static library call. loadImageCallback is a field initializer, so
        // it already exists when this line runs.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);

        // sourceBitmap comes from the shared AppState.bitmap, which must be set before this
        // activity starts; createBorderBitmap reads the same field. Below, three GL views stack as
        // background, front and overlay. setZOrderMediaOverlay lifts ivFront above ivBG, and
        // setZOrderOnTop lifts ivOverlay above the window. The translucent format lets lower
        // layers show through transparent pixels. Z-order calls on a SurfaceView only take effect
        // before its window is attached, which is why they run here in onCreate. ivBG fills its
        // frame and may crop, while the upper two fit whole.
        sourceBitmap = AppState.bitmap;
        ((AppCompatImageView) getCachedView(R.id.ivBack)).setOnClickListener(new BackClickListener(this, 1));
        ((AppCompatImageView) getCachedView(R.id.ivDone)).setOnClickListener(new ActionClickListener(this, 2));
        ((ImageGLSurfaceView) getCachedView(R.id.ivBG)).setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FILL);
        ((ImageGLSurfaceView) getCachedView(R.id.ivFront)).setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        ((ImageGLSurfaceView) getCachedView(R.id.ivOverlay)).setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        ((ImageGLSurfaceView) getCachedView(R.id.ivFront)).getHolder().setFormat(PixelFormat.TRANSLUCENT);
        ((ImageGLSurfaceView) getCachedView(R.id.ivFront)).setZOrderMediaOverlay(true);
        ((ImageGLSurfaceView) getCachedView(R.id.ivOverlay)).getHolder().setFormat(PixelFormat.TRANSLUCENT);
        ((ImageGLSurfaceView) getCachedView(R.id.ivOverlay)).setZOrderOnTop(true);
        ((ImageGLSurfaceView) getCachedView(R.id.ivBG)).setSurfaceCreatedCallback(new BackgroundSurfaceCallback(this));
        ((ImageGLSurfaceView) getCachedView(R.id.ivFront)).setSurfaceCreatedCallback(new SquareFilterCallback(this, 1));
        ((ImageGLSurfaceView) getCachedView(R.id.ivOverlay)).setSurfaceCreatedCallback(new OverlaySurfaceCallback(this));

        // Five top-level entries at positions 0 to 4: background, image, spacing, filter, ratio.
        ArrayList<MenuItem> parentOptions = new ArrayList<>();
        parentOptions.add(new MenuItem(R.drawable.opt_bg_selector, getString(R.string.background), false));
        parentOptions.add(new MenuItem(R.drawable.opt_img_selector, getString(R.string.image), false));
        parentOptions.add(new MenuItem(R.drawable.opt_scale_selector, getString(R.string.spacing), false));
        parentOptions.add(new MenuItem(R.drawable.opt_filter_selector, getString(R.string.filter), false));
        parentOptions.add(new MenuItem(R.drawable.selector_ratio, getString(R.string.ratio), false));
        ((RecyclerView) getCachedView(R.id.rvParentOptions)).setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Assigned to the field before setAdapter, because the next call reads it back through
        // getParentListAdapter and would get null otherwise.
        parentListAdapter = new SubOptionsAdapter(getActivity(), parentOptions, false);
        ((RecyclerView) getCachedView(R.id.rvParentOptions)).setAdapter(getParentListAdapter());
        // Position 0 is the background entry, so the screen opens on it.
        getParentListAdapter().setSelectedPosition(0);
        getParentListAdapter().listener = new SquareMenuListener(this);
        // Background sub-options at positions 0 to 3: blur, color, gradient, image.
        ArrayList<MenuItem> bgOptions = new ArrayList<>();
        bgOptions.add(new MenuItem(R.drawable.opt_bg_blur_selector, getString(R.string.blur), false));
        bgOptions.add(new MenuItem(R.drawable.opt_bg_color_selector, getString(R.string.color), false));
        bgOptions.add(new MenuItem(R.drawable.opt_bg_gradient_selector, getString(R.string.gradient), false));
        bgOptions.add(new MenuItem(R.drawable.opt_bg_image_selector, getString(R.string.image), false));
        ((RecyclerView) getCachedView(R.id.rvBGOptions)).setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // As with the parent list, the field is set before setAdapter reads it through its getter;
        // the same order holds for the image, color, gradient and filter adapters below.
        bgOptAdapter = new BackgroundOptionsAdapter(getActivity(), bgOptions);
        ((RecyclerView) getCachedView(R.id.rvBGOptions)).setAdapter(getBgOptAdapter());
        getBgOptAdapter().listener = new EditorTabSelectListener(this);
        // Image sub-options at positions 0 to 3: rotate, flip horizontal, flip vertical, border.
        ArrayList<MenuItem> imgOptions = new ArrayList<>();
        imgOptions.add(new MenuItem(R.drawable.img_rotate_selector, getString(R.string.rotate), false));
        imgOptions.add(new MenuItem(R.drawable.img_flip_h_selector, getString(R.string.flip_h), false));
        imgOptions.add(new MenuItem(R.drawable.img_flip_v_selector, getString(R.string.flip_v), false));
        imgOptions.add(new MenuItem(R.drawable.selector_img_border, getString(R.string.border), false));
        ((RecyclerView) getCachedView(R.id.rvImgOptions)).setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        imgOptAdapter = new ParentOptionsAdapter(getActivity(), imgOptions);
        ((RecyclerView) getCachedView(R.id.rvImgOptions)).setAdapter(getImgOptAdapter());
        getImgOptAdapter().listener = new SquareTabListener(this);
        ((AppCompatImageView) getCachedView(R.id.ivActionCancel)).setOnClickListener(new ImageActionClickListener(this, 1));
        ((AppCompatImageView) getCachedView(R.id.ivActionDone)).setOnClickListener(new PanelVisibilityClickHandler(this, 1));
        ((RangeSeekBarView) getCachedView(R.id.seekbarControl)).setOnRangeSeekBarViewChangeListener(new RunOnUiAdapter(this));
        // Loaded before the ColorAdapter is created, so the list already holds every base color
        // when the adapter receives it.
        this.baseColors.addAll(Arrays.asList(getResources().getStringArray(R.array.base_colors)));
        ((RecyclerView) getCachedView(R.id.rvBGColor)).setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Each list gets its own SnapScroller instance; this one is attached to rvBGColor and also
        // handed to the ColorAdapter.
        SnapScroller snapHelper = new SnapScroller();
        snapHelper.attachToRecyclerView((RecyclerView) getCachedView(R.id.rvBGColor));
        bgColorAdapter = new ColorAdapter(getActivity(), this.baseColors, snapHelper);
        ((RecyclerView) getCachedView(R.id.rvBGColor)).setAdapter(getBgColorAdapter());
        getBgColorAdapter().listener = new BackgroundSelectListener(this);
        // Forty presets at indexes 0 to 39, in this order. GradientDrawable spreads the given
        // colors evenly along the orientation, so a three-color entry puts its middle color at the
        // halfway point. TOP_BOTTOM runs vertically, while TR_BL and TL_BR run diagonally.
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#FFCDCA"), Color.parseColor("#FFF3F2")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#A2A2A2"), Color.parseColor("#E5E5E5")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#101010"), Color.parseColor("#CCCCCC")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#D7E9E9"), Color.parseColor("#F9FFFF")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#D3DAE5"), Color.parseColor("#EDEAEA")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#F2B2C2"), Color.parseColor("#FEDDE6")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#FF3B3B"), Color.parseColor("#FF884C")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#8EFA22"), Color.parseColor("#C9E5AA")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#FF6A16"), Color.parseColor("#FEF995")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#62DDFF"), Color.parseColor("#E8F2FE")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#25441F"), Color.parseColor("#87E174")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#89D3EE"), Color.parseColor("#92E8C1"), Color.parseColor("#97F6A4")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#F1BCCE"), Color.parseColor("#7DAAFD")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#060000"), Color.parseColor("#DC0100")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TR_BL, new int[]{Color.parseColor("#E27FE7"), Color.parseColor("#4AD2CA")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TR_BL, new int[]{Color.parseColor("#E7807B"), Color.parseColor("#5D6C33")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TR_BL, new int[]{Color.parseColor("#9F3A5A"), Color.parseColor("#FACFBB")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TR_BL, new int[]{Color.parseColor("#E24C25"), Color.parseColor("#292626")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TR_BL, new int[]{Color.parseColor("#3367BB"), Color.parseColor("#091222")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#4F458E"), Color.parseColor("#2CA1C4")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#792A70"), Color.parseColor("#AC3068")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#FFD0D2"), Color.parseColor("#D0FFFD")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#1B7B0B"), Color.parseColor("#BE0000")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#FDA584"), Color.parseColor("#F9ED75")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#D8E9D8"), Color.parseColor("#C7E2C9")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#2FA1E1"), Color.parseColor("#4DD870")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#FE013A"), Color.parseColor("#97096B"), Color.parseColor("#3D01FF")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#F47A74"), Color.parseColor("#BED1D1"), Color.parseColor("#16E1DE")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#7D6682"), Color.parseColor("#B2A2BC"), Color.parseColor("#EDC078")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TR_BL, new int[]{Color.parseColor("#F15F56"), Color.parseColor("#FAF1C6"), Color.parseColor("#7AD4BA")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TR_BL, new int[]{Color.parseColor("#FFA125"), Color.parseColor("#CA1268"), Color.parseColor("#39126E")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TR_BL, new int[]{Color.parseColor("#2282BE"), Color.parseColor("#D94C64"), Color.parseColor("#19466F")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TR_BL, new int[]{Color.parseColor("#84B8FF"), Color.parseColor("#CFE7FF"), Color.parseColor("#81B6FF")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TR_BL, new int[]{Color.parseColor("#3F38EA"), Color.parseColor("#2AB6BA"), Color.parseColor("#8A55D9")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#D03048"), Color.parseColor("#FC8B3B")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#F8D3D8"), Color.parseColor("#8E1BB6")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#FC883A"), Color.parseColor("#FD3522"), Color.parseColor("#893588")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#EC97B7"), Color.parseColor("#B3EB8E"), Color.parseColor("#70BBDA")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#E08B7A"), Color.parseColor("#88B1FB"), Color.parseColor("#C64EE5")}));
        this.gradientDrawables.add(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#0C00F2"), Color.parseColor("#80007E"), Color.parseColor("#ED0011")}));
        ((RecyclerView) getCachedView(R.id.rvBGGradient)).setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // A second SnapScroller, separate from the color list's, attached to rvBGGradient and
        // passed to the gradient adapter.
        SnapScroller gradientSnapHelper = new SnapScroller();
        gradientSnapHelper.attachToRecyclerView((RecyclerView) getCachedView(R.id.rvBGGradient));
        bgGradientAdapter = new BackgroundGradientAdapter(getActivity(), this.gradientDrawables, gradientSnapHelper);
        ((RecyclerView) getCachedView(R.id.rvBGGradient)).setAdapter(getBgGradientAdapter());
        getBgGradientAdapter().listener = new GradientBackgroundSelector(this);
        // ColorPickedListener is registered before the seekbars are bound to the controller, so it
        // is already in the listener list when binding happens.
        this.colorPickerController.listeners.add(new ColorPickedListener(this));
        // Two pickers, hue first and lightness second. The casts throw ClassCastException at
        // startup if either layout view is not an HSLColorPickerSeekBar.
        ColorPickable[] pickers = new ColorPickable[2];
        pickers[0] = (HSLColorPickerSeekBar) getCachedView(R.id.hueColorPickerSeekBar);
        pickers[1] = (HSLColorPickerSeekBar) getCachedView(R.id.lightnessColorPickerSeekBar);
        ColorPickerBinder.bind(this.colorPickerController, pickers);
        ((RecyclerView) getCachedView(R.id.rvFilter)).setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        SnapScroller linearSnapHelper = new SnapScroller();
        linearSnapHelper.attachToRecyclerView((RecyclerView) getCachedView(R.id.rvFilter));
        // FilterAdapter gets no item list from here, only the context and its own SnapScroller.
        filterAdapter = new FilterAdapter(getActivity(), linearSnapHelper);
        ((RecyclerView) getCachedView(R.id.rvFilter)).setAdapter(getFilterAdapter());
        getFilterAdapter().listener = new SquareFilterSelectListener(this);
        ((AppCompatImageView) getCachedView(R.id.ivFilterCancel)).setOnClickListener(new MenuClickListener(this, 2));
        ((AppCompatImageView) getCachedView(R.id.ivFilterDone)).setOnClickListener(new ToolbarClickListener(this, 2));
        ((RangeSeekBarView) getCachedView(R.id.seekbarFilterIntensity)).setOnRangeSeekBarViewChangeListener(new FilterIntensityListener(this));

        // Each ratio's float is width divided by height. For example, 4:5 gives 4 / 5 = 0.8, 9:16
        // gives 0.5625 and 16:9 gives 16 / 9 = 1.7777778. Index 0, 1:1 at 1.0f, matches the
        // starting currentRatio.
        ArrayList<MenuItem> ratios = new ArrayList<>();
        ratios.add(new MenuItem(0, "1:1", false, 1.0f));
        ratios.add(new MenuItem(0, "4:5", false, 0.8f));
        ratios.add(new MenuItem(0, "5:4", false, 1.25f));
        ratios.add(new MenuItem(0, "3:4", false, 0.75f));
        ratios.add(new MenuItem(0, "4:3", false, 1.3333334f));
        ratios.add(new MenuItem(0, "2:3", false, 0.6666667f));
        ratios.add(new MenuItem(0, "3:2", false, 1.5f));
        ratios.add(new MenuItem(0, "9:16", false, 0.5625f));
        ratios.add(new MenuItem(0, "16:9", false, 1.7777778f));
        ((RecyclerView) getCachedView(R.id.rvRatio)).setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // This SnapScroller is only attached; RatioAdapter is built without it.
        new SnapScroller().attachToRecyclerView((RecyclerView) getCachedView(R.id.rvRatio));
        ratioAdapter = new RatioAdapter(getActivity(), ratios);
        ((RecyclerView) getCachedView(R.id.rvRatio)).setAdapter(ratioAdapter);
        // RatioMenuListener is given the same ratios list object that the adapter shows.
        ratioAdapter.listener = new RatioMenuListener(this, ratios);

    }

    /**
     * Reached through ExitDialogListener; it finishes the activity with no save step of its own.
     */
    @Override
    public final void onExitConfirmed() {
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Without unsaved changes the activity closes at once. With them, ExitDialog is shown
        // first and finish then happens only through onExitConfirmed; super.onBackPressed is never
        // called.
        if (hasUnsavedChanges) {
            new ExitDialog(getActivity(), this).show();
        } else {
            finish();
        }
    }

    /**
     * Draws only a 12 px stroke in the given color around a transparent rectangle the size of
     * AppState.bitmap, so the border can be laid over the picture. The stroke is in bitmap pixels,
     * so it looks thinner on larger images. ARGB_8888 keeps the transparent middle and costs 4
     * bytes per pixel: a 1080 x 1080 image gives 1080 * 1080 * 4 = 4,665,600 bytes. AppState.bitmap
     * must be non-null here.
     */
    public final Bitmap createBorderBitmap(int color) {
        // A fresh drawable is made on each call, so stroke and color settings never carry over
        // from one border to the next.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setStroke(12, color);
        // Size comes from AppState.bitmap, not from sourceBitmap. A zero width or height makes
        // createBitmap throw IllegalArgumentException.
        int width = AppState.bitmap.getWidth();
        int height = AppState.bitmap.getHeight();
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Bounds must be set before draw: a new drawable has empty bounds and would draw nothing
        // on the canvas.
        gradientDrawable.setBounds(0, 0, width, height);
        gradientDrawable.draw(canvas);
        return createBitmap;
    }

    /**
     * Handles only PICK_IMAGE_REQUEST (101); any other request code just reaches super.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST) {
            // -1 lies outside the four background option positions 0 to 3. It is passed on every
            // result for this request, a cancelled pick included, because it runs before the
            // result code is checked.
            getBgOptAdapter().selectItem(-1);

            // On any result but RESULT_OK the current background stays as it was.
            if (resultCode == RESULT_OK) {

                // ReleaseTask is queued only when the view's p field is non-null. queueEvent runs
                // it on the view's GL thread, not here, and the view is then paused and resumed.
                if ((((ImageGLSurfaceView) getCachedView(R.id.ivBG)).p != null)) {
                    ((ImageGLSurfaceView) getCachedView(R.id.ivBG)).queueEvent(new ReleaseTask(((ImageGLSurfaceView) getCachedView(R.id.ivBG))));
                }
                ((ImageGLSurfaceView) getCachedView(R.id.ivBG)).onPause();
                ((ImageGLSurfaceView) getCachedView(R.id.ivBG)).onResume();

                // data must be non-null here, or this throws NullPointerException; getStringExtra
                // returns null when the "image_path" extra is absent. The path is stored on the
                // activity before LoadBitmapCallback, which is given this activity, is registered.
                imagePath = data.getStringExtra("image_path");
                ((ImageGLSurfaceView) getCachedView(R.id.ivBG)).setSurfaceCreatedCallback(new LoadBitmapCallback(this));
                // After a new image, the image option returns to defaultSelection (1), both
                // background indexes go to 0, and the two adapters are given those indexes.
                selectedImgOption = defaultSelection;
                bgColorSelection = 0;
                bgGradientSelection = 0;
                getBgColorAdapter().setSelectedColor(bgColorSelection);
                getBgGradientAdapter().selectColor(bgGradientSelection);

            }

        }


    }

    /**
     * Looks the id up with findViewById only on a cache miss. A miss with no view is not stored,
     * so an id absent from the layout is searched again on every call and keeps returning null;
     * callers that call a method on that result throw NullPointerException.
     */
    public final View getCachedView(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            View found = findViewById(id);
            if (found != null) {
                this.viewCache.put(id, found);
                view = found;
            }
        }
        return view;
    }

    /** The listeners' names for getCachedView. */
    public final View findCachedView(int id) {
        return getCachedView(id);
    }

    /**
     * Same lookup under a third name; all three share viewCache.
     */
    public final View findCachedViewById(int id) {
        return getCachedView(id);
    }

    /**
     * Passes the same view to each of the three SlideDownHelper calls for the background options,
     * image options and seekbar panels; hideOptionsPanel passes null.
     */
    public final void hideOptionPanels(View view) {
        SlideDownHelper.slideDown(getActivity(), (RecyclerView) getCachedView(R.id.rvBGOptions), view);
        SlideDownHelper.slideDown(getActivity(), (RecyclerView) getCachedView(R.id.rvImgOptions), view);
        SlideDownHelper.slideDown(getActivity(), (ConstraintLayout) getCachedView(R.id.layoutSeekbar), view);
    }

    /**
     * An inner, non-static class, so it reaches this activity's getCachedView and fields.
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker between them; an instance must be started from the main thread and runs only once.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Written in onPreExecute and read in doInBackground; AsyncTask makes writes from
         * onPreExecute visible there.
         */
        public Bitmap captured;

        /**
         * The three ImageViews become visible before the capture and are hidden again only in
         * onPostExecute, so they stay shown during the whole task.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            ((ImageView) getCachedView(R.id.ivFront2)).setVisibility(View.VISIBLE);
            ((ImageView) getCachedView(R.id.ivBG2)).setVisibility(View.VISIBLE);
            ((ImageView) getCachedView(R.id.ivOverlay2)).setVisibility(View.VISIBLE);

            BitmapUtils.BitmapHelper bitmapHelper = BitmapUtils.helper;
            // Create a bitmap from the layout view, here on the main thread, where views may be
            // laid out and drawn
            this.captured = bitmapHelper.captureView(((ConstraintLayout) getCachedView(R.id.layoutImage)));
        }

        /**
         * No work happens off the main thread: the capture already took place in onPreExecute, and
         * this hands the same bitmap on to onPostExecute.
         */
        @Override
        public final Bitmap doInBackground(Void... params) {
            return this.captured;
        }

        /**
         * Receives the bitmap from doInBackground. If captureView returned null, that null is
         * stored in AppState.square2Bitmap and Square2Activity still starts.
         */
        @Override
        public final void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            ((AppCompatImageView) getCachedView(R.id.ivDone)).setVisibility(View.VISIBLE);
            ((ProgressBar) getCachedView(R.id.progressBar)).setVisibility(View.INVISIBLE);
            ((ImageView) getCachedView(R.id.ivBG2)).setVisibility(View.GONE);
            ((ImageView) getCachedView(R.id.ivFront2)).setVisibility(View.GONE);
            ((ImageView) getCachedView(R.id.ivOverlay2)).setVisibility(View.GONE);

            // The result bitmap is passed through the static AppState.square2Bitmap rather than as an
            // intent extra, because a full-size bitmap can exceed the binder transaction limit.
            // The frame size is read from layoutImage, which a ratio pick resizes. currentRatio
            // starts at 1.0f, the 1:1 entry.
            frameWidth = getCachedView(R.id.layoutImage).getWidth();
            frameHeight = getCachedView(R.id.layoutImage).getHeight();
            AppState.square2Bitmap = bitmap;
            // Square2Activity must read the keys "frameWidth", "frameHeight" and "mCurrentRatio".
            // Width and height are in pixels, as View.getWidth and getHeight report them.
            startActivity(new Intent(getActivity(), Square2Activity.class)
                    .putExtra("frameWidth", frameWidth)
                    .putExtra("frameHeight", frameHeight)
                    .putExtra("mCurrentRatio", currentRatio));
        }
    }

    /**
     * These three lifecycle hooks only call through to ScreenTrackingActivity.
     */
    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Field initializers, including viewCache and loadImageCallback, run before this body, so both
     * exist before onCreate. selectedImgOption and defaultSelection both start at 1, and
     * currentRatio at 1.0f matches the first ratio entry, 1:1.
     */
    public SquareActivity() {
        this.baseColors = new ArrayList<>();
        this.gradientDrawables = new ArrayList<>();
        this.selectedImgOption = 1;
        this.defaultSelection = 1;
        this.defaultIntensity = 50;
        this.lastFilterName = "";
        this.colorPickerController = new ColorPickerController<>();
        // The request code that onActivityResult checks; as a final instance field it is set here
        // exactly once.
        this.PICK_IMAGE_REQUEST = 101;
        currentRatio = 1.0f;
    }

    public SubOptionsAdapter parentListAdapter;

    /**
     * Image option index; onActivityResult sets it back to defaultSelection after a new background
     * image arrives.
     */
    public int selectedImgOption;

    public int defaultSelection;
    public int defaultIntensity;
    /**
     * Starts as an empty string, not null.
     */
    public String lastFilterName;
    /**
     * Holds ColorPickedListener in its listener list and is bound to the hue and lightness
     * seekbars in onCreate.
     */
    public final ColorPickerController<ColorPickerState> colorPickerController;
    /**
     * Pixel size of layoutImage, read in SaveImageTask.onPostExecute and sent as extras; both are
     * 0 until then.
     */
    public int frameWidth;
    public int frameHeight;
    public final int PICK_IMAGE_REQUEST;
    /**
     * Frame width over height; it starts at 1.0f and goes to Square2Activity as the
     * "mCurrentRatio" extra.
     */
    public float currentRatio;


    /**
     * Each adapter getter returns the field assigned in onCreate and gives null before onCreate
     * has run.
     */
    public final SubOptionsAdapter getParentListAdapter() {
        return this.parentListAdapter;
    }

    public final ColorAdapter getBgColorAdapter() {
        return this.bgColorAdapter;
    }

    public final BackgroundGradientAdapter getBgGradientAdapter() {
        return this.bgGradientAdapter;
    }

    public final FilterAdapter getFilterAdapter() {
        return this.filterAdapter;
    }

    public final BackgroundOptionsAdapter getBgOptAdapter() {
        return this.bgOptAdapter;
    }

    public final ParentOptionsAdapter getImgOptAdapter() {
        return this.imgOptAdapter;
    }


    public final void setSelectedChildLayout(View view) {
        this.selectedChildLayout = view;
    }

    /**
     * Static helper that opens a panel. Nothing happens if view is already visible, while
     * INVISIBLE and GONE both pass the check. Otherwise the three option panels slide down,
     * bottomLayer2 is shown, and view plays slide_up with a ShowAnimationListener holding view and
     * bottomLayer2.
     */
    public static final void hideOptionsPanel(SquareActivity activity, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            activity.hideOptionPanels(null);
            ((ConstraintLayout) activity.getCachedView(R.id.bottomLayer2)).setVisibility(View.VISIBLE);
            Activity context = activity.getActivity();
            ConstraintLayout layout = (ConstraintLayout) activity.getCachedView(R.id.bottomLayer2);
            if (view.getVisibility() != View.VISIBLE) {
                // Slide the given panel up into view
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
                animation.setAnimationListener(new ShowAnimationListener(view, layout));
                view.startAnimation(animation);
            }
        }
    }

    /**
     * Created as a field initializer, so it is ready when onCreate registers it with
     * CGENativeLibrary. It turns the library's image names into bitmaps decoded from this app's
     * drawable resources.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        // Only the text before the first dot is kept: "texture.png" gives "texture", and "a.b.png"
        // gives "a". A name with no dot makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException. getIdentifier returns 0 when no drawable has that name.
        @Override
        public final Bitmap loadImage(String name, Object arg) {
            // Parse the file name from the input and remove the file extension
            String fileName = name.substring(0, name.indexOf("."));

            // Get the resource ID for the file
            int resId = getResources().getIdentifier(fileName, "drawable", getPackageName());

            // Decode the bitmap from the resource
            return BitmapFactory.decodeResource(getResources(), resId);
        }

        // If this is ever called with a null bitmap, recycle throws NullPointerException.
        @Override
        public final void loadImageOK(Bitmap bitmap, Object arg) {
            // The library calls this once it has taken the bitmap returned by loadImage. Recycling
            // it here means loadImage must hand out a fresh bitmap each time, never a shared one
            // such as AppState.bitmap.
            bitmap.recycle();
        }
    };

}
