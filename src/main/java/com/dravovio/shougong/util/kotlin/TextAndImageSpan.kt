/*
 * Builds a SpannableString in which every "★" in the text is drawn as a bitmap scaled to 0.7 of
 * its size and made clickable. The three companion overloads all funnel into the five-argument
 * version, which can first append a star on its own line and then attaches one AlignmentImageSpan
 * and one ContactClickableSpan to each star. AlignmentImageSpan centres the image vertically on
 * the text line, and ContactClickableSpan colours the star and forwards taps to the given
 * listener.
 */
package com.dravovio.shougong.util.kotlin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.support.annotation.DrawableRes
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View

import com.dravovio.shougong.R

import java.util.regex.Pattern

/**
 * 颜表情解析
 */

class TextAndImageSpan {

    companion object {

        /**
         * Passes drawable id 0 and adds no star, so only stars already in the text get spans, and
         * no listener is attached.
         */
        fun replaceEmojiToTextSpan(mContext: Context, text: CharSequence): SpannableString {
            return replaceEmojiToTextSpan(mContext, 0, text, false, null)
        }

        /**
         * Always appends the trailing star and wires the listener to it.
         */
        fun replaceEmojiToTextSpan(mContext: Context, @DrawableRes resId: Int, text: CharSequence?, mOnClickListener: View.OnClickListener?): SpannableString {
            return replaceEmojiToTextSpan(mContext, resId, text, true, mOnClickListener)
        }

        fun replaceEmojiToTextSpan(mContext: Context, @DrawableRes resId: Int, text: CharSequence?, isCanContactIM: Boolean, mOnClickListener: View.OnClickListener?): SpannableString {
            val bitmap = BitmapFactory.decodeResource(mContext.resources, resId)
            val matrix = Matrix()
            // Shrinks both axes to 70%, e.g. a 100x40 bitmap becomes 70x28.
            matrix.postScale(0.7f, 0.7f)

            var resizedBitmap: Bitmap? = null

            // Only a positive drawable id is scaled; otherwise resizedBitmap stays null.
            if (resId > 0)
                resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

            val imageSpan = AlignmentImageSpan(mContext, resizedBitmap)
            // The two tabs and the newline put the appended star on its own line below the text.
            val spannableString = SpannableString(text.toString() + if (isCanContactIM) "\t\t\n★" else "")
            val rexgString = "★" // 正则表达表达式
            val pattern = Pattern.compile(rexgString)
            val matcher = pattern.matcher(spannableString)
            // Every star in the text gets its own image span and a click span, not only the
            // appended one.
            while (matcher.find()) {
                // A star at index 0 reuses the prebuilt span, and every other star gets a new one,
                // because setting the same span object again moves it rather than adding a copy.
                spannableString.setSpan(if (matcher.start() == 0 || imageSpan == null) imageSpan else AlignmentImageSpan(mContext, resizedBitmap), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The click span covers the same range as the image, so tapping the image fires
                // the listener.
                spannableString.setSpan(ContactClickableSpan(mContext, mOnClickListener), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannableString
        }

        class AlignmentImageSpan : ImageSpan {
            constructor(drawable: BitmapDrawable?) : super(drawable)

            constructor(context: Context?, bitmap: Bitmap?) : super(context, bitmap)

            /**
             * When fm is given, sets line metrics around the drawable's height, e.g. drawable 40
             * and font 20 give top 15 and bottom 25, so ascent is -25 and descent 15. The width
             * returned is bounds.right.
             */
            override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
                val d = drawable
                val rect = d.bounds
                if (fm != null) {
                    val fmPaint = paint.fontMetricsInt
                    val fontHeight = fmPaint.bottom - fmPaint.top
                    val drHeight = rect.bottom - rect.top

                    val top = drHeight / 2 - fontHeight / 4
                    val bottom = drHeight / 2 + fontHeight / 4

                    fm.ascent = -bottom
                    fm.top = -bottom
                    fm.bottom = top
                    fm.descent = top
                }
                return rect.right
            }

            override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
                val b = drawable
                // save and restore keep the translation from affecting later text drawing.
                canvas.save()
                // Centres the drawable in the line box, e.g. top 0, bottom 50 and drawable height
                // 40 give an offset of 5.
                val transY = (bottom - top - b.bounds.bottom) / 2 + top
                canvas.translate(x, transY.toFloat())
                b.draw(canvas)
                canvas.restore()
            }
        }

        class ContactClickableSpan(private var mContext: Context?, private var mOnClickListener: View.OnClickListener?) : ClickableSpan() {

            override fun onClick(view: View?) {
                if (mOnClickListener != null) mOnClickListener!!.onClick(view)
            }

            override fun updateDrawState(ds: TextPaint) {
                // mContext must be non-null here, or the !! throws.
                val integer = mContext?.resources?.getColor(R.color.coffee)!!
                ds.color = integer
                ds.isUnderlineText = false
            }
        }

    }

}
