/*
 * Shows the detail page of one classic glasses frame: a picture banner, title and description,
 * owner info with follow and contact actions, a like counter, a picture-and-text section and the
 * first page of comments. initData reads the id and starts two independent requests, one for the
 * detail and one for the graphic entries; only the detail success path goes on to load the comment
 * list. Both responses post to refreshDetailHandler, which decides whether the detail section is
 * shown, whichever arrives last. Likes and follows update mDetailData in place and redraw the
 * affected views; follow changes travel through an EventBus "attention" event handled in
 * onEventMainThread. bindEvent in initView is paired with unBindEvent in onDestroyView.
 */
package com.dravovio.shougong.fragment.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.discuss.UniversalDiscussActivity;
import com.dravovio.shougong.activity.home.ShowLargerImageActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.adapter.kotlin.GraphicAdapter;
import com.dravovio.shougong.adapter.kotlin.UniversalDiscussAdapter;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.fragment.base.AbstractDetailOverviewFragment;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.ClassicDetailData;
import com.dravovio.shougong.model.ClassicGraphic;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.detail.Graphic;
import com.dravovio.shougong.model.kotlin.DiscussParentEntity;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.net.params.TP;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.AnimationUtils;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.util.kotlin.TextAndImageSpan;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.DiscussFooter;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLabel;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.utils.OnMultiTouchListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;

/**
 * 老光镜架详情
 */
public class ClassicDetailFragment extends AbstractDetailOverviewFragment {

    /**
     * Id of the item on screen. It is read from the arguments in initData or replaced by
     * refresh(String), and is used by every detail, graphic, like and comment request.
     */
    private String detailId;
    /**
     * Owner id and name copied from the last detail response; used for the contact link, the
     * follow request and the self check that hides the follow button.
     */
    private String targetId;
    private String targetName;

    @BindView(R.id.detail_roll_pager_view)
    Banner mBanner;//头部图片轮播
    @BindView(R.id.detail_name)
    TextView mProductionName;
    @BindView(R.id.detail_content)
    TextView mProductionContent;

    @BindView(R.id.detail_info)
    LinearLayout mDetailInfo;

    @BindView(R.id.detail_collect)
    TextView mCollect;
    @BindView(R.id.detail_like)
    TextView mLike;
    @BindView(R.id.detail_user_head)
    CircleImageView mUserHead;
    @BindView(R.id.detail_user_name)
    TextView mUserName;
    @BindView(R.id.detail_user_sign)
    TextView detailUserSign;
    @BindView(R.id.detail_follow)
    TextView mFollow;//关注

    @BindView(R.id.divide_explain)
    View mDivideExplain;
    @BindView(R.id.send_explain)
    TextView mSendExplain;
    @BindView(R.id.explain_parent)
    LinearLayout mExplainParent;

    @BindView(R.id.recyclerview)
    RecyclerView mRvComment;

    @BindView(R.id.discuss_label)
    WidgetLabel mDiscussLabel;
    @BindView(R.id.course_label)
    WidgetLabel mCourseLabel;
    @BindView(R.id.detail_label)
    WidgetLabel mDetailLabel;
    @BindView(R.id.discuss_footer)
    DiscussFooter mDiscussFooter;

