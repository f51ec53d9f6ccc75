package com.jalnero.squareplus.widget.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import sticker.Sticker;
import textstyle.TextProperties;

/**
 * A sticker that draws the text of its TextProperties: font, size, colour or gradient shader,
 * alpha, alignment, letter and line spacing, inside an optional rounded background box with its
 * own colour and alpha. The box is at least the size the text was measured at when it was typed
 * and grows with the laid-out text.
 */
public class TextSticker extends Sticker {
    public TextProperties properties;
    /** The colour {@link #refreshPaint()} puts on the paint. */
    public int textColor;
    public String text;
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final GradientDrawable backgroundShape = new GradientDrawable();

    private final Context context;
    private StaticLayout layout;
    private int width;
    private int height;
    private String loadedFontPath;

    public TextSticker(Context context, TextProperties properties) {
        this.context = context;
        applyProperties(properties);
    }

    /** Takes the given style (null keeps the current one), then re-styles and lays out the text. */
    public void applyProperties(TextProperties properties) {
        if (properties != null) {
            this.properties = properties;
        }
        textColor = this.properties.textColor;
        refreshPaint();
        refresh();
    }

    /** Puts textColor, the text alpha, the shader, size, spacing and font on the paint. */
    public void refreshPaint() {
        paint.setColor(textColor);
        paint.setAlpha(properties.textAlpha);
        paint.setShader(properties.shader);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, properties.textSize, metrics()));
        paint.setLetterSpacing(properties.letterSpacing);
        String fontPath = properties.fontPath;
        if (fontPath == null ? loadedFontPath != null : !fontPath.equals(loadedFontPath)) {
            paint.setTypeface(fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(context.getAssets(), fontPath));
            loadedFontPath = fontPath;
        }
    }

    /** Lays the text out again and sizes the sticker and its background box to it. */
    public void refresh() {
        text = properties.text;
        float density = metrics().density;
        int padding = (int) (properties.padding * density);
        int textWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
        width = Math.max(properties.width, textWidth + 2 * padding);
        layout = new StaticLayout(text, paint, width - 2 * padding, properties.alignment, 1.0f,
                properties.lineSpacing * density, false);
        height = Math.max(properties.height, layout.getHeight() + 2 * padding);
        int background = properties.backgroundColor;
        backgroundShape.setColor(Color.argb(properties.bgAlpha, Color.red(background), Color.green(background), Color.blue(background)));
        backgroundShape.setCornerRadius(properties.bgRadius);
        backgroundShape.setBounds(0, 0, width, height);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (properties.hasBackground) {
            backgroundShape.draw(canvas);
        }
        canvas.save();
        canvas.translate((width - layout.getWidth()) / 2.0f, (height - layout.getHeight()) / 2.0f);
        layout.draw(canvas);
        canvas.restore();
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }
}
