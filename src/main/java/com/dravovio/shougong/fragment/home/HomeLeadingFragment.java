/*
 * Builds the home screen as one RecyclerView driven by a vlayout DelegateAdapter, stacking a
 * banner, a four-column menu, titled sections and a two-lane photo stream in the order
 * initAdapterView adds them. initView sets up the layout manager, the adapter, the refresh
 * callbacks and a scroll listener. The section adapters are handed inherited lists at
 * construction, and the data loaders fill those lists. initData reloads every section and runs on
 * lazy load and on pull-to-refresh, while load-more only calls getTakePhotos. The scroll listener
 * sums scroll distance to show or hide the push_stick button, and a click on that button jumps
 * back to the top.
 */
package com.dravovio.shougong.fragment.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.DesignPrecedingActivity;
import com.dravovio.shougong.activity.home.GlassesEventActivity;
import com.dravovio.shougong.activity.home.ProjectWebActivity;
import com.dravovio.shougong.activity.home.ShowLargerImageActivity;
import com.dravovio.shougong.activity.home.TreasureInstructActivity;
import com.dravovio.shougong.activity.search.SearchActivity;
import com.dravovio.shougong.adapter.AdapterViewLabelSubAdapter;
import com.dravovio.shougong.adapter.HomeAbstractInstructAdapterViewAdapter;
import com.dravovio.shougong.adapter.HomeActivitiesAdapterViewAdapter;
import com.dravovio.shougong.adapter.HomeBannerViewAdapter;
import com.dravovio.shougong.adapter.HomeDesignInstructAdapterViewAdapter;
import com.dravovio.shougong.adapter.HomeEventInstructAdapterViewAdapter;
import com.dravovio.shougong.adapter.HomeMenuAdapterViewAdapter;
import com.dravovio.shougong.adapter.HomeSpecialAdapterViewAdapter;
import com.dravovio.shougong.adapter.HomeTalentViewAdapter;
import com.dravovio.shougong.adapter.HomeTreasureInstructAdapterViewAdapter;
import com.dravovio.shougong.adapter.TakePhotoAdapterViewAdapter;
import com.dravovio.shougong.adapter.TalentAdapter;
import com.dravovio.shougong.adapter.holder.BannerViewHolder;
import com.dravovio.shougong.adapter.holder.TalentViewHolder;
import com.dravovio.shougong.fragment.base.AbstractHomeRequestFragment;
import com.dravovio.shougong.model.ActivitiesData;
import com.dravovio.shougong.model.LeadingDetailLabel;
import com.dravovio.shougong.model.RollPageData;
import com.dravovio.shougong.model.TreasureInstruct;
import com.dravovio.shougong.model.kotlin.DesignSolicitation;
import com.dravovio.shougong.model.kotlin.UneyeglassesToReplaceEvent;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.kotlin.NotificationByJPushJumpControllerEntity;
import com.dravovio.shougong.util.kotlin.NotificationJumpController;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 描述: 首页主导航
 */
public class HomeLeadingFragment extends AbstractHomeRequestFragment {


    /**
     * Each flag gates one block in initAdapterView; all are true, so every section is built.
     */
    private static final boolean GRID_LAYOUT = true;
    private static final boolean LINEAR_LAYOUT = true;
    private static final boolean FLOAT_LAYOUT = true;
    private static final boolean FIX_LAYOUT = true;
    private static final boolean SINGLE_LAYOUT = true;
    private static final boolean COLUMN_LAYOUT = true;
    private static final boolean ONEN_LAYOUT = true;
    private static final boolean STAGGER_LAYOUT = true;
    private static final boolean STICKY_LAYOUT = true;
    /**
     * Created in initView on the same VirtualLayoutManager and given the section list in
     * initAdapterView, so it must exist before that method runs.
     */
    private DelegateAdapter delegateAdapter;

