/*
 * Shows the detail page of one material listing. initView wires views and listeners once, and
 * initData or refresh(String) sets detailId and fires two independent requests: one for the detail
 * record and one for the picture-and-text section. The detail callback fills mMaterialDetail, the
 * banner, the author header, the description, the delivery note and the like and follow controls,
 * then loads the first page of discussion. The graphic callback fills mGraphics. Both callbacks
 * post to refreshDetailHandler so the detail block's visibility is rechecked whichever response
 * arrives last. Event strings arriving in onEventMainThread reload the detail or the discussion,
 * or flip the cached follow state.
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
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.MaterialDetail;
import com.dravovio.shougong.model.MaterialDetailData;
import com.dravovio.shougong.model.MaterialGraphic;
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
 * desc  ：材料详情页
 */

public class MaterialDetailFragment extends AbstractDetailOverviewFragment {
    @BindView(R.id.discuss_footer)
    DiscussFooter           mDiscussFooter;
    @BindView(2131689785)
    SmartRefreshLayout      mRefreshLayout;
    @BindView(R.id.loading_warnning)
    WidgetLoadingWarnning   mLoadingWarnning;
    @BindView(R.id.detail_info)
    LinearLayout            mDetailInfo;
    /**
     * Marked nullable because refreshDetailHandler checks it for null before toggling the detail
     * block.
     */
    @Nullable
    @BindView(R.id.detail_parent)
    LinearLayout            mDetailParent;
    @BindView(R.id.detail_follow)
    TextView                mFollow;
    @BindView(R.id.detail_like)
    TextView                mLike;
    @BindView(2131690639)
    TextView                mComment;
    @BindView(R.id.detail_collect)
    TextView                mCollect;
    @BindView(R.id.discuss_label)
    WidgetLabel             mDiscussLabel;
    @BindView(R.id.detail_label)
    WidgetLabel             mDetailLabel;
    @BindView(R.id.course_label)
    WidgetLabel             mCourseLabel;
    @BindView(R.id.detail_roll_pager_view)
    Banner                  mBanner;
    @BindView(R.id.detail_user_head)
    CircleImageView         mUserHead;
    @BindView(R.id.detail_user_name)
    TextView                mUserName;
    @BindView(R.id.detail_user_sign)
    TextView                detailUserSign;
    @BindView(R.id.praise_effect)
    ImageView praiseEffect;
    @BindView(R.id.detail_name)
    TextView                mProductionName;
    @BindView(R.id.send_explain)
    TextView mSendExplain;
    @BindView(R.id.explain_parent)
    LinearLayout mExplainParent;
    @BindView(R.id.divide_explain)
    View                  mDivideExplain;
    @BindView(R.id.detail_content)
    TextView                mProductionContent;
    @BindView(R.id.recyclerview)
    RecyclerView            mRvComment;

    /**
     * Stays null until the first successful detail response; the getGoods and merchant getters
     * return "" while it is null, and most click paths skip their action.
     */
    public MaterialDetail  mMaterialDetail;

    /**
     * Set by initData from the fragment arguments or by refresh(String); every detail, graphic,
     * like and discussion request uses it.
     */
    private String detailId;
    /**
     * Author id copied from the last detail response; used for the follow request and for the
     * contact-icon click.
     */
    private String targetId;
    private String targetName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected int getProductionType() {
        return TP.Production.MATERIAL.toInt();
    }

