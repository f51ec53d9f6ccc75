// Stands in for the HSL colour picker library: registers pickers in a group.
package binding;

import colorpicker.ColorPickerController;
import picker.ColorPickable;

public class ColorPickerBinder {
    public static void bind(ColorPickerController<?> group, ColorPickable... pickers) {
        for (ColorPickable picker : pickers) {
            group.register(picker);
        }
    }
}
