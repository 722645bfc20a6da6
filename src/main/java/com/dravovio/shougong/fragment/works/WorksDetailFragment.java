/*
 * Shows a creative work's detail page, filling a picture banner, an author row with follow,
 * collect and like controls, a picture-and-text process list, a material and tool list, tutorial
 * steps and the first page of comments. initData reads the work id and refresh fires three
 * independent requests (detail, process graphics, course), each answered in its own callback. The
 * detail callback then starts the comment request, so every detail reload also reloads the
 * comments. mWorkDetail, set by the detail response, is the shared state that clicks, praise,
 * collect and follow read and update, and those actions do nothing while it is null. String events
 * posted through EventBus reach onEventMainThread, which re-fetches or redraws parts of the page.
 */
package com.dravovio.shougong.fragment.works;

import android.content.Context;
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
import android.widget.ExpandableListView;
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
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.adapter.CourseIngredientAdapter;
import com.dravovio.shougong.adapter.kotlin.GraphicAdapter;
import com.dravovio.shougong.adapter.kotlin.UniversalDiscussAdapter;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.fragment.base.AbstractDetailOverviewFragment;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.LikeWorkData;
import com.dravovio.shougong.model.WorkCourse;
import com.dravovio.shougong.model.WorkCourseOfLocal;
import com.dravovio.shougong.model.WorkDetail;
import com.dravovio.shougong.model.WorkDetailsData;
import com.dravovio.shougong.model.WorksGraphic;
import com.dravovio.shougong.model.detail.Graphic;
import com.dravovio.shougong.model.kotlin.DiscussParentEntity;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.net.params.TP;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.AnimationUtils;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.util.kotlin.TextAndImageSpan;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.DiscussFooter;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLabel;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.dravovio.shougong.widget.recyclerview.DividerItemDecoration;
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
 * 创意产品详情 评论区
 */

public class WorksDetailFragment extends AbstractDetailOverviewFragment {

    @BindView(R.id.detail_roll_pager_view) Banner mBanner;
    @BindView(R.id.detail_user_head) CircleImageView mUserHead;
    @BindView(R.id.detail_user_name) TextView mUserName;
    @BindView(R.id.detail_follow) TextView mFollow;
    @BindView(R.id.detail_name) TextView mProductionName;
    @BindView(R.id.detail_user_sign) TextView detailUserSign;
    @BindView(R.id.detail_content) TextView mProductionContent;
    @BindView(R.id.detail_collect) TextView mCollect;
    /**
     * Marked nullable because the layout may not contain this view; refreshDetailHandler checks it
     * for null before touching it.
     */
    @BindView(R.id.detail_parent) @Nullable LinearLayout mDetailParent;
    @BindView(R.id.detail_info) LinearLayout mDetailInfo;
    @BindView(R.id.detail_label) WidgetLabel mDetailLabel;
    @BindView(R.id.course_label) WidgetLabel mCourseLabel;
    @BindView(R.id.discuss_footer) DiscussFooter mDiscussFooter;
    @BindView(R.id.detail_like) TextView mLike;
    /**
     * Overlay for the like animation; it is made visible right before each animation is started.
     */
    @BindView(R.id.praise_effect) ImageView praiseEffect;


    @BindView(R.id.explain_parent) LinearLayout mExplainParent;
    @BindView(R.id.divide_explain) View mDivideExplain;
    @BindView(R.id.send_explain) TextView mSendExplain;

    @BindView(R.id.loading_warnning) WidgetLoadingWarnning mLoadingWarnning;

    // 专属于此界面的label.  底部更多讨论
    @BindView(R.id.discuss_label) WidgetLabel mDiscussLabel;
    /**
     * Comment list showing only the first page; the full list opens in UniversalDiscussActivity
     * through jumpToComment.
     */
    @BindView(R.id.recyclerview) RecyclerView mRvComment;
    @BindView(R.id.detail_comment) TextView mComment;
    @BindView(R.id.S_refreshLayout) SmartRefreshLayout mRefreshLayout;


