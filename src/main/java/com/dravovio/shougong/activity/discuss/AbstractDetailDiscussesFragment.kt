/*
 * A base fragment for detail screens that loads, posts, likes, deletes and expands discussions
 * through one shared DiscussRequestImpl, keeping the fetched threads in the discusses list that
 * UniversalDiscussAdapter renders. Each action starts a request first and then registers its
 * callback on the request object, so each callback acts on the positions captured by the latest
 * call of its kind. Successful callbacks change entries of discusses in place and notify the
 * adapter at the discussion's position. List loading reports through the open _onDiscussList
 * hooks, which by default drive the DiscussFooter states; initDiscussAdapter must run before
 * _onDiscussListNext, which dereferences the adapter with !!.
 */
package com.dravovio.shougong.activity.discuss

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import com.dravovio.shougong.R
import com.dravovio.shougong.activity.publish.PublishDiscussActivity
import com.dravovio.shougong.adapter.kotlin.UniversalDiscussAdapter
import com.dravovio.shougong.base.BaseFragment
import com.dravovio.shougong.impl.kotlin.DiscussRequestImpl
import com.dravovio.shougong.interf.InterfaceCallback
import com.dravovio.shougong.model.kotlin.DiscussEntity
import com.dravovio.shougong.model.kotlin.DiscussParentEntity
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.Toasts
import com.dravovio.shougong.widget.DiscussFooter
import com.dravovio.shougong.widget.NToast
import org.greenrobot.eventbus.EventBus

abstract class AbstractDetailDiscussesFragment : BaseFragment() {

    protected var discussRequestImpl = DiscussRequestImpl()
    /**
     * Handed to the adapter in initDiscussAdapter; every callback below indexes into it with the
     * adapter position of a top-level discussion.
     */
    protected var discusses: ArrayList<DiscussParentEntity> = ArrayList()
    protected var discussAdapter: UniversalDiscussAdapter? = null
    protected var discussFooter: DiscussFooter? = null

    /**
     *>是否限制评论数量
     */
    protected fun isLimitDiscussRow() = arguments?.getBoolean("is_have_course", true) ?: true

    /**
     * Needs an attached context because of context!!. Limited mode follows isLimitDiscussRow,
     * which reads "is_have_course" and defaults to true when either the argument or the arguments
     * bundle is missing.
     */
    protected fun initDiscussAdapter() {
        discussAdapter = UniversalDiscussAdapter(context!!, R.layout.item_comment, discusses)
        discussAdapter?.setLimited(isLimitDiscussRow())
    }

    /**
     * A replyPosition above -1 targets that reply row inside the discussion at discussPosition,
     * and -1 targets the discussion itself. The discuss_id extra always carries the parent
     * discussion's id, even for a reply, with "" when it is missing.
     */
    protected fun jumpToPublishDiscuss(detailIdOfType: String?, discussType: String?, discussPosition: Int, replyPosition: Int) {
        val intent = Intent(context, PublishDiscussActivity::class.java)
        intent.putExtra("discuss_content", "")
        intent.putExtra("production_id", detailIdOfType)
        intent.putExtra("detail_type", discussType)
        intent.putExtra("discuss_hint", if (replyPosition > -1) {
            getString(R.string.reply_name_hint,
                    discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.userName)
        } else {
            getString(R.string.reply_name_hint, discusses[discussPosition].discussEntity?.userName)
        })
        // The user id is read with !!, so a null replyContainer, rows or discussEntity throws a
        // NullPointerException here, while the hint above only passes null to getString.
        intent.putExtra("replyed_user_id", if (replyPosition > -1) {
            discusses[discussPosition].replyContainer!!.rows!![replyPosition].userId
        } else {
            discusses[discussPosition].discussEntity!!.userId
        })
        intent.putExtra("discuss_id", discusses[discussPosition].discussEntity?.allCommentsId ?: "")
        activity!!.startActivity(intent)
    }

    /**
     * Nothing is sent unless AccountUtil reports the user online. The text is trimmed, and a null
     * or empty discussId is sent as "0", while any other id is sent as is.
     */
    protected fun onDiscussOrReply(discussEditText: EditText, detailIdOfType: String?, discussType: String?,
                                   targetUserId: String?, discussId: String?) {
        if (AccountUtil.isOnline(context)) {
            discussRequestImpl.onDiscuss(context!!,
                    AccountUtil.getUserId(),
                    detailIdOfType ?: "",
                    discussType ?: "",
                    discussEditText.text.toString().trim(),
                    "",
                    targetUserId ?: "",
                    if (TextUtils.isEmpty(discussId)) "0" else discussId ?: "0")
            // On success the callback clears the edit text and posts "production_discuss" on the
            // default EventBus for subscribers elsewhere.
            onDiscussCallback(discussEditText)
        }
    }

