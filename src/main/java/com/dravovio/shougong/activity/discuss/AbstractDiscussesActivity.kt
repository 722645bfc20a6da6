/*
 * Base activity for screens that list discussions on one detail item and let the user comment,
 * reply, like, delete, expand replies and open a private chat. Every row action finds its data in
 * the shared `discusses` list by a discuss position plus a reply position, where -1 means the
 * top-level comment rather than a reply. Each action sends a request through `DiscussRequestImpl`,
 * then registers a callback. On success the callback changes the matching entry in `discusses` and
 * refreshes that adapter row. `invokeDiscussPanel` stores the reply target that a later
 * `onDiscussOrReply` call can pass on, and subclasses supply the emoji panel, footer and adapter
 * setup.
 */
package com.dravovio.shougong.activity.discuss

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import com.dravovio.shougong.R
import com.dravovio.shougong.activity.publish.AbstractUploadPictureActivity
import com.dravovio.shougong.activity.publish.PublishDiscussActivity
import com.dravovio.shougong.adapter.kotlin.UniversalDiscussAdapter
import com.dravovio.shougong.impl.AttentionImpl
import com.dravovio.shougong.impl.kotlin.DiscussRequestImpl
import com.dravovio.shougong.interf.InterfaceCallback
import com.dravovio.shougong.model.RyUserId
import com.dravovio.shougong.model.kotlin.DiscussEntity
import com.dravovio.shougong.model.kotlin.DiscussParentEntity
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.Toasts
import com.dravovio.shougong.util.kotlin.emoji.EmojiUI
import com.dravovio.shougong.widget.DiscussFooter
import com.dravovio.shougong.widget.NToast
import com.dravovio.shougong.widget.kotlin.WidgetDiscuss
import io.rong.imkit.RongIM
import org.greenrobot.eventbus.EventBus

abstract class AbstractDiscussesActivity : AbstractUploadPictureActivity() {

    /**
     * Built over `discusses`, so changes made to that list show up after a notify call on this
     * adapter.
     */
    protected var discussAdapter: UniversalDiscussAdapter? = null
    protected var discussFooter: DiscussFooter? = null
    /**
     * Filled in by `initView` from `getEmojiUI()`, so it stays null unless a subclass overrides
     * that method.
     */
    open var mEmojiUI: EmojiUI? = null

    /**
     * Reply target state written by `invokeDiscussPanel`; the defaults "", "0" and -1 mean no
     * target has been chosen yet.
     */
    protected var targetUserId = ""
    protected var discussId = "0"
    /**
     * Holds the discuss position, not the reply position (see `invokeDiscussPanel`).
     */
    protected var replyPos = -1


    /**
     * Shared backing list for the adapter; every discussPosition/replyPosition in this class
     * indexes into it.
     */
    protected var discusses = ArrayList<DiscussParentEntity>()


    //获取评论详情信息的id
    protected val discussTypeOfDetailId: String?
        get() {
            // The getter reads the activity's current intent on each access and falls back to ""
            // when the extra is absent.
            return intent.getStringExtra("production_id") ?: ""
        }

    /**
     * Same key and fallback as the property above, but reads the Intent passed in instead of the
     * activity's own.
     */
    protected fun getDiscussTypeOfDetailId(intent: Intent): String? {
        return intent.getStringExtra("production_id") ?: ""
    }

    /**
     * Falls back to "0" when the extra is absent.
     */
    protected val discussType: String?
        get() = intent.getStringExtra("detail_type") ?: "0"//评论的类型

    protected fun initDiscussAdapter() {
        discussAdapter = UniversalDiscussAdapter(this, R.layout.item_comment, discusses)
    }

    override fun onLeftClicked(view: View) {
        onCloseAction()
    }

    override fun onCloseAction() {
        // Hides the keyboard of the focused view before the base close runs; with no focused view
        // it goes straight to the base close.
        if (currentFocus != null) {
            hideSoftInput(currentFocus!!.windowToken)
        }
        super.onCloseAction()
    }

