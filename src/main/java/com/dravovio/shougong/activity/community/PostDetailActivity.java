/*
 * Shows one group post with its author, text, pictures and comments, and lets the user like,
 * collect, share and comment on it. initData reads the post id from the intent and starts two
 * requests: getPostDetail fills the header views and keeps the result in postDetail, and
 * getMoreComment fetches the first comment page. The like, collect, avatar and share handlers do
 * nothing until postDetail is set. Likes, collects and new comments change their counts locally
 * once the server call succeeds. Comment paging state lives in page and isLoadMore, which both
 * getMoreComment and the more-comments button read and change.
 */
package com.dravovio.shougong.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.ShowLargerImageActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.adapter.AbstractCommentAdapter;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.impl.InvitationPraiseCollectImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.MorePostComment;
import com.dravovio.shougong.model.PostComment;
import com.dravovio.shougong.model.PostDetail;
import com.dravovio.shougong.model.PostDetailData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.teltavel.share.utils.Share;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The bound view fields below are filled in by PostDetailActivity_ViewBinding.
 */
public class PostDetailActivity extends SwipeBackActivity {

    @BindView(R.id.post_detail_head)
    CircleImageView mHeadCiv;
    @BindView(R.id.post_detail_name)
    TextView mNameTv;
    @BindView(R.id.post_detail_time)
    TextView mTimeTv;
    @BindView(R.id.post_detail_title)
    TextView mTitleTv;
    @BindView(R.id.post_detail_content)
    TextView mContentTv;

    @BindView(R.id.post_rv_photo)
    RecyclerView mRvPhoto;
    /**
     * Vertical list of the post's pictures, filled from the detail response.
     */
    private PictureAdapter mPicAdapter;

    @BindView(R.id.post_detail_like)
    TextView mLikeTv;
    @BindView(R.id.post_detail_collect)
    TextView mCollectTv;
    @BindView(R.id.post_detail_comment_num)
    TextView mCommentNumTv;
    @BindView(R.id.post_detail_more_comment)
    TextView mMoreCommentTv;

    @BindView(R.id.post_rv_comment)
    RecyclerView mRvComment;
    /**
     * Comment list adapter, built over mComments in initView.
     */
    private CommentAdapter mAdapter;

    @BindView(R.id.et_comment)
    EditText mCommentEt;

    /**
     * Read from the "group_post_id" intent extra and used as the key for each request and in the
     * share link.
     */
    private String postId;
    /**
     * Null until getPostDetail succeeds, so the avatar, like, collect and share handlers check it
     * first.
     */
    private PostDetail postDetail;
    /**
     * Backing list given to the comment adapter; getMoreComment may replace it with a full page so
     * the more-comments button can restore it later.
     */
    private List<PostComment> mComments = new ArrayList<>();
    /**
     * Chooses the branch in getMoreComment and in the more-comments click; it starts true, so that
     * click asks for the next page.
     */
    private boolean isLoadMore = true;
    /**
     * Last requested comment page. It is pre-incremented for each request, so the first call asks
     * for page 1 and the next for page 2.
     */
    private int page;

