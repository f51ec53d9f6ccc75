package textstyle;

import android.graphics.Color;
import android.graphics.Shader;
import android.text.Layout;

/**
 * The style of one text sticker. Index fields hold the position picked in a list, -1 for none.
 */
public final class TextProperties {
    public int width;
    public int height;
    public String text = "";
    /** The text as typed, which case mode 0 restores. */
    public String originalText = "";
    public int fontIndex;
    /** Asset path of the font ("fonts/<file>"), null for the default typeface. */
    public String fontPath;
    public float textSize = 20f;
    public int textColor = Color.BLACK;
    public int textColorIndex = -1;
    /** Gradient fill of the text; null for a solid colour. */
    public Shader shader;
    public int gradientIndex = -1;
    /** 0..255. */
    public int textAlpha = 255;
    public boolean hasBackground;
    public int backgroundColor = Color.TRANSPARENT;
    public int bgColorIndex = -1;
    /** 0..255. */
    public int bgAlpha = 255;
    public float bgRadius;
    public int padding;
    /** 0 as typed, 1 upper case, 2 first letter upper, 3 lower case. */
    public int capsMode;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public float letterSpacing;
    public float lineSpacing;

    public static TextProperties create() {
        return new TextProperties();
    }
}
