// Stand-in for Google Mobile Ads: a feature flag; e() is its value. a and b (initialise on a
// background executor) are off, so initialisation runs on the calling thread.
package app.ads.model;

public final class gr {
    public static final gr a = new gr(false);
    public static final gr b = new gr(false);

    private final Object value;

    public gr(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
