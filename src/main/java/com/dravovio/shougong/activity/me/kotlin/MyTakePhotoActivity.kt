/*
 * Shows the user's measuring records in a two-column staggered grid, paged from the server with
 * pull-to-refresh and load-more, and lets each record be deleted or turned into a publish screen.
 * getTakePhotoDatas pushes each page through mAdapter, and its result decides whether the edit
 * menu and an empty-list warning are shown. The adapter is built over takePhotos, and both item
 * actions read takePhotos by the clicked adapter position. A sell click opens the sell-type
 * dialog, then runs a blacklist check, then starts the matching publish activity. A delete click
 * asks for confirmation and then sends the delete request.
 */
package com.dravovio.shougong.activity.me.kotlin

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.publish.PublishFrameActivity
import com.dravovio.shougong.activity.publish.PublishMaterialActivity
import com.dravovio.shougong.activity.publish.PublishWorksActivity
import com.dravovio.shougong.adapter.kotlin.TakePhotoAdapter
import com.dravovio.shougong.base.SwipeBackActivity
import com.dravovio.shougong.interf.kotlin.BlacklistCallbackInterface
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.model.kotlin.TakePhoto
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.Toasts
import com.dravovio.shougong.util.WarnningUtils
import com.dravovio.shougong.util.kotlin.BlacklistUtils
import com.dravovio.shougong.widget.AlertDialog
import com.dravovio.shougong.widget.NToast
import com.dravovio.shougong.widget.SelectedSellsTypeDialog
import com.dravovio.shougong.widget.WidgetLoadingWarnning
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.aldenex.lib.recyclerview.tail.ExStaggeredGridLayoutManager
import com.aldenex.lib.recyclerview.tail.HeaderSpanSizeLookup
import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils

import java.io.Serializable

/**
 * 类描述： 个人信息->我的量尺
 */
class MyTakePhotoActivity : SwipeBackActivity() {

    /**
     * Edit mode, flipped by the right menu and passed to the adapter, which picks the menu label
     * from it.
     */
    private var isEdit = false
    private var mAdapter: TakePhotoAdapter? = null // 圖片列表
    private var selectSellsTypeDialog: SelectedSellsTypeDialog? = null // 出售类型
    /**
     * Given to the adapter at construction; the delete and publish paths index this list by the
     * clicked position.
     */
    private var takePhotos: ArrayList<TakePhoto> = ArrayList()

    override fun isEnableRightMenu(): Boolean {
        return false
    }

    /**
     * The argument is ignored and the label comes only from isEdit, so callers pass 0 as a
     * placeholder.
     */
    override fun setRightMenu(rightMenu: Int) {
        super.setRightMenu(if (isEdit) R.string.cancel else R.string.edit)
    }

    // 去除右上角的编辑按钮
    fun setRightMenuEnable() {
        super.setRightMenu(-1)
    }

    override fun onRightClicked(view: View) {
        super.onRightClicked(view)
        // The flag is flipped before the label is set so the label shows the new state: going from
        // false to true displays "cancel".
        isEdit = !isEdit
        setRightMenu(0)
        mAdapter?.setEdit(isEdit)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_operator_list
    }

