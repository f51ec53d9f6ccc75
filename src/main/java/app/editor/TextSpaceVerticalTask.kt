/*
 * Runs a vertical text-spacing update: pos is halved into the sticker settings' line spacing, the
 * label shows the raw pos, and a selected text sticker is restyled.
 */
package app.editor

import android.widget.TextView
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker

class TextSpaceVerticalTask(val activity: Square2Activity, val pos: Int) : Runnable {

    override fun run() {
        activity.let {
            val progress = pos
            val stickerConfig = it.stickerConfig!!
            // The float divisor keeps halves, so a position of 15 gives 7.5.
            stickerConfig.lineSpacing = progress / 2.0f
            (it.findCachedViewById(R.id.tvTextSpaceV) as TextView).text = progress.toString()

            val stickerView = it.findCachedViewById(R.id.stickerView) as StickerView
            if (stickerView.currentSticker is TextSticker) {
                val textSticker = stickerView.currentSticker as TextSticker
                textSticker.applyProperties(it.stickerConfig)
            }
        }
    }
}