    @BindView(R.id.recycler_view_parent)
    protected RecyclerView mRecyclerViewParent;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.push_stick)
    protected ImageView pushStick;

    /**
     * Both scale from or to the view's centre over 250 ms; they are built once in initView and
     * reused by the scroll listener and onViewClicked.
     */
    private ScaleAnimation showAction;
    private ScaleAnimation hiddenAction;

    /**
     * mDistance sums every dy the scroll listener sees, approximating the offset from the top.
     * startY is the threshold and is replaced in initView. isShow stays true while the button is
     * in its hidden state and becomes false once it has been shown, so each animation runs only
     * when the threshold is crossed.
     */
    private int mDistance = 0;
    private int startY = 900;
    private boolean isShow = true;

    @Override
    protected void setRightMenu(int resId, boolean isLogoMenu) {
        super.setRightMenu(R.drawable.icon_search_titlebar, true);
    }

    @Override
    protected boolean isEnableLeftBack() {
        return false;
    }

    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        mActivity.startActivity(SearchActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_leading;
    }

    @Override
    protected void initView() {
        super.initView();
        // The base class keeps its own mRefreshLayout field; copying the bound instance into it
        // lets the base code work on the same layout.
        super.mRefreshLayout = mRefreshLayout;
        setTitle(R.string.home);
        bindEvent();
        setStatusBarEnable(true);
        // The back-to-top threshold is three screen heights, e.g. a height of 1920 gives 5760 of
        // downward scroll before the button appears.
        startY = TDevice.getScreenHeight() * 3;

        showAction = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        showAction.setDuration(250);
        hiddenAction = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        hiddenAction.setDuration(250);

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        layoutManager.setRecycleOffset(0);
        mRecyclerViewParent.setLayoutManager(layoutManager);

        // A dedicated pool lets views be reused across sections, and view type 0 may keep up to 20
        // spare views.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerViewParent.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);//控制展示容量
        // Built on the same VirtualLayoutManager so each sub-adapter's LayoutHelper can place its
        // rows.
        delegateAdapter = new DelegateAdapter(layoutManager);
        mRecyclerViewParent.setAdapter(delegateAdapter);

        // Needs delegateAdapter, so it must run after the adapter above is created.
        initAdapterView();

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads every section.
                initData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more only requests further photos, leaving the other sections as they are.
                getTakePhotos();
            }
        });
        mRecyclerViewParent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum can drop back below startY and hide
                // the button again.
                mDistance += dy;
                if (mDistance >= startY) {
                    if (isShow) {
                        isShow = false;
                        pushStick.startAnimation(showAction);
                        pushStick.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!isShow) {
                        isShow = true;
                        pushStick.startAnimation(hiddenAction);
                        pushStick.setVisibility(View.GONE);
                    }


                }

            }
        });
    }

    /**
     * 构造viewadapter
     */
    private void initAdapterView() {
        // List order is display order: the delegate adapter lays the sections out top to bottom in
        // the order they are added here.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        if (LINEAR_LAYOUT) {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            //banner
            adapters.add(new HomeBannerViewAdapter(getContext(), helper, 1) {
                @Override
                public LayoutHelper onCreateLayoutHelper() {
                    LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                    return linearLayoutHelper;
                }

                @Override
                public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new BannerViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.banner_home_leading, parent, false));
                }

                @Override
                public void onBindViewHolder(BannerViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Each bind stores the holder's pager in the inherited rollPagerView, makes it
                    // full width and two fifths of the screen width tall (1080 wide gives 432),
                    // then attaches the click handler and loads pages. initBannerClick needs
                    // rollPagerView set first.
                    rollPagerView = holder.homeRollPagerView;
                    ViewGroup.LayoutParams rollPageparams = rollPagerView.getLayoutParams();
                    rollPageparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    rollPageparams.height = TDevice.getScreenWidth() * 2 / 5;
                    rollPagerView.setLayoutParams(rollPageparams);
                    initBannerClick();
                    initBanner();
                }
            });
        }
        if (GRID_LAYOUT) {
            // Four-column grid for the menu row.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            HomeMenuAdapterViewAdapter mMenuAdapter = new HomeMenuAdapterViewAdapter(getContext(), gridLayoutHelper, 4);
            adapters.add(mMenuAdapter);
        }

        if (COLUMN_LAYOUT) {
            LeadingDetailLabel label = new LeadingDetailLabel();
            label.title = "达人推荐";
            label.isShowBottomDivider = false;
            // Each section below starts with a one-row title label drawn without a bottom divider.
            adapters.add(new AdapterViewLabelSubAdapter(getContext(), label, new LinearLayoutHelper(), 1));
            mTalentAdapter = new HomeTalentViewAdapter(getContext(), new LinearLayoutHelper(), 1) {
                @Override
                public TalentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new TalentViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_list, parent, false));
                }

                @Override
                public void onBindViewHolder(TalentViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Every bind builds a fresh horizontal TalentAdapter over the current talents
                    // list. This local shadows the field of the same name, which still refers to
                    // the outer section adapter.
                    TalentAdapter mTalentAdapter = new TalentAdapter(getContext(), talents);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.recyclerview.setLayoutManager(layoutManager);
                    holder.recyclerview.setAdapter(mTalentAdapter);

                }
            };
            adapters.add(mTalentAdapter);
        }

        if (FLOAT_LAYOUT) {
            LeadingDetailLabel label = new LeadingDetailLabel();
            label.title = "没有眼镜代替不了的事件";
            label.isShowBottomDivider = false;
            adapters.add(new AdapterViewLabelSubAdapter(getContext(), label, new LinearLayoutHelper(), 1));
            LinearLayoutHelper helper = new LinearLayoutHelper();
            // The adapter reads from the inherited event list passed here.
            mEventAdapter = new HomeEventInstructAdapterViewAdapter(getContext(), helper, mUneyeglassesToReplaceEvents);
            mEventAdapter.setOnClickedListener(new HomeAbstractInstructAdapterViewAdapter.OnClickedListener() {
                @Override
                public void onClicked(View view, int position) {
                    Intent intent = new Intent();
                    if (mUneyeglassesToReplaceEvents.size() > 1) {
                        intent.putExtra("instruct_id", mUneyeglassesToReplaceEvents.get(0).getGlassesEventListId());
                        intent.putExtra("instruct_minor_id", mUneyeglassesToReplaceEvents.get(1).getGlassesEventListId());
                    } else {
                        intent.putExtra("instruct_id", mUneyeglassesToReplaceEvents.get(0).getGlassesEventListId());
                    }
                    intent.setClass(mActivity, GlassesEventActivity.class);
                    mActivity.startActivity(intent);
                }
            });
            adapters.add(mEventAdapter);
        }

        if (FIX_LAYOUT) {
            LeadingDetailLabel label = new LeadingDetailLabel();
            label.title = "设计征集令";
            label.isShowBottomDivider = false;
            adapters.add(new AdapterViewLabelSubAdapter(getContext(), label, new LinearLayoutHelper(), 1));
            LinearLayoutHelper helper = new LinearLayoutHelper();

            mDesignAdapter = new HomeDesignInstructAdapterViewAdapter(getContext(), helper, designSolicitations);
            mDesignAdapter.setOnClickedListener(new HomeAbstractInstructAdapterViewAdapter.OnClickedListener() {
                @Override
                public void onClicked(View view, int position) {
                    Intent intent = new Intent();
                    if (designSolicitations.size() > 1) {
                        intent.putExtra("instruct_id", designSolicitations.get(0).getHomeDesignId());
                        intent.putExtra("instruct_minor_id", designSolicitations.get(1).getHomeDesignId());
                    } else {
                        intent.putExtra("instruct_id", designSolicitations.get(0).getHomeDesignId());
                    }
                    intent.setClass(mActivity, DesignPrecedingActivity.class);
                    mActivity.startActivity(intent);
                }
            });

            adapters.add(mDesignAdapter);
        }
        if (SINGLE_LAYOUT) {
            LeadingDetailLabel label = new LeadingDetailLabel();
            label.title = "寻宝令";
            label.isShowBottomDivider = false;
            adapters.add(new AdapterViewLabelSubAdapter(getContext(), label, new LinearLayoutHelper(), 1));
            LinearLayoutHelper helper = new LinearLayoutHelper();
            mTreasureAdapter = new HomeTreasureInstructAdapterViewAdapter(getContext(), helper, treasureInstructs);
            mTreasureAdapter.setOnClickedListener(new HomeAbstractInstructAdapterViewAdapter.OnClickedListener() {
                @Override
                public void onClicked(View view, int position) {
                    Intent intent = new Intent();
                    if (treasureInstructs.size() > 1) {
                        intent.putExtra("instruct_id", treasureInstructs.get(0).needReleaseId);
                        intent.putExtra("instruct_minor_id", treasureInstructs.get(1).needReleaseId);
                    } else {
                        intent.putExtra("instruct_id", treasureInstructs.get(0).needReleaseId);
                    }
                    intent.setClass(mActivity, TreasureInstructActivity.class);
                    mActivity.startActivity(intent);
                }
            });
            adapters.add(mTreasureAdapter);
        }
        if (ONEN_LAYOUT) {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            // This section has no title label of its own.
            mSpecialAdapter = new HomeSpecialAdapterViewAdapter(getContext(), helper, specials);
            adapters.add(mSpecialAdapter);
        }

        if (STAGGER_LAYOUT) {
            LeadingDetailLabel label = new LeadingDetailLabel();
            label.title = "活动";
            label.isShowBottomDivider = false;
            adapters.add(new AdapterViewLabelSubAdapter(getContext(), label, new LinearLayoutHelper(), 1));
            // Two-column grid with 10 dp of padding below the activity cards.
            GridLayoutHelper helper = new GridLayoutHelper(2, 9);
            helper.setPadding(0, 0, 0, TDevice.dp2px(getContext(), 10));

            mActivitiesAdapter = new HomeActivitiesAdapterViewAdapter(getContext(), helper, activities);
            mActivitiesAdapter.setOnClickedListener(new HomeActivitiesAdapterViewAdapter.OnClickedListener() {
                @Override
                public void onClicked(View view, int index) {
                    Intent intent = new Intent();
                    // Index 0 opens the first activity's link in a web page. Index 1 builds a jump
                    // entity from the second activity's work id, type 0 and activityVariableOne,
                    // then lets NotificationJumpController route it with an empty Intent. Any
                    // other index does nothing.
                    switch (index) {
                        case 0:
                            intent.setClass(getContext(), ProjectWebActivity.class);
                            intent.putExtra("web_link", activities.get(0).homeActivityLink);
                            getContext().startActivity(intent);
                            break;
                        case 1:
                            NotificationByJPushJumpControllerEntity entity = new NotificationByJPushJumpControllerEntity();
                            entity.setListId(activities.get(1).activityWorkId);
                            entity.setType(0);
                            entity.setSellOrUnsellProduction(activities.get(1).activityVariableOne);
                            NotificationJumpController.Companion.create(getContext()).setEntity(entity).onJPushJump(new Intent());
                            break;
                    }
                }
            });
            adapters.add(mActivitiesAdapter);

            LeadingDetailLabel talentLabel = new LeadingDetailLabel();
            talentLabel.title = "随手拍";
            talentLabel.isShowBottomDivider = false;
            adapters.add(new AdapterViewLabelSubAdapter(getContext(), talentLabel, new LinearLayoutHelper(), 1));

            // Two-lane staggered grid with a 6 dp gap, 6 dp side padding and 35 dp bottom padding,
            // fed from the inherited mInstantTakePhoto list.
            StaggeredGridLayoutHelper cutomHelper = new StaggeredGridLayoutHelper(2, TDevice.dp2px(getContext(), 6));
            cutomHelper.setPadding(TDevice.dp2px(getContext(), 6), 0, TDevice.dp2px(getContext(), 6), TDevice.dp2px(getContext(), 35));
            mTakePhotoAdapter = new TakePhotoAdapterViewAdapter(getContext(), cutomHelper, mInstantTakePhoto);
            adapters.add(mTakePhotoAdapter);
        }
        // Registers all sections in one call; they keep the order of the list.
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * Does nothing until the banner row has been bound and rollPagerView is set. A click collects
     * every page's advertisingUrl and opens the full-size viewer at the clicked index; e.g.
     * tapping the third of five banners passes five urls and position 2. Nothing happens while
     * mPages is null or empty.
     */
    private void initBannerClick() {
        if (rollPagerView != null) {
            rollPagerView.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int index) {
                    if (mPages != null && mPages.size() > 0) {
                        ArrayList<String> mPictures = new ArrayList<>();
                        for (RollPageData.RollPage page : mPages) {
                            mPictures.add(page.advertisingUrl);
                        }
                        RollPageData.RollPage page = mPages.get(index);
                        Intent intent = new Intent(getContext(), ShowLargerImageActivity.class);
                        intent.putExtra("larger_images", mPictures);
                        intent.putExtra("position", index);
                        mActivity.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Reloads every section in one pass. initBanner also runs from the banner row's bind, so
        // the banner is loaded from both paths.
        super.initData();
        initPage();
        initBanner();
        initTalent();
        initTreasureInstruct();
        initDesignInstruct();
        initUneyeGlassesEvent();
        initSpecial();
        initActivies();
        initCurrentAllLoadCount();
        getTakePhotos();
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onEventMainThread(Object event) {
        switch (event.toString()) {

            case "refresh":

                break;
            case "publish_works":

                break;
            case "publish_take_photo":

                break;
        }
    }

    @OnClick(R.id.push_stick)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.push_stick:
                mRecyclerViewParent.scrollToPosition(0);
                mDistance = 0;
                isShow = true;
                pushStick.startAnimation(hiddenAction);
                pushStick.setVisibility(View.GONE);
                break;
        }
    }

}
