// Stand-in for Google Mobile Ads: a loaded native ad: a holds its assets, c its icon (b the
// drawable), or null. This stand-in never fills, so none is ever made by a load.
package app.ads.model;

import android.graphics.drawable.Drawable;

import b5.iu;

public final class x10 extends j4.b_2 {
    public final iu a;
    public Icon c;

    public x10(iu delegate) {
        this.a = delegate;
    }

    @Override
    public c4.t2_2 a() {
        return null;
    }

    @Override
    public Double b() {
        return null;
    }

    public static final class Icon {
        public Drawable b;
    }
}
