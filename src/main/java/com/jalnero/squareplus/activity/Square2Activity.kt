/*
 * Holds the editing screen for one image frame: a GL surface shows the picture, a sticker view
 * sits over it, and bottom panels drive adjustments, text styling, overlays and stickers. onCreate
 * builds every menu list and binds each view to a listener object. Each listener is constructed
 * with this activity, so it can read and change the public fields here, above all stickerConfig,
 * and call back into refreshTextControls, showTxtStickerTools or hideLayouts. Text stickers arrive
 * through onActivityResult, which either creates a sticker with fresh TextProperties or updates
 * the current one. Saving chains two AsyncTasks, capture then write. Leaving the screen or
 * finishing a save may first show a loaded interstitial, and that ad's listener then completes the
 * exit or the opening of the saved image.
 */
package com.jalnero.squareplus.activity

import app.ads.AdManager
import app.ads.FacebookAds
import app.ads.model.ShareAppHelper
import app.colorpicker.ColorAdapter
import app.colorpicker.ColorListAdapter
import app.colorpicker.FontAdapter
import app.colorpicker.GradientAdapter
import app.colorpicker.OptionsAdapter
import app.colorpicker.OverlayAdapter
import app.colorpicker.StickerPagerAdapter
import app.colorpicker.SubOptionsAdapter
import app.colorpicker.TabIconAdapter
import app.colorpicker.TextColorAdapter
import alignment.AlignIconEvent
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.Layout
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import anim.ViewAnimationHelper
import base.ScreenTrackingActivity
import binding.ColorPickerBinder
import colormodel.ColorPickerState
import colorpicker.ColorPickerController
import picker.ColorPickable
import com.jalnero.squareplus.R
import com.jalnero.squareplus.base.MyApp
import com.jalnero.squareplus.model.AdjustConfig
import com.jalnero.squareplus.model.MenuItem
import com.jalnero.squareplus.widget.color.hsl.HSLColorPickerSeekBar
import com.jalnero.squareplus.widget.recyclerview.RecyclerTabLayout
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView
import com.jalnero.squareplus.widget.sticker.DeleteIconEvent
import com.jalnero.squareplus.widget.sticker.StickerIcon
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker
import dialog.ExitDialog
import editing.EditIconEvent
import ui.effects.AppState
import ui.effects.BitmapUtils
import ui.effects.HideAnimationListener
import ui.effects.SlideDownHelper
import flipping.FlipIconEvent
import font.FontListProvider
import app.editor.*
import scaling.ScaleIconEvent
import snap.SnapScroller
import storage.CacheCleaner
import textstyle.TextProperties
import java.io.File
import java.util.Arrays
import org.wysaid.nativePort.CGENativeLibrary
import org.wysaid.view.ImageGLSurfaceView

/**
 * Implements ExitDialog.ExitDialogListener, so the ExitDialog opened in onBackPressed reports a
 * confirmed exit back to onExitConfirmed here.
 */
class Square2Activity : ScreenTrackingActivity(), ExitDialog.ExitDialogListener {
    // widgets
    lateinit var parentListAdapter: SubOptionsAdapter

    /**
     * Like every lateinit adapter in this class, this is assigned only in onCreate.
     * refreshTextControls reads fontAdapter, textColorListAdapter, gradientAdapter and
     * textBGColorListAdapter, so calling it before onCreate has built them throws an
     * uninitialized-property error.
     */
    lateinit var adjustOptAdapter: OptionsAdapter

    lateinit var overlayAdapter: OverlayAdapter

    /**
     * The text style the panels show and the listeners edit. onCreate gives it a fresh
     * TextProperties before any sticker exists, and request 111 in onActivityResult replaces it
     * with the new sticker's config. While it is null, refreshTextControls returns without
     * touching any control.
     */
    @JvmField var stickerConfig: TextProperties? = null
    lateinit var fontAdapter: FontAdapter
    lateinit var bgColorListAdapter: ColorAdapter
    lateinit var textBGColorListAdapter: ColorListAdapter
    lateinit var textColorListAdapter: TextColorAdapter
    lateinit var gradientAdapter: GradientAdapter
    @JvmField var selectedChildLayout: View? = null

    fun setSelectedChildLayout(view: View?) {
        selectedChildLayout = view
    }

    /** The text style listeners edit: the same value as stickerConfig. */
    var addTextProperties: TextProperties?
        get() = stickerConfig
        set(value) { stickerConfig = value }

    // The listeners look views up under three names.
    fun findCachedView(id: Int): View? = findViewById(id)
    fun findViewCached(id: Int): View? = findViewById(id)
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /**
     * Read only by onBackPressed here. While it is false, back leaves at once; once it is true,
     * back asks first through ExitDialog.
     */
    @JvmField var edited = false

    // data
    val colorList: ArrayList<String> = ArrayList()

    /**
     * Filled in onCreate in display order, and handed as-is to GradientAdapter. The gradientIndex
     * stored in TextProperties is a position in this list, and refreshTextControls scrolls
     * rvTxtGradient to it.
     */
    val gradientList: ArrayList<GradientDrawable> = ArrayList()
    @JvmField var currentMode = 1
    var currentText = ""

    /**
     * Given an HslColorChangeListener in onCreate and bound there to the hue and lightness
     * seekbars, so moving either bar reaches that listener through the controller.
     */
    val colorPickerController = ColorPickerController<ColorPickerState>()

    @JvmField var defaultOpacity = 50
    @JvmField var defaultIntensity = 50
    @JvmField var defaultSpacing = 50

    @JvmField var adjustPosition = 0
    @JvmField var textPosition = 0

    @JvmField var defaultAlpha = 100
    /**
     * Set from the frameWidth and frameHeight intent extras in onCreate and applied to the
     * layoutImage container's size. Both default to 0 when the extra is missing.
     */
    var frameWidth = 0
    var frameHeight = 0

    @JvmField var adjustConfig: AdjustConfig? = null

    /**
     * Populated once in onCreate and shared with OverlayAdapter, so a position reported by that
     * adapter indexes this list.
     */
    @JvmField val overlayItems: ArrayList<MenuItem> = ArrayList()

