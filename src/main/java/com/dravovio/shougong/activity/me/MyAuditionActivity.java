/*
 * Shows the current user's audition records as a paged list with pull-to-refresh and
 * scroll-to-load-more. Each fetch asks Api.getMyAudition for the user id and a page number from
 * pagePlus(). A first-page result replaces the rows and later pages are appended. An empty or
 * failed load puts a warning over the list. The right menu toggles an edit mode that the activity
 * pushes into the adapter. Edit mode shows a delete icon on each row, and a successful delete
 * removes that record from the adapter's data.
 */
package com.dravovio.shougong.activity.me;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.adapter.PicAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.model.MyAudition;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAuditionActivity extends SwipeBackActivity {

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;

    private MyAuditionAdapter mAdapter;
    /**
     * Screen-level edit flag; onRightClicked copies it into the adapter, which keeps its own copy
     * for drawing rows.
     */
    private boolean isEdit;

    /**
     * Backing list handed to the adapter. The _onNext parameter of the same name shadows it inside
     * the subscriber.
     */
    private List<MyAudition> myAuditions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView() {
        setTitle(R.string.my_audition);
        setRefreshViewLayout(mRefreshLayout);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built before the base class gets it in initRecyclerViewTailAdapter, so it
        // must exist by then.
        mAdapter = new MyAuditionAdapter(this, R.layout.item_my_audition, myAuditions);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        RecyclerViewStateUtils.canLoading(this, mRecyclerView);
        // RecyclerView Scroll到底部加载更多 - OnScrollListener
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 下拉刷新
                initPage();
                initCurrentPageCount();
                getMyAudition();
            }
        });
    }


    @Override
    protected void initData() {
        if (isAutoRefresh()) {
            // Auto-refresh is switched off before it is triggered, so the automatic pull-down
            // happens once rather than on every initData call.
            setDenialAutoRefresh(); // 设置禁止自动刷新
            mRefreshLayout.autoRefresh(); // 自动刷新
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Each call requests whichever page pagePlus() yields next, which is how load-more pages
        // are fetched.
        getMyAudition();
    }


    private void getMyAudition() {
        Api.connect().getMyAudition(AccountUtil.getUserId(), String.valueOf(pagePlus()))
                .compose(RxHelper.<ArrayList<MyAudition>>handleResult())
                .subscribe(new RxSubscriber<ArrayList<MyAudition>>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The refresh animation is stopped here on success. RxJava delivers either
                        // onCompleted or onError, so _onError stops it itself.
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(ArrayList<MyAudition> myAuditions) {
                        // A null result adds nothing, but the warning check below still runs, so
                        // an empty adapter still shows the empty-state message.
                        if (myAuditions != null) {
                            if (isFirstPage()) {
                                mAdapter.clear();
                            }
                            // Rows are appended at the current end; on the first page the clear
                            // above makes that index 0.
                            mAdapter.addAll(mAdapter.getItemCount(), myAuditions);
                            // loadComplete is given this batch's size, not the adapter total.
                            loadComplete(myAuditions.size());
                        }

                        if (mAdapter.getItemCount() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            String warnningText = getString(R.string.my_audition_empty);
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, warnningText, null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        viewRefresh(mRefreshLayout, false);
                        // pageDecrease pairs with the pagePlus call that built this request, so
                        // the page that failed is the one tried again.
                        pageDecrease();
                        loadError();
                        // A network warning covers the screen only when nothing is shown; if rows
                        // are already loaded, loadError alone reports the failure.
                        if (mAdapter.getItemCount() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View v) {
                                    // The reload button resets the page and load counters and
                                    // fetches again, so it behaves like a fresh first load.
                                    initPage();
                                    initCurrentAllLoadCount();
                                    getMyAudition();
                                }
                            });
                        }
                    }
                });
    }


    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    @Override
    protected void setRightMenu(int resId) {
        // resId is ignored; the label always follows isEdit, showing cancel while editing and edit
        // otherwise.
        super.setRightMenu(isEdit ? R.string.cancel : R.string.edit);
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        isEdit = !isEdit;
        // The 0 is ignored by the override above; the call only relabels the menu after the flag
        // flips.
        setRightMenu(0);
        mAdapter.setEdit(isEdit);
    }

    class MyAuditionAdapter extends BaseRecyclerAdapter<MyAudition> {

        private boolean isEdit;

        public void setEdit(boolean edit) {
            isEdit = edit;
            // Every visible row is rebound, so delete icons appear or hide at once.
            notifyDataSetChanged();
        }

        public MyAuditionAdapter(Context context, int layoutResId, List<MyAudition> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, final MyAudition myAudition, final int position) {
            // Long.parseLong throws NumberFormatException if myAuditionTime is not a plain integer
            // string, which would fail this row's bind.
            String date = TimeUtil.formatTime(Long.parseLong(myAudition.myAuditionTime), "MM月dd日");
            holder.setText(R.id.item_my_audition_time, date);
            RecyclerView recyclerView = holder.getView(R.id.recyclerview);
            // The top divider is shown only on the first row.
            holder.setVisible(R.id.divide_top, position == 0);
            // Each bind builds a new three-column grid and a fresh PicAdapter from the picture
            // list parsed out of the record's JSON string.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(new PicAdapter(mContext, R.layout.item_picture_square, StringUtil.jsonStrToList(myAudition.myAuditionPicture)));
            ImageView itemDelete = holder.getView(R.id.item_delete);
            itemDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // The listener captures this row's record and bind-time position for deleteAudition.
            itemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteAudition(myAudition.myAuditionId, position);
                }
            });
        }

        private void deleteAudition(String myAuditionId, final int position) {
            // The record is captured before the request so that the success handler can look it up
            // by identity.
            final MyAudition myAudition = getDatas().get(position);
            Api.connect().deleteAudition(myAuditionId).compose(RxHelper.<String>handleResult())
                    .subscribe(new RxSubscriber<String>(mContext) {
                        @Override
                        protected void _onNext(String s) {
                            // Success toast; the list is then updated in place without another
                            // fetch.
                            NToast.build(MyAuditionActivity.this).show(getString(R.string.delete_success), true);
                            // The guard keeps remove() from being called on an empty list, and
                            // the row is found again by its object in case the list changed.
                            int index = getDatas().indexOf(myAudition);
                            if (getItemCount() > 0 && index >= 0) {
                                getDatas().remove(index);
                                notifyDataSetChanged();
                            }
                            // 列表为空
                            if (getItemCount() == 0) {
                                // Deleting the last row switches to the same empty-state warning a
                                // first empty load shows.
                                WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.my_audition_empty), null);
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            // On failure only a toast appears and the row stays in the list.
                            NToast.build(MyAuditionActivity.this).show(message);
                        }
                    });
        }
    }
}