    override fun onBackPressed() {
        // The local copy lets the open property be smart-cast to non-null.
        val mEmojiUI = mEmojiUI
        if (mEmojiUI != null) {
            // When the emoji panel handles the back press, the activity does not run its normal
            // back handling.
            if (mEmojiUI.interceptBackPress()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun initView() {
        mEmojiUI = getEmojiUI()
    }

    open fun getEmojiUI(): EmojiUI? {
        return null
    }

    protected var discussRequestImpl = DiscussRequestImpl()
    protected var attentionImpl = AttentionImpl()

    /**
     * 直接跳评论页的评论方法
     *
     * @param discussPosition 回复所在的评论位置
     * @param replyPosition   回复所在的位置 -1 代表评论是第一条，即主评论
     */
    protected fun jumpToPublishDiscuss(discussPosition: Int, replyPosition: Int) {
        // Passes on the same "production_id" and "detail_type" keys this class reads, so the
        // publish screen posts against the same detail.
        val intent = Intent(this, PublishDiscussActivity::class.java)
        intent.putExtra("discuss_content", "")//评论的内容
        intent.putExtra("production_id", discussTypeOfDetailId)//评论的详情ID
        intent.putExtra("detail_type", discussType)//评论的类型
        // The hint names the author of the reply row when replyPosition > -1, otherwise the author
        // of the top-level comment.
        if (replyPosition > -1) {
            intent.putExtra("discuss_hint", getString(R.string.reply_name_hint,
                    discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.userName))
        } else {
            intent.putExtra("discuss_hint", getString(R.string.reply_name_hint, discusses[discussPosition].discussEntity?.userName))
        }
        //评论人的UserId
        val userId = if (replyPosition > -1) discusses[discussPosition].replyContainer!!.rows!![replyPosition].userId else discusses[discussPosition].discussEntity!!.userId
        // With replyPosition > -1 the `!!` calls require replyContainer and rows to be present;
        // otherwise discussEntity must be present.
        intent.putExtra("replyed_user_id", userId)
        //评论表的唯一ID
        val discussId = discusses[discussPosition].discussEntity?.allCommentsId ?: ""
        // Always the top-level comment's id, even when replying to a reply; missing gives "".
        intent.putExtra("discuss_id", discussId)
        startActivity(intent)
    }

    /**
     * 弹出评论输入面板，设置回复提示和回复对象
     *
     * @param startDiscuss    评论输入框
     * @param discussPosition 回复所在的评论位置
     * @param replyPosition   回复所在的位置 -1 代表评论是第一条，即主评论
     */
    protected fun invokeDiscussPanel(startDiscuss: WidgetDiscuss, discussPosition: Int, replyPosition: Int) {
        if (replyPosition > -1) {
            startDiscuss.setEditHint(getString(R.string.reply_name_hint,
                    discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.userName))
        } else {
            startDiscuss.setEditHint(getString(R.string.reply_name_hint, discusses[discussPosition].discussEntity?.userName))
        }
        // Requires a subclass to return a non-null EmojiUI. If the emoji panel is open it is
        // hidden; otherwise the soft keyboard is shown.
        if (getEmojiUI()!!.isEmojiShown()) {
            getEmojiUI()?.hideEmojiPanel(true)
        } else {
            getEmojiUI()?.showSoftKeyboard(true)
        }
        // Target user is the reply author or the top-level author, or "" when either is missing.
        targetUserId = if (replyPosition > -1) discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.userId?: "" else discusses[discussPosition].discussEntity?.userId?: ""
        discussId = discusses[discussPosition].discussEntity?.allCommentsId?: ""
        // Stored after targetUserId and discussId so all three describe the same tapped comment.
        replyPos = discussPosition
    }

    /**
     * 通用的发表评论和回复的方法
     */
    protected fun onDiscussOrReply(discussEditText: EditText, pictures: ArrayList<String>?, targetUserId: String?, discussId: String?) {
        // When the user is not online nothing is sent and no callback is registered.
        if (AccountUtil.isOnline(this)) {
            // Sends the trimmed text and only the first picture. Example: pictures
            // ["a.jpg","b.jpg"] sends "a.jpg"; null or empty sends "". A null or empty discussId
            // is sent as "0".
            discussRequestImpl.onDiscuss(this, AccountUtil.getUserId(), discussTypeOfDetailId ?: "", discussType ?: "",
                    discussEditText.text.toString().trim(),
                    if (pictures != null && pictures.size > 0) pictures[0] else "", targetUserId ?: "",
                    if (TextUtils.isEmpty(discussId)) "0" else discussId ?: "0")
            onDiscussCallback(discussEditText)
        }
    }

    private fun onDiscussCallback(discussEditText: EditText) {
        discussRequestImpl.setDiscussOrReplyCallback(object : InterfaceCallback<String> {
            override fun _onComplete() {}

            // On success: toast, post the string event "production_discuss" on the default
            // EventBus, clear the input, then call the `onControllPage` hook.
            override fun _onNext(data: String?) {
                Toasts.show(R.string.discuss_success)
                EventBus.getDefault().post("production_discuss")
                discussEditText.setText("")
                onControllPage()
            }

            override fun _onError(message: String?) {
                NToast.build(this@AbstractDiscussesActivity).show(message)
            }

        })
    }

    /**
     * Hook run after a successful post; empty by default.
     */
    protected open fun onControllPage() {}

    /**
     * 获取评论列表
     */
    protected fun getDiscussList() {
        // The page number comes from `pagePlus()`. Results are passed to the three open
        // `_onDiscussList*` hooks so subclasses can add the rows.
        discussRequestImpl.getDiscussList(this, discussTypeOfDetailId ?: "", discussType ?: "",
                AccountUtil.getToken(), pagePlus())
        discussRequestImpl.setDiscussListCallback(object : InterfaceCallback<MeasureListContainer<DiscussParentEntity>> {
            override fun _onComplete() {
                _onDiscussListComplete()
            }

            override fun _onNext(data: MeasureListContainer<DiscussParentEntity>?) {
                _onDiscussListNext(data)
            }

            override fun _onError(message: String?) {
                _onDiscussListError(message)
            }

        })
    }

    /**
     * 完成评论列表返回回调
     */
    open fun _onDiscussListComplete() {}

    /**
     * 评论列表成功返回回调
     */
    open fun _onDiscussListNext(data: MeasureListContainer<DiscussParentEntity>?) {
        // Requires `initDiscussAdapter` to have run. Example: 20 items and total "20" marks no
        // more; total "35" leaves loading on. A missing total counts as "0", so a non-empty list
        // never matches it. A non-numeric total throws in toInt.
        if (discussAdapter!!.itemCount > 0) {
            discussFooter?.setNoMore(false)
            if (discussAdapter!!.itemCount == (data?.total ?: "0").toInt()) {//判断是否没有更多了
                discussFooter?.setNoMore(true)
                discussFooter?.setNotMoreExistEnable()
            }
        } else {
            // An empty adapter shows the no-more state with setNotExistEnable(false).
            discussFooter?.setNoMore(true)
            discussFooter?.setNotExistEnable(false)
        }
    }

    /**
     * 评论列表失败返回回调
     */
    open fun _onDiscussListError(message: String?) {
        // On failure the footer is set back to allow more, with setNotExistEnable(true).
        discussFooter?.setNoMore(false)
        discussFooter?.setNotExistEnable(true)
    }

    /**
     * 点赞评论(评论或回复)
     *
     * @param discussPosition 评论位置
     * @param replyPosition   回复位置
     */
    protected fun onDiscussPraise(discussPosition: Int, replyPosition: Int) {
        // likeState is the reverse of the current isPraise; the `!!` requires isPraise to be
        // present on the targeted entry.
        val likeState = if (replyPosition > -1) StringUtil.reverse(discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.isPraise!!) else StringUtil.reverse(discusses[discussPosition].discussEntity?.isPraise!!)
        discussRequestImpl.onPraiseDiscuss(this, AccountUtil.getUserId(), discussTypeOfDetailId ?: "", discussType ?: "",
                if (replyPosition > -1) discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.allCommentsId ?: "" else discusses[discussPosition].discussEntity?.allCommentsId ?: "", likeState)
        onPraiseCallBack(discussPosition, replyPosition)
    }

    private fun onPraiseCallBack(discussPosition: Int, replyPosition: Int) {
        discussRequestImpl.setDiscussOrReplyPraiseCallback(object : InterfaceCallback<String> {
            override fun _onComplete() {}

            // Shows the like toast only when the entry was not praised before, so the request was
            // a like. The new state is written to commentsLikeStateType, and isPraise is read
            // again to pick +1 or -1. Example: likeCount "5", not praised, gives "6".
            override fun _onNext(s: String?) {
                if (replyPosition > -1) {
                    if (!discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.isPraise!!)
                        Toasts.show(R.string.like_success)
                    discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.commentsLikeStateType = StringUtil.reverse(discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.isPraise!!)
                    val likeChange = if (discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.isPraise!!) 1 else -1
                    discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.likeCount = (discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.likeCount?.toInt()!! + likeChange).toString()
                    // Replies live inside their discuss row, so the whole row at discussPosition
                    // is refreshed.
                    discussAdapter?.notifyItemChanged(discussPosition)
                } else {
                    if (!discusses[discussPosition].discussEntity?.isPraise!!) Toasts.show(R.string.like_success)
                    discusses[discussPosition].discussEntity?.commentsLikeStateType = StringUtil.reverse(discusses[discussPosition].discussEntity?.isPraise!!)
                    val likeChange = if (discusses[discussPosition].discussEntity?.isPraise!!) 1 else -1
                    discusses[discussPosition].discussEntity?.likeCount = (discusses[discussPosition].discussEntity?.likeCount?.toInt()!! + likeChange).toString()
                    discussAdapter?.notifyItemChanged(discussPosition)
                }
            }

            override fun _onError(message: String?) {
                NToast.build(this@AbstractDiscussesActivity).show(message)
            }

        })
    }

    /**
     * 删除评论(评论或回复)
     *
     * @param discussPosition 评论位置
     * @param replyPosition   回复位置
     */
    protected fun onDiscussDelete(discussPosition: Int, replyPosition: Int) {
        // Delete sends the token rather than the user id, plus the id of the reply or of the
        // top-level comment.
        discussRequestImpl.onDeleteDiscuss(this, AccountUtil.getToken(), if (replyPosition > -1) discusses[discussPosition].replyContainer?.rows?.get(replyPosition)?.allCommentsId ?: "" else discusses[discussPosition].discussEntity?.allCommentsId ?: "")
        onDeleteCallBack(discussPosition, replyPosition)
    }

    private fun onDeleteCallBack(discussPosition: Int, replyPosition: Int) {
        discussRequestImpl.setDiscussOrReplyDeleteCallback(object : InterfaceCallback<String> {
            override fun _onComplete() {}

            override fun _onNext(s: String?) {
                Toasts.show(R.string.delete_success)
                if (replyPosition > -1) {
                    // The reply is removed by object, looked up at replyPosition, and then its
                    // parent discuss row is refreshed.
                    discusses[discussPosition].replyContainer?.rows?.remove(
                            discusses[discussPosition].replyContainer?.rows?.get(replyPosition))
                    discussAdapter?.notifyItemChanged(discussPosition)
                } else {
                    // Removing a top-level comment goes through the adapter.
                    discussAdapter?.remove(discussPosition)
                    discussAdapter?.notifyItemChanged(0)
                }
            }

            override fun _onError(message: String?) {
                NToast.build(this@AbstractDiscussesActivity).show(message)
            }

        })
    }

    /**
     * 加载更多回复
     */
    protected fun onExpandMoreReply(progressBar: ProgressBar, discussPosition: Int) {
        // The bar stays visible until `_onComplete` or `_onError` hides it.
        progressBar.visibility = View.VISIBLE
        // Page number comes from the entity's `pagePlus()`, or 1 when there is no entity.
        discussRequestImpl.getReplyOnDiscussList(this, discusses[discussPosition].discussEntity?.allCommentsId ?: "", discusses[discussPosition].discussEntity?.commentKey ?: "",
                AccountUtil.getToken(), discusses[discussPosition].discussEntity?.pagePlus() ?: 1)
        onReplyListOnDiscussCallback(progressBar, discussPosition, discusses[discussPosition].discussEntity)
    }

    private fun onReplyListOnDiscussCallback(progressBar: ProgressBar, discussPosition: Int, discussEntity: DiscussEntity?) {
        discussRequestImpl.setReplyOnDiscussListCallback(object : InterfaceCallback<MeasureListContainer<DiscussEntity>> {
            override fun _onComplete() {
                progressBar.visibility = View.GONE
            }

            override fun _onNext(data: MeasureListContainer<DiscussEntity>?) {
                // A null, row-less or empty result leaves the list and the expand flag untouched.
                if (data == null || data!!.rows == null || data!!.rows!!.size <= 0) return
                //第一页时去掉前三条回复
                if (discussEntity != null && discussEntity!!.page == 1) {
                    // Removes index 0 up to three times. Example: 5 rows leave 2. 2 rows leave 0,
                    // and the row is still marked expanded.
                    for (i in 0 until minOf(3, data!!.rows!!.size)) {
                        data!!.rows!!.remove(data!!.rows!![0])
                    }
                }
                discusses[discussPosition].discussEntity?.isExpandMore =true
                // New replies are appended after the ones already held in replyContainer.
                discusses[discussPosition].replyContainer?.rows?.addAll(data!!.rows!!)
                discussAdapter?.notifyItemChanged(discussPosition)
            }

            override fun _onError(message: String?) {
                progressBar.visibility = View.GONE
                // On failure the page is stepped back with pageDecrease, so the next expand asks
                // for the same page again.
                if (discussEntity != null) discussEntity!!.pageDecrease()
            }

        })
    }

    /**
     * 收回回复
     */
    protected fun onPackUpReply(recyclerView: RecyclerView, discussPosition: Int) {
        // Scrolls to the row first, then sets isPackUp; no adapter notify is made here.
        recyclerView.scrollToPosition(discussPosition)
        discusses[discussPosition].discussEntity?.isPackUp =true
    }

    /**
     * 私信沟通
     */
    protected fun contactOnIM(targetId: String, targetName: String) {
        // Requests chat ids for the target, then opens the RongIM private chat with the returned
        // user_id and user_name, not with targetId directly.
        attentionImpl.onContactInIM(this, targetId, targetName)
        attentionImpl.setContactInIMCallback(object : InterfaceCallback<RyUserId> {
            override fun _onComplete() {}

            override fun _onNext(useridData: RyUserId) {
                val ry_user_id = useridData.user_id
                val ry_user_name = useridData.user_name
                RongIM.getInstance().startPrivateChat(this@AbstractDiscussesActivity, ry_user_id, ry_user_name)
            }

            override fun _onError(message: String) {
                NToast.build(this@AbstractDiscussesActivity).show(message)
            }

        })
    }
}