    /**
     * Twenty-three entries, and each entry's first argument equals its index in the array, 0
     * through 22. applyAdjustConfig reads sliderIntensity from whichever entry it is given.
     */
    @JvmField var adjustConfigs: Array<AdjustConfig> = arrayOf(
        AdjustConfig(0, -0.5f, 0.0f, 0.5f), AdjustConfig(1, 0.5f, 1.0f, 1.5f),
        AdjustConfig(2, 0.0f, 1.0f, 2.0f), AdjustConfig(3, 0.0f, 5.0f, 10.0f),
        AdjustConfig(4, 0.0f, 0.75f, 1.5f), AdjustConfig(5, 0.0f, 0.5f, 1.0f),
        AdjustConfig(6, 0.0f, 0.5f, 1.0f), AdjustConfig(7, 0.0f, 0.5f, 1.0f),
        AdjustConfig(8, 0.0f, 0.5f, 1.0f), AdjustConfig(9, 0.0f, 0.5f, 1.0f),
        AdjustConfig(10, 0.0f, 0.5f, 1.0f), AdjustConfig(11, 0.0f, 0.5f, 1.0f),
        AdjustConfig(12, 0.0f, 0.5f, 1.0f), AdjustConfig(13, 0.0f, 0.5f, 1.0f),
        AdjustConfig(14, 0.0f, 0.5f, 1.0f), AdjustConfig(15, 0.0f, 0.5f, 1.0f),
        AdjustConfig(16, 0.0f, 0.5f, 1.0f), AdjustConfig(17, 0.0f, 0.5f, 1.0f),
        AdjustConfig(18, 0.0f, 0.5f, 1.0f), AdjustConfig(19, 0.0f, 0.5f, 1.0f),
        AdjustConfig(20, 0.0f, 0.5f, 1.0f), AdjustConfig(21, 0.0f, 0.5f, 1.0f),
        AdjustConfig(22, 0.0f, 0.5f, 1.0f)
    )
    // Listeners
    override fun onExitConfirmed() {
        // AdMob is tried first, then Facebook, and only an interstitial that is already loaded is
        // shown. If neither is loaded, or both managers are null, the method falls through to
        // exitWithAd and the activity finishes immediately.
        val adMob: AdManager? = AppState.adManager
        if (adMob != null) {
            if (adMob.isInterstitialLoaded) {
                adMob.showInterstitial()
                // The listener is assigned right after showInterstitial. Its only effective
                // callback is onInterstitialDismissed, which calls exitWithAd, so closing the ad
                // is what finishes the activity.
                adMob.interstitialListener = object : AdManager.InterstitialListener {
                    override fun onInterstitialLoaded() {
                    }

                    override fun onInterstitialFailed() {
                    }

                    override fun onInterstitialDismissed() {
                        exitWithAd()
                    }
                }
                // Returning here stops the Facebook branch and the final exitWithAd from running
                // while the AdMob ad is on screen. Without it, the activity would finish
                // underneath the ad.
                return
            }
        }
        val facebookAds: FacebookAds? = AppState.facebookAds
        if (facebookAds != null) {
            if (facebookAds.isInterstitialLoaded) {
                facebookAds.showInterstitial()
                facebookAds.listener = object : FacebookAds.InterstitialCallback {
                    override fun onInterstitialLoaded() {
                    }

                    override fun onInterstitialFailed() {
                    }

                    override fun onInterstitialDismissed() {
                        exitWithAd()
                    }
                }
                // Same early return as in the AdMob branch. The exit waits for the Facebook ad's
                // dismiss callback.
                return
            }
        }
        exitWithAd()
    }

    /**
     * Before finishing, it requests a fresh interstitial from each present manager that has none
     * loaded. That way onExitConfirmed or a save can show one the next time. It is reached from
     * onBackPressed, from onExitConfirmed, and from either ad's dismiss callback.
     */
    fun exitWithAd() {
        val facebookAds: FacebookAds? = AppState.facebookAds
        if (facebookAds != null) {
            if (!facebookAds.isInterstitialLoaded) {
                facebookAds.loadInterstitialAd(resources.getString(R.string.fb_discard_interstitial_ad_id))
            }
        }
        val adMob: AdManager? = AppState.adManager
        if (adMob != null) {
            if (!adMob.isInterstitialLoaded) {
                adMob.loadInterstitial(resources.getString(R.string.admob_discard_interstitial_ad_id))
            }
        }
        // finish runs even while the load requests above are still pending. The ad managers come
        // from AppState rather than this activity.
        finish()
    }

    /**
     * Registered with CGENativeLibrary in onCreate. The native library calls loadImage when it
     * needs a picture by name, and calls loadImageOK once it has used the returned bitmap.
     */
    var loadImageCallback: CGENativeLibrary.LoadImageCallback =
        object : CGENativeLibrary.LoadImageCallback {
            // The name must contain a dot. For "ol_1.jpg", indexOf gives 4 and the substring is
            // "ol_1", which is then looked up as a drawable in this app's package. For a name with
            // no dot, indexOf returns -1 and substring throws.
            override fun loadImage(name: String, arg: Any?): Bitmap? {
                // resolve the drawable named like the file without its extension
                val path = name.substring(0, name.indexOf("."))
                val id = resources.getIdentifier(path, "drawable", packageName)
                return BitmapFactory.decodeResource(resources, id)
            }

            // The bitmap handed back from loadImage is recycled here, after the library reports it
            // loaded. A caller must not keep a bitmap returned by loadImage and reuse it.
            override fun loadImageOK(bmp: Bitmap, arg: Any?) {
                bmp.recycle()
            }
        }

