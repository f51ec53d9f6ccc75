package com.jalnero.squareplus.model;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * One adjustable step of the picture's filter rule (its index in the rule) with the step's
 * minimum, neutral and maximum values. The slider fraction 0..1 maps to min..origin..max, with
 * 0.5 at origin.
 */
public final class AdjustConfig {
    public final int index;
    public final float minValue;
    public final float maxValue;
    public final float defaultValue;
    public float value;
    /** Slider position as a fraction 0..1 of the bar. */
    public float sliderIntensity = 0.5f;

    public AdjustConfig(int index, float minValue, float originValue, float maxValue) {
        this.index = index;
        this.minValue = minValue;
        this.defaultValue = originValue;
        this.maxValue = maxValue;
        this.value = originValue;
    }

    /** Stores the fraction, works out the value and applies it to this step of the view's rule. */
    public void setIntensity(ImageGLSurfaceView view, float fraction, boolean process) {
        sliderIntensity = fraction;
        if (fraction < 0.5f) {
            value = minValue + (defaultValue - minValue) * fraction * 2f;
        } else {
            value = defaultValue + (maxValue - defaultValue) * (fraction - 0.5f) * 2f;
        }
        view.setFilterIntensityForIndex(value, index, process);
    }
}
