/*
 * Receives colour changes from the HSL picker seek bar and stores the colour as a "#RRGGBB" string
 * in lastFilterName. It then repaints using the same defaultSelection rules as the background
 * list. Mode 2 fills ivBG with a solid bitmap of that colour. Mode 5 redraws the border overlay
 * and copies ivFront's rotation. In other modes only the string is updated.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;
import com.jalnero.squareplus.widget.color.hsl.HSLColorPickerSeekBar;

import java.util.Arrays;

import imaging.DrawableUtils;
import colormodel.ColorModel;
import colormodel.ColorPickerState;
import org.wysaid.view.ImageGLSurfaceView;
import picker.ColorPickable;

public final class ColorPickedListener extends HSLColorPickerSeekBar.ColorChangeListener {
    public final SquareActivity activity;

    public ColorPickedListener(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public void onColorChanged(ColorPickable colorPickable, ColorModel colorModel, int i) {
        ColorPickerState color = (ColorPickerState) colorModel;
        // Masking with 0xFFFFFF drops the alpha byte, so the format always yields six hex digits.
        // For example, 0xFFFF0000 becomes "#FF0000". Color.parseColor later reads a six-digit
        // string as fully opaque.
        this.activity.lastFilterName = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(androidx.savedstate.a_2.a(color) & 0xFFFFFF)}, 1));
        if (this.activity.defaultSelection == 2) {
            ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivBG)).setImageBitmap(DrawableUtils.drawableToBitmap(new ColorDrawable(Color.parseColor(this.activity.lastFilterName)), ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivBG)).getWidth(), ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivBG)).getHeight(), Bitmap.Config.ARGB_8888));
        } else if (this.activity.defaultSelection == 5) {
            ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivOverlay)).setImageBitmap(this.activity.createBorderBitmap((Color.parseColor(this.activity.lastFilterName))));
            ((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivOverlay)).setRotate(((ImageGLSurfaceView) this.activity.findCachedView(R.id.ivFront)).getRotate());
        }
    }
}
