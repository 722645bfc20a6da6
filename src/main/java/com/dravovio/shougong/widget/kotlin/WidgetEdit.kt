/*
 * Builds a labelled input row whose look comes from XML attributes: a required mark, a
 * verification code button, right-side selector text, a bottom divider, a title, a hint and a
 * maximum length. Attributes are read into the fields first, then the layout is inflated. Each
 * value is then pushed to its view through the same public setters callers can use later. The only
 * event is a tap on the code button, which is forwarded to onSendCode.
 */
package com.dravovio.shougong.widget.kotlin

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.dravovio.shougong.R

class WidgetEdit(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Starting values only; inflateView overwrites each one with the attribute read or its
     * default.
     */
    private var isFilling = true
    private var isCode = false
    private var isSelector = false
    private var isShowBottomDivide = true
    private var editTitle: String? = ""
    private var editHint: String? = ""
    private var rightContent: String? = ""
    private var maxLength = 50

    constructor(context: Context?) : this(context, null)

    init {
        inflateView(context, attrs)
    }

    private fun inflateView(context: Context?, attrs: AttributeSet?) {
        // Values are read by index within the WidgetEdit styleable, so indices 0 to 7 must follow
        // that declaration's order.
        val array = context?.resources?.obtainAttributes(attrs, R.styleable.WidgetEdit)
        array!!.apply {
            isFilling =  getBoolean(0, true)
            isCode = getBoolean(1, false)
            isSelector = getBoolean(2, false)
            isShowBottomDivide = getBoolean(3, true)
            editTitle = getString(4)
            editHint = getString(5)
            rightContent = getString(6)
            // When the attribute is absent this gives 12, not the field's initial 50.
            maxLength = getInt(7, 12)
            recycle()
        }

        // Inflation has to come before the setters below, because each one looks up its view.
        View.inflate(context, R.layout.widget_edit, this)

        setFilling(isFilling)
        setCoding(isCode)
        setSelector(isSelector)
        setTitles(editTitle)
        setEditHint(editHint)
        setRightContent(rightContent)
        showBottomDivide(isShowBottomDivide)
        setEditMaxLength(maxLength)
        findViewById<TextView>(R.id.edit_vertification).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                mOnClicksListener?.onSendCode(view)
            }
        })
    }

    val editText: EditText
        get() = findViewById<EditText>(R.id.edit_content)

    val codeTextView: TextView
        get() = findViewById<TextView>(R.id.edit_vertification)

    fun setFilling(isFilling: Boolean) {
        findViewById<TextView>(R.id.edit_must_label).visibility = if (isFilling) View.VISIBLE else View.GONE
    }

    fun setCoding(isCoding: Boolean) {
        // The code button and its divider are shown or hidden together.
        findViewById<TextView>(R.id.edit_vertification).visibility = if (isCoding) View.VISIBLE else View.GONE
        findViewById<View>(R.id.code_divide).visibility = if (isCoding) View.VISIBLE else View.GONE
    }

    fun setSelector(isSelector: Boolean) {
        findViewById<TextView>(R.id.edit_more).visibility = if (isSelector) View.VISIBLE else View.GONE
    }

    fun setTitles(title: String?) {
        findViewById<TextView>(R.id.edit_title).text = title
    }

    fun setEditHint(hint: String?) {
        findViewById<EditText>(R.id.edit_content).hint = hint
    }

    fun getContent(): String {
        // Returns trimmed text, so "  abc " comes back as "abc".
        return findViewById<EditText>(R.id.edit_content).text.toString().trim()
    }

    fun setRightContent(content: String?) {
        findViewById<TextView>(R.id.edit_more).text = content
    }

    fun showBottomDivide(isShow: Boolean) {
        findViewById<View>(R.id.divider_padding).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setEditMaxLength(maxLength: Int) {
        // Replaces every input filter on the field with a single length cap. With 12, a 13th typed
        // or pasted character is cut off.
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = InputFilter.LengthFilter(maxLength)
        findViewById<EditText>(R.id.edit_content).filters = filters
    }

    //Listener
    private var mOnClicksListener: OnClicksListener? = null
    interface OnClicksListener {
        /**
         * Called for each tap on the verification code button.
         */
        fun onSendCode(view: View)
    }
    fun setOnClicksListener(mOnClicksListener: OnClicksListener) {
        this.mOnClicksListener = mOnClicksListener
    }
}
