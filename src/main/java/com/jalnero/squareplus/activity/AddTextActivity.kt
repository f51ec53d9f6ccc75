/*
 * Edits the text of a text sticker and returns it with its measured size to the screen that
 * started it. On create it builds or reuses a TextProperties style, seeds the edit field and
 * preview from the "sticker_txt" extra, and styles the preview from that style's background,
 * padding, shader, colour, size and font. A TextWatcher keeps the preview and the style's text in
 * step with each edit. The done button sends back the text and the preview's measured width and
 * height. The cancel button returns RESULT_CANCELED, and both buttons hide the keyboard and
 * finish.
 */
package com.jalnero.squareplus.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import base.ScreenTrackingActivity
import com.jalnero.squareplus.R
import font.FontListProvider
import textstyle.TextProperties

class AddTextActivity : ScreenTrackingActivity(), View.OnClickListener {
    /**
     * Null until onCreate creates it, so the !! reads in the watcher and in onClick depend on
     * onCreate having run first.
     */
    var stickerStyle: TextProperties? = null
    var inputMethodManager: InputMethodManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_text_sticker)
        if (stickerStyle == null) stickerStyle = TextProperties.create()
        if (intent != null && intent.hasExtra("sticker_txt")) {
            val textSticker = intent.getStringExtra("sticker_txt")
            intent.getIntExtra("requestCode", 0)
            findViewById<EditText>(R.id.etSticker).setText(textSticker)
            stickerStyle!!.text = textSticker
        }
        findViewById<AppCompatImageView>(R.id.ivDone).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.ivCancel).setOnClickListener(this)
        // Kept so onClick can hide the soft keyboard on every exit path.
        inputMethodManager = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        findViewById<EditText>(R.id.etSticker).requestFocus()
        findViewById<EditText>(R.id.etSticker).textSize = 20f
        findViewById<EditText>(R.id.etSticker).textAlignment = View.TEXT_ALIGNMENT_CENTER
        findViewById<EditText>(R.id.etSticker).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.previewText).setText(
                    s.toString(),
                    TextView.BufferType.EDITABLE
                )
                stickerStyle!!.text = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        val style = stickerStyle!!

        if (style.hasBackground) {
            if (style.backgroundColor != Color.TRANSPARENT) {
                findViewById<TextView>(R.id.previewText).setBackgroundColor(style.backgroundColor)
            }
            // Replaces the colour set just above with the same RGB at the style's alpha, for
            // example bgAlpha 128 on opaque red gives argb(128, 255, 0, 0).
            if (style.bgAlpha < 255) {
                findViewById<TextView>(R.id.previewText).setBackgroundColor(
                    Color.argb(
                        style.bgAlpha,
                        Color.red(style.backgroundColor),
                        Color.green(style.backgroundColor),
                        Color.blue(style.backgroundColor)
                    )
                )
            }
            // A positive radius replaces the flat colour with a rounded GradientDrawable that uses
            // the same alpha-adjusted colour.
            if (style.bgRadius > 0) {
                val gradientDrawable = GradientDrawable()
                gradientDrawable.cornerRadius = style.bgRadius
                val alpha = style.bgAlpha
                val r = Color.red(style.backgroundColor)
                val g = Color.green(style.backgroundColor)
                val b = Color.blue(style.backgroundColor)
                gradientDrawable.setColor(Color.argb(alpha, r, g, b))
                findViewById<TextView>(R.id.previewText).background = gradientDrawable
            }
        }

        if (style.padding > 0) {
            findViewById<TextView>(R.id.previewText).setPadding(
                style.padding,
                findViewById<TextView>(R.id.previewText).paddingTop,
                style.padding,
                findViewById<TextView>(R.id.previewText).paddingBottom
            )
        }

        if (style.text != null) {
            findViewById<TextView>(R.id.previewText).setText(
                style.text,
                TextView.BufferType.EDITABLE
            )
            findViewById<EditText>(R.id.etSticker).setText(style.text)
        }
        // The shader is set on the preview's text paint, so it colours the drawn glyphs and not
        // the background.
        if (style.shader != null) {
            findViewById<TextView>(R.id.previewText)
                .setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            findViewById<TextView>(R.id.previewText).getPaint()
                .setShader(
                    style.shader
                )
        }
        // Scales padding from dp to pixels and overrides the unscaled value set above, for example
        // padding 10 at density 2.0 gives 20 px left and right.
        findViewById<TextView>(R.id.previewText).setPadding(
            (style.padding * activity.resources.displayMetrics.density).toInt(),
            findViewById<TextView>(R.id.previewText).paddingTop, ((style.padding
                    * activity.resources.displayMetrics.density).toInt()),
            findViewById<TextView>(R.id.previewText).paddingBottom
        )
        findViewById<TextView>(R.id.previewText).setTextColor(style.textColor)
        findViewById<TextView>(R.id.previewText).textSize = style.textSize.toFloat()
        FontListProvider.applyFont(
            activity,
            findViewById(R.id.previewText),
            style.fontPath
        )
        findViewById<TextView>(R.id.previewText).invalidate()
        // Moves the cursor to the end of any seeded text.
        findViewById<EditText>(R.id.etSticker)
            .setSelection(findViewById<EditText>(R.id.etSticker).text.toString().length)
    }

    @SuppressLint("WrongConstant")
    override fun onClick(v: View) {
        when (v.id) {
            // Finish is reached on every branch, but only non-empty text sets RESULT_OK. Null or
            // empty text finishes without a result, so the caller gets the activity default of
            // RESULT_CANCELED.
            R.id.ivDone -> {
                val style = stickerStyle!!
                if (style.text != null) {
                    if (style.text!!.isNotEmpty()) {
                        // Reads the preview's size from its last layout pass, so the returned
                        // width and height match what the user last saw.
                        style.width = findViewById<TextView>(R.id.previewText).measuredWidth
                        style.height = findViewById<TextView>(R.id.previewText).measuredHeight

                        inputMethodManager!!.hideSoftInputFromWindow(v.windowToken, 0)

                        val intent = Intent()
                        intent.putExtra("sticker_txt", style.text)
                        intent.putExtra("sticker_width", style.width)
                        intent.putExtra("sticker_height", style.height)
                        setResult(RESULT_OK, intent)
                    } else {
                        inputMethodManager!!.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                } else {
                    inputMethodManager!!.hideSoftInputFromWindow(v.windowToken, 0)
                }
                finish()
            }

            R.id.ivCancel -> {
                inputMethodManager!!.hideSoftInputFromWindow(v.windowToken, 0)
                // The edit field is hidden and made unfocusable before finishing, so it cannot
                // take focus or reopen the keyboard while the activity closes.
                findViewById<EditText>(R.id.etSticker).visibility = View.GONE
                findViewById<EditText>(R.id.etSticker).isFocusable = false
                findViewById<EditText>(R.id.etSticker).isFocusableInTouchMode = false
                findViewById<EditText>(R.id.etSticker).isClickable = false
                setResult(RESULT_CANCELED, Intent())
                finish()
            }
        }
    }
}
