/*
 * Binder client proxy: each method fills a request parcel from BaseProxy, sends it with its own
 * transaction code through transactRequest, and reads one IObjectWrapper from the reply with
 * ReplyReader. The write order in each method must match the order the remote side reads, and the
 * code selects the remote method, so changing either changes the call made.
 */
package dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.ReplyReader;
import binder.BaseProxy;
import binder.ParcelHelper;
import wrapper.IObjectWrapper;

public final class DynamiteLoaderProxy extends BaseProxy {
  public final IObjectWrapper createModule(IObjectWrapper wrapper, String name, int value) throws RemoteException {
    Parcel parcel = obtainRequest();
    ParcelHelper.writeInterface(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(value);
    // Code 4 here; the other methods use 7, 8 and 2, and each must match the remote interface.
    return ReplyReader.readObjectWrapper(transactRequest(4, parcel));
  }
  
  public final IObjectWrapper createModuleWithFlags(IObjectWrapper wrapper, String name, boolean flag, long value)
      throws RemoteException {
    Parcel parcel = obtainRequest();
    ParcelHelper.writeInterface(parcel, wrapper);
    parcel.writeString(name);
    // The flag travels as an int, 1 for true and 0 for false.
    parcel.writeInt(flag ? 1 : 0);
    parcel.writeLong(value);
    return ReplyReader.readObjectWrapper(transactRequest(7, parcel));
  }
  
  public final IObjectWrapper loadModuleWithVersion(IObjectWrapper wrapper, String name, int value,
      IObjectWrapper secondWrapper) throws RemoteException {
    Parcel parcel = obtainRequest();
    ParcelHelper.writeInterface(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(value);
    ParcelHelper.writeInterface(parcel, secondWrapper);
    return ReplyReader.readObjectWrapper(transactRequest(8, parcel));
  }
  
  public final IObjectWrapper queryModuleVersion(IObjectWrapper wrapper, String name, int value)
      throws RemoteException {
    Parcel parcel = obtainRequest();
    ParcelHelper.writeInterface(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(value);
    return ReplyReader.readObjectWrapper(transactRequest(2, parcel));
  }
  
  public DynamiteLoaderProxy(IBinder binder) {
    super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
  }
}