    /**
     * Copies every field of stickerConfig back into the text panels: the font grid, the text color
     * and gradient lists, opacity, background color, opacity and radius, the case and alignment
     * icons, and both spacing bars. It is called after a new sticker is added in onActivityResult,
     * and by any listener that swaps stickerConfig.
     */
    fun refreshTextControls() {
        val config: TextProperties = stickerConfig ?: return
        // Refresh UI
        fontAdapter.selectedIndex = config.fontIndex
        fontAdapter.notifyDataSetChanged()

        textColorListAdapter.selectPosition(config.textColorIndex)
        // An index of -1 means no selection. The adapter is still told about it, but the list is
        // not scrolled.
        if (config.textColorIndex != -1) {
            findViewById<RecyclerView>(R.id.rvTxtColor).scrollToPosition(config.textColorIndex)
        }

        gradientAdapter.selectPosition(config.gradientIndex)
        if (config.gradientIndex != -1) {
            findViewById<RecyclerView>(R.id.rvTxtGradient).scrollToPosition(config.gradientIndex)
        }

        // Alpha is stored on a 0–255 scale and the bar shows a percentage, computed with integer
        // division. For example, alpha 128 gives 12800 / 255 = 50, and alpha 255 gives 100.
        findViewById<RangeSeekBarView>(R.id.sbTextOpacity).setCurrentValue((config.textAlpha * 100) / 255)

        textBGColorListAdapter.selectedIndex = config.bgColorIndex
        textBGColorListAdapter.notifyDataSetChanged()
        if (config.bgColorIndex != -1) {
            findViewById<RecyclerView>(R.id.rvSTKBGColor).scrollToPosition(config.bgColorIndex)
        }

        findViewById<RangeSeekBarView>(R.id.sbBGOpacity).setCurrentValue((config.bgAlpha * 100) / 255)
        // The bar value is the radius times 2.5, truncated. A radius of 20 shows as 50, and a
        // radius of 7 gives 17.5, which shows as 17.
        findViewById<RangeSeekBarView>(R.id.sbBGRadius).setCurrentValue((config.bgRadius * 2.5f).toInt())
        // Exactly one of the four case icons gets the theme tint and the other three are cleared
        // with filter 0. A capsMode outside 0–3 leaves all four icons as they were.
        when(config.capsMode) {
            0 -> {
                findViewById<AppCompatImageView>(R.id.ivTxtCapNone).setColorFilter(resources.getColor(R.color.theme_1))
                findViewById<AppCompatImageView>(R.id.ivTxtUppercase).setColorFilter(0)
                findViewById<AppCompatImageView>(R.id.ivTxtFirstUpper).setColorFilter(0)
                findViewById<AppCompatImageView>(R.id.ivTxtLowercase).setColorFilter(0)
            }
            1 -> {
                findViewById<AppCompatImageView>(R.id.ivTxtCapNone).setColorFilter(0)
                findViewById<AppCompatImageView>(R.id.ivTxtUppercase).setColorFilter(resources.getColor(R.color.theme_1))
                findViewById<AppCompatImageView>(R.id.ivTxtFirstUpper).setColorFilter(0)
                findViewById<AppCompatImageView>(R.id.ivTxtLowercase).setColorFilter(0)
            }
            2 -> {
                findViewById<AppCompatImageView>(R.id.ivTxtCapNone).setColorFilter(0)
                findViewById<AppCompatImageView>(R.id.ivTxtUppercase).setColorFilter(0)
                findViewById<AppCompatImageView>(R.id.ivTxtFirstUpper).setColorFilter(resources.getColor(R.color.theme_1))
                findViewById<AppCompatImageView>(R.id.ivTxtLowercase).setColorFilter(0)
            }
            3 -> {
                findViewById<AppCompatImageView>(R.id.ivTxtCapNone).setColorFilter(0)
                findViewById<AppCompatImageView>(R.id.ivTxtUppercase).setColorFilter(0)
                findViewById<AppCompatImageView>(R.id.ivTxtFirstUpper).setColorFilter(0)
                findViewById<AppCompatImageView>(R.id.ivTxtLowercase).setColorFilter(resources.getColor(R.color.theme_1))
            }
        }
        // The same one-of-three tint for alignment: ALIGN_NORMAL lights the left icon,
        // ALIGN_CENTER the center icon and ALIGN_OPPOSITE the right icon. Any other value changes
        // nothing.
        when(config.alignment) {
            Layout.Alignment.ALIGN_NORMAL -> {
                findViewById<ImageView>(R.id.ivTxtLeft).setColorFilter(resources.getColor(R.color.theme_1))
                findViewById<ImageView>(R.id.ivTxtCenter).setColorFilter(0)
                findViewById<ImageView>(R.id.ivTxtRight).setColorFilter(0)
            }
            Layout.Alignment.ALIGN_CENTER -> {
                findViewById<ImageView>(R.id.ivTxtLeft).setColorFilter(0)
                findViewById<ImageView>(R.id.ivTxtCenter).setColorFilter(resources.getColor(R.color.theme_1))
                findViewById<ImageView>(R.id.ivTxtRight).setColorFilter(0)
            }
            Layout.Alignment.ALIGN_OPPOSITE -> {
                findViewById<ImageView>(R.id.ivTxtLeft).setColorFilter(0)
                findViewById<ImageView>(R.id.ivTxtCenter).setColorFilter(0)
                findViewById<ImageView>(R.id.ivTxtRight).setColorFilter(resources.getColor(R.color.theme_1))
            }
            else -> {

            }
        }

        // The two spacings use different scales. A letterSpacing of 0.25 shows as 50 on the
        // horizontal bar, and a lineSpacing of 25 shows as 50 on the vertical bar. Fractions are
        // truncated by toInt.
        findViewById<RangeSeekBarView>(R.id.sbTextSpaceH).setCurrentValue((config.letterSpacing * 200.0f).toInt())
        findViewById<RangeSeekBarView>(R.id.sbTextSpaceV).setCurrentValue((config.lineSpacing * 2.0f).toInt())
    }

    fun showTxtStickerTools() {
        val context: Activity = activity
        val layout: View = findViewById<ConstraintLayout>(R.id.layoutTxtStickerTools)
        // The slide-up runs only when the panel is not already visible, so repeated calls do not
        // replay the animation. The same Animation object is passed in both animation slots.
        if (layout.visibility != View.VISIBLE) {
            val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
            ViewAnimationHelper.showWithAnimation(layout, null, animation, animation)
        }
    }

