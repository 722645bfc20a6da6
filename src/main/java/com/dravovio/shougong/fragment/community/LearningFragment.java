/*
 * Shows a paged list of getting-started lessons with pull-to-refresh and load-more, where each row
 * opens a course detail screen. A refresh resets paging and calls getLearningData(), and
 * loadData() fetches later pages through the same method. Results go into mLearns through the
 * inner LearningAdapter. The "is_lazy_load" argument decides whether loading waits until the
 * fragment is shown. With no rows, an empty or error warning replaces the list; once rows are
 * shown, a failure only ends the refresh and steps the page back.
 */
package com.dravovio.shougong.fragment.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.community.CourseDetailActivity;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.LearningData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现--社区的入门
 */
public class LearningFragment extends LazyBaseFragment {


    private LearningAdapter mAdapter;

    @BindView(R.id.base_listview)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    protected com.scwang.smartrefresh.layout.api.RefreshLayout mRefreshLayout;

    /**
     * The list handed to mAdapter; getLearningData() judges emptiness from it after adding rows
     * through the adapter.
     */
    private List<LearningData.Learn> mLearns = new ArrayList<>();


    /**
     * Defaults to true when there are no arguments or the key is absent.
     */
    private boolean isLoadLazy() {
        return getArguments() != null ? getArguments().getBoolean("is_lazy_load", true) : true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {

        setRefreshViewLayout(mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new LearningAdapter(mActivity, R.layout.item_learning, mLearns);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        // Paging and load count are reset before fetching, so the response is handled as the first
        // page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                initCurrentAllLoadCount();
                getLearningData();
            }
        });
    }


    @Override
    protected void initData() {
        // autoRefresh() fires the refresh listener set in initView(), which performs the fetch.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Load-more path: it fetches the next page without resetting paging, so rows are appended.
        getLearningData();
    }

    private void getLearningData() {
        // The page argument comes from pagePlus(); the error path calls pageDecrease() to balance
        // it.
        Api.connect().getLearningData(String.valueOf(pagePlus())).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<LearningData>(mActivity) {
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
                    protected void _onNext(LearningData learningData) {

                        if (learningData != null && learningData.rows != null) {
                            if (isFirstPage()) {
                                mAdapter.clear();
                            }
                            // Inserting at the current item count places new rows after earlier
                            // pages.
                            mAdapter.addAll(mAdapter.getItemCount(), learningData.rows);
                            loadComplete(Integer.parseInt(learningData.total), learningData.rows.size());
                        }

                        // Checked after every response, so a first page with no rows shows the
                        // empty-lessons warning, which has no reload action.
                        if (mLearns.size() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.getting_started_empty), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();
                        loadError();
                        // The retry warning appears only when nothing is listed; its reload runs
                        // lazyLoad(), then initData() and autoRefresh().
                        if (mLearns.size() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                    R.drawable.warnning_empty, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {

                                        @Override
                                        public void onReload(View v) {
                                            lazyLoad();
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected boolean isLazyLoad() {
        return isLoadLazy();
    }

    /**
     * Declared as an inner, non-static class so its click handler can call the fragment's
     * startActivity().
     */
    public class LearningAdapter extends BaseRecyclerAdapter<LearningData.Learn> {

        public LearningAdapter(Context context, int layoutResId, List<LearningData.Learn> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, final LearningData.Learn learn, int position) {
            ImageView ivPic = holder.getView(R.id.item_learning_pic);
            GlideUtils.getInstance().loadImage(mContext, ivPic, learn.newIntroducePicture);
            TextView tvType = holder.getView(R.id.item_learning_type);
            tvType.setVisibility(View.GONE);
            holder.setText(R.id.item_learning_title, learn.newIntroduceTitle);
            holder.setText(R.id.item_learning_des, learn.newIntroduceContent);
            View divideBottom = holder.getView(io.rong.imkit.R.id.divider_padding);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divideBottom.getLayoutParams();
            // Both branches set margins because rows are recycled and must not keep an earlier
            // margin. With 5 rows, positions 0 to 3 get 16dp side insets and position 4, the last,
            // spans the full width.
            if (position < getItemCount() - 1) {
                params.setMargins(TDevice.dp2px(mContext, 16), 0, TDevice.dp2px(mContext, 16), 0);
            } else {
                params.setMargins(0, 0, 0, 0);
            }
            holder.getView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    intent.putExtra("cover_img", learn.newIntroducePicture);
                    intent.putExtra("learning_id", learn.newIntroduceListId);
                    // The same id is sent as both learning_id and production_id, and detail_type
                    // is the fixed string "8".
                    intent.putExtra("is_have_video", learn.newIntroduceEnum);
                    intent.putExtra("production_id", learn.newIntroduceListId);
                    intent.putExtra("detail_type", "8");
                    startActivity(intent);
                }
            });

        }
    }

}
