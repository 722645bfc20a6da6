/*
 * Shows the detail screen for one photo entry whose id comes from the "instruct_id" intent extra.
 * initData fetches the entry through Api, and fillToUI then draws the author, text, pictures and
 * like/collect/follow controls before starting the paged discussion list that the base activity
 * provides. Like and collect clicks both go through takePictureImpl, whose one result callback
 * reads curClickPraiseOrCollectType to tell which counter answered. On success that callback
 * changes the local model by one and redraws the controls. Follow changes and new comments arrive
 * as EventBus strings handled in onEventMainThread. Pull-to-refresh and the error-view reload both
 * run initData again.
 */
package com.dravovio.shougong.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.discuss.UniversalDiscussActivity;
import com.dravovio.shougong.activity.home.kotlin.AbstractPictureCloudControllerActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.activity.works.AskToBuyActivity;
import com.dravovio.shougong.adapter.kotlin.UniversalDiscussAdapter;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.impl.kotlin.TakePicturesRequestImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.interf.kotlin.BlacklistCallbackInterface;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.kotlin.DiscussParentEntity;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.model.kotlin.TakePhoto;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.AnimationUtils;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.util.Toasts;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.util.kotlin.BlacklistUtils;
import com.dravovio.shougong.util.kotlin.TextAndImageSpan;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.DiscussFooter;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLabel;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.DividerItemDecoration;
import com.teltavel.share.utils.Share;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 实拍详情
 */
public class TakePicturesDetailActivity extends AbstractPictureCloudControllerActivity {

