/*
 * Click listener whose integer action picks one of two behaviours on the host activity. Action 0
 * casts the host to MainActivity, sets crop type 3 and opens the image picker, or asks for
 * permissions first. Any other action casts the host to Square2Activity and marks the first-letter
 * capitalisation button as active. It then rewrites the shared text in that case and pushes the
 * properties to the selected text sticker.
 */
package app.editor

import android.os.Build
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import base.ScreenTrackingActivity
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.MainActivity
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker
import java.util.Locale

class ClickActionHandler(private val host: ScreenTrackingActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Each branch casts the host with `as`, so a host of the other activity type throws
        // ClassCastException.
        when (action) {
            0 -> {
                // open the picker once permissions are granted, otherwise ask for them
                val act = host as MainActivity
                act.selectedCropType = 3
                if (act.managePermissions.hasPermissions()) {
                    act.openImagePicker(act.selectedCropType)
                } else if (Build.VERSION.SDK_INT >= 23) {
                    act.managePermissions.requestPermissions()
                }
            }
            else -> {
                val act = host as Square2Activity
                // The other three case buttons get colour 0 as their filter and only the
                // first-upper button is tinted with theme_1, so exactly one case mode shows as
                // active.
                act.findViewById<AppCompatImageView>(R.id.ivTxtCapNone).setColorFilter(0)
                act.findViewById<AppCompatImageView>(R.id.ivTxtUppercase).setColorFilter(0)
                act.findViewById<AppCompatImageView>(R.id.ivTxtFirstUpper).setColorFilter(act.resources.getColor(R.color.theme_1))
                act.findViewById<AppCompatImageView>(R.id.ivTxtLowercase).setColorFilter(0)
                val cfg = act.addTextProperties!!
                cfg.capsMode = 2
                // Capitalises the first letter and lowercases the rest, e.g. "hELLO wORLD" →
                // "Hello world". Empty text stays empty.
                cfg.text = act.addTextProperties!!.text.take(1).uppercase(Locale.getDefault()) +
                        act.addTextProperties!!.text.drop(1).lowercase(Locale.getDefault())
                if (act.findViewById<StickerView>(R.id.stickerView).currentSticker is TextSticker) {
                    (act.findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker).applyProperties(act.addTextProperties)
                }
            }
        }
    }
}
