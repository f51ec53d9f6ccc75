// Stands in for the Play-services reply reader (not served): reads the object wrapper a remote
// call answered with and recycles the reply.
package ads;

import android.os.Parcel;

import wrapper.IObjectWrapper;

public final class ReplyReader {
  private ReplyReader() {}

  public static IObjectWrapper readObjectWrapper(Parcel reply) {
    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return wrapper;
  }
}
