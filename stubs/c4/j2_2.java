// Stand-in for Google Mobile Ads: finishes initialising the settings manager on an executor.
package c4;

import android.content.Context;

public class j2_2 implements Runnable {
    private final n2_2 manager;
    private final Context context;

    public j2_2(n2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.c(context);
    }
}
