/*
 * Shows two lists of auditions on one screen: a hot list held in a nested RecyclerView inside a
 * header view, and a paged latest list in the main RecyclerView below it. initData and the
 * pull-to-refresh listener fetch both lists, while loadData fetches only the next page of latest.
 * Item callbacks from either adapter open the comment screen or reload the other list, and an
 * event whose text is "refresh" reruns initData. Failures of both requests share loadFailCount,
 * which decides when the full-page network warning appears.
 */
package com.dravovio.shougong.fragment.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.community.AuditionCommentActivity;
import com.dravovio.shougong.adapter.AbstractAuditionAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.model.Audition;
import com.dravovio.shougong.model.NewsAuditionData;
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

public class AuditionRoomFragment extends LazyBaseFragment {
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerViewParent;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;

    /**
     * Nested list inside the header view; it shows mHotAuditions and takes no part in the base
     * class's paging.
     */
    private RecyclerView mRecyclerView;
    private AudiroomAdapter mAdapter, mHotAdapter;
    private List<Audition> mHotAuditions = new ArrayList<>();
    private List<Audition> mLatestAuditions = new ArrayList<>();
    /**
     * Counts failed hot and latest requests since the last initData; setWarningPage acts only when
     * it reaches exactly 2.
     */
    private int loadFailCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        setRefreshViewLayout(mRefreshLayout);

        mRecyclerViewParent.setBackgroundColor(getResources().getColor(R.color.background));

