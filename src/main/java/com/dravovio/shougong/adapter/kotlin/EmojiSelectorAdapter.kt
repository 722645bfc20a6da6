/*
 * Feeds a fixed-size emoji picker grid in which every cell but the last shows the emoji whose key
 * sits at that position in mEmojiKeys, resolved to a drawable through EmojiUtils.emojiMap. The
 * last cell is a clear button. Both kinds of cell are sized as squares from the screen width
 * divided by EmojiFragment.rowCount. Taps on either kind are forwarded to the OnClicksListener
 * registered with setOnClicksListener.
 */
package com.dravovio.shougong.adapter.kotlin

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.dravovio.shougong.R
import com.dravovio.shougong.fragment.kotlin.EmojiFragment
import com.dravovio.shougong.util.TDevice
import com.dravovio.shougong.util.kotlin.emoji.EmojiUtils

/**
 *    选择表情UI, Adapter.
 */
class EmojiSelectorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setOnClicksListener is called, and taps before that do nothing.
     */
    private var mOnClicksListener: OnClicksListener? = null
    val DEFAULT = 0
    val DECREASE = 1
    /**
     * Stays null with the one-argument constructor, and binding any emoji cell then throws
     * NullPointerException from the Elvis branch in DefualtBindViewHolder.
     */
    private var mEmojiKeys: ArrayList<String>? = null
    private var mContext: Context? = null

    constructor(context: Context?) {
        mContext = context
    }

    constructor(context: Context, mEmojiKeys: ArrayList<String>) : this(context) {
        this.mEmojiKeys = mEmojiKeys
    }

    override fun getItemCount(): Int {
        // For example, a rowCount of 7 gives 21 cells, with position 20 becoming the clear button;
        // the count does not depend on how many keys exist.
        return EmojiFragment.rowCount * 3
    }

    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1) {
            return DECREASE
        } else {
            return DEFAULT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            DEFAULT ->
                return DefaultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_emoji, parent, false))
            DECREASE ->
                return DecreaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_emoji_clear, parent, false))
        }
        // Reached only for a view type other than the two above, which getItemViewType never
        // returns.
        return DefaultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_emoji, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        when (holder) {
            is DefaultViewHolder -> DefualtBindViewHolder(holder, position)
            is DecreaseViewHolder -> DecreaseBindViewHolder(holder, position)
        }
    }

    /**
     *    表情绑定.
     */
    private fun DefualtBindViewHolder(holder: DefaultViewHolder, position: Int) {
        mEmojiKeys?.size?.let {
            // Positions at or past the end of the key list get no image, sizing or click listener.
            if (it > position) {
                // A missing map or key resolves to resource 0.
                holder.mEmoji.setImageResource(EmojiUtils.emojiMap?.get(mEmojiKeys?.get(position) ?: "") ?: 0)
                val params = holder.mEmojiParent.layoutParams
                // Integer division: a 1080-pixel-wide screen with a rowCount of 7 gives cells 154
                // pixels square.
                params.width = TDevice.getScreenWidth() / EmojiFragment.rowCount
                params.height = params.width
                holder.mEmojiParent.layoutParams = params
                holder.mEmojiParent.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        mOnClicksListener?.onClickEmoji(EmojiUtils.emojiMap?.get(mEmojiKeys?.get(position) ?: "") ?: 0, position)
                    }
                })
            }
        } ?: throw NullPointerException()
    }

    /**
     *    表情删除, 绑定.
     */
    private fun DecreaseBindViewHolder(holder: DecreaseViewHolder, position: Int) {
        val params = holder.mEmojiClearParent.layoutParams
        params.width = TDevice.getScreenWidth() / EmojiFragment.rowCount
        params.height = params.width
        holder.mEmojiClearParent.layoutParams = params
        // Here the click goes to the clear icon itself, whereas emoji cells take clicks on their
        // whole parent layout.
        holder.mEemojiClear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mOnClicksListener?.onClickClear(view)
            }
        })
    }

    /**
     *    表情.
     */
    class DefaultViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var mEmojiParent: LinearLayout
        var mEmoji: ImageView

        init {
            mEmojiParent = mView.findViewById<LinearLayout>(R.id.emoji_parent) as LinearLayout
            mEmoji = mView.findViewById(R.id.emoji) as ImageView
        }
    }

    /**
     *    删除.
     */
    class DecreaseViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var mEemojiClear: ImageView
        var mEmojiClearParent: LinearLayout

        init {
            mEemojiClear = mView.findViewById(R.id.emoji_clear) as ImageView
            mEmojiClearParent = mView.findViewById<LinearLayout>(R.id.emoji_clear_parent) as LinearLayout
        }
    }

    fun setOnClicksListener(mOnClicksListener: OnClicksListener) {
        this.mOnClicksListener = mOnClicksListener
    }

    interface OnClicksListener {
        fun onClickClear(view: View)
        fun onClickEmoji(resId: Int, position: Int)
    }

}
