// Stand-in for Google Mobile Ads: a loaded native ad (a = media content, b = star rating or null)
// and c_2, the type of the listener told about a loaded native ad.
package j4;

public abstract class b_2 {
    public abstract c4.t2_2 a();

    public abstract Double b();

    public interface c_2 {
    }
}
