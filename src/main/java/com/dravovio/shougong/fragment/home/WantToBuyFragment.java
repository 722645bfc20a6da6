/*
 * Shows a paged, pull-to-refresh list of wants. An empty "user_id" argument selects every user's
 * wants; a non-empty one selects the list for AccountUtil's user id. A refresh or lazy load resets
 * paging and calls one of two fetchers. Both feed the shared __onNext, __onError and __onComplete
 * handlers, which fill the adapter over mWants, move the page counters and show the empty or error
 * warning. In edit mode, set through setEdit and passed to the adapter, each row shows a delete
 * button that asks for confirmation. The row is removed only after the server confirms the delete.
 */
package com.dravovio.shougong.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.community.WantedDetailActivity;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.WantsData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>求购列表
 */
public class WantToBuyFragment extends LazyBaseFragment {

    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;
    /**
     * Created in initView over mWants, so it is null until the view exists; setEdit checks for
     * that before using it.
     */
    private WantAdapter mAdapter;
    /**
     * Backing list shared with the adapter; deleteAskToBuy reads a row from it by position and
     * later finds that row again by identity.
     */
    private List<WantsData.Wants> mWants = new ArrayList<>();

    /**
     * Kept on the fragment so a value set before initView still reaches the adapter when it is
     * created.
     */
    private boolean isEdit;

