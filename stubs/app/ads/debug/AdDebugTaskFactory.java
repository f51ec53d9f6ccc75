// Stand-in for Google Mobile Ads internals: makes the debug-logging update task.
package app.ads.debug;

import android.content.Context;

import app.ads.model.AdDebugTask;

public final class AdDebugTaskFactory {
    public AdDebugTaskFactory(Context context) {
    }

    public AdDebugTask create() {
        return new AdDebugTask();
    }
}
