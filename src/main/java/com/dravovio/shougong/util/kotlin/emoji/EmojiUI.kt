/*
 * Swaps an emoji panel and the soft keyboard under an edit field. init stores the views and runs
 * initEvent, which wires the listeners and sets up the input manager, preferences and handler that
 * the other methods use. Each swap is wrapped in lockContentViewHeight and
 * unlockContentViewHeight, so externalView keeps its pixel height until 200 ms after the swap. The
 * keyboard height is measured from the window's visible frame and saved in the "emoji_keyboard"
 * preferences. When the keyboard is closed, the panel takes the saved height.
 */
package com.dravovio.shougong.util.kotlin.emoji

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout

import com.dravovio.shougong.R
import com.dravovio.shougong.sharedPerference.SPConsts
import com.dravovio.shougong.util.TDevice
import com.dravovio.shougong.widget.kotlin.WidgetEmoji
import com.aldenex.lib.widget.ImmBackEditText

import org.greenrobot.eventbus.EventBus

class EmojiUI {

    private var activity: Activity? = null
    private var editText: ImmBackEditText? = null
    private var touchView: View? = null
    private var emojiPanelView: View? = null
    private var emojiSelector: ImageView? = null
    private var externalView: View? = null
    private var inputMethodManager: InputMethodManager? = null
    private var sharedPreferences: SharedPreferences? = null
    private var handler: Handler? = null


    /**
     * The setters only replace the stored reference. Listeners stay on the views passed to init,
     * so an edit text or selector set later gets no listener.
     */
    fun setEditText(editText: ImmBackEditText?): EmojiUI = apply {
        this.editText = editText
    }

    fun setEmojiSelector(emojiSelector: ImageView?): EmojiUI = apply {
        this.emojiSelector = emojiSelector
    }

    fun setEmojiPanelView(emojiPanelView: WidgetEmoji?): EmojiUI = apply {
        this.emojiPanelView = emojiPanelView
    }

    fun setExternalView(externalView: View?): EmojiUI = apply {
        this.externalView = externalView
    }

    constructor(
        activity: Activity,
        editText: ImmBackEditText,
        emojiPanelView: View,
        emojiSelector: ImageView,
        externalView: View?,
        touchView: View?
    ) {
        this.init(activity, editText, emojiPanelView, emojiSelector, externalView, touchView)
    }

    fun init(
        activity: Activity,
        editText: ImmBackEditText,
        emojiPanelView: View,
        emojiSelector: ImageView,
        externalView: View?,
        touchView: View?
    ) {
        this.activity = activity
        this.editText = editText
        this.emojiPanelView = emojiPanelView
        this.emojiSelector = emojiSelector
        this.externalView = externalView
        this.touchView = touchView
        // Handler() binds to the calling thread's looper, so init must run on a thread with a
        // looper.
        handler = Handler()
        this.initEvent()
    }

