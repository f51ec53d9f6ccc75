// Stand-in for Google Mobile Ads: the ad listener (c = failed to load, e = loaded).
package w3;

public abstract class c_2 {
    public void c(j_2 error) {
    }

    public void e() {
    }
}
