/*
 * Follows the HSL seek bar: each change stores the picked color as a "#RRGGBB" string on the
 * activity and, in text color mode 9, repaints the selected text sticker with that string.
 */
package app.editor

import android.graphics.Color
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.widget.color.hsl.HSLColorPickerSeekBar
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker
import colormodel.ColorModel
import colormodel.ColorPickerState
import picker.ColorPickable

class HslColorChangeListener(val activity: Square2Activity) : HSLColorPickerSeekBar.ColorChangeListener() {

    override fun onColorChanged(picker: ColorPickable, color: ColorModel, value: Int) {
        val colorpickerState: ColorPickerState = color as ColorPickerState
        // Masking keeps the low 24 bits and drops alpha, so a value of 0xFF12AB34 becomes
        // "#12AB34"; %06X pads short values, giving "#0000FF" for pure blue.
        activity.currentText = String.format("#%06X", 0xFFFFFF and androidx.savedstate.a_2.a(colorpickerState))

        when (activity.currentMode) {
            // text color mode
            9 -> {

                if (activity.findViewById<StickerView>(R.id.stickerView).currentSticker is TextSticker) {
                    val txtstc = activity.findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker
                    // This sets the sticker's color directly and leaves addTextProperties
                    // unchanged, unlike the list listeners.
                    txtstc.textColor = Color.parseColor(activity.currentText)
                    txtstc.refreshPaint()
                    activity.findViewById<StickerView>(R.id.stickerView).invalidate()
                }
            }
        }

    }

}
