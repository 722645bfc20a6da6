/*
 * Shows a paged list of comments for one material and lets a signed-in user post a new one.
 * initView wires the list, its adapter, the scroll listener and pull-to-refresh, and initData
 * stores the id from the "production_id" extra and can start an automatic refresh. Every fetch
 * goes through getCommentData, which requests the page from pagePlus and, on error, calls
 * pageDecrease, resets the refresh state and shows a reload placeholder when the list is empty. A
 * successful post clears the input, broadcasts "material_discuss" on EventBus and reloads from the
 * first page.
 */
package com.dravovio.shougong.activity.market;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.AbstractCommentAdapter;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.model.MaterialComment;
import com.dravovio.shougong.model.MaterialDetailComment;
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

public class MaterialCommentActivity extends BaseActivity {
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
    private List<MaterialComment> comments = new ArrayList<>();
    /**
     * Material id from the "production_id" extra, sent with every comment query and every post.
     */
    private String materialId;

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
        initRecyclerViewTailAdapter(mAdapter);

        //添加加载更多的状态监控
        RecyclerViewStateUtils.canLoading(this, mRecyclerView);
        // mOnScrollListener comes from BaseActivity; loadData, overridden below, is the hook that
        // fetches one more page.
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        //监听刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the page counter and loaded count first makes isFirstPage hold in
                // _onNext, so the list is replaced instead of extended.
                initPage();
                initCurrentAllLoadCount();
                getCommentData();
            }
        });
    }

    @Override
    protected void initData() {
        materialId = getIntent().getStringExtra("production_id");
        // autoRefresh shows the refresh header and fires the OnRefreshListener above, which does
        // the reset-and-fetch.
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
        // The page number from pagePlus is passed as-is, not converted to a string; _onError calls
        // pageDecrease, so a failed page 3 request is asked for again as page 3.
        Api.connect().materialDetailComment(materialId, pagePlus()).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MaterialDetailComment>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Stops the refresh indicator on success; _onError calls viewRefresh with
                        // false instead.
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(MaterialDetailComment comments) {
                        if (comments != null && comments.rows != null) {
                            if (isFirstPage()) {
                                mAdapter.clear();
                            }
                            // Appends at the current item count, which is the end of the list, or
                            // index 0 right after a first-page clear.
                            mAdapter.addAll(mAdapter.getItemCount(), comments.rows);
                            // The string total is parsed and passed with this page's size, e.g.
                            // total "12" and 10 rows on the first page.
                            loadComplete(Integer.parseInt(comments.total), comments.rows.size());
                        }
                        // Runs even when the body or its rows are null, so the empty notice can
                        // still appear.
                        checkEmpty();
                    }

                    @Override
                    protected void _onError(String message) {
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();
                        loadError();
                        // With rows already shown, a failed request leaves them visible and only
                        // loadError marks the failure; the reload placeholder appears only on an
                        // empty list.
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
     * Hides the warning view when any row exists, else shows the empty text with no reload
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
        // Only the sign-in check gates posting; a user who is not signed in gets nothing posted
        // from here.
        if (AccountUtil.isOnline(this)) {
            commentMaterial();
        }
    }

    /**
     * 评论材料
     */
    private void commentMaterial() {
        // Trimmed, so a comment of only whitespace counts as empty and no request is sent.
        String comment = mCommentEt.getText().toString().trim();
        String userId = AccountUtil.getUser().userId;
        String userName = AccountUtil.getUser().userName;
        String userPhoto = AccountUtil.getUser().userPhoto;
        Log.d("TAG","materialId = " + materialId + ", userId = " + userId + ", userName = " + userName + ", userPhoto = " + userPhoto);
        if (TextUtils.isEmpty(comment)) return;
        Api.connect().addMaterialComment(materialId, userId, userName, userPhoto, comment)
                .compose(RxHelper.handleResult()).subscribe(new RxSubscriber<String>(this) {
            @Override
            protected void _onNext(String s) {
                NToast.build(MaterialCommentActivity.this).show(getString(R.string.discuss_success), true);
                // Other screens subscribed to EventBus receive this plain string and can react to
                // the new comment.
                EventBus.getDefault().post("material_discuss");
                mCommentEt.setText("");
                // Starting again from the first page replaces the list so the new comment shows in
                // server order.
                initPage();
                getCommentData();
            }

            @Override
            protected void _onError(String message) {
                NToast.build(MaterialCommentActivity.this).show(message);
            }
        });
    }

    /**
     * 评论列表适配器
     */
    public class CommentAdapter extends AbstractCommentAdapter<MaterialComment> {

        public CommentAdapter(Context context, int layoutResId, List<MaterialComment> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, MaterialComment comment) {
            // Binds one row: hides the left-padded divider, makes the avatar open the commenter
            // via setAvatarClickListener, and loads the photo.
            holder.setVisible(R.id.divider_padding_left, false);
            ImageView ivHead = holder.getView(R.id.item_comment_head);
            setAvatarClickListener(ivHead, comment.userId);
            GlideUtils.getInstance().loadImageAtHead(mContext, ivHead, comment.userPhoto);
            holder.setText(R.id.item_comment_name, comment.userName);
            // The stored time is a numeric string, parsed to long before TimeUtil formats it for
            // display.
            String feedsTime = TimeUtil.getFeedsTime(Long.parseLong(comment.materialShopDetailCommentsTime));
            holder.setText(R.id.item_comment_time, feedsTime);
            holder.setText(R.id.item_comment_content, comment.materialShopDetailCommentsContent);
        }
    }
}
