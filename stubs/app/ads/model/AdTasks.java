// Stand-in for Google Mobile Ads internals: runs an SDK task.
package app.ads.model;

public final class AdTasks {
    public static void execute(AdDebugTask task, String name) {
        task.run();
    }
}
