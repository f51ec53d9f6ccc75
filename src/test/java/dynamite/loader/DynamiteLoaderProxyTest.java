/*
 * Checks that DynamiteLoaderProxy.createModuleWithFlags sends transaction code 7 with the
 * interface token, the wrapper's binder, the module name, the boolean as an int and the long, in
 * that order, and returns the wrapper carried by the reply.
 */
package dynamite.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import wrapper.IObjectWrapper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DynamiteLoaderProxyTest {
  static class Wrapped extends IObjectWrapper.Stub {}

  @Test
  public void callWritesArgumentsInOrderAndReadsBackTheWrapper() throws Exception {
    Wrapped argument = new Wrapped();
    Wrapped answer = new Wrapped();
    List<Object> seen = new ArrayList<>();
    // A local Binder plays the remote: it reads the request in the order the proxy must write it,
    // then replies with no exception followed by the answer's binder.
    Binder remote = new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface("com.google.android.gms.dynamite.IDynamiteLoader");
        seen.add(code);
        seen.add(data.readStrongBinder());
        seen.add(data.readString());
        seen.add(data.readInt());
        seen.add(data.readLong());
        reply.writeNoException();
        reply.writeStrongBinder(answer);
        return true;
      }
    };

    IObjectWrapper result = new DynamiteLoaderProxy(remote)
        .createModuleWithFlags(argument, "module", true, 9L);

    assertSame(answer, result);
    assertEquals(7, seen.get(0));
    assertSame(argument, seen.get(1));
    assertEquals("module", seen.get(2));
    // The boolean true travels as the int 1.
    assertEquals(1, seen.get(3));
    assertEquals(9L, seen.get(4));
  }
}
