/*
 * Binds one discussion comment per row, along with its nested list of replies shown by a fresh
 * ReplyAdapter. Each bind copies the comment's loaded reply rows into totalLoadRows, then derives
 * the visibility of the expand, pack-up and divider views from the flags isPackUp, isExpandMore
 * and isGodDiscuss. User actions from the comment row and from the nested replies all go to one
 * OnClicksListener, tagged with a discussion position and a reply position. setLimited and
 * setLimitCount can cap how many comments getItemCount reports, and each one rebinds the whole
 * list.
 */
package com.dravovio.shougong.adapter.kotlin

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.home.ShowLargerImageActivity
import com.dravovio.shougong.activity.me.ProfileActivity
import com.dravovio.shougong.adapter.AbstractCommentAdapter
import com.dravovio.shougong.adapter.ReplyAdapter
import com.dravovio.shougong.model.kotlin.DiscussParentEntity
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.TDevice
import com.dravovio.shougong.util.TimeUtil
import com.dravovio.shougong.util.kotlin.emoji.EmojiUtils
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder

class UniversalDiscussAdapter : AbstractCommentAdapter<DiscussParentEntity> {


    /**
     * Receives every comment-level and reply-level action. While it is null, each click handler
     * below does nothing, except pack_up, which still rebinds its row.
     */
    private var mOnClicksListener: OnClicksListener? = null

    constructor(context: Context, layoutResId: Int, datas: List<DiscussParentEntity>) : super(context, layoutResId, datas) {}


