// Stand-in for Google Mobile Ads: video options; builder field a = start muted.
package w3;

public final class p {
    public final boolean startMuted;

    public p(a_2 builder) {
        this.startMuted = builder.a;
    }

    public static final class a_2 {
        public boolean a;
    }
}
