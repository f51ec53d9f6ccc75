// Stand-in for Firebase Analytics internals: the task that logs one event (name and parameters)
// on a measurement client.
package measurement;

import android.os.Bundle;

public final class MeasurementTask implements Runnable {
    private final MeasurementClient client;
    private final String origin;
    private final String name;
    private final Bundle params;
    private final boolean flag;

    public MeasurementTask(MeasurementClient client, String origin, String name, Bundle params, boolean flag) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.flag = flag;
    }

    @Override
    public void run() {
        client.log(name, params == null ? new Bundle() : new Bundle(params));
    }
}
