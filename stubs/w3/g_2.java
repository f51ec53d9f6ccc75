// Stand-in for Google Mobile Ads: the banner view. a(request) loads; this stand-in never fills,
// so the listener's c(error) is posted on the main looper and the view stays empty.
package w3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.FrameLayout;

public class g_2 extends FrameLayout {
    /** p.i is the loaded banner behind this view; B() releases it. Null until a banner loads. */
    public final Holder p = new Holder();
    private String adUnitId;
    private f_2 adSize;
    private c_2 listener;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.c(j_2.noFill());
        });
    }

    public static final class Holder {
        public Banner i;
    }

    public interface Banner {
        void B() throws RemoteException;
    }
}
