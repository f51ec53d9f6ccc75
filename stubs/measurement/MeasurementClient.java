// Stand-in for Firebase Analytics internals: runs measurement tasks; the events they log are kept
// in memory (events) and written to the log.
package measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MeasurementClient {
    public final Context context;
    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public MeasurementClient(Context context) {
        this.context = context;
    }

    public void execute(MeasurementTask task) {
        task.run();
    }

    void log(String name, Bundle params) {
        events.add(new Event(name, params));
        Log.i("Analytics", "event " + name + " " + params);
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
