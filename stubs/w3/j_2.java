// Stand-in for Google Mobile Ads: the error a failed load reports. This stand-in never fills, so
// every load ends with NO_FILL.
package w3;

public class j_2 extends a_2 {
    public j_2(int code, String message, String domain) {
        super(code, message, domain);
    }

    public static j_2 noFill() {
        return new j_2(3, "No fill.", "com.google.android.gms.ads");
    }
}
