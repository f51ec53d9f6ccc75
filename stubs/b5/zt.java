// Stand-in for Google Mobile Ads: the native ad listener a loader calls with D1(delegate) when a
// native ad loads. This stand-in never fills, so D1 is never called.
package b5;

import android.os.RemoteException;

public abstract class zt {
    public abstract void D1(iu delegate) throws RemoteException;
}
