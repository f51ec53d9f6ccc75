/*
 * Listener for the background gradient list that redraws the ivBG surface and flags unsaved
 * changes. Index 0 shows a blurred copy of the source bitmap with the first filter config. Picking
 * the currently selected gradient again draws it rotated a further 90 degrees, and any other index
 * draws it unrotated. The view's tag holds the current rotation angle as a Float, and this
 * listener both reads and writes it.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.Matrix
import app.colorpicker.BackgroundGradientAdapter
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.SquareActivity
import org.wysaid.view.ImageGLSurfaceView
import ui.effects.AppState
import ui.effects.BitmapUtils
import imaging.DrawableUtils

class GradientBackgroundSelector(private val activity: SquareActivity) : BackgroundGradientAdapter.OnColorSelectedListener {
    override fun onColorSelected(index: Int) {
        val act = activity
        act.hasUnsavedChanges = true
        if (index == 0) {
            // Blur strength is a quarter of seekbarProgress by integer division, e.g. 40 gives 10.
            // The !! throws if blur returns null.
            val blurred = BitmapUtils.helper.blur(
                activity.getActivity(),
                activity.sourceBitmap!!,
                activity.seekbarProgress / 4
            )!!
            activity.findViewById<ImageGLSurfaceView>(R.id.ivBG).setImageBitmap(blurred)
            val cfg = AppState.filterConfigs[index]
            activity.findViewById<ImageGLSurfaceView>(R.id.ivBG).setFilterWithConfig(cfg)
        } else if (act.bgGradientAdapter.selectedPosition == index) {
            // same gradient picked again: rotate it by a further 90 degrees
            val bmp = DrawableUtils.drawableToBitmap(
                activity.gradientDrawables.get(index),
                activity.findViewById<ImageGLSurfaceView>(R.id.ivBG).width,
                activity.findViewById<ImageGLSurfaceView>(R.id.ivBG).height,
                Bitmap.Config.ARGB_8888
            )
            val matrix = Matrix()
            // The tag must already hold a Float here; the cast throws if it is null or of another
            // type. E.g. a tag of 90.0 draws the gradient at 180 degrees.
            matrix.postRotate((activity.findViewById<ImageGLSurfaceView>(R.id.ivBG).tag as Float) + 90.0f)
            val rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
            activity.findViewById<ImageGLSurfaceView>(R.id.ivBG).setImageBitmap(rotated)
            // The new total is stored so that the next repeat tap adds another 90; the angle keeps
            // growing past 360.
            activity.findViewById<ImageGLSurfaceView>(R.id.ivBG).tag = (activity.findViewById<ImageGLSurfaceView>(R.id.ivBG).tag as Float) + 90.0f
        } else {
            val bmp = DrawableUtils.drawableToBitmap(
                activity.gradientDrawables.get(index),
                activity.findViewById<ImageGLSurfaceView>(R.id.ivBG).width,
                activity.findViewById<ImageGLSurfaceView>(R.id.ivBG).height,
                Bitmap.Config.ARGB_8888
            )
            val matrix = Matrix()
            matrix.postRotate(0.0f)
            val rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
            activity.findViewById<ImageGLSurfaceView>(R.id.ivBG).setImageBitmap(rotated)
            activity.findViewById<ImageGLSurfaceView>(R.id.ivBG).tag = 0.0f
        }
    }
}
