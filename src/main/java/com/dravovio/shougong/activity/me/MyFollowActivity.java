/*
 * Shows a paged list of the users followed either by the signed-in user or by the user whose id
 * arrives in the "someone_id" extra, and lets each row be followed or unfollowed. On every
 * refresh, page load, received event and reload tap, comparing the signed-in id with someoneId
 * picks getMyAttentionDatas or getSomeoneAttentionDatas. Both fill the shared follows list through
 * FollowAdapter, clearing it on the first page and appending later pages. A tap on a row's state
 * button sends the follow change through mAttentionControllImpl. onAttentionCallback then
 * registers, on that same instance, the handler that updates or removes the row when the result
 * arrives.
 */
package com.dravovio.shougong.activity.me;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.impl.ProductionCollectPraiseControllImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.MyFollow;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 我的关注
 */
public class MyFollowActivity extends SwipeBackActivity {

    /**
     * Data list handed to FollowAdapter; onAttentionCallback indexes it with the adapter position
     * and removes from it, so its order must match the rows shown.
     */
    private LinkedList<MyFollow.Follow> follows = new LinkedList<>();
    /**
     * Replaced by a fresh instance on every state-button tap, and onAttentionCallback reads this
     * field, so it must run after the replacement.
     */
    private ProductionCollectPraiseControllImpl mAttentionControllImpl = new ProductionCollectPraiseControllImpl();
    private FollowAdapter mFollowAdapter;
    @BindView(R.id.refreshlayout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    /**
     * Never null: an absent or empty extra is stored as "", so the equals checks against the
     * signed-in id cannot receive null from here.
     */
    private String someoneId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView() {
        setRefreshViewLayout(mRefreshLayout);

        // The extra is read twice, once to test it and once to keep it.
        someoneId = TextUtils.isEmpty(getIntent().getStringExtra("someone_id"))?"":
                getIntent().getStringExtra("someone_id");

        // The own list and another user's list share this screen; only the title, the request and
        // the empty-state text differ.
        setTitle(AccountUtil.getUserId().equals(someoneId)?R.string.my_follow:R.string.he_follow);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initRecyclerViewTailAdapter receives it.
        mFollowAdapter = new FollowAdapter(this, R.layout.item_my_follow, follows);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mFollowAdapter);
        RecyclerViewStateUtils.canLoading(this, mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        // Pull-to-refresh resets the paging state before fetching, so the response counts as the
        // first page and replaces the list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                initCurrentAllLoadCount();
                if(AccountUtil.getUserId().equals(someoneId))
                    getMyAttentionDatas();
                else
                    getSomeoneAttentionDatas();
            }
        });
    }

    @Override
    protected void initData() {
        //自动刷新一次之后禁止自动刷新
        if (isAutoRefresh()) {
            setDenialAutoRefresh();
            // SmartRefreshLayout's autoRefresh fires the OnRefreshListener set in initView, so
            // initView has to run first.
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Unlike a refresh, this fetches without resetting the paging state, so results are appended
     * to the rows already shown.
     */
    @Override
    protected void loadData() {
        super.loadData();
        if(AccountUtil.getUserId().equals(someoneId))
            getMyAttentionDatas();
        else
            getSomeoneAttentionDatas();
    }
    /**
     * Any event delivered here reloads the list from the first page, whatever the event's type.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        initPage();
        initCurrentAllLoadCount();
        if(AccountUtil.getUserId().equals(someoneId))
            getMyAttentionDatas();
        else
            getSomeoneAttentionDatas();
    }
    /**
     * Requests one page of the signed-in user's follows, with the page number taken from
     * pagePlus(); pageDecrease() in _onError is its counterpart when the request fails.
     */
    private void getMyAttentionDatas() {
        Api.connect()
                .getMyFollowDatas(AccountUtil.getUserId(), pagePlus())
                .compose(RxHelper.<MyFollow>handleResult())
                .subscribe(new RxSubscriber<MyFollow>(MyFollowActivity.this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(MyFollow data) {
                        // A null follows array skips the list update but still reaches the
                        // empty-state check below.
                        if (data.follows != null) {
                            if (isFirstPage())
                                mFollowAdapter.clear();
                            mFollowAdapter.addAll(mFollowAdapter.getItemCount(), data.follows);
                            // data.total must be a decimal integer string, or Integer.parseInt
                            // throws NumberFormatException.
                            loadComplete(Integer.parseInt(data.total), data.follows.size());
                        }
                        // The empty warning depends on the adapter's whole item count, so a later
                        // page with no rows leaves earlier rows and hides the warning.
                        if (mFollowAdapter.getItemCount() > 0)
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        else
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.my_attention_empty), null);
                    }

                    @Override
                    protected void _onError(String message) {
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();
                        loadError();
                        // The error view is shown only when nothing is listed, so a failed later
                        // page keeps the rows already loaded; its reload restarts from the first
                        // page.
                        if (mFollowAdapter.getItemCount() <= 0)
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View view) {
                                    initPage();
                                    initCurrentAllLoadCount();
                                    getMyAttentionDatas();
                                }
                            });
                    }
                });
    }

    /**
     * Same flow as getMyAttentionDatas, but the request also carries someoneId, and the empty text
     * is the other-user one.
     */
    private void getSomeoneAttentionDatas(){
        Api.connect()
                .getSomeoneFollowDatas(AccountUtil.getUserId(), someoneId, pagePlus())
                .compose(RxHelper.<MyFollow>handleResult())
                .subscribe(new RxSubscriber<MyFollow>(MyFollowActivity.this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(MyFollow data) {
                        if (data.follows != null) {
                            if (isFirstPage())
                                mFollowAdapter.clear();
                            mFollowAdapter.addAll(mFollowAdapter.getItemCount(), data.follows);
                            loadComplete(Integer.parseInt(data.total), data.follows.size());
                        }
                        if (mFollowAdapter.getItemCount() > 0)
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        else
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.he_attention_empty), null);
                    }

                    @Override
                    protected void _onError(String message) {
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();
                        loadError();
                        if (mFollowAdapter.getItemCount() <= 0)
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View view) {
                                    initPage();
                                    initCurrentAllLoadCount();
                                    getSomeoneAttentionDatas();
                                }
                            });
                    }
                });
    }

    /**
     * Inner class so that rows can use the activity's resources, mAttentionControllImpl and
     * onAttentionCallback.
     */
    public class FollowAdapter extends BaseRecyclerAdapter<MyFollow.Follow> {

        public FollowAdapter(Context context, int layoutResId, List<MyFollow.Follow> data) {
            super(context, layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final MyFollow.Follow follow, final int position) {
            holder.setImageUrl(R.id.item_follow_head, follow.followDetail.userAvatar);
            holder.setText(R.id.item_follow_name, follow.followDetail.userName);
            final TextView itemFollowState = holder.getView(R.id.item_follow_state);
            // The follow button is hidden on the row for the signed-in user's own account.
            itemFollowState.setVisibility(AccountUtil.getUserId().equals(follow.followDetail.beFocusOnUserId)?View.GONE:View.VISIBLE);
            // No default branch: a state other than "0", "1" or "2" leaves whatever text and
            // colour a recycled view last had.
            switch (follow.state) {
                case "0"://+关注
                    itemFollowState.setTextColor(getResources().getColor(R.color.orange));
                    itemFollowState.setText(getString(R.string.follow_add));
                    break;
                case "1"://已关注
                    itemFollowState.setTextColor(getResources().getColor(R.color.medium_black));
                    itemFollowState.setText(getString(R.string.follow_exist));
                    break;
                case "2"://互相关注
                    itemFollowState.setTextColor(getResources().getColor(R.color.medium_black));
                    itemFollowState.setText(getString(R.string.follow_together));
                    break;
            }
            itemFollowState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Maps the current state to the request: "1" or "2" sends "0" (unfollow); "0"
                    // or any other value sends "1" (follow). For example, a mutual follow ("2")
                    // becomes an unfollow.
                    String dynamics = "1";
                    switch (follow.state) {
                        case "1":
                        case "2":
                            dynamics = "0";
                            break;
                    }
                    mAttentionControllImpl = new ProductionCollectPraiseControllImpl();
                    mAttentionControllImpl.onAttentionOrNot(mContext, AccountUtil.getUserId(), follow.followDetail.beFocusOnUserId, dynamics);
                    // The result callback is registered right after the request is issued, on the
                    // same controller instance.
                    onAttentionCallback(dynamics, position);
                }
            });
            // Tapping the rest of the row opens ProfileActivity for the followed user through the
            // "user_id" extra.
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ProfileActivity.class);
                    intent.putExtra("user_id",follow.followDetail.beFocusOnUserId);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * 关注回调
     */
    private void onAttentionCallback(final String dynamics, final int position) {
        // The item is captured now, so the later removal is by object rather than by an index that
        // may have shifted.
        final MyFollow.Follow follow = follows.get(position);
        mAttentionControllImpl.setFollowDataInterfaceCallback(new InterfaceCallback<FollowData>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(FollowData data) {
                switch (dynamics) {
                    case "1":
                        NToast.build(MyFollowActivity.this).show(getString(R.string.follow_success), true);
                        // A successful follow always becomes "1", even if the other user follows
                        // back.
                        follow.state = "1";
                        break;
                    case "0":
                        NToast.build(MyFollowActivity.this).show(getString(R.string.follow_cancel_success), true);
                        // Unfollow removes the row captured when the button was tapped from the
                        // own list; a follow leaves the row in place.
                        if (AccountUtil.getUserId().equals(someoneId))
                            follows.remove(follow);
                        else
                            follow.state = "0";
                        break;
                }
                // The whole list is redrawn because a removal shifts every later position.
                mFollowAdapter.notifyDataSetChanged();
                // Only the own list can be emptied this way, so the own-list empty text is
                // shown.
                if (follows.size() == 0) {
                    WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.my_attention_empty), null);
                }
            }

            @Override
            public void _onError(String message) {
                // On failure only a toast is shown, and the row's state is left as it was.
                NToast.build(MyFollowActivity.this).show(message);
            }
        });
    }
}
