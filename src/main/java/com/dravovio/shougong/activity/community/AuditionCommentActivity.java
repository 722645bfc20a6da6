/*
 * Shows one audition post passed in through the intent and lets the user read and post its
 * comments and follow or unfollow its poster. initView fills the header, the picture grid and the
 * comment count from the post, then initData loads a preview of comments. The load-more link pages
 * through the full list, and its first result replaces the preview. Sending a comment reloads the
 * preview, which resets paging. The page counter and the first-load flag are shared by the preview
 * load and the paging load, and their resets keep the two in step.
 */
package com.dravovio.shougong.activity.community;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.AbstractCommentAdapter;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.impl.ProductionCollectPraiseControllImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.Audition;
import com.dravovio.shougong.model.AuditionComment;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.MoreAuditionComment;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AuditionCommentActivity extends SwipeBackActivity {
    @BindView(R.id.audition_type)
    TextView auditionType;
    @BindView(R.id.audition_add)
    ImageView auditionAdd;
    //头像
    @BindView(R.id.audition_user_head)
    CircleImageView mUserHead;
    //昵称
    @BindView(R.id.audition_user_name)
    TextView mUserName;
    @BindView(R.id.audition_rv_picture)
    RecyclerView mRvPic;
    @BindView(R.id.audition_comment_num)
    TextView mCommentNum;
    @BindView(R.id.audition_rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.load_more_comment)
    TextView mLoadMore;
    @BindView(R.id.comment_et)
    EditText mCommentEt;
    /**
     * Read from the intent extra "audition_data" in initView, which dereferences it at once; every
     * request and every header field uses it.
     */
    private Audition audition;//当前收到的试镜帖子数据
    private CommentAdapter mAdapter;
    //"更多"的初始文字
    private CharSequence mLoadMoreText;
    /**
     * Backing list handed to the comment adapter when it is built; rows are added and cleared only
     * through the adapter.
     */
    private List<AuditionComment> comments = new ArrayList<>();

    /**
     * Shared by every follow toggle; attentionCallback registers on it the handler that updates
     * the icon.
     */
    private ProductionCollectPraiseControllImpl mAttentionCollectPraiseControllImpl = new ProductionCollectPraiseControllImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audition_comment;
    }

    @Override
    protected void initView() {
        audition = (Audition) getIntent().getSerializableExtra("audition_data");//当前帖子数据
        // Follow state is shown only for a signed-in user looking at someone else's post;
        // otherwise the add icon keeps the selection set in the layout.
        if (BaseApp.init().isOnLine() && !AccountUtil.getUserId().equals(audition.userId)) {
            auditionAdd.setSelected(audition.isAttention());
        }
        // Type "0" picks the hot label and the green marker; any other value, null included, picks
        // the new label and the pink marker.
        auditionType.setText(getString("0".equals(audition.auditionType) ? R.string.hot_audition : R.string.new_audition));
        auditionType.setCompoundDrawablesRelativeWithIntrinsicBounds("0".equals(audition.auditionType) ? R.drawable.green_square : R.drawable.pink_square,
                0, 0, 0);
        //头像
        GlideUtils.getInstance().loadImageAtHead(this, mUserHead, audition.userPhoto);
        mUserName.setText(audition.userName);
        //图片列表
        mRvPic.setLayoutManager(new GridLayoutManager(this, 3));
        // The post stores its picture URLs as one JSON string, which is turned into a list for the
        // three-column grid.
        List<String> auditionPics = StringUtil.jsonStrToList(audition.autitionListPictureUrl);
        mRvPic.setAdapter(new PicAdapter(this, R.layout.item_picture_square, auditionPics));
        //评论数
        mCommentNum.setText(audition.autitionListCommentNumber);
        //评论
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        //禁止RecyclerView的滑动
        mRvComment.setNestedScrollingEnabled(false);
        mAdapter = new CommentAdapter(this, R.layout.item_comment, comments);
        mLoadMoreText = mLoadMore.getText();
        mRvComment.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getThreeComment();
    }

    /**
     * Fills the list with the preview returned by audition3Comment. An empty result leaves the
     * list as it is and disables the load-more link with a no-comments text. Otherwise the adapter
     * is cleared and refilled, and page goes back to 0 so that the next more request asks for page
     * 1. isFirstLoadMore is also set, so that the more result clears the preview first.
     */
    private void getThreeComment() {
        Api.connect()
                .audition3Comment(audition.autitionListId)
                .compose(RxHelper.<ArrayList<AuditionComment>>handleResult())
                .subscribe(new RxSubscriber<ArrayList<AuditionComment>>(this) {
                    @Override
                    protected void _onNext(ArrayList<AuditionComment> auditionComments) {
                        if (auditionComments.size() == 0) {
                            mLoadMore.setText(getString(R.string.non_discuss));
                            mLoadMore.setClickable(false);
                        } else {
                            mAdapter.clear();
                            // After clear() the item count is 0, so this inserts at the start.
                            mAdapter.addAll(mAdapter.getItemCount(), auditionComments);
                            page = 0;
                            isFirstLoadMore = true;
                            mLoadMore.setText(mLoadMoreText);
                            mLoadMore.setClickable(true);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(AuditionCommentActivity.this).show(message);
                    }
                });
    }


    /**
     * Handles both the load-more link and the send button; isFastClick drops rapid repeats before
     * either action, and sending also requires AccountUtil.isOnline to pass.
     */
    @Override
    @OnClick({R.id.load_more_comment, R.id.send})
    public void onClick(View v) {
        if (isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.send://发送评论
                if (AccountUtil.isOnline(this)) {
                    sendComment();
                }
                break;
            case R.id.load_more_comment://更多
                getMoreComment();
                break;
        }
    }

    /**
     * The input is trimmed, so text made only of spaces counts as empty and only shows a prompt.
     * On success the box is cleared and the preview is reloaded, which also resets paging.
     */
    private void sendComment() {
        String comment = mCommentEt.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            NToast.build(this).show(getString(R.string.input_discuss));
        } else {
            Api.connect()
                    .sendAuditionComment(audition.autitionListId, comment, AccountUtil.getUserId())
                    .compose(RxHelper.<String>handleResult())
                    .subscribe(new RxSubscriber<String>(this) {
                        @Override
                        protected void _onNext(String data) {
                            NToast.build(AuditionCommentActivity.this).show(getString(R.string.discuss_success), true);
                            mCommentEt.setText("");
                            getThreeComment();
                        }

                        @Override
                        protected void _onError(String message) {
                            NToast.build(AuditionCommentActivity.this).show(message);
                        }
                    });
        }
    }

    /**
     * Last page asked for by getMoreComment; 0 means only the preview is shown. It is
     * pre-incremented before each request.
     */
    private int page;
    /**
     * Stays true from a preview load until the first more result arrives; that result clears the
     * preview rows before adding its own.
     */
    private boolean isFirstLoadMore = true;

    /**
     * Example: after a preview, page is 0. The first click requests page 1, clears the preview and
     * appends its rows, and the next click requests page 2 and appends. An empty page switches the
     * link to the no-more text and makes it unclickable; if that happens on the first click, the
     * list is left empty.
     */
    private void getMoreComment() {
        Api.connect()
                .auditionMoreComment(audition.autitionListId, ++page)
                .compose(RxHelper.<MoreAuditionComment>handleResult())
                .subscribe(new RxSubscriber<MoreAuditionComment>(this) {
                    @Override
                    protected void _onNext(MoreAuditionComment moreAuditionComment) {
                        if (isFirstLoadMore) {
                            isFirstLoadMore = false;
                            mAdapter.clear();
                        }
                        if (moreAuditionComment.rows.size() == 0) {
                            mLoadMore.setText(getString(R.string.non_more_discuss));
                            mLoadMore.setClickable(false);
                        } else {
                            mAdapter.addAll(moreAuditionComment.rows);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(AuditionCommentActivity.this).show(message);
                    }
                });
    }

    //图片列表
    public class PicAdapter extends BaseRecyclerAdapter<String> {
        public PicAdapter(Context context, int layoutResId, List<String> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            ImageView ivPic = holder.getView(R.id.item_pic);
            ViewGroup.LayoutParams params = ivPic.getLayoutParams();
            // Each cell is square: take the screen width, subtract 16dp twice and 10dp twice, then
            // divide by three. Example: on a 1080px screen where dp2px gives 48 for 16 and 30 for
            // 10, each side is (1080 - 96 - 60) / 3 = 308px.
            params.width = (TDevice.getScreenWidth() - TDevice.dp2px(mContext, 16) * 2 - TDevice.dp2px(mContext, 10) * 2) / 3;
            params.height = params.width;
            ivPic.setLayoutParams(params);
            GlideUtils.getInstance().loadImage(mContext, ivPic, s);
        }
    }

    //评论列表
    public class CommentAdapter extends AbstractCommentAdapter<AuditionComment> {
        public CommentAdapter(Context context, int layoutResId, List<AuditionComment> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, AuditionComment comment, int position) {
            // The left-padded divider is hidden on the first row only.
            holder.setVisible(R.id.divider_padding_left, position != 0);

            ImageView ivHead = holder.getView(R.id.item_comment_head);
            setAvatarClickListener(ivHead, comment.userId);//点击头像
            GlideUtils.getInstance().loadImageAtHead(mContext, ivHead, comment.userPhoto);

            holder.setText(R.id.item_comment_name, comment.userName);
            // The time field must be numeric text, because Long.parseLong throws
            // NumberFormatException for anything else, null included.
            String feedsTime = TimeUtil.getFeedsTime(Long.parseLong(comment.autitionCommentsTime));//时间
            holder.setText(R.id.item_comment_time, feedsTime);
            holder.setText(R.id.item_comment_content, comment.autitionCommentsContent);
        }
    }

    /**
     * Registers on the shared controller the handler for a follow or unfollow result. On success
     * the requested state is written into audition.focus and the icon is reselected from it; an
     * error leaves both unchanged.
     */
    private void attentionCallback(final String dynamics) {
        mAttentionCollectPraiseControllImpl.setFollowDataInterfaceCallback(new InterfaceCallback<FollowData>() {
            @Override
            public void _onNext(FollowData data) {
                audition.focus = dynamics;
                auditionAdd.setSelected(audition.isAttention());
            }

            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onComplete() {

            }
        });
    }

    @OnClick(R.id.audition_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audition_add://关注/取关
                if (AccountUtil.isOnline(this) && audition != null) {
                    // The new state is derived from the current one by StringUtil.reverse; the
                    // same value is sent to the controller and, on success, stored as focus.
                    String type = StringUtil.reverse(audition.isAttention());
                    mAttentionCollectPraiseControllImpl.onAttentionOrNot(this, AccountUtil.getUserId(), audition.userId, type);
                    attentionCallback(type);
                }
                break;
        }
    }
}
