/*
 * Screen where a user fills in and submits an application to be admitted as a seller. initView
 * builds a notice with a clickable rule link that opens a web page, hands the submit button and
 * the required edit texts to StringUtil.checkInputEmpty, and wires up sending a verification code.
 * initData reads the status passed in the intent and, for the approved, pending or rejected
 * states, shows a dialog, most of whose buttons close the screen. Submitting collects the field
 * values into a map sent through Api.connOnKotlin().applyEnter. Success shows the pending dialog,
 * and an error shows a toast with the message.
 */
package com.dravovio.shougong.activity.me.kotlin

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.home.ProjectWebActivity
import com.dravovio.shougong.base.SwipeBackActivity
import com.dravovio.shougong.impl.UserInfoImpl
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.Toasts
import com.dravovio.shougong.widget.AlertDialog
import com.dravovio.shougong.widget.NToast
import com.dravovio.shougong.widget.kotlin.WidgetEdit
import com.aldenex.lib.utils.ValidateUtil

import kotlinx.android.synthetic.main.activity_apply_enter.*

/**
 * @describe 申请入驻
 */

class ApplyEnterActivity : SwipeBackActivity() {

    // initData creates this dialog for the status prompt, and a successful submit replaces it with
    // a new one.
    protected var alert: AlertDialog? = null
    protected var mUserInfoImpl = UserInfoImpl()

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_enter
    }

    override fun initView() {
        setTitle(R.string.apply_enter)
        // Listener for the rule link; Clickable wraps it so the tap on the span opens
        // ProjectWebActivity with a title and a page address.
        val spanClick1 = object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(this@ApplyEnterActivity, ProjectWebActivity::class.java)
                intent.putExtra("webdata_title", "示例用户协议")
                intent.putExtra("web_link", "http://m.sample-shop.example/html/html/text/rules.html")
                startActivity(intent)
            }
        }
        // The text is apply_notice_left followed by apply_notice formatted with apply_rule. The
        // span starts right after the left part and is as long as apply_rule, so it covers the
        // rule text only if apply_notice puts its argument at the very start. For example, a
        // 6-character left part and an 8-character rule give a span over characters 6 to 14.
        val spanStr = SpannableString(getString(R.string.apply_notice_left) + getString(R.string.apply_notice, getString(R.string.apply_rule)))
        spanStr.setSpan(Clickable(spanClick1), getString(R.string.apply_notice_left).length,
            getString(R.string.apply_notice_left).length + getString(R.string.apply_rule).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        edit_rule.setText(spanStr)
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        edit_rule.movementMethod = LinkMovementMethod.getInstance()

        // Passes real name, ID card, phone, verification code and email; the WeChat field is sent
        // on submit but is not passed to this check.
        StringUtil.checkInputEmpty(this@ApplyEnterActivity, 1, submit_apply,
            widget_real_name.editText,
            widget_id_card.editText, widget_tel.editText,
            widget_vertification.editText, widget_email.editText
        )
        widget_vertification.setOnClicksListener(object : WidgetEdit.OnClicksListener {
            override fun onSendCode(view: View) {
                sendCode()
            }
        })
        submit_apply.setOnClickListener { applyEnter() }
    }

    // A missing or empty extra gives an empty string, which reaches the else branch in initData
    // and shows no dialog.
    private fun getApplyStatus(): String {
        return if (TextUtils.isEmpty(intent.getStringExtra("apply_enter_status"))) "" else intent.getStringExtra("apply_enter_status")
    }

    // Status "0" and unknown values leave the form open for input. For "1" and "2", a
    // single-button dialog closes the screen on its right button. For "3", the left button closes
    // the screen and the right one only dismisses the dialog, so the user can edit and resubmit.
    override fun initData() {
        alert = AlertDialog(this)
        //0未提交 1审核通过 2申请中 3审核未通过
        when (getApplyStatus()) {
            "0" -> {
            }
            "1" ->
                //完成
                alert?.shows()
                    ?.setCancel()
                    ?.setMessage(getString(R.string.apply_success))
                    ?.setSingleBtn(true)?.alertClickListener = object : AlertDialog.AlertClickListener {
                    override fun alertLeft() {}

                    override fun alertRight() {
                        finish()
                    }
                }
            "2" ->
                //申请中
                alert?.shows()
                    ?.setCancel()
                    ?.setMessage(getString(R.string.applying))
                    ?.setSingleBtn(true)?.alertClickListener = object : AlertDialog.AlertClickListener {
                    override fun alertLeft() {}

                    override fun alertRight() {
                        finish()
                    }
                }
            "3" ->
                //不通过
                alert?.shows()
                    ?.setCancel()
                    ?.setMessage(getString(R.string.apply_fail))?.setMessageColor(resources.getColor(R.color.style_color))
                    ?.setInfo(getString(R.string.apply_fail_info))
                    ?.setLeft(getString(R.string.order_confirm))
                    ?.setRight(getString(R.string.apply_resume))?.setRightColor(resources.getColor(R.color.blue))
                    ?.setInfoVisible(true)?.alertClickListener = object : AlertDialog.AlertClickListener {
                    override fun alertLeft() {
                        finish()
                    }

                    override fun alertRight() {
                        if (alert != null) alert!!.dismiss()
                    }
                }
            else -> {
            }
        }
    }

    // The phone must pass ValidateUtil.matchPhone before UserInfoImpl.onSend is called with it and
    // the code text view; otherwise a format error toast is shown and nothing is sent.
    private fun sendCode() {
        val phone = widget_tel.getContent()
        if (!ValidateUtil.matchPhone(phone)) {
            NToast.build(this@ApplyEnterActivity).show(R.string.error_phone_format)
            return
        }
        mUserInfoImpl.onSend(this@ApplyEnterActivity, widget_vertification.codeTextView, phone)
    }

    // The map keys are the request field names as written. The nickname comes from the stored
    // account, while introduce and address are always sent empty.
    private fun applyEnter() {

        val map = HashMap<String, String>()
        map["userid"] =AccountUtil.getUserId()
        map["usernick"] =AccountUtil.getUser().userName
        map["username"] = widget_real_name.getContent()
        map["certificate"] =widget_id_card.getContent()
        map["phono"] =widget_tel.getContent()
        map["code"] =widget_vertification.getContent()
        map["email"] =widget_email.getContent()
        map["wechat"] =widget_wechat.getContent()
        map["introduce"] =""
        map["address"] =""

        Api.connOnKotlin().applyEnter(map)
            .compose(RxHelper.handleResult())
            .subscribe(object : RxSubscriber<String>(this) {
                // A new dialog replaces any earlier one and shows the same pending state that
                // initData shows for status "2", closing the screen on confirm.
                override fun _onNext(t: String?) {
                    Toasts.show(getString(R.string.apply_info_submit))
                    alert = AlertDialog(this@ApplyEnterActivity)
                    //申请中
                    alert?.shows()
                        ?.setCancel()
                        ?.setMessage(getString(R.string.applying))
                        ?.setSingleBtn(true)?.alertClickListener = object : AlertDialog.AlertClickListener {
                        override fun alertLeft() {}

                        override fun alertRight() {
                            finish()
                        }
                    }
                }

                override fun _onError(message: String?) {
                    NToast.build(this@ApplyEnterActivity).show(message)
                }

            })
    }

    // Passes span taps to the given listener and draws the link blue without an underline. The
    // class is inner so it can reach the activity's resources.
    inner class Clickable(private val mListener: View.OnClickListener) : ClickableSpan() {

        override fun onClick(widget: View?) {
            mListener.onClick(widget);
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = resources.getColor(R.color.blue)
            ds.isUnderlineText = false
        }
    }
}
