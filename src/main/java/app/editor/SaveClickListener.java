package app.editor;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.Square2Activity;
import com.jalnero.squareplus.widget.sticker.StickerView;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Save on the second square editor: hides the save icon behind the progress bar, drops the
 * sticker selection so no border or icons are captured, asks ivFront for its render (a GL
 * surface is not drawn by View.draw, so BitmapReadyCallback puts it on ivFront2), and captures
 * the frame 500 ms later.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final Square2Activity activity;

    public SaveClickListener(Square2Activity square2Activity) {
        this.activity = square2Activity;
    }

    @Override
    public void onClick(View view) {
        Square2Activity activity = this.activity;
        ((AppCompatImageView) activity.findCachedView(R.id.ivSave)).setVisibility(View.INVISIBLE);
        ((ProgressBar) activity.findCachedView(R.id.progressBar)).setVisibility(View.VISIBLE);
        ((StickerView) activity.findCachedView(R.id.stickerView)).setHandlingSticker(null);
        ((ImageGLSurfaceView) activity.findCachedView(R.id.ivFront)).b(new BitmapReadyCallback(activity));
        new Handler(Looper.getMainLooper()).postDelayed(() -> activity.new CaptureBitmapTask().execute(), 500L);
    }
}
