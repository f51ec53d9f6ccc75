// Stand-in for Google Mobile Ads: native ad options; builder field e = video options.
package y3;

public final class d_2 {
    public final w3.p videoOptions;

    public d_2(a_2 builder) {
        this.videoOptions = builder.e;
    }

    public static final class a_2 {
        public w3.p e;
    }
}