        //添加头部
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fg_audition_head, (ViewGroup)
                mRootView.findViewById(android.R.id.content), false);
        // The recyclerview id is looked up inside the header, so it finds the nested list rather
        // than the fragment's main list, which uses the same id.
        mRecyclerView = headView.findViewById(R.id.recyclerview);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mHotAdapter = new AudiroomAdapter(mActivity, R.layout.item_audition_room, mHotAuditions);
        mRecyclerView.setAdapter(mHotAdapter);
        // The nested list is made non-focusable so it does not take focus when laid out inside the
        // scrolling parent.
        mRecyclerView.setFocusable(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestLayout();

        mRecyclerViewParent.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new AudiroomAdapter(mActivity, R.layout.item_audition_room, mLatestAuditions);
        setRecyclerview(mRecyclerViewParent);

        // The header is added once initRecyclerViewTailAdapter has set up the tail adapter, so it
        // sits above the latest rows.
        initRecyclerViewTailAdapter(mAdapter);
        //添加头部
        mRecyclerViewTailAdapter.addHeaderView(headView);

        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerViewParent);
        mRecyclerViewParent.addOnScrollListener(mOnScrollListener);
        // A refresh reloads both lists; the hot list is not paged, so only the latest list goes
        // through initPage and initCurrentAllLoadCount.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                getHotAudition();

                initCurrentAllLoadCount();
                getNewsAudition();
            }
        });

        mHotAdapter.setClickListener(new AbstractAuditionAdapter.ClickListener() {
            @Override
            public void onDiscuss(Audition audition) {
                // Both adapters open AuditionCommentActivity with the tapped Audition as the
                // "audition_data" extra.
                Intent intent = new Intent(getContext(), AuditionCommentActivity.class);
                intent.putExtra("audition_data", audition);
                startActivity(intent);
            }

            @Override
            public void onControllCallback(String auditionID) {
                //更新最新评论
                initPage();
                // A control action in the hot list reloads the latest list from its first page,
                // and one in the latest list reloads the hot list, so the other list reflects the
                // change.
                initCurrentAllLoadCount();
                getNewsAudition();
            }
        });

        mAdapter.setClickListener(new AbstractAuditionAdapter.ClickListener() {
            @Override
            public void onDiscuss(Audition audition) {
                Intent intent = new Intent(getContext(), AuditionCommentActivity.class);
                intent.putExtra("audition_data", audition);
                startActivity(intent);
            }

            @Override
            public void onControllCallback(String auditionID) {
                //更新热门评论
                getHotAudition();
            }
        });
    }

    @Override
    protected void initData() {
        // Resets the failure counter so the warning page can fire again after a full reload, such
        // as the one from its reload button.
        loadFailCount = 0;

        initPage();
        getHotAudition();
        initCurrentAllLoadCount();
        getNewsAudition();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Load-more path: only the next page of the latest list is requested.
        getNewsAudition();
    }

    @Override
    public void onEventMainThread(Object event) {
        // Events are matched by their toString(); "refresh" reloads everything and any other event
        // is ignored.
        switch (event.toString()) {
            case "refresh":
                initData();
                break;
        }
    }

    private void getNewsAudition() {
        Api.connect().getNewsAudition(String.valueOf(pagePlus()), AccountUtil.getToken())
                .compose(RxHelper.<NewsAuditionData>handleResult())
                .subscribe(new RxSubscriber<NewsAuditionData>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(NewsAuditionData newsAuditionData) {
                        // A null body or null rows leaves the list and the warning as they are,
                        // while onCompleted still ends the refresh.
                        if (newsAuditionData == null || newsAuditionData.rows == null) return;

                        if (isFirstPage()) {
                            mAdapter.clear();
                        }

                        for (Audition audition : newsAuditionData.rows){
                            // Latest items are tagged "1" and hot items "0", as both lists use the
                            // same adapter type.
                            audition.auditionType = "1";
                            mAdapter.add(audition);
                        }
                        // Integer.parseInt throws unless total is a plain integer string;
                        // loadComplete receives it together with this page's row count.
                        loadComplete(Integer.parseInt(newsAuditionData.total), newsAuditionData.rows.size());

                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(getContext()).show(message);

                        viewRefresh(mRefreshLayout, false);
                        // Steps the page back and reports the failed load before the failure is
                        // counted.
                        pageDecrease();
                        loadError();
                        setWarningPage(message);
                    }
                });
    }

    /**
     * Fetches the unpaged hot list with the user token; with no onCompleted override here, ending
     * the refresh animation and setLoadData are left to getNewsAudition, which runs in the same
     * refresh.
     */
    private void getHotAudition() {
        Api.connect().getHotAudition(AccountUtil.getToken()).compose(RxHelper.<ArrayList<Audition>>handleResult())
                .subscribe(new RxSubscriber<ArrayList<Audition>>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(ArrayList<Audition> auditions) {
                        if (auditions != null) {
                            // The hot list is replaced rather than extended, and mHotAdapter is
                            // then notified of the whole change.
                            mHotAuditions.clear();

                            for (Audition audition : auditions){
                                //设置热门
                                audition.auditionType = "0";
                                mHotAuditions.add(audition);
                            }
                            mHotAdapter.notifyDataSetChanged();

                        }
                        // The warning is hidden even when auditions is null.
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(getContext()).show(message);

                        setWarningPage(message);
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

    /**
     * Shows the network warning only on the failure that brings loadFailCount to exactly 2, and
     * only while isGetData is false; e.g. after initData, hot fails (1) and latest fails (2) so it
     * shows, while later failures give 3 and 4 and show nothing until initData resets the count.
     */
    private void setWarningPage(String message) {
        loadFailCount++;
        if (loadFailCount == 2 && !isGetData) {
            WarnningUtils.init().setWarnning(mLoadingWarnning,
                    WidgetLoadingWarnning.Status.WARNNING,
                    R.drawable.warnning_net, message,
                    false, new WidgetLoadingWarnning.OnReloadClickListener() {
                        @Override
                        public void onReload(View view) {
                            initData();
                        }
                    });
        }
    }

    public class AudiroomAdapter extends AbstractAuditionAdapter {

        public AudiroomAdapter(Context context, int layoutResId, List<Audition> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected boolean isShowControll() {
            return super.isShowControll();
        }
    }
}
