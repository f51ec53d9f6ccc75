// Stand-in for Google Mobile Ads internals: the task that updates debug logging.
package app.ads.model;

public class AdDebugTask implements Runnable {
    @Override
    public void run() {
    }
}
