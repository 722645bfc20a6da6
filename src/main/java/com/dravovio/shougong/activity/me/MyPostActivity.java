/*
 * Shows the signed-in user's posts in a paged, pull-to-refresh list with an edit mode.
 * Pull-to-refresh, the error retry and the base-class loadData() hook all end in getMyPost(). That
 * method asks Api for the page given by pagePlus(), and its subscriber fills invitations, notifies
 * the adapter and reports counts to loadComplete(). The refresh and retry paths first call
 * initPage() and initCurrentAllLoadCount(); loadData() does not. The warning widget shows an empty
 * or network state whenever invitations ends up empty, and the right menu toggles isEdit between
 * edit and cancel.
 */
package com.dravovio.shougong.activity.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.MyInvitationAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.model.MyPost;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;

/**
 * 我的贴子
 */

public class MyPostActivity extends SwipeBackActivity {

    /**
     * Edit mode flag, flipped by onRightClicked(). setRightMenu() reads it to pick the menu label,
     * and it is also passed on to the adapter.
     */
    private boolean isEdit;
    @BindView(R.id.mRecyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    protected RefreshLayout mRefreshLayout;
    private MyInvitationAdapter mInvitationAdapter;

    /**
     * This same list object is given to the adapter in initView(), and it is changed in place
     * before notifyDataSetChanged() is called.
     */
    private ArrayList<MyPost.PostDetail> invitations = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_post;
    }

    @Override
    protected void initView() {
        setTitle(R.string.my_post);
        setRefreshViewLayout(mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mInvitationAdapter = new MyInvitationAdapter(this, invitations);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mInvitationAdapter);
        RecyclerViewStateUtils.canLoading(this, mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // Refresh calls initPage() and initCurrentAllLoadCount() before fetching; the reload
        // button in _onError repeats this order.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                initCurrentAllLoadCount();
                getMyPost();
            }
        });
        // The adapter calls this through isRemoveAll(), and it shows the same empty-state warning
        // as an empty response does.
        mInvitationAdapter.setOnLoadListener(new MyInvitationAdapter.OnLoadListener() {
            @Override
            public void isRemoveAll() {
                WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.my_invitation_empty), null);
            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh() fires the OnRefreshListener set in initView(), so the first load takes the
        // reset-then-fetch path; setDenialAutoRefresh() is called just before it.
        if (isAutoRefresh()) {
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        getMyPost();
    }


    /**
     * Requests one page of the user's posts with the current user id and token; handleResult()
     * turns the stream into MyPost values for the subscriber below.
     */
    private void getMyPost() {
        Api.connect()
                .getMyPost(
                        AccountUtil.getUserId(),
                        AccountUtil.getToken(),
                        pagePlus()
                ).compose(RxHelper.<MyPost>handleResult())
                .subscribe(new RxSubscriber<MyPost>(this) {

                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        // Ends the refresh on success; the error path calls viewRefresh with false
                        // instead.
                        super.onCompleted();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(MyPost myPosts) {
                        // A null response or null rows skips the list update and loadComplete(),
                        // but the empty check below still runs, so an empty list then shows the
                        // empty warning.
                        if (myPosts != null && myPosts.rows != null) {
                            if (isFirstPage()) invitations.clear();

                            invitations.addAll(myPosts.rows);
                            mInvitationAdapter.notifyDataSetChanged();

                            // Passes the server total and this page's size, for example total "25"
                            // with 10 rows. The total must parse as a decimal int, or parseInt
                            // throws NumberFormatException.
                            loadComplete(Integer.parseInt(myPosts.total), myPosts.rows.size());
                        }

                        if (invitations.size() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.my_invitation_empty), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        viewRefresh(mRefreshLayout, false);
                        // On failure, pageDecrease() follows the pagePlus() used by the request,
                        // and loadError() then reports the failed load.
                        pageDecrease();
                        loadError();

                        // The network warning with its reload button appears only when nothing is
                        // listed, so a failed later page keeps the rows already shown.
                        if (invitations.size() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View v) {
                                    initPage();
                                    initCurrentAllLoadCount();
                                    getMyPost();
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
        // The resId argument is ignored; the label comes from isEdit alone (cancel while editing,
        // edit otherwise), so callers pass 0.
        super.setRightMenu(isEdit ? R.string.cancel : R.string.edit);
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // Toggles the flag, relabels the menu, then pushes the new mode to the adapter, so the
        // menu and the list stay in the same mode.
        isEdit = !isEdit;
        setRightMenu(0);
        mInvitationAdapter.setEdit(isEdit);
    }
}
