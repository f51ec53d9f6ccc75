package app.editor;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Stateless, so the single shared INSTANCE can serve every scan request.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();
    
    // This is the method to specify what needs to be done after the file you wanted to scan is being scanned
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
