// Stands in for the HSL colour picker library: a view that picks a colour.
package picker;

import colormodel.ColorPickerState;
import com.jalnero.squareplus.widget.color.hsl.HSLColorPickerSeekBar;

public interface ColorPickable {
    ColorPickerState getPickedColor();

    /** Shows the given colour without reporting it as a user change. */
    void setPickedColor(ColorPickerState color);

    /** Told when the user changes the colour on this picker. */
    void setColorChangeListener(HSLColorPickerSeekBar.ColorChangeListener listener);
}