    /**
     * Any row whose discussEntity is null throws at the first !! below, so every item must carry
     * one.
     */
    override fun convert(holder: BaseViewHolder, discussParent: DiscussParentEntity, position: Int) {
        super.convert(holder, discussParent, position)
        val tvIsGodComment =  holder.getView<ImageView>(R.id.discuss_status_label) as ImageView
        tvIsGodComment.visibility = if (discussParent.discussEntity!!.isGodDiscuss) View.VISIBLE else View.GONE
        tvIsGodComment.setImageResource(R.drawable.icon_god_discuss)
        val divider = holder.getView<View>(R.id.divider_padding_bottom)
        holder.setVisible(R.id.divider_padding_bottom, !discussParent.discussEntity!!.isGodDiscuss || position != 0)
        holder.setVisible(R.id.divider_middle, discussParent.discussEntity!!.isGodDiscuss && position == 0 && datas.size > 1)
        val marginLayoutParams = divider.layoutParams as ViewGroup.MarginLayoutParams
        // Every row but the last gets a 16dp inset on both sides, and the last divider spans the
        // full width. itemCount honours the limit, so with the list capped at 3 the inset is
        // dropped at position 2.
        marginLayoutParams.leftMargin = if (position != itemCount - 1) TDevice.dp2px(mContext, 16f) else 0
        marginLayoutParams.rightMargin = if (position != itemCount - 1) TDevice.dp2px(mContext, 16f) else 0
        divider.layoutParams = marginLayoutParams

        holder.setImageUrl(R.id.item_comment_head, discussParent.discussEntity?.userPhoto, true)
        holder.setText(R.id.item_comment_name, discussParent.discussEntity?.userName)
        holder.setText(R.id.item_comment_content, EmojiUtils.init(mContext)!!.replaceTextToEmojiSpan(discussParent.discussEntity?.commentContent?:""))
        holder.setText(R.id.item_comment_time, TimeUtil.getFeedsTime(discussParent.discussEntity?.commentTime?:0))
        holder.setImageUrl(R.id.emoji_image, discussParent.discussEntity?.commentImage)
        holder.setVisible(R.id.emoji_image, !TextUtils.isEmpty(discussParent.discussEntity?.commentImage?:""))
        holder.setVisible(R.id.item_reply, true)
        // The delete button appears only when the comment's userId matches the logged-in user's id
        // exactly, case included.
        holder.setVisible(R.id.item_comment_delete, discussParent.discussEntity?.userId.equals(AccountUtil.getUserId(), ignoreCase =  false))
        holder.setVisible(R.id.item_comment_content, !TextUtils.isEmpty(discussParent.discussEntity?.commentContent))
        holder.setText(R.id.item_praise, discussParent.discussEntity?.likeCount)
        val praiseIcon = holder.getView<TextView>(R.id.item_praise) as TextView
        praiseIcon.isSelected = StringUtil.isTrue(discussParent.discussEntity?.commentsLikeStateType)
        val replyView = holder.getView(R.id.replys) as RecyclerView
        // totalLoadRows is rebuilt from rows on every bind so that it mirrors the fetched replies.
        // A new ReplyAdapter is then created over it, so no reply view state survives a rebind.
        discussParent.replyContainer?.totalLoadRows?.clear()
        discussParent.replyContainer?.rows?.let { discussParent.replyContainer?.totalLoadRows?.addAll(it) }
        replyView.isNestedScrollingEnabled = false
        val layoutManager = LinearLayoutManager(mContext)
        replyView.layoutManager = layoutManager
        val replyAdapter = ReplyAdapter(mContext, R.layout.item_reply, discussParent.replyContainer?.totalLoadRows)
        replyAdapter.setDiscussPosition(position)
        replyView.adapter = replyAdapter
        // space compares loaded replies with the server total. For example, 3 loaded of 10 gives
        // -7, so expand_more shows; 10 of 10 gives 0, so it hides. A packed-up comment always
        // shows it so the replies can be reopened.
        if (!discussParent.discussEntity!!.isPackUp) {
            val space = (discussParent.replyContainer?.totalLoadRows?.size?:0) - (discussParent.replyContainer?.total?.toInt()?:0)
            holder.setVisible(R.id.expand_more, space < 0)
        } else {
            holder.setVisible(R.id.expand_more, true)
        }
        val bar = holder.getView<ProgressBar>(R.id.expand_progress) as ProgressBar
        val mExpandMore = holder.getView<TextView>(R.id.expand_more) as TextView
        val mPackUp = holder.getView<TextView>(R.id.pack_up) as TextView
        // pack_up is offered only when more than 3 replies are loaded and the comment is expanded
        // and not packed up.
        holder.setVisible(R.id.pack_up, (discussParent.replyContainer?.totalLoadRows?.size?:0) > 3 && discussParent.discussEntity!!.isExpandMore && !discussParent.discussEntity!!.isPackUp)
        replyAdapter.setHiddenReply((discussParent.replyContainer?.rows?.size?:0) > 3 && discussParent.discussEntity?.isPackUp?:false)
        // This reads the visibility set just above, so it must stay after both setVisible calls;
        // the container hides only when both of its children are gone.
        holder.setVisible(R.id.more_controller, mExpandMore.visibility != View.GONE || mPackUp.visibility != View.GONE)

        // Tapping anywhere on the row replies to the comment itself. A reply position of -1 marks
        // comment-level events, as distinct from the indices sent by the reply adapter below.
        holder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mOnClicksListener != null) {

                    mOnClicksListener?.onReply(v, position, -1)
                }
            }
        })
        holder.setOnClickListener(R.id.item_reply, object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mOnClicksListener != null) {
                    mOnClicksListener?.onReply(v, position, -1)

                }
            }
        })


        // Delete and praise reach the listener only while AccountUtil.isOnline(mContext) returns
        // true; otherwise the tap is ignored.
        holder.setOnClickListener(R.id.item_comment_delete, object : View.OnClickListener {
            override fun onClick(v: View) {
                if (AccountUtil.isOnline(mContext)) {
                    if (mOnClicksListener != null) {

                        mOnClicksListener?.onDelete(v, position, -1)
                    }
                }
            }
        })
        holder.setOnClickListener(R.id.item_praise, object : View.OnClickListener {
            override fun onClick(v: View) {

                if (AccountUtil.isOnline(mContext)) {
                    if (mOnClicksListener != null) {

                        mOnClicksListener?.onPraise(v, position, -1)
                    }
                }
            }
        })
        holder.setOnClickListener(R.id.expand_more, object : View.OnClickListener {

            override fun onClick(v: View) {
                // When the reply adapter shows fewer items than are loaded, the replies are only
                // folded away. Clearing isPackUp and rebinding reveals them without a request;
                // otherwise the listener is asked to fetch more, and it gets this row's progress
                // bar.
                if (replyAdapter.itemCount < (discussParent.replyContainer?.totalLoadRows?.size?:0)) {

                    discussParent.discussEntity!!.isPackUp = false
                    notifyItemChanged(position)
                } else {
                    if (mOnClicksListener != null) {


                        mOnClicksListener?.onExpandMore(v, bar, position, -1)
                    }
                }
            }
        })
        holder.setOnClickListener(R.id.pack_up, object : View.OnClickListener {

            override fun onClick(v: View) {
                if (mOnClicksListener != null) {
                    // The listener runs before notifyItemChanged, so the rebind sees whatever
                    // pack-up state the listener changed.
                    mOnClicksListener?.onPackUp(v, position, -1)
                }
                notifyItemChanged(position)
            }
        })
        holder.setOnClickListener(R.id.item_comment_head, object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(mContext, ProfileActivity::class.java)
                intent.putExtra("user_id", discussParent.discussEntity?.userId)
                mContext.startActivity(intent)
            }
        })
        holder.setOnClickListener(R.id.emoji_image, object : View.OnClickListener {
            override fun onClick(v: View) {
                // The viewer always receives a one-element list, and a missing image becomes an
                // empty string.
                val urls = ArrayList<String>()
                urls.add(discussParent.discussEntity?.commentImage?:"")
                val larger = Intent(mContext, ShowLargerImageActivity::class.java)
                larger.putExtra("larger_images", urls)
                mContext.startActivity(larger)
            }
        })
        // Reply-level events are forwarded unchanged. Their discussPosition comes from
        // setDiscussPosition(position) above, and their replyPosition is the reply's own index.
        replyAdapter.setOnClicksListener(object : ReplyAdapter.OnClicksListener {

            override fun onReply(v: View, discussPosition: Int, replyPosition: Int) {
                if (mOnClicksListener != null) {
                    mOnClicksListener?.onReply(v, discussPosition, replyPosition)
                }
            }

            override fun onPraise(v: View, discussPosition: Int, replyPosition: Int) {
                if (mOnClicksListener != null) {
                    mOnClicksListener?.onPraise(v, discussPosition, replyPosition)
                }
            }

            override fun onDelete(v: View, discussPosition: Int, replyPosition: Int) {
                if (mOnClicksListener != null) {
                    mOnClicksListener?.onDelete(v, discussPosition, replyPosition)
                }
            }
        })
    }

    fun setOnClicksListener(mOnClicksListener: OnClicksListener?) {
        this.mOnClicksListener = mOnClicksListener
    }


    /**
     * While isLimited is set, getItemCount reports at most limitCount comments; the default limit
     * is 3.
     */
    private var isLimited = false
    private var limitCount = 3


    fun setLimited(limited: Boolean) {
        isLimited = limited
        this.notifyDataSetChanged()
    }

    fun setLimitCount(limitCount: Int) {
        this.limitCount = limitCount
        this.notifyDataSetChanged()
    }

    /**
     * With the limit on and limitCount 3, five comments report 3 and two comments report 2. With
     * the limit off, the parent's count is used.
     */
    override fun getItemCount(): Int {
        if (isLimited) {
            return if (datas.size > limitCount) limitCount else datas.size
        } else {
            return super.getItemCount()
        }
    }

    /**
     * Every callback carries the comment's adapter position plus either a reply index or -1 when
     * the comment itself was acted on.
     */
    interface OnClicksListener {

        fun onReply(view: View, discussPosition: Int, replyPosition: Int)

        fun onDelete(view: View, discussPosition: Int, replyPosition: Int)


        fun onPraise(view: View, discussPosition: Int, replyPosition: Int)

        /**
         * progressBar is the expand_progress view of the row that was tapped, so the handler can
         * show loading on that row.
         */
        fun onExpandMore(view: View, progressBar: ProgressBar, discussPosition: Int, replyPosition: Int)

        fun onPackUp(view: View, discussPosition: Int, replyPosition: Int)

    }
}
