/*
 * Shares one tile of a grid result with Instagram. When a tile is chosen, the tile's bitmap is
 * taken from the activity's bitmapList and written as a PNG into an images folder under the
 * external cache. The file is then exposed through the app's FileProvider and sent as an
 * ACTION_SEND intent limited to Instagram, opened through a chooser. A failure while writing shows
 * save_failed and stops before sharing. Any other failure shows app_not_installed.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.ads.model.ShareAppHelper;
import app.colorpicker.ResultGridAdapter;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.GridResultActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class GridShareListener implements ResultGridAdapter.ResultListener {
    
    public final GridResultActivity activity;
    
    public GridShareListener(GridResultActivity instance) {
        this.activity = instance;
    }
    
    @Override public final void onItemSelected(final int i) {
        // The position comes from the adapter and must be a valid index into bitmapList, or get
        // throws before the try.
        Bitmap bitmap = this.activity.bitmapList.get(i);
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmapList.get(position)");
        // The list size is read here to number the file name below.
        int n = this.activity.bitmapList.size();
        
        IOException ex;
        try {
            
            File cacheDir = activity.getExternalCacheDir();
            String path = "images/";
            File directory = new File(cacheDir, path);
            // The result of mkdirs is ignored. It returns false when the folder already exists,
            // and that case is fine here.
            directory.mkdirs();
            
            // Numbering runs in reverse of the list order. With 5 tiles, position 0 becomes
            // prefix_5.png and position 4 becomes prefix_1.png. Sharing the same position again
            // overwrites that file.
            String fileName = activity.fileNamePrefix + "_" + (n - i) + ".png";
            File file = new File(directory, fileName);
            
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                int quality = 100;
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(format, quality, outputStream);
                outputStream.flush();
                // The stream is flushed and closed before the Uri is built, so the receiving app
                // reads a complete file.
                outputStream.close();
            } catch (FileNotFoundException exception) {
                ex = exception;
                ex.printStackTrace();
                ShareAppHelper.INSTANCE.showMessage(activity.getActivity(), activity.getString(R.string.save_failed));
                // Returning here means no share is started for a file that was only partly written
                // or never created.
                return;
            } catch (IOException iOException) {
                ex = iOException;
                ex.printStackTrace();
                ShareAppHelper.INSTANCE.showMessage(activity.getActivity(), activity.getString(R.string.save_failed));
                return;
            }
            
            
            Context context = this.activity;
            Context applicationContext = context.getApplicationContext();
            
            String packageName = applicationContext.getPackageName();
            String packageNameWithSuffix = packageName + ".provider";
            
            // The authority is the package name plus .provider, the same authority the
            // SquareSavedActivity share listeners use. The file must lie inside a path that
            // provider exposes.
            Uri imageUri = FileProvider.getUriForFile(context, packageNameWithSuffix, file);
            
            Intrinsics.checkNotNullExpressionValue(imageUri, "getUriForFile(this, appl…Name + \".provider\", file)");
            Intent share2 = new Intent(Intent.ACTION_SEND);
            share2.setType("image/*");
            String packageName2 = "com.instagram.android";
            share2.setPackage(packageName2);
            share2.putExtra(Intent.EXTRA_STREAM, imageUri);
            // The text extra carries the package name string itself, not a caption.
            share2.putExtra(Intent.EXTRA_TEXT, packageName2);
            context.startActivity(Intent.createChooser(share2, "Share with"));
        } catch (Exception localException) {
            ShareAppHelper.INSTANCE.showMessage(activity.getActivity(), activity.getString(R.string.app_not_installed));
        }
        
        
    }
}
