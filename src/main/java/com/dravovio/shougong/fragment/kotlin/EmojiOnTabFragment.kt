/*
 * Builds a paged emoji picker: a ViewPager of EmojiFragment pages with a row of dot indicators.
 * initViewOnKotlin computes the page count, then for each page adds a clickable dot and an
 * EmojiFragment whose arguments carry its index and the total. It then highlights the first dot
 * and keeps the highlight in step with page changes. Each page's clicks are relayed to the
 * OnEmojiClicksListener held here, which is read at click time, so it may be set after the view is
 * built.
 */
package com.dravovio.shougong.fragment.kotlin

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.PageAdapter
import com.dravovio.shougong.base.BaseFragment
import com.dravovio.shougong.interf.OnPageChangeListener
import com.dravovio.shougong.util.TDevice
import com.dravovio.shougong.util.kotlin.emoji.EmojiArrays

import java.util.LinkedList

/**
 * 表情分页选择面板
 */
class EmojiOnTabFragment : BaseFragment() {

    /**
     * Pages are kept in index order, so the entry at position i is the fragment for page i;
     * getEmojiFragment relies on this.
     */
    private var emojiFragments: LinkedList<Fragment>? = null
    private var pageContainerAdapter: PageAdapter? = null
    private var mOnEmojiClicksListener: OnEmojiClicksListener? = null

    override fun getLayoutId(): Int {

        return R.layout.fragment_emoji_page
    }

    override fun initViewOnKotlin() {
        super.initViewOnKotlin()

        // Clears any dots from an earlier initialisation so that each page has exactly one dot.
        emojiFragments = LinkedList<Fragment>()
        (view.findViewById(R.id.emoji_page_dot) as LinearLayout).removeAllViews()
        // 每页 20 个表情，不足一页按一页算
        val emojiPage = if (EmojiArrays.emojis.size % 20 > 0) EmojiArrays.emojis.size / 20 + 1 else EmojiArrays.emojis.size / 20
        for (i in 0 until emojiPage) {
            val emojiDot = ImageView(context)
            emojiDot.setPadding(TDevice.dp2px(context, 5f), TDevice.dp2px(context, 5f), TDevice.dp2px(context, 5f), TDevice.dp2px(context, 5f))
            (view.findViewById(R.id.emoji_page_dot) as LinearLayout).addView(emojiDot)
            val pageIndex = i
            // Each dot's click moves the pager to the page with that dot's own index.
            emojiDot.setOnClickListener {
                (view.findViewById(R.id.emoji_page_on_tab) as ViewPager).setCurrentItem(pageIndex)
            }
            addEmojiFragment(i, emojiPage)
        }
        checkSelected(0, emojiPage)
        (view.findViewById(R.id.emoji_page_on_tab) as ViewPager).setOnPageChangeListener(object : OnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                checkSelected(position, emojiPage)
            }

        })
        (view.findViewById(R.id.emoji_page_dot_parent) as LinearLayout).visibility = if (emojiPage <= 1) View.GONE else View.VISIBLE
        // Casts context to AppCompatActivity to use its supportFragmentManager, so the host must
        // be an AppCompatActivity.
        pageContainerAdapter = PageAdapter((context as AppCompatActivity).supportFragmentManager, emojiFragments)
        (view.findViewById(R.id.emoji_page_on_tab) as ViewPager).adapter = pageContainerAdapter

    }


    private fun addEmojiFragment(position: Int, emojiPage: Int) {
        val emojiFragment = EmojiFragment()
        val bundle = Bundle()
        bundle.putInt(EmojiFragment.PAGE, position)
        bundle.putInt(EmojiFragment.MAX_PAGE, emojiPage)
        emojiFragment.arguments = bundle
        emojiFragments?.add(emojiFragment)

        // Must come after the add, because the fragment is looked up by its position in
        // emojiFragments.
        setPageEmojiClick(position)
    }

    private fun setPageEmojiClick(position: Int) {
        val emojiFragment = getEmojiFragment(position)
        emojiFragment?.setOnClicksListener(object : EmojiFragment.OnClicksListener {
            // The position arrives already converted by EmojiFragment into an index across all
            // pages.
            override fun onClickEmoji(resId: Int, position: Int) {
                if (mOnEmojiClicksListener != null) {
                    mOnEmojiClicksListener!!.onClickEmoji(resId, position)
                }
            }

            override fun onClickClear(view: View) {
                if (mOnEmojiClicksListener != null) {
                    mOnEmojiClicksListener!!.onClickClear(view)
                }
            }
        })
    }


    /**
     * The dot at position gets the selected drawable and a width of 17dp, and every other dot gets
     * the normal drawable at 16dp. Height is set equal to width so the dots stay square.
     */
    fun checkSelected(position: Int, page: Int) {
        for (i in 0 until page) {

            val params = getEmojiDot(i)?.layoutParams
            if (i == position) {
                getEmojiDot(i)?.setImageResource(R.drawable.emoji_dot_selected)
                params?.width = TDevice.dp2px(context, 17f)
            } else {
                getEmojiDot(i)?.setImageResource(R.drawable.emoji_dot_normal)
                params?.width = TDevice.dp2px(context, 16f)
            }
            params?.height = params?.width ?: 0

            getEmojiDot(i)?.layoutParams = params
        }

    }


    fun getEmojiFragment(position: Int):EmojiFragment? {

        return emojiFragments!!.get(position) as EmojiFragment
    }

    fun getEmojiDot(position: Int): ImageView?   {
        // Dots were added to emoji_page_dot in page order, so the child index equals the page
        // index.
        return (view.findViewById(R.id.emoji_page_dot) as LinearLayout).getChildAt(position) as ImageView
    }


    fun setOnEmojiClicksListener(mOnEmojiClicksListener: OnEmojiClicksListener) {
        this.mOnEmojiClicksListener = mOnEmojiClicksListener
    }


    interface OnEmojiClicksListener {
        fun onClickEmoji(resId: Int, position: Int)

        fun onClickClear(view: View)

    }
}
