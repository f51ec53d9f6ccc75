package ui.effects;

import android.graphics.Bitmap;

import app.ads.AdManager;
import app.ads.FacebookAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide state handed between screens: the cropped picture, the square editor's result,
 * the filter thumbnails and configs, and the output width.
 */
public final class AppState {
    public static final AppState INSTANCE = new AppState();

    /** Preference key of the output quality level (1, 2, 3 = 720, 1080, 1920 px wide). */
    public static final String IMAGE_QUALITY_KEY = "image_quality";

    /** The cropped picture (CropActivity), read by the grid, panorama, square and drop-shadow screens. */
    public static Bitmap bitmap;

    /** The square editor's captured frame, shown by Square2Activity. */
    public static Bitmap square2Bitmap;

    /** One thumbnail per entry of filterConfigs, made on the crop screen. */
    public static final List<Bitmap> filterPreviews = new ArrayList<>();

    /** The ad helpers made on the splash screen, used when an editor is left. */
    public static AdManager adManager;
    public static FacebookAds facebookAds;

    /** Width in pixels of saved pictures. */
    public static int baseWidth = 1080;

    /** Filter rules in the renderer's config syntax; index 0 is no filter. */
    public static final String[] filterConfigs = {
            "",
            "@adjust brightness 0.1",
            "@adjust brightness -0.1",
            "@adjust contrast 1.3",
            "@adjust contrast 0.75",
            "@adjust saturation 1.5",
            "@adjust saturation 0.5",
            "@adjust saturation 0",
            "@adjust saturation 0 @adjust contrast 1.4",
            "@adjust exposure 0.4",
            "@adjust exposure -0.4",
            "@adjust hue 20",
            "@adjust hue -20",
            "@adjust hue 90",
            "@adjust hue 180",
            "@adjust whitebalance 0.3 1",
            "@adjust whitebalance -0.3 1",
            "@adjust whitebalance 0 1.3",
            "@adjust whitebalance 0 0.7",
            "@adjust sharpen 2",
            "@adjust shadowhighlight 60 0",
            "@adjust shadowhighlight 0 -60",
            "@vignette 0.2 0.8",
            "@vignette 0.1 0.6",
            "@curve RGB(0, 0)(128, 160)(255, 255)",
            "@curve RGB(0, 0)(128, 96)(255, 255)",
            "@curve RGB(0, 40)(255, 230)",
            "@curve RGB(0, 0)(64, 40)(192, 216)(255, 255)",
            "@curve R(0, 0)(128, 160)(255, 255)",
            "@curve G(0, 0)(128, 160)(255, 255)",
            "@curve B(0, 0)(128, 160)(255, 255)",
            "@curve R(0, 0)(128, 96)(255, 255)",
            "@curve G(0, 0)(128, 96)(255, 255)",
            "@curve B(0, 0)(128, 96)(255, 255)",
            "@curve R(0, 20)(255, 255) B(0, 0)(255, 220)",
            "@curve R(0, 0)(255, 220) B(0, 20)(255, 255)",
            "@curve RGB(0, 255)(255, 0)",
            "@adjust saturation 0 @curve R(0, 30)(255, 255) B(0, 0)(255, 210)",
            "@adjust saturation 0 @curve B(0, 30)(255, 255) R(0, 0)(255, 210)",
            "@adjust saturation 0.7 @adjust whitebalance 0.25 1",
            "@adjust saturation 0.7 @adjust whitebalance -0.25 1",
            "@adjust contrast 1.2 @adjust saturation 1.3",
            "@adjust contrast 0.8 @adjust brightness 0.1",
            "@adjust brightness 0.15 @adjust saturation 0.6",
            "@adjust exposure 0.2 @vignette 0.2 0.8",
            "@adjust contrast 1.3 @vignette 0.1 0.7",
            "@adjust saturation 0 @vignette 0.2 0.8",
            "@adjust hue 30 @adjust saturation 1.2",
            "@adjust hue -30 @adjust saturation 1.2",
            "@curve RGB(0, 30)(128, 140)(255, 225) @adjust saturation 0.8",
            "@curve RGB(0, 0)(96, 64)(160, 192)(255, 255) @adjust saturation 1.2",
            "@adjust sharpen 1 @adjust contrast 1.2",
    };

    private AppState() {
    }
}
