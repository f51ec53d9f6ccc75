// Stand-in for Google Mobile Ads: the loaded native ad's assets: r headline, n body,
// k call to action, p price, v store, m advertiser; B destroys the ad.
package b5;

import android.os.RemoteException;

public interface iu {
    String r() throws RemoteException;

    String n() throws RemoteException;

    String k() throws RemoteException;

    String p() throws RemoteException;

    String v() throws RemoteException;

    String m() throws RemoteException;

    void B() throws RemoteException;
}
