/*
 * Shows the community group tab as one outer list. Its header holds the user's joined group
 * categories (or an empty-state panel) and a hot-posts list, and pages of latest posts follow,
 * loaded as the user scrolls. A pull-to-refresh, the first lazy load and the "refresh" event all
 * run the same sequence: reset paging, fetch joined groups only when a user id is present, fetch
 * hot posts, then fetch the first page of latest posts. Every request calls setLoadData() on
 * completion, and every failure raises the shared loadFailCount, which decides when the full-page
 * network warning appears. Event subscription is opened in initView() and closed in
 * onDestroyView().
 */
package com.dravovio.shougong.fragment.community;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.community.AllGroupActivity;
import com.dravovio.shougong.activity.community.GroupDetailActivity;
import com.dravovio.shougong.adapter.GroupAdapter;
import com.dravovio.shougong.adapter.HotInvitationAdapter;
import com.dravovio.shougong.adapter.LastestInvitationAdapter;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.GroupCategory;
import com.dravovio.shougong.model.HotGroupData;
import com.dravovio.shougong.model.LatestPost;
import com.dravovio.shougong.model.LatestPostData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现--社区的群
 */
public class GroupFragment extends LazyBaseFragment {


    /**
     * Empty-state panel in the header, shown in place of mRvGroup when the user has joined no
     * categories or the device is offline.
     */
    private LinearLayout llContainer;
    private RecyclerView mRvGroup;//已加入圈子的类别列表
    private RecyclerView mRvHotPost;
    private TextView mStart;
    private GroupAdapter mGroupAdapter;
    private HotInvitationAdapter hotInvitationAdapter;
    private LastestInvitationAdapter latestInvitationAdapter;

    @BindView(R.id.base_listview)
    protected RecyclerView mRecyclerViewParent;

    @BindView(R.id.refreshLayout)
    protected com.scwang.smartrefresh.layout.api.RefreshLayout mRefreshLayout;

    /**
     * The three backing lists handed to the adapters are cleared and refilled in place rather than
     * replaced, each change followed by notifyDataSetChanged().
     */
    private ArrayList<LatestPost> mLatestInvitations = new ArrayList<>();
    private ArrayList<HotGroupData.HotGroupVos> mHostInvitations = new ArrayList<>();
    /**
     * Holds the joined categories plus one trailing blank entry that the click handler in
     * initView() treats as the link to all groups.
     */
    private List<GroupCategory> mGroupCategories = new ArrayList<>();

