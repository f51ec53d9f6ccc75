/*
 * Dispatches a click by action: 0 saves the grid result images once and reports later taps as
 * already saved, and any other value centres the text in Square2Activity. Each branch casts target
 * to its activity, so the action must match the screen that built the listener.
 */
package app.editor

import android.text.Layout
import android.widget.ImageView
import app.ads.model.ShareAppHelper
import base.ScreenTrackingActivity
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.GridResultActivity
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker
import android.view.View

class SaveAlignClickListener(
    val target: ScreenTrackingActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // GridResult - Save Image
            0 -> {
                (target as GridResultActivity).run {
                    // saveDone gates the save so a repeated tap shows a message instead of
                    // starting another SaveBitmapsTask; it is only read here, never set.
                    if (!saveDone) {
                        SaveBitmapsTask().execute()
                    } else {
                        ShareAppHelper.showMessage(activity, getString(R.string.already_saved))
                    }
                }
            }
            // Square2Activity - Align text center
            else -> {
                (target as Square2Activity).run {

                    // The three alignment icons act as one group: the chosen one gets the theme
                    // tint and the other two get a transparent tint.
                    findViewById<ImageView>(R.id.ivTxtCenter).setColorFilter(resources.getColor(R.color.theme_1))

                    findViewById<ImageView>(R.id.ivTxtLeft).setColorFilter(0)
                    findViewById<ImageView>(R.id.ivTxtRight).setColorFilter(0)

                    addTextProperties!!.alignment = Layout.Alignment.ALIGN_CENTER


                    if (findViewById<StickerView>(R.id.stickerView).currentSticker is TextSticker) {
                        val txtstc = findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker
                        txtstc.applyProperties(addTextProperties)
                    }
                }
            }
        }

    }

}
