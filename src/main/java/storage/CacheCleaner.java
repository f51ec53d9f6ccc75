package storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.jalnero.squareplus.R;

import java.io.File;
import java.io.FileOutputStream;

import ui.effects.NoOpScanListener;

/**
 * Clears the cache folder and saves finished pictures into the public Pictures/<app_name> folder.
 */
public final class CacheCleaner {

    private CacheCleaner() {
    }

    /** Deletes everything inside the folder, sub-folders included; the folder itself stays. */
    public static void clear(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clear(child);
            }
            child.delete();
        }
    }

    /**
     * Writes the bitmap as a JPEG named fileName, lets the media scanner index it, and returns the
     * file, or null when it could not be written.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String fileName) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, NoOpScanListener.instance);
        return file;
    }
}