    /**
     * Failures counted across all three requests since initData() last reset it; a pull-to-refresh
     * on its own does not reset it.
     */
    private int loadFailCount;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {

        bindEvent();
        setRefreshViewLayout(mRefreshLayout);
        mRecyclerViewParent.setBackgroundColor(getResources().getColor(R.color.background));
        LayoutInflater inflate = LayoutInflater.from(getActivity());
        // The header is inflated with attachToRoot false because the tail adapter adds it as a
        // list header further down.
        View view = inflate.inflate(R.layout.fg_group_head, (ViewGroup) mRootView.findViewById(android.R.id.content),false);
        // RecyclerView params replace the inflated ones so the header fills the outer list's width
        // and wraps its content height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llContainer = view.findViewById(R.id.fg_no_group);
        mRvGroup = view.findViewById(R.id.fg_group_joined);
        mRvHotPost = view.findViewById(R.id.fg_hot_invitation);
        // Both nested lists are made non-focusable and disabled so they don't take focus inside
        // the outer scrolling list.
        mRvGroup.setFocusable(false);
        mRvGroup.setEnabled(false);
        mRvHotPost.setFocusable(false);
        mRvHotPost.setEnabled(false);

        mStart = view.findViewById(R.id.fg_group_start);
        mStart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mActivity.startActivity(AllGroupActivity.class);
            }
        });

        // With nested scrolling off, drags over the horizontal category list scroll the outer list
        // instead.
        mRvGroup.setNestedScrollingEnabled(false);

        mRvGroup.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mGroupAdapter = new GroupAdapter(mActivity, mGroupCategories);
        mRvGroup.setAdapter(mGroupAdapter);
        mGroupAdapter.setOnItemClickLitener(new GroupAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The last position is the blank GroupCategory appended in getJoinGroup(), so it
                // opens the full group list. For example, with 3 categories from the server the
                // list holds 4: tapping position 3 opens AllGroupActivity, while positions 0 to 2
                // open that category's detail with its name and logo.
                if (pos == (mGroupCategories.size() - 1)) {
                    mActivity.startActivity(AllGroupActivity.class);
                } else {
                    Intent intent = new Intent(mActivity, GroupDetailActivity.class);
                    intent.putExtra("group_category_name", mGroupCategories.get(pos).teamCategoryName);
                    intent.putExtra("group_category_logo", mGroupCategories.get(pos).teamCategoryImage);
                    startActivity(intent);
                }

            }
        });


        mRvHotPost.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvHotPost.setNestedScrollingEnabled(false);
        hotInvitationAdapter = new HotInvitationAdapter(mActivity, mHostInvitations);
        mRvHotPost.setAdapter(hotInvitationAdapter);
        ContextCompat.getDrawable(mActivity, R.drawable.bg_line_divider);
        latestInvitationAdapter = new LastestInvitationAdapter(mActivity, mLatestInvitations);

        // The latest-posts adapter is wrapped by the tail adapter before the header view is added
        // to that wrapper, so the header sits above every latest post. loadData() below fetches
        // the further pages.
        setRecyclerview(mRecyclerViewParent);
        initRecyclerViewTailAdapter(latestInvitationAdapter);
        mRecyclerViewTailAdapter.addHeaderView(view);
        mRecyclerViewParent.setLayoutManager(new LinearLayoutManager(mActivity));
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerViewParent);
        mRecyclerViewParent.addOnScrollListener(mOnScrollListener);
        // initPage() and initCurrentAllLoadCount() run before getLatestPost() so that request
        // starts from the first page and its isFirstPage() check clears the old rows.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                // Joined groups belong to a user, so they are skipped when the user id is empty
                // and the header keeps whatever it last showed.
                if (!TextUtils.isEmpty(AccountUtil.getUserId())) {
                    getJoinGroup();
                }
                getHotPost();
                initCurrentAllLoadCount();
                getLatestPost();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initData() {
        // Zeroing the count lets the warning page fire again after a reload. autoRefresh() then
        // triggers the refresh listener set in initView(), which does the fetching.
        loadFailCount = 0;
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Load-more path: it fetches the next page without resetting paging, so the new rows are
        // appended.
        getLatestPost();
    }

    @Override
    public void onEventMainThread(Object o) {
        // "refresh" repeats the full pull-to-refresh sequence, "invitatioin" reloads only latest
        // posts from page one, and "add_group" reloads only joined groups; any other string is
        // ignored.
        switch (o.toString()) {
            case "refresh":
                initPage();
                if (!TextUtils.isEmpty(AccountUtil.getUserId())) {
                    getJoinGroup();
                }
                getHotPost();
                initCurrentAllLoadCount();
                getLatestPost();
                break;
            case "invitatioin":
                initPage();
                initCurrentAllLoadCount();
                getLatestPost();
                break;
            case "add_group":
                if (!TextUtils.isEmpty(AccountUtil.getUserId())) {
                    getJoinGroup();
                }
                break;
        }
    }

    //获取已加入的分类
    private void getJoinGroup() {
        // Requests the categories for the current user id; a failure goes to setWarningPage() like
        // the other two requests.
        Api.connect().getGroupCategory(AccountUtil.getUserId()).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<ArrayList<GroupCategory>>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                    }

                    @Override
                    protected void _onNext(ArrayList<GroupCategory> groupCategories) {

                        if (groupCategories.size() > 0) {
                            llContainer.setVisibility(View.GONE);
                            mRvGroup.setVisibility(View.VISIBLE);
                            mGroupCategories.clear();
                            // One blank entry is appended to the received list before it is copied
                            // in; it is the trailing all-groups item that the click handler
                            // detects by position.
                            groupCategories.add(new GroupCategory());
                            mGroupCategories.addAll(groupCategories);
                            mGroupAdapter.notifyDataSetChanged();
                        } else {
                            // An empty result clears the header list and shows the empty-state
                            // panel instead.
                            mGroupCategories.clear();
                            mGroupAdapter.notifyDataSetChanged();
                            llContainer.setVisibility(View.VISIBLE);
                            mRvGroup.setVisibility(View.GONE);
                        }

                        // Any successful response hides the loading warning, whatever the list
                        // size.
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String message) {
                        setWarningPage(message);
                    }
                });
    }


    private void getHotPost() {
        Api.connect().getHotGroups(AccountUtil.getToken()).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<HotGroupData>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                    }

                    @Override
                    protected void _onNext(HotGroupData hotGroupData) {
                        // A null body or null list leaves the previous hot posts in place.
                        if (hotGroupData != null && hotGroupData.tHomeHotGroupVOS != null) {
                            mHostInvitations.clear();
                            mHostInvitations.addAll(hotGroupData.tHomeHotGroupVOS);
                            hotInvitationAdapter.notifyDataSetChanged();
                        }

                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String message) {
                        setWarningPage(message);
                    }
                });
    }

    //最新邀约 ---- 全部
    private void getLatestPost() {
        // The page argument comes from pagePlus(); the error path calls pageDecrease() to balance
        // it.
        Api.connect().getLatestPost(String.valueOf(pagePlus()), AccountUtil.getToken()).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<LatestPostData>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                        // Ends the refresh indicator; only this request does so, because it is the
                        // last one started by a refresh.
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(LatestPostData latestPostData) {
                        if (latestPostData != null && latestPostData.rows != null) {

                            // Only the first page replaces the rows; later pages are appended
                            // after them.
                            if (isFirstPage()) {
                                mLatestInvitations.clear();
                            }
                            mLatestInvitations.addAll(latestPostData.rows);
                            latestInvitationAdapter.notifyDataSetChanged();
                            // total arrives as a string and is parsed here, then passed with the
                            // count of rows just received.
                            loadComplete(Integer.parseInt(latestPostData.total), latestPostData.rows.size());
                        }

                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failure shows a toast, steps the page back, marks the load as failed,
                        // ends the refresh unsuccessfully and adds to the warning count.
                        NToast.build(getContext()).show(message);
                        pageDecrease();
                        loadError();
                        viewRefresh(mRefreshLayout, false);
                        setWarningPage(message);
                    }
                });
    }

    /**
     * Shows the warning only when the count reaches exactly 3 online or 2 offline, and only while
     * isGetData is false. For example, if a signed-in user's refresh fails all three requests
     * while online, the third failure shows it. A fourth failure, such as one from load-more, does
     * not show it again until initData() resets the count.
     */
    private void setWarningPage(String message) {
        loadFailCount++;
        if (BaseApp.init().isOnLine() ? loadFailCount == 3 : loadFailCount == 2) {
            if (!isGetData) {
                WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                        R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {

                            @Override
                            public void onReload(View v) {
                                // Reload goes through initData(), which zeroes the counter and
                                // starts a refresh.
                                initData();
                            }
                        });

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // When offline, each resume resets the joined-groups header to the empty panel; the null
        // check skips this before initView() has created the adapter.
        if (!BaseApp.init().isOnLine() && mGroupAdapter != null) {
            mGroupCategories.clear();
            mGroupAdapter.notifyDataSetChanged();
            llContainer.setVisibility(View.VISIBLE);
            mRvGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with bindEvent() in initView() so events stop arriving once the view is gone.
        unBindEvent();
    }

}