    /**
     * The slide-down plays only from the visible state. SlideDownHelper's HideAnimationListener is
     * attached to this view.
     */
    fun hideTxtStickerTools() {
        val context: Activity = activity
        val view: View = findViewById<ConstraintLayout>(R.id.layoutTxtStickerTools)
        if (view.visibility == View.VISIBLE) {
            val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
            // HideAnimationListener receives the view and null. Visibility is not changed here, so
            // the panel keeps its state until that listener acts when the slide-down ends.
            animation.setAnimationListener(HideAnimationListener(view, null))
            view.startAnimation(animation)
        }
    }

    /**
     * A null view ends the call before centerView is looked at, so centerView is shown only
     * together with a non-null view. Each view's visibility is set only if it differs from
     * VISIBLE.
     */
    fun showViews(view: View?, centerView: View?) {
        if (view == null) {
            return
        }
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
        if ((centerView != null) && (centerView.visibility != View.VISIBLE)) {
            centerView.visibility = View.VISIBLE
        }
    }

    fun applyAdjustConfig(config: AdjustConfig) {
        adjustConfig = config
        val seekbar: RangeSeekBarView = findViewById(R.id.seekbarControl)
        // The stored intensity is a fraction of the seekbar's maximum. With sliderIntensity 0.5 and
        // maxValue 100, the bar is set to 50, and toInt truncates 0.333 * 100 to 33. adjustConfig
        // is assigned before the bar moves.
        seekbar.setCurrentValue((config.sliderIntensity * seekbar.maxValue).toInt())
    }

    /**
     * Both parameters have defaults, so hideLayouts() slides down the seekbar, the adjustment
     * options and the text tool panel. Passing showTools = false keeps the text tool panel where
     * it is. The target, null by default, is passed unchanged to every SlideDownHelper.slideDown
     * call.
     */
    fun hideLayouts(target: View? = null, showTools: Boolean = true) {
        SlideDownHelper.slideDown(activity, findViewById<ConstraintLayout>(R.id.layoutSeekbar), target)
        SlideDownHelper.slideDown(activity, findViewById<RecyclerView>(R.id.rvAdjustOptions), target)
        if (showTools) {
            SlideDownHelper.slideDown(activity, findViewById<ConstraintLayout>(R.id.layoutTxtStickerTools), target)
        }
    }

