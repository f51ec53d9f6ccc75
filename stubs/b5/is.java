// Stand-in for Google Mobile Ads: native ad options as handed to a loader.
package b5;

public final class is {
    public final y3.d_2 options;

    public is(y3.d_2 options) {
        this.options = options;
    }
}
