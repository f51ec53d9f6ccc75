/*
 * Dispatches a click by action: 0 sets crop type 2 on MainActivity and opens the image picker if
 * permissions are held, 1 upper-cases the text being edited in Square2Activity, and any other
 * value sends SquareSavedActivity back. Each branch casts target to its activity, so the listener
 * must be built with the matching action and screen or the cast throws.
 */
package app.editor

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import base.ScreenTrackingActivity
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.MainActivity
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.activity.SquareSavedActivity
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker
import java.util.Locale

class CaseClickListener(
    val target: ScreenTrackingActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // MainActivity - pick an image for type 2
            0 -> {
                (target as MainActivity).run {
                    selectedCropType = 2
                    if (managePermissions.hasPermissions()) {
                        openImagePicker(selectedCropType)
                    } else {
                        // Below API 23 no runtime request is made, so without permissions the
                        // click does nothing more.
                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            managePermissions.requestPermissions()
                        }
                    }
                }
            }
            // Square2Activity - upper-case the text
            1 -> {
                (target as Square2Activity).run {
                    findViewById<AppCompatImageView>(R.id.ivTxtCapNone).setColorFilter(0)

                    findViewById<AppCompatImageView>(R.id.ivTxtUppercase).setColorFilter(resources.getColor(R.color.theme_1))
                    findViewById<AppCompatImageView>(R.id.ivTxtFirstUpper).setColorFilter(0)
                    findViewById<AppCompatImageView>(R.id.ivTxtLowercase).setColorFilter(0)

                    addTextProperties!!.capsMode = 1
                    // This upper-cases the current text, not originalText, and uses the device
                    // locale, so results vary by language: in a Turkish locale "i" becomes "İ".
                    // The no-caps listener restores originalText.
                    addTextProperties!!.text = addTextProperties!!.text.uppercase(Locale.getDefault())

                    // The properties change even with no sticker selected; they reach the canvas
                    // only through applyProperties on a current TextSticker.
                    if (findViewById<StickerView>(R.id.stickerView).currentSticker is TextSticker) {
                        val txtstc = findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker
                        txtstc.applyProperties(addTextProperties)
                    }

                }
            }
            // SquareSavedActivity - Go Back
            else -> {
                (target as SquareSavedActivity).onBackPressed()
            }
        }

    }

}
