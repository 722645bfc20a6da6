/*
 * Builds a swipeable emoji panel: a row of tab icons sits above a ViewPager of EmojiOnTabFragment
 * pages, with one tab and one page for each entry in EmojiArrays.emojiTabs. Construction inflates
 * the layout and creates tab i and page i in the same loop pass, so the tab row and the pager
 * share indexes. checkTabSelected keeps the two in step and is called from tab clicks and from
 * pager swipes. Emoji and clear clicks from every page go to one OnEmojiClicksListener, which may
 * be set at any time after construction.
 */
package com.dravovio.shougong.widget.kotlin

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.PageAdapter
import com.dravovio.shougong.fragment.kotlin.EmojiOnTabFragment
import com.dravovio.shougong.interf.OnPageChangeListener
import com.dravovio.shougong.util.TDevice
import com.dravovio.shougong.util.kotlin.emoji.EmojiArrays

import java.util.LinkedList

/**
 * TODO: 表情集合
 */
class WidgetEmoji : LinearLayout {

    /**
     * TODO: 表情适配器
     */
    private var pageContainerAdapter: PageAdapter? = null
    /**
     * TODO: 表情包集合
     */
    private var emojiFragmentPages: LinkedList<Fragment>? = null
    /**
     * TODO: 事件
     */
    private var mOnEmojiClicksListener: OnEmojiClicksListener? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(context, attrs)
    }

    private fun inflateView(context: Context?, attrs: AttributeSet?) {

        View.inflate(context, R.layout.widget_emoji, this)

        this.emojiFragmentPages = LinkedList()

        // Clearing the tab row first makes child i of emoji_tab_group the tab added in loop pass
        // i, which checkTabSelected relies on when it restyles tabs by index.
        this.findViewById<LinearLayout>(R.id.emoji_tab_group).removeAllViews()

        for (i in 0 until EmojiArrays.emojiTabs.size) {
            this.addEmojiTab(i)
            this.addEmojiTagFragment(i)
        }

        // The context must be an AppCompatActivity because its support fragment manager hosts the
        // pages; any other context makes this cast throw.
        this.pageContainerAdapter = PageAdapter((context as AppCompatActivity).supportFragmentManager,
                this.emojiFragmentPages!!)
        this.findViewById<ViewPager>(R.id.emoji_page).adapter = this.pageContainerAdapter
        // Selects the first tab before any swipe, so exactly one tab starts out checked.
        this.checkTabSelected(0, EmojiArrays.emojiTabs.size)
        this.findViewById<ViewPager>(R.id.emoji_page).setOnPageChangeListener(object : OnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                checkTabSelected(position, EmojiArrays.emojiTabs.size)
            }
        })
        // A limit equal to the tab count keeps every page's fragment alive instead of recreating
        // pages while swiping.
        this.findViewById<ViewPager>(R.id.emoji_page).offscreenPageLimit = EmojiArrays.emojiTabs.size
    }

    /**
     * TODO: 添加表情包
     */
    private fun addEmojiTagFragment(position: Int) {
        val emojiOnTabFragment = EmojiOnTabFragment()
        // The wrapper reads mOnEmojiClicksListener at click time, so a listener set later still
        // gets events and a null listener drops them; the fragment's resId and position are passed
        // on unchanged.
        emojiOnTabFragment.setOnEmojiClicksListener(object : EmojiOnTabFragment.OnEmojiClicksListener {
            override fun onClickEmoji(resId: Int, position: Int) {
                mOnEmojiClicksListener?.onClickEmoji(resId, position)
            }

            override fun onClickClear(view: View) {
                mOnEmojiClicksListener?.onClickClear(view)
            }
        })
        this.emojiFragmentPages?.add(emojiOnTabFragment)
    }

    /**
     * TODO: 添加表情Tab
     */
    private fun addEmojiTab(position: Int) {

        val tabView = LayoutInflater.from(this.context)
                .inflate(R.layout.emoji_tab, this, false)
        val emojiTabParent = tabView.findViewById<View>(R.id.emoji_tab_parent) as FrameLayout
        val emojiTabChild = tabView.findViewById<View>(R.id.emoji_tab_child) as RadioButton

        emojiTabChild.setBackgroundResource(EmojiArrays.emojiTabs[position])
        val params = emojiTabParent.layoutParams
        // Each tab takes a sixth of the screen width, for example 180 px on a 1080 px screen, and
        // is 36 dp tall after TDevice.dp2px converts it to pixels.
        params.width = TDevice.getScreenWidth() / 6
        params.height = TDevice.dp2px(this.context, 36f)
        emojiTabParent.layoutParams = params

        // The radio button and its frame both lead to the same selection, so a tap on either part
        // selects this tab.
        emojiTabChild.setOnClickListener { checkTabSelected(position, EmojiArrays.emojiTabs.size) }
        emojiTabParent.setOnClickListener { checkTabSelected(position, EmojiArrays.emojiTabs.size) }

        this.findViewById<LinearLayout>(R.id.emoji_tab_group).addView(tabView)
    }

    /**
     * TODO: 设置选中Tab样式
     */
    fun checkTabSelected(position: Int, page: Int) {
        // Moves the pager first, then restyles tabs 0 to page - 1: with position 2 and page 4, tab
        // 2 gets the gray_low color and is checked, while tabs 0, 1 and 3 get the
        // click_white_to_background drawable and are unchecked.
        this.findViewById<ViewPager>(R.id.emoji_page).currentItem = position
        for (i in 0..page - 1) {
            val emojiTabChild = this.findViewById<LinearLayout>(R.id.emoji_tab_group)
                    .getChildAt(i).findViewById<View>(R.id.emoji_tab_child) as RadioButton
            if (i == position) {
                this.findViewById<LinearLayout>(R.id.emoji_tab_group).getChildAt(i)
                        .setBackgroundColor(this.resources.getColor(R.color.gray_low))
                emojiTabChild.isChecked = true
            } else {
                this.findViewById<LinearLayout>(R.id.emoji_tab_group).getChildAt(i)
                        .setBackgroundResource(R.drawable.click_white_to_background)
                emojiTabChild.isChecked = false
            }
        }
    }

    fun setOnEmojiClicksListener(mOnEmojiClicksListener: OnEmojiClicksListener) {
        this.mOnEmojiClicksListener = mOnEmojiClicksListener
    }

    interface OnEmojiClicksListener {
        /**
         * TODO: 点击一个表情
         */
        fun onClickEmoji(resId: Int, position: Int)

        /**
         * TODO: 点击清除表情
         */
        fun onClickClear(view: View)
    }

}