    @BindView(R.id.item_title)
    TextView mItemTitle;
    @BindView(R.id.item_pictures)
    RecyclerView mItemPictures;
    @BindView(R.id.item_time)
    TextView mItemTime;
    @BindView(R.id.item_desc)
    TextView mItemDesc;
    @BindView(R.id.discuss_label)
    WidgetLabel mDiscussLabel;
    @BindView(R.id.comment)
    RecyclerView mComment;
    @BindView(R.id.discuss_footer)
    DiscussFooter mDiscussFooter;
    @BindView(R.id.detail_collect)
    TextView mControllerByCollect;
    @BindView(R.id.detail_like)
    TextView mControllerByPraise;
    @BindView(R.id.controller_by_comment)
    TextView mControllerByComment;
    @BindView(R.id.detail_want)
    Button mDetailWant;
    @BindView(R.id.praise_effect)
    ImageView praiseEffect;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.detail_user_head)
    CircleImageView mDetailUserHead;
    @BindView(R.id.detail_user_name)
    TextView mDetailUserName;
    @BindView(R.id.detail_user_sign)
    TextView mDetailUserSign;
    @BindView(R.id.detail_follow)
    TextView mDetailFollow;
    /**
     * Sends like/collect toggle requests; its single result callback is installed by
     * praiseOrCollectCallback on every initData.
     */
    private TakePicturesRequestImpl takePictureImpl;
    /**
     * Entry last loaded from the server; null until the first successful load, so click and event
     * handlers check it before use.
     */
    private TakePhoto takePhotoDetail;
    /**
     * "0" means like and "1" means collect; the shared toggle callback switches on it, so each
     * click sets it before sending its request.
     */
    private String curClickPraiseOrCollectType;

    /**
     * Starts in like mode and creates the request helper before any lifecycle method can use it.
     */
    public TakePicturesDetailActivity() {
        curClickPraiseOrCollectType = "0";
        takePictureImpl = new TakePicturesRequestImpl();
    }

    /**
     * Ignores the passed resource and flag and always installs the share icon as a logo-style
     * right menu.
     */
    @Override
    protected void setRightMenu(int resId, boolean isLogoMenu) {
        super.setRightMenu(R.drawable.icon_share, true);
    }

    /**
     * Does nothing until an entry is loaded. The share image is the first URL from the entry's
     * image JSON list, passed to GlideUtils.intercept with 500; if that throws, an empty image
     * string is shared. The text falls back to the default description when the content is empty,
     * and the target URL carries the entry id with a fixed type of "1".
     */
    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        if (takePhotoDetail != null) {
            String shareImage="";
            try{
                shareImage = GlideUtils.intercept(StringUtil.getFirstOnJsonList(takePhotoDetail.getTakeListImage()), 500);
            }catch (Exception e){
                e.printStackTrace();
            }
            new Share()
                    .setTitle(getString(R.string.share_default_title))
                    .setImageUrl(shareImage)
                    .setText(StringUtil.emptyExtra(takePhotoDetail.getTakeListContent(),getString(R.string.share_default_desc)))
                    .setTargetUrl(String.format("http://m.share-host.example/html/html/readilyPai.html?snapshotId=%s&type=%s", takePhotoDetail.getTakeListId(), "1"))
                    .to(this);
        }
    }

    /**
     * Returns "" instead of null when the extra is missing or empty, so the API and toggle calls
     * always get a string.
     */
    private String getInstructId() {
        return TextUtils.isEmpty(getIntent().getStringExtra("instruct_id"))?"":getIntent().getStringExtra("instruct_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_treasure_instruct_detail;
    }

    /**
     * Each adapter is created by its init method before the matching getter is handed to its
     * RecyclerView. Nested scrolling is off for both lists, so the enclosing layout does the
     * scrolling.
     */
    @Override
    protected void initView() {
        setTitle(getString(R.string.take_photo_detail));
        setRefreshViewLayout(mRefreshLayout);
        mDiscussLabel.setTitles("评论");
        mDetailWant.setText(getString(R.string.find_it));
        mComment.setNestedScrollingEnabled(false);
        mComment.setLayoutManager(new LinearLayoutManager(this));
        initDiscussAdapter();
        mComment.setAdapter(getDiscussAdapter());
        mItemPictures.setNestedScrollingEnabled(false);
        mItemPictures.setLayoutManager(new LinearLayoutManager(this));
        mItemPictures.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_white_space));
        initPictureAdapter();
        mItemPictures.setAdapter(getMPictureInfoOnAliCloudAdapter());
        setDiscussFooter(mDiscussFooter);
        // onMore fetches the next discussion page; onReload calls initPage first so the list
        // restarts from the first page.
        mDiscussFooter.setOnMoreListener(new DiscussFooter.OnMoreListener() {
            @Override
            public void onMore(View v) {
                getDiscussList();
            }

            @Override
            public void onReload(View v) {
                initPage();
                getDiscussList();
            }
        });

        // Passes adapter taps, with the comment and reply positions, to the base-class discussion
        // handlers; pack-up also needs the list view to adjust its position.
        getDiscussAdapter().setOnClicksListener(new UniversalDiscussAdapter.OnClicksListener() {
            @Override
            public void onReply(@NotNull View view, int discussPosition, int replyPosition) {
                jumpToPublishDiscuss(discussPosition, replyPosition);
            }

            @Override
            public void onPraise(@NotNull View view, int discussPosition, int replyPosition) {
                onDiscussPraise(discussPosition, replyPosition);
            }

            @Override
            public void onDelete(@NotNull View view, int discussPosition, int replyPosition) {
                onDiscussDelete(discussPosition, replyPosition);
            }

            @Override
            public void onExpandMore(@NotNull View view, @NotNull ProgressBar progressBar, int discussPosition, int replyPosition) {
                onExpandMoreReply(progressBar, discussPosition);
            }

            @Override
            public void onPackUp(@NotNull View view, int discussPosition, int replyPosition) {
                onPackUpReply(mComment, discussPosition);
            }
        });

        // A pull-to-refresh repeats the full load, including the discussion list that fillToUI
        // restarts.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
    }


    /**
     * Besides fetching the entry, installs the like/collect callback again, so a refresh or reload
     * replaces it.
     */
    @Override
    protected void initData() {
        getTakePhotoDetail();
        praiseOrCollectCallback();
    }

    /**
     * Only the initial load shows the placeholder, because isInitLoading is set only then. Success
     * stores the entry and draws it, and completion ends the refresh and clears the
     * initial-loading flag. An error shows a warning whose reload button sets initial loading
     * again before calling initData.
     */
    private void getTakePhotoDetail() {
        if (isInitLoading) {
            WarnningUtils.init().setLoadingPlaceholder(mLoadingWarnning);
        }
        Api.connOnKotlin().getTakePhotoDetail(getInstructId(), AccountUtil.getToken())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<TakePhoto>(this) {

                    // No progress dialog here; the placeholder or the refresh header already shows
                    // progress.
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        viewRefresh(mRefreshLayout);
                        setInitLoading(false);
                    }

                    @Override
                    protected void _onNext(TakePhoto data) {
                        takePhotoDetail = data;
                        fillToUI();
                    }

                    @Override
                    protected void _onError(String message) {
                        Toasts.show(message);
                        viewRefresh(mRefreshLayout, false);
                        // Initial loading stays on only if nothing was ever loaded. For example, a
                        // refresh that fails after a successful load passes false, so the shown
                        // entry is not treated as an initial load.
                        setInitLoading(takePhotoDetail == null);
                        WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                R.drawable.warnning_net,
                                message,
                                false,
                                new WidgetLoadingWarnning.OnReloadClickListener() {
                                    @Override
                                    public void onReload(View v) {
                                        setInitLoading(true);
                                        initData();
                                    }
                                });
                    }
                });
    }

    /**
     * Does nothing while no entry is loaded. A finished load also clears the warning, restarts the
     * discussion list from page one and passes the image JSON to the picture controller.
     */
    private void fillToUI() {
        if (takePhotoDetail != null) {
            // The author's own entries show a plain name. Other users' names get a contact icon
            // span that opens an IM chat, but only when the viewer is online and the id and name
            // are both non-empty.
            if ((AccountUtil.getUserId()).equals(takePhotoDetail.getUserId())) {
                mDetailUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(this, takePhotoDetail.getUserName()));
            } else {
                mDetailUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(this, R.drawable.icon_contact_he, takePhotoDetail.getUserName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AccountUtil.isOnline(v.getContext()) && !TextUtils.isEmpty(takePhotoDetail.getUserId()) && !TextUtils.isEmpty(takePhotoDetail.getUserName())) {
                            contactOnIM(takePhotoDetail.getUserId(), takePhotoDetail.getUserName());
                        }
                    }
                }));
                // The movement method lets the clickable span inside the TextView receive taps.
                mDetailUserName.setMovementMethod(LinkMovementMethod.getInstance());
            }
            mItemTitle.setText(takePhotoDetail.getTakeListTitle());
            mItemTime.setText(TimeUtil.getFeedsTime(takePhotoDetail.getTakeListTime()));
            mItemDesc.setText(takePhotoDetail.getTakeListContent());
            mItemDesc.setVisibility(takePhotoDetail.getTakeListContent() == null || TextUtils.isEmpty(takePhotoDetail.getTakeListContent()) ? View.GONE : View.VISIBLE);
            // The follow button is hidden only when a logged-in user views their own entry (see
            // isSelfProduction).
            mDetailFollow.setVisibility(isSelfProduction(takePhotoDetail.getUserId()) ? View.GONE : View.VISIBLE);
            // A failed avatar load is only printed, so the rest of the screen still fills.
            try{
                GlideUtils.getInstance().loadImageAtHead(this, mDetailUserHead, takePhotoDetail.getUserPhoto());
            }catch (Exception e){
                e.printStackTrace();
            }
            refreshControll();
            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
            initPage();
            getDiscussList();
            invokePictureController(takePhotoDetail.getTakeListImage());
        }
    }

    @Override
    public void _onDiscussListComplete() {
        super._onDiscussListComplete();
    }

    @Override
    public void _onDiscussListNext(@Nullable MeasureListContainer<DiscussParentEntity> data) {
        if (data != null) {
            mDiscussLabel.setNum(data.getTotalComment());
            mControllerByComment.setText(data.getTotalComment());
            if (isFirstPage()) {
                getDiscussAdapter().clear();
            }
            getDiscussAdapter().addAll((getDiscussAdapter().getItemCount()), data.getRows());
        }
        super._onDiscussListNext(data);
    }

    @Override
    public void _onDiscussListError(@Nullable String data) {
        super._onDiscussListError(data);
    }

    /**
     * Draws counts and selected states from the model, and picks the follow button's text,
     * background and text color from isAttention. The like/collect callback and the "attention"
     * event both call it after changing the model.
     */
    private void refreshControll() {
        if (takePhotoDetail != null) {
            mControllerByCollect.setText(takePhotoDetail.getTakeListCollectionnumber());
            mControllerByPraise.setText(takePhotoDetail.getTakeListThumbnumber());
            mControllerByCollect.setSelected(takePhotoDetail.isCollect());
            mControllerByPraise.setSelected(takePhotoDetail.isPraise());
            mDetailFollow.setText(getString(takePhotoDetail.isAttention() ? R.string.follow_exist : R.string.follow_add));
            mDetailFollow.setBackgroundResource(takePhotoDetail.isAttention() ?
                    R.drawable.bg_follow_selector :
                    R.drawable.bg_follow_cancel_selector);
            mDetailFollow.setTextColor(getResources().getColor(takePhotoDetail.isAttention() ?
                    R.color.medium_black : R.color.orange));
        }
    }

    /**
     * True only when someone is logged in and their id equals the given user id.
     */
    protected boolean isSelfProduction(String userId) {
        return BaseApp.init().isOnLine() && (AccountUtil.getUserId()).equals(userId);
    }

    /**
     * On success the flag picked by curClickPraiseOrCollectType is replaced with
     * StringUtil.reverse of its current value. The count then goes up by one if the flag is now
     * set, or down by one otherwise. For example, a like count of "12" on an unliked entry becomes
     * "13" once the entry reads as liked.
     */
    private void praiseOrCollectCallback() {
        takePictureImpl.setPraiseOrCollectCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                switch (curClickPraiseOrCollectType) {
                    case "0":
                        takePhotoDetail.thumber = StringUtil.reverse(takePhotoDetail.isPraise());
                        int i = takePhotoDetail.isPraise() ? +1 : -1;
                        takePhotoDetail.setTakeListThumbnumber(String.valueOf(Integer.parseInt(takePhotoDetail.getTakeListThumbnumber()) + i));
                        break;
                    case "1":
                        takePhotoDetail.collectiontype = StringUtil.reverse(takePhotoDetail.isCollect());
                        int j = takePhotoDetail.isCollect() ? +1 : -1;
                        takePhotoDetail.setTakeListCollectionnumber(String.valueOf(Integer.parseInt(takePhotoDetail.getTakeListCollectionnumber()) + j));
                        break;
                }
                refreshControll();
            }

            @Override
            public void _onError(String message) {
                NToast.build(TakePicturesDetailActivity.this).show(message);
            }
        });
    }

    /**
     * The type sent is the reversed current follow state, and the same value is stored in focus on
     * success. The posted "attention" event makes onEventMainThread redraw the follow button from
     * that stored state. Errors only show a toast and leave the model as it was.
     */
    protected void attention(String creator, String createdBy) {
        final String type = StringUtil.reverse(takePhotoDetail.isAttention());
        getAttentionImpl().onAttentionOrNot(this, creator, createdBy, type);
        getAttentionImpl().setFollowDataInterfaceCallback(new InterfaceCallback<FollowData>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(FollowData data) {
                takePhotoDetail.focus = type;
                EventBus.getDefault().post("attention");
            }

            @Override
            public void _onError(String message) {
                NToast.build(TakePicturesDetailActivity.this).show(message);
            }
        });
    }

    /**
     * Opens the full discussion screen for this detail id with detail_type "3".
     */
    private void jumpToComment() {
        Intent in = new Intent(TakePicturesDetailActivity.this, UniversalDiscussActivity.class);
        in.putExtra("production_id", getDiscussTypeOfDetailId());
        in.putExtra("detail_type", "3");
        startActivity(in);
    }

    /**
     * Checks the current user against the blacklist. A result that is not true shows the blacklist
     * tip and stops; otherwise the ask-to-buy screen opens with the entry id, title and first
     * image. The image extra is left out when parsing the image list fails or the list is empty,
     * and blacklist errors are ignored.
     */
    public void availableBlackList() {
        BlacklistUtils.Companion.init(this).checkAvailable(AccountUtil.getUserId(), true);
        BlacklistUtils.Companion.init(this).setBlacklistCallback(new BlacklistCallbackInterface() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(@Nullable String data) {
                if (!StringUtil.isTrue(data)) {
                    Toasts.show(getString(R.string.system_blacklist_tips));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("production_id", takePhotoDetail.getTakeListId());
                try {
                    bundle.putString("ask_buy_logo", StringUtil.jsonStrToList(takePhotoDetail.getTakeListImage()).get(0));
                } catch (Exception e) {
                }
                bundle.putString("ask_buy_title", takePhotoDetail.getTakeListTitle());
                startActivity(AskToBuyActivity.class, bundle);
            }

            @Override
            public void _onError(@Nullable String message) {
            }
        });
    }


    /**
     * Want, collect, like and follow require a logged-in user, and every branch needs a loaded
     * entry. For collect and like, the request type comes from StringUtil.reverse of the negated
     * current state, and the model changes only when the callback reports success.
     */
    @OnClick({R.id.detail_want,R.id.detail_collect, R.id.detail_like, R.id.controller_by_comment, R.id.detail_user_head, R.id.detail_user_name, R.id.detail_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_want:
                 if(AccountUtil.isOnline(this)){
                     if(takePhotoDetail!=null)
                         availableBlackList();
                 }
                break;
            case R.id.detail_discuss:
                if (takePhotoDetail != null)
                    jumpToComment();
                break;
            case R.id.detail_collect:
                if (AccountUtil.isOnline(this)) {
                    if (takePhotoDetail != null) {
                        // Must be set before the request so the shared callback updates the
                        // collect count rather than the like count.
                        curClickPraiseOrCollectType = "1";
                        String type = StringUtil.reverse(!takePhotoDetail.isCollect());
                        takePictureImpl.onPraseOrCollect(this, AccountUtil.getUserId(), getInstructId(), type, curClickPraiseOrCollectType);
                    }
                }
                break;
            case R.id.detail_like:
                if (AccountUtil.isOnline(this)) {
                    if (takePhotoDetail != null) {
                        // The animation plays only when the entry is not yet liked, so it plays
                        // for a like but not for an unlike.
                        if (!takePhotoDetail.isPraise()) {
                            praiseEffect.setVisibility(View.VISIBLE);
                            AnimationUtils.praiseAnimation(praiseEffect);
                        }
                        curClickPraiseOrCollectType = "0";
                        String type = StringUtil.reverse(!takePhotoDetail.isPraise());
                        takePictureImpl.onPraseOrCollect(this, AccountUtil.getUserId(), getInstructId(), type, curClickPraiseOrCollectType);
                    }
                }
                break;
            case R.id.detail_user_head:
                if (takePhotoDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", takePhotoDetail.getUserId());
                    startActivity(ProfileActivity.class, bundle);
                }
                break;
            case R.id.detail_follow:
                if (AccountUtil.isOnline(this))
                    if (takePhotoDetail != null)
                        attention(AccountUtil.getUserId(), takePhotoDetail.getUserId());
                break;

        }

    }

    /**
     * "attention" redraws the controls from the focus value that attention() stored.
     * "production_discuss" reloads the discussion list from its first page.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        switch (event.toString()) {
            case "attention":
                if (takePhotoDetail != null)
                    refreshControll();
                break;
            case "production_discuss":
                initPage();
                getDiscussList();
                break;
        }
    }
}
