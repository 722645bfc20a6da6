/*
 * Shows a paged list of discussion comments with a comment input widget, and lets the user post,
 * reply, like, delete and expand or collapse replies. initView wires the refresh layout, the
 * tail-paging RecyclerView and the click callbacks to operations in AbstractDiscussesActivity.
 * Pull-to-refresh, loadData and the auto refresh in initData all end in getDiscussList. Its
 * results come back through the _onDiscussList callbacks, which fill the adapter and switch the
 * empty or error warning. The reply target state (targetUserId, discussId, replyPos) is shared
 * with the base class, and EventBus string events reset it.
 */
package com.dravovio.shougong.activity.discuss

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.kotlin.UniversalDiscussAdapter
import com.dravovio.shougong.model.kotlin.DiscussParentEntity
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.util.WarnningUtils
import com.dravovio.shougong.util.kotlin.emoji.EmojiUI
import com.dravovio.shougong.widget.AlertDialog
import com.dravovio.shougong.widget.WidgetLoadingWarnning
import com.dravovio.shougong.widget.kotlin.WidgetDiscuss
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils

import kotlinx.android.synthetic.main.activity_universal_discuss.*

/**
 * 通用评论页面（聊聊、戈库及其他需要用到评论的地方都显示这个页面）；评论时会增多一个必填参数：production_id
 *
 */
class UniversalDiscussActivity : AbstractDiscussesActivity() {
    // Kept so that code inside anonymous listener objects, such as the AlertDialog in onDelete,
    // can reach the activity, because a bare this there would refer to the listener.
    private val context: UniversalDiscussActivity = this@UniversalDiscussActivity

    // 是否拦截事件
    override fun isDispatchTouch(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_universal_discuss
    }

    // 初始化视图
    override fun initView() {
        super.initView()

        setRefreshViewLayout(refreshLayout)

        recyclerView.layoutManager = LinearLayoutManager(this)

        // 推送评论Adapter
        initDiscussAdapter()
        // 滚动显示分页控件，解决当视图不能滚动时没有上划加载功能
        setRecyclerview(recyclerView)
        // This must run after initDiscussAdapter, because it takes discussAdapter as its argument.
        // If the order were swapped, it would receive the adapter before initDiscussAdapter has
        // set it up.
        initRecyclerViewTailAdapter(discussAdapter)
        RecyclerViewStateUtils.canLoading(this, recyclerView)
        recyclerView.addOnScrollListener(mOnScrollListener)

        // 刷新监听
        refreshLayout.setOnRefreshListener {
            // 初始化页码
            initPage()
            // 初始化加载完成showCount数
            initCurrentAllLoadCount()
            // 重新获取评论列表
            getDiscussList()
        }

        // 点击评论控件事件
        start_discuss.setOnClicksListener(object : WidgetDiscuss.OnClicksListener {
            override fun onKeyBoardClick(view: View) {

            }

            // 点击相册图片时事件
            override fun onImageSelectorClick(view: View, intent: Intent?) {
                // Extras are added only when the widget supplies an intent. The current reply
                // target (targetUserId, discussId) goes along too, so a post made from the image
                // picker goes to the same comment as a typed one.
                intent?.putExtra("production_id", discussTypeOfDetailId)    // 除此之外必填（评论的 ID）
                intent?.putExtra("detail_type", discussType)                // 除此之外必填（评论所属详情页标记）

                intent?.putExtra("discuss_hint", start_discuss.getEditHint())
                intent?.putExtra("replyed_user_id", targetUserId)
                intent?.putExtra("discuss_id", discussId)
                // 可选
            }

            // 点击发布按钮
            override fun onSendClick(view: View) {
                // Sends the typed text with the current reply target. After either EventBus reset,
                // these hold an empty user id and "0".
                onDiscussOrReply(start_discuss.discussView as EditText, null, targetUserId, discussId)
            }

        })

        // 评论 RecyclerView Adapter的点击事件
        discussAdapter?.setOnClicksListener(object : UniversalDiscussAdapter.OnClicksListener {
            // 点击子评论所触发事件
            override fun onReply(view: View, discussPosition: Int, replyPosition: Int) {
                invokeDiscussPanel(start_discuss, discussPosition, replyPosition)
            }

            // 点赞所触发的事件
            override fun onPraise(view: View, discussPosition: Int, replyPosition: Int) {
                onDiscussPraise(discussPosition, replyPosition)
            }

            // 删除所触发的事件
            override fun onDelete(view: View, discussPosition: Int, replyPosition: Int) {
                // Nothing is deleted unless the right-hand button is pressed; alertLeft only
                // closes the dialog.
                AlertDialog(context).shows().setMessage("是否删除评论").setAlertClickListener(object : AlertDialog.AlertClickListener {
                    override fun alertLeft() {

                    }

                    override fun alertRight() {
                        onDiscussDelete(discussPosition, replyPosition)
                    }

                })
            }

            // 回复点击展开时所触发的事件
            override fun onExpandMore(view: View, progressBar: ProgressBar, discussPosition: Int, replyPosition: Int) {
                // Only discussPosition is passed on; replyPosition is not used here.
                onExpandMoreReply(progressBar, discussPosition)
            }

            // 点击收起回复时所触发的事件
            override fun onPackUp(view: View, discussPosition: Int, replyPosition: Int) {
                onPackUpReply(recyclerView, discussPosition)
            }

        })


    }

