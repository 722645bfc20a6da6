/*
 * Shows one page of emoji keys from EmojiArrays in a seven-column grid, using a page index and
 * page count read from the fragment arguments. initViewOnKotlin sets up the grid and adapter,
 * fills curPageEmojis for this page, and then forwards the adapter's clear and emoji clicks to the
 * listener set with setOnClicksListener. Page size is taken as one less than the adapter's
 * itemCount, and clicks on later pages are shifted by that size.
 */
package com.dravovio.shougong.fragment.kotlin

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.kotlin.EmojiSelectorAdapter
import com.dravovio.shougong.base.BaseFragment
import com.dravovio.shougong.util.kotlin.emoji.EmojiArrays

class EmojiFragment : BaseFragment() {

    private var emojiAdapter: EmojiSelectorAdapter? = null
    private var curPageEmojis = ArrayList<String>()
    private var mOnClicksListener: OnClicksListener? = null

    companion object {
        var PAGE = "page"
        var MAX_PAGE = "max_page"
        /**
         * Used as the GridLayoutManager span count, so it sets the number of columns per row.
         */
        var rowCount = 7
    }

    /**
     * Read from arguments on every access, so arguments must be set before the view is
     * initialised. A missing key gives 0.
     */
    private val page: Int
        get() = arguments.getInt(PAGE, 0)

    private val maxPage: Int
        get() = arguments.getInt(MAX_PAGE, 0)

    override fun getLayoutId(): Int {
        return R.layout.fragment_emoji

    }

    override fun initViewOnKotlin() {
        super.initViewOnKotlin()

        (view.findViewById(R.id.recyclerView) as RecyclerView).layoutManager = GridLayoutManager(context, rowCount)
        emojiAdapter = EmojiSelectorAdapter(context, curPageEmojis)
        (view.findViewById(R.id.recyclerView) as RecyclerView).adapter = emojiAdapter
        initEmojiData()

        emojiAdapter?.setOnClicksListener(object : EmojiSelectorAdapter.OnClicksListener {
            override fun onClickClear(view: View) {
                mOnClicksListener?.onClickClear(view)
            }

            override fun onClickEmoji(resId: Int, position: Int) {
                var position = position
                if (mOnClicksListener != null) {

                    // 非首页时换算成全部表情中的下标
                    if (page != 0) {
                        // Example: with itemCount 21 on page 2, a click at 3 becomes 3 + 2 * 20 =
                        // 43.
                        position += page * (emojiAdapter!!.itemCount - 1)
                    }
                    mOnClicksListener!!.onClickEmoji(resId, position)
                }
            }

        })

    }


    private fun initEmojiData() {
        curPageEmojis.clear()

        // A page index at or beyond maxPage leaves the list empty. The last page runs to the end
        // of EmojiArrays.keys, and earlier pages stop one page size past their start, exclusive.
        if (page < maxPage) {

            var end: Int
            if (page == maxPage - 1) {
                end = EmojiArrays.keys.size
            } else {
                end = (page + 1) * (emojiAdapter!!.itemCount - 1)

            }
            run {
                var i = page * (emojiAdapter!!.itemCount - 1)
                val len = end - 1
                if (i <= len) {
                    // Copies keys from the start index through end - 1 inclusive. If the start is
                    // past end - 1, nothing is added.
                    while (true) {
                        curPageEmojis.add(EmojiArrays.keys[i])
                        if (i == len) {
                            break
                        }
                        i++
                    }
                }
            }
        }
        emojiAdapter?.notifyDataSetChanged()
    }

    fun setOnClicksListener(mOnClicksListener: OnClicksListener) {
        this.mOnClicksListener = mOnClicksListener
    }


    interface OnClicksListener {

        fun onClickClear(view: View)

        fun onClickEmoji(resId: Int, position: Int)

    }

}
