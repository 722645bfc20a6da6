/*
 * Shows a paged list of comments for one item and lets a signed-in user post a new one. initView
 * wires the list, its adapter, the scroll listener and pull-to-refresh, and initData stores the id
 * from the "production_id" extra and can start an automatic refresh. Every fetch path ends in
 * getCommentData: on success it replaces rows on the first page or appends them on later pages,
 * and on error it calls pageDecrease after the pagePlus it made. getCommentData sends classicId,
 * so it relies on initData having stored it. A successful post clears the input, broadcasts
 * "frame_discuss" on EventBus and reloads from the first page.
 */
package com.dravovio.shougong.activity.market;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.AbstractCommentAdapter;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.model.ClassicComment;
import com.dravovio.shougong.model.ClassicDetailComment;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.dravovio.shougong.widget.recyclerview.DividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassicCommentActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.comment_et)
    EditText mCommentEt;

    private CommentAdapter mAdapter;
    /**
     * Backing list handed to CommentAdapter at construction; rows are then added and cleared
     * through the adapter.
     */
    private List<ClassicComment> comments = new ArrayList<>();
    /**
     * Item id from the "production_id" extra, sent with every comment query and every post.
     */
    private String classicId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        setTitle("评价材料");
        setRefreshViewLayout(mRefreshLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.bg_line_divider));
        mAdapter = new CommentAdapter(this, R.layout.item_comment, comments);
        setRecyclerview(mRecyclerView);
        // The adapter is registered with the base-class helper after the RecyclerView is
        // registered with setRecyclerview.
        initRecyclerViewTailAdapter(mAdapter);

        //添加加载更多的状态监控
        RecyclerViewStateUtils.setLoading(this, mRecyclerView);
        // mOnScrollListener comes from BaseActivity; loadData, overridden below, is the hook that
        // fetches one more page.
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        //监听刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page counter and loaded count are reset before the fetch, so isFirstPage holds
                // in _onNext and the list is replaced rather than appended to.
                initPage();
                initCurrentAllLoadCount();
                getCommentData();
            }
        });
    }

    @Override
    protected void initData() {
        classicId = getIntent().getStringExtra("production_id");
        // autoRefresh shows the refresh header and fires the OnRefreshListener set in initView,
        // which performs the reset-and-fetch.
        if (isAutoRefresh()) {
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        getCommentData();
    }

    /**
     * 获取页面评论数据
     */
    private void getCommentData() {
        // pagePlus advances the page before it is sent as a string; _onError calls pageDecrease,
        // so after page 1 is shown, a failed request for page 2 leaves the next attempt asking for
        // page 2 again.
        Api.connect().queryClassicComment(classicId, String.valueOf(pagePlus())).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<ClassicDetailComment>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Stops the refresh indicator on success; the error path calls viewRefresh
                        // with false itself.
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(ClassicDetailComment comments) {
                        if (comments != null && comments.rows != null) {
                            if (isFirstPage()) {
                                mAdapter.clear();
                            }
                            // Rows go in at the current item count, which is the end of the list,
                            // or index 0 after the clear above.
                            mAdapter.addAll(mAdapter.getItemCount(), comments.rows);
                            // The server total arrives as a string and is parsed, then passed with
                            // this page's row count, e.g. total "23" and 10 rows.
                            loadComplete(Integer.parseInt(comments.total), comments.rows.size());
                        }
                        // Runs even when the body or its rows are null, so an empty response still
                        // shows the empty notice.
                        checkEmpty();
                    }

                    @Override
                    protected void _onError(String message) {
                        pageDecrease();
                        loadError();
                        viewRefresh(mRefreshLayout, false);
                        // The error placeholder with a reload button is shown only when no rows
                        // are visible; otherwise the loaded rows stay and only loadError marks the
                        // failure.
                        if (mAdapter.getItemCount() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View view) {
                                    initPage();
                                    getCommentData();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Hides the warning view when any row is present, else shows the empty text with no reload
     * listener.
     */
    private void checkEmpty() {
        if (mAdapter.getItemCount() > 0) {
            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
        } else {
            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.discuss_empty), null);
        }
    }

    @OnClick(R.id.commit_btn)
    public void onClick() {
        // isFastClick drops taps that come too quickly; a user who is not signed in gets nothing
        // posted from here.
        if (isFastClick()) return;
        if (AccountUtil.isOnline(this)) {
            commentMaterial();
        }
    }

    /**
     * 评论材料
     */
    private void commentMaterial() {
        // Trimmed text, so a comment of only spaces counts as empty and the method returns before
        // any request.
        String comment = mCommentEt.getText().toString().trim();
        String userId = AccountUtil.getUser().userId;
        String userName = AccountUtil.getUser().userName;
        String userPhoto = AccountUtil.getUser().userPhoto;
        if (TextUtils.isEmpty(comment)) return;
        Api.connect().commentClassicglas(classicId, userId, userName, userPhoto, comment)
                .compose(RxHelper.handleResult()).subscribe(new RxSubscriber<String>(this) {
            @Override
            protected void _onNext(String s) {
                NToast.build(ClassicCommentActivity.this).show(getString(R.string.discuss_success), true);
                // Other screens subscribed to EventBus receive this plain string and can react to
                // the new comment.
                EventBus.getDefault().post("frame_discuss");
                mCommentEt.setText("");
                // Reloading from the first page replaces the list, so the new comment appears in
                // the server's order.
                initPage();
                getCommentData();
            }

            @Override
            protected void _onError(String message) {
                NToast.build(ClassicCommentActivity.this).show(message);
            }
        });
    }

    /**
     * 评论列表适配器
     */
    public class CommentAdapter extends AbstractCommentAdapter<ClassicComment> {

        public CommentAdapter(Context context, int layoutResId, List<ClassicComment> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, ClassicComment comment) {
            // Binds one row: hides the left-padded divider, makes the avatar open the commenter
            // via setAvatarClickListener, and loads the photo.
            holder.setVisible(R.id.divider_padding_left, false);
            ImageView ivHead = holder.getView(R.id.item_comment_head);
            setAvatarClickListener(ivHead, comment.userId);
            GlideUtils.getInstance().loadImageAtHead(mContext, ivHead, comment.userPhoto);
            holder.setText(R.id.item_comment_name, comment.userName);
            // The stored time is a numeric string, parsed to long before TimeUtil formats it for
            // display.
            String feedsTime = TimeUtil.getFeedsTime(Long.parseLong(comment.classicGlassesDetailCommentsTime));
            holder.setText(R.id.item_comment_time, feedsTime);
            holder.setText(R.id.item_comment_content, comment.classicGlassesDetailCommentsContent);
        }
    }
}
