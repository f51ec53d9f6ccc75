/*
 * Applies colors chosen on the drop shadow editor's HSL seekbar. Each change becomes a #RRGGBB
 * string, which is stored in the activity's savedPath and then parsed back. The parsed color goes
 * to either the image background or the card shadow.
 */
package app.editor;

import android.graphics.Color;

import androidx.constraintlayout.widget.ConstraintLayout;

import colormodel.ColorModel;
import colormodel.ColorPickerState;
import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.DropShadowActivity;
import com.jalnero.squareplus.widget.cardview.ShadowLayout;
import com.jalnero.squareplus.widget.color.hsl.HSLColorPickerSeekBar;

import java.util.Arrays;

import picker.ColorPickable;

public final class DropShadowHslColorListener
extends HSLColorPickerSeekBar.ColorChangeListener {
    public final DropShadowActivity activity;

    public DropShadowHslColorListener(DropShadowActivity dropShadowActivity) {
        this.activity = dropShadowActivity;
    }

    @Override
    public final void onColorChanged(ColorPickable picker, ColorModel colorModel, int value) {
        ColorPickerState color = (ColorPickerState) colorModel;
        DropShadowActivity dropShadowActivity = this.activity;
        // Hex string of the picked color without its alpha channel
        Object[] objectArray = new Object[]{Integer.valueOf(androidx.savedstate.a_2.a(color) & 0xFFFFFF)};
        // The mask keeps the low 24 bits, so a value of 0x80ABCDEF formats as "#ABCDEF". The %06X
        // pattern pads short values with zeros, so 0xFF becomes "#0000FF".
        String hexColor = String.format("#%06X", Arrays.copyOf(objectArray, objectArray.length));
        dropShadowActivity.savedPath = hexColor;
        // Options other than 2 and 14 only store the string and update no view.
        int option = this.activity.selectedOption;
        if (option == 2) {
            ((ConstraintLayout) this.activity.findCachedView(R.id.layoutImage)).setBackgroundColor(Color.parseColor(this.activity.savedPath));
        } else if (option == 14) {
            ((ShadowLayout) this.activity.findCachedView(R.id.cardView)).setShadowColor(Color.parseColor(this.activity.savedPath));
        }
    }
}
