// Stands in for the Play-services parcel writer (not served): writes an interface as its binder.
package binder;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelHelper {
  private ParcelHelper() {}

  public static void writeInterface(Parcel parcel, IInterface value) {
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }
}
