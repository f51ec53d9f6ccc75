/*
 * Applies a font picked from the font list to the text sticker settings shared by the sticker
 * screen, then restyles the selected sticker if it is a text sticker.
 */
package app.editor

import app.colorpicker.FontAdapter
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.widget.sticker.StickerView
import font.FontListProvider
import com.jalnero.squareplus.widget.sticker.TextSticker

class FontSelectListener(val activity: Square2Activity) : FontAdapter.FontListener {

    override fun onItemSelected(position: Int) {
        activity.let {
            // position must lie within the list from FontListProvider.load, and its entry becomes
            // the font path.
            val fontName = (FontListProvider.load(it.activity) as ArrayList<*>)[position] as String

            val stickerConfig = it.stickerConfig!!
            stickerConfig.fontPath = fontName
            stickerConfig.fontIndex = position

            val stickerView = it.findCachedViewById(R.id.stickerView) as StickerView
            if (stickerView.currentSticker is TextSticker) {
                val textSticker = stickerView.currentSticker as TextSticker
                textSticker.applyProperties(it.stickerConfig)
            }
        }
    }

}
