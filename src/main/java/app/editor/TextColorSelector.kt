/*
 * Listener for the text background colour list that writes the choice into the shared text
 * properties and pushes them to the selected text sticker. Index 0 turns the background off. Any
 * other index turns it on and stores colorList[index - 1] together with its list position.
 */
package app.editor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.colorpicker.ColorListAdapter
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker

class TextColorSelector(private val activity: Square2Activity) : ColorListAdapter.OnColorSelectedListener {
    override fun onColorSelected(index: Int) {
        if (index == 0) {
            activity.addTextProperties!!.hasBackground = false
            if (activity.findViewById<StickerView>(R.id.stickerView).currentSticker is TextSticker) {
                (activity.findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker).applyProperties(activity.addTextProperties)
            }
        } else {
            activity.addTextProperties!!.hasBackground = true
            // Offset by one because list position 0 is the no-background entry, e.g. index 3 reads
            // colorList[2].
            val intColor = Color.parseColor(activity.colorList[index - 1])
            val r = Color.red(intColor)
            // green channel
            val g = Color.green(intColor)
            val b = Color.blue(intColor)
            val bgDrawable = GradientDrawable()
            bgDrawable.setColor(Color.argb(activity.addTextProperties!!.bgAlpha * 255 / 100, r, g, b))
            bgDrawable.cornerRadius = activity.addTextProperties!!.bgRadius
            activity.addTextProperties!!.backgroundColor = intColor
            // bgColorIndex keeps the list position, not the colorList index, so it is one above
            // it.
            activity.addTextProperties!!.bgColorIndex = index
            if (activity.findViewById<StickerView>(R.id.stickerView).currentSticker is TextSticker) {
                (activity.findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker).applyProperties(activity.addTextProperties)
            }
        }
    }
}