    /**
     * Sends the like and collect requests and reports back through the callbacks set in praise and
     * collect.
     */
    private InvitationPraiseCollectImpl mInvitationPraiseCollectImpl = new InvitationPraiseCollectImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    protected void initView() {
        setTitle("小组帖子详情");

        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so this list scrolls with its parent layout rather than on its
        // own.
        mRvComment.setNestedScrollingEnabled(false);
        mAdapter = new CommentAdapter(this, R.layout.item_comment, mComments);
        mRvComment.setAdapter(mAdapter);

        mRvPhoto.setLayoutManager(new LinearLayoutManager(this));
        mRvPhoto.setNestedScrollingEnabled(false);
        mPicAdapter = new PictureAdapter(this, R.layout.item_single_picture);
        mRvPhoto.setAdapter(mPicAdapter);

        // The avatar opens the author's profile and passes the user id under "user_id". Taps
        // before the detail has loaded are ignored.
        mHeadCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", postDetail.userId);
                    startActivity(ProfileActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        postId = getIntent().getStringExtra("group_post_id");

        // Both requests start together and may finish in either order.
        getPostDetail();
        getMoreComment();
    }

    private void getPostDetail() {
        // Asks for the post with the user's token; handleResult is composed in so the subscriber
        // gets a PostDetailData in _onNext or a message in _onError.
        Api.connect().getPostDetail(postId, AccountUtil.getToken())
                .compose(RxHelper.<PostDetailData>handleResult())
                .subscribe(new RxSubscriber<PostDetailData>(this) {
                    @Override
                    protected void _onNext(PostDetailData postDetailData) {
                        // Kept for the click handlers and the share menu.
                        postDetail = postDetailData.tTeamPersonalDetail;
                        GlideUtils.getInstance().loadImageAtHead(PostDetailActivity.this, mHeadCiv, postDetail.userPhoto);
                        mNameTv.setText(postDetail.userName);
                        // The time field is a numeric string; Long.parseLong throws on anything
                        // else.
                        mTimeTv.setText(TimeUtil.getFeedsTime(Long.parseLong(postDetail.teamPersonalDetailTime)));
                        mTitleTv.setText(postDetail.teamPersonalDetailCategory);
                        mContentTv.setText(postDetail.teamPersonalDetailContent);
                        // Picture URLs arrive as one JSON string and are turned into a list for
                        // the picture adapter.
                        String picyureUrls = postDetail.teamPersonalDetailPicyureUrl;
                        List<String> pictures = StringUtil.jsonStrToList(picyureUrls);
                        mPicAdapter.addAll(pictures);

                        // Counts are shown as the received strings; the selected state shows
                        // whether this user has already liked or collected the post.
                        mLikeTv.setText(postDetail.teamPersonalThumbNumber);
                        mLikeTv.setSelected(postDetail.isPraise());
                        mCollectTv.setText(postDetail.teamPersonalCollectNumber);
                        mCollectTv.setSelected(postDetail.isCollect());
                        mCommentNumTv.setText(postDetail.teamPersonalDetailVariableThree);
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(PostDetailActivity.this).show(message);
                    }
                });
    }

    /** 是否允许使用菜单 */
    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    /** 设置菜单为分享按钮 */
    @Override
    protected void setRightMenu(int resId, boolean isLogoMenu) {
        // Ignores its arguments and always installs the share icon as a logo menu.
        super.setRightMenu(R.drawable.icon_share, true);
    }

    @Override
    public void onRightClicked(View menu) {
        super.onRightClicked(menu);
        // Title and text fall back to default strings through emptyExtra. The image is the first
        // URL in the picture JSON, passed through GlideUtils.intercept with 500, and the link
        // carries postId.
        if (postDetail != null) {
            new Share().setTitle(StringUtil.emptyExtra(postDetail.teamPersonalDetailTitle,getString(R.string.share_default_title)))
                    .setImageUrl(GlideUtils.intercept(StringUtil.getFirstOnJsonList(postDetail.teamPersonalDetailPicyureUrl),500))
                    .setText(StringUtil.emptyExtra(postDetail.teamPersonalDetailContent,getString(R.string.share_default_desc)))
                    .setTargetUrl(String.format("http://m.sharehost.example/html/share/html/note.html?detailId=%s", postId))
                    .to(this);
        }
    }

    @Override
    @OnClick({R.id.post_detail_like, R.id.post_detail_collect,
            R.id.post_detail_more_comment, R.id.btn_send})
    public void onClick(View v) {
        // Quick repeated taps are dropped before any branch runs.
        if (isFastClick()) return;
        switch (v.getId()) {
            /** 帖子赞 **/
            case R.id.post_detail_like:
                if (AccountUtil.isOnline(this) && postDetail != null) {
                    praise(postDetail);
                }
                break;
            /** 帖子收藏 **/
            case R.id.post_detail_collect:
                if (AccountUtil.isOnline(this) && postDetail != null) {
                    collect(postDetail);
                }
                break;
            /** 展开帖子评论 **/
            case R.id.post_detail_more_comment:
                // With isLoadMore true, the next page is fetched and appended; otherwise the
                // adapter is reset to mComments and the flag is set back to true.
                if (isLoadMore) {
                    getMoreComment();
                } else {
                    mAdapter.replaceAll(mComments);
                    isLoadMore = true;
                }
                break;
            /** 发布评论 **/
            case R.id.btn_send:
                if (AccountUtil.isOnline(this)) {
                    sendPostComment();
                }
                break;
        }
    }

    private void praise(final PostDetail postDetail) {
        // type is StringUtil.reverse applied to the current praise flag. It is sent to the server
        // and, on success, stored in thumber, so isPraise() then reports the new state.
        final String type = StringUtil.reverse(postDetail.isPraise());
        mInvitationPraiseCollectImpl.onPraiseByInvitation(this,AccountUtil.getUserId(),postId,type);
        mInvitationPraiseCollectImpl.setPraiseByInvitationCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                postDetail.thumber = type;
                // The count follows the new state: a like turns "12" into "13" and an unlike turns
                // "12" into "11". parseInt throws if the stored count is not an integer.
                postDetail.teamPersonalThumbNumber = postDetail.isPraise() ? (Integer.parseInt(postDetail.teamPersonalThumbNumber) + 1) + ""
                        : (Integer.parseInt(postDetail.teamPersonalThumbNumber) - 1) + "";

                mLikeTv.setSelected(postDetail.isPraise());
                // The text here goes through R.string.office_call, while loading shows the raw
                // count.
                mLikeTv.setText(getString(R.string.office_call, postDetail.teamPersonalThumbNumber));
            }

            @Override
            public void _onError(String message) {
                NToast.build(PostDetailActivity.this).show(message);
            }

            @Override
            public void _onComplete() {}
        });
    }

    private void collect(final PostDetail postDetail) {
        // Works like praise, but uses collectiontype and the collect count.
        final String type = StringUtil.reverse(postDetail.isCollect());
        mInvitationPraiseCollectImpl.onCollectByInvitation(this,AccountUtil.getUserId(),postId,type);
        mInvitationPraiseCollectImpl.setCollectByInvitationCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                postDetail.collectiontype = type;
                // Example: collecting turns "4" into "5", and uncollecting turns "4" into "3".
                postDetail.teamPersonalCollectNumber = postDetail.isCollect() ? (Integer.parseInt(postDetail.teamPersonalCollectNumber) + 1) + ""
                        : (Integer.parseInt(postDetail.teamPersonalCollectNumber) - 1) + "";

                mCollectTv.setSelected(postDetail.isCollect());
                mCollectTv.setText(getString(R.string.office_call, postDetail.teamPersonalCollectNumber));
            }

            @Override
            public void _onError(String message) {
                NToast.build(PostDetailActivity.this).show(message);
            }

            @Override
            public void _onComplete() {}
        });
    }

    private void sendPostComment() {
        // Input is trimmed, so text of only spaces counts as empty and just shows the prompt.
        final String comment = mCommentEt.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            NToast.build(this).show(getString(R.string.input_discuss));
            return;
        }
        // Sends the post id, the current user's id, name and photo, and the comment text.
        Api.connect().commentPost(postId, AccountUtil.getUserId(), AccountUtil.getUser().userName,
                AccountUtil.getUser().userPhoto, comment)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new RxSubscriber<String>(this) {
                    @Override
                    protected void _onNext(String s) {
                        // Builds the new comment locally rather than reloading. It stores the
                        // current time in milliseconds as a string so CommentAdapter can parse it
                        // like a server time.
                        PostComment postComment = new PostComment();
                        postComment.userId = AccountUtil.getUser().userId;
                        postComment.userName = AccountUtil.getUser().userName;
                        postComment.userPhoto = AccountUtil.getUser().userPhoto;
                        postComment.teamPersonalDetailCommentsTime = String.valueOf(System.currentTimeMillis());
                        postComment.teamPersonalDetailCommentsContent = comment;
                        // Inserted at position 0 so the newest comment shows first.
                        mAdapter.add(0, postComment);
                        // The count is read back from the view and incremented, so "7" becomes
                        // "8"; this needs the view to hold a plain integer.
                        mCommentNumTv.setText((Integer.parseInt(mCommentNumTv.getText().toString()) + 1) + "");
                        mCommentEt.setText("");
                        NToast.build(PostDetailActivity.this).show(getString(R.string.discuss_success), true);

                        mMoreCommentTv.setText(getString(R.string.click_more_discuss));
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(PostDetailActivity.this).show(message);
                    }
                });


    }

    private void getMoreComment() {
        // ++page runs before the call, so the page number moves on even if the request fails.
        Api.connect().getMorePostComment(postId, ++page)
                .compose(RxHelper.<MorePostComment>handleResult())
                .subscribe(new RxSubscriber<MorePostComment>(this) {
                    @Override
                    protected void _onNext(MorePostComment morePostComment) {
                        List<PostComment> comments = morePostComment.rows;

                        // When isLoadMore is false, the total is shown. Three or fewer comments
                        // are all added and the button is disabled. With more than three, only the
                        // first three are shown and the full list is kept in mComments for the
                        // button to restore.
                        if (!isLoadMore) {
                            mCommentNumTv.setText(morePostComment.total);
                            if (comments.size() <= 3) {
                                mAdapter.addAll(comments);
                                mMoreCommentTv.setText(getString(R.string.non_discuss));
                                mMoreCommentTv.setClickable(false);
                            } else {
                                mComments = comments;
                                mAdapter.addAll(comments.subList(0, 3));
                            }
                        } else {
                            // When isLoadMore is true, an empty page disables the button with a
                            // no-more label; any other page is appended.
                            if (comments.size() == 0) {
                                mMoreCommentTv.setText(getString(R.string.non_more_discuss));
                                mMoreCommentTv.setClickable(false);
                            } else {
                                mAdapter.addAll(comments);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(PostDetailActivity.this).show(message);
                    }
                });
    }

    /**
     * Adapter for the post's picture URLs. Each row loads one image and opens the large-image
     * viewer on tap.
     */
    public class PictureAdapter extends BaseRecyclerAdapter<String> {

        public PictureAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s, final int position) {
            ImageView ivPic = holder.getView(R.id.item_single_pic);
            GlideUtils.getInstance().loadImage(mContext, ivPic, s);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /** 查看大图 **/
                    Intent intent = new Intent(mContext, ShowLargerImageActivity.class);
                    // Passes the whole URL list and the tapped index so the viewer can start at
                    // that picture; the cast needs the adapter's list to be Serializable.
                    intent.putExtra("larger_images", (Serializable) getDatas());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Binds one PostComment to each row of item_comment.
     */
    public class CommentAdapter extends AbstractCommentAdapter<PostComment> {

        public CommentAdapter(Context context, int layoutResId, List<PostComment> list) {
            super(context, layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, PostComment postComment, int position) {
            /** hide divider on the left of head when pos is zero **/
            holder.setVisible(R.id.divider_padding_left, position != 0);

            /** 头像 **/
            ImageView ivHead = holder.getView(R.id.item_comment_head);
            // Avatar taps go through setAvatarClickListener from AbstractCommentAdapter, using the
            // commenter's id.
            setAvatarClickListener(ivHead, postComment.userId);
            GlideUtils.getInstance().loadImageAtHead(mContext, ivHead, postComment.userPhoto);

            /** 姓名 **/
            holder.setText(R.id.item_comment_name, postComment.userName);
            /** 时间 **/
            String feedsTime = TimeUtil.getFeedsTime(Long.parseLong(postComment.teamPersonalDetailCommentsTime));
            // Comment time is parsed as a long, which is why locally added comments store
            // System.currentTimeMillis as a string.
            holder.setText(R.id.item_comment_time, feedsTime);
            /** 内容 **/
            holder.setText(R.id.item_comment_content, postComment.teamPersonalDetailCommentsContent);
        }
    }
}
