/*
 * Runs a horizontal text-spacing update: pos becomes the sticker settings' letter spacing, the
 * label shows pos, and a selected text sticker is restyled.
 */
package app.editor

import android.widget.TextView
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker

class TextSpaceHorizontalTask(val activity: Square2Activity, val pos: Int) : Runnable {

    override fun run() {
        activity.let {
            val progress = pos
            val stickerConfig = it.stickerConfig!!
            // Letter spacing is pos divided by 200, and the float divisor keeps the fraction, so a
            // position of 40 gives 0.2.
            stickerConfig.letterSpacing = progress / 200.0f
            (it.findCachedViewById(R.id.tvTextSpaceH) as TextView).text = progress.toString()

            val stickerView = it.findCachedViewById(R.id.stickerView) as StickerView
            if (stickerView.currentSticker is TextSticker) {
                val textSticker = stickerView.currentSticker as TextSticker
                textSticker.applyProperties(it.stickerConfig)
            }
        }
    }

}
