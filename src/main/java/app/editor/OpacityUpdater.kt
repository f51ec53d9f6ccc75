/*
 * Runnable that converts a percentage to a 0–255 text alpha on the shared text properties, shows
 * the percentage in a label and pushes the properties to the selected text sticker.
 */
package app.editor

import android.widget.TextView
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker

class OpacityUpdater(private val opacity: Int, private val activity: Square2Activity) : Runnable {
    override fun run() {
        // Integer math: 100 gives 255, and 1 gives 2.
        val alpha = opacity * 255 / 100
        activity.addTextProperties!!.textAlpha = alpha
        activity.findViewById<TextView>(R.id.tvTextOpacity).text = opacity.toString()
        if (activity.findViewById<StickerView>(R.id.stickerView).currentSticker is TextSticker) {
            (activity.findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker).applyProperties(activity.addTextProperties)
        }
    }
}
