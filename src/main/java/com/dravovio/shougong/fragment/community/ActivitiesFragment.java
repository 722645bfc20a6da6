/*
 * Shows a paged, pull-to-refresh list of activities fetched from the server. initView wires up the
 * list, its load-more tail adapter and the refresh listener. initData starts the first refresh,
 * and the refresh listener resets paging before calling getData. loadData calls getData again
 * without resetting the page, so it asks for the following page. getData's callbacks replace or
 * extend the adapter's rows, report totals back to the base class, and switch the loading warning
 * between hidden, empty and network-error states, while fragment arguments choose lazy loading and
 * the sort order.
 */
package com.dravovio.shougong.fragment.community;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.model.ActivitiesData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.Constants;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivitiesFragment extends LazyBaseFragment {

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;

    private ActivitiesAdapter mAdapter;
    /**
     * Backing list handed to the adapter; _onError reads its size to decide whether the full-page
     * error is needed.
     */
    private List<ActivitiesData.Activities> mActivites = new ArrayList<>();

    /**
     * Reads "is_lazy_load" from the arguments; with no arguments or no such key the fragment loads
     * lazily (true).
     */
    private boolean isLazy() {
        Bundle args = getArguments();
        return args != null ? args.getBoolean("is_lazy_load", true) : true;
    }

    /**
     * Returns "activities_sort" from the arguments, falling back to Constants.ACTIVITIES_SEQUENCE
     * when the arguments or the key are absent.
     */
    private int getActivitiesSort() {
        Bundle args = getArguments();
        return args != null ? args.getInt("activities_sort", Constants.ACTIVITIES_SEQUENCE) : Constants.ACTIVITIES_SEQUENCE;
    }

    /**
     * Returns the "activities" list stored as a Serializable argument, or null when the fragment
     * has no arguments; the cast is unchecked.
     */
    private List<ActivitiesData.Activities> getActivities() {
        Bundle args = getArguments();
        return args == null ? null : (List<ActivitiesData.Activities>) args.getSerializable("activities");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        setRefreshViewLayout(mRefreshLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ActivitiesAdapter(mActivity, R.layout.item_activities, mActivites);

        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);

        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // A pull-to-refresh restarts from the first page: initPage and initCurrentAllLoadCount
        // reset the base-class paging state before getData, so _onNext sees isFirstPage() and
        // clears the old rows.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                initCurrentAllLoadCount();

                getData();
            }
        });

        //设置为倒序
        if (getActivities() != null && getActivitiesSort() == Constants.ACTIVITIES_INVERTED){
            Collections.reverse(getActivities());
        }
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener set in initView, so the first load takes the same
        // reset-then-fetch path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        super.loadData();

        getData();
    }

    /**
     * Sends the value returned by pagePlus() as the page string; results arrive in the subscriber
     * below with its progress dialog turned off.
     */
    private void getData() {
        Api.connect().getActivities(String.valueOf(pagePlus()))
                .compose(RxHelper.<ActivitiesData>handleResult())
                .subscribe(new RxSubscriber<ActivitiesData>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    // Runs only after a successful stream, never after an error: it marks data as
                    // loaded and ends the refresh animation, which _onError does on its own.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(ActivitiesData activitiesData) {
                        if (activitiesData != null && activitiesData.rows != null) {
                            if (isFirstPage()) {
                                mAdapter.clear();
                            }

                            // Appends at the current end, so page 2 rows follow page 1 rows.
                            mAdapter.addAll(mAdapter.getItemCount(), activitiesData.rows);
                            // total is the server's overall row count as a string and
                            // Integer.parseInt throws if it is not a plain integer; loadComplete
                            // gets it with this page's size, for example "25" and 10 rows.
                            loadComplete(Integer.parseInt(activitiesData.total), activitiesData.rows.size());
                        }

                        // Checked even when the response or its rows were null, so an empty
                        // adapter always ends with the empty-state warning.
                        if (mAdapter.getItemCount() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning,
                                    WidgetLoadingWarnning.Status.WARNNING,
                                    R.drawable.warnning_empty,
                                    getString(R.string.activities_empty), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Stops the refresh animation as failed, then pageDecrease() steps back
                        // the page taken by pagePlus() for this request, so the next load asks for
                        // the same page again.
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();
                        loadError();

                        NToast.build(getContext()).show(message);

                        // The full-page network warning appears only when nothing is listed yet;
                        // with rows already shown, the toast alone reports the error.
                        if (mActivites.size() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning,
                                    WidgetLoadingWarnning.Status.WARNNING,
                                    R.drawable.warnning_net, message, false,
                                    new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View view) {
                                            // Resets paging and calls initData, which fires the
                                            // refresh listener again through autoRefresh.
                                            initPage();
                                            initData();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * In lazy mode the first load waits for lazyLoad, which starts the same auto-refresh as
     * initData.
     */
    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected boolean isLazyLoad() {
        return isLazy();
    }

    /**
     * Maps a state code to a status icon: "0" green, "1" yellow, "2" red, and any other code
     * returns 0; state must be non-null because equals is called on it.
     */
    public int getStateImgRes(String state){
        int imgRes = 0;
        if (state.equals("0")){
            imgRes = R.drawable.icon_green;
        }
        if (state.equals("1")){
            imgRes = R.drawable.icon_yellow;
        }
        if (state.equals("2")){
            imgRes = R.drawable.icon_red;
        }
        return imgRes;
    }
    /**
     * Uses the same codes as getStateImgRes, mapped to the activity_being, activity_unstart and
     * activity_end strings; any other code gives "".
     */
    public String getStateTitle(String state){
        String title = "";
        if (state.equals("0")){
            title = getString(R.string.activity_being);
        }
        if (state.equals("1")){
            title = getString(R.string.activity_unstart);
        }
        if (state.equals("2")){
            title = getString(R.string.activity_end);
        }
        return title;
    }


    /**
     * Binds each activity row by loading homeActivityImage through GlideUtils and setting the
     * bottom divider's margins.
     */
    public class ActivitiesAdapter extends BaseRecyclerAdapter<ActivitiesData.Activities> {

        public ActivitiesAdapter(Context context, int layoutResId, List<ActivitiesData.Activities> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, ActivitiesData.Activities activities, int position) {
            ImageView ivPic = holder.getView(R.id.item_activities_pic);
            GlideUtils.getInstance().loadImage(mContext, ivPic, activities.homeActivityImage);

            View divideBottom = holder.getView(R.id.divide_operator);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divideBottom.getLayoutParams();

            // Every row but the last gets a 16dp divider inset on both sides, and the last runs
            // full width; both branches set margins because holders are reused and would keep an
            // old inset, e.g. with 5 items positions 0 to 3 are inset and 4 is not.
            if (position < getItemCount() - 1){
                params.setMargins(TDevice.dp2px(mContext, 16), 0, TDevice.dp2px(mContext, 16), 0);
            }else {
                params.setMargins(0, 0, 0, 0);
            }
        }
    }
}
