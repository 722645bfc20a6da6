/*
 * Lists posts that match the keyword held by the host SearchResultActivity in a pull-to-refresh
 * list, one page per request. initView wires the list and refresh control. lazyLoad, a pull-down
 * refresh and the error reload all reset paging and then call getDatas. getDatas replaces the rows
 * on the first page or appends them on later pages, then shows an empty or network notice when
 * nothing is listed. SearchPostAdapter binds each post: a row tap opens the post detail, and a tap
 * on the avatar or name opens the author's profile through OnItemClickListener.
 */
package com.dravovio.shougong.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.community.PostDetailActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.activity.search.SearchResultActivity;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.model.SearchPostData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索贴子
 */
public class SearchPostFragment extends LazyBaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    /**
     * Host activity, cast once in initView; getDatas reads its mKeyword on every request, so a
     * keyword changed there is used on the next fetch.
     */
    private SearchResultActivity mSearchRA;
    private SearchPostAdapter mAdapter;
    /**
     * Backing list handed to the adapter when it is created; rows are afterwards changed through
     * mAdapter.
     */
    private List<SearchPostData.SearchPost> searchPosts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        // The cast throws ClassCastException if this fragment is hosted by any other activity, and
        // every search needs the host's mKeyword.
        mSearchRA = ((SearchResultActivity) mActivity);

        setRefreshViewLayout(mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter must exist before initRecyclerViewTailAdapter below, which receives it.
        mAdapter = new SearchPostAdapter(mActivity, R.layout.item_profile_topic, searchPosts);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // Resetting the page and load count first makes getDatas ask for the first page, so the
        // result replaces the list instead of extending it.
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
        // The first visible load takes the same reset-then-fetch path as a refresh.
        initData();
    }

    @Override
    protected void initData() {
        initPage();
        initCurrentAllLoadCount();
        getDatas();
    }

    private void getDatas () {
        // "3" is passed unchanged as the second search argument; pagePlus() supplies the page
        // number, which pageDecrease in _onError steps back if this request fails.
        Api.connect().searchPost(mSearchRA.mKeyword, "3", String.valueOf(pagePlus()))
                .compose(RxHelper.<SearchPostData>handleResult())
                .subscribe(new RxSubscriber<SearchPostData>(mActivity) {

                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    // Runs only after a successful stream, because RxJava does not call
                    // onCompleted after onError; that is why _onError stops the refresh itself.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(SearchPostData searchPostData) {
                        if (searchPostData != null && searchPostData.dataGridResult != null
                                && searchPostData.dataGridResult.rows != null) {
                            // Dropping old rows on the first page keeps a refresh from duplicating
                            // results.
                            if( isFirstPage() ){
                                mAdapter.clear();
                            }
                            // Inserting at the current item count appends this page to the end of
                            // the list.
                            mAdapter.addAll(mAdapter.getItemCount(), searchPostData.dataGridResult.rows);
                            // Passes the server total and this page's size; for example, total
                            // "25" with 5 rows on the last page gives loadComplete(25, 5). A null
                            // or non-numeric total makes Integer.parseInt throw here.
                            loadComplete(Integer.parseInt(searchPostData.dataGridResult.total), searchPostData.dataGridResult.rows.size());
                        } else {
                            // A response without rows empties the list even on a later page, so
                            // the empty notice below then shows.
                            mAdapter.clear();
                        }

                        // The notice depends on the adapter's count after the update, so an empty
                        // later page leaves the earlier rows visible without the notice.
                        if (mAdapter.getItemCount() > 0){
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
                        // The reload notice appears only when nothing is listed; if rows are on
                        // screen, a failed page leaves them in place.
                        if (mAdapter.getItemCount() <= 0){
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING
                                    , R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View v) {
                                    // Reload restarts from the first page.
                                    initData();
                                }
                            });
                        }
                    }
                });
    }

    public class SearchPostAdapter extends BaseRecyclerAdapter<SearchPostData.SearchPost> {

        public SearchPostAdapter(Context context, int layoutResId, List<SearchPostData.SearchPost> datas) {
            super(context, layoutResId, datas);
        }

        /**
         * Binds one row: avatar, author name, the first image URL taken from the post's picture
         * list by StringUtil.getFirstOnJsonList, and the post text.
         */
        @Override
        protected void convert(BaseViewHolder holder, SearchPostData.SearchPost searchPost) {

            ImageView ivHead = holder.getView(R.id.item_topic_head);
            GlideUtils.getInstance().loadImageAtHead(mContext, ivHead, searchPost.userPhoto);
            holder.setText(R.id.item_topic_name, searchPost.userName);

            ImageView ivPic = holder.getView(R.id.item_topic_pic);
            GlideUtils.getInstance().loadImage(mContext, ivPic
                    , StringUtil.getFirstOnJsonList(searchPost.teamPersonalDetailPicyureUrl));

            holder.setText(R.id.item_topic_des, searchPost.teamPersonalDetailContent);

            // The listener set without a view id opens PostDetailActivity, passing the post id
            // under "group_post_id".
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("group_post_id", searchPost.teamPersonalDetailId);
                    startActivity(intent);
                }
            });

            // Avatar and name get their own listener, so a tap on them opens the profile instead
            // of the post. A new listener is made on each bind, so it holds the post that row now
            // shows.
            holder.setOnClickListener(R.id.item_topic_head, new OnItemClickListener(searchPost));
            holder.setOnClickListener(R.id.item_topic_name, new OnItemClickListener(searchPost));
        }
    }

    /**
     * Opens ProfileActivity for the captured post's author under "user_id"; the switch acts only
     * on the avatar and name ids and ignores any other view it is set on.
     */
    public class OnItemClickListener implements View.OnClickListener {

        private SearchPostData.SearchPost searchPost;

        public OnItemClickListener (SearchPostData.SearchPost searchPost) {
            this.searchPost = searchPost;
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {

                case R.id.item_topic_head:
                case R.id.item_topic_name:
                    intent = new Intent(getContext(), ProfileActivity.class);
                    intent.putExtra("user_id", searchPost.userId);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
