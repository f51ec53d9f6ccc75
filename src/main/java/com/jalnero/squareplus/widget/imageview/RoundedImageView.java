package com.jalnero.squareplus.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's rounded image view, under the app's own name: the served
 * com.makeramen.roundedimageview.RoundedImageView does the clipping and the corner radius.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
