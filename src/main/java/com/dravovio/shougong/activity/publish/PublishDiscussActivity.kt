/*
 * Lets the user write a discussion or reply made of text with emoji and selected pictures, and
 * hands it to the parent's onDiscussOrReply when the "send" menu is tapped. The hint, prefilled
 * content, discussion id and replied user id come from intent extras, which are read again on each
 * access. The send menu is enabled while the trimmed text is non-empty or the picture adapter
 * holds at least one item. That check runs again after each text change, picture deletion and
 * upload. Pictures are picked through ImageProcessImpl and come back through uploadFinish.
 */
package com.dravovio.shougong.activity.publish

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.gyf.barlibrary.ImmersionBar
import com.dravovio.shougong.R
import com.dravovio.shougong.activity.discuss.AbstractDiscussesActivity
import com.dravovio.shougong.activity.home.ShowLargerImageActivity
import com.dravovio.shougong.adapter.PictureSelectorAdapter
import com.dravovio.shougong.impl.ImageProcessImpl
import com.dravovio.shougong.util.TextWathcers
import com.dravovio.shougong.util.kotlin.emoji.EmojiUI
import com.dravovio.shougong.util.kotlin.emoji.EmojiUtils
import com.dravovio.shougong.widget.kotlin.WidgetDiscussOfPublishedFunction
import com.aldenex.lib.widget.ImmBackEditText
import kotlinx.android.synthetic.main.activity_publish_discuss.*

class PublishDiscussActivity : AbstractDiscussesActivity() {
    private var mPicSelectorAdapter: PictureSelectorAdapter? = null
    // Given to the adapter when it is built, and passed as-is to the large-image viewer when a
    // picture is clicked.
    private var mPictures: ArrayList<String> = ArrayList()

    // Uses the publish_discuss_hint string when the "discuss_hint" extra is absent.
    private val discussHint: String? get() {
            val hintText = intent.getStringExtra("discuss_hint")
            return hintText ?: getString(R.string.publish_discuss_hint)
        }

    // An empty string when the "replyed_user_id" extra is absent.
    private val replyedTargetId get() = intent.getStringExtra("replyed_user_id") ?: ""

    // Ignores the arguments the parent passes and always shows the "send" text menu instead of a
    // logo.
    override fun setRightMenu(resId: Int, isLogoMenu: Boolean) {
        super.setRightMenu(R.string.send, false)
    }

    override fun onRightClicked(view: View?) {
        super.onRightClicked(view)
        // Sends the current edit box, the picture list, the replied user id and the discussion id.
        onDiscussOrReply(discuss_desc, mPictures, replyedTargetId, singleDiscussId)
    }

    override fun onControllPage() = finish()

    override fun setSoftInputMode() {
        // Shows the keyboard as soon as the screen opens, and gives ImmersionBar the same keyboard
        // mode along with dark status-bar icons.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE).init()
    }

    override fun getLayoutId() = R.layout.activity_publish_discuss

    private val discussContents get() = intent.getStringExtra("discuss_content") ?: ""
    // Uses "0" when no discussion id is passed.
    private val singleDiscussId get() = intent.getStringExtra("discuss_id") ?: "0"

