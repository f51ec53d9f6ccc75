// Stands in for the HSL colour picker library: a seek bar that picks the hue (0..360) or the
// lightness (0..100) of a colour. A layout chooses the lightness bar with a plain
// mode="lightness" attribute; a bar is a hue bar otherwise.
package com.jalnero.squareplus.widget.color.hsl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.graphics.ColorUtils;

import colormodel.ColorModel;
import colormodel.ColorPickerState;
import picker.ColorPickable;

public class HSLColorPickerSeekBar extends AppCompatSeekBar implements ColorPickable, SeekBar.OnSeekBarChangeListener {
    public static final int MODE_HUE = 0;
    public static final int MODE_LIGHTNESS = 1;

    /** Base of the listeners the app registers; does nothing by default. */
    public abstract static class ColorChangeListener {
        public void onColorChanged(ColorPickable picker, ColorModel color, int value) {
        }
    }

    private final ColorPickerState color = new ColorPickerState();
    private final GradientDrawable track = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
    private int mode;
    private ColorChangeListener listener;

    public HSLColorPickerSeekBar(Context context) {
        this(context, null);
    }

    public HSLColorPickerSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public HSLColorPickerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setProgressDrawable(track);
        setOnSeekBarChangeListener(this);
        setMode(attrs != null && "lightness".equals(attrs.getAttributeValue(null, "mode")) ? MODE_LIGHTNESS : MODE_HUE);
    }

    public void setMode(int mode) {
        this.mode = mode;
        setMax(mode == MODE_HUE ? 360 : 100);
        showColor();
    }

    @Override
    public ColorPickerState getPickedColor() {
        return color;
    }

    @Override
    public void setPickedColor(ColorPickerState picked) {
        color.setFrom(picked);
        showColor();
    }

    @Override
    public void setColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb to the colour and paints the track: all hues, or dark to light of the hue. */
    private void showColor() {
        setProgress(mode == MODE_HUE ? color.getHue() : color.getLightness());
        int[] stops = new int[mode == MODE_HUE ? 7 : 3];
        for (int i = 0; i < stops.length; i++) {
            stops[i] = mode == MODE_HUE
                    ? ColorUtils.HSLToColor(new float[]{i * 60f, 1f, 0.5f})
                    : ColorUtils.HSLToColor(new float[]{color.getHue(), 1f, i / 2f});
        }
        track.setColors(stops);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        if (mode == MODE_HUE) {
            color.setHue(progress);
        } else {
            color.setLightness(progress);
        }
        if (listener != null) {
            listener.onColorChanged(this, color, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