    private CourseIngredientAdapter mCourseIngredientAdapter;
    /**
     * Backing list of the expandable material and tool list. initIngredient rebuilds it as two
     * groups, materials at index 0 and tools at index 1, and getWorksCourse fills those groups by
     * index.
     */
    private ArrayList<WorkCourseOfLocal> mWorkCourseOfLocals = new ArrayList<>();
    /**
     * Work id sent with every request and comment action; it comes from the arguments in initData,
     * or from refresh(String).
     */
    private String detailId;
    /**
     * Null until the first detail response succeeds; praise, collect, follow and the profile jump
     * check it before acting.
     */
    public WorkDetail mWorkDetail;
    private CourseAdapter mCourseAdapter;
    /**
     * Shared with mCourseAdapter as its data list, so it is cleared and refilled in place rather
     * than replaced.
     */
    private ArrayList<WorkCourse.Step> mSteps = new ArrayList<>();
    /**
     * Author id and name from the latest detail response, used by the contact link on the user
     * name and by the follow request.
     */
    private String targetId;
    private String targetName;


    /**
     * Recomputes whether the detail section is shown. Both the detail and the graphics callbacks
     * send it, because the result depends on data from both requests and either one may finish
     * first.
     */
    private Handler refreshDetailHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (null != mDetailParent) {
                // Hidden only when the detail has loaded, its explanation text is empty and no
                // process graphics exist. For example, an empty explanation with three graphics
                // still shows the section.
                if (mWorkDetail != null && TextUtils.isEmpty(mWorkDetail.productionDetailVariableOne) && mGraphics.size() <= 0) {
                    // 当详情是空白的时候 隐藏掉
                    mDetailParent.setVisibility(View.GONE);
                } else {
                    mDetailParent.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected int getProductionType() {
        return TP.Production.WORKS.toInt();
    }

    @Override
    protected void initView() {
        super.initView();

        // Registers for events here; onDestroyView calls unBindEvent to undo it.
        bindEvent();

        setRefreshViewLayout(mRefreshLayout);

        mDiscussLabel.setTitles("评论");
        mDetailLabel.setTitles("详情");
        mCourseLabel.setTitles("教程");


        // 讨论
        mRvComment.setLayoutManager(new LinearLayoutManager(mActivity));
        // Nested scrolling is turned off so this list does not scroll by itself inside the page.
        mRvComment.setNestedScrollingEnabled(false);
        initDiscussAdapter();
        // The adapter fetched here is the same one that setOnClicksListener configures below and
        // that _onDiscussListNext fills.
        mRvComment.setAdapter(getDiscussAdapter());

        // 创意过程的图文混排
        graphicDetails.setPadding(0, 0, 0, TDevice.dp2px(getContext(), 10));
        graphicDetails.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_transparent_vertical_size_middle));
        graphicDetails.setNestedScrollingEnabled(false);
        graphicDetails.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter wraps mGraphics directly, so getWorksGraphic clears that list and adds to it
        // through the adapter instead of assigning a new list.
        mGraphicAdapter = new GraphicAdapter(mActivity, R.layout.item_detail_of_graphics, mGraphics);
        graphicDetails.setAdapter(mGraphicAdapter);


        // 配料 适配器初始化
        mCourseIngredientAdapter = new CourseIngredientAdapter(mActivity, mWorkCourseOfLocals);
        mIngredientData.setAdapter(mCourseIngredientAdapter);
        mIngredientData.setFocusable(false);//避免初始滑动到scrollView最顶部
        mIngredientData.setFocusableInTouchMode(false);
        mIngredientData.requestLayout();
        mIngredientData.setGroupIndicator(null);
        // 避免伸缩
        mIngredientData.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });


        // 课程步骤
        mStepData.setLayoutManager(new LinearLayoutManager(getContext()));
        mStepData.setNestedScrollingEnabled(false);
        mCourseAdapter = new CourseAdapter(getContext(), R.layout.item_course_detail, mSteps);
        mStepData.setAdapter(mCourseAdapter);


        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getContext(), ShowLargerImageActivity.class);
                // Passes the banner's picture list, parsed from the latest detail response, and
                // the tapped index to the full-screen viewer.
                intent.putExtra("larger_images", (Serializable) mPictures);
                intent.putExtra("position", position);
                mActivity.startActivity(intent);
            }
        });

        mBanner.setOnTouchListener(new OnMultiTouchListener() {
            @Override
            public void onMultiTouch(View v, MotionEvent event, int count) {
                // A tap count of 2 counts as a double tap, which likes the work. The animation
                // plays whenever the user is online, but a request is sent only if the work is not
                // already liked, so a double tap never removes a like.
                if (2 == count) {
                    // 点赞

                    if (BaseApp.init().isOnLine()) {

                        praiseEffect.setVisibility(View.VISIBLE);
                        AnimationUtils.praiseAnimation(praiseEffect);

                        if (null != mWorkDetail) {
                            if (!mWorkDetail.isPraise()) {
                                // 如果没点赞
                                praise(mWorkDetail, false);
                            }
                        }
                    }
                }
            }
        });

        setDiscussFooter(mDiscussFooter); // 更多评论
        mDiscussFooter.setOnMoreListener(new DiscussFooter.OnMoreListener() {
            @Override
            public void onMore(View view) {
                jumpToComment();
            }

            @Override
            public void onReload(View view) {
                // Resets paging before asking for the first page, so the reloaded list starts from
                // the beginning.
                initPage();
                getDiscussList(detailId, "0");
            }
        });

        getDiscussAdapter().setOnClicksListener(new UniversalDiscussAdapter.OnClicksListener() {
            @Override
            public void onReply(@NotNull View view, int discussPosition, int replyPosition) {
                // 回复的逻辑
                jumpToPublishDiscuss(detailId, "0", discussPosition, replyPosition);
            }

            @Override
            public void onPraise(@NotNull View view, int discussPosition, int replyPosition) {
                onDiscussPraise(detailId, "0", discussPosition, replyPosition);
            }

            @Override
            public void onDelete(@NotNull View view, int discussPosition, int replyPosition) {
                // Only the right button deletes the comment; the left button has no action.
                AlertDialog loginoutAlert = new AlertDialog(getActivity());
                loginoutAlert.shows().setMessage("是否删除评论").setAlertClickListener(new AlertDialog.AlertClickListener() {
                    @Override
                    public void alertLeft() {

                    }

                    @Override
                    public void alertRight() {
                        onDiscussDelete(discussPosition, replyPosition);
                    }
                });
            }

            @Override
            public void onExpandMore(@NotNull View view, @NotNull ProgressBar progressBar, int discussPosition, int replyPosition) {
                // 获取更多回复
                onExpandMoreReply(progressBar, discussPosition);
            }

            @Override
            public void onPackUp(@NotNull View view, int discussPosition, int replyPosition) {
                // 收起回复
                onPackUpReply(mRvComment, discussPosition);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh goes through initData, so the id is read again from the
                // arguments and all three requests run again.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Overwrites any id set earlier through refresh(String) with the one in the arguments.
        detailId = getDetailId();

        refresh();
    }

    public void refresh(String detailId) {
        // Setting isInitLoading makes getWorksDetail show the full loading placeholder again for
        // the new work.
        isInitLoading = true;
        this.detailId = detailId;
        refresh();
    }

    /**
     * The three requests do not depend on each other and may finish in any order;
     * refreshDetailHandler covers the one check that needs both the detail and the graphics.
     */
    private void refresh() {
        // 请求详情
        getWorksDetail();

        // 请求创意过程的图文详情
        getWorksGraphic();

        // 加载课程
        getWorksCourse();
    }

    @Override
    protected String getSkuType() {
        return TP.SKU.WORKS.toString();
    }

    @Override
    protected boolean isExistDetail() {

        // 由于网络请求成功后就会进行赋值，所以
        return mWorkDetail != null && detailId != null && super.isExistDetail();
    }

    @Override
    protected String getDetailId() {
        // Falls back to an empty string when the argument is missing or empty, so detailId is not
        // null after initData.
        return TextUtils.isEmpty(getArguments().getString("production_id")) ? "" : getArguments().getString("production_id");
    }

    @Override
    protected String getGoodsName() {
        // This getter and the ones that follow return an empty string until the detail has loaded.
        return mWorkDetail != null ? mWorkDetail.productionName : "";
    }

    @Override
    protected String getGoodsUserId() {
        return mWorkDetail != null ? mWorkDetail.userId : "";
    }

    @Override
    protected String getGoodsDesc() {
        return mWorkDetail != null ? mWorkDetail.productionContent : "";
    }

    @Override
    protected String getMerchantAvatar() {
        return mWorkDetail != null ? mWorkDetail.userPhoto : "";
    }

    @Override
    protected String getMerchantUserName() {
        return mWorkDetail != null ? mWorkDetail.userName : "";
    }

    @Override
    public void onEventMainThread(Object event) {
        // Events are plain strings matched by their toString value; any other event is ignored.
        switch (event.toString()) {

            case "refresh":

                // Fetches the whole detail again, which also reloads the first page of comments.
                getWorksDetail();

                break;
            case "attention":
                if (null != mWorkDetail) {
                    // Flips the local follow flag without a request. _onNextOnAttention posts this
                    // event after a successful follow change, so the button redraws with the new
                    // state.
                    mWorkDetail.focus = StringUtil.reverse(mWorkDetail.isAttention());
                    mFollow.setText(getString(mWorkDetail.isAttention() ? R.string.follow_exist : R.string.follow_add));
                    mFollow.setBackgroundResource(mWorkDetail.isAttention() ? R.drawable.bg_follow_selector : R.drawable.bg_follow_cancel_selector);
                    mFollow.setTextColor(getResources().getColor(mWorkDetail.isAttention() ? R.color.medium_black : R.color.orange));
                }
                break;
            case "works_discuss":
                // 我发布了一个讨论.

                // 请求网络刷新详情
                getWorksDetail();

                break;
            case "production_discuss":
                // 我发布了一个讨论
                // 网络局部刷新
                initPage();
                getDiscussList(detailId, "0");
                break;
        }
    }

    private void getWorksDetail() {

        // The full placeholder appears only on an initial load; pull-to-refresh keeps the current
        // content visible.
        if (isInitLoading) {
            WarnningUtils.init().setLoadingPlaceholder(mLoadingWarnning);
        }

        mProductionDetailImpl.loadDetailByProduct(getContext(), detailId, AccountUtil.getToken());
        mProductionDetailImpl.setProductDetailCallback(new InterfaceCallback<WorkDetailsData>() {
            @Override
            public void _onComplete() {
                // Runs after each request and ends initial-load mode, so later fetches skip the
                // placeholder, and stops the refresh animation.
                setInitLoading(false);
                viewRefresh(mRefreshLayout);
            }

            @Override
            public void _onNext(WorkDetailsData data) {
                mWorkDetail = data.details;

                targetId = data.details.userId;
                targetName = data.details.userName;

                // The explanation text is known now, so the detail section's visibility is
                // recomputed.
                refreshDetailHandler.sendEmptyMessage(0);
                if (isSelfProduction(targetId)) {
                    // When the work belongs to the current user, the name is shown without the
                    // contact icon.
                    mUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(getContext(), targetName));
                } else {
                    mUserName.setText(TextAndImageSpan.Companion.replaceEmojiToTextSpan(getContext(), R.drawable.icon_contact_he, targetName, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The contact link checks login and the author fields when it is
                            // tapped, not when it is built, so it uses the targetId and targetName
                            // of the latest response.
                            if (AccountUtil.isOnline(view.getContext()) && !TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(targetName)) {
                                contactOnIM(targetId, targetName);
                            }
                        }
                    }));
                    // LinkMovementMethod is needed for the clickable span in the name to receive
                    // taps.
                    mUserName.setMovementMethod(LinkMovementMethod.getInstance());
                }

                String productionPictures = data.details.productionPicture;
                // productionPicture is a JSON array string; the parsed list feeds the banner and
                // the full-screen viewer.
                mPictures = StringUtil.jsonStrToList(productionPictures);

                // 图片banner
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(mPictures);
                mBanner.start();

                // 头像
                mFollow.setVisibility(isSelfProduction(data.details.userId) ? View.GONE : View.VISIBLE);
                GlideUtils.getInstance().loadImageAtHead(mActivity, mUserHead, data.details.userPhoto);
                mProductionName.setText(data.details.productionName);
                mProductionName.setVisibility(TextUtils.isEmpty(data.details.productionName) ? View.GONE : View.VISIBLE);

                mProductionContent.setText(data.details.productionContent);
                mProductionContent.setVisibility(TextUtils.isEmpty(data.details.productionContent) ? View.GONE : View.VISIBLE);

                // The info block is hidden only when both the name and the content are empty.
                mDetailInfo.setVisibility(TextUtils.isEmpty(data.details.productionName) && TextUtils.isEmpty(data.details.productionContent) ? View.GONE : View.VISIBLE);

                // 发送理由为空 就隐藏...
                mDivideExplain.setVisibility(TextUtils.isEmpty(data.details.productionDetailVariableOne) ? View.GONE : View.VISIBLE);
                mExplainParent.setVisibility(TextUtils.isEmpty(data.details.productionDetailVariableOne) ? View.GONE : View.VISIBLE);
                mSendExplain.setText(data.details.productionDetailVariableOne);



                // A followed author shows follow_exist on bg_follow_selector in medium_black;
                // otherwise the button shows follow_add on the cancel background in orange. The
                // attention event case uses the same mapping.
                mFollow.setText(getString(data.details.isAttention() ? R.string.follow_exist : R.string.follow_add));
                mFollow.setBackgroundResource(data.details.isAttention() ? R.drawable.bg_follow_selector : R.drawable.bg_follow_cancel_selector);
                mFollow.setTextColor(getResources().getColor(data.details.isAttention() ? R.color.medium_black : R.color.orange));

                // Counts arrive as strings; praise and collect later parse them as integers to
                // step them by one.
                mCollect.setText(data.details.productionDetailCollectionnumber);
                mLike.setText(data.details.productionDetailThumbnumber);
                mCollect.setSelected(data.details.isCollect());
                mLike.setSelected(data.details.isPraise());

                WarnningUtils.init().setWarnning(mLoadingWarnning, false);


                // Comments load only after a successful detail response, starting again from the
                // first page.
                initPage();
                getDiscussList(detailId, "0");
            }

            @Override
            public void _onError(String message) {
                // Initial-load mode stays on only if no detail has ever loaded, so a failed first
                // attempt shows the placeholder again on the next try.
                setInitLoading(mWorkDetail == null);
                viewRefresh(mRefreshLayout, false);
                // The warning view's reload button restarts initial loading and runs initData
                // again.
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
        // A null result leaves the current list and count unchanged.
        if (null != data) {
            mDiscussLabel.setNum(data.getTotalComment());
            mComment.setText(data.getTotalComment());
            // The page's rows replace the whole list rather than being appended, because this view
            // shows only the first page.
            getDiscussAdapter().clear();
            getDiscussAdapter().addAll(0, data.getRows());
        }
        super._onDiscussListNext(data);
    }

    @Override
    public void _onDiscussListError(@Nullable String message) {
        super._onDiscussListError(message);
    }

    private void getWorksGraphic() {
        mProductionDetailImpl.loadGraphicByProduct(getContext(), detailId);
        mProductionDetailImpl.setWorksGraphicCallback(new InterfaceCallback<WorksGraphic>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(WorksGraphic worksGraphic) {

                String worksGraphicPictures = worksGraphic.productionDetailImage;
                String worksGraphicContents = worksGraphic.productionDetailContent;
                List<String> pictures = StringUtil.jsonStrToList(worksGraphicPictures);
                // Both fields are JSON array strings whose entries pair up by index, each picture
                // with its caption.
                List<String> contents = StringUtil.jsonStrToList(worksGraphicContents);

                List<Graphic> worksGraphics = new ArrayList<>();
                // 获得的两个字段,一个是图片，一个是content

                Graphic graphic = null;
                // The loop runs over the pictures, so contents needs at least as many entries. For
                // example, three pictures and three captions give three Graphic items, picture i
                // with caption i.
                for (int i = 0; i < pictures.size(); i++) {
                    graphic = new Graphic();

                    graphic.imgUrl = pictures.get(i);
                    graphic.content = contents.get(i);

                    worksGraphics.add(graphic);
                }

                // The previous items are replaced by the new ones. setPictureUrls then
                // rebuilds the adapter's URL list from its current items.
                mGraphics.clear();
                mGraphicAdapter.notifyDataSetChanged();
                mGraphicAdapter.addAll(worksGraphics);
                mGraphicAdapter.setPictureUrls();

                // The graphics count has changed, so the detail section's visibility is
                // recomputed.
                refreshDetailHandler.sendEmptyMessage(0);
            }

            @Override
            public void _onError(String message) {
                NToast.build(getContext()).show(message);
            }
        });
    }

    private void getWorksCourse() {
        mProductionDetailImpl.loadCourseByWorks(getContext(), detailId, AccountUtil.getToken());
        mProductionDetailImpl.setWorkCourseCallback(new InterfaceCallback<WorkCourse>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(WorkCourse data) {
                // A null course hides the course section along with its menu entry and spacer.
                coursePart.setVisibility(data != null ? View.VISIBLE : View.GONE);
                // 动态调整weight
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mMenuSpace2.getLayoutParams();
                // The spacer's weight is 1f while the course menu items are shown and 2f while
                // they are hidden.
                params.weight = data != null ? 1f : 2f;
                mMenuSpace2.setLayoutParams(params);
                // menu 课程
                mMenuCourse.setVisibility(data != null ? View.VISIBLE : View.GONE);
                mMenuSpace4.setVisibility(data != null ? View.VISIBLE : View.GONE);

                if (null != data) {

                    // 配料与课程
                    initIngredient();

                    ArrayList<WorkCourseOfLocal.WorkCourseIngredintDetail> materialDetails = mWorkCourseOfLocals.get(0).mIngredintDetails;
                    ArrayList<WorkCourseOfLocal.WorkCourseIngredintDetail> toolDetails = mWorkCourseOfLocals.get(1).mIngredintDetails;

                    WorkCourseOfLocal.WorkCourseIngredintDetail workCourseIngredintDetail = null;

                    // Each material becomes one row in group 0, and each tool after it becomes one
                    // row in group 1, with its name and amount.
                    for (int i = 0; i < data.materials.size(); i++) {
                        workCourseIngredintDetail = new WorkCourseOfLocal.WorkCourseIngredintDetail();
                        workCourseIngredintDetail.name = data.materials.get(i).publishedMaterialName;
                        workCourseIngredintDetail.num = data.materials.get(i).publishedMaterialNumber;
                        materialDetails.add(workCourseIngredintDetail);
                    }

                    for (int i = 0; i < data.tools.size(); i++) {
                        workCourseIngredintDetail = new WorkCourseOfLocal.WorkCourseIngredintDetail();
                        workCourseIngredintDetail.name = data.tools.get(i).publishedToolsName;
                        workCourseIngredintDetail.num = data.tools.get(i).publishedToolsNumber;
                        toolDetails.add(workCourseIngredintDetail);
                    }

                    // A single notify after both groups are filled redraws the expandable list.
                    mCourseIngredientAdapter.notifyDataSetChanged();


                    // Steps are replaced only when the response has them; otherwise the earlier
                    // steps stay.
                    if (data.Steps != null) {
                        mSteps.clear();
                        mSteps.addAll(data.Steps);

                        // The picture URLs are rebuilt before the redraw, so step clicks open the
                        // current list.
                        mCourseAdapter.setPictureUrls();
                        mCourseAdapter.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void _onError(String message) {

            }
        });
    }

    /**
     * 初始化用料与工具分组
     */
    private void initIngredient() {
        // 刷新时重建分组
        mWorkCourseOfLocals.clear();
        WorkCourseOfLocal workCourseOfLocal = null;
        // Runs exactly twice (3 - 1), making the material group at index 0 and the tool group at
        // index 1.
        for (int i = 0; i < 3 - 1; i++) {
            workCourseOfLocal = new WorkCourseOfLocal();
            switch (i) {
                case 0:
                    workCourseOfLocal.ingredientName = "用料";
                    break;
                case 1:
                    workCourseOfLocal.ingredientName = "工具";
                    break;
            }

            workCourseOfLocal.mIngredintDetails = new ArrayList<>();

            mWorkCourseOfLocals.add(workCourseOfLocal);
        }


        // 展开所有节点
        for (int i = 0; i < mWorkCourseOfLocals.size(); i++) {
            mIngredientData.expandGroup(i);
        }
    }

    @OnClick(value = {R.id.detail_want, R.id.detail_comment, R.id.detail_collect, R.id.detail_like, R.id.detail_user_head, R.id.detail_follow, R.id.tryWear})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.detail_want:
                // 带我去买
                if (AccountUtil.isOnline(getContext())) {
                    wantToBuy();
                }
                break;
            case R.id.detail_comment:
                // 跳转到评论界面
                jumpToComment();
                break;
            case R.id.detail_collect:
                if (AccountUtil.isOnline(getContext())) {
                    if (null != mWorkDetail) {
                        collect(mWorkDetail);
                    }
                }
                break;
            case R.id.detail_like:
                if (AccountUtil.isOnline(getContext())) {
                    if (null != mWorkDetail) {


                        // The animation plays only when the work is being liked, not when a like
                        // is removed.
                        if (!mWorkDetail.isPraise()) {
                            // 点赞动画
                            praiseEffect.setVisibility(View.VISIBLE);
                            AnimationUtils.praiseAnimation(praiseEffect);
                        }


                        // Toggles the like with a loading indicator, unlike the silent double-tap
                        // path on the banner.
                        praise(mWorkDetail, true);
                    }
                }
                break;
            case R.id.detail_user_head:
                if (mWorkDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", mWorkDetail.userId);
                    mActivity.startActivity(ProfileActivity.class, bundle);
                }
                break;
            case R.id.detail_follow:
                // 关注/取关商家
                if (AccountUtil.isOnline(getContext()) && null != mWorkDetail) {
                    // Sends the current follow state; the request result comes back through
                    // _onNextOnAttention.
                    attention(AccountUtil.getUserId(), targetId, mWorkDetail.isAttention());
                }
                break;
        }
    }

    private void jumpToComment() {
        // 跳到评论界面
        Intent intent = new Intent(mActivity, UniversalDiscussActivity.class);
        intent.putExtra("production_id", detailId);
        // "0" is the same detail type string that this fragment passes with its comment requests.
        intent.putExtra("detail_type", "0");
        mActivity.startActivity(intent);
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

    private void tryWear() {
    }

    /**
     * Toggles the like. The reversed current state is computed before the request and is applied
     * to mWorkDetail only when the request succeeds. isShowLoading controls both the loading
     * indicator and whether errors are shown.
     */
    private void praise(WorkDetail workDetail, boolean isShowLoading) {
        final String type = StringUtil.reverse(mWorkDetail.isPraise());
        mAttentionCollectPraiseControllImpl.onPraiseOrNotByWorks(getContext(), detailId, AccountUtil.getUserId(), type, isShowLoading);
        mAttentionCollectPraiseControllImpl.setWorksPraiseInterfaceCallback(new InterfaceCallback<LikeWorkData>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(LikeWorkData data) {
                mWorkDetail.thumber = type;
                // Steps the count by one in the new state's direction. For example, "12" with the
                // work not liked becomes liked after success and shows "13"; undoing the like
                // turns it back to "12". The count must be an integer string, or parseInt throws.
                mWorkDetail.productionDetailThumbnumber = mWorkDetail.isPraise() ? "" + (Integer.parseInt(mWorkDetail.productionDetailThumbnumber) + 1) : "" + (Integer.parseInt(mWorkDetail.productionDetailThumbnumber) - 1);
                mLike.setSelected(workDetail.isPraise());
                mLike.setText(workDetail.productionDetailThumbnumber);
            }

            @Override
            public void _onError(String message) {
                // Errors are toasted only for the button path; double-tap likes fail without a
                // message.
                if (isShowLoading) {
                    NToast.build(getContext()).show(message);
                }
            }
        });
    }

    private void collect(WorkDetail workDetail) {
        // Works like praise: the reversed collect state is sent, then saved on success along with
        // a count that moves by one, so "5" becomes "6" when collected and "4" when uncollected.
        final String type = StringUtil.reverse(mWorkDetail.isCollect());
        mAttentionCollectPraiseControllImpl.onCollectOrNotByWorks(getContext(), detailId, AccountUtil.getUserId(), AccountUtil.getToken(), type);
        mAttentionCollectPraiseControllImpl.setWorksCollectInterfaceCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                mWorkDetail.collectiontype = type;
                mWorkDetail.productionDetailCollectionnumber = mWorkDetail.isCollect() ? "" + (Integer.parseInt(mWorkDetail.productionDetailCollectionnumber) + 1) : "" + (Integer.parseInt(mWorkDetail.productionDetailCollectionnumber) - 1);
                mCollect.setSelected(workDetail.isCollect());
                mCollect.setText(workDetail.productionDetailCollectionnumber);
            }

            @Override
            public void _onError(String message) {
                NToast.build(getContext()).show(message);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the event registration made by bindEvent in initView.
        unBindEvent();
    }

    /**
     * Adapter for tutorial steps. It keeps its own list of step picture URLs so a tapped step
     * opens the full-screen viewer at its position.
     */
    public class CourseAdapter extends BaseRecyclerAdapter<WorkCourse.Step> {
        private ArrayList<String> pictureUrls = new ArrayList<>();

        public CourseAdapter(Context context, int layoutResId, List<WorkCourse.Step> datas) {
            super(context, layoutResId, datas);
        }

        /**
         * Adds one URL per step, even an empty one, so index i in pictureUrls always matches step
         * i and the click position can be passed straight to the viewer.
         */
        public void setPictureUrls() {
            pictureUrls.clear();
            for (WorkCourse.Step step : getDatas()) {
                pictureUrls.add(step.publishedTutorialStepsPicture);
            }
        }

        @Override
        protected void convert(BaseViewHolder holder, WorkCourse.Step step, int position) {
            // The divider is hidden on the last step only.
            holder.setVisible(R.id.divider_padding, position < getItemCount() - 1);
            holder.setVisible(R.id.course_logo, !TextUtils.isEmpty(step.publishedTutorialStepsPicture));
            holder.setVisible(R.id.course_content, !TextUtils.isEmpty(step.publishedTutorialStepsContent));
            // The step label shows the tutorial index plus one; for example, a tutorial value of
            // "0" is shown as step 1. The value must be an integer string.
            holder.setText(R.id.course_step, getString(R.string.step, Integer.parseInt(step.tutorial) + 1));
            holder.setImageUrl(R.id.course_logo, step.publishedTutorialStepsPicture);
            holder.setText(R.id.course_content, step.publishedTutorialStepsContent);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ShowLargerImageActivity.class);
                    // Sends every step picture and this step's position, so the viewer opens on
                    // the tapped step.
                    intent.putExtra("larger_images", pictureUrls);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
