/*
 * Groups Bitmap helpers behind one shared BitmapHelper instance: a transformed copy, a
 * RenderScript blur, and a snapshot of a view. The methods share no state. Only captureView reads
 * AppState.baseWidth, which sets the snapshot's size.
 */
package ui.effects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public final class BitmapUtils {

    public static final BitmapHelper helper = new BitmapHelper();

    public final static class BitmapHelper {

        public final Bitmap rotate(Bitmap bitmap) {
            Matrix matrix = new Matrix();
            float degrees = 0.0f;
            // The angle is zero, so the returned bitmap has the same size and content as the
            // input.
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        @SuppressLint({"NewApi"})
        public final Bitmap blur(Context context, Bitmap bitmap, int radius) {
            try {
                // The input is shrunk to a fifth of each side before blurring, so a 1000x500
                // bitmap becomes 200x100, and the result stays at that reduced size.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * 0.2f), Math.round(bitmap.getHeight() * 0.2f), false);
                Bitmap outBitmap = Bitmap.createBitmap(scaledBitmap);
                RenderScript renderScript = RenderScript.create(context);
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                Allocation input = Allocation.createFromBitmap(renderScript, scaledBitmap);
                Allocation output = Allocation.createFromBitmap(renderScript, outBitmap);
                // Radii below 4 are replaced by 1.0, so 3 gives a radius of 1 while 4 is used as
                // is.
                if (radius < 4) {
                    blurScript.setRadius(1.0f);
                } else {
                    blurScript.setRadius(radius);
                }
                // The script reads the scaled copy and writes into outBitmap's allocation; copyTo
                // then moves the pixels back into the Java bitmap.
                blurScript.setInput(input);
                blurScript.forEach(output);
                output.copyTo(outBitmap);
                // Frees the context with the script and allocations made in it.
                renderScript.destroy();
                return outBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public final Bitmap captureView(View view) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
            // Re-measures at the current measured size with EXACTLY specs and lays the view out in
            // place, so drawing uses up-to-date bounds.
            view.measure(widthSpec, heightSpec);
            view.layout(view.getLeft(), view.getTop(), view.getLeft() + view.getMeasuredWidth(), view.getTop() + view.getMeasuredHeight());
            // Ratio of the view's width to the base width; the bitmap is sized back by it
            float scale = ((float) view.getWidth()) / AppState.baseWidth;
            int bitmapWidth;
            int bitmapHeight;
            // Dividing by the scale makes the bitmap width about baseWidth. For a view 1080x608
            // with baseWidth 1920, the scale is 0.5625 and the bitmap is 1920 wide. Its height is
            // 608/0.5625 = 1080.9, truncated to 1080 here or rounded to 1081 in the other branch.
            if (AppState.baseWidth == 1920) {
                double divisor = scale;
                bitmapWidth = (int) (view.getWidth() / divisor);
                bitmapHeight = (int) (view.getHeight() / divisor);
            } else {
                double divisor = scale;
                bitmapWidth = (int) Math.round(view.getWidth() / divisor);
                bitmapHeight = (int) Math.round(view.getHeight() / divisor);
            }
            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(0.0f, 0.0f);
            // Clears the new bitmap to fully transparent pixels.
            canvas.drawColor(-1, PorterDuff.Mode.CLEAR);
            float scaleX = ((float) bitmapWidth) / view.getWidth();
            float scaleY = ((float) bitmapHeight) / view.getHeight();
            // Scaling by bitmap size over view size makes the view fill the whole bitmap, which is
            // 1/0.5625 times larger in the example above.
            canvas.scale(scaleX, scaleY);
            view.draw(canvas);
            return bitmap;
        }
    }
}
