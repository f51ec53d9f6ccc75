// Stand-in for Google Mobile Ads: the native ad loader builder: s2 = native ad listener,
// D0 = ad options, g3 = ad listener, b = build.
package c4;

public final class d0_2 {
    private m3_2 listener;

    public void s2(b5.zt nativeAdListener) {
    }

    public void D0(b5.is options) {
    }

    public void g3(m3_2 listener) {
        this.listener = listener;
    }

    public w2_2 b() {
        return new w2_2(listener);
    }
}
