/*
 * Runnable that turns a percentage opacity into a 0–255 alpha and stores it as the text background
 * alpha on the activity's shared text properties. When a background is on, it pushes those
 * properties to the selected text sticker, then shows the percentage in a label.
 */
package app.editor

import android.widget.TextView
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker

class BgOpacityUpdater(private val opacity: Int, private val activity: Square2Activity) : Runnable {
    override fun run() {
        // Integer math, so 50 gives 50 * 255 / 100 = 127.
        val alpha = opacity * 255 / 100
        activity.addTextProperties!!.bgAlpha = alpha
        if (activity.addTextProperties!!.hasBackground && activity.findViewById<StickerView>(R.id.stickerView).currentSticker is TextSticker) {
            (activity.findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker).applyProperties(activity.addTextProperties)
        }
        activity.findViewById<TextView>(R.id.tvBGOpacity).text = opacity.toString()
    }
}
