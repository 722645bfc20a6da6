/*
 * Edits a product's postage and after-sale explanation. Both fields are prefilled from intent
 * extras. The postage extra is a Long that is divided by 100 for display. Submitting does not
 * return a result to the caller. Instead it posts the edited values inside an EventBundle on
 * EventBus and then finishes.
 */
package com.dravovio.shougong.activity.publish

import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.dravovio.shougong.R
import com.dravovio.shougong.base.SwipeBackActivity
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.kotlin.EventBundle
import com.aldenex.lib.utils.inputfilter.CashierInputFilter

import org.greenrobot.eventbus.EventBus

/**
 * 运费及说明
 *
 */

class SendExplainActivity : SwipeBackActivity() {

    /**
     * Missing postage reads as 0, which initView shows as an empty field.
     */
    private fun getPostage(): Long {
        return intent.getLongExtra("production_postage", 0)
    }

    /**
     * Returns an empty string when the extra is absent or empty, so the text field never receives
     * null.
     */
    private fun getExplain(): String {
        return if (TextUtils.isEmpty(intent.getStringExtra("after_sale_explain"))) ""
        else intent.getStringExtra("after_sale_explain")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_send_explain
    }

    override fun initView() {

        findViewById<Button>(R.id.submit).setOnClickListener(this)
        findViewById<EditText>(R.id.postage).filters = arrayOf<InputFilter>(CashierInputFilter())
        // The stored value is in hundredths; for example, 1250 becomes "12.5" before formatDecimal
        // shapes it.
        var postaget = "" + getPostage() / 100.0
        setTitle(getString(R.string.send_explain_title))
        // Zero or negative postage leaves the field blank rather than showing 0.0.
        if (getPostage() / 100.0 <= 0) {
            findViewById<EditText>(R.id.postage).setText("")
        } else {
            findViewById<EditText>(R.id.postage).setText(StringUtil.formatDecimal(postaget))
        }
        findViewById<EditText>(R.id.explain).setText(getExplain())
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id
        if (id != null) {
            when (id) {
                R.id.submit -> {
                    val intent = Intent()
                    // A blank or whitespace-only postage is sent as "0"; otherwise the trimmed
                    // text is sent as typed, in display units, as a String extra.
                    val postage = findViewById<EditText>(R.id.postage).text.toString().run {
                        if (TextUtils.isEmpty(this.trim())) {
                            "0"
                        } else {
                            findViewById<EditText>(R.id.postage).text.toString().trim()
                        }
                    }
                    intent.putExtra("production_postage", postage)
                    val explain = findViewById<EditText>(R.id.explain).text.toString().trim()
                    intent.putExtra("after_sale_explain", explain)
                    // Listeners identify this result by the "after_sales_explain" key, and the
                    // Intent carries the two extras.
                    EventBus.getDefault().post(EventBundle("after_sales_explain", intent))
                    finish()
                }
            }
        }
    }
}
