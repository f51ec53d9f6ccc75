/*
 * Runnable that sets a background corner radius on the shared text properties and, when a
 * background is on and a text sticker is selected, on that sticker too, then shows the raw value
 * in a label.
 */
package app.editor

import android.widget.TextView
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker

class BgRadiusUpdater(private val activity: Square2Activity, private val radius: Int) : Runnable {
    override fun run() {
        // The properties keep a scaled-down value, e.g. 25 becomes 10.0f. The sticker's shape
        // below gets the unscaled 25, set after applyProperties.
        activity.addTextProperties!!.bgRadius = radius / 2.5f
        if (activity.addTextProperties!!.hasBackground && activity.findViewById<StickerView>(R.id.stickerView).currentSticker is TextSticker) {
            (activity.findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker).applyProperties(activity.addTextProperties)
            (activity.findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker).backgroundShape.cornerRadius = radius.toFloat()
        }
        activity.findViewById<TextView>(R.id.tvBGRadius).text = radius.toString()
    }
}
