/*
 * Handles clicks on editor controls, with its behaviour chosen by the actionId fixed at
 * construction. Action 0 right-aligns text: it updates the alignment icons, writes the alignment
 * into the shared sticker settings and pushes those settings to the selected text sticker. Every
 * other action works on the square editor. It slides away an open background color picker, or else
 * hides the control panel, clears the option adapters' selections and redraws the background views
 * from the activity's committed state.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.text.Layout
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import base.ScreenTrackingActivity
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.activity.SquareActivity
import com.jalnero.squareplus.widget.sticker.StickerView
import imaging.DrawableUtils
import com.jalnero.squareplus.widget.sticker.TextSticker
import ui.effects.BitmapUtils
import ui.effects.HideAnimationListener
import java.io.File
import java.io.FileInputStream
import org.wysaid.view.ImageGLSurfaceView

/**
 * The host must be a Square2Activity for action 0 and a SquareActivity otherwise, because the
 * casts below throw ClassCastException for any other host.
 */
class ImageActionClickListener(val host: ScreenTrackingActivity, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // Only the right-alignment icon gets the theme tint; a color filter of 0 is
                // transparent, which leaves the other two untinted.
                val callback = host as Square2Activity
                (callback.findCachedViewById(R.id.ivTxtRight) as ImageView).setColorFilter(callback.resources.getColor(R.color.theme_1))
                (callback.findCachedViewById(R.id.ivTxtLeft) as ImageView).setColorFilter(0)
                (callback.findCachedViewById(R.id.ivTxtCenter) as ImageView).setColorFilter(0)
                val stickerConfig = callback.stickerConfig!!
                // ALIGN_OPPOSITE places text against the end edge, which is the right side for
                // left-to-right text.
                stickerConfig.alignment = Layout.Alignment.ALIGN_OPPOSITE

                val stickerView = callback.findCachedViewById(R.id.stickerView) as StickerView
                // The setting is kept even when no text sticker is selected, and only a selected
                // TextSticker is restyled now.
                if (stickerView.currentSticker is TextSticker) {
                    val textSticker = stickerView.currentSticker
                            as TextSticker
                    textSticker.applyProperties(callback.stickerConfig)
                }
            }

            else -> {
                val baseMode = host as SquareActivity
                // An open color picker is closed first; otherwise the controls are hidden and the background redrawn
                if ((baseMode.findCachedViewById(R.id.layoutBGColorPicker) as ConstraintLayout).visibility == View.VISIBLE) {
                    AnimationUtils.loadAnimation(baseMode.activity, R.anim.slide_down).apply {
                        setAnimationListener(HideAnimationListener(baseMode.findCachedViewById(R.id.layoutBGColorPicker) as ConstraintLayout, null))
                        (baseMode.findCachedViewById(R.id.layoutBGColorPicker) as ConstraintLayout).startAnimation(this)
                    }
                } else {
                    val layoutControlViews = baseMode.findCachedViewById(R.id.layoutControlViews) as ConstraintLayout
                    val selectedLayout = baseMode.selectedChildLayout
                    // The panel is animated away only when it is showing, but the selection reset
                    // and the background redraw below run either way.
                    if (layoutControlViews.visibility == View.VISIBLE) {
                        AnimationUtils.loadAnimation(baseMode.activity, R.anim.slide_down).apply {
                            setAnimationListener(HideAnimationListener(layoutControlViews, selectedLayout))
                            layoutControlViews.startAnimation(this)
                        }
                    }
                    // Both option adapters are handed -1, which matches no list position.
                    baseMode.bgOptAdapter.selectItem(-1)
                    baseMode.imgOptAdapter.clearSelection(-1)
                    baseMode.let {
                        // The committed background (selectedImgOption) decides how ivBG is
                        // redrawn: 1 blurs the source bitmap, 2 fills a solid color, 3 rotates the
                        // background drawable, and 4 loads the image file.
                        if (it.selectedImgOption == 1) {
                            val ivBG = it.findCachedViewById(R.id.ivBG) as ImageGLSurfaceView;
                            // The blur radius is a quarter of the seekbar progress, so a progress
                            // of 40 blurs by 10. The blurred bitmap is rotated before display.
                            val bitmap = BitmapUtils.helper.blur(it.activity, it.sourceBitmap!!, it.seekbarProgress / 4)!!;
                            ivBG.setImageBitmap(BitmapUtils.helper.rotate(bitmap));
                        } else if (((it.selectedImgOption == 2) && ((it.lastFilterName.length > 0) || (it.bgColorAdapter.selectedPosition != -1))))
                        {
                            val ivBG = it.findCachedViewById(R.id.ivBG) as ImageGLSurfaceView;
                            // defaultIntensity serves here as the fill color, painted over a
                            // bitmap sized to the view.
                            val solidColor = DrawableUtils.drawableToBitmap(ColorDrawable(it.defaultIntensity), ivBG.width, ivBG.height, Bitmap.Config.ARGB_8888);
                            ivBG.setImageBitmap(solidColor)
                        } else if ((it.selectedImgOption == 3) && (it.backgroundDrawable != null)) {
                            val ivBG = it.findCachedViewById(R.id.ivBG) as ImageGLSurfaceView;
                            val bitmap = it.backgroundDrawable?.let { it1 ->
                                DrawableUtils.drawableToBitmap(it1, ivBG.width, ivBG.height, Bitmap.Config.ARGB_8888);
                            }

                            // Here the same defaultIntensity field is read as a rotation angle in
                            // degrees; for 90, createBitmap returns a bitmap with its width and
                            // height swapped.
                            var degrees = it.defaultIntensity;
                            val matrix = Matrix();
                            matrix.postRotate(degrees.toFloat());
                            val bMapRotate  = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true);
                            ivBG.setImageBitmap(bMapRotate);
                        } else if (it.selectedImgOption == 4) {
                            val ivBG = it.findCachedViewById(R.id.ivBG) as ImageGLSurfaceView;
                            val str = it.imagePath!!
                            var bitmap: Bitmap? = null;
                            try {
                                // The use block closes the stream. If the file cannot be opened or
                                // decoded, bitmap stays null and setImageBitmap receives null.
                                bitmap = FileInputStream(File(str)).use { input -> BitmapFactory.decodeStream(input, null, BitmapFactory.Options().apply {
                                    inPreferredConfig = Bitmap.Config.ARGB_8888;
                                }) };
                            } catch (e:  Exception) {
                                e.printStackTrace();
                            }
                            ivBG.setImageBitmap(bitmap);
                        }

                        // This check runs separately from the chain above. Selection 6 changes
                        // only ivFront's spacing, to the committed spacing.
                        if (it.defaultSelection == 6) {
                            val ivFront = it.findCachedViewById(R.id.ivFront) as ImageGLSurfaceView;
                            ivFront.setSpacing(it.spacing.toFloat())
                        }
                        // Resetting defaultSelection means the spacing step above runs again only
                        // after defaultSelection is set to 6 once more.
                        it.defaultSelection = 0;
                    }
                }
            }
        }
    }
}
