/*
 * Callback from the GL image view that is shared by two editor screens, with the mode value
 * choosing the screen. In mode 0 the owner is a Square2Activity. Its ivFront view is loaded with
 * AppState.square2Bitmap and given a fixed filter chain. Then the fifth adjust config is applied,
 * and its intensity is set from the seek bar position. In any other mode the owner is a
 * SquareActivity, and a SquareImageUpdater is posted to the UI thread to refresh both front views.
 */
package app.editor;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.Square2Activity;
import com.jalnero.squareplus.activity.SquareActivity;
import com.jalnero.squareplus.model.AdjustConfig;
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView;

import org.wysaid.view.ImageGLSurfaceView;

import base.ScreenTrackingActivity;
import kotlin.jvm.internal.Intrinsics;
import ui.effects.AppState;

public final class SquareFilterCallback implements ImageGLSurfaceView.g_2 {
    public final ScreenTrackingActivity owner;
    /**
     * The owner's class must match the mode, or the cast in b throws ClassCastException.
     */
    public final int mode;
    public SquareFilterCallback(ScreenTrackingActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    
    @Override public final void b() {
        switch(mode){
            case 0:{
                Square2Activity activity = (Square2Activity)this.owner;
                ImageGLSurfaceView imageGLSurfaceView = (ImageGLSurfaceView)activity.findViewCached(R.id.ivFront);
                imageGLSurfaceView.setImageBitmap(AppState.square2Bitmap);
                ImageGLSurfaceView imageGLSurfaceView2 = (ImageGLSurfaceView)activity.findViewCached(R.id.ivFront);
                String filter = "@adjust brightness 0 @adjust contrast 1 @adjust saturation 1 @adjust sharpen 0  @vigblend mix 10 10 10 255 100 0 1.0 0.5 0.5 3 ";
                imageGLSurfaceView2.setFilterWithConfig(filter);
                // Index 4 requires adjustConfigs to hold at least five entries.
                activity.applyAdjustConfig(activity.adjustConfigs[4]);
                AdjustConfig adjustConfig = activity.adjustConfig;
                // This throws NullPointerException if applyAdjustConfig left adjustConfig unset.
                Intrinsics.checkNotNull(adjustConfig);
                ImageGLSurfaceView playView = (ImageGLSurfaceView)activity.findViewCached(R.id.ivFront);
                // The division is done in float so the fraction is kept. A textPosition of 50 on a
                // bar with a max of 100 gives 0.5, while integer division would give 0.
                float f = (float)activity.textPosition / (float)((RangeSeekBarView)activity.findViewCached(R.id.seekbarControl)).getMaxValue();
                adjustConfig.setIntensity(playView, f, true);
                return;
            }
            default: {
                SquareActivity activity = (SquareActivity)this.owner;
                // The view updates are posted through runOnUiThread, so they run on the UI thread.
                activity.runOnUiThread(new SquareImageUpdater(activity));
                return;
            }
        }
    }
}
