/*
 * Inflates a toolbar with an image button, an emoji button and an emoji panel that starts hidden,
 * and passes their events to two optional listeners. Unlike the comment bar, it edits no text
 * itself. Emoji taps and clears are only forwarded, so the listener must update whatever field it
 * owns. Showing or hiding the panel is left to callers through emojiBtn and emojiPanel.
 */
package com.dravovio.shougong.widget.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.dravovio.shougong.R

class WidgetDiscussOfPublishedFunction(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    constructor(context: Context?) : this(context, null)

    init {
        inflateView(context, attrs)
    }

    private fun inflateView(context: Context?, attrs: AttributeSet?) {
        View.inflate(context, R.layout.layout_discuss_of_published_function, this)

        // Set to GONE on creation, so the panel takes no room until a caller shows it.
        findViewById<WidgetEmoji>(R.id.emoji_of_published_container).visibility = View.GONE

        findViewById<ImageView>(R.id.image_of_published_selector).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                mOnClicksListener?.onImageSelectorClick(view)
            }
        })

        findViewById<ImageView>(R.id.emoji_of_published_selector).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // The emoji button is reported through onKeyBoardClick, which is marked Deprecated
                // in favour of EmojiUi.
                mOnClicksListener?.onKeyBoardClick(view)
            }
        })

        // Both panel events are passed on unchanged. Without a registered listener they have no
        // effect.
        findViewById<WidgetEmoji>(R.id.emoji_of_published_container).setOnEmojiClicksListener(object : WidgetEmoji.OnEmojiClicksListener {
            override fun onClickEmoji(resId: Int, position: Int) {
                mOnEmojiClicksListener?.onClickEmoji(resId, position)
            }
            override fun onClickClear(view: View) {
                mOnEmojiClicksListener?.onClickClear(view)
            }
        })
    }

    val emojiBtn: ImageView
        get() = findViewById<ImageView>(R.id.emoji_of_published_selector)

    val emojiPanel: WidgetEmoji
        get() = findViewById<WidgetEmoji>(R.id.emoji_of_published_container)

    //Listener 处理点击事件
    private var mOnEmojiClicksListener: OnEmojiClicksListener? = null
    interface OnEmojiClicksListener {
        fun onClickEmoji(resId: Int, position: Int)  //表情内容点击
        fun onClickClear(view: View) //删除
    }

    //Listener 处理点击事件
    private var mOnClicksListener: OnClicksListener? = null
    interface OnClicksListener {
        fun onImageSelectorClick(view: View) //图片添加按钮
        @Deprecated(message = "通过EmojiUI处理事件", replaceWith = ReplaceWith("EmojiUi.setEmojiSelector(View)"))
        fun onKeyBoardClick(view: View) //键盘|键盘点击
    }

    /**
     * Accepts null, which stops image and emoji button events from being reported.
     */
    fun setOnClicksListener(mOnClicksListener: OnClicksListener?) {
        this.mOnClicksListener = mOnClicksListener
    }

    fun setOnEmojiClicksListener(mOnEmojiClicksListener: OnEmojiClicksListener) {
        this.mOnEmojiClicksListener = mOnEmojiClicksListener
    }

}
