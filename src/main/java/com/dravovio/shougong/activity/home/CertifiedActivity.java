/*
 * Shows a paged list of certified users with pull-to-refresh and load-more, and lets the signed-in
 * user follow or unfollow each one or open their profile. A pull resets the page state and then
 * fetches, while loadData, reached from the base class, fetches the next page without a reset.
 * getCertalents takes the page number from pagePlus(). It clears the adapter when isFirstPage()
 * holds, appends the rows and passes the server total and the row count to loadComplete. A failure
 * calls pageDecrease() and loadError(). A follow tap sends the new state and writes it into the
 * row only after the server answers.
 */
package com.dravovio.shougong.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.Certalent;
import com.dravovio.shougong.model.CertalentData;
import com.dravovio.shougong.model.FollowData;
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

public class CertifiedActivity extends SwipeBackActivity {

    @BindView(R.id.base_list_refresh)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_base_list)
    protected RecyclerView mRecyclerView;
    /**
     * Adapter over mCertalents; it is created in initView, so it is null before that runs.
     */
    private CertalentAdapter mAdapter;
    /**
     * Row list handed to the adapter at construction; rows are added and cleared through the
     * adapter, not through this field.
     */
    private List<Certalent> mCertalents = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    /**
     * mAdapter must exist before initRecyclerViewTailAdapter, which is built from it.
     */
    protected void initView() {
        setTitle(R.string.certified_talent);
        setRefreshViewLayout(mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CertalentAdapter(this, R.layout.item_certified_talent, mCertalents);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        RecyclerViewStateUtils.setLoading(this, mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        //刷新事件
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page and load count are reset before fetching, so the request starts again from
                // the first page and the old rows are replaced.
                initPage();
                initCurrentAllLoadCount();
                getCertalents();
            }
        });
    }

    /**
     * Starts a refresh through the refresh layout only while isAutoRefresh() holds, and clears
     * that flag first with setDenialAutoRefresh().
     */
    protected void initData() {
        if (isAutoRefresh()) {
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Load-more path: there is no page reset, so the next page is appended.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getCertalents();
    }

    @Override
    public void onEventMainThread(Object event) {
        // Events are matched by their string form and only "refresh" is handled. It goes through
        // initData, so it refreshes only if isAutoRefresh() still allows it.
        switch (event.toString()) {
            case "refresh":
                initData();
                break;
        }
    }

    /**
     * 获取认证达人
     */
    private void getCertalents() {
        // The page number comes from pagePlus() and the request carries the user's token.
        Api.connect().getCertalents(String.valueOf(pagePlus()), AccountUtil.getToken())
                .compose(RxHelper.<CertalentData>handleResult())
                .subscribe(new RxSubscriber<CertalentData>(this) {
                    // Returns false so the subscriber shows no dialog during list loads.
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    // Ends the pull-refresh animation once the stream finishes.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(CertalentData certalentData) {
                        // If the response, its grid or its rows are null, nothing is added and
                        // loadComplete is not called, but the empty check below still runs.
                        if (null != certalentData && null != certalentData.dataGridResult && null != certalentData.dataGridResult.getRows()) {
                            // On the first page the old rows are dropped, so a refresh replaces
                            // the list instead of appending to it.
                            if (isFirstPage()) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(certalentData.dataGridResult.getRows());
                            // The total arrives as a string and is parsed, so a non-numeric value
                            // throws NumberFormatException. For total "25" and a page of 10 rows
                            // this calls loadComplete(25, 10).
                            loadComplete(Integer.parseInt(certalentData.dataGridResult.getTotal()), certalentData.dataGridResult.getRows().size());
                        }
                        // Any row hides the warning view; an empty list shows the empty-state
                        // picture with the certified_empty text.
                        if (mAdapter.getItemCount() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                    R.drawable.warnning_empty, getString(R.string.certified_empty), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure the message is shown and the refresh ends as failed.
                        // pageDecrease() steps the page back for the next attempt, and loadError()
                        // updates the list tail.
                        NToast.build(CertifiedActivity.this).show(message);
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();
                        loadError();
                        // The full-screen network warning appears only when nothing is listed, so
                        // rows already loaded stay visible after a load-more error.
                        if (mAdapter.getItemCount() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                    R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View view) {
                                            // Reload goes through autoRefresh, so it runs the
                                            // refresh listener and restarts from the first page.
                                            mRefreshLayout.autoRefresh();
                                        }
                                    });
                        }
                    }
                });

    }

    //点击关注
    private void clickAttention(final Certalent certalent, String beAttentionToUserId) {
        // type is StringUtil.reverse applied to isAttention(). It is sent as the new state and, on
        // success, stored as focus.
        final String type = StringUtil.reverse(certalent.isAttention());
        Api.connect().follow(AccountUtil.getUserId(), beAttentionToUserId, type)
                .compose(RxHelper.<FollowData>handleResult())
                .subscribe(new RxSubscriber<FollowData>(this) {
                    @Override
                    protected void _onNext(FollowData followData) {
                        // focus changes only after the server accepts, and then the whole list is
                        // redrawn; on error the row keeps its old state.
                        certalent.focus = type;
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(CertifiedActivity.this).show(message);
                    }
                });
    }

    /**
     * Binds one certified user per row, with the follow button and the row click wired back to the
     * activity.
     */
    public class CertalentAdapter extends BaseRecyclerAdapter<Certalent> {
        public CertalentAdapter(Context mContext, int resId, List<Certalent> datas) {
            super(mContext, resId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, final Certalent certalent) {
            ImageView ivHead = holder.getView(R.id.item_certalent_head);
            GlideUtils.getInstance().loadImageAtHead(mContext, ivHead, certalent.userPhoto);
            holder.setVisible(R.id.profile_vip, true);
            holder.setText(R.id.item_certalent_name, certalent.userName);
            holder.setText(R.id.item_certalent_introduce, certalent.userIntroduce);
            TextView tvFollow = holder.getView(R.id.item_certalent_follow);
            // The follow button is hidden on the signed-in user's own row.
            tvFollow.setVisibility(AccountUtil.getUserId().equals(certalent.userId) ? View.GONE : View.VISIBLE);
            // A null focus gives a disabled button with the follow_error label. "1" shows
            // follow_exist, and any other value shows follow_add in orange.
            if (certalent.focus == null) {
                tvFollow.setEnabled(false);
                tvFollow.setText(R.string.follow_error);
                tvFollow.setTextColor(getResources().getColor(R.color.medium_black));
                tvFollow.setBackgroundResource(R.drawable.bg_follow_selector);
            } else {
                tvFollow.setEnabled(true);
                if ("1".equals(certalent.focus)) {
                    tvFollow.setText(R.string.follow_exist);
                    tvFollow.setTextColor(getResources().getColor(R.color.medium_black));
                    tvFollow.setBackgroundResource(R.drawable.bg_follow_selector);
                } else {
                    tvFollow.setText(R.string.follow_add);
                    tvFollow.setTextColor(getResources().getColor(R.color.orange));
                    tvFollow.setBackgroundResource(R.drawable.bg_follow_cancel_selector);
                }
            }
            tvFollow.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Only online users trigger the follow call. clickAttention receives the row's
                    // object so it can update focus in place.
                    if (AccountUtil.isOnline(mContext)) {
                        clickAttention(certalent, certalent.userId);
                    }
                }
            });
            // Tapping the row opens ProfileActivity with the user's id under "user_id".
            holder.getView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    Intent intent = new Intent(mContext, ProfileActivity.class);
                    intent.putExtra("user_id", certalent.userId);
                    startActivity(intent);
                }
            });
        }
    }

}
