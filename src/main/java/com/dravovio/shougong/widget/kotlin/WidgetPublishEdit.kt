/*
 * Shows an edit entry with a title and a separate count text, and forwards only taps on the title
 * text to the OnClicksListener.
 */
package com.dravovio.shougong.widget.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.dravovio.shougong.R

/**
 * TODO: 发布编辑条目
 */
class WidgetPublishEdit : FrameLayout {
    /**
     * TODO: 事件
     */
    private var mOnClicksListener: OnClicksListener? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(context, attrs)
    }

    private fun inflateView(context: Context?, attrs: AttributeSet?) {
        View.inflate(context, R.layout.widget_publish_edit, this)
        // The listener is read at tap time, so setting it later takes effect and a null listener
        // makes taps do nothing.
        this.findViewById<TextView>(R.id.edit).setOnClickListener { mOnClicksListener?.onClicks(it) }
    }

    /**
     * TODO: 计数
     */
    fun setEditCount(countStr: String) {
        // The count string is shown exactly as given, with no formatting applied.
        this.findViewById<TextView>(R.id.edit_count).text = countStr
    }

    /**
     * TODO: 标题
     */
    fun setEditTitle(titles: String) {
        this.findViewById<TextView>(R.id.edit).text = titles
    }

    /**
     * TODO: 点击事件
     */
    fun setOnClicksListener(mOnClicksListener: OnClicksListener?) {
        this.mOnClicksListener = mOnClicksListener
    }

    interface OnClicksListener {
        fun onClicks(view: View)
    }
}
