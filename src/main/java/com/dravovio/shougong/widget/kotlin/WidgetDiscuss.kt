/*
 * Builds a comment input bar with a text field, a send button, an image picker button and an emoji
 * panel that starts hidden. A text watcher keeps the send button enabled only while the trimmed
 * text is non-empty. Emoji taps append spans to the same field. Clicks go to two optional
 * listeners set after construction. The image button also launches the publish screen with the
 * current text, and a back press in the field posts a String event on the default EventBus.
 */
package com.dravovio.shougong.widget.kotlin

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.publish.PublishDiscussActivity
import com.dravovio.shougong.util.TextWathcers
import com.dravovio.shougong.util.kotlin.emoji.EmojiUtils
import com.aldenex.lib.widget.ImmBackEditText

import org.greenrobot.eventbus.EventBus

class WidgetDiscuss(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    constructor(context: Context?) : this(context, null)

    init {
        inflateView(context, attrs)
    }

    private fun inflateView(context: Context?, attrs: AttributeSet?) {
        View.inflate(context, R.layout.layout_discuss, this)

        // Recomputes the send button on every edit. For example "  " trims to empty and disables
        // it, while "hi " enables it. Background, enabled and selected states always change
        // together.
        findViewById<ImmBackEditText>(R.id.detail_comment).addTextChangedListener(object : TextWathcers() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                val s = editable.toString()
                if (TextUtils.isEmpty(s.trim())) {
                    findViewById<TextView>(R.id.detail_send).setBackgroundResource(R.drawable.bg_rectangle_discuss_edit)
                    findViewById<TextView>(R.id.detail_send).isEnabled = false
                    findViewById<TextView>(R.id.detail_send).isSelected = false
                } else {
                    findViewById<TextView>(R.id.detail_send).setBackgroundResource(R.drawable.bg_style_click_btn)
                    findViewById<TextView>(R.id.detail_send).isEnabled = true
                    findViewById<TextView>(R.id.detail_send).isSelected = true
                }
            }
        })

        setEmojiVisible(false)

        // Runs after the watcher is attached, so setting empty text fires it and the send button
        // starts out disabled.
        setEditContent("")

        findViewById<ImageView>(R.id.discuss_image_selector).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(context, PublishDiscussActivity::class.java)
                val s = findViewById<ImmBackEditText>(R.id.detail_comment).text.toString()
                // The text is trimmed before it travels to the publish screen under the
                // "discuss_content" extra.
                intent.putExtra("discuss_content", s.trim())
                // The listener receives the intent before the activity starts, so any extras it
                // adds are delivered.
                mOnClicksListener?.onImageSelectorClick(view, intent)
                context?.startActivity(intent)
            }
        })

        findViewById<TextView>(R.id.detail_send).setOnClickListener(object: OnClickListener {
            override fun onClick(view: View) {
                mOnClicksListener?.onSendClick(view)
            }
        })

        findViewById<WidgetEmoji>(R.id.emoji_container).setOnEmojiClicksListener(object : WidgetEmoji.OnEmojiClicksListener {
            override fun onClickEmoji(resId: Int, position: Int) {
                // The outer listener hears about every emoji tap, even when the length check below
                // skips the append.
                mOnEmojiClicksListener?.onClickEmoji(resId, position)
                // Limits growth: a field holding 146 characters still takes an emoji, but one
                // holding 147 does not.
                if (findViewById<ImmBackEditText>(R.id.detail_comment).text.toString().length <= 146) {
                    findViewById<ImmBackEditText>(R.id.detail_comment).append(EmojiUtils.init(this@WidgetDiscuss.context)?.replaceEmojiToTextSpan(resId, position))
                }
            }

            override fun onClickClear(view: View) {
                mOnEmojiClicksListener?.onClickClear(view)
                //模拟删除键
                val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                // Sends a Delete key press to the field, so the character or span before the
                // cursor is removed as a keyboard delete would.
                findViewById<ImmBackEditText>(R.id.detail_comment).onKeyDown(KeyEvent.KEYCODE_DEL, event)
            }
        })

        findViewById<ImmBackEditText>(R.id.detail_comment)?.setBackListener {
            // Any EventBus subscriber to this String is told about the back press in the field.
            EventBus.getDefault().post("hidden_panel_clear_data")
        }
    }

    val emojiBtn: ImageView
        get() = findViewById<ImageView>(R.id.emoji_selector)

    val discussView: ImmBackEditText
        get() = findViewById<ImmBackEditText>(R.id.detail_comment)

    val emojiPanel: WidgetEmoji
        get() = findViewById<WidgetEmoji>(R.id.emoji_container)

    fun setEmojiVisible(isVisible: Boolean) {
        findViewById<WidgetEmoji>(R.id.emoji_container).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setEditHint(hint: String?) {
        // Sets only the placeholder; the field's text and the send button state are untouched.
        findViewById<ImmBackEditText>(R.id.detail_comment).hint = hint
    }

    fun getEditHint(): String? {
        return findViewById<ImmBackEditText>(R.id.detail_comment).hint.toString().trim()
    }

    fun getEditContent(): String {
        // Returns trimmed text, so leading and trailing spaces never reach the caller.
        return findViewById<ImmBackEditText>(R.id.detail_comment).text.toString().trim()
    }

    fun setEditContent(content: String) {
        // Goes through the text watcher, so the send button follows the new content.
        findViewById<ImmBackEditText>(R.id.detail_comment).setText(content)
    }

    //Listener 处理点击事件
    private var mOnEmojiClicksListener: OnEmojiClicksListener? = null
    interface OnEmojiClicksListener {
        fun onClickEmoji(resId: Int, position: Int)  //表情内容点击
        fun onClickClear(view: View) //删除
    }

    //Listener 处理点击事件
    private var mOnClicksListener: OnClicksListener? = null
    interface OnClicksListener {
        /**
         * The intent is the one about to start the publish screen and may be modified here.
         */
        fun onImageSelectorClick(view: View, intent: Intent?) //图片添加按钮
        @Deprecated(message = "通过EmojiUI处理事件", replaceWith = ReplaceWith("EmojiUi.setEmojiSelector(View)"))
        fun onKeyBoardClick(view: View) //键盘|键盘点击
        fun onSendClick(view: View) //发送按钮
    }

    fun setOnClicksListener(mOnClicksListener: OnClicksListener?) {
        this.mOnClicksListener = mOnClicksListener
    }

    fun setOnEmojiClicksListener(mOnEmojiClicksListener: OnEmojiClicksListener) {
        this.mOnEmojiClicksListener = mOnEmojiClicksListener
    }

}