    /**
     *>评论或回复回调
     */
    private fun onDiscussCallback(discussEditText: EditText) {
        discussRequestImpl.setDiscussOrReplyCallback(object : InterfaceCallback<String> {
            override fun _onNext(data: String?) {
                Toasts.show(R.string.discuss_success)
                discussEditText.setText("")
                EventBus.getDefault().post("production_discuss")
            }

            override fun _onError(message: String?) {
                NToast.build(context).show(message)
            }

            override fun _onComplete() {

            }
        })
    }

    /**
     *>评论列表
     */
    protected fun getDiscussList(detailIdOfType: String?, discussType: String?) {
        // The page argument comes from pagePlus(), called once per request.
        discussRequestImpl.getDiscussList(context!!, detailIdOfType ?: "",
                discussType ?: "", AccountUtil.getToken(), pagePlus())
        // Each outcome is forwarded to the open hooks at the end of the class, so subclasses can
        // override how a page is handled.
        discussRequestImpl.setDiscussListCallback(object : InterfaceCallback<MeasureListContainer<DiscussParentEntity>> {
            override fun _onNext(data: MeasureListContainer<DiscussParentEntity>?) {
                _onDiscussListNext(data)
            }

            override fun _onError(message: String?) {
                _onDiscussListError(message)
            }

            override fun _onComplete() {
                _onDiscussListComplete()
            }
        })
    }

    /**
     *>点赞
     */
    protected fun onDiscussPraise(detailIdOfType: String?, discussType: String?, discussPosition: Int, replyPosition: Int) {
        // The requested state is the reverse of the target's current isPraise, which is asserted
        // non-null with !!. Local like state is only changed in the success callback.
        val praise = if (replyPosition > -1) {
            StringUtil.reverse(discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.isPraise!!)
        } else {
            StringUtil.reverse(discusses[discussPosition].discussEntity?.isPraise!!)
        }
        discussRequestImpl.onPraiseDiscuss(context!!, AccountUtil.getUserId(), detailIdOfType ?: "", discussType
                ?: "", if (replyPosition > -1) {
            discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.allCommentsId
                    ?: ""
        } else {
            discusses[discussPosition].discussEntity?.allCommentsId ?: ""
        }, praise)
        onPraiseCallBack(discussPosition, replyPosition)
    }

    private fun onPraiseCallBack(discussPosition: Int, replyPosition: Int) {
        discussRequestImpl.setDiscussOrReplyPraiseCallback(object : InterfaceCallback<String> {
            override fun _onNext(data: String?) {
                if (replyPosition > -1) {
                    // This reads isPraise before the flip below, so the toast only appears when
                    // going from not liked to liked.
                    if (!discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.isPraise!!) {
                        Toasts.show(R.string.like_success)
                    }
                    // After this assignment the count is moved by +1 if isPraise now reads true
                    // and -1 otherwise. likeCount is a string parsed with toInt, so "4" becomes
                    // "5" or "3".
                    discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.commentsLikeStateType =
                            StringUtil.reverse(discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.isPraise!!)
                    discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.likeCount =
                            (discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.likeCount!!.toInt() +
                                    if (discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.isPraise!!) 1 else -1).toString()
                    // Only the parent discussion's item is refreshed, since the reply rows live
                    // inside that list entry.
                    discussAdapter?.notifyItemChanged(discussPosition)
                } else {
                    // The same toast, state flip and count step as above, applied to the top-level
                    // discussion entity.
                    if (!discusses[discussPosition].discussEntity?.isPraise!!) {
                        Toasts.show(R.string.like_success)
                    }
                    discusses[discussPosition].discussEntity?.commentsLikeStateType =
                            StringUtil.reverse(discusses[discussPosition].discussEntity?.isPraise!!)
                    discusses[discussPosition].discussEntity?.likeCount =
                            (discusses[discussPosition].discussEntity?.likeCount!!.toInt() +
                                    if (discusses[discussPosition].discussEntity?.isPraise!!) 1 else -1).toString()
                    discussAdapter?.notifyItemChanged(discussPosition)
                }
            }

            override fun _onError(message: String?) {
                NToast.build(context).show(message)
            }

            override fun _onComplete() {

            }
        })
    }

    protected fun onDiscussDelete(discussPosition: Int, replyPosition: Int) {
        // Sends the token and the id of either the reply or the top-level discussion, chosen by
        // the same replyPosition rule; a missing id is sent as "".
        discussRequestImpl.onDeleteDiscuss(context!!, AccountUtil.getToken(), if (replyPosition > -1) {
            discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.allCommentsId
                    ?: ""
        } else {
            discusses[discussPosition].discussEntity?.allCommentsId ?: ""
        })
        onDeleteCallBack(discussPosition, replyPosition)
    }

