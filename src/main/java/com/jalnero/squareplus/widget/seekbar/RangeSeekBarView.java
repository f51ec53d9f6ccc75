package com.jalnero.squareplus.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import listener.ProgressCallbackBase;

/**
 * An integer slider from minValue to maxValue (0 to 100 at first; the minimum may be negative).
 * A drag by the user is reported to the listener: its start, each new value, its end; values set
 * by code are not reported.
 */
public class RangeSeekBarView extends AppCompatSeekBar {
    private int minValue;
    private int maxValue = 100;
    private ProgressCallbackBase listener;

    public RangeSeekBarView(Context context) {
        this(context, null);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(maxValue - minValue);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    listener.onProgress(getCurrentValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    public void setOnRangeSeekBarViewChangeListener(ProgressCallbackBase listener) {
        this.listener = listener;
    }

    public int getCurrentValue() {
        return getProgress() + minValue;
    }

    public void setCurrentValue(int value) {
        setProgress(value - minValue);
    }

    public int getMaxValue() {
        return maxValue;
    }

    /** Keeps the current value where the range allows. */
    public void setMaxValue(int maxValue) {
        int value = getCurrentValue();
        this.maxValue = maxValue;
        setMax(maxValue - minValue);
        setCurrentValue(value);
    }

    public void setMinValue(int minValue) {
        int value = getCurrentValue();
        this.minValue = minValue;
        setMax(maxValue - minValue);
        setCurrentValue(value);
    }
}
