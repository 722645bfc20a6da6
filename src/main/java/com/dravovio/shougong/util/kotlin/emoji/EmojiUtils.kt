/*
 * Turns emoji keys in text into inline images and builds spans from single emoji resources. On
 * construction, EmojiArrays.keys and EmojiArrays.emojis are paired by index into a key-to-resource
 * map, and all keys are joined into one regex. Matches found by that regex are looked up in the
 * map, and each resource bitmap is scaled to 0.4 and attached as an AlignmentImageSpan. The
 * underlying text stays the key, so text built by replaceEmojiToTextSpan can be parsed again
 * later.
 */
package com.dravovio.shougong.util.kotlin.emoji

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan

import java.util.regex.Pattern

class EmojiUtils public constructor(private var mContext: Context?) {

    companion object {
        @JvmField
        var emojiMap: HashMap<String, Int>? = null

        @JvmField
        var emojiUtils: EmojiUtils? = null

        /**
         * Returns the single shared instance. Only the first call's context is kept, and later
         * contexts are ignored.
         */
        @JvmStatic
        fun init(context: Context?): EmojiUtils? {
            if (emojiUtils == null) {
                synchronized(EmojiUtils::class.java) {
                    emojiUtils = EmojiUtils(context)
                }
            }
            return emojiUtils
        }
    }

    private var mPattern: Pattern? = null

    init {
        // emojiMap is static, so building any instance rebuilds it.
        emojiMap = putEmojisOfArray()
        mPattern = buildPattern()
    }

    /**
     * Returns 0 for an unknown key.
     */
    public fun getEmojiOfKey(key: String): Int {
        val integer = emojiMap?.get(key)
        return integer ?: 0
    }

    //通过EmojiArrays里的资源id和text来选择表情
    public fun putEmojisOfArray(): HashMap<String, Int>? {
        // Both arrays must have the same length, otherwise construction throws.
        if (EmojiArrays.keys.size != EmojiArrays.emojis.size) {
            throw IllegalStateException("resources id\u548c\u56fe\u7247\u4e0d\u5339\u914d")
        }
        val pairs = HashMap<String, Int>()
        for (i in 0 until EmojiArrays.keys.size) {
            pairs.put(EmojiArrays.keys[i], EmojiArrays.emojis[i])
        }
        return pairs
    }


    //返回匹配所有表情key的正则
    public fun buildPattern(): Pattern? {
        // Each key is quoted, so regex characters in keys match literally. For example, keys "[a]"
        // and "[b]" give (\Q[a]\E|\Q[b]\E), with the trailing | overwritten by ")". At any one
        // position, the earlier key in the array wins.
        val pattenStr = StringBuilder(EmojiArrays.keys.size * 3)
        pattenStr.append("(")
        for (str in EmojiArrays.keys) {
            pattenStr.append(Pattern.quote(str)).append("|")
        }
        pattenStr.replace(pattenStr.length - 1, pattenStr.length, ")")
        return Pattern.compile(pattenStr.toString())
    }

    /**
     * 解析文本中包含的表情并替换成ImageSpan
     * @param text 要解析的文本
     * @return 解析完成的文本
     */
    public fun replaceTextToEmojiSpan(text: CharSequence?): CharSequence? {
        val builder = SpannableStringBuilder(text ?: "")
        val matcher = this.mPattern?.matcher(text ?: "")
        while (matcher != null && matcher.find()) {
            val iterate = matcher.group() ?: ""
            val resId = getEmojiOfKey(iterate)
            var bitmap = BitmapFactory.decodeResource(mContext?.getResources(), resId)
            val matrix = Matrix()
            // A 0.4 scale turns a 100×100 bitmap into 40×40.
            matrix.postScale(0.4f, 0.4f)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            val bmpDrawable = BitmapDrawable(mContext?.getResources(), bitmap)
            bmpDrawable.setBounds(0, 0, bmpDrawable.getIntrinsicWidth(), bmpDrawable.getIntrinsicHeight())
            var mySpan = AlignmentImageSpan(bmpDrawable)
            builder.setSpan(mySpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    inner class AlignmentImageSpan : ImageSpan {

        constructor(context: Context?, bitmap: Bitmap?) : super(context, bitmap)

        constructor(drawable: BitmapDrawable?) : super(drawable)

        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {

            val d = drawable
            val rect = d.bounds

            // This centers the image on the text line. For example, with an image 40 high and a
            // font 32 high, ascent becomes −28 and descent 12. The line then spans the image's 40
            // pixels, offset by a quarter of the font height. The returned width is the bounds'
            // right edge, since the bounds start at 0.
            if (fm != null) {
                val fmPaint: Paint.FontMetricsInt = paint.getFontMetricsInt()
                val fontHeight =
                    fmPaint.bottom - fmPaint.top
                val drHeight = rect.bottom - rect.top

                val centeY = drHeight / 2 - fontHeight / 4

                val top = drHeight / 2 + fontHeight / 4

                fm.ascent = -top
                fm.top = -top
                fm.bottom = centeY
                fm.descent = centeY
            }

            return rect.right
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            var b: Drawable = drawable
            canvas.save();
            // Centers the image vertically in the line box. For example, with top 0, bottom 50 and
            // an image 40 high, the image is drawn 5 pixels down.
            val transY = top + (bottom - top - b.getBounds().bottom) / 2;
            canvas.translate(x, transY.toFloat());
            b.draw(canvas);
            canvas.restore();
        }

    }

    /**
     * 用表情图片生成带ImageSpan的文本，文本内容为该表情对应的key
     * @param resId 表情的图片资源id
     * @param position 表情key在EmojiArrays.keys中的位置
     * @return 解析完成的SpannableString
     */
    public fun replaceEmojiToTextSpan(resId: Int, position: Int): SpannableString {
        val bitmap = BitmapFactory.decodeResource(mContext?.getResources(), resId)
        val matrix = Matrix()
        matrix.postScale(0.4f, 0.4f)
        val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)
        val span = AlignmentImageSpan(mContext, scaledBitmap)
        // The span covers the whole key, so the image shows while the text remains the key.
        var emojiStr: CharSequence = EmojiArrays.keys[position].substring(0, EmojiArrays.keys[position].length)
        val spaceStr = SpannableString(emojiStr)
        spaceStr.setSpan(span, 0, EmojiArrays.keys[position].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spaceStr
    }

}
