// Stand-in for Google Mobile Ads: a banner size; n is the standard 320x50 banner.
package w3;

public final class f_2 {
    public static final f_2 n = new f_2(320, 50);

    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
