// Stand-in for Google Mobile Ads: the video controller of an ad's media. b holds the video behind
// it (null: no video), guarded by the lock a; a(callbacks) registers lifecycle callbacks.
package w3;

public final class o_2 {
    public final Object a = new Object();
    public Object b;
    private a_2 callbacks;

    public void b(Object video) {
        synchronized (a) {
            b = video;
        }
    }

    public void a(a_2 callbacks) {
        synchronized (a) {
            this.callbacks = callbacks;
        }
    }

    /** Video lifecycle callbacks; a() = the video ended. */
    public abstract static class a_2 {
        public void a() {
        }
    }
}
