// Stand-in for Google Mobile Ads: makes the native ad loader builder (d returns a d0_2).
package c4;

import android.content.Context;

import app.ads.model.jz;

public final class h_2 {
    public h_2(Object clientApi, Context context, String adUnitId, jz adapterCreator) {
    }

    public Object d(Context context, boolean flag) {
        return new d0_2();
    }
}
