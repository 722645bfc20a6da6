/*
 * Shows a single menu row with an icon-titled label and a content text, and forwards taps anywhere
 * on the row to one OnClicksListener. All setters except setOnClicksListener return the widget so
 * calls can be chained.
 */
package com.dravovio.shougong.widget.kotlin

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dravovio.shougong.R

/**
 * TODO: 标准条目
 */
class WidgetMenuStrip : LinearLayout {
    /**
     * TODO: 事件
     */
    private var mOnClicksListener: OnClicksListener? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(context, attrs)
    }

    private fun inflateView(context: Context?, attrs: AttributeSet?) {
        View.inflate(context, R.layout.widget_menu_strip, this)
        // The listener is read at tap time, so it can be set or cleared after inflation; with no
        // listener set, the tap is ignored.
        this.findViewById<LinearLayout>(R.id.menu_parent).setOnClickListener {
            mOnClicksListener?.onClicks(it)
        }
    }

    /**
     * TODO: Logo
     */
    fun setMenuLogo(@DrawableRes resId: Int): WidgetMenuStrip {
        // The drawable goes on the title's left side and the zeros leave the other sides empty;
        // passing 0 as resId removes the icon.
        this.findViewById<TextView>(R.id.menu_title).setCompoundDrawablesWithIntrinsicBounds(resId,
                0, 0, 0)
        return this
    }

    /**
     * TODO: 标题
     */
    fun setMenuTitle(titles: String): WidgetMenuStrip {
        this.findViewById<TextView>(R.id.menu_title).text = titles
        return this
    }

    fun setMenuTitle(@StringRes titles: Int): WidgetMenuStrip {
        this.findViewById<TextView>(R.id.menu_title).text = this.context.getString(titles)
        return this
    }

    /**
     * TODO: 内容
     */
    fun setMenuContent(titles: String?): WidgetMenuStrip {
        // Passing null clears the content text.
        this.findViewById<TextView>(R.id.menu_content).text = titles
        return this
    }

    fun setMenuContent(@StringRes titles: Int): WidgetMenuStrip {
        this.findViewById<TextView>(R.id.menu_content).text = this.context.getString(titles)
        return this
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
