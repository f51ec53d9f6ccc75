// Stands in for the HSL colour picker library's colour converter (the app calls it under this
// name; it is not part of androidx.savedstate).
package androidx.savedstate;

import androidx.core.graphics.ColorUtils;

import colormodel.ColorPickerState;

public final class a_2 {
    /** The picked HSL colour as an opaque ARGB int. */
    public static int a(ColorPickerState color) {
        return ColorUtils.HSLToColor(new float[]{color.getHue(), 1f, color.getLightness() / 100f});
    }
}
