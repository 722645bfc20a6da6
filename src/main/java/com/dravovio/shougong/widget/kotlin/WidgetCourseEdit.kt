/*
 * Builds an editable row with a name field, a count field and a delete icon. Its setters return
 * the widget, so calls can be chained. Two separate tag slots hold caller state: a boolean on the
 * inner style_parent layout and an integer position on the widget itself. A tap on the delete icon
 * reaches the widget's own onClick, which passes it to the listener set last.
 */
package com.dravovio.shougong.widget.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.dravovio.shougong.R
import com.aldenex.lib.widget.EmojiDenialEditText

class WidgetCourseEdit(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs), View.OnClickListener {

    constructor(context: Context?) : this(context, null)

    init {
        this.inflateView(context, attrs)
    }

    private fun inflateView(context: Context?, attrs: AttributeSet?) {
        View.inflate(context, R.layout.widget_course_edit, this)
        findViewById<ImageView>(R.id.item_delete).setOnClickListener(this)
    }

    //TAG
    fun setLabel(label: Boolean): WidgetCourseEdit {
        // Stored on the inner layout's tag rather than the widget's own tag, so it never collides
        // with the position kept by setTags.
        findViewById<LinearLayout>(R.id.style_parent).tag = label
        return this
    }

    //TAG
    fun getLabel(): Boolean {
        // Parses the tag's text. Before setLabel runs the tag is null, so its text is "null" and
        // this yields false.
        return findViewById<LinearLayout>(R.id.style_parent).tag.toString().toBoolean()
    }

    //TAG
    fun setTags(position: Int): WidgetCourseEdit {
        tag = position
        return this;
    }

    //TAG
    var tags: Int set(value) { setTags(value) } get() {
        // Parses the widget tag's text, so setTags must have stored a position first. A null tag
        // turns into "null", which toInt cannot parse.
        return tag.toString().toInt()
    }

    fun setEnableStyleName(isEnable: Boolean): WidgetCourseEdit {
        findViewById<EmojiDenialEditText>(R.id.style_name).isEnabled = isEnable
        return this
    }

    fun setEnableStyleCount(isEnable: Boolean): WidgetCourseEdit {
        findViewById<EditText>(R.id.style_count).isEnabled = isEnable
        return this
    }

    val styleName: String get() {
        return findViewById<EmojiDenialEditText>(R.id.style_name).text.toString().trim()
    }

    val styleCount: String get() {
        return findViewById<EditText>(R.id.style_count).text.toString().trim()
    }

    fun setEdit(isEdit: Boolean): WidgetCourseEdit {
        if (isEdit) {
            findViewById<ImageView>(R.id.item_delete).visibility = View.VISIBLE
        }else {
            // GONE removes the icon's space from the row, not just its drawing.
            findViewById<ImageView>(R.id.item_delete).visibility = View.GONE
        }
        return this
    }

    //Listener
    private var mOnClicksListener: OnClicksListener? = null
    interface OnClicksListener {
        fun onDeleteClicks(view: View?)
    }
    fun setOnClicksListener(mOnClicksListener: OnClicksListener): WidgetCourseEdit {
        this.mOnClicksListener = mOnClicksListener
        return this
    }
    /**
     * Only the delete icon is registered with this handler in inflateView. If no listener is set,
     * the tap is dropped.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            when(view?.id) {
                R.id.item_delete -> mOnClicksListener?.onDeleteClicks(view)
            }
        }
    }

}
