package app.editor;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener2
implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final MediaScanListener2 INSTANCE = new MediaScanListener2();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Nothing to do once the scan has finished
    }
}
