/*
 * Shows one course: it fetches the course detail for the id in the launching intent, turns its
 * content into rows for the upper list, and hosts a paged comment list below. It also has an
 * inline video player that moves into a full-screen container when the device rotates. initView
 * wires the adapters, the player and all listeners, and initData, which pull-to-refresh also
 * calls, fetches the detail. Every detail load that returns content restarts the comments from the
 * first page, while the inherited discussion methods do the posting, replying, praising and
 * paging. The player gets the pause, resume and configuration calls and is set to null on destroy
 * or back, so every later use checks it first.
 */
package com.dravovio.shougong.activity.community;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.discuss.AbstractDiscussesActivity;
import com.dravovio.shougong.activity.discuss.UniversalDiscussActivity;
import com.dravovio.shougong.adapter.LearningDetailAdapter;
import com.dravovio.shougong.adapter.kotlin.UniversalDiscussAdapter;
import com.dravovio.shougong.model.LearningDetailData;
import com.dravovio.shougong.model.LearningListData;
import com.dravovio.shougong.model.kotlin.DiscussParentEntity;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.util.kotlin.emoji.EmojiUI;
import com.dravovio.shougong.widget.DiscussFooter;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLabel;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.kotlin.WidgetDiscuss;
import com.teltavel.share.utils.Share;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.superplayer.library.SuperPlayer;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CourseDetailActivity extends AbstractDiscussesActivity {
    @BindView(R.id.learning_data)
    RecyclerView learningData;
    @BindView(R.id.comment_data)
    RecyclerView commentData;
    @BindView(R.id.media_full_screen)
    protected RelativeLayout mediaFullScreen;
    @BindView(R.id.widget_label)
    WidgetLabel mWidgetLabel;
    @BindView(R.id.discuss_footer)
    DiscussFooter mDiscussFooter;
    @BindView(R.id.discuss_widget)
    WidgetDiscuss mStartDiscuss;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.adapter_super_video)
    protected FrameLayout rAdapterSuperVideo;
    @BindView(R.id.adapter_player_control)
    protected RelativeLayout rlayPlayerControl;
    @BindView(R.id.adapter_super_video_layout)
    protected RelativeLayout rlayPlayer;
    @BindView(R.id.detail_title)
    protected TextView detailTitle;
    @BindView(R.id.adapter_super_video_iv_cover)
    protected ImageView adapterSuperVideoIvCover;
    /**
     * Row list for the upper adapter; getDetail clears and refills this same list in place before
     * calling notifyDataSetChanged, so it must not be replaced with a new list.
     */
    private ArrayList<LearningListData> mLearningListDatas = new ArrayList<>();
    private LearningDetailAdapter mAdapter;
    /**
     * Stays null until the first detail with content arrives; sharing and the play button both do
     * nothing while it is null.
     */
    private LearningDetailData mLearningDetailData;
    private int postion = -1;
    private int lastPostion = -1;

    /**
     * Intent extras are turned from null or empty into "", so the API call always gets a non-null
     * argument.
     */
    private String getLearnId() {
        return TextUtils.isEmpty(getIntent().getStringExtra("learning_id")) ? "" : getIntent().getStringExtra("learning_id");
    }

    private String getCoverImg() {
        return TextUtils.isEmpty(getIntent().getStringExtra("cover_img")) ? "" : getIntent().getStringExtra("cover_img");
    }

    private String isHaveVideo() {
        return TextUtils.isEmpty(getIntent().getStringExtra("is_have_video")) ? "" : getIntent().getStringExtra("is_have_video");
    }

    @Nullable
    @Override
    public EmojiUI getEmojiUI() {
        // A new EmojiUI is built on every call, wrapping the composer's edit view, emoji panel and
        // button together with the outer layout and scroller.
        return new EmojiUI(this,
                mStartDiscuss.getDiscussView(),
                mStartDiscuss.getEmojiPanel(),
                mStartDiscuss.getEmojiBtn(),
                mExternalParent,
                scroller);
    }

    private LinearLayoutManager mLayoutManager;
    private SuperPlayer player;
    @BindView(R.id.scroller)
    NestedScrollView scroller;
    @BindView(R.id.external_parent)
    LinearLayout mExternalParent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.course_detail);
        setRefreshViewLayout(mRefreshLayout);
        mWidgetLabel.setTitles("评论");
        setEnableGesture(false);
        // The video container is made focusable in touch mode so it can take focus.
        rAdapterSuperVideo.setFocusable(true);
        rAdapterSuperVideo.setFocusableInTouchMode(true);
        rAdapterSuperVideo.requestLayout();
        // Both lists turn off nested scrolling so the surrounding NestedScrollView does all the
        // scrolling.
        commentData.setLayoutManager(new LinearLayoutManager(this));
        commentData.setNestedScrollingEnabled(false);
        // initDiscussAdapter must run before getDiscussAdapter is first used on the next line.
        initDiscussAdapter();
        commentData.setAdapter(getDiscussAdapter());
        mLayoutManager = new LinearLayoutManager(this);
        learningData.setLayoutManager(mLayoutManager);
        mAdapter = new LearningDetailAdapter(this, mLearningListDatas);
        learningData.setAdapter(mAdapter);
        learningData.setNestedScrollingEnabled(false);
        // initPlayer must come before setAdapterClick, which registers a completion callback on
        // the player and would otherwise dereference null.
        initPlayer();
        setAdapterClick();
        setDiscussFooter(mDiscussFooter);
        mDiscussFooter.setOnMoreListener(new DiscussFooter.OnMoreListener() {
            @Override
            public void onMore(View v) {
                getDiscussList();
            }

            @Override
            public void onReload(View v) {
                // Reload goes back to the first page before fetching, while onMore just asks for
                // the next page.
                initPage();
                getDiscussList();
            }
        });
        mStartDiscuss.setOnClicksListener(new WidgetDiscuss.OnClicksListener() {
            @Override
            public void onKeyBoardClick(@NotNull View editView) {
            }

            @Override
            public void onSendClick(@NotNull View editView) {
                // The send handler posts the composer text using the reply target and discuss id
                // currently held by the base class.
                onDiscussOrReply(mStartDiscuss.getDiscussView(),
                        null,
                        getTargetUserId(),
                        getDiscussId());
            }

            @Override
            public void onImageSelectorClick(@NotNull View view, @Nullable Intent intent) {
                // The image selector intent gets the same detail id, type, hint and reply target,
                // so a discussion started there goes to the same place.
                intent.putExtra("production_id", getDiscussTypeOfDetailId());
                intent.putExtra("detail_type", getDiscussType());
                intent.putExtra("discuss_hint", mStartDiscuss.getEditHint());
                intent.putExtra("replyed_user_id", getTargetUserId());
                intent.putExtra("discuss_id", getDiscussId());
            }
        });
        getDiscussAdapter().setOnClicksListener(new UniversalDiscussAdapter.OnClicksListener() {
            @Override
            public void onReply(@NotNull View view, int discussPosition, int replyPosition) {
                invokeDiscussPanel(mStartDiscuss, discussPosition, replyPosition);
            }

            @Override
            public void onDelete(@NotNull View view, int discussPosition, int replyPosition) {
                onDiscussDelete(discussPosition, replyPosition);
            }

            @Override
            public void onExpandMore(@NotNull View view, @NotNull ProgressBar pb, int discussPosition, int replyPosition) {
                onExpandMoreReply(pb, discussPosition);
            }

            @Override
            public void onPackUp(@NotNull View view, int discussPosition, int replyPosition) {
                // Pack-up gets commentData so the base class can act on the comment list itself.
                onPackUpReply(commentData, discussPosition);
            }

            @Override
            public void onPraise(@NotNull View view, int discussPosition, int replyPosition) {
                onDiscussPraise(discussPosition, replyPosition);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads the whole detail, and that reload in turn restarts the
                // comments from the first page.
                initData();
            }
        });
    }

    private void jumpToComment() {
        // Opens the separate discussion screen for the same detail id, with detail_type given as a
        // fixed code.
        Intent intent = new Intent(this, UniversalDiscussActivity.class);
        intent.putExtra("production_id", getDiscussTypeOfDetailId());
        intent.putExtra("detail_type", "8");
        startActivity(intent);
    }

    @Override
    protected void initData() {
        getDetail();
    }

    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    @Override
    protected void setRightMenu(int resId, boolean isLogoMenu) {
        // The arguments are ignored: the right menu always shows the share icon as a logo menu.
        super.setRightMenu(R.drawable.icon_share, true);
    }

    @Override
    public void onRightClicked(View rightView) {
        super.onRightClicked(rightView);
        // Sharing is offered only once a detail with at least one row has loaded. The title and
        // text come from the first row and the image from the second, or the first if it is alone.
        if (mLearningDetailData != null && !mLearningListDatas.isEmpty()) {
            // The share target link ends with the newIntroduceListId of the loaded course.
            new Share()
                    .setTitle(StringUtil.emptyExtra(mLearningListDatas.get(0).learningTitle, getString(R.string.share_default_title)))//标题
                    .setImageUrl(GlideUtils.intercept(mLearningListDatas.get(Math.min(1, mLearningListDatas.size() - 1)).learningLogo, 500))//图片
                    .setText(StringUtil.emptyExtra(mLearningListDatas.get(0).learningDesc, getString(R.string.share_default_desc)))//文字
                    .setTargetUrl("http://m.share-site.example/html/html/clause.html?id=" + mLearningDetailData.tNewIntroduceList.newIntroduceListId)//跳转路径
                    .to(this);
        }
    }

    private void getDetail() {
        // The full-screen loading placeholder appears only on an initial load; a pull-to-refresh
        // keeps the current content visible.
        if (isInitLoading) WarnningUtils.init().setLoadingPlaceholder(mLoadingWarnning);
        Api.connect().
                getNoobDetail(getLearnId(), isHaveVideo())
                .compose(RxHelper.<LearningDetailData>handleResult())
                .subscribe(new RxSubscriber<LearningDetailData>(this) {
                    @Override
                    protected boolean showDialog() {
                        // No progress dialog is shown, because the placeholder or the refresh
                        // header already shows progress.
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The refresh header is closed and the initial-loading flag is cleared on
                        // completion, whatever _onNext did.
                        viewRefresh(mRefreshLayout);
                        setInitLoading(false);
                    }

                    @Override
                    protected void _onNext(LearningDetailData learningDetailData) {
                        // A response whose content field is null leaves the previous rows, player
                        // title and comments as they were.
                        if (learningDetailData != null && learningDetailData.tNewIntroduceDetailList.newIntroduceDetailListContent != null) {
                            mLearningDetailData = learningDetailData;
                            mLearningListDatas.clear();
                            // One row is made per entry of the content JSON list, and each row
                            // takes the picture at the same index. For example, 3 content entries
                            // give 3 rows, where row 1 has the second picture and second text and
                            // all 3 share the same title.
                            for (int i = 0; i < StringUtil.jsonStrToList(mLearningDetailData.tNewIntroduceDetailList.newIntroduceDetailListContent).size(); i++) {
                                LearningListData learningListData = new LearningListData();
                                learningListData.learningLogo = StringUtil.getOnJsonListOnPosition(learningDetailData.tNewIntroduceDetailList.newIntroduceDetailListPicture, i);
                                learningListData.learningTitle = learningDetailData.tNewIntroduceDetailList.newIntroduceDetailListTitle;
                                learningListData.learningDesc = StringUtil.getOnJsonListOnPosition(learningDetailData.tNewIntroduceDetailList.newIntroduceDetailListContent, i);

                                mLearningListDatas.add(learningListData);
                            }
                            // The player and header take the course title, while the cover image
                            // comes from the intent's cover_img extra, not from the response.
                            player.setTitle(learningDetailData.tNewIntroduceList.newIntroduceTitle);
                            detailTitle.setText(learningDetailData.tNewIntroduceList.newIntroduceTitle);
                            GlideUtils.getInstance().loadImage(CourseDetailActivity.this, adapterSuperVideoIvCover, getCoverImg());
                            mAdapter.setPictureUrls();
                            mAdapter.notifyDataSetChanged();
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                            // Comments are reloaded from the first page only after the detail has
                            // arrived.
                            initPage();
                            getDiscussList();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(CourseDetailActivity.this).show(message);
                        viewRefresh(mRefreshLayout, false);
                        // Initial-loading stays on only if no detail has ever loaded, so the next
                        // attempt shows the placeholder again.
                        setInitLoading(mLearningDetailData == null);
                        WarnningUtils.init().setWarnning(
                                mLoadingWarnning,
                                WidgetLoadingWarnning.Status.WARNNING,
                                R.drawable.warnning_net,
                                message,
                                false,
                                new WidgetLoadingWarnning.OnReloadClickListener() {
                                    @Override
                                    public void onReload(View v) {
                                        // The reload button forces initial-loading mode before
                                        // fetching again.
                                        setInitLoading(true);
                                        initData();
                                    }
                                });
                    }
                });
    }

    @Override
    public void _onDiscussListComplete() {
        super._onDiscussListComplete();
    }

    @Override
    public void _onDiscussListNext(@Nullable MeasureListContainer<DiscussParentEntity> data) {
        if (data != null) {
            // The label count comes from the server total, not from the number of rows loaded.
            mWidgetLabel.setNum(data.getTotalComment());
            if (isFirstPage()) {
                // The first page replaces the list, and later pages are appended at the current
                // end.
                getDiscussAdapter().clear();
            }
            getDiscussAdapter().addAll(getDiscussAdapter().getItemCount(), data.getRows());
        }
        // The base class is called even when data is null.
        super._onDiscussListNext(data);
    }

    @Override
    public void _onDiscussListError(@Nullable String rspMsg) {
        super._onDiscussListError(rspMsg);
    }

    @Override
    public void onEventMainThread(Object msg) {
        super.onEventMainThread(msg);
        switch (msg.toString()) {
            // After a comment is posted, the list reloads from the first page and the composer is
            // reset: text, emoji panel, reply target, discuss id "0", reply position -1 and the
            // default hint.
            case "production_discuss":
                initPage();
                getDiscussList();
                mStartDiscuss.setEditContent("");
                getEmojiUI().hideEmojiPanel(false);
                setTargetUserId("");
                setDiscussId("0");
                setReplyPos(-1);
                mStartDiscuss.setEditHint(getString(R.string.publish_discuss_hint));
                break;
            // Clears the reply target and composer text without reloading the list or changing the
            // reply position.
            case "hidden_panel_clear_data":
                setTargetUserId("");
                setDiscussId("0");
                mStartDiscuss.setEditContent("");
                mStartDiscuss.setEditHint(getString(R.string.publish_discuss_hint));
                break;
            default:
                break;
        }
    }

    private void initPlayer() {
        player = new SuperPlayer(this);
        player.setScaleType("16:9");
        // The height is 210dp converted to pixels for this device; top controls and gestures are
        // turned off.
        player.setPlayerWH(0, TDevice.dp2px(this, 210))
                .setShowTopControl(false)
                .setSupportGesture(false);
    }

    private void setAdapterClick() {
        rlayPlayerControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay is hidden on every click once the detail has loaded. The player is
                // attached and started only when it is not already playing, and removeAllViews
                // first makes sure it is the container's only child.
                if (mLearningDetailData != null) {
                    rlayPlayerControl.setVisibility(View.GONE);
                    if (!player.isPlaying()) {
                        rAdapterSuperVideo.removeAllViews();
                        player.showView(R.id.adapter_player_control);
                        rAdapterSuperVideo.addView(player);
                        player.play(mLearningDetailData.newIntroduceVideoUrl);
                    }
                }
            }
        });
        player.onComplete(new Runnable() {
            @Override
            public void run() {
                // When playback ends, the player is taken out of its parent, and the play overlay
                // is found through that parent's parent and shown again so the user can replay.
                ViewGroup last = (ViewGroup) player.getParent();
                if (last == null || last.getChildCount() <= 0) return;
                last.removeAllViews();
                View itemView = (View) last.getParent();
                if (itemView != null) {
                    itemView.findViewById(R.id.adapter_player_control).setVisibility(View.VISIBLE);
                }
            }
        });
        learningData.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // With no player, only the full-screen container is hidden.
        if (player != null) {
            player.onConfigurationChanged(newConfig);
            // Back in portrait, the player is detached from wherever it is and put back in the
            // inline container, and the layout-stable flags are restored on the full-screen view.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mediaFullScreen.setVisibility(View.GONE);
                mediaFullScreen.removeAllViews();
                rAdapterSuperVideo.removeAllViews();
                ViewGroup last = (ViewGroup) player.getParent();
                if (last != null) {
                    last.removeAllViews();
                }
                rAdapterSuperVideo.addView(player);
                int mShowFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                mediaFullScreen.setSystemUiVisibility(mShowFlags);
            } else {
                // In landscape the player moves into the full-screen container and the system bars
                // are hidden, but only if the player has a parent; a player that was never
                // attached stays inline.
                ViewGroup viewGroup = (ViewGroup) player.getParent();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                    mediaFullScreen.addView(player);
                    mediaFullScreen.setVisibility(View.VISIBLE);
                    int mHideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN; //hide status bar
                    mediaFullScreen.setSystemUiVisibility(mHideFlags);
                }
            }
        } else {
            mediaFullScreen.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("Home", "--------->Pause;" + (player == null));
        if (player != null) player.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Home", "--------->Resume");
        if (player != null) player.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // The player is released and set to null, so the lifecycle, back and configuration
            // handlers skip it from then on.
            player.onDestroy();
            player = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance at back; when it handles the press, the activity stays.
        // Otherwise the player is released before the activity closes.
        if (player != null && player.onBackPressed()) return;
        if (player != null) {
            player.onDestroy();
            player = null;
        }
        super.onBackPressed();
    }
}