    fun initEvent(): Unit {
        this.editText?.setOnTouchListener(object : View.OnTouchListener {

            // On finger lift while the panel is shown, the panel closes and the keyboard opens,
            // with the content height frozen. Returning false lets the edit text still handle the
            // touch.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_UP && isEmojiShown()) {
                    lockContentViewHeight()
                    hideEmojiPanel(true)
                    unlockContentViewHeight()
                }
                return false
            }
        })
        this.touchView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Any drag over touchView posts "hidden_panel_clear_data" to EventBus subscribers.
                // It then closes whichever input is open, the panel first, and does not reopen the
                // keyboard.
                if (event?.action == MotionEvent.ACTION_MOVE) {
                    EventBus.getDefault().post("hidden_panel_clear_data")
                    if (isEmojiShown()) {
                        hideEmojiPanel(false)
                    } else if (isSoftKeyboardShown()) {
                        hideSoftKeyboard()
                    }
                }
                return false
            }
        })
        this.emojiSelector?.setOnClickListener(object : View.OnClickListener {
            // Panel shown goes back to the keyboard, and keyboard shown is replaced by the panel.
            // With neither open, the panel opens with no height lock.
            override fun onClick(v: View?) {
                if (isEmojiShown()) {
                    lockContentViewHeight()
                    hideEmojiPanel(true)
                    unlockContentViewHeight()
                } else if (isSoftKeyboardShown()) {
                    lockContentViewHeight()
                    showEmojiPanel()
                    unlockContentViewHeight()
                } else {
                    showEmojiPanel()
                }
            }
        })
        this.inputMethodManager =
            this.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        this.sharedPreferences =
            this.activity?.getSharedPreferences("emoji_keyboard", Context.MODE_PRIVATE)
        this.handler = Handler()
        // On first use, with no saved height, the keyboard opens after 200 ms with saving on. It
        // is then measured another 200 ms later.
        if (!this.sharedPreferences!!.contains("key_soft_keyboard_height")) {
            this.handler?.postDelayed(object : Runnable {
                override fun run() {
                    showSoftKeyboard(true)
                }

            }, 200)
        }
    }

    /**
     * Freezes externalView by copying its current height into its params and setting weight 0.
     * This is done only for LinearLayout params, and other views are left alone.
     */
    fun lockContentViewHeight(): Unit {
        if (this.externalView != null && (this.externalView?.layoutParams is LinearLayout.LayoutParams)) {
            (this.externalView?.layoutParams as LinearLayout.LayoutParams).height =
                this.externalView?.height ?: 0
            (this.externalView?.layoutParams as LinearLayout.LayoutParams).weight = 0f
        }
    }

    /**
     * After 200 ms the weight goes back to 1. The height written by lockContentViewHeight is not
     * reset.
     */
    fun unlockContentViewHeight(): Unit {
        this.handler?.postDelayed(object : Runnable {
            override fun run() {
                if (externalView != null && (externalView?.layoutParams is LinearLayout.LayoutParams)) {
                    (externalView?.layoutParams as LinearLayout.LayoutParams).weight = 1f
                }
            }
        }, 200)
    }

    /**
     * The height is screen height minus visible frame height minus bar height. For example, a
     * frame of 1200, a screen of 1920 and a bar of 72 give 648, which is saved. A result of 0 is
     * not saved. isSoftKeyboardShown also triggers the save.
     */
    private fun getSoftKeyboardHeight(): Int {
        val r = Rect()
        this.activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)
        val dispalyHeight = r.bottom - r.top
        val avaliable = TDevice.getScreenHeight()
        val barHeight = TDevice.getBarHeight()
        val height = avaliable - dispalyHeight - barHeight
        Log.e("Height-display", dispalyHeight.toString())
        Log.e("Height-avaliable", avaliable.toString())
        Log.e("height-softInput", height.toString())
        if (height != 0) {
            val editor = sharedPreferences?.edit()
            editor?.putInt("key_soft_keyboard_height", height)?.apply()
        }
        return height
    }


    /**
     * Returns SPConsts.SOFT_KEYBOARD_HEIGHT_DEFAULT when nothing is saved, and 0 only if the
     * preferences are null.
     */
    private fun getSoftKeyboardHeightLocalValue(): Int {
        return this.sharedPreferences?.getInt("key_soft_keyboard_height", SPConsts.SOFT_KEYBOARD_HEIGHT_DEFAULT) ?: 0
    }

    /**
     * Any nonzero result counts as shown, negative ones included.
     */
    fun isSoftKeyboardShown(): Boolean {
        return this.getSoftKeyboardHeight() != 0
    }

    private fun hideSoftKeyboard(): Unit {
        inputMethodManager?.hideSoftInputFromWindow(editText?.windowToken, 0)
    }

    /**
     * If the keyboard is open, the panel takes its measured height and the keyboard is hidden.
     * Otherwise the panel takes the saved height. The selector then shows the keyboard icon.
     */
    fun showEmojiPanel() {
        var height = this.getSoftKeyboardHeight()
        if (height == 0) {
            height = this.getSoftKeyboardHeightLocalValue()
        } else {
            this.hideSoftKeyboard()
        }
        this.emojiPanelView?.layoutParams?.height = height
        this.emojiPanelView?.visibility = View.VISIBLE
        this.emojiSelector?.setImageResource(R.drawable.discuss_keyboard_input)
    }

    /**
     * Does nothing unless the panel is shown. GONE frees the panel's space, and the reopened
     * keyboard is not re-measured.
     */
    fun hideEmojiPanel(showSoftKeyboard: Boolean) {
        if (isEmojiShown()) {
            emojiPanelView?.visibility = View.GONE
            emojiSelector?.setImageResource(R.drawable.discuss_emoji_container)
            if (showSoftKeyboard) {
                showSoftKeyboard(false)
            }
        }
    }

    /**
     * Returns true only when the back press was used to close the panel.
     */
    fun interceptBackPress(): Boolean {
        var isBackPress = false
        if (isEmojiShown()) {
            EventBus.getDefault().post("hidden_panel_clear_data")
            hideEmojiPanel(false)
            isBackPress = true
        }
        return isBackPress
    }

    /**
     * Focuses the edit text before requesting input. When saving, the height is measured 200 ms
     * later, not at once.
     */
    fun showSoftKeyboard(saveSoftKeyboardHeight: Boolean): Unit {
        editText?.requestFocus()
        inputMethodManager?.showSoftInput(editText, 0)
        if (saveSoftKeyboardHeight) {
            handler?.postDelayed(object : Runnable {
                override fun run() {
                    getSoftKeyboardHeight()
                }

            }, 200L)
        }
    }

    /**
     * isShown is true only when the panel and all its ancestors are visible and attached. A null
     * panel counts as hidden.
     */
    fun isEmojiShown(): Boolean {
        return emojiPanelView?.isShown ?: false
    }
}
