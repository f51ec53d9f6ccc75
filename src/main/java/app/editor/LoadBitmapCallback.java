/*
 * Decodes the image at the activity's imagePath into an ARGB_8888 bitmap, shows it in the ivBG GL
 * view, and then sets defaultSelection to 4.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareActivity;

import java.io.File;
import java.io.FileInputStream;

import kotlin.jvm.internal.Intrinsics;
import org.wysaid.view.ImageGLSurfaceView;

public final class LoadBitmapCallback implements ImageGLSurfaceView.g_2 {
    public final SquareActivity activity;

    public LoadBitmapCallback(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override
    public final void b() {
        FileInputStream fileInputStream;
        SquareActivity squareActivity = this.activity;
        ImageGLSurfaceView imageGLSurfaceView = (ImageGLSurfaceView) squareActivity.getCachedView(R.id.ivBG);
        String str = squareActivity.imagePath;
        // A null imagePath fails here, outside the try, so that failure is not caught below.
        Intrinsics.checkNotNull(str);
        Bitmap bitmap = null;
        try {
            File file = new File(str);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            fileInputStream = new FileInputStream(file);
            try {
                bitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
            } finally {
                // Closed in finally, so the stream is released whether decoding returns or throws.
                fileInputStream.close();
            }
        } catch (Exception e) {
            // Any error in opening or decoding is only printed; bitmap stays null, and null is
            // passed to setImageBitmap.
            e.printStackTrace();
        }
        imageGLSurfaceView.setImageBitmap(bitmap);
        squareActivity.defaultSelection = 4;
    }
}