    override fun initView() {
        super.initView()
        discuss_desc.hint = discussHint
        discuss_pic.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mPicSelectorAdapter = PictureSelectorAdapter(this, mPictures)
        // Hides the add tile, so the list shows only chosen pictures and new ones are added
        // through the image selector button.
        mPicSelectorAdapter?.setHiddenAdd(true)
        discuss_pic.adapter = mPicSelectorAdapter
        mPicSelectorAdapter?.setOnClicksListener(object : PictureSelectorAdapter.OnClicksListener {
            override fun onClicked(view: View, index: Int) {
                val bundle = Bundle()
                bundle.putSerializable("larger_images", mPictures)
                bundle.putInt("position", index)
                startActivity(ShowLargerImageActivity::class.java, bundle)
            }

            override fun onDelete(view: View, index: Int) {
                mPicSelectorAdapter?.removeData(index)
                // The same enable rule, checked after the item is removed: with blank text, one
                // remaining picture keeps send enabled and zero pictures disables it.
                setRightMenuEnable(if(TextUtils.isEmpty(discuss_desc.text.toString().trim())) (mPicSelectorAdapter?.itemCount ?: 0) > 0 else true)
            }
        })
        // Turns text tokens in the prefilled content into emoji spans, then moves the cursor to
        // the end.
        discuss_desc.setText(EmojiUtils.init(this)?.replaceTextToEmojiSpan(discussContents))
        discuss_desc.setSelection(discuss_desc.text.toString().length)
        setRightMenuEnable(if(TextUtils.isEmpty(discuss_desc.text.toString().trim())) (mPicSelectorAdapter?.itemCount ?: 0) > 0 else true)
        discuss_desc.addTextChangedListener(object : TextWathcers() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                setRightMenuEnable(if(TextUtils.isEmpty(editable.toString().trim())) (mPicSelectorAdapter?.itemCount ?: 0) > 0 else true)
            }
        })
        start_discuss.setOnClicksListener(object : WidgetDiscussOfPublishedFunction.OnClicksListener {
            override fun onKeyBoardClick(view: View) {

            }

            override fun onImageSelectorClick(view: View) {
                // Starts single-image selection, and the result returns through uploadFinish.
                ImageProcessImpl.init().selectImgSingle(this@PublishDiscussActivity)
            }
        })
        start_discuss.setOnEmojiClicksListener(object : WidgetDiscussOfPublishedFunction.OnEmojiClicksListener{
            // Emoji are appended only while the plain-text length, which includes the text form of
            // earlier emoji, is at most 146, so taps at 147 characters or more are ignored.
            override fun onClickEmoji(resId: Int, position: Int) {
                // 限制字符个数
                if (discuss_desc.text.toString().length <= 146) {
                    // 表情转化成TextSpan
                    discuss_desc.append(EmojiUtils.init(this@PublishDiscussActivity)?.replaceEmojiToTextSpan(resId, position))
                }
            }

            override fun onClickClear(view: View) {
                // Sends a delete key-down to the edit box, so it removes the character or emoji
                // span before the cursor as backspace would.
                val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                discuss_desc.onKeyDown(KeyEvent.KEYCODE_DEL, event)
            }
        })

        discuss_desc.setBackListener(object : ImmBackEditText.BackListener{
            override fun back(editText: EditText) {
                // Hides the keyboard before closing when back is pressed in the edit box.
                hideSoftInput(currentFocus.windowToken)
                finish()
            }
        })

    }

    override fun initData() { }

    override fun uploadFinish(imgs: ArrayList<String>) {
        super.uploadFinish(imgs)
        // Replaces any earlier selection with the full uploaded list, scrolls to the end and
        // checks the send button again.
        mPicSelectorAdapter?.clear()
        mPicSelectorAdapter?.addAll(imgs)
        discuss_pic.smoothScrollToPosition(mPicSelectorAdapter?.itemCount!!)
        setRightMenuEnable(if(TextUtils.isEmpty(discuss_desc.text.toString().trim())) (mPicSelectorAdapter?.itemCount ?: 0) > 0 else true)
    }

    override fun getEmojiUI(): EmojiUI? {
        // Creates a new EmojiUI on each call, tying the edit box to the emoji panel, its button
        // and external_parent.
        return EmojiUI(this, discuss_desc, start_discuss.emojiPanel, start_discuss.emojiBtn, external_parent, null)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when(view?.id){
        }
    }

    override fun isDispatchTouch() = false

    override fun onResume() {
        super.onResume()
        // Waits 200 ms after resuming, then closes the emoji panel through a new EmojiUI.
        Handler().postDelayed({
            getEmojiUI()?.hideEmojiPanel(false)
        }, 200)
    }
}
