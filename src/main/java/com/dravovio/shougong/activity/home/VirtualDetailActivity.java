/*
 * Displays one item's detail page: getDetailData fetches it through Api, stores it in
 * conceptDetail, fills the title, body and praise/collect counters, then restarts the discussion
 * list at its first page and hands the image list to the picture controller. Until that first
 * success conceptDetail stays null, and the share, praise, collect and comment actions do nothing.
 * Praise and collect requests go through virtualImpl, whose callback is registered in initData and
 * updates conceptDetail locally before redrawing the counters. Pull-to-refresh and the error
 * placeholder's reload both rerun initData, while the discussion footer and a "production_discuss"
 * event reload only the comments.
 */
package com.dravovio.shougong.activity.home;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.discuss.UniversalDiscussActivity;
import com.dravovio.shougong.activity.home.kotlin.AbstractPictureCloudControllerActivity;
import com.dravovio.shougong.adapter.kotlin.UniversalDiscussAdapter;
import com.dravovio.shougong.impl.kotlin.VirtualRequestImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.ConceptDetailData;
import com.dravovio.shougong.model.kotlin.DiscussParentEntity;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.DiscussFooter;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLabel;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.DividerItemDecoration;
import com.teltavel.share.utils.Share;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VirtualDetailActivity extends AbstractPictureCloudControllerActivity {

    @BindView(R.id.scroller)
    NestedScrollView scroller;
    @BindView(R.id.concept_rv_images)
    RecyclerView mRvImgs;
    @BindView(R.id.concept_detail_title)
    TextView mTitle;
    @BindView(R.id.concept_detail_content)
    TextView mContent;
    @BindView(R.id.concept_rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.discuss_label)
    WidgetLabel mDiscussLabel;
    @BindView(R.id.discuss_footer)
    DiscussFooter mDiscussFooter;
    @BindView(R.id.detail_want)
    Button mDetailWant;
    @BindView(R.id.detail_collect)
    TextView mControllerByCollect;
    @BindView(R.id.detail_like)
    TextView mControllerByPraise;
    @BindView(R.id.detail_comment)
    TextView mControllerByComment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Sends the praise and collect requests; its callback is registered again on every initData
     * call, including each refresh.
     */
    private VirtualRequestImpl virtualImpl = new VirtualRequestImpl();
    /**
     * Null until the first successful detail response; the share and click handlers check it, and
     * the praise/collect callback changes its flags and counters in place.
     */
    private ConceptDetailData.ConceptDetail conceptDetail;
    // "0" = praise, "1" = collect
    private String curClickPraiseOrCollectType = "0";

    /**
     * Ignores the passed arguments and always asks the base class for the share icon as a logo
     * menu.
     */
    @Override protected void setRightMenu(int resId, boolean isLogoMenu) {
        super.setRightMenu(R.drawable.icon_share, true);
    }

    @Override public void onRightClicked(View rightView) {
        super.onRightClicked(rightView);
        if (conceptDetail != null) {
            // Stays empty if extracting the first image throws, so sharing still goes ahead
            // without an image.
            String imgs = "";
            try {
                // Takes the first entry of the JSON image list and passes it through
                // GlideUtils.intercept before using it as the share image.
                imgs = GlideUtils.intercept(StringUtil.getFirstOnJsonList(conceptDetail.virtualImage), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Falls back to the default share text when the item has no content, and builds the
            // target page address from fkVirtualId.
            new Share().setTitle(getString(R.string.share_default_title))
                       .setImageUrl(imgs)
                       .setText(StringUtil.emptyExtra(conceptDetail.virtualImageDetailContent, getString(R.string.share_default_desc)))
                       .setTargetUrl(String.format("http://m.shop.example/html/html/playOriginality.html?id=%s", conceptDetail.fkVirtualId))
                       .to(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_concept_detail;
    }

    /**
     * Sets up both lists and every listener before any data arrives; initDiscussAdapter and
     * initPictureAdapter must run before their adapter getters are used.
     */
    @Override protected void initView() {
        super.initView();

        setTitle(getString(R.string.originality_detail));

        setRefreshViewLayout(mRefreshLayout);
        mDiscussLabel.setTitles("评论");

        mDetailWant.setVisibility(View.GONE);

        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off on both lists so the outer NestedScrollView does all the
        // scrolling.
        mRvComment.setNestedScrollingEnabled(false);

        initDiscussAdapter();
        mRvComment.setAdapter(getDiscussAdapter());

        mRvImgs.setLayoutManager(new LinearLayoutManager(this));
        mRvImgs.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_white_space));
        mRvImgs.setNestedScrollingEnabled(false);

        initPictureAdapter();
        getMPictureInfoOnAliCloudAdapter().setLeftRightMargin(TDevice.dp2px(this, 16.0F));
        mRvImgs.setAdapter(getMPictureInfoOnAliCloudAdapter());

        setDiscussFooter(mDiscussFooter);

        // onMore loads the next discussion page; onReload resets to the first page before loading.
        mDiscussFooter.setOnMoreListener(new DiscussFooter.OnMoreListener() {
            @Override public void onMore(View view) {
                getDiscussList();
            }

            @Override public void onReload(View view) {
                initPage();
                getDiscussList();
            }
        });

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
                onPackUpReply(mRvComment, discussPosition);
            }
        });

        // Pull-to-refresh reloads the detail and, once that succeeds, the comments from page one.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
    }

    @Override protected void initData() {
        getDetailData();
        praiseOrCollectCallback();
    }

    private void getDetailData() {
        // The loading placeholder appears only while the initial-loading flag is set, so a plain
        // pull-to-refresh does not cover the page.
        if (isInitLoading) {
            WarnningUtils.init().setLoadingPlaceholder(mLoadingWarnning);
        }
        Api.connect().getConceptDetail(getDiscussTypeOfDetailId(), AccountUtil.getToken())
           .compose(RxHelper.<ConceptDetailData>handleResult())
           .subscribe(new RxSubscriber<ConceptDetailData>(this) {
               // No blocking dialog; the placeholder or the refresh header shows progress instead.
               @Override protected boolean showDialog() {
                   return false;
               }

               // Ends the refresh animation and clears the initial-loading flag once the stream
               // finishes.
               @Override public void onCompleted() {
                   super.onCompleted();
                   viewRefresh(mRefreshLayout);
                   setInitLoading(false);
               }

               @Override protected void _onNext(ConceptDetailData conceptDetailData) {
                   conceptDetail = conceptDetailData.tVirtualImageDetail;
                   mTitle.setText(conceptDetail.virtualImageDetailTitle);
                   mContent.setText(conceptDetail.virtualImageDetailContent);

                   refreshControll();

                   WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                   // Comments restart from page one on every successful detail load, which also
                   // covers pull-to-refresh.
                   initPage();
                   getDiscussList();
                   invokePictureController(conceptDetail.virtualImage);
               }

               @Override protected void _onError(String message) {
                   NToast.build(VirtualDetailActivity.this).show(message);

                   viewRefresh(mRefreshLayout, false);
                   // Keeps the initial-loading flag set only while no detail has ever loaded, so
                   // only in that case does the next attempt show the loading placeholder.
                   setInitLoading(conceptDetail == null);

                   WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                       @Override public void onReload(View view) {
                           // Reloading from the placeholder turns the loading state back on before
                           // retrying.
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
        // A null page skips the count and list update but still reaches the base class.
        if (data != null) {
            mDiscussLabel.setNum(StringUtil.emptyExtra(data.getTotalComment(), "0"));
            mControllerByComment.setText(StringUtil.emptyExtra(data.getTotalComment(), "0"));

            // Page one replaces the list; later pages append after the current last item, e.g. 10
            // rows shown plus 10 new rows gives 20.
            if (isFirstPage()) {
                getDiscussAdapter().clear();
            }
            getDiscussAdapter().addAll(getDiscussAdapter().getItemCount(), data.getRows());
        }
        super._onDiscussListNext(data);
    }

    @Override
    public void _onDiscussListError(@Nullable String message) {
        super._onDiscussListError(message);
    }

    /**
     * Opens the full discussion screen for this item, with "7" passed as the detail_type extra.
     */
    private void jumpToComment() {
        Intent intent = new Intent(this, UniversalDiscussActivity.class);
        intent.putExtra("production_id", getDiscussTypeOfDetailId());
        intent.putExtra("detail_type", "7");
        startActivity(intent);
    }

    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        // Only "production_discuss" is handled here, by reloading comments from page one; the base
        // class has already seen the event.
        switch (o.toString()) {
            case "production_discuss":
                initPage();
                getDiscussList();
                break;
        }
    }

    @OnClick({R.id.detail_collect, R.id.detail_like, R.id.detail_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_collect:
                // Collect and praise need a logged-in user and a loaded detail; the request sends
                // StringUtil.reverse of the current flag as the wanted state.
                if (AccountUtil.isOnline(this) && conceptDetail != null) {
                    curClickPraiseOrCollectType = "1";
                    String cancelCollect = StringUtil.reverse(conceptDetail.isCollect());
                    virtualImpl.onPraseOrCollect(this, AccountUtil.getToken(), getDiscussTypeOfDetailId(), cancelCollect, curClickPraiseOrCollectType);
                }
                break;
            case R.id.detail_like:
                if (AccountUtil.isOnline(this) && conceptDetail != null) {
                    curClickPraiseOrCollectType = "0";
                    String cancelPraise = StringUtil.reverse(conceptDetail.isPraise());
                    virtualImpl.onPraseOrCollect(this, AccountUtil.getToken(), getDiscussTypeOfDetailId(), cancelPraise, curClickPraiseOrCollectType);
                }
                break;
            case R.id.detail_comment:
                // Comments open only once the detail has loaded; unlike praise and collect, there
                // is no login check.
                if (conceptDetail != null) {
                    jumpToComment();
                }
                break;
        }
    }

    /**
     * Applies a successful praise or collect to conceptDetail locally instead of fetching the
     * detail again; errors only show a toast.
     */
    private void praiseOrCollectCallback() {
        virtualImpl.setPraiseOrCollectCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                // The type written by the latest click decides which flag and counter change.
                switch (curClickPraiseOrCollectType) {
                    case "0":
                        conceptDetail.thumbs = StringUtil.reverse(conceptDetail.isPraise());
                        // The flag is flipped first, so the sign follows the new state: +1 when
                        // isPraise() now returns true, otherwise -1; e.g. a count of "5" becomes
                        // "6" or "4", and an empty count starts from "0".
                        int addPraise = !conceptDetail.isPraise() ? -1 : 1;
                        conceptDetail.virtualThumbsNumber = String.valueOf(Integer.parseInt(StringUtil.emptyExtra(conceptDetail.virtualThumbsNumber, "0")) + addPraise);
                        break;

                    case "1":
                        conceptDetail.collectiontype = StringUtil.reverse(conceptDetail.isCollect());
                        // Same rule for collect: +1 when isCollect() now returns true, -1
                        // otherwise.
                        int addCollect = conceptDetail.isCollect() ? 1 : -1;
                        conceptDetail.virtualCollectionNumber = String.valueOf(Integer.parseInt(StringUtil.emptyExtra(conceptDetail.virtualCollectionNumber, "0")) + addCollect);
                        break;
                }
                refreshControll();
            }

            @Override
            public void _onError(String message) {
                NToast.build(VirtualDetailActivity.this).show(message);
            }
        });
    }

    /**
     * Redraws both counters and their selected state from conceptDetail; does nothing until the
     * first detail has loaded.
     */
    private void refreshControll() {
        if (conceptDetail != null) {
            mControllerByCollect.setText(StringUtil.emptyExtra(conceptDetail.virtualCollectionNumber, "0"));
            mControllerByCollect.setSelected(conceptDetail.isCollect());
            mControllerByPraise.setText(StringUtil.emptyExtra(conceptDetail.virtualThumbsNumber, "0"));
            mControllerByPraise.setSelected(conceptDetail.isPraise());
        }
    }
}
