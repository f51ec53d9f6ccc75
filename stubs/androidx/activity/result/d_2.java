// Stand-in for Google Mobile Ads: the callback base the app overrides both as the interstitial load
// callback (e = loaded, c = failed to load) and as the full-screen callback (b = dismissed,
// d = failed to show, f = shown). Every method does nothing unless overridden.
package androidx.activity.result;

public abstract class d_2 {
    public void e(Object loadedAd) {
    }

    public void c(w3.j_2 error) {
    }

    public void b() {
    }

    public void d(w3.a_2 error) {
    }

    public void f() {
    }
}
