package app.editor;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class PanoramaMediaScanListener
implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final PanoramaMediaScanListener INSTANCE = new PanoramaMediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Nothing to do once the scan has finished
    }
}
