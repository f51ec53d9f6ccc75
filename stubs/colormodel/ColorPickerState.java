// Stands in for the HSL colour picker library: an HSL colour with whole-number hue (0..360) and
// lightness (0..100). The bars pick hue and lightness only; saturation stays full.
package colormodel;

public class ColorPickerState implements ColorModel {
    private int hue;
    private int lightness = 50;

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getLightness() {
        return lightness;
    }

    public void setLightness(int lightness) {
        this.lightness = lightness;
    }

    public void setFrom(ColorPickerState other) {
        hue = other.hue;
        lightness = other.lightness;
    }
}
