/*
 * Checks that banner loads in FacebookAds each add a banner to the container once the SDK answers
 * them with a fill. The helper walks the main looper's queued messages, reads each posted
 * callback's captured fields to find the load config's listener and the ad, and then calls
 * onAdLoaded for each one found. The test therefore decides when the pending loads finish.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.LoadAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The screens' tests only see no-fill; here the SDK's answer to each pending load is a fill. */
@RunWith(RobolectricTestRunner.class)
public class FacebookAdsTest {
    @Test
    public void eachBannerLoadAddsItsOwnBanner() throws Exception {
        FacebookAds ads = new FacebookAds(RuntimeEnvironment.getApplication());
        LinearLayout container = new LinearLayout(RuntimeEnvironment.getApplication());
        ads.loadBannerAd("first", container);
        ads.loadBannerAd("second", container);
        // Both loads are still pending here, so the container can only hold its two banners after
        // this call.
        fillPendingLoads();
        assertEquals(2, container.getChildCount());
        // The field adView holds the banner of the most recent load, which was added as the second
        // child.
        assertSame(ads.adView, container.getChildAt(1));
    }

    /** Answers each load the stand-in posted to the main looper with onAdLoaded instead of its no-fill. */
    private static void fillPendingLoads() throws Exception {
        Field listener = LoadAdConfig.class.getDeclaredField("listener");
        listener.setAccessible(true);
        List<Object[]> loads = new ArrayList<>();
        // mMessages is the head of the queue's linked list and is read by reflection; each
        // message's next field leads to the one after it.
        Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; m != null; m = ReflectionHelpers.getField(m, "next")) {
            // A message with no Runnable callback carries no posted lambda and is skipped.
            if (m.getCallback() == null) continue;
            Object[] load = new Object[2];
            for (Field f : m.getCallback().getClass().getDeclaredFields()) {   // the posted lambda's captures
                f.setAccessible(true);
                Object value = f.get(m.getCallback());
                if (value instanceof LoadAdConfig) load[0] = listener.get(value);
                if (value instanceof Ad) load[1] = value;
            }
            // A callback counts as a load only if it captured a LoadAdConfig; any other posted
            // work is left alone.
            if (load[0] != null) loads.add(load);
        }
        // The listeners are called only after the whole queue has been read, in queue order, so
        // the first load is answered first.
        for (Object[] load : loads) ((AdListener) load[0]).onAdLoaded((Ad) load[1]);
    }
}