    private fun onDeleteCallBack(discussPosition: Int, replyPosition: Int) {
        discussRequestImpl.setDiscussOrReplyDeleteCallback(object : InterfaceCallback<String> {
            override fun _onNext(data: String?) {
                Toasts.show(R.string.delete_success)
                if (replyPosition > -1) {
                    // Removes the row object found at replyPosition by value, then refreshes the
                    // parent item.
                    discusses[discussPosition].replyContainer?.rows?.apply {
                        remove(get(replyPosition))
                    }
                    discussAdapter?.notifyItemChanged(discussPosition)
                } else {
                    // The whole discussion is removed through the adapter, and then item 0 is
                    // notified as changed.
                    discussAdapter?.remove(discussPosition)
                    discussAdapter?.notifyItemChanged(0)
                }
            }

            override fun _onError(message: String?) {
                NToast.build(context).show(message)
            }

            override fun _onComplete() {

            }
        })
    }

    /**
     *>展开多余回复
     */
    protected fun onExpandMoreReply(progressBar: ProgressBar, discussPosition: Int) {
        // Fetches the next page of replies for one discussion; the page comes from the entity's
        // pagePlus(), or 1 if the entity is null. The progress bar stays visible until completion
        // or error.
        progressBar.visibility = View.VISIBLE
        discussRequestImpl.getReplyOnDiscussList(context!!, discusses[discussPosition].discussEntity
                ?.allCommentsId ?: "", discusses[discussPosition].discussEntity?.commentKey ?: "",
                AccountUtil.getToken(), discusses[discussPosition].discussEntity?.pagePlus()
                ?: 1)
        onReplyListOnDiscussCallback(progressBar, discussPosition, discusses[discussPosition].discussEntity)
    }

    private fun onReplyListOnDiscussCallback(progressBar: ProgressBar, discussPosition: Int, discussEntity: DiscussEntity?) {
        discussRequestImpl.setReplyOnDiscussListCallback(object : InterfaceCallback<MeasureListContainer<DiscussEntity>> {
            override fun _onNext(data: MeasureListContainer<DiscussEntity>?) {
                // A null result, null rows or an empty page leaves the list untouched.
                if (data == null || data.rows == null || data.rows!!.size <= 0) {
                    return
                }
                // On page 1 the first min(3, size) rows are dropped by removing index 0
                // repeatedly. With 10 rows, 7 are appended; with 2 rows, none are left.
                if (discussEntity != null && discussEntity.page == 1) {
                    for (i in 0 until minOf(3, data.rows!!.size)) {
                        data.rows!!.remove(data.rows!![0])
                    }
                }
                // The discussion is marked expanded and the remaining rows are appended after any
                // replies it already holds.
                discusses[discussPosition]?.discussEntity?.isExpandMore = true
                discusses[discussPosition]?.replyContainer?.rows?.addAll(data.rows!!)
                discussAdapter?.notifyItemChanged(discussPosition)
            }

            override fun _onError(message: String?) {
                progressBar.visibility = View.GONE
                // The entity's pageDecrease is called here, pairing with the pagePlus made when
                // this request was issued.
                discussEntity?.pageDecrease()
            }

            override fun _onComplete() {
                progressBar.visibility = View.GONE
            }
        })
    }

    /**
     *>收起回复
     */
    protected fun onPackUpReply(recyclerView: RecyclerView, discussPosition: Int) {
        // Scrolls to the discussion and marks it packed up; the adapter is not notified here.
        recyclerView.scrollToPosition(discussPosition)
        discusses[discussPosition]?.discussEntity?.isPackUp = true
    }

    open fun _onDiscussListComplete() {}

    /**
     * With items shown, loading stays possible unless the item count equals data.total, parsed
     * from a string with "0" for null. For example, 20 items with total "20" switch the footer to
     * no more, and total "35" keeps it loadable. With no items the footer shows the empty state.
     */
    open fun _onDiscussListNext(data: MeasureListContainer<DiscussParentEntity>?) {
        if (discussAdapter!!.itemCount > 0) {
            discussFooter?.setNoMore(false)
            if (discussAdapter!!.itemCount == (data?.total ?: "0").toInt()) {
                discussFooter?.setNoMore(true)
                discussFooter?.setNotMoreExistEnable()
            }
        } else {
            discussFooter?.setNoMore(true)
            discussFooter?.setNotExistEnable(false)
        }
    }

    /**
     * On failure the footer is left able to load more and its not-exist state is enabled.
     */
    open fun _onDiscussListError(message: String?) {
        discussFooter?.setNoMore(false)
        discussFooter?.setNotExistEnable(true)
    }
}
