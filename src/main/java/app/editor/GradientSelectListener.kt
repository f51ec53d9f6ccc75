/*
 * Applies a gradient from the gradient list as the text fill: it clears the solid-color selection,
 * turns the gradient drawable into a shader, stores shader and index in the shared text properties
 * and pushes them to the selected text sticker.
 */
package app.editor

import android.graphics.BitmapShader
import android.graphics.Shader
import app.colorpicker.GradientAdapter
import imaging.DrawableUtils
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker

class GradientSelectListener(val activity: Square2Activity) : GradientAdapter.GradientListener {

    override fun onItemSelected(position: Int) {
        activity.textColorListAdapter.selectPosition(-1)
        activity.addTextProperties!!.textColorIndex = -1

        var drawable = activity.gradientList[position]

        // The gradient is rendered at 100 by 100 pixels; MIRROR tiling reflects it beyond that
        // size, so larger text shows mirrored copies instead of a stretched or clamped edge.
        var bitmap = DrawableUtils.drawableToBitmap(drawable, 100, 100, null)
        var shader: BitmapShader = BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR)
        activity.addTextProperties!!.shader = shader
        activity.addTextProperties!!.gradientIndex = position

        if (activity.findViewById<StickerView>(R.id.stickerView).currentSticker is TextSticker) {
            val txtstc = activity.findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker
            txtstc.applyProperties(activity.addTextProperties)
        }

    }

}
