/*
 * Lists users who match the host SearchResultActivity's keyword in a pull-to-refresh list, one
 * page per request. lazyLoad, a pull-down refresh and the error reload reset paging and then call
 * getDatas, while loadData fetches the following page without a reset. getDatas replaces rows on
 * the first page and appends them on later pages, then shows an empty or network notice when
 * nothing is listed. SearchUserAdapter reuses the comment row layout for each user and opens that
 * user's profile on a tap.
 */
package com.dravovio.shougong.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.activity.search.SearchResultActivity;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.model.SearchUserData;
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
 * 查找人
 */
public class SearchUserFragment extends LazyBaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    private List<SearchUserData.SearchUser> searchUsers = new ArrayList<>();
    private SearchUserAdapter mAdapter;
    /**
     * Host activity, cast in initView; its mKeyword is read on every request.
     */
    private SearchResultActivity mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        // The cast throws ClassCastException if another activity hosts this fragment.
        mContext = (SearchResultActivity) mActivity;

        setRefreshViewLayout(mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter must exist before initRecyclerViewTailAdapter below, which receives it.
        mAdapter = new SearchUserAdapter(mActivity, R.layout.item_comment, searchUsers);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // Resetting page and load count first makes the refresh fetch the first page, which then
        // replaces the list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                initCurrentAllLoadCount();
                getDatas();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected void initData() {
        initPage();
        initCurrentAllLoadCount();
        getDatas();
    }

    /**
     * Unlike initData, this keeps the page and load count, so getDatas asks for the page after the
     * last one; super.loadData() runs first.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getDatas();
    }

    private void getDatas() {
        // "4" is passed unchanged; pagePlus() gives the page number, and pageDecrease in _onError
        // steps it back on failure so a retry asks for the same page.
        Api.connect().searchUser(mContext.mKeyword, "4", String.valueOf(pagePlus()))
                .compose(RxHelper.<SearchUserData>handleResult())
                .subscribe(new RxSubscriber<SearchUserData>(mActivity) {

                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    // RxJava skips onCompleted after onError, so _onError stops the refresh
                    // itself.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(SearchUserData searchUserData) {
                        if (searchUserData != null && searchUserData.dataGridResult != null && searchUserData.dataGridResult.rows != null) {
                            // Clearing on the first page keeps a refresh from duplicating users.
                            if (isFirstPage()) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(searchUserData.dataGridResult.rows);
                            // For example, total "12" with 2 rows gives loadComplete(12, 2); a
                            // null or non-numeric total makes Integer.parseInt throw.
                            loadComplete(Integer.parseInt(searchUserData.dataGridResult.total), searchUserData.dataGridResult.rows.size());
                        } else {
                            // A response without rows empties the list even on a later page.
                            mAdapter.clear();
                        }

                        // Decided by the count after the update, so an empty later page leaves
                        // earlier users visible without the notice.
                        if (mAdapter.getItemCount() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING
                                    , R.drawable.warnning_empty, getString(R.string.search_empty), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();
                        loadError();
                        // The network notice with reload appears only when nothing is listed.
                        if (mAdapter.getItemCount() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING
                                    , R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View v) {
                                            initData();
                                        }
                                    });
                        }
                    }
                });
    }

    public class SearchUserAdapter extends BaseRecyclerAdapter<SearchUserData.SearchUser> {

        public SearchUserAdapter(Context context, int layoutResId, List<SearchUserData.SearchUser> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, SearchUserData.SearchUser searchUser, int position) {
            // Hides the comment-only parts of the reused item_comment layout; the time view is
            // hidden further down.
            holder.setVisible(R.id.emoji_image, false);
            holder.setVisible(R.id.item_comment_controll_parent, false);
            holder.setVisible(R.id.divider_middle, false);

            holder.setVisible(R.id.divider_padding_bottom, true);
            View divider = holder.getView(R.id.divider_padding_bottom);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
            // getDatas() here resolves to the adapter's own list, not the fragment's request
            // method, because the fragment's version returns void. With 4 users, rows 0 to 2 get
            // 16dp side insets and row 3 gets 0, so only the last divider runs full width. Both
            // margins are set on every bind because recycled views keep earlier values.
            marginLayoutParams.leftMargin = position != getDatas().size() - 1 ? TDevice.dp2px(mContext, 16) : 0;
            marginLayoutParams.rightMargin = position != getDatas().size() - 1 ? TDevice.dp2px(mContext, 16) : 0;
            divider.setLayoutParams(marginLayoutParams);

            ImageView ivHead = holder.getView(R.id.item_comment_head);
            GlideUtils.getInstance().loadImageAtHead(mContext, ivHead, searchUser.userPhoto);
            holder.setText(R.id.item_comment_name, searchUser.userName);
            // An empty or null introduction falls back to the non_signal string.
            holder.setText(R.id.item_comment_content, TextUtils.isEmpty(searchUser.userIntroduce) ? getString(R.string.non_signal) : searchUser.userIntroduce);
            holder.setVisible(R.id.item_comment_time, false);

            // A tap opens ProfileActivity, passing this user's id under "user_id".
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, ProfileActivity.class);
                    intent.putExtra("user_id", searchUser.userId);
                    startActivity(intent);
                }
            });
        }
    }

}
