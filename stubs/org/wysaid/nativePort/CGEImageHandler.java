// Stand-in for the CGE filter library's off-screen image handler (org.wysaid, not served by a
// registry). It records the picture, the filter rule and the intensities it is given and draws no
// filter: its result is the picture it was given.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class CGEImageHandler {

    public Bitmap bitmap;
    public String filterConfig;
    /** Filter intensity per step of the filter rule, by the step's index. */
    public final Map<Integer, Float> intensities = new HashMap<>();

    public void initWithBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFilterWithConfig(String config) {
        this.filterConfig = config;
    }

    public void setFilterIntensityAtIndex(float intensity, int index, boolean shouldProcess) {
        intensities.put(index, intensity);
        if (shouldProcess) {
            processFilters();
        }
    }

    /** Draws no filter, so the result stays the picture given to initWithBitmap. */
    public void processFilters() {
    }

    public Bitmap getResultBitmap() {
        return bitmap;
    }

    public void release() {
        bitmap = null;
    }
}
