// Stand-in for Google Mobile Ads: the settings manager behind MobileAds. a() is the instance;
// under lock a, c = initialising and d = initialised; under lock e, f is the settings client
// (set by d(Context)) and g the request configuration. c(Context) finishes initialising.
package c4;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

import app.ads.model.jz;
import w3.m_2;

public final class n2_2 {
    private static n2_2 instance;

    public final Object a = new Object();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Client f;
    public m_2 g = new m_2(new ArrayList<>());

    public static synchronized n2_2 a() {
        if (instance == null) instance = new n2_2();
        return instance;
    }

    public void d(Context context) {
        if (f == null) f = new Client();
    }

    public void c(Context context) {
        synchronized (a) {
            c = false;
            d = true;
        }
        Log.i("Ads", "Mobile Ads initialised (stand-in: ads never fill)");
    }

    public static final class Client {
        public m2_2 initListener;
        public jz adapterCreator;

        public void u3(m2_2 listener) throws RemoteException {
            this.initListener = listener;
        }

        public void y0(jz adapterCreator) throws RemoteException {
            this.adapterCreator = adapterCreator;
        }
    }
}
