/*
 * Lists the comments on one work page by page and lets a signed-in user add one. The work id comes
 * from the "production_id" extra. Pull to refresh and the error reload both reset the paging state
 * and call getMoreComment, while loadData fetches the following pages. Results go into
 * CommentAdapter, which is built over the comments list, and checkEmpty switches the warning view
 * between hidden and an empty message. A posted comment is inserted at the top locally and
 * announced on EventBus as "works_discuss".
 */
package com.dravovio.shougong.activity.works;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.discuss.AbstractDiscussesActivity;
import com.dravovio.shougong.adapter.AbstractCommentAdapter;
import com.dravovio.shougong.model.WorkComment;
import com.dravovio.shougong.model.WorkCommentData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.util.kotlin.emoji.EmojiUI;
import com.dravovio.shougong.util.kotlin.emoji.EmojiUtils;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.kotlin.WidgetDiscuss;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WorksCommentActivity extends AbstractDiscussesActivity {

    @BindView(R.id.discuss_external_parent)
    LinearLayout mExternalParent;
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.start_discuss)
    WidgetDiscuss mStartDiscuss;
    private List<WorkComment> comments = new ArrayList<>();
    private CommentAdapter mAdapter;
    private String worksId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.more_discuss));
        setRefreshViewLayout(mRefreshLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommentAdapter(this, R.layout.item_comment, comments);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        RecyclerViewStateUtils.canLoading(this, mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Paging state is reset before the fetch; when _onNext then sees isFirstPage, the
                // old rows are cleared instead of appended to.
                initPage();
                initCurrentAllLoadCount();
                getMoreComment();
            }
        });

        mStartDiscuss.setOnClicksListener(new WidgetDiscuss.OnClicksListener() {
            @Override
            public void onSendClick(@NotNull View view) {
            }

            @Override
            public void onImageSelectorClick(@NotNull View view, @Nullable Intent data) {
            }

            @Override
            public void onKeyBoardClick(@NotNull View view) {
            }
        });
    }

    @Nullable
    @Override
    public EmojiUI getEmojiUI() {
        // Gives EmojiUI the discussion widget's input, emoji panel and emoji button, together with
        // the outer parent and the list.
        return new EmojiUI(this, mStartDiscuss.getDiscussView(), mStartDiscuss.getEmojiPanel(),
                mStartDiscuss.getEmojiBtn(), mExternalParent, mRecyclerView);
    }

    @Override
    protected void initData() {
        // Missing and empty extras both become an empty id.
        worksId = TextUtils.isEmpty(getIntent().getStringExtra("production_id")) ? ""
                : getIntent().getStringExtra("production_id");

        // The auto refresh flag is cleared before refreshing. autoRefresh runs the listener set in
        // initView, so the first page loads through the same path as a pull.
        if (isAutoRefresh()) {
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        // Loads the following pages; getMoreComment takes the page number from pagePlus.
        super.loadData();
        getMoreComment();
    }

    private void getMoreComment() {
        // The id is parsed as an int for the list request, while sendComment passes the same id as
        // a string.
        Api.connect().getComments(Integer.parseInt(worksId), pagePlus())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WorkCommentData>(this) {
                    @Override
                    protected boolean showDialog() {
                        // No progress dialog for list loads; viewRefresh in onCompleted or
                        // _onError ends the refresh layout's progress instead.
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(WorkCommentData comments) {
                        // A null response or null rows adds nothing but still runs checkEmpty.
                        if (null != comments && null != comments.rows) {

                            if (isFirstPage()) {
                                mAdapter.clear();
                            }
                            // Appends at the current end. loadComplete gets the server total
                            // parsed from a string and this page's row count; for example, a total
                            // of "25" with 10 rows passes 25 and 10.
                            mAdapter.addAll(mAdapter.getItemCount(), comments.rows);
                            loadComplete(Integer.parseInt(comments.total), comments.rows.size());
                        }
                        checkEmpty();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Ends the refresh as failed. Rows that are already shown stay and no
                        // warning appears; only an empty list gets the network warning, whose
                        // reload repeats the full reset and first fetch.
                        viewRefresh(mRefreshLayout, false);
                        if (mAdapter.getItemCount() <= 0) {
                            WarnningUtils.init()
                                    .setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View view) {
                                            initPage();
                                            initCurrentAllLoadCount();
                                            getMoreComment();
                                        }
                                    });
                        }
                    }
                });
    }


    private void checkEmpty() {
        // The empty message is shown only when the adapter has no rows, and unlike the network
        // warning it passes a null reload listener.
        if (mAdapter.getItemCount() > 0) {
            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
        } else {
            WarnningUtils.init()
                    .setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.discuss_empty), null);
        }
    }

    @OnClick(R.id.works_discuss_send)
    public void onClick() {
        // Sending happens only when AccountUtil.isOnline accepts the user; otherwise nothing more
        // runs here.
        if (AccountUtil.isOnline(this)) {
            sendComment();
        }
    }

    private void sendComment() {
        final String comment = mStartDiscuss.getEditContent();
        // Null or empty input only shows a hint toast and sends nothing.
        if (TextUtils.isEmpty(comment)) {
            NToast.build(this).show(getString(R.string.input_discuss));
        } else {
            Api.connect().comment(worksId, AccountUtil.getUserId(), comment)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<String>(this) {
                        @Override
                        protected void _onNext(String s) {

                            // The server's reply string is not used. The new row is built locally
                            // from the signed-in user, with the current time in milliseconds as a
                            // string so convert can parse it with Long.parseLong.
                            WorkComment workComment = new WorkComment();
                            workComment.userId = AccountUtil.getUser().userId;
                            workComment.userName = AccountUtil.getUser().userName;
                            workComment.userPhoto = AccountUtil.getUser().userPhoto;
                            workComment.productionCommentsTime = String.valueOf(System.currentTimeMillis());
                            workComment.productionCommentsContent = comment;

                            // Inserting at index 0 puts the new comment first, so it takes the
                            // first-place label in convert. The earlier rows move down one
                            // position, which changes which rows get the second and third labels
                            // once they are rebound.
                            mAdapter.add(0, workComment);
                            NToast.build(WorksCommentActivity.this).show(getString(R.string.discuss_success), true);
                            mStartDiscuss.setEditContent("");
                            // checkEmpty hides an empty warning that may still be showing from
                            // before this first comment.
                            checkEmpty();

                            // Listeners on the default EventBus receive the plain string
                            // "works_discuss" after each successful post.
                            EventBus.getDefault().post("works_discuss");
                        }

                        @Override
                        protected void _onError(String message) {
                            NToast.build(WorksCommentActivity.this).show(message);
                        }
                    });
        }
    }

    /**
     * Renders each WorkComment row; the label, dividers and content are all set on every bind
     * because rows are recycled.
     */
    public class CommentAdapter extends AbstractCommentAdapter<WorkComment> {

        public CommentAdapter(Context context, int layoutResId, List<WorkComment> datas) {
            super(context, layoutResId, datas);

        }

        @Override
        protected void convert(BaseViewHolder holder, WorkComment comment, int position) {

            ImageView discussStatusLabel = holder.getView(R.id.discuss_status_label);
            // Positions 0, 1 and 2 get a label image and every other row hides it, so a recycled
            // row never keeps an old label.
            discussStatusLabel.setVisibility(0 == position || 1 == position || 2 == position ? View.VISIBLE : View.GONE);

            switch (position) {
                case 0:
                    discussStatusLabel.setImageResource(R.drawable.icon_god_discuss);
                    break;
                case 1:
                    discussStatusLabel.setImageResource(R.drawable.icon_hot_discuss);
                    break;
                case 2:
                    discussStatusLabel.setImageResource(R.drawable.icon_newest_discuss);
                    break;
            }

            holder.setVisible(io.rong.imkit.R.id.divider_padding, 0 != position);
            // The top divider padding is hidden only on the first row, and the bottom padding is
            // shown only on the last; with 5 rows, only position 4 shows it.
            holder.setVisible(R.id.divider_padding_bottom, position == getItemCount() - 1);

            ImageView ivHead = holder.getView(R.id.item_comment_head);
            // Tapping the avatar acts on the comment's userId.
            setAvatarClickListener(ivHead, comment.userId);

            GlideUtils.getInstance().loadImageAtHead(mContext, ivHead, comment.userPhoto);
            holder.setText(R.id.item_comment_name, comment.userName);
            // productionCommentsTime must hold milliseconds as a decimal string, which is how
            // sendComment writes it.
            String feedsTime = TimeUtil.getFeedsTime(Long.parseLong(comment.productionCommentsTime));
            holder.setText(R.id.item_comment_time, feedsTime);
            // The text is turned into emoji spans before display.
            holder.setText(R.id.item_comment_content,
                    EmojiUtils.Companion.init(mContext)
                            .replaceTextToEmojiSpan(comment.productionCommentsContent));
        }
    }
}
