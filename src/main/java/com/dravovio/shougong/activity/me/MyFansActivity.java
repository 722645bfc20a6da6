/*
 * Shows a paged, pull-to-refresh list of followers: either the signed-in user's own followers or
 * another user's, chosen by comparing the "someone_id" intent extra with the current user id.
 * initView sets up the list and the refresh listener. A pull-down, a posted event or a reload tap
 * resets paging and fetches the first page, while loadData fetches the next page. Both fetch
 * methods push results into the shared fans list through FansAdapter, then show an empty or
 * network warning when no rows remain. Tapping a row's follow button sends a follow or unfollow
 * request; on success the activity re-arms auto refresh and reloads the list.
 */
package com.dravovio.shougong.activity.me;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.impl.ProductionCollectPraiseControllImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.MyFans;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.LinkedList;
import java.util.List;

public class MyFansActivity extends SwipeBackActivity {

    @BindView(R.id.mRecyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    protected RefreshLayout mRefreshLayout;
    private FansAdapter mFansAdapter;
    /**
     * Backing list handed to FansAdapter; the fetch methods change it only through the adapter's
     * clear and addAll.
     */
    private LinkedList<MyFans.Fans> fans = new LinkedList<>();
    /*他人id*/
    private String someoneId;
    /**
     * Each follow click gets its own controller, so its callback is not replaced by a later click.
     */
    private ProductionCollectPraiseControllImpl mAttentionControllImpl = new ProductionCollectPraiseControllImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView() {
        setRefreshViewLayout(mRefreshLayout);
        // A missing or empty extra becomes "", so every later equals check compares against a
        // non-null string. Only an id equal to the current user's selects the own-fans title and
        // request.
        someoneId = TextUtils.isEmpty(getIntent().getStringExtra("someone_id")) ? "" : getIntent().getStringExtra("someone_id");
        setTitle(!AccountUtil.getUserId().equals(someoneId) ? R.string.he_fans : R.string.my_fans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFansAdapter = new FansAdapter(this, R.layout.item_my_follow, fans);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mFansAdapter);
        RecyclerViewStateUtils.canLoading(this, mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // Paging and load counters are reset first, so the fetch that follows counts as the first
        // page and its result replaces the list instead of being appended.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                initCurrentAllLoadCount();
                if (AccountUtil.getUserId().equals(someoneId)) {
                    getMyFansDatas();
                } else {
                    getSomeoneFansDatas();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The flag is cleared before autoRefresh so this triggers a single refresh.
        // onAttentionCallback sets the flag again with setAllowAutoRefresh before calling here,
        // which forces a reload.
        if (isAutoRefresh()) {
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (AccountUtil.getUserId().equals(someoneId)) {
            getMyFansDatas();
        } else {
            getSomeoneFansDatas();
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // Any event delivered here, of any type, reloads from the first page once the base
        // handling has run.
        super.onEventMainThread(event);
        initPage();
        initCurrentAllLoadCount();
        if (AccountUtil.getUserId().equals(someoneId)) {
            getMyFansDatas();
        } else {
            getSomeoneFansDatas();
        }
    }

    /**
     * Requests the current user's followers for the page given by pagePlus. A null fans field
     * leaves the list unchanged, but the warning state is still recomputed.
     */
    private void getMyFansDatas() {
        Api.connect().getMyFansDatas(AccountUtil.getUserId(), pagePlus())
                .compose(RxHelper.<MyFans>handleResult())
                .subscribe(new RxSubscriber<MyFans>(this) {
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
                    protected void _onNext(MyFans myFanses) {
                        if (myFanses.fans != null) {
                            // Only a first-page result clears the old rows. Later pages are
                            // appended at the end index, and loadComplete receives the server
                            // total and this page's size.
                            if (isFirstPage()) {
                                mFansAdapter.clear();
                            }
                            mFansAdapter.addAll(mFansAdapter.getItemCount(), myFanses.fans);
                            // Integer.parseInt throws NumberFormatException if total is null or
                            // not a decimal integer string, so the response must carry it as
                            // digits.
                            loadComplete(Integer.parseInt(myFanses.total), myFanses.fans.size());
                        }
                        // The warning follows the adapter's row count after the update: any rows
                        // hide it, and none shows the empty message.
                        if (mFansAdapter.getItemCount() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.my_fans_empty), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // pageDecrease pairs with the pagePlus used to build this request, so the
                        // next load asks for the same page again.
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();
                        loadError();
                        // Rows already shown are kept and get no warning. Only an empty list shows
                        // the network warning, whose reload button restarts from the first page.
                        if (mFansAdapter.getItemCount() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message,
                                    false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View view) {
                                            initPage();
                                            initCurrentAllLoadCount();
                                            getMyFansDatas();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Same flow as getMyFansDatas but for the user in someoneId, with the current user id also
     * sent and a different empty-list message; keep the two methods in step.
     */
    private void getSomeoneFansDatas() {
        Api.connect().getSomeoneFansDatas(AccountUtil.getUserId(), someoneId, pagePlus())
                .compose(RxHelper.<MyFans>handleResult())
                .subscribe(new RxSubscriber<MyFans>(this) {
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
                    protected void _onNext(MyFans myFanses) {
                        if (myFanses.fans != null) {
                            if (isFirstPage()) {
                                mFansAdapter.clear();
                            }
                            mFansAdapter.addAll(mFansAdapter.getItemCount(), myFanses.fans);
                            loadComplete(Integer.parseInt(myFanses.total), myFanses.fans.size());
                        }
                        if (mFansAdapter.getItemCount() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.he_fans_empty), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();
                        loadError();
                        if (mFansAdapter.getItemCount() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message,
                                    false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View view) {
                                            initPage();
                                            initCurrentAllLoadCount();
                                            getSomeoneFansDatas();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Installs the result handler on the current mAttentionControllImpl, so it must run after that
     * controller is created and before its request is sent. dynamics "1" is a follow and "0" an
     * unfollow; the value picks the success toast, and any other value shows none.
     */
    private void onAttentionCallback(final String dynamics, final int position) {
        mAttentionControllImpl.setFollowDataInterfaceCallback(new InterfaceCallback<FollowData>() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(FollowData data) {
                switch (dynamics) {
                    case "1":
                        NToast.build(MyFansActivity.this).show(getString(R.string.follow_success), true);
                        break;
                    case "0":
                        NToast.build(MyFansActivity.this).show(getString(R.string.follow_cancel_success), true);
                        break;
                }
                // On success, auto refresh is re-enabled and initData is called. That runs
                // autoRefresh and so the refresh listener, which reloads page one so that each
                // row's state comes from the server.
                setAllowAutoRefresh();
                initData();
            }

            @Override
            public void _onError(String message) {
                // A failure only shows the message; the list and the button labels stay as they
                // were.
                NToast.build(MyFansActivity.this).show(message);
            }
        });
    }

    /**
     * Binds each MyFans.Fans item to item_my_follow: avatar, name, a follow-state button, and a
     * row tap that opens the profile.
     */
    public class FansAdapter extends BaseRecyclerAdapter<MyFans.Fans> {

        public FansAdapter(Context context, int layoutResId, List<MyFans.Fans> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, final MyFans.Fans fans, final int position) {
            ImageView itemFollowHead = holder.getView(R.id.item_follow_head);
            GlideUtils.getInstance().loadImage(mContext, itemFollowHead, fans.fansDetail.userAvatar);
            holder.setText(R.id.item_follow_name, fans.fansDetail.userName);
            TextView itemFansState = holder.getView(R.id.item_follow_state);
            // The button is hidden on the row whose beFansOnUserId is the current user, so users
            // never get a follow button for themselves.
            itemFansState.setVisibility(AccountUtil.getUserId().equals(fans.fansDetail.beFansOnUserId) ? View.GONE : View.VISIBLE);
            // State "0" shows an orange follow prompt, "1" a cancel label and "2" a mutual-follow
            // label, the last two in medium black.
            switch (fans.state) {
                case "0":
                    itemFansState.setTextColor(getResources().getColor(R.color.orange));
                    itemFansState.setText(getString(R.string.follow_add));
                    break;
                case "1":
                    itemFansState.setTextColor(getResources().getColor(R.color.medium_black));
                    itemFansState.setText(getString(R.string.follow_cancel));
                    break;
                case "2":
                    itemFansState.setTextColor(getResources().getColor(R.color.medium_black));
                    itemFansState.setText(getString(R.string.follow_together));
                    break;
            }
            itemFansState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request inverts the shown state: "0" sends a follow ("1"), while "1",
                    // "2" and any other value send an unfollow ("0").
                    String dynamics = "0";
                    switch (fans.state) {
                        case "0":
                            dynamics = "1";
                            break;
                        case "1":
                        case "2":
                            dynamics = "0";
                            break;
                    }
                    // A fresh controller gets its handler from onAttentionCallback before the
                    // request is sent.
                    mAttentionControllImpl = new ProductionCollectPraiseControllImpl();
                    onAttentionCallback(dynamics, position);
                    mAttentionControllImpl.onAttentionOrNot(mContext, AccountUtil.getUserId(), fans.fansDetail.beFansOnUserId, dynamics);
                }
            });
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens ProfileActivity for beFansOnUserId, the same id the follow button acts
                    // on.
                    Intent intent = new Intent(mContext, ProfileActivity.class);
                    intent.putExtra("user_id", fans.fansDetail.beFansOnUserId);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
