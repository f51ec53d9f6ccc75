// Stand-in for Firebase: the default app holder. b() is the instance, a() checks it is live, a is
// the application Context. The holder is made by InitProvider, the ContentProvider the manifest
// declares, before Application.onCreate; until then b() throws.
package r6;

import android.content.Context;

public final class d_2 {
    private static d_2 instance;

    public final Context a;

    private d_2(Context context) {
        this.a = context;
    }

    static synchronized void initialize(Context context) {
        if (instance == null) instance = new d_2(context.getApplicationContext());
    }

    public static synchronized d_2 b() {
        if (instance == null) {
            throw new IllegalStateException("Default app holder is not initialized in this process "
                    + "(r6.InitProvider has not run)");
        }
        return instance;
    }

    public void a() {
    }
}