    /**
     * Before the view is built only the field is stored and initView hands it on; afterwards the
     * adapter gets it at once and redraws.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (mAdapter != null) mAdapter.setEdit(isEdit);
    }

    /**
     * A missing or empty "user_id" argument gives "", which selects the all-wants list. The
     * my-list request takes its id from AccountUtil, not from this argument.
     */
    private String getUserId() {
        return getArguments() == null || TextUtils.isEmpty(getArguments().getString("user_id")) ?
                "" : getArguments().getString("user_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        // The adapter must exist before it is handed to initRecyclerViewTailAdapter, which is why
        // it is built before that call.
        setRefreshViewLayout(mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity)); // 设置布局类型
        mAdapter = new WantAdapter(mActivity, R.layout.item_want_to_buy, mWants);
        mAdapter.setEdit(isEdit);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page and load counters are reset first, so the fetch below starts over instead
                // of continuing from the last page.
                initPage();
                initCurrentAllLoadCount();
                if (TextUtils.isEmpty(getUserId())) {
                    getAskToBuyList();
                } else {
                    getMyAskToByList();
                }
            }
        }); // 下拉刷新监听
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener set in initView, so the first load takes the same
        // reset-and-fetch path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        // Unlike the refresh listener, this does not reset the page counters, so it requests the
        // page after the current one.
        super.loadData();
        if (TextUtils.isEmpty(getUserId())) {
            getAskToBuyList();
        } else {
            getMyAskToByList();
        }
    }

    /** 获取所有求购 */
    private void getAskToBuyList() {
        // The page number is advanced by pagePlus() before the request; __onError undoes it with
        // pageDecrease(), so a failed page is asked for again.
        Api.connect().getWantList(String.valueOf(pagePlus()))
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WantsData>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        // Returning false turns off RxSubscriber's dialog for this request; the
                        // refresh header shows progress instead.
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // In RxJava onCompleted does not follow onError, so this only runs for a
                        // successful page; __onError finishes the refresh header on its own.
                        __onComplete();
                    }

                    @Override
                    protected void _onNext(WantsData wantsData) {
                        __onNext(wantsData);
                    }

                    @Override
                    protected void _onError(String message) {
                        __onError(message);
                    }
                });
    }

    /** 获取我的求购 */
    private void getMyAskToByList() {
        // Same flow as getAskToBuyList, but it goes through the connOnKotlin client and sends
        // AccountUtil's user id with the page.
        Api.connOnKotlin().getMyAskToBuyList(AccountUtil.getUserId(), String.valueOf(pagePlus()))
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WantsData>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        __onComplete();
                    }

                    @Override
                    protected void _onNext(WantsData wantsData) {
                        __onNext(wantsData);
                    }

                    @Override
                    protected void _onError(String message) {
                        __onError(message);
                    }
                });
    }

    /**
     * Runs once per successful page, after __onNext has added its rows, and then ends the refresh
     * animation.
     */
    private void __onComplete() {
        setLoadData();
        viewRefresh(mRefreshLayout);
    }

    /**
     * A first page clears the adapter before adding, so a refresh replaces rows instead of
     * duplicating them. Later pages are appended at the current end. Example: total "25" with 10
     * rows calls loadComplete(25, 10). Integer.parseInt throws if total is null or not numeric.
     */
    private void __onNext(WantsData wantsData) {
        // A null body or null rows skips adding and paging, but the empty-state check below still
        // runs.
        if (wantsData != null && wantsData.rows != null) {
            if (isFirstPage()) {
                mAdapter.clear();
            }
            mAdapter.addAll(mAdapter.getItemCount(), wantsData.rows);
            loadComplete(Integer.parseInt(wantsData.total), wantsData.rows.size());
        }
        // 显示没有数据的文字
        if (mAdapter.getItemCount() > 0) {
            // The check uses the adapter's total count, so an empty later page leaves earlier rows
            // on screen and the warning hidden.
            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
        } else {
            WarnningUtils.init().setWarnning(
                    mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                    R.drawable.warnning_empty, getString(R.string.ask_buy_empty), null
            );
        }
    }

    /**
     * Ends the refresh as failed and rolls the page back. A full error view with a reload button
     * appears only when no rows are on screen; otherwise the failure goes only through loadError.
     */
    private void __onError(String message) {
        viewRefresh(mRefreshLayout, false);
        pageDecrease(); // 减少加载的页数
        loadError();
        if (mAdapter.getItemCount() <= 0) {
            // 显示错误页面
            WarnningUtils.init().setWarnning(mLoadingWarnning,
                    WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false,
                    new WidgetLoadingWarnning.OnReloadClickListener() {
                        @Override
                        public void onReload(View view) {
                            // Reload goes lazyLoad → initData → autoRefresh, which is a full
                            // refresh from the first page.
                            lazyLoad();
                        }
                    });
        }
    }

    /**
     * The id list is serialized with StringUtil.toJson; a buyListId of "42" is sent as the list
     * [42]. parseInt throws if the id is not numeric.
     */
    private void deleteAskToBuy(final int position) {
        final WantsData.Wants wants = mWants.get(position);
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(Integer.parseInt(wants.buyListId));
        Api.connOnKotlin().deleteAskToBuy(StringUtil.toJson(ids))
                .compose(RxHelper.<String>handleResult())
                .subscribe(new RxSubscriber<String>(getContext()) {
                    @Override
                    protected void _onNext(String s) {
                        NToast.build(getContext()).show(R.string.delete_success, true);
                        // The row is found again by its object, since the list may have changed
                        // between the tap and this reply.
                        int index = mWants.indexOf(wants);
                        if (index >= 0) {
                            mAdapter.remove(index);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(getContext()).show(message);
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        // Lazy loading starts with a full refresh through initData rather than a bare loadData
        // call.
        initData();
    }

    @Override
    protected boolean isLazyLoad() {
        // Turns on the base class's lazy loading, whose entry point here is lazyLoad.
        return true;
    }

    // ****************************************适配器********************************************
    public class WantAdapter extends BaseRecyclerAdapter<WantsData.Wants> {

        /**
         * The adapter's own copy of the edit flag; it decides whether each row's delete button is
         * visible.
         */
        private boolean isEdit;

        public void setEdit(boolean edit) {
            isEdit = edit;
            // A full rebind so every row on screen picks up the new delete-button visibility.
            notifyDataSetChanged();
        }

        public WantAdapter(Context context, int layoutResId, List<WantsData.Wants> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, final WantsData.Wants wants, final int position) {
            ImageView ivPic = holder.getView(R.id.item_want_pic);
            GlideUtils.getInstance().loadImage(mContext, ivPic, wants.buyListPictureUrl);
            holder.setText(R.id.item_want_title, wants.buyListTitle);
            holder.setText(R.id.item_want_desc, wants.buyListContent);
            View divideBottom = holder.getView(io.rong.imkit.R.id.divider_padding);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divideBottom.getLayoutParams();
            // Margins are reset to zero on every bind. The cast requires the divider's layout
            // params to be LinearLayout.LayoutParams, or it throws ClassCastException.
            params.setMargins(0, 0, 0, 0);

            holder.getView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    Intent intent = new Intent(mContext, WantedDetailActivity.class);
                    Log.e("Home", "Ask to buy by id: " + wants.buyListId);
                    // 求购页
                    intent.putExtra("want_buy_id", wants.buyListId);
                    // The same buyListId is sent under both "want_buy_id" and "production_id",
                    // with detail type "9".
                    intent.putExtra("production_id", wants.buyListId);
                    intent.putExtra("detail_type", "9");
                    mContext.startActivity(intent);
                }
            });
            // The delete button shows only in edit mode; convert reads the flag again on every
            // bind.
            holder.setVisible(R.id.item_want_delete, isEdit);
            holder.setOnClickListener(R.id.item_want_delete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog alert = new AlertDialog(getContext());
                    alert.shows().setMessage(getString(R.string.delete_yet))
                            .setAlertClickListener(new AlertDialog.AlertClickListener() {
                                @Override
                                public void alertLeft() {
                                }

                                @Override
                                public void alertRight() {
                                    // A delete request is sent only when AccountUtil reports the
                                    // user online. The left button does nothing, so the dialog's
                                    // other choice just dismisses it.
                                    if (AccountUtil.isOnline(getContext())) {
                                        deleteAskToBuy(position);
                                    }
                                }
                            });
                }
            });
        }
    }
}