    @Override
    protected void initView() {
        super.initView();

        bindEvent();
        setRefreshViewLayout(mRefreshLayout);

        mDiscussLabel.setTitles("评论");
        mDetailLabel.setTitles("详情");

        // The collect control is hidden on material pages.
        mCollect.setVisibility(View.GONE);

        mRvComment.setLayoutManager(new LinearLayoutManager(mActivity));
        // Nested scrolling is turned off so the comment list scrolls with the surrounding page
        // content instead of on its own.
        mRvComment.setNestedScrollingEnabled(false);
        // The discussion adapter is created here, before it is attached below and before the click
        // listeners further down are set on it.
        initDiscussAdapter();
        mRvComment.setAdapter(getDiscussAdapter());

        graphicDetails.setNestedScrollingEnabled(false);
        graphicDetails.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is built on mGraphics itself, so getMaterialGraphic clearing and refilling
        // that list changes what this adapter shows.
        mGraphicAdapter = new GraphicAdapter(mActivity, R.layout.item_detail_of_graphics, mGraphics);
        graphicDetails.setAdapter(mGraphicAdapter);

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the large-image viewer with the whole parsed banner list and the tapped
                // index, so the viewer starts on the tapped picture.
                Intent intent = new Intent(getContext(),ShowLargerImageActivity.class);
                intent.putExtra("larger_images",(Serializable) mPictures);
                intent.putExtra("position",position);
                mActivity.startActivity(intent);
            }
        });

        mBanner.setOnTouchListener(new OnMultiTouchListener() {
            @Override
            public void onMultiTouch(View view, MotionEvent event, int finger) {
                // A two-finger touch on the banner while online plays the praise animation every
                // time. A like is sent only when the detail is loaded and not yet praised, so
                // repeating the gesture never removes a like. The request runs without a loading
                // dialog.
                if(2 == finger && BaseApp.init().isOnLine()){
                    praiseEffect.setVisibility(View.VISIBLE);
                    AnimationUtils.praiseAnimation(praiseEffect);

                    if(mMaterialDetail != null){
                        if(!mMaterialDetail.isPraise()){
                            praise(mMaterialDetail,false);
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

            // Resets paging and reloads page "1" of the discussion, without reloading the detail.
            @Override
            public void onReload(View view) {
                //重新加载评论
                initPage();
                getDiscussList(detailId, "1");
            }
        });
        getDiscussAdapter().setOnClicksListener(new UniversalDiscussAdapter.OnClicksListener() {
            @Override
            public void onReply(@NotNull View view, int position, int expandPosition) {
                // Every discussion action passes the same detail type string "1" that
                // jumpToComment uses for material pages.
                jumpToPublishDiscuss(detailId, "1", position, expandPosition);
            }
            @Override
            public void onPraise(@NotNull View view, int position, int expandPosition) {
                onDiscussPraise(detailId, "1", position, expandPosition);
            }
            @Override
            public void onDelete(@NotNull View view, int position, int expandPosition) {
                onDiscussDelete(position, expandPosition);
            }
            @Override
            public void onExpandMore(@NotNull View view, @NotNull ProgressBar mExpandProgres, int position, int expandPosition) {
                onExpandMoreReply(mExpandProgres, position);
            }
            @Override
            public void onPackUp(@NotNull View view, int position, int expandPosition) {
                onPackUpReply(mRvComment, position);
            }
        });
        // Pull-to-refresh runs initData, which reads the id from the arguments again, so an id set
        // through refresh(String) is replaced by the argument value.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {  //下拉刷新监听
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Re-reads the id each time, so a missing or empty argument makes both requests use "".
        super.initData();
        detailId = getDetailId();
        refresh();
    }


    /**
     * Used to switch this page to another listing; setting isInitLoading first makes
     * getMaterialDetail show the loading placeholder again.
     */
    public void refresh(String detail_id){
        isInitLoading = true;
        this.detailId = detail_id;
        refresh();
    }

    /**
     * The two requests are not chained, so either callback may run first; both therefore trigger
     * the visibility check in refreshDetailHandler.
     */
    private void refresh() {
        getMaterialDetail();
        getMaterialGraphic();
    }

    /**
     * 主线程回调
     */
    @Override
    public void onEventMainThread(Object event) {
        // Dispatches on the event's string form; any string that is not listed is ignored.
        switch (event.toString()) {
            case "refresh":
                getMaterialDetail();
                break;
            // Flips the cached follow flag locally without asking the server, then redraws the
            // button with the same three styles that the detail callback uses.
            case "attention":
                if (mMaterialDetail != null) {
                    mMaterialDetail.focus = StringUtil.reverse(mMaterialDetail.isAttention());
                    mFollow.setText(getString(mMaterialDetail.isAttention() ? R.string.follow_exist : R.string.follow_add));
                    mFollow.setBackgroundResource(mMaterialDetail.isAttention() ? R.drawable.bg_follow_selector : R.drawable.bg_follow_cancel_selector);
                    mFollow.setTextColor(getResources().getColor(mMaterialDetail.isAttention() ? R.color.medium_black : R.color.orange));
                }
                break;
            case "material_discuss":
                getMaterialDetail();
                break;
            // Reloads only the discussion list from page "1"; the detail record is left as is.
            case "production_discuss":
                initPage();
                getDiscussList(detailId, "1");
                break;
        }
    }

    @Override
    public String getSkuType() {
        return TP.SKU.MATERIAL.toString();
    }

    @Override
    public boolean isExistDetail() {
        // Reports no detail until the detail response has arrived, and otherwise defers to the
        // base class check.
        if (mMaterialDetail == null) {
            return false;
        }
        return mMaterialDetail != null && super.isExistDetail();
    }

    @Override
    protected String getDetailId() {
        // Returns "" when the argument is absent or empty, so callers never get null. It does need
        // getArguments() to be non-null.
        return TextUtils.isEmpty(getArguments().getString("production_id")) ? "" : getArguments().getString("production_id");
    }

    @Override
    protected String getGoodsName() {
        return (mMaterialDetail != null) ? mMaterialDetail.materialShopDetailName : "";
    }

    @Override
    protected String getGoodsUserId() {
        return (mMaterialDetail != null) ? mMaterialDetail.userId : "";
    }

    @Override
    protected String getGoodsDesc() {
        return (mMaterialDetail != null) ? mMaterialDetail.materialDetailContent : "";
    }

    @Override
    protected String getMerchantAvatar() {
        return (mMaterialDetail != null) ? mMaterialDetail.userPhoto : "";
    }

    @Override
    protected String getMerchantUserName() {
        return (mMaterialDetail != null) ? mMaterialDetail.userName : "";
    }

    /**
     * 请求材料详情
     */
    private void getMaterialDetail() {
        // The full-page placeholder is shown only while isInitLoading is set. That covers the
        // first load, refresh(String) and the error-view reload, but not pull-to-refresh once a
        // detail is loaded.
        if (isInitLoading) {
            WarnningUtils.init().setLoadingPlaceholder(mLoadingWarnning);
        }
        mProductionDetailImpl.loadDetailByMaterial(getContext(), detailId, AccountUtil.getToken());
        mProductionDetailImpl.setMaterialdetailCallback(new InterfaceCallback<MaterialDetailData>() {
            @Override
            public void _onComplete() {
                // Runs after a successful load: it clears the initial-loading flag and stops the
                // pull-to-refresh animation.
                setInitLoading(false);
                viewRefresh(mRefreshLayout);
            }

            @Override
            public void _onNext(MaterialDetailData materialDetailData) {
                // Caches the author id and name for the follow button and the contact-icon click.
                targetId = materialDetailData.detail.userId;
                targetName = materialDetailData.detail.userName;
                mMaterialDetail = materialDetailData.detail;
                // Rechecks the detail block now that materialShopContent is known.
                refreshDetailHandler.sendEmptyMessage(0);

                // A listing of your own shows the plain name. Other listings get a name with a
                // contact icon whose click opens chat, but only when online and when both the
                // author id and name are non-empty.
                if (isSelfProduction(targetId)) {
                    mUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(getContext(), targetName));
                } else {
                    mUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(getContext(), R.drawable.icon_contact_he, targetName, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(AccountUtil.isOnline(v.getContext()) && !TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(targetName)){
                                contactOnIM(targetId, targetName);
                            }
                        }
                    }));
                    // LinkMovementMethod is needed for the clickable span in the name to receive
                    // taps.
                    mUserName.setMovementMethod(LinkMovementMethod.getInstance());
                }

                mFollow.setVisibility(isSelfProduction(materialDetailData.detail.userId) ? View.GONE : View.VISIBLE);
                //banner
                String productionPictures = materialDetailData.detail.materialBannerPic;
                // The banner field holds a JSON array string. The parsed list is also what the
                // banner click hands to the large-image viewer.
                mPictures = StringUtil.jsonStrToList(productionPictures);
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(mPictures);
                mBanner.start();
                //顶部信息
                GlideUtils.getInstance().loadImageAtHead(mActivity, mUserHead, materialDetailData.detail.userPhoto);

                mProductionName.setText(mMaterialDetail.materialShopDetailName);
                mProductionName.setVisibility(TextUtils.isEmpty(mMaterialDetail.materialShopDetailName) ? View.GONE : View.VISIBLE);
                mProductionContent.setText(mMaterialDetail.materialDetailContent);
                mProductionContent.setVisibility(TextUtils.isEmpty(mMaterialDetail.materialDetailContent) ? View.GONE : View.VISIBLE);
                // The info block is hidden only when both the name and the description are empty;
                // with either one present it stays visible.
                mDetailInfo.setVisibility(TextUtils.isEmpty(mMaterialDetail.materialShopDetailName) &&
                        TextUtils.isEmpty(mMaterialDetail.materialDetailContent) ? View.GONE : View.VISIBLE);
                //送货说明
                mDivideExplain.setVisibility(TextUtils.isEmpty(mMaterialDetail.materialShopContent) ? View.GONE : View.VISIBLE);
                // The divider and the delivery-note row share one condition, so they always appear
                // or vanish together.
                mExplainParent.setVisibility(TextUtils.isEmpty(mMaterialDetail.materialShopContent) ? View.GONE : View.VISIBLE);
                mSendExplain.setText(mMaterialDetail.materialShopContent);
                //关注状态
                mFollow.setText(getString(mMaterialDetail.isAttention() ? R.string.follow_exist : R.string.follow_add));
                mFollow.setBackgroundResource(mMaterialDetail.isAttention() ? R.drawable.bg_follow_selector : R.drawable.bg_follow_cancel_selector);
                mFollow.setTextColor(getResources().getColor(mMaterialDetail.isAttention() ? R.color.medium_black : R.color.orange));

                mProductionContent.setText(materialDetailData.detail.materialDetailContent);
                // The like count is shown as the server's string. praise later does integer
                // arithmetic on that same field.
                mLike.setText(materialDetailData.detail.materialShopThumberNumber);
                mLike.setSelected(materialDetailData.detail.isPraise());
                //评论列表
                WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                initPage();
                // Discussion loading is chained after a successful detail response, so a failed
                // detail load also leaves the comments unloaded.
                getDiscussList(detailId, "1");
            }

            @Override
            public void _onError(String message) {
                // Keeps the initial-loading flag only when no detail was ever loaded, so a retry
                // after a first-load failure shows the placeholder again.
                setInitLoading(mMaterialDetail == null);
                viewRefresh(mRefreshLayout, false);
                // Shows a network warning with a reload button that re-enables the placeholder and
                // reruns initData.
                WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                    @Override
                    public void onReload(View view) {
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
        // A non-null page replaces the whole list, because clear runs before the insert at index
        // 0. A null page leaves the list as it was, and the base handler still runs either way.
        if (data != null) {
            mDiscussLabel.setNum(data.getTotalComment());
            // The same total is written to the comment section label and to the comment counter in
            // the bottom bar.
            mComment.setText(data.getTotalComment());
            getDiscussAdapter().clear();
            getDiscussAdapter().addAll(0,data.getRows());
        }
        super._onDiscussListNext(data);
    }

    @Override
    public void _onDiscussListError(@Nullable String message) {
        super._onDiscussListError(message);
    }

    /**
     * 请求图文详情
     */
    private void getMaterialGraphic() {
        // Loads the picture-and-text section that fills mGraphics.
        mProductionDetailImpl.loadGraphicByMaterial(getContext(), detailId);
        mProductionDetailImpl.setMaterialGraphicCallback(new InterfaceCallback<MaterialGraphic>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(MaterialGraphic materialGraphic) {
                // Pictures and texts arrive as two parallel JSON array strings and are paired by
                // index. For example, ["a","b"] and ["x","y"] give two rows, (a,x) and (b,y). The
                // row count follows the picture list.
                String materialGraphicPictures = materialGraphic.materialShopDetailPictext;
                String materialGraphicContents = materialGraphic.materialShopDetailContent;
                List<String> pictures = StringUtil.jsonStrToList(materialGraphicPictures);
                List<String> contents = StringUtil.jsonStrToList(materialGraphicContents);

                List<Graphic> materialGraphics = new ArrayList<>();
                for (int i = 0; i < pictures.size(); i++) {
                    Graphic graphic = new Graphic();
                    graphic.imgUrl = pictures.get(i);
                    graphic.content = contents.get(i);
                    materialGraphics.add(graphic);
                }

                // Clearing the shared list and notifying before addAll removes the old rows, so a
                // refresh does not append duplicates.
                mGraphics.clear();
                mGraphicAdapter.notifyDataSetChanged();
                mGraphicAdapter.addAll(materialGraphics);
                mGraphicAdapter.setPictureUrls();
                // Rechecks the detail block, since mGraphics may have gone from empty to filled or
                // the other way.
                refreshDetailHandler.sendEmptyMessage(0);
            }

            @Override
            public void _onError(String message) {
                // A failed graphic load only shows a toast; the page keeps whatever rows it had.
                NToast.build(getContext()).show(message);
            }
        });
    }

    @OnClick({R.id.detail_want, R.id.detail_comment, R.id.exchange_collect, R.id.detail_like, R.id.detail_user_head, R.id.detail_follow})
    public void onClick(View view) {
        // Repeated rapid taps are dropped before any action runs.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.detail_user_head:
                // Opens the author's profile, and does nothing until the detail has loaded.
                if(mMaterialDetail != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", mMaterialDetail.userId);
                    mActivity.startActivity(ProfileActivity.class,bundle);
                }
                break;
            case R.id.detail_like:
                if(AccountUtil.isOnline(getContext()) && mMaterialDetail != null){
                    // A like from the button shows a loading dialog and toasts errors, unlike the
                    // silent two-finger gesture.
                    praise(mMaterialDetail,true);
                }
                break;
            case R.id.detail_want:
                if (AccountUtil.isOnline(getContext())) {
                    wantToBuy();
                }
                break;
            case R.id.detail_comment:
                jumpToComment();
                break;
            case R.id.detail_follow:
                if(AccountUtil.isOnline(getContext()) && mMaterialDetail != null){
                    // Sends the current follow state, so the request toggles it. The local flag is
                    // flipped only after _onNextOnAttention posts "attention".
                    attention(AccountUtil.getUserId(),targetId,mMaterialDetail.isAttention());
                }
                break;
        }
    }

    @Override
    protected void _onNextOnAttention(FollowData follow, String isAttention) {
        super._onNextOnAttention(follow, isAttention);
        // the "attention" case of onEventMainThread redraws the follow button
        EventBus.getDefault().post("attention");
    }

    private void praise(final MaterialDetail mMaterialDetail, boolean isShowLoading) {
        // type is the opposite of the current like state, so each call toggles the like.
        final String type = StringUtil.reverse(mMaterialDetail.isPraise());
        Api.connect().likeMaterial(detailId, AccountUtil.getUserId(), type)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return isShowLoading;
                    }

                    @Override
                    protected void _onNext(String s) {
                        mMaterialDetail.thumber = type;
                        // Runs after thumber is set to type, so isPraise() already reflects the
                        // new state. Example: with "12" likes and not yet praised, the new state
                        // is praised and the count becomes "13"; unliking from "13" gives "12".
                        mMaterialDetail.materialShopThumberNumber = mMaterialDetail.isPraise() ? (Integer.parseInt(mMaterialDetail.materialShopThumberNumber) + 1) + "" : (Integer.parseInt(mMaterialDetail.materialShopThumberNumber) - 1) + "";

                        mLike.setSelected(mMaterialDetail.isPraise());
                        mLike.setText(mMaterialDetail.materialShopThumberNumber);
                    }
                    @Override
                    protected void _onError(String error) {
                        // The silent gesture path shows no error toast; only the button path does.
                        if(isShowLoading){
                            NToast.build(getContext()).show(error);
                        }
                    }
                });
    }

    //跳评论页
    private void jumpToComment() {
        // Opens the full discussion page for this listing, using detail type "1" and the current
        // detailId.
        Bundle bundle = new Bundle();
        bundle.putString("detail_type", "1");
        bundle.putString("production_id", detailId);
        mActivity.startActivity(UniversalDiscussActivity.class, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The event binding from initView is undone when the view is destroyed.
        unBindEvent();
    }

    /**
     * Hides the detail block only when the detail is loaded, its delivery note is empty and there
     * are no graphic rows. For example, an empty note with two graphic rows keeps the block
     * visible. While the detail is still null, the block stays visible.
     */
    private Handler refreshDetailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mDetailParent != null) {
                if (mMaterialDetail != null && TextUtils.isEmpty(mMaterialDetail.materialShopContent) && mGraphics.size() <= 0) {
                    mDetailParent.setVisibility(View.GONE);
                } else {
                    mDetailParent.setVisibility(View.VISIBLE);
                }
            }
        }
    };

}
