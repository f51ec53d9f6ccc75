/*
 * Applies a solid color from the text color list: it clears the gradient selection and shader,
 * stores the color and its index in the shared text properties and pushes them to the selected
 * text sticker.
 */
package app.editor

import android.graphics.Color
import app.colorpicker.TextColorAdapter
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker

class TextColorListener(val activity: Square2Activity) : TextColorAdapter.TextColorListener {

    override fun onItemSelected(position: Int) {
        activity.gradientAdapter.selectPosition(-1)
        // The gradient listener does the reverse, clearing textColorIndex, so each choice undoes
        // the other's selection.
        activity.addTextProperties!!.shader = null
        activity.addTextProperties!!.gradientIndex = -1
        activity.addTextProperties!!.textColor = Color.parseColor(activity.colorList[position])
        activity.addTextProperties!!.textColorIndex = position

        if (activity.findViewById<StickerView>(R.id.stickerView).currentSticker is TextSticker) {
            val txtstc = activity.findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker
            txtstc.applyProperties(activity.addTextProperties)
        }

    }

}
