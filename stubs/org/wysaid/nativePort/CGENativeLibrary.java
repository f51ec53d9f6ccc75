// Stand-in for the CGE filter library's native entry point (org.wysaid, not served by a registry).
// It keeps the image-loading callback the app registers; the stand-in renderer draws no filter,
// so nothing asks it for images.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public final class CGENativeLibrary {

    public static LoadImageCallback loadImageCallback;
    public static Object loadImageCallbackArg;

    private CGENativeLibrary() {
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageCallbackArg = arg;
    }

    /** Resolves an image named in a filter rule, and is told when the library has taken it. */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bitmap, Object arg);
    }
}