    override fun initView() {
        setTitle(R.string.my_take_photo)
        // The menu stays hidden until a load returns at least one item.
        setRightMenuEnable()

        setRefreshViewLayout(findViewById<SmartRefreshLayout>(R.id.refreshLayout))

        // Adds padding on the left and right only, using the same dimension for both sides.
        findViewById<RecyclerView>(R.id.recyclerView)!!.setPadding(
                resources.getDimension(R.dimen.recyclerview_padding).toInt(), 0,
                resources.getDimension(R.dimen.recyclerview_padding).toInt(), 0)
        mAdapter = TakePhotoAdapter(this, R.layout.item_works, takePhotos)
        mAdapter?.setSold(true)
        setRecyclerview(findViewById(R.id.recyclerView))
        // This must run before the cast below, which expects the RecyclerView's adapter to already
        // be a RecyclerViewTailAdapter.
        initRecyclerViewTailAdapter(mAdapter)
        val manager = ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as RecyclerViewTailAdapter
        // The span lookup gets the tail adapter and the manager's span count of 2.
        manager.spanSizeLookup = HeaderSpanSizeLookup(adapter, manager.spanCount)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        RecyclerViewStateUtils.canLoading(this, findViewById(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(mOnScrollListener)

        mAdapter?.setOnClicksListener(object : TakePhotoAdapter.OnClicksListener {
            override fun onSell(view: View, position: Int) {
                // The dialog is created once and reused, but its listener is replaced on every
                // sell click so the captured position is always the latest one.
                if (selectSellsTypeDialog == null) selectSellsTypeDialog = SelectedSellsTypeDialog(view.context)
                selectSellsTypeDialog?.show()
                selectSellsTypeDialog?.setOnClicksListener(object : SelectedSellsTypeDialog.OnClicksListener {
                    override fun onItemClicked(view: View?, cursor: Int) {
                        // position is the grid item and cursor is the sell type picked in the
                        // dialog.
                        availableBlackList(position, cursor)
                    }
                })
            }

            override fun onDelete(view: View?, position: Int) {
                val alert = AlertDialog(this@MyTakePhotoActivity)
                alert.shows().setMessage(this@MyTakePhotoActivity.getString(R.string.delete_yet))
                        .setAlertClickListener(object : AlertDialog.AlertClickListener {
                            override fun alertLeft() {
                            }

                            override fun alertRight() {
                                // If the user is offline, confirming does nothing here.
                                if (AccountUtil.isOnline(this@MyTakePhotoActivity)) deleteTakePicture(position)
                            }
                        })
            }
        })

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getTakePhotoDatas()
            }
        })
    }

    override fun initData() {
        // The refresh only starts when isAutoRefresh is set, and the flag is reset before
        // triggering the refresh layout.
        if (isAutoRefresh) {
            setDenialAutoRefresh()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }

    override fun loadData() {
        super.loadData()

        getTakePhotoDatas()
    }

    /**
     * 获取我的量尺列表
     */
    fun getTakePhotoDatas() {
        // "1" is sent as a fixed argument with every request, and the page comes from pagePlus();
        // _onError calls pageDecrease() to undo it, so a failed request does not skip a page.
        Api.connOnKotlin()
                .getMyTakePhotos(AccountUtil.getUserId(), AccountUtil.getToken(), "1", pagePlus())
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<MeasureListContainer<TakePhoto>>(this) {
                    override fun showDialog(): Boolean {
                        return false
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        // The refresh indicator is finished on completion rather than in _onNext.
                        viewRefresh(findViewById<SmartRefreshLayout>(R.id.refreshLayout))
                    }

                    override fun _onNext(t: MeasureListContainer<TakePhoto>?) {
                        // A null response or null rows leaves the list as it was, but the empty
                        // check below still runs.
                        if (t != null && t.rows != null) {
                            // The first page replaces the list, as on a pull-to-refresh, and later
                            // pages append.
                            if (isFirstPage) mAdapter?.clear()
                            mAdapter?.addAll(t.rows)

                            // Receives the server total and this page's size, for example total 25
                            // and 10 rows, to decide whether more pages remain.
                            loadComplete(t.total.toInt(), t.rows?.size ?: 0)
                        }

                        // The item count drives both the edit menu and the empty-state warning.
                        if ((mAdapter?.getItemCount() ?: 0) > 0) {
                            setRightMenu(0)
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false)
                        } else {
                            setRightMenuEnable()
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.person_take_empty), null)
                        }
                    }

                    override fun _onError(message: String?) {
                        viewRefresh(findViewById<SmartRefreshLayout>(R.id.refreshLayout), false)
                        pageDecrease()

                        val i = mAdapter?.getItemCount() ?: 0
                        // The error warning appears only when nothing is displayed, and items
                        // already loaded stay on screen.
                        if (i <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, object : WidgetLoadingWarnning.OnReloadClickListener {
                                override fun onReload(v: View) {
                                    // Reload resets paging before fetching again, so the list
                                    // starts over from the first page.
                                    initPage()
                                    getTakePhotoDatas()
                                }
                            })
                        }
                    }
                })
    }

    /**
     * 删除拍照->删除
     */
    fun deleteTakePicture(position: Int) {
        val ids: MutableList<Int> = java.util.ArrayList()
        // The request carries a list holding this single record's id, serialized by
        // StringUtil.toJson.
        ids.add(takePhotos[position].takeListId.toInt())

        Api.connOnKotlin().deleteTakePicture(StringUtil.toJson(ids))
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<String>(this@MyTakePhotoActivity) {
                    override fun _onNext(t: String) {
                        NToast.build(this@MyTakePhotoActivity).show(R.string.delete_success, true)

                        // takePhotos[position] is read again when the response arrives, using the
                        // position captured at click time.
                        this@MyTakePhotoActivity.takePhotos.remove(takePhotos[position])
                        this@MyTakePhotoActivity.mAdapter?.notifyDataSetChanged()
                    }

                    override fun _onError(message: String) {
                        NToast.build(this@MyTakePhotoActivity).show(message)
                    }
                })
    }

    /**
     * 校验黑名单
     */
    fun availableBlackList(position: Int, adapterPosition: Int) {
        // Starts the check for the current user, and its result is delivered through the callback
        // registered on the next line.
        BlacklistUtils.init(this)?.checkAvailable(AccountUtil.getUserId(), true)
        BlacklistUtils.init(this)?.setBlacklistCallback(object : BlacklistCallbackInterface {
            override fun _onNext(data: String?) {
                // The returned string is judged by StringUtil.isTrue, and a false result blocks
                // publishing with a blacklist notice.
                if (!StringUtil.isTrue(data)) {
                    Toasts.show(this@MyTakePhotoActivity.getString(R.string.system_blacklist_tips))
                } else {
                    //直接跳转——————
                    val intent = Intent()
                    // The sell-type dialog's cursor selects the screen: 0 works, 1 material, 2
                    // frame.
                    when (adapterPosition) {
                        0 -> intent.setClass(this@MyTakePhotoActivity, PublishWorksActivity::class.java) // 作品
                        1 -> intent.setClass(this@MyTakePhotoActivity, PublishMaterialActivity::class.java) // 材料
                        2 -> intent.setClass(this@MyTakePhotoActivity, PublishFrameActivity::class.java) // 框架
                    }
                    try {
                        // The clicked record is passed under the "take_picture" key for the
                        // publish screen to read.
                        intent.putExtra("take_picture", takePhotos[position] as Serializable)
                        startActivity(intent)
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }

            // Completion and errors of the blacklist check cause no action on this screen.
            override fun _onComplete() {
            }

            override fun _onError(message: String?) {
            }
        })
    }
}
