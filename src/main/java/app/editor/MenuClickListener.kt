/*
 * Handles clicks whose behaviour depends on the actionId given at construction, casting the host
 * to the activity each case needs. Action 0 builds a plain-text send intent. It carries the user's
 * feedback followed by a device report of build fields, total memory from /proc/meminfo and screen
 * size, and it is pointed at a Gmail activity when one matches. Action 1 switches the shared
 * sticker text to lowercase, marks the lowercase icon and restyles the selected text sticker.
 * Every other action slides the filter intensity panel away if it is showing.
 */
package app.editor

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import base.ScreenTrackingActivity
import com.jalnero.squareplus.R
import com.jalnero.squareplus.activity.FeedbackActivity
import com.jalnero.squareplus.activity.Square2Activity
import com.jalnero.squareplus.activity.SquareActivity
import com.jalnero.squareplus.widget.sticker.StickerView
import com.jalnero.squareplus.widget.sticker.TextSticker
import ui.effects.HideAnimationListener
import java.io.IOException
import java.io.RandomAccessFile
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

class MenuClickListener(val host: ScreenTrackingActivity, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val callback = host as FeedbackActivity
                callback.run {
                    // Screen size is read from the default display's metrics and reported as
                    // width*height.
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                    val heightPixels = metrics.heightPixels
                    val widthPixels = metrics.widthPixels
                    // The subject carries the app name and a fixed version suffix.
                    val subject = resources.getString(R.string.app_name) + " V1.0.8"
                    val intent = Intent("android.intent.action.SEND")
                    intent.putExtra("android.intent.extra.SUBJECT", subject)
                    var brand: String = Build.BRAND
                    val manufacturer: String = Build.MANUFACTURER
                    val model: String = Build.MODEL
                    var memory = ""
                    // #.## keeps at most two decimals and drops trailing zeros, so 3.70 prints as
                    // 3.7.
                    val decimalFormat: NumberFormat = DecimalFormat("#.##")
                    try {
                        // Only the first line, which is MemTotal on Linux, is read, and the loop
                        // keeps its last run of digits.
                        RandomAccessFile("/proc/meminfo", "r").run {
                            val readLine = readLine()
                            val matcher = Pattern.compile("(\\d+)").matcher(readLine)
                            var value = ""
                            while (matcher.find()) {
                                value = matcher.group(1)
                            }
                            close()
                            // /proc/meminfo reports sizes in kB
                            val kiloBytes = value.toDouble()
                            // The units step by 1024. For 3891204 kB this gives about 3800 MB and
                            // 3.71 GB, and since the largest unit above 1 wins, memory becomes
                            // "3.71 GB".
                            val megaBytes = kiloBytes / 1024.0
                            val gigaBytes = kiloBytes / 1048576.0
                            val teraBytes = kiloBytes / 1073741824.0
                            memory = when {
                                teraBytes > 1.0 -> decimalFormat.format(teraBytes) + " TB"
                                gigaBytes > 1.0 -> decimalFormat.format(gigaBytes) + " GB"
                                megaBytes > 1.0 -> decimalFormat.format(megaBytes) + " MB"
                                else -> decimalFormat.format(kiloBytes) + " KB"
                            }
                        }
                    } catch (e: IOException) {
                        // On an I/O failure memory stays empty, and the report shows a blank RAM
                        // value.
                        e.printStackTrace()
                    }
                    val androidOSVersion: String = Build.VERSION.RELEASE
                    val androidOSAPI: Int = Build.VERSION.SDK_INT
                    val deviceInfo = "Device Info: \n\nBrand: $brand\nManufacturer: $manufacturer\nModel: $model\nRAM: $memory\nAndroid Version: $androidOSVersion\nAPI: $androidOSAPI\nScreen Resolution: $widthPixels*$heightPixels\n"
                    // The typed feedback comes first, followed by a blank line and the device
                    // report.
                    intent.putExtra("android.intent.extra.TEXT", "${(findCachedView(R.id.etFeedback) as EditText).text}\n\n$deviceInfo")
                    intent.putExtra("android.intent.extra.EMAIL", arrayOf(resources.getString(R.string.feedback_mail)))
                    intent.type = "text/plain"
                    val queryIntentActivities = packageManager.queryIntentActivities(intent, 0)
                    // Prefer a Gmail activity when one is installed
                    var info: ResolveInfo? = null
                    for (next in queryIntentActivities) {
                        // The package check is case-sensitive, while the name check lowercases
                        // first. The loop does not stop early, so the last match is the one used.
                        if (next.activityInfo.packageName.endsWith(".gm") || next.activityInfo.name.lowercase(Locale.getDefault()).indexOf("gmail", ignoreCase = false) >= 0) {
                            info = next
                        }
                    }
                    // With no match the intent names no explicit class, and the system resolves it
                    // among all matching activities.
                    if (info != null) {
                        val activityInfo: ActivityInfo = info.activityInfo
                        intent.setClassName(activityInfo.packageName, activityInfo.name)
                    }
                    startActivity(intent)
                }
            }
            1 -> {
                // Action 1 applies lowercase: only the lowercase icon is tinted, and the text
                // sticker settings are changed in place.
                val callback = host as Square2Activity
                (callback.findCachedViewById(R.id.ivTxtCapNone) as AppCompatImageView).setColorFilter(0)
                (callback.findCachedViewById(R.id.ivTxtUppercase) as AppCompatImageView).setColorFilter(0)
                (callback.findCachedViewById(R.id.ivTxtFirstUpper) as AppCompatImageView).setColorFilter(0)
                (callback.findCachedViewById(R.id.ivTxtLowercase) as AppCompatImageView).setColorFilter(callback.resources.getColor(R.color.theme_1))
                val stickerConfig = callback.stickerConfig!!

                with(stickerConfig) {
                    // capsMode 3 goes with the lowercase icon highlighted above.
                    capsMode = 3
                    // The stored text itself is rewritten with the device locale's lowercase
                    // rules, so the earlier casing is not kept in the settings.
                    text = text.lowercase(Locale.getDefault())
                }

                val stickerView = callback.findCachedViewById(R.id.stickerView) as StickerView
                // The settings change even when no text sticker is selected; only a selected
                // TextSticker is restyled.
                if (stickerView.currentSticker is TextSticker) {
                    val currentSticker = stickerView.currentSticker
                    (currentSticker as TextSticker).applyProperties(callback.stickerConfig)
                }
            }
            else -> {
                val baseMode = host as SquareActivity
                baseMode.apply {
                    val layoutFilterIntensity = findCachedViewById(R.id.layoutFilterIntensity) as ConstraintLayout
                    // Nothing happens unless the intensity panel is showing, and the hide listener
                    // is given null in place of a second layout.
                    if (layoutFilterIntensity.visibility == View.VISIBLE) {
                        AnimationUtils.loadAnimation(activity, R.anim.slide_down).apply {
                            setAnimationListener(HideAnimationListener(layoutFilterIntensity, null))
                            layoutFilterIntensity.startAnimation(this)
                        }
                    }
                }
            }
        }
    }
}
