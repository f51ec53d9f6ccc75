/*
 * Binder client proxy for a second loader interface whose two calls each write a wrapper, a name,
 * an int and a second wrapper in that order, and return the IObjectWrapper that ReplyReader reads
 * from the reply.
 */
package dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.ReplyReader;
import binder.BaseProxy;
import binder.ParcelHelper;
import wrapper.IObjectWrapper;

public final class DynamiteLoaderV2Proxy extends BaseProxy {
  public final IObjectWrapper loadModule(IObjectWrapper wrapper, String name, int value, IObjectWrapper secondWrapper)
      throws RemoteException {
    Parcel parcel = obtainRequest();
    ParcelHelper.writeInterface(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(value);
    ParcelHelper.writeInterface(parcel, secondWrapper);
    // Codes 2 and 3 are all that tell this call apart from loadModuleV2; the parcels are otherwise
    // built the same way.
    return ReplyReader.readObjectWrapper(transactRequest(2, parcel));
  }
  
  public final IObjectWrapper loadModuleV2(IObjectWrapper wrapper, String name, int value, IObjectWrapper secondWrapper)
      throws RemoteException {
    Parcel parcel = obtainRequest();
    ParcelHelper.writeInterface(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(value);
    ParcelHelper.writeInterface(parcel, secondWrapper);
    return ReplyReader.readObjectWrapper(transactRequest(3, parcel));
  }
  
  public DynamiteLoaderV2Proxy(IBinder binder) {
    super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
  }
}
