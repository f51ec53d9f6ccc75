/*
 * Click listener that closes editor panels, choosing its behaviour from the integer action. Action
 * 0 slides the stickers panel of a Square2Activity down if it is visible. Any other action slides
 * the control panel of a SquareActivity down and clears both option adapters' selections. It then
 * commits the value of the tool named by defaultSelection into the activity's saved fields and
 * resets defaultSelection to 0.
 */
package app.editor

import android.graphics.Color
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.activity.SquareActivity
import com.jalnero.squareplus.widget.seekbar.RangeSeekBarView
import base.ScreenTrackingActivity
import org.wysaid.view.ImageGLSurfaceView
import ui.effects.HideAnimationListener

class PanelVisibilityClickHandler(private val host: ScreenTrackingActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val act = host as Square2Activity
                val ctx = act.getActivity()
                val panel = act.findViewById<ConstraintLayout>(R.id.layoutStickers)
                // The slide-down only starts for a panel that is showing.
                if (panel.visibility == View.VISIBLE) {
                    val slideDown = AnimationUtils.loadAnimation(ctx, R.anim.slide_down)
                    slideDown.setAnimationListener(HideAnimationListener(panel, null))
                    panel.startAnimation(slideDown)
                }
            }
            else -> {
                val act = host as SquareActivity
                val ctx = act.getActivity()
                val prevBottom = act.findViewById<ConstraintLayout>(R.id.layoutControlViews)
                val prevTop = act.selectedChildLayout
                // Unlike action 0, the rest of this branch runs whether or not the panel was
                // visible.
                if (prevBottom.visibility == View.VISIBLE) {
                    val slideDown = AnimationUtils.loadAnimation(ctx, R.anim.slide_down)
                    slideDown.setAnimationListener(HideAnimationListener(prevBottom, prevTop))
                    prevBottom.startAnimation(slideDown)
                }
                act.bgOptAdapter.selectItem(-1)
                act.imgOptAdapter.clearSelection(-1)
                // Tool 1 saves the seekbar value as both progress and default intensity, and tools
                // 2 and 3 save a colour or a gradient. Tools 5 to 8 are handled after this switch;
                // any other value only resets.
                when (act.defaultSelection) {
                    1 -> {
                        act.seekbarProgress = act.findViewById<RangeSeekBarView>(R.id.seekbarControl).currentValue
                        act.defaultIntensity = act.seekbarProgress
                        act.selectedImgOption = act.defaultSelection
                    }
                    2 -> {
                        // Colour adapter positions: 0 selects image option 1. Above 1 maps to
                        // baseColors[position - 2]. Position 1 reuses lastFilterName.
                        if (act.bgColorAdapter.selectedPosition == 0) {
                            act.selectedImgOption = 1
                        } else if (act.bgColorAdapter.selectedPosition > 1) {
                            // Example: selectedPosition 4 reads baseColors[2], stores that string
                            // as lastFilterName and stores its parsed ARGB int as
                            // defaultIntensity. parseColor throws IllegalArgumentException on a
                            // string it cannot parse.
                            act.lastFilterName = act.baseColors.get(act.bgColorAdapter.selectedPosition - 2)
                            act.defaultIntensity = Color.parseColor(
                                act.baseColors.get(act.bgColorAdapter.selectedPosition - 2)
                            )
                            act.selectedImgOption = act.defaultSelection
                            // A plain colour clears the gradient choice, and branch 3 likewise
                            // clears bgColorSelection.
                            act.bgGradientSelection = 0
                        } else {
                            // Position 1 changes nothing unless a previous colour name is stored.
                            val hasLast = if (act.lastFilterName.length > 0) 1 else 0
                            if (hasLast != 0) {
                                act.defaultIntensity = Color.parseColor(act.lastFilterName)
                                act.selectedImgOption = act.defaultSelection
                                act.bgGradientSelection = 0
                            }
                        }
                        // Saved for every position, including 0 and 1.
                        act.bgColorSelection = act.bgColorAdapter.selectedPosition
                        // INVISIBLE, not GONE, so the picker keeps its layout space.
                        act.findViewById<ConstraintLayout>(R.id.layoutBGColorPicker).visibility = View.INVISIBLE
                    }
                    3 -> {
                        // Position 0 maps to image option 1, as colour position 0 does.
                        if (act.bgGradientAdapter.selectedPosition == 0) {
                            act.selectedImgOption = 1
                        } else {
                            // The gradient's accumulated rotation from ivBG's tag, e.g. 270.0f, is
                            // kept as the Int 270 in defaultIntensity. The cast throws if the tag
                            // is not a Float.
                            act.defaultIntensity = (act.findViewById<ImageGLSurfaceView>(R.id.ivBG).tag as Float).toInt()
                            act.backgroundDrawable = act.gradientDrawables.get(act.bgGradientAdapter.selectedPosition)
                            act.findViewById<ConstraintLayout>(R.id.layoutBGColorPicker).visibility = View.INVISIBLE
                            act.selectedImgOption = act.defaultSelection
                            act.bgColorSelection = 0
                        }
                        act.bgGradientSelection = act.bgGradientAdapter.selectedPosition
                    }
                }
                // These checks run after the switch, so they also see tool values outside 1 to 3.
                // Tool 5 saves the colour adapter's position as the ratio index.
                if (act.defaultSelection == 5) {
                    act.findViewById<ConstraintLayout>(R.id.layoutBGColorPicker).visibility = View.INVISIBLE
                    act.selectedRatioIndex = act.bgColorAdapter.selectedPosition
                }
                if (act.defaultSelection == 6) {
                    // Tool 6 keeps the seekbar value as spacing.
                    act.spacing = act.findViewById<RangeSeekBarView>(R.id.seekbarControl).currentValue
                }
                if (act.defaultSelection == 7 || act.defaultSelection == 8) {
                    act.findViewById<ImageGLSurfaceView>(R.id.ivFront).b(FrontResultCallback(act))
                }
                // Reset last, after every check above has read the old value.
                act.defaultSelection = 0
            }
        }
    }
}