    fun openSavedImage(path: String) {
        val intent = Intent(activity, SquareSavedActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the existing task before SquareSavedActivity
        // starts. This editor and any screens below it are therefore gone, and back from the saved
        // screen does not return here. The path travels as the saved_path extra.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("saved_path", path)
        startActivity(intent)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 111 adds a new text sticker and request 112 rewrites the current one. Both need
        // RESULT_OK, a non-null intent and non-empty sticker_txt. Width and height fall back to 0
        // when their extras are absent.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            if (data != null) {
                val text: String? = data.getStringExtra("sticker_txt")
                val width: Int = data.getIntExtra("sticker_width", 0)
                val height: Int = data.getIntExtra("sticker_height", 0)
                if ((text != null) && !text.isEmpty()) {
                    val sticker: StickerView = findViewById(R.id.stickerView)
                    // Clearing the handling sticker before addSticker means the new sticker is not
                    // combined with a gesture in progress on a previous one.
                    sticker.setHandlingSticker(null)
                    val config: TextProperties = TextProperties.create()
                    config.width = width
                    config.height = height
                    config.text = text
                    config.originalText = text
                    sticker.addSticker(TextSticker(activity, config))
                    // The new config becomes stickerConfig before refreshTextControls, so the
                    // panels show the new sticker's default style. They then slide up through
                    // showTxtStickerTools.
                    stickerConfig = config
                    refreshTextControls()
                    showTxtStickerTools()
                }
            }
        } else if (requestCode == 112 && resultCode == RESULT_OK) {
            // Unlike request 111, this path does not touch stickerConfig or the panels. It only
            // updates the text sticker that currently has focus.
            if ((data != null)) {
                val text: String? = data.getStringExtra("sticker_txt")
                val width: Int = data.getIntExtra("sticker_width", 0)
                val height: Int = data.getIntExtra("sticker_height", 0)
                if ((text != null) && !text.isEmpty()) {
                    // If the current sticker is not a TextSticker, including when there is none,
                    // the edited text is dropped without any message.
                    if (findViewById<StickerView>(R.id.stickerView).currentSticker is TextSticker) {
                        val textSticker: TextSticker =
                            findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker
                        textSticker.properties.width = width
                        textSticker.properties.height = height
                        textSticker.properties.text = text
                        // The properties object is changed in place and then passed back to
                        // applyProperties, followed by refresh. Skipping either call would leave
                        // the sticker drawn with its old text or size.
                        textSticker.applyProperties(textSticker.properties)
                        textSticker.refresh()
                    }
                }
            }
        }
    }

    /**
     * With unsaved edits, ExitDialog is shown with this activity as its listener, and a
     * confirmation arrives in onExitConfirmed. Otherwise exitWithAd runs directly and no ad is
     * shown.
     */
    override fun onBackPressed() {
        if (edited) {
            ExitDialog(activity, this).show()
        } else {
            exitWithAd()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_square_2)

        frameWidth = getIntent().getIntExtra("frameWidth", 0)
        frameHeight = getIntent().getIntExtra("frameHeight", 0)

        // The callback is registered before the GL surface gets its SquareFilterCallback. Any
        // image the native library requests while setting up the surface is therefore resolved
        // through loadImageCallback.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null)

        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener(
            ActionClickListener(this, 1)
        )

        findViewById<AppCompatImageView>(R.id.ivSave).setOnClickListener(SaveClickListener(this))

        findViewById<ImageGLSurfaceView>(R.id.ivFront).setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT)
        findViewById<ImageGLSurfaceView>(R.id.ivFront).setSurfaceCreatedCallback(
            SquareFilterCallback(
                this,
                0
            )
        )

        // adjust frame dimensions
        var frameLayoutParams = findViewById<ConstraintLayout>( R.id.layoutImage).layoutParams
        // The container is sized to the exact pixel dimensions from the intent extras. The params
        // object is reassigned so the new size is applied.
        frameLayoutParams.width = frameWidth
        frameLayoutParams.height = frameHeight
        findViewById<ConstraintLayout>( R.id.layoutImage).layoutParams = frameLayoutParams

        //==================Main menu===================//
        // ###### Parent List ######//
        var parentList: ArrayList<MenuItem> =
            ArrayList()

        // The main menu's positions follow the order of the add calls: 0 Adjust, 1 Text, 2
        // Vignette, 3 Overlay, 4 Sticker. Reordering these calls changes which position each entry
        // reports to ActionMenuListener.
        var item = MenuItem(
            R.drawable.opt_adjust_selector,
            getString(R.string.adjust),
            false
        )
        parentList.add(item)

        item = MenuItem(
            R.drawable.opt_txt_selector,
            getString(R.string.text),
            false
        )
        parentList.add(item)

        item = MenuItem(
            R.drawable.selector_vignette,
            getString(R.string.vignette),
            false
        )
        parentList.add(item)

        item = MenuItem(
            R.drawable.selector_overlay,
            getString(R.string.overlay),
            false
        )
        parentList.add(item)

        item = MenuItem(
            R.drawable.selector_sticker,
            getString(R.string.sticker),
            false
        )
        parentList.add(item)

        findViewById<RecyclerView>(R.id.rvParentOptions).setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )

        parentListAdapter =
            SubOptionsAdapter(activity, parentList, false)
        findViewById<RecyclerView>(R.id.rvParentOptions).setAdapter(parentListAdapter)
        // Position 0, Adjust, is marked selected after the adapter is attached, and before the
        // listener is set on the next statement.
        parentListAdapter.selectedPosition = 0

        // Set Listeners
        parentListAdapter.listener = ActionMenuListener(this)

        // ###### Parent List ######//


        // ###### Adjustment Options ######//
        var options: ArrayList<MenuItem> = ArrayList()

        // Four adjustment entries at positions 0 to 3: brightness, contrast, saturation and
        // sharpen. AdjustmentSelectListener receives positions in this order.
        item = MenuItem(
            R.drawable.adj_brightness_selector,
            getString(R.string.brightness),
            false
        )
        options.add(item)

        item = MenuItem(R.drawable.adj_contrast_selector,
            getString(R.string.contrast),
            false
        )
        options.add(item)

        item = MenuItem(
            R.drawable.adj_saturation_selector,
            getString(R.string.saturation),
            false
        )
        options.add(item)

        item = MenuItem(
            R.drawable.adj_sharpen_selector,
            getString(R.string.sharpen),
            false
        )
        options.add(item)

        findViewById<RecyclerView>(R.id.rvAdjustOptions).setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )

        this.adjustOptAdapter =
            OptionsAdapter(activity, options)
        findViewById<RecyclerView>(R.id.rvAdjustOptions).setAdapter(adjustOptAdapter)

        // Set listener
        adjustOptAdapter.listener = AdjustmentSelectListener(this)

        // ControlDoneClickListener and ControlValueListener serve the shared seekbarControl panel,
        // which applyAdjustConfig also drives.
        findViewById<AppCompatImageView>(R.id.ivActionDone).setOnClickListener(
            ControlDoneClickListener(
                this,
                1
            )
        )

        // Seekbar Listener
        findViewById<RangeSeekBarView>(R.id.seekbarControl).setOnRangeSeekBarViewChangeListener(
            ControlValueListener(
                this
            )
        )

        // ###### Adjustment Options ######//
        //==================Main menu===================//

        // Text
        // ###### Options Data ######//
        colorList.addAll(resources.getStringArray(R.array.base_colors).toList())

        // Linear Layout
        findViewById<RecyclerView>(R.id.rvBGColor).setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        // attachs snap helper
        val snapHelper = SnapScroller()
        snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rvBGColor))

        // colorList was filled from the base_colors string array just above this point. The same
        // list instance is later passed to TextColorAdapter and ColorListAdapter too, so all three
        // color rows show the same entries. The color indexes stored in TextProperties are
        // positions in this list.
        bgColorListAdapter = ColorAdapter(activity, colorList, snapHelper)
        findViewById<RecyclerView>(R.id.rvBGColor).setAdapter(bgColorListAdapter)

        // Set Listeners
        bgColorListAdapter.listener = ColorTabListener(this)

        // Color Picker
        colorPickerController.listeners.add(HslColorChangeListener(this))
        // The two seekbars are bound to one controller. Moving either bar goes through
        // colorPickerController to the HslColorChangeListener added on the previous line.
        ColorPickerBinder.bind(colorPickerController, *arrayOf<ColorPickable>(
            findViewById<HSLColorPickerSeekBar>(R.id.hueColorPickerSeekBar),
            findViewById<HSLColorPickerSeekBar>(R.id.lightnessColorPickerSeekBar)))
        // ###### Options Data ######//

        // ###### Sticker View ######//

        val deleteIcon  = StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_st_delete), 0, "REMOVE")
        // Each corner icon pairs a drawable and an integer with an action handler. The zoom and
        // rotate icons are built the same way, each with its own ScaleIconEvent.
        deleteIcon.actionHandler = DeleteIconEvent()

        val zoomIcon  = StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_st_scal), 3, "ZOOM")
        zoomIcon.actionHandler = ScaleIconEvent()

        val flipIcon  = StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_st_flip), 1, "FLIP")
        flipIcon.actionHandler = FlipIconEvent()

        val rotateIcon  = StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_st_scal), 3, "ROTATE")
        rotateIcon.actionHandler = ScaleIconEvent()

        val editIcon  = StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_st_edit), 1, "EDIT")
        editIcon.actionHandler = EditIconEvent()

        val alignIcon  = StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_st_scal_d), 2, "ALIGN_HORIZONTALLY")
        alignIcon.actionHandler = AlignIconEvent()


        val stickerView = findViewById<StickerView>(R.id.stickerView)
        // The list order is delete, zoom, flip, edit, rotate, align, which differs from the order
        // the icons were created above.
        stickerView.setIcons(Arrays.asList<StickerIcon>(deleteIcon, zoomIcon, flipIcon, editIcon, rotateIcon, alignIcon))
        // The view is unlocked and shows borders. It is redrawn both with invalidate and with
        // postInvalidate.
        stickerView.locked = false
        stickerView.invalidate()
        stickerView.showBorder = true
        stickerView.postInvalidate()

        // StickerEventListener receives the sticker view's events with this activity. It is set
        // after the icons, so every event it sees comes from a fully configured view.
        stickerView.eventListener = StickerEventListener(this)
        // ###### Sticker View ######//

        // + Button
        findViewById<RelativeLayout>(R.id.btnAddText).setOnClickListener(FeedbackBackListener(this, 1))
        // Done Button
        findViewById<RelativeLayout>(R.id.btnDone).setOnClickListener(DoneClickListener(this))

        // Fonts
        findViewById<RelativeLayout>(R.id.btnFonts).setOnClickListener(
            BackOrFontsClickListener(
                this,
                1
            )
        )
        // Colors
        findViewById<RelativeLayout>(R.id.btnColor).setOnClickListener(
            DoneColorsOrExitClickListener(
                this,
                1
            )
        )

        findViewById<RelativeLayout>(R.id.btnAdjust).setOnClickListener(PanelClickListener(this, 1))

        // A default config exists before any sticker is added, so listeners that edit
        // addTextProperties have an object to write to. refreshTextControls is not called at this
        // point.
        stickerConfig = TextProperties.create()
        // Fonts
        // ###### Options Data ######//
        findViewById<RecyclerView>(R.id.rvFonts).setLayoutManager(
            GridLayoutManager(
                activity,
                2
            )
        )
        // The font grid has two columns. The font list is loaded once here and not reloaded later.
        fontAdapter = FontAdapter(activity, FontListProvider.load(activity))
        // Set listener
        fontAdapter.listener = FontSelectListener(this)
        findViewById<RecyclerView>(R.id.rvFonts).setAdapter(fontAdapter)
        // ###### Options Data ######//

        // Colors
        // ###### Data ######//

        findViewById<RecyclerView>(R.id.rvTxtColor).setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
        // TextColorAdapter shares colorList with the background color row. refreshTextControls
        // later selects config.textColorIndex in it and scrolls rvTxtColor to that index.
        textColorListAdapter = TextColorAdapter(activity, colorList)
        findViewById<RecyclerView>(R.id.rvTxtColor).setAdapter(textColorListAdapter)
        // Set Listeners
        textColorListAdapter.listener = TextColorListener(this)

        // Clearing first means the list holds exactly the forty gradients added below, in this
        // order. Each is a two- or three-stop GradientDrawable running top-to-bottom, top-right to
        // bottom-left or top-left to bottom-right.
        gradientList.clear()
        var gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#FFCDCA"), Color.parseColor("#FFF3F2")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#A2A2A2"), Color.parseColor("#E5E5E5")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#101010"), Color.parseColor("#CCCCCC")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#D7E9E9"), Color.parseColor("#F9FFFF")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#D3DAE5"), Color.parseColor("#EDEAEA")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#F2B2C2"), Color.parseColor("#FEDDE6")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#FF3B3B"), Color.parseColor("#FF884C")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#8EFA22"), Color.parseColor("#C9E5AA")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#FF6A16"), Color.parseColor("#FEF995")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#62DDFF"), Color.parseColor("#E8F2FE")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#25441F"), Color.parseColor("#87E174")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#89D3EE"), Color.parseColor("#92E8C1"), Color.parseColor("#97F6A4")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#F1BCCE"), Color.parseColor("#7DAAFD")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#060000"), Color.parseColor("#DC0100")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TR_BL, intArrayOf(Color.parseColor("#E27FE7"), Color.parseColor("#4AD2CA")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TR_BL, intArrayOf(Color.parseColor("#E7807B"), Color.parseColor("#5D6C33")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TR_BL, intArrayOf(Color.parseColor("#9F3A5A"), Color.parseColor("#FACFBB")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TR_BL, intArrayOf(Color.parseColor("#E24C25"), Color.parseColor("#292626")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TR_BL, intArrayOf(Color.parseColor("#3367BB"), Color.parseColor("#091222")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#4F458E"), Color.parseColor("#2CA1C4")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#792A70"), Color.parseColor("#AC3068")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#FFD0D2"), Color.parseColor("#D0FFFD")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#1B7B0B"), Color.parseColor("#BE0000")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#FDA584"), Color.parseColor("#F9ED75")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#D8E9D8"), Color.parseColor("#C7E2C9")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#2FA1E1"), Color.parseColor("#4DD870")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#FE013A"), Color.parseColor("#97096B"), Color.parseColor("#3D01FF")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#F47A74"), Color.parseColor("#BED1D1"), Color.parseColor("#16E1DE")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#7D6682"), Color.parseColor("#B2A2BC"), Color.parseColor("#EDC078")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TR_BL, intArrayOf(Color.parseColor("#F15F56"), Color.parseColor("#FAF1C6"), Color.parseColor("#7AD4BA")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TR_BL, intArrayOf(Color.parseColor("#FFA125"), Color.parseColor("#CA1268"), Color.parseColor("#39126E")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TR_BL, intArrayOf(Color.parseColor("#2282BE"), Color.parseColor("#D94C64"), Color.parseColor("#19466F")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TR_BL, intArrayOf(Color.parseColor("#84B8FF"), Color.parseColor("#CFE7FF"), Color.parseColor("#81B6FF")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TR_BL, intArrayOf(Color.parseColor("#3F38EA"), Color.parseColor("#2AB6BA"), Color.parseColor("#8A55D9")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#D03048"), Color.parseColor("#FC8B3B")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#F8D3D8"), Color.parseColor("#8E1BB6")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#FC883A"), Color.parseColor("#FD3522"), Color.parseColor("#893588")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#EC97B7"), Color.parseColor("#B3EB8E"), Color.parseColor("#70BBDA")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#E08B7A"), Color.parseColor("#88B1FB"), Color.parseColor("#C64EE5")))
        gradientList.add(gradient)
        gradient = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#0C00F2"), Color.parseColor("#80007E"), Color.parseColor("#ED0011")))
        gradientList.add(gradient)
        // ###### Data ######//

        // ###### Adapter ######//
        findViewById<RecyclerView>(R.id.rvTxtGradient).setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
        // The adapter gets the filled gradientList, so its positions match gradientIndex in
        // TextProperties.
        gradientAdapter = GradientAdapter(activity, gradientList)
        findViewById<RecyclerView>(R.id.rvTxtGradient).setAdapter(gradientAdapter)
        // ###### Adapter ######//

        // Set Listeners
        gradientAdapter.listener = GradientSelectListener(this)

        findViewById<RangeSeekBarView>(R.id.sbTextOpacity).setOnRangeSeekBarViewChangeListener(
            TextOpacityListener(
                this
            )
        )

        // Layout Click
        findViewById<RelativeLayout>(R.id.layoutColorsText).setOnClickListener(
            TabClickListener(
                this,
                1
            )
        )
        // Two tab-like areas switch the color panel: layoutColorsText goes through
        // TabClickListener, and layoutColorsBG through SizeOrColorClickListener.
        findViewById<RelativeLayout>(R.id.layoutColorsBG).setOnClickListener(
            SizeOrColorClickListener(this, 1)
        )

        // Colors BG
        // ###### Adapter ######//
        findViewById<RecyclerView>(R.id.rvSTKBGColor).setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
        // This is the third adapter on the same colorList. refreshTextControls sets its
        // selectedIndex from bgColorIndex and then calls notifyDataSetChanged.
        textBGColorListAdapter = ColorListAdapter(activity, colorList)
        findViewById<RecyclerView>(R.id.rvSTKBGColor).setAdapter(textBGColorListAdapter)
        // Set Listeners
        textBGColorListAdapter.listener = TextColorSelector(this)

        findViewById<RangeSeekBarView>(R.id.sbBGOpacity).setOnRangeSeekBarViewChangeListener(
            BgOpacityListener(
                this
            )
        )
        findViewById<RangeSeekBarView>(R.id.sbBGRadius).setOnRangeSeekBarViewChangeListener(
            BgRadiusListener(
                this
            )
        )

        // The "no case change" icon starts highlighted, before any config has been applied.
        // refreshTextControls later retints all four case icons from stickerConfig.capsMode.
        findViewById<AppCompatImageView>(R.id.ivTxtCapNone).setColorFilter(resources.getColor(R.color.theme_1))
        findViewById<AppCompatImageView>(R.id.ivTxtCapNone).setOnClickListener(
            CapitalizeNoneClickListener(
                this,
                1
            )
        )
        findViewById<AppCompatImageView>(R.id.ivTxtUppercase).setOnClickListener(
            CaseClickListener(
                this,
                1
            )
        )
        findViewById<AppCompatImageView>(R.id.ivTxtFirstUpper).setOnClickListener(
            ClickActionHandler(this, 1)
        )
        findViewById<AppCompatImageView>(R.id.ivTxtLowercase).setOnClickListener(
            MenuClickListener(this, 1)
        )

        // Center alignment starts highlighted in the same way. refreshTextControls later retints
        // the three alignment icons from stickerConfig.alignment.
        findViewById<ImageView>(R.id.ivTxtCenter).setColorFilter(resources.getColor(R.color.theme_1))
        findViewById<ImageView>(R.id.ivTxtLeft).setOnClickListener(ToolbarClickListener(this, 1))
        findViewById<ImageView>(R.id.ivTxtCenter).setOnClickListener(
            SaveAlignClickListener(this, 1)
        )
        findViewById<ImageView>(R.id.ivTxtRight).setOnClickListener(
            ImageActionClickListener(this,0)
        )

        findViewById<RangeSeekBarView>(R.id.sbTextSpaceH).setOnRangeSeekBarViewChangeListener(
            TextSpaceHListener(this)
        )
        findViewById<RangeSeekBarView>(R.id.sbTextSpaceV).setOnRangeSeekBarViewChangeListener(
            TextSpaceVListener(
                this
            )
        )

        // view pagers
        findViewById<ViewPager>(R.id.stickerPager).setAdapter(StickerPagerAdapter(activity, StickerPagerListener(this)))

        findViewById<RecyclerTabLayout>(R.id.rvStickerTab).setUpWithAdapter(
            TabIconAdapter(
                findViewById<ViewPager>(R.id.stickerPager),
                applicationContext
            )
        )
        // The sticker tab strip is driven by the same ViewPager that holds the
        // StickerPagerAdapter. Its position threshold is set to 0.5.
        findViewById<RecyclerTabLayout>(R.id.rvStickerTab).setPositionThreshold(0.5f)
        findViewById<ImageView>(R.id.ivStickerDone).setOnClickListener(
            PanelVisibilityClickHandler(
                this,
                0
            )
        )

        // Overlay
        // ###### Data ######//
        overlayItems.add(MenuItem(0, "", true))

        // The overlay list is one blank first entry followed by thirty named images. The first
        // entry has drawable 0 and no name, and it is the only one created with true. The others
        // carry a file-style name that loadImageCallback would turn into a drawable name, for
        // example "ol_2.jpg" into "ol_2".
        overlayItems.add(MenuItem(R.drawable.ol_1, "ol_1.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_2, "ol_2.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_3, "ol_3.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_4, "ol_4.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_5, "ol_5.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_6, "ol_6.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_22, "ol_22.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_23, "ol_23.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_26, "ol_26.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_27, "ol_27.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_7, "ol_7.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_8, "ol_8.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_9, "ol_9.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_10, "ol_10.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_11, "ol_11.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_13, "ol_13.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_14, "ol_14.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_15, "ol_15.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_17, "ol_17.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_18, "ol_18.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_19, "ol_19.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_20, "ol_20.png", false))
        overlayItems.add(MenuItem(R.drawable.ol_21, "ol_21.png", false))
        overlayItems.add(MenuItem(R.drawable.ol_25, "ol_25.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_31, "ol_31.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_28, "ol_28.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_29, "ol_29.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_30, "ol_30.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_24, "ol_24.jpg", false))
        overlayItems.add(MenuItem(R.drawable.ol_16, "ol_16.jpg", false))

        // ###### Options Data ######//

        findViewById<ImageGLSurfaceView>(R.id.ivFront).setZOrderOnTop(false)
        // The GL surface was just kept out of the on-top layer, so views drawn above it, such as
        // the sticker view, stay visible over the image.
        findViewById<RecyclerView>(R.id.rvOverlay).setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        // attachs snap helper
        val overlaySnapHelper = SnapScroller()
        // The overlay list gets its own SnapScroller instance rather than the one attached to
        // rvBGColor. That instance is also handed to the adapter on the next statement.
        overlaySnapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rvOverlay))

        overlayAdapter = OverlayAdapter(activity, overlayItems, overlaySnapHelper)
        findViewById<RecyclerView>(R.id.rvOverlay).setAdapter(overlayAdapter)

        // Set listener
        overlayAdapter.listener = OverlaySelectListener(this)

        // Cancel and Done each get their own FilterIntensityClickListener, constructed
        // identically.
        findViewById<AppCompatImageView>(R.id.ivFilterCancel).setOnClickListener(
            FilterIntensityClickListener(this)
        )
        findViewById<AppCompatImageView>(R.id.ivFilterDone).setOnClickListener(
            FilterIntensityClickListener(this)
        )

        // The intensity bar reports to FilterIntensityRelay, which is separate from the
        // ControlValueListener on seekbarControl.
        findViewById<RangeSeekBarView>(R.id.seekbarFilterIntensity)
            .setOnRangeSeekBarViewChangeListener(FilterIntensityRelay(this))

        // Returning true consumes every touch that reaches the image container itself. Touches its
        // children do not handle, such as those from the sticker view, stop here and do not reach
        // views behind it.
        findViewById<ConstraintLayout>(R.id.layoutImage).setOnTouchListener(object :
            View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return true
            }
        })
        // ###### Options Data ######//
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The layout is captured in onPreExecute, on the main thread, where views may be laid out and
     * drawn. onPostExecute runs on the main thread and starts the save task from there. As an
     * inner class, the task holds a reference to the activity while it runs.
     */
    inner class CaptureBitmapTask : AsyncTask<Void?, Void?, Bitmap>() {
        /**
         * Assigned in onPreExecute, which AsyncTask runs before doInBackground, so the read in
         * doInBackground always finds it set.
         */
        lateinit var frame: Bitmap

        override fun onPreExecute() {
            super.onPreExecute()
            // Captures the container, and with it the GL image, the overlay and the stickers drawn
            // inside it.
            frame = BitmapUtils.helper.captureView(findViewById<ConstraintLayout>(R.id.layoutImage))
        }

        override fun doInBackground(vararg params: Void?): Bitmap {
            // The bitmap captured in onPreExecute is handed to SaveBitmapTask.
            return frame
        }

        override fun onPostExecute(capturedBitmap: Bitmap) {
            super.onPostExecute(capturedBitmap)
            // The capture is passed straight to a new SaveBitmapTask, which is started from the
            // main thread in onPostExecute.
            SaveBitmapTask(capturedBitmap).execute()
        }
    }

    /**
     * Writes the bitmap off the main thread and then, back on the main thread, resets the save UI.
     * It then opens the result directly or through an interstitial listener.
     */
    inner class SaveBitmapTask(val bitmap: Bitmap) : AsyncTask<Void?, Void?, File?>() {
        /**
         * Fixed when the task is constructed, for example app name + "_" + 1700000000000 + ".jpg".
         * Two tasks constructed in the same millisecond would get the same name.
         */
        val fileName: String = resources.getString(R.string.app_name) + "_" + System.currentTimeMillis().toString() + ".jpg"

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): File? {
            // The result is null when CacheCleaner.saveBitmap yields no file.
            return CacheCleaner.saveBitmap(activity, bitmap, fileName)
        }

        /**
         * The save button and spinner are reset before any ad is shown, and a failed save is
         * reported. If an interstitial is shown, the early return leaves opening the saved image
         * to that ad's listener, which receives the file.
         */
        override fun onPostExecute(file: File?) {
            super.onPostExecute(file)
            // The save button reappears and the spinner is hidden first, so the UI is restored on
            // success and failure alike.
            findViewById<AppCompatImageView>(R.id.ivSave).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            if (file == null) {
                ShareAppHelper.showMessage(activity, getString(R.string.save_failed))
                return
            }
            // This path reads the ad managers from MyApp.instance, while onExitConfirmed reads
            // them from AppState. AdMob is still tried before Facebook.
            val adMobUtils: AdManager? = MyApp.instance.admobUtils
            if (adMobUtils != null) {
                if (adMobUtils.isInterstitialLoaded) {
                    adMobUtils.showInterstitial()
                    // The listener is built with the activity and the saved file. Opening the
                    // saved image is left to that listener, and the return below skips the
                    // Facebook check and the direct openSavedImage call.
                    adMobUtils.interstitialListener =
                        AdmobSquare2AdListener(
                            this@Square2Activity,
                            file
                        )
                    return
                }
            }
            val facebookUtils: FacebookAds? = MyApp.instance.facebookUtils
            if (facebookUtils != null) {
                if (facebookUtils.isInterstitialLoaded) {
                    facebookUtils.showInterstitial()
                    // The Facebook listener gets the same activity and file, and the early return
                    // below again leaves the next step to it.
                    facebookUtils.listener =
                        FbSquare2AdListener(
                            this@Square2Activity,
                            file
                        )
                    return
                }
            }
            // This is reached only when no interstitial was shown.
            openSavedImage(file.absolutePath)
        }
    }
}
