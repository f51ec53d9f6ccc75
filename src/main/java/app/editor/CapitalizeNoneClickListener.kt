/*
 * Handles one click for either the main screen or the text editor, chosen by action: 0 sets crop
 * type 1 on MainActivity and opens the image picker once permissions are held, and any other value
 * restores the selected text's original case in Square2Activity. Each branch casts target to its
 * activity, so a listener built with a mismatched action and screen throws ClassCastException.
 */
package app.editor

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import base.ScreenTrackingActivity
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.MainActivity
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker

class CapitalizeNoneClickListener(
    val target: ScreenTrackingActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // MainActivity - pick an image for type 1
            0 -> {
                (target as MainActivity).run {
                    selectedCropType = 1
                    if (managePermissions.hasPermissions()) {
                        openImagePicker(selectedCropType)
                    } else {
                        // Runtime permission requests exist only from API 23 on; below that
                        // nothing is requested and the click has no further effect.
                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            managePermissions.requestPermissions()
                        }
                    }
                }
            }
            // Square2Activity - keep the text's original case
            else -> {
                (target as Square2Activity).run {
                    findViewById<AppCompatImageView>(R.id.ivTxtCapNone).setColorFilter(resources.getColor(R.color.theme_1))

                    // A color filter of 0 is a fully transparent tint, so among the four case
                    // icons only the no-caps icon stays highlighted.
                    findViewById<AppCompatImageView>(R.id.ivTxtUppercase).setColorFilter(0)
                    findViewById<AppCompatImageView>(R.id.ivTxtFirstUpper).setColorFilter(0)
                    findViewById<AppCompatImageView>(R.id.ivTxtLowercase).setColorFilter(0)

                    addTextProperties!!.capsMode = 0
                    // The other case buttons rewrite text in place, so originalText is the only
                    // way back to the typed casing; the change reaches the canvas only when a
                    // TextSticker is selected.
                    addTextProperties!!.text = addTextProperties!!.originalText

                    if (findViewById<StickerView>(R.id.stickerView).currentSticker is TextSticker) {
                        val txtstc = findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker
                        txtstc.applyProperties(addTextProperties)
                    }
                }
            }
        }

    }

}
