/*
 * Applies one seek bar position to the editor according to its current mode, then shows a derived
 * number in the tvMaxValue label. Adjust and filter intensity modes scale the position to a 0 to 1
 * intensity on the image view, text opacity mode sets the selected sticker's alpha, and any other
 * mode returns early without touching the label.
 */
package app.editor

import android.widget.TextView
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker
import org.wysaid.view.ImageGLSurfaceView

class SeekBarProgressRunnable(val activity: Square2Activity, val progress: Int) : Runnable {

    override fun run() {
        val value = activity.run {
            when (currentMode) {
                // adjust mode
                8 -> {
                    adjustConfig?.run {
                        // Intensity is position over the bar's maximum: 30 with a maximum of 100
                        // gives 0.3.
                        val newValue = 1f * progress / findViewById<RangeSeekBarView>(R.id.seekbarControl).maxValue
                        setIntensity(findViewById<ImageGLSurfaceView>(R.id.ivFront), newValue, true)
                    }

                    // every adjustment except the fourth is shown centred on zero
                    when (adjustConfig) {
                        adjustConfigs[3] ->  progress
                        else -> progress - 50
                    }
                }
                // filter intensity mode
                12 -> {
                    adjustConfig?.run {
                        val newValue = 1f * progress / findViewById<RangeSeekBarView>(R.id.seekbarControl).maxValue
                        setIntensity(findViewById<ImageGLSurfaceView>(R.id.ivFront), newValue, true)
                    }
                    progress
                }

                // text opacity mode
                11 -> {
                    if (findViewById<StickerView>(R.id.stickerView).currentSticker != null && findViewById<StickerView>(R.id.stickerView).currentSticker is TextSticker) {
                        val txtstc: TextSticker = findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker
                        // Integer arithmetic maps 0 to 100 onto 0 to 255, truncating: 50 gives
                        // 127.
                        txtstc.paint.alpha = ((progress * 255) / (100))
                        findViewById<StickerView>(R.id.stickerView).invalidate()
                    }
                    progress
                }
                else -> return
            }
        }
        activity.findViewById<TextView>(R.id.tvMaxValue).text = value.toString()
    }

}
