/*
 * Lists all groups for the current user in a refreshable RecyclerView, and lets the user join a
 * group or open its detail screen. Every load goes through getAllGroupData, which runs on
 * pull-to-refresh, on the automatic refresh in initData, from loadData, and on a "refresh" event.
 * Each successful load replaces the adapter's rows and shows an empty-list warning when nothing
 * comes back. Joining calls the API for one group, then changes that item's joined state locally,
 * redraws the list and posts "add_group" on the default EventBus.
 */
package com.dravovio.shougong.activity.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.GroupData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部群组
 */
public class AllGroupActivity extends BaseActivity {
    @BindView(R.id.id_recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.id_refreshlayout)
    protected RefreshLayout mRefreshLayout;
    private AllGroupAdapter mAdapter;
    /**
     * Passed to the adapter when it is constructed; after that, this activity changes rows only
     * through the adapter's clear and addAll.
     */
    private List<GroupData> mGroupDatas = new ArrayList<>();
    /**
     * Reassigned in convert each time a row is bound, so it holds the join button of whichever row
     * was bound last.
     */
    private TextView mTvJoin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.group_all));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        // The adapter has to exist before initRecyclerViewTailAdapter receives it, and it starts
        // with mGroupDatas as its rows.
        mAdapter = new AllGroupAdapter(this, R.layout.item_all_group, mGroupDatas);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        RecyclerViewStateUtils.canLoading(this, mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getAllGroupData();
            }
        });
    }

    @Override
    protected void initData() {
        // Auto refresh is switched off through the base class before it is triggered; autoRefresh
        // then fires the refresh listener set in initView, which loads the groups.
        if (isAutoRefresh()) {
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        getAllGroupData();
    }

    @Override
    public void onEventMainThread(Object event) {
        // Events are matched on their toString value; only "refresh" reloads, and any other value
        // is ignored.
        switch (event.toString()) {
            case "refresh":
                getAllGroupData();
                break;
        }
    }

    private void getAllGroupData() {
        // Requests every group for the current user id; handleResult turns the response into the
        // ArrayList<GroupData> that _onNext receives.
        Api.connect().getAllGroup(AccountUtil.getUserId())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<ArrayList<GroupData>>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Ends the refresh after a successful stream; the error path ends it
                        // separately through viewRefresh(mRefreshLayout, false).
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(ArrayList<GroupData> teams) {
                        // Clearing first makes each load a full replacement, and addAll at
                        // getItemCount(), which is 0 after clear, inserts from the start; for
                        // example, 5 old rows and 3 returned groups leave 3 rows.
                        mAdapter.clear();
                        mAdapter.addAll(mAdapter.getItemCount(), teams);
                        loadComplete(0, 0);
                        // The row count decides between hiding the warning and showing the
                        // empty-list warning, which has no reload action.
                        if (mAdapter.getItemCount() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                    R.drawable.warnning_empty, getString(R.string.all_group_empty), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        viewRefresh(mRefreshLayout, false);
                        loadError();
                        // The network warning with its reload button appears only when the list is
                        // empty; if rows are already on screen, they stay. Reload calls
                        // autoRefresh, which leads back to getAllGroupData.
                        if (mAdapter.getItemCount() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                    R.drawable.warnning_net, message, new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View view) {
                                            mRefreshLayout.autoRefresh();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Binds each GroupData row with its pictures, name and description, a join button that
     * reflects isAddGroup, and a row click that opens GroupDetailActivity.
     */
    public class AllGroupAdapter extends BaseRecyclerAdapter<GroupData> {

        public AllGroupAdapter(Context context, int layoutResId, List<GroupData> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, final GroupData groupData, int position) {
            // Dividers are hidden only on the last row; for example, with 4 rows, positions 0 to 2
            // show them and position 3 does not.
            holder.setVisible(R.id.divider_child_center, (position < getItemCount() - 1));
            holder.setVisible(R.id.divider_child_bottom, (position < getItemCount() - 1));
            // Every field shown below is read from tTeamCategory, so that field must be non-null
            // for each item.
            final GroupData.Team team = groupData.tTeamCategory;
            ImageView ivPic = holder.getView(R.id.item_all_group_pic);
            GlideUtils.getInstance().loadImage(mContext, ivPic, team.teamCategoryVariableThree);
            ImageView ivHead = holder.getView(R.id.item_all_group_head);
            GlideUtils.getInstance().loadImage(mContext, ivHead, team.teamCategoryImage);
            holder.setText(R.id.item_all_group_name, team.teamCategoryName);
            holder.setText(R.id.item_all_group_des, team.teamCategoryVariableOne);
            //加入群组按钮
            mTvJoin = holder.getView(R.id.item_all_group_join);
            // A joined group gets a disabled button labelled group_added; a group not yet joined
            // stays clickable and shows group_add.
            mTvJoin.setEnabled(!groupData.isAddGroup());
            mTvJoin.setText(getString(groupData.isAddGroup() ? R.string.group_added : R.string.group_add));
            // The listener is replaced on every bind so it captures the current row's groupData,
            // because views are reused across rows.
            mTvJoin.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // When isOnline returns false, nothing further happens here.
                    if (!AccountUtil.isOnline(AllGroupActivity.this))
                        return;
                    // Checked again at click time against the item's current state.
                    if (!groupData.isAddGroup())//未加入的群组
                        joinGroup(groupData);
                }
            });
            holder.getView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The detail screen receives only the category name and logo.
                    Intent intent = new Intent(mContext, GroupDetailActivity.class);
                    intent.putExtra("group_category_name", team.teamCategoryName);
                    intent.putExtra("group_category_logo", team.teamCategoryImage);
                    startActivity(intent);
                }
            });
        }

        /**
         * 进行群组的加入
         */
        private void joinGroup(final GroupData groupData) {
            // Joins by category name for the current user.
            Api.connect().joinGroup(AccountUtil.getUserId(), groupData.tTeamCategory.teamCategoryName)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<String>(mContext) {
                        @Override
                        protected void _onNext(String data) {
                            NToast.build(AllGroupActivity.this).show(getString(R.string.group_all_success), true);
                            // Sets type from StringUtil.reverse applied to the current isAddGroup
                            // value, then redraws every row so each join button is bound again
                            // from its updated item.
                            groupData.type = StringUtil.reverse(groupData.isAddGroup());
                            AllGroupAdapter.this.notifyDataSetChanged();
                            // Posts the plain string "add_group" on the default EventBus once the
                            // local update is done.
                            EventBus.getDefault().post("add_group");
                        }

                        @Override
                        protected void _onError(String message) {
                            // On failure only a toast appears; the item and its button keep their
                            // state.
                            NToast.build(AllGroupActivity.this).show(message);
                        }
                    });
        }
    }
}
