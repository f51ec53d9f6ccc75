/*
 * Shared, stateless media-scan listener that ignores every completion callback.
 */
package ui.effects;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final static NoOpScanListener instance = new NoOpScanListener();

    public final void onScanCompleted(String path, Uri uri) {
    }
}
