package font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The fonts bundled in assets/fonts, named by their asset paths ("fonts/<file>").
 */
public final class FontListProvider {
    private static final String FOLDER = "fonts";

    private FontListProvider() {
    }

    public static ArrayList<String> load(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            String[] files = context.getAssets().list(FOLDER);
            if (files != null) {
                for (String file : files) {
                    paths.add(FOLDER + "/" + file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths;
    }

    /** Sets the font at fontPath on the view; the view keeps its typeface when that fails. */
    public static void applyFont(Context context, TextView view, String fontPath) {
        if (fontPath == null) {
            return;
        }
        try {
            view.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
