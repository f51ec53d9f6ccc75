/*
 * Reacts to taps in the editor's color list: slot 0 slides up the background color picker, and
 * every other slot recolors the selected text sticker while the editor is in text color mode 9.
 * Any tap marks the editor as edited, even when the current mode ignores the choice.
 */
package app.editor

import android.graphics.Color
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import app.colorpicker.ColorAdapter
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker
import anim.ViewAnimationHelper

class ColorTabListener(val activity: Square2Activity) : ColorAdapter.Listener {
    override fun onItemClick(position: Int) {
        activity.run {
            edited = true
            when (position) {
                0 -> {
                    val context = activity
                    val layout = findViewById<ConstraintLayout>(R.id.layoutBGColorPicker)
                    // Showing only when hidden avoids replaying the slide-up on a panel already on
                    // screen.
                    if (layout.visibility != View.VISIBLE) {
                        val bottomUp = AnimationUtils.loadAnimation(context, R.anim.slide_up)
                        ViewAnimationHelper.showWithAnimation(layout, null, bottomUp, bottomUp)
                    }
                }
                else -> when (currentMode) {

                    // text color mode
                    9 -> when (findViewById<StickerView>(R.id.stickerView).currentSticker){
                        is TextSticker ->{
                            val txtstc: TextSticker = findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker
                            // Slot 0 is the picker, so list entries are shifted by one: position 3
                            // reads colorList[2]. Color.parseColor throws IllegalArgumentException
                            // on a malformed entry.
                            txtstc.textColor = Color.parseColor(colorList[position-1])
                            txtstc.refreshPaint()
                            findViewById<StickerView>(R.id.stickerView).invalidate()
                        }
                    }
                }
            }
        }
    }

}
