/*
 * Shows one editable picture-and-text entry made of a sequence number, an image slot, a text field
 * and a delete icon. Its state lives in view tags: the root tag holds the entry position,
 * graphics_parent's tag holds a boolean label, and the image's tag holds the loaded image path.
 * Setters return the widget so calls can be chained. Clicks on any of the three image areas go to
 * onClickSelect, and the delete icon goes to onClickDelete.
 */
package com.dravovio.shougong.widget.kotlin

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dravovio.shougong.R
import com.dravovio.shougong.util.TextWathcers
import com.aldenex.lib.widget.EmojiDenialEditText

/**
 * TODO: 图文集
 */
class WidgetMenuGraphics : RelativeLayout {
    /**
     * TODO: 事件
     */
    private var mOnClicksListener: OnClicksListener? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(context, attrs)
    }

    private fun inflateView(context: Context?, attrs: AttributeSet?) {
        View.inflate(context, R.layout.widget_graphics_detail, this)

        //公式化图文重心
        setGravity(this.findViewById<EmojiDenialEditText>(R.id.content).text.toString())
        // The call above sets gravity for text present at inflation, and this watcher applies it
        // again after every edit.
        this.findViewById<EmojiDenialEditText>(R.id.content).addTextChangedListener(object : TextWathcers() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                setGravity(s.toString())
            }
        })

        this.findViewById<LinearLayout>(R.id.image_selector).setOnClickListener {
            mOnClicksListener?.onClickSelect(it)
        }
        this.findViewById<ImageView>(R.id.image).setOnClickListener {
            mOnClicksListener?.onClickSelect(it)
        }
        this.findViewById<FrameLayout>(R.id.image_selector_parent).setOnClickListener {
            mOnClicksListener?.onClickSelect(it)
        }
        this.findViewById<ImageView>(R.id.item_delete).setOnClickListener {
            mOnClicksListener?.onClickDelete(it)
        }
    }

    private fun setGravity(str: String) {
        //公式化图文重心
        if (TextUtils.isEmpty(str))
            // Empty text is centered, as a placeholder would be; once any character is typed,
            // spaces included, the text moves to the top-left corner.
            this.findViewById<EmojiDenialEditText>(R.id.content).gravity = Gravity.CENTER
        else
            this.findViewById<EmojiDenialEditText>(R.id.content).gravity = Gravity.TOP or Gravity.LEFT
    }

    /**
     * TODO: 编辑
     */
    fun setEdit(isEdit: Boolean): WidgetMenuGraphics {
        // Edit mode only toggles the delete icon, and GONE removes the icon from layout instead of
        // just hiding it.
        if (isEdit)
            this.findViewById<ImageView>(R.id.item_delete).visibility = View.VISIBLE
        else
            this.findViewById<ImageView>(R.id.item_delete).visibility = View.GONE
        return this
    }

    /**
     * TODO: tag
     */
    fun setTags(position: Int): WidgetMenuGraphics {
        this.tag = position
        return this
    }

    /**
     * Reads the root tag back as an Int: setTags(3) stores 3, which becomes "3" and then 3, while
     * an unset tag falls back to "0" and returns 0.
     */
    var tags: Int set(value) { setTags(value) } get() {
        var tag = this.tag?.toString()
        if (tag == null) {
            tag = "0"
        }
        return tag.toInt()
    }

    /**
     * TODO: Label
     */
    fun setLabel(label: Boolean): WidgetMenuGraphics {
        this.findViewById<LinearLayout>(R.id.graphics_parent).tag = label
        return this
    }

    fun getLabel(): Boolean {
        // setLabel must run before this, because an unset tag cannot be cast to Boolean.
        return this.findViewById<LinearLayout>(R.id.graphics_parent).tag as Boolean
    }

    /**
     * TODO: 序号
     */
    fun setGraphicsNum(num: Int): WidgetMenuGraphics {
        this.findViewById<TextView>(R.id.graphics_num).text = "$num"
        return this
    }

    /**
     * TODO: 图片
     */
    fun setImageTag(tag: String): WidgetMenuGraphics {
        // The tag is written before the visibility check so that imageTags sees the new path: an
        // empty string shows the selector placeholder and hides the image, and any other string
        // does the reverse.
        this.findViewById<ImageView>(R.id.image).tag = tag

        Glide.with(this.context).load(tag).into(this.findViewById<ImageView>(R.id.image))

        if (TextUtils.isEmpty(imageTags)) {
            this.findViewById<LinearLayout>(R.id.image_selector).visibility = View.VISIBLE
            this.findViewById<ImageView>(R.id.image).visibility = View.GONE
        } else {
            this.findViewById<LinearLayout>(R.id.image_selector).visibility = View.GONE
            this.findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
        }
        return this
    }

    val imageTags: String get() {
        var tag = this.findViewById<ImageView>(R.id.image).tag
        // A missing tag reads as an empty string, which setImageTag treats as having no image.
        return if (tag == null) {
            ""
        } else {
            tag.toString()
        }
    }

    /**
     * TODO: 内容
     */
    fun setContents(str: String?) {
        this.findViewById<EmojiDenialEditText>(R.id.content).setText(str)
    }

    val contents: String get() {
        val str = this.findViewById<EmojiDenialEditText>(R.id.content).text.toString()
        // The value is trimmed, so a field holding only whitespace reads back as an empty string.
        return str.trim()
    }

    /**
     * TODO: 是否可编辑图片
     */
    fun setEnableImageSelect(isEnable: Boolean): WidgetMenuGraphics {
        // The selector and the image are enabled separately, so a caller can lock one while the
        // other stays clickable.
        this.findViewById<LinearLayout>(R.id.image_selector).setEnabled(isEnable)
        return this
    }

    fun setEnableImage(isEnable: Boolean): WidgetMenuGraphics {
        this.findViewById<ImageView>(R.id.image).setEnabled(isEnable)
        return this
    }

    /**
     * TODO: 是否可编辑内容
     */
    fun setEnableContent(isEnable: Boolean): WidgetMenuGraphics {
        this.findViewById<EmojiDenialEditText>(R.id.content).setEnabled(isEnable)
        return this
    }

    /**
     * TODO: 点击事件
     */
    fun setOnClicksListener(mOnClicksListener: OnClicksListener?): WidgetMenuGraphics {
        this.mOnClicksListener = mOnClicksListener
        return this
    }

    interface OnClicksListener {
        /**
         * TODO: 选择图片事件
         */
        fun onClickSelect(view: View)

        /**
         * TODO: 删除事件
         */
        fun onClickDelete(view: View)
    }
}
