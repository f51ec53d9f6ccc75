// Stand-in for Google Mobile Ads: its two background executors.
package app.ads.model;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class n70 {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
