// Stands in for the HSL colour picker library: a group that keeps its pickers on one colour and
// tells its listeners when the user changes any of them.
package colorpicker;

import colormodel.ColorModel;
import colormodel.ColorPickerState;
import com.jalnero.squareplus.widget.color.hsl.HSLColorPickerSeekBar.ColorChangeListener;

import java.util.ArrayList;
import java.util.List;

import picker.ColorPickable;

public class ColorPickerController<T extends ColorModel> {
    public final List<ColorChangeListener> listeners = new ArrayList<>();
    private final List<ColorPickable> pickers = new ArrayList<>();
    private final ColorPickerState color = new ColorPickerState();

    private final ColorChangeListener relay = new ColorChangeListener() {
        @Override
        public void onColorChanged(ColorPickable from, ColorModel picked, int value) {
            color.setFrom((ColorPickerState) picked);
            for (ColorPickable picker : pickers) {
                if (picker != from) {
                    picker.setPickedColor(color);
                }
            }
            for (ColorChangeListener listener : listeners) {
                listener.onColorChanged(from, color, value);
            }
        }
    };

    public void register(ColorPickable picker) {
        pickers.add(picker);
        picker.setPickedColor(color);
        picker.setColorChangeListener(relay);
    }
}
