/*
 * Dispatches a click by action: 0 sends GridResultActivity back, 1 left-aligns the text in
 * Square2Activity, and any other value slides the filter intensity panel of SquareActivity down.
 * Each branch casts target to its activity, so a listener built with a mismatched action and
 * screen throws ClassCastException.
 */
package app.editor

import android.text.Layout
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import base.ScreenTrackingActivity
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.GridResultActivity
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.activity.SquareActivity
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker
import ui.effects.HideAnimationListener

class ToolbarClickListener(
    val target: ScreenTrackingActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // GridResultActivity - go back
            0 -> {
                (target as GridResultActivity).onBackPressed()
            }
            // Square2Activity - align text left
            1 -> {
                (target as Square2Activity).run {

                    // Only the left icon gets the theme tint; the centre and right icons get a
                    // transparent tint.
                    findViewById<ImageView>(R.id.ivTxtLeft).setColorFilter(resources.getColor(R.color.theme_1))

                    findViewById<ImageView>(R.id.ivTxtCenter).setColorFilter(0)
                    findViewById<ImageView>(R.id.ivTxtRight).setColorFilter(0)

                    // ALIGN_NORMAL follows the text direction, so it places left-to-right text on
                    // the left and right-to-left text on the right.
                    addTextProperties!!.alignment = Layout.Alignment.ALIGN_NORMAL

                    if (findViewById<StickerView>(R.id.stickerView).currentSticker is TextSticker) {
                        val txtstc = findViewById<StickerView>(R.id.stickerView).currentSticker as TextSticker
                        txtstc.applyProperties(addTextProperties)
                    }
                }
            }
            // SquareActivity - hide the filter intensity panel
            else -> {
                (target as SquareActivity).run {
                    val context = activity
                    val cbb = findViewById<ConstraintLayout>(R.id.layoutFilterIntensity)
                    // The slide-down runs only while the panel is visible, so a panel already
                    // hidden is not animated again; HideAnimationListener is given the panel and
                    // receives the animation's callbacks.
                    if (cbb.visibility == View.VISIBLE) {
                        val bottomDown = AnimationUtils.loadAnimation(context, R.anim.slide_down)
                        bottomDown.setAnimationListener(HideAnimationListener(cbb, null))
                        cbb.startAnimation(bottomDown)

                    }
                }
            }
        }

    }


}