    // 初始化数据
    override fun initData() {
        // The denial is set before autoRefresh is called, so a later call to initData does not
        // start a second automatic refresh.
        if (isAutoRefresh) {
            // 拒绝二次自动刷新
            setDenialAutoRefresh()
            refreshLayout.autoRefresh()
        }
    }

    // 加载网络数据
    override fun loadData() {
        // After the base class loads, the comment list is fetched for the current page.
        super.loadData()
        // 加载评论列表
        getDiscussList()
    }

    // 返回 Emoji 对象
    override fun getEmojiUI(): EmojiUI? {
        // Builds a new EmojiUI from the widget's edit view, emoji panel and emoji button each time
        // it is called. external_parent and recyclerView are passed along with them.
        return EmojiUI(this, start_discuss.discussView, start_discuss.emojiPanel, start_discuss.emojiBtn, external_parent, recyclerView)
    }

    // 评论列表网络请求完成所触发的方法
    override fun _onDiscussListComplete() {
        super._onDiscussListComplete()
        // 加载完成
        viewRefresh(refreshLayout)
    }

    // 评论列表网络请求成功所触发的方法
    override fun _onDiscussListNext(data: MeasureListContainer<DiscussParentEntity>?) {
        // Rows are inserted at the current item count, so pages are appended in order. For
        // example, with 10 rows per page, page one clears the adapter and inserts at 0, and page
        // two inserts at 10. loadComplete receives the server total and the size of this page so
        // paging can tell when to stop.
        super._onDiscussListNext(data)
        // 评论列表数据绑定
        if (data?.rows != null) {
            // 如果是第一页就先清空数据
            if (isFirstPage) {
                discussAdapter?.clear()
            }
            // 增加数据
            discussAdapter?.addAll(discussAdapter?.itemCount ?: 0, data.rows)
            loadComplete(data.total.toInt(), data.rows?.size ?: 0)
        }
        // The warning is hidden as soon as any item exists. An empty result, including a null rows
        // list on the first load, shows the empty-discussion warning instead.
        if ((discussAdapter?.itemCount ?: 0) > 0) {
            WarnningUtils.init().setWarnning(mLoadingWarnning, false)
        } else {
            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.discuss_empty), null)
        }
    }

    // 评论列表网络请求失败所触发的方法
    override fun _onDiscussListError(message: String?) {
        // viewRefresh is called with false because the request failed. The page is then stepped
        // back so that the next load asks for the same page again.
        super._onDiscussListError(message)
        // 加载完成
        viewRefresh(refreshLayout, false)
        // 页数变量减一
        pageDecrease()
        // The network warning with a reload button appears only when the list is empty. If earlier
        // pages are already shown, they stay on screen.
        if ((discussAdapter?.itemCount ?: 0) <= 0) {
            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, object : WidgetLoadingWarnning.OnReloadClickListener {
                override fun onReload(view: View) {
                    // 初始化页码
                    initPage()
                    // 重新获取评论列表
                    getDiscussList()
                }
            })
        }
    }

    // EventBus事件
    override fun onEventMainThread(event: Any?) {
        super.onEventMainThread(event)
        // Events are matched by their toString value. "production_discuss" reloads from page one,
        // clears the input, hides the emoji panel and resets the reply state. It then scrolls to
        // replyPos, or to the top when replyPos is -1. "hidden_panel_clear_data" resets the same
        // reply state and input hint without reloading the list.
        when (event.toString()) {
            // 发表文章或回复评论成功
            "production_discuss" -> {
                // 初始化页码
                initPage()
                // 初始化加载完成showCount数
                initCurrentAllLoadCount()
                // 重新获取评论列表
                getDiscussList()
                // 清空编辑框数据
                start_discuss.setEditContent("")
                // 隐藏表情面板
                getEmojiUI()?.hideEmojiPanel(false)
                // 设置回复者的 ID 为空
                targetUserId = ""
                // 设置回复者评论 ID 为 0
                discussId = "0"
                // 滚动至评论的指定位置
                recyclerView.scrollToPosition(if (replyPos > -1) replyPos else 0)
                // 恢复回复点位至初始状态
                replyPos = -1
                // 设置评论控件的编辑框所提示的文字
                start_discuss?.setEditHint(getString(R.string.publish_discuss_hint))
            }
            // 隐藏面板并清空数据
            "hidden_panel_clear_data" -> {
                // 设置回复者的 ID 为空
                targetUserId = ""
                // 设置回复者评论 ID 为 0
                discussId = "0"
                // 恢复回复点位至初始状态
                replyPos = -1
                // 清空编辑框数据
                start_discuss.setEditContent("")
                // 设置评论控件的编辑框所提示的文字
                start_discuss?.setEditHint(getString(R.string.publish_discuss_hint))
            }
        }
    }

}