    @BindView(R.id.loading_warnning)
    WidgetLoadingWarnning mLoadingWarnning;
    @BindView(2131689785)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.praise_effect)
    ImageView praiseEffect;

    @BindView(R.id.detail_comment)
    TextView mComment;

    @Nullable
    @BindView(R.id.detail_parent)
    LinearLayout mDetailParent;
    /**
     * Stays null until the first detail response arrives, so click and double-tap paths check it
     * before reading the detail.
     */
    public ClassicDetailData mDetailData;
    /**
     * Posted to by both the detail and the graphic callbacks, because either response can arrive
     * last and the visibility rule needs both results.
     */
    private Handler refreshDetailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mDetailParent != null) {
                // The section is hidden only when the detail has loaded, its frame content is
                // empty and no graphic entries exist. For example, content "" with zero graphics
                // gives GONE; if either one is present, or the detail has not loaded yet, it gives
                // VISIBLE.
                if (mDetailData != null && TextUtils.isEmpty(mDetailData.detail.classicGlassesFrameContent) && mGraphics.size() <= 0) {
                    mDetailParent.setVisibility(View.GONE);
                } else {
                    mDetailParent.setVisibility(View.VISIBLE);
                }
            }
        }
    };


    @Override
    protected String getDetailId() {
        // Returns "" when there are no arguments or when "production_id" is missing or empty, so
        // callers never get null.
        return getArguments() != null ?
                (TextUtils.isEmpty(getArguments().getString("production_id")) ? "" : getArguments().getString("production_id"))
                : "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected int getProductionType() {
        return TP.Production.FRAME.toInt();
    }

    @Override
    protected void initView() {
        super.initView();
        bindEvent();
        setRefreshViewLayout(mRefreshLayout);
        mDiscussLabel.setTitles("评论");
        mDetailLabel.setTitles("详情");
        mCollect.setVisibility(View.GONE);//默认隐藏

        mRvComment.setLayoutManager(new LinearLayoutManager(mActivity));
        // Nested scrolling is turned off so the list moves with the outer scrolling container
        // instead of scrolling on its own; the graphic list below is set up the same way.
        mRvComment.setNestedScrollingEnabled(false);
        initDiscussAdapter();
        mRvComment.setAdapter(getDiscussAdapter());

        graphicDetails.setNestedScrollingEnabled(false);
        graphicDetails.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is built over mGraphics, and refreshDetailHandler also reads that list to
        // decide whether the detail section is shown.
        mGraphicAdapter = new GraphicAdapter(mActivity, R.layout.item_detail_of_graphics, mGraphics);
        graphicDetails.setAdapter(mGraphicAdapter);

        //banner
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //查看大图
                Intent intent = new Intent(getContext(), ShowLargerImageActivity.class);
                // Sends the whole banner list together with the tapped index, so the viewer can
                // open at the same picture.
                intent.putExtra("larger_images", (Serializable) mPictures);
                intent.putExtra("position", position);
                mActivity.startActivity(intent);
            }
        });

        mBanner.setOnTouchListener(new OnMultiTouchListener() {
            @Override
            public void onMultiTouch(View v, MotionEvent event, int count) {
                //双击时点赞
                if (2 == count) {
                    if (BaseApp.init().isOnLine()) {
                        praiseEffect.setVisibility(View.VISIBLE);
                        AnimationUtils.praiseAnimation(praiseEffect);

                        if(mDetailData != null && !mDetailData.detail.isPraise()) {
                            praise(false);
                        }
                    }
                }
            }
        });

        setDiscussFooter(mDiscussFooter);
        mDiscussFooter.setOnMoreListener(new DiscussFooter.OnMoreListener() {
            @Override
            public void onMore(View view) {
                jumpToComment();
            }

            @Override
            public void onReload(View view) {
                // Goes back to the first page before fetching again, so the footer reload rebuilds
                // the list from the start.
                initPage();
                getDiscussList(detailId, "2");
            }
        });
        getDiscussAdapter().setOnClicksListener(new UniversalDiscussAdapter.OnClicksListener() {
            @Override
            public void onReply(@NotNull View v, int position, int commentPosition) {
                // "2" is the same detail type passed to every comment call here and to
                // jumpToComment; keep them in step.
                jumpToPublishDiscuss(detailId, "2",
                        position, commentPosition);
            }

            @Override
            public void onPraise(@NotNull View v, int position, int commentPosition) {
                onDiscussPraise(detailId, "2",
                        position, commentPosition);
            }

            @Override
            public void onDelete(@NotNull View v, int position, int commentPosition) {
                onDiscussDelete(position, commentPosition);
            }

            @Override
            public void onExpandMore(@NotNull View v, @NotNull ProgressBar progressBar, int position, int commentPosition) {
                onExpandMoreReply(progressBar, position);
            }

            @Override
            public void onPackUp(@NotNull View v, int position, int commentPosition) {
                onPackUpReply(mRvComment, position);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh turns off initial loading, so getClassicDetail skips the
                // full-screen placeholder and only the refresh header shows progress.
                setInitLoading(false);
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        detailId = getDetailId();
        refresh();
    }

    /**
     * Public entry point for switching to another item. It turns initial loading back on so the
     * placeholder covers the old content while the new detail loads.
     */
    public void refresh(String detailId) {
        isInitLoading = true;
        this.detailId = detailId;
        refresh();
    }

    /**
     * The two requests are fired one after the other without waiting, so nothing fixes the order
     * in which their responses arrive.
     */
    private void refresh() {
        getClassicDetail();
        getClassisFrameGraphic();
    }

    @Override
    protected String getSkuType() {
        return TP.SKU.FRAMES.toString();
    }

    @Override
    protected String getGoodsName() {
        // These getters fall back to "" while no detail has loaded.
        return mDetailData != null && mDetailData.detail != null ? mDetailData.detail.classicGlassesDetailTitle : "";
    }

    @Override
    protected String getGoodsUserId() {
        return mDetailData != null && mDetailData.detail != null ? mDetailData.detail.userId : "";
    }

    @Override
    protected String getGoodsDesc() {
        return mDetailData != null && mDetailData.detail != null ? mDetailData.detail.matter : "";
    }

    @Override
    protected String getMerchantAvatar() {
        return mDetailData != null && mDetailData.detail != null ? mDetailData.detail.userPhoto : "";
    }

    @Override
    protected String getMerchantUserName() {
        return mDetailData != null && mDetailData.detail != null ? mDetailData.detail.userName : "";
    }

    @Override
    public void onEventMainThread(Object event) {
        // Events are matched by their toString() value, so any posted object whose string matches
        // one of these cases triggers it.
        switch (event.toString()) {
            case "refresh":
                getClassicDetail();
                break;
            case "attention":
                if (mDetailData != null && mDetailData.detail != null) {
                    // The local follow flag is flipped only here, after a successful follow
                    // request posts "attention". The text, background and colour are then redrawn
                    // from the new flag.
                    mDetailData.detail.focus = StringUtil.reverse(mDetailData.detail.isAttention());
                    mFollow.setText(getString(mDetailData.detail.isAttention() ? R.string.follow_exist : R.string.follow_add));
                    mFollow.setBackgroundResource(mDetailData.detail.isAttention() ? R.drawable.bg_follow_selector : R.drawable.bg_follow_cancel_selector);
                    mFollow.setTextColor(getResources().getColor(mDetailData.detail.isAttention() ? R.color.medium_black : R.color.orange));
                }
                break;
            case "frame_discuss":
                getClassicDetail();
                break;
            // Reloads only the comment list from its first page; the detail is left as it is.
            case "production_discuss":
                initPage();
                getDiscussList(detailId, "2");
                break;
        }
    }

    private void getClassicDetail() {
        // The loading placeholder is shown only for initial loads; refreshes rely on the refresh
        // header instead.
        if (isInitLoading) {
            WarnningUtils.init().setLoadingPlaceholder(mLoadingWarnning);
        }
        mProductionDetailImpl.loadDetailByFrame(getContext(), detailId, AccountUtil.getToken());
        mProductionDetailImpl.setClassicDetailCallback(new InterfaceCallback<ClassicDetailData>() {
            @Override
            public void _onComplete() {
                // Ends initial loading and stops the refresh header once the request finishes.
                setInitLoading(false);
                viewRefresh(mRefreshLayout);
            }

            @Override
            public void _onNext(ClassicDetailData detailData) {
                mDetailData = detailData;
                // The owner id and name are kept in fields because the contact click listener and
                // the follow request read them later.
                targetId = detailData.detail.userId;
                targetName = detailData.detail.userName;
                refreshDetailHandler.sendEmptyMessage(0);
                // The owner sees their own name as plain text; other users get the name with a
                // contact icon that opens a chat.
                if (isSelfProduction(targetId)) {
                    mUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(getContext(), targetName));
                } else {
                    mUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(getContext(), R.drawable.icon_contact_he,
                            targetName, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The chat opens only when the user is online and the owner id
                                    // and name are both non-empty.
                                    if (AccountUtil.isOnline(v.getContext()) && !TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(targetName))
                                        contactOnIM(targetId, targetName);
                                }
                            }));
                    // LinkMovementMethod is needed for the clickable span in the name to receive
                    // taps.
                    mUserName.setMovementMethod(LinkMovementMethod.getInstance());
                }
                mFollow.setVisibility(isSelfProduction(detailData.detail.userId) ? View.GONE : View.VISIBLE);
                String productionPictures = detailData.detail.materialBannerPic;
                // The banner pictures arrive as one JSON string and are turned into a list;
                // mPictures is the same list the large-image viewer receives.
                mPictures = StringUtil.jsonStrToList(productionPictures);
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(mPictures);
                mBanner.start();

                GlideUtils.getInstance().loadImageAtHead(mActivity, mUserHead, detailData.detail.userPhoto);
                mProductionName.setText(detailData.detail.classicGlassesDetailTitle);
                mProductionName.setVisibility(TextUtils.isEmpty(detailData.detail.classicGlassesDetailTitle) ? View.GONE : View.VISIBLE);
                mProductionContent.setText(detailData.detail.matter);
                mProductionContent.setVisibility(TextUtils.isEmpty(detailData.detail.matter) ? View.GONE : View.VISIBLE);

                // The info block is hidden only when both the title and
                // classicGlassesFrameVariableOne are empty.
                mDetailInfo.setVisibility(TextUtils.isEmpty(detailData.detail.classicGlassesDetailTitle) && TextUtils.isEmpty(detailData.detail.classicGlassesFrameVariableOne) ? View.GONE : View.VISIBLE);

                // The divider and the explanation block share one rule: both are hidden when the
                // frame content is empty.
                mDivideExplain.setVisibility(TextUtils.isEmpty(detailData.detail.classicGlassesFrameContent) ? View.GONE : View.VISIBLE);
                mExplainParent.setVisibility(TextUtils.isEmpty(detailData.detail.classicGlassesFrameContent) ? View.GONE : View.VISIBLE);
                mSendExplain.setText(detailData.detail.classicGlassesFrameContent);
                mFollow.setText(detailData.detail.isAttention() ? getString(R.string.follow_exist) : getString(R.string.follow_add));
                mFollow.setBackgroundResource(detailData.detail.isAttention() ? R.drawable.bg_follow_selector : R.drawable.bg_follow_cancel_selector);
                mFollow.setTextColor(getResources().getColor(detailData.detail.isAttention() ? R.color.medium_black : R.color.orange));

                mProductionName.setText(detailData.detail.classicGlassesDetailTitle);

                mLike.setText(detailData.detail.classicGlassesThumberNumber);
                mLike.setSelected(detailData.detail.isPraise());

                // Clears the loading placeholder now that the content is filled in.
                WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                // The comment list is requested only after a successful detail load, starting from
                // the first page.
                initPage();
                getDiscussList(detailId, "2");
            }

            @Override
            public void _onError(String message) {
                setInitLoading(false);
                // Passing false tells the refresh header that the refresh failed.
                viewRefresh(mRefreshLayout, false);
                // The warning view offers a reload that turns initial loading back on and runs
                // initData, so the placeholder comes back during the retry.
                WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                    @Override
                    public void onReload(View v) {
                        setInitLoading(true);
                        initData();
                    }
                });
                NToast.build(getContext()).show(message);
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
            // The section label and the bottom comment button both show the total comment count.
            mDiscussLabel.setNum(data.getTotalComment());
            mComment.setText(data.getTotalComment());

            // The adapter contents are replaced, not appended to, so each load shows exactly the
            // rows of this response. With null data the list is left unchanged, but the base class
            // is still notified.
            getDiscussAdapter().clear();
            getDiscussAdapter().addAll(0, data.getRows());
        }
        super._onDiscussListNext(data);
    }

    @Override
    public void _onDiscussListError(@Nullable String message) {
        super._onDiscussListError(message);
    }

    private void getClassisFrameGraphic() {
        mProductionDetailImpl.loadGraphicByFrame(getContext(), detailId);
        mProductionDetailImpl.setClassGraphicCallback(new InterfaceCallback<ClassicGraphic>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(ClassicGraphic classicGraphic) {
                // Pictures and texts come as two parallel JSON lists and are paired by index:
                // picture i goes with text i. The loop runs over the picture count, so the text
                // list needs at least as many entries or get(i) throws IndexOutOfBoundsException.
                String classicGraphicPictures = classicGraphic.classicGlassesDetailPictext;
                String classicGraphicContents = classicGraphic.classicGlassesPicDetailContent;
                List<String> pictures = StringUtil.jsonStrToList(classicGraphicPictures);
                List<String> contents = StringUtil.jsonStrToList(classicGraphicContents);

                List<Graphic> classicGraphics = new ArrayList<>();
                for (int i = 0; i < pictures.size(); i++) {
                    Graphic graphic = new Graphic();
                    graphic.imgUrl = pictures.get(i);
                    graphic.content = contents.get(i);
                    classicGraphics.add(graphic);
                }
                // Items replace what the adapter already holds.
                mGraphics.clear();
                mGraphicAdapter.notifyDataSetChanged();
                mGraphicAdapter.addAll(classicGraphics);
                mGraphicAdapter.setPictureUrls();
                // Checks the section visibility again now that the graphic count is known.
                refreshDetailHandler.sendEmptyMessage(0);
            }

            @Override
            public void _onError(String message) {

            }
        });
    }

    @OnClick({R.id.detail_want, R.id.detail_comment, R.id.detail_collect, R.id.detail_like, R.id.detail_user_head, R.id.detail_follow})
    public void onClick(View view) {
        // Ignores taps that come too quickly after the previous one, so a fast double tap does not
        // fire two requests.
        if (isFastClick())
            return;
        switch (view.getId()) {
            case R.id.detail_want://意向购买
                // Each action that needs an account checks the online state first; likes and
                // follows also need the detail to have loaded.
                if (AccountUtil.isOnline(getContext()))
                    wantToBuy();
                break;
            case R.id.detail_comment://跳入评论页面
                jumpToComment();
                break;
            case R.id.detail_like://点赞
                if (AccountUtil.isOnline(getContext()) && mDetailData != null)
                    praise(true);
                break;
            case R.id.detail_user_head:
                if (mDetailData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", mDetailData.detail.userId);
                    // Opens the owner's profile using the user id from the loaded detail.
                    mActivity.startActivity(ProfileActivity.class, bundle);
                }
                break;
            //用户关注
            case R.id.detail_follow:
                if (AccountUtil.isOnline(getContext()) && mDetailData != null)
                    attention(AccountUtil.getUserId(), targetId,
                            mDetailData.detail.isAttention());
                break;
        }
    }

    @Override
    protected void _onNextOnAttention(FollowData follow, String type) {
        super._onNextOnAttention(follow, type);
        // the "attention" case of onEventMainThread redraws the follow button
        EventBus.getDefault().post("attention");
    }

    @Override
    protected void _onErrorOnAttention(String message) {
        super._onErrorOnAttention(message);
        NToast.build(getContext()).show(message);
    }

    /**
     * The request type is built from the like state before the request is sent. On success the
     * flag is rewritten and the count moves by one: if isPraise() is true afterwards, "12" becomes
     * "13"; otherwise "12" becomes "11". Integer.parseInt throws NumberFormatException if the
     * stored count is not a number.
     */
    private void praise(boolean isShowLoading) {
        String type = StringUtil.reverse(!mDetailData.detail.isPraise());
        Api.connect().likeClassicGlas(detailId, AccountUtil.getUserId(), type)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return isShowLoading;
                    }

                    @Override
                    protected void _onNext(String result) {
                        mDetailData.detail.thumber = StringUtil.reverse(mDetailData.detail.isPraise());
                        mDetailData.detail.classicGlassesThumberNumber = (mDetailData.detail.isPraise() ? Integer.parseInt(mDetailData.detail.classicGlassesThumberNumber) + 1 : Integer.parseInt(mDetailData.detail.classicGlassesThumberNumber) - 1) + "";
                        mLike.setSelected(mDetailData.detail.isPraise());
                        mLike.setText(mDetailData.detail.classicGlassesThumberNumber);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors are shown only for button likes; double-tap likes fail silently.
                        if (isShowLoading)
                            NToast.build(getContext()).show(message);
                    }
                });
    }


    private void jumpToComment() {
        Intent intent = new Intent(mActivity, UniversalDiscussActivity.class);
        // Passes the same id and detail type "2" used by the in-page comment calls.
        intent.putExtra("production_id", detailId);
        intent.putExtra("detail_type", "2");
        mActivity.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with bindEvent in initView.
        unBindEvent();
    }
}
