// Stands in for Play services' IObjectWrapper (not served): an object handed across a Binder.
package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
  String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

  abstract class Stub extends Binder implements IObjectWrapper {
    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    // The local object when the binder lives in this process, otherwise a proxy over the binder.
    public static IObjectWrapper asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IObjectWrapper) {
        return (IObjectWrapper) local;
      }
      return () -> binder;
    }
  }
}
