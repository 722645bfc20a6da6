/*
 * Runs the home screen: a banner carousel, a vertical list of home sections fed through
 * HomeAdapter, and a two-column staggered grid of take-photo items, all inside one
 * NestedScrollView. initView creates the adapters and listeners, and initData then fires eight
 * independent Rx requests whose success callbacks push data into the adapters and hide the loading
 * warning. Every failure goes through setWarningPage, which counts failures in loadFailCount and
 * shows the full-page error only when the count hits eight. The grid's paging (pagePlus,
 * isFirstPage, pageDecrease, loadComplete) is base-class state that the failure paths of all
 * requests also touch. Scroll offsets of the outer view toggle a back-to-top button.
 */
package com.dravovio.shougong.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.community.CourseActivity;
import com.dravovio.shougong.activity.home.CertifiedActivity;
import com.dravovio.shougong.activity.home.CreativeActivity;
import com.dravovio.shougong.activity.home.ShowLargerImageActivity;
import com.dravovio.shougong.activity.home.VirtualActivity;
import com.dravovio.shougong.activity.search.SearchActivity;
import com.dravovio.shougong.adapter.HomeAdapter;
import com.dravovio.shougong.adapter.kotlin.TakePhotoAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.model.ActivitiesData;
import com.dravovio.shougong.model.CertalentData;
import com.dravovio.shougong.model.HomeActivities;
import com.dravovio.shougong.model.HotGroupData;
import com.dravovio.shougong.model.HotWorksData;
import com.dravovio.shougong.model.RollPageData;
import com.dravovio.shougong.model.Special;
import com.dravovio.shougong.model.SpecialData;
import com.dravovio.shougong.model.TreasureInstruct;
import com.dravovio.shougong.model.kotlin.DesignSolicitation;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.model.kotlin.TakePhoto;
import com.dravovio.shougong.model.kotlin.UneyeglassesToReplaceEvent;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.net.observable.Subscribers;
import com.dravovio.shougong.net.observable.childs.IndexGatherObservable;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.OverlayImageView;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Fragment
 */
@Deprecated
public class HomeFragment extends LazyBaseFragment {

    /**
     * Outer scroll container holding every section; its scrollY drives the back-to-top button in
     * onScrolls, and a click on that button resets it to the top.
     */
    @BindView(R.id.scroller)
    protected NestedScrollView mScrollView;

    /**
     * Back-to-top button, shown and hidden with the scale animations built in initView.
     */
    @BindView(R.id.push_stick)
    protected ImageView pushStick;

    /**
     * Section list; nested scrolling is turned off in initView so it scrolls as part of
     * mScrollView instead of on its own.
     */
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;

    /**
     * Carousel whose height initView sets to two fifths of the screen width.
     */
    @BindView(R.id.home_roll_pager_view)
    protected Banner banner;

    /**
     * Pull-to-refresh reruns initData for every section, while load-more only requests the next
     * grid page.
     */
    @BindView(R.id.swipe_refresh_layout)
    protected RefreshLayout mRefreshLayout;

    /**
     * Two-column staggered grid of take-photo items, fed by mAdapter.
     */
    @BindView(R.id.recyclerview_parent)
    protected RecyclerView mRecyclerViewParent;

    /**
     * Created in initView; the success callback of every section request writes into it through
     * its add methods.
     */
    private HomeAdapter mHomeAdapter;

    /**
     * Banner items, null until the first banner response arrives; the banner click handler indexes
     * into it by position.
     */
    private List<RollPageData.RollPage> mPages;

    /**
     * Grid adapter; cleared when a first page arrives and appended to for later pages.
     */
    private TakePhotoAdapter mAdapter;

    /**
     * Initial list handed to TakePhotoAdapter when it is constructed.
     */
    private List<TakePhoto> mInstantTakePhoto = new ArrayList<>();

    /**
     * Reused on each activities response: it is cleared and then refilled with exactly two
     * entries, so repeated refreshes do not grow it.
     */
    private ArrayList<ActivitiesData.Activities> mActivities = new ArrayList<>();

    /**
     * Reset to 0 by initData and raised once per failed request in setWarningPage; initData starts
     * eight requests, so it reaches 8 only when all of them fail.
     */
    private int loadFailCount;

    /**
     * The 900 default is replaced in initView by three screen heights, e.g. 1920 px tall gives
     * 5760 px of scroll before the button appears.
     */
    private int startY = 900;

    /**
     * True while the back-to-top button is hidden; it flips on each threshold crossing so the
     * animation runs once per crossing, not on every scroll event.
     */
    private boolean isShow = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Ignores its arguments and always passes the search icon with true to the base class.
     */
    @Override
    protected void setRightMenu(int resId, boolean isLogoMenu) {
        super.setRightMenu(R.drawable.icon_search_titlebar,true);
    }

    @Override
    protected boolean isEnableLeftBack() {
        return false;
    }

    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    /**
     * After the base handling, opens the search screen.
     */
    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        mActivity.startActivity(SearchActivity.class);
    }

    /**
     * Creates the adapters and listeners that every data callback later writes into, so it has to
     * run before any response is handled.
     */
    @Override
    protected void initView() {
        setTitle(R.string.home);
        bindEvent();
        setStatusBarEnable(true);

        // The threshold is computed here because screen size is read at runtime; it replaces the
        // 900 default.
        startY = TDevice.getScreenHeight() * 3;

        // Grows the button from zero to full size around its own centre over 250 ms.
        showAction = new ScaleAnimation(0,1,0,1, ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        showAction.setDuration(250);

        // Reverse of showAction: shrinks from full size to zero around the centre over 250 ms.
        hiddenAction = new ScaleAnimation(1,0,1,0, ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        hiddenAction.setDuration(250);

        /*
         * 主要页面
         */
        setRefreshViewLayout(mRefreshLayout);
        // Linear list with nested scrolling disabled, so the outer NestedScrollView does all the
        // scrolling.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setNestedScrollingEnabled(false);
        mHomeAdapter = new HomeAdapter(mActivity);
        mRecyclerView.setAdapter(mHomeAdapter);

        // Fixes the banner aspect ratio: full width, height = width*2/5, e.g. 1080 px wide gives
        // 432 px tall.
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = TDevice.getScreenWidth()*2/5;
        banner.setLayoutParams(params);

        // A click opens the large-image viewer with a one-element list holding only the clicked
        // page's picture URL, plus the banner index as "position".
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                RollPageData.RollPage rollPage = mPages.get(position);

                ArrayList<String> mPictures = new ArrayList<>();

                mPictures.add(rollPage.advertisingUrl);

                Intent intent = new Intent(getContext(), ShowLargerImageActivity.class);
                intent.putExtra("larger_images",mPictures);
                intent.putExtra("position",position);
                mActivity.startActivity(intent);
            }
        });

        /*
         * 随手拍子页面
         */
        mAdapter = new TakePhotoAdapter(getActivity(),R.layout.item_works,mInstantTakePhoto);

        // Gives the grid side padding from the recyclerview_padding dimension and no vertical
        // padding.
        mRecyclerViewParent.setAdapter(mAdapter);
        mRecyclerViewParent.setPadding((int) getResources().getDimension(R.dimen.recyclerview_padding), 0, (int) getResources().getDimension(R.dimen.recyclerview_padding), 0);
        // Two vertical columns; nested scrolling off and auto-measure on so the grid lays out at
        // full height inside the scroll view.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        mRecyclerViewParent.setLayoutManager(manager);
        mRecyclerViewParent.setNestedScrollingEnabled(false);
        mRecyclerViewParent.setHasFixedSize(true);
        manager.setAutoMeasureEnabled(true);

        RecyclerViewStateUtils.canLoading(getActivity(),mRecyclerViewParent);

        // Refresh reloads all sections through initData; load-more fetches only the next grid
        // page, so the sections are not refetched while paging.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                    initData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getTakePhotos();
            }
        });
        // Registers mScrollView with the base class's scroll handling.
        setOnScroll(mScrollView);
    }

    /**
     * Built once in initView and reused for every show and hide of the button.
     */
    private ScaleAnimation showAction;
    private ScaleAnimation hiddenAction;

    /**
     * Shows the button when scrollY reaches startY and hides it below, acting only on a change of
     * state: with startY 5760, scrolling to 6000 while isShow is true shows the button once, and
     * further scrolling above 5760 does nothing.
     */
    @Override
    public void onScrolls(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrolls(v, scrollX, scrollY, oldScrollX, oldScrollY);
        if(scrollY >= startY) {
            if(isShow) {
                isShow = false;
                pushStick.startAnimation(showAction);
                pushStick.setVisibility(View.VISIBLE);
            }
        } else {
            if(!isShow) {
                isShow = true;
                pushStick.startAnimation(hiddenAction);
                pushStick.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only delegates to the base class; bottom-of-list handling adds nothing here.
     */
    @Override
    public void onBottomScroll(RecyclerView absRecyclerview) {
        super.onBottomScroll(absRecyclerview);
    }

    /**
     * Starts all eight requests (seven sections plus the first grid page) at once; they complete
     * in any order, and each callback updates only its own section.
     */
    @Override
    protected void initData() {
        // Gives each full reload a fresh failure count, so the error page threshold of 8 is
        // measured per reload.
        loadFailCount = 0;
        initPage();
        initBanner();
        initTalent();
        initTreasureInstruct();
        initDesignInstruct();
        initUneyeGlassesEvent();
        initSpecial();
        initActivies();

        /*页面第一次加载数据*/
        initCurrentAllLoadCount();
        // Runs after the base class's initCurrentAllLoadCount, so the grid's first page is
        // requested with that state set.
        getTakePhotos();

    }

    /**
     * Base handling, then the next grid page.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getTakePhotos();
    }
    /**
     * With isLazyLoad returning true, the first data load happens here through initData rather
     * than at view creation.
     */
    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /*合并请求*/
    private void mergeRequest(){
        // Merged form of the section requests: a single subscriber receives every result and
        // dispatches on its runtime type to the same adapter calls the individual requests make.
        IndexGatherObservable.build().merge(new Subscribers(getContext()) {

            @Override
            public boolean _showLoading() {
                return false;
            }

            @Override
            public void _onNext(Object object) {
                // The banner branch mirrors initBanner's success path, including a new image
                // loader for each response.
                if (object instanceof RollPageData){
                    Log.d("TAG","获取首页轮播图成功");
                    RollPageData rollPageData = (RollPageData) object;
                    mPages = rollPageData.dataGridResult.rows;
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(mPages);
                    banner.start();
                    WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                } else if (object instanceof HomeActivities){
                    if (object!=null){
                        HomeActivities activities = (HomeActivities) object;
                        mActivities.clear();
                        mActivities.add(activities.teamzuodata);
                        mActivities.add(activities.teamyoudata);
                        mHomeAdapter.addActivitiesDatas(mActivities);
                    }
                    WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                } else if (object instanceof SpecialData){
                    SpecialData specialData = (SpecialData) object;
                    Log.d("TAG","获取首页专题成功 = "+specialData);
                    ArrayList<Special> specials = new ArrayList<>();

                    //设置专题类型
                    specialData.tHomexuniProductions.type = 0;
                    specialData.tHomexilieProductions.type = 1;
                    specialData.tHomezhengheProductions.type = 2;
                    // Types are 0, 1 and 2 for xuni, xilie and zhenghe, but the list is built in
                    // type order 2, 1, 0.
                    specials.add(specialData.tHomezhengheProductions);
                    specials.add(specialData.tHomexilieProductions);
                    specials.add(specialData.tHomexuniProductions);

                    Log.d("TAG","首页专题个数 = "+specials.size());

                    mHomeAdapter.addSpecialDatas(specials);
                    WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                } else if (object instanceof CertalentData){
                    CertalentData talentData = (CertalentData) object;
                    Log.d("TAG","获取达人推荐成功");
                    mHomeAdapter.addTalentDatas(talentData.dataGridResult.getRows());
                    WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                } else if (object instanceof HotWorksData) {
                    HotWorksData hotWorksDatas = (HotWorksData) object;
                    Log.d("TAG", "获取热门作品成功");
                    mHomeAdapter.addHotWorkDatas(hotWorksDatas.hotpro);
                    WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                } else if ( object instanceof HotGroupData) {

                    HotGroupData hotGroupData = (HotGroupData) object;
                    Log.d("TAG", "获取热门小组话题成功");
                    mHomeAdapter.addHotGroupDatas(hotGroupData.tHomeHotGroupVOS);
                    for(int i=0 ;i<hotGroupData.tHomeHotGroupVOS.size();i++){
                    }
                    WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                } else if (object instanceof MeasureListContainer){
                    // List containers are told apart by the class of their first row, so this
                    // dispatch needs a non-empty rows list; get(0) on an empty list throws.
                    if (((MeasureListContainer) object).getRows().get(0) instanceof TreasureInstruct){
                        MeasureListContainer<TreasureInstruct> treasureInstructs = (MeasureListContainer<TreasureInstruct>) object;
                        Log.d("TAG","获取寻宝令成功");
                        mHomeAdapter.addTreasureInstract(treasureInstructs);
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    } else if (((MeasureListContainer) object).getRows().get(0) instanceof DesignSolicitation){
                        MeasureListContainer<DesignSolicitation> designSolicitationInstructs = (MeasureListContainer<DesignSolicitation>) object;
                        Log.d("TAG","获取设计征集令成功");
                        mHomeAdapter.addDesignSolicitation(designSolicitationInstructs);
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    } else if (((MeasureListContainer) object).getRows().get(0) instanceof UneyeglassesToReplaceEvent){
                        MeasureListContainer<UneyeglassesToReplaceEvent> bigEventIntructs = (MeasureListContainer<UneyeglassesToReplaceEvent>) object;
                        Log.d("TAG","获取大事件成功");
                        mHomeAdapter.addUneyeglasses(bigEventIntructs);
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    } else if (((MeasureListContainer) object).getRows().get(0) instanceof TakePhoto){
                        // Moves the base page counter on before isFirstPage is checked below.
                        pagePlus();
                        MeasureListContainer<TakePhoto> takePhotoContainer = (MeasureListContainer<TakePhoto>) object;
                        Log.d("test===","获取随手拍成功"+takePhotoContainer.getTotal());
                        if (isFirstPage()){
                            mAdapter.clear();
                        }
                        // Appends at the current item count, after the existing grid items.
                        mAdapter.addAll(mAdapter.getItemCount(),takePhotoContainer.getRows());
                        // The total arrives as a string and is parsed here; a non-numeric value
                        // throws NumberFormatException.
                        loadComplete(Integer.parseInt(takePhotoContainer.getTotal()),takePhotoContainer.getRows().size());
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }
                }
            }

            // A stream error counts as one failure toward the error-page threshold and stops the
            // refresh animation as unsuccessful.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("onError", e.getMessage()+"<<<<<<<<<<<<<<<<<");
                loadError();
                viewRefresh(mRefreshLayout,false);
                setWarningPage(e.getMessage());
            }

            // Finishes the refresh animation and notifies the base class that loading finished.
            @Override
            public void onCompleted() {
                super.onCompleted();
                viewRefresh(mRefreshLayout);
                setLoadData();
            }
        });
    }

    /**
     * Events are matched by their toString value; both publish events reload only the grid from
     * its first page, and "refresh" is accepted but does nothing.
     */
    @Override
    public void onEventMainThread(Object event) {
        switch (event.toString()) {
            case "publish_works" :    //发表作品后刷新
            case "publish_take_photo" :   //发表随手拍作品后刷新
                initPage();
                initCurrentAllLoadCount();
                getTakePhotos();
                break;
            case "refresh" :
                break;
        }
    }

    /**
     * 获取轮播列表
     */
    private void initBanner(){
        // Pattern shared by every section request: no dialog; onCompleted calls setLoadData;
        // success fills the section and hides the warning; failure calls pageDecrease on the base
        // page counter the grid also uses, marks the load failed, stops the refresh as
        // unsuccessful and counts the failure.
        IndexGatherObservable
                .build()
                .getAbaners()
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<RollPageData>(mActivity) {

                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                    }

                    @Override
                    protected void _onNext(RollPageData rollPageData) {
                        Log.d("TAG","获取首页轮播图成功");
                        // Stores the pages first so the click handler can index the same list the
                        // banner shows, then sets a fresh loader and restarts the carousel.
                        mPages = rollPageData.dataGridResult.rows;
                        banner.setImageLoader(new GlideImageLoader());
                        banner.setImages(mPages);
                        banner.start();
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("TAG","获取首页轮播图失败");
                        // Even this unpaged request steps back the shared page counter on failure.
                        pageDecrease();
                        loadError();
                        viewRefresh(mRefreshLayout,false);
                        setWarningPage(message);
                    }
                });
    }

    /**
     * 首页达人推荐
     */
    private void initTalent(){
        // Recommended-talent section; same callback pattern as initBanner, passing the rows of
        // dataGridResult to the adapter.
        IndexGatherObservable
                .build()
                .getTalens()
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<CertalentData>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                    }

                    @Override
                    protected void _onNext(CertalentData talentData) {
                        Log.d("TAG","获取达人推荐成功");
                        // Passes only the rows; the rest of dataGridResult is not used.
                        mHomeAdapter.addTalentDatas(talentData.dataGridResult.getRows());
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("TAG","获取达人推荐失败");
                        pageDecrease();
                        loadError();
                        viewRefresh(mRefreshLayout,false);
                        setWarningPage(message);
                    }
                });
    }

    /**
     * 寻宝令
     */
    private void initTreasureInstruct(){
        // Treasure-instruct section; it uses getContext() where the banner uses mActivity, and
        // otherwise follows initBanner's pattern.
        IndexGatherObservable
                .build()
                .getTreasureInstruct()
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MeasureListContainer<TreasureInstruct>>(getContext()) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                    }

                    @Override
                    protected void _onNext(MeasureListContainer<TreasureInstruct> treasureContainer) {
                        // A null container skips the adapter update, but the warning is hidden
                        // either way by the call below.
                        if (treasureContainer!=null){
                            Log.d("TAG","获取寻宝令成功");
                            mHomeAdapter.addTreasureInstract(treasureContainer);
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        }
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("TAG","获取寻宝令失败");
                        pageDecrease();
                        loadError();
                        viewRefresh(mRefreshLayout,false);
                        setWarningPage(message);
                    }
                });
    }

    /**
     * 设计征集令
     */
    private void initDesignInstruct() {
        // Design-solicitation section, handled like the treasure-instruct request.
        IndexGatherObservable
                .build()
                .getDesignSolicitation()
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MeasureListContainer<DesignSolicitation>>(getContext()) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                    }

                    @Override
                    protected void _onNext(MeasureListContainer<DesignSolicitation> designContainer) {
                        // Null is skipped; the warning is still hidden afterwards.
                        if (designContainer!=null){
                            Log.d("TAG","获取设计征集令成功");
                            mHomeAdapter.addDesignSolicitation(designContainer);
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        }
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("TAG","获取设计征集令失败");
                        pageDecrease();
                        loadError();
                        viewRefresh(mRefreshLayout,false);
                        setWarningPage(message);
                    }
                });
    }

    /**
     * 大事件
     */
    private void initUneyeGlassesEvent() {
        // Big-event section, using the same null-guarded pattern as the two requests above.
        IndexGatherObservable
                .build()
                .getBigEvent()
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MeasureListContainer<UneyeglassesToReplaceEvent>>(getContext()) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                    }

                    @Override
                    protected void _onNext(MeasureListContainer<UneyeglassesToReplaceEvent> eventContainer) {
                        if (eventContainer!=null){
                            Log.d("TAG","获取大事件成功");
                            mHomeAdapter.addUneyeglasses(eventContainer);
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        }
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("TAG","获取大事件失败");
                        pageDecrease();
                        loadError();
                        viewRefresh(mRefreshLayout,false);
                        setWarningPage(message);
                    }
                });
    }

    /**
     * 首页专题推荐
     */
    private void initSpecial(){
        // Special-topics section; three productions are tagged with a type before they are handed
        // to the adapter.
        IndexGatherObservable
                .build()
                .getSpecials()
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<SpecialData>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                    }

                    @Override
                    protected void _onNext(SpecialData specialData) {
                        Log.d("TAG","获取首页专题成功 = "+specialData);
                        ArrayList<Special> specials = new ArrayList<>();

                        //设置专题类型
                        specialData.tHomexuniProductions.type = 0;
                        specialData.tHomexilieProductions.type = 1;
                        specialData.tHomezhengheProductions.type = 2;
                        // Added in type order 2, 1, 0, the same order as the merged path, so both
                        // give the adapter zhenghe, xilie, xuni.
                        specials.add(specialData.tHomezhengheProductions);
                        specials.add(specialData.tHomexilieProductions);
                        specials.add(specialData.tHomexuniProductions);

                        Log.d("TAG","首页专题个数 = "+specials.size());

                        mHomeAdapter.addSpecialDatas(specials);
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("TAG","获取首页专题失败");
                        pageDecrease();
                        loadError();
                        viewRefresh(mRefreshLayout,false);
                        setWarningPage(message);
                    }
                });
    }

    /**
     * 活动列表
     */

    private void initActivies(){
        // Activities section; its success path refills the shared mActivities list, and its
        // failure path does not log before the common error handling.
        IndexGatherObservable
                .build()
                .getAdvertises()
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<HomeActivities>(getContext()) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                    }

                    @Override
                    protected void _onNext(HomeActivities homeActivities) {
                        if (homeActivities!=null){
                            // Clearing before the two adds keeps the list at exactly two entries
                            // across refreshes.
                            mActivities.clear();
                            mActivities.add(homeActivities.teamzuodata);
                            mActivities.add(homeActivities.teamyoudata);
                            mHomeAdapter.addActivitiesDatas(mActivities);
                        }
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String message) {
                        pageDecrease();
                        loadError();
                        viewRefresh(mRefreshLayout,false);
                        setWarningPage(message);
                    }
                });
    }

    /**
     * 随手拍作品
     */
    private void getTakePhotos(){
        // pagePlus() is evaluated while the request is being built, so the counter moves on before
        // any response arrives; on failure pageDecrease undoes that step, and on success
        // isFirstPage decides whether old items are cleared.
        IndexGatherObservable
                .build()
                .getTakePhotos("",pagePlus())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MeasureListContainer<TakePhoto>>(mActivity) {

                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    // Unlike the section requests, this one also ends the refresh animation on
                    // completion, which covers load-more as well as pull-to-refresh.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(MeasureListContainer<TakePhoto> takePhotos) {
                        if (takePhotos!=null){
                            Log.d("TAG","获取随手拍成功");
                            // A first page replaces the grid contents and later pages append to
                            // them, so a refresh never duplicates items.
                            if (isFirstPage()){
                                mAdapter.clear();
                            }
                            mAdapter.addAll(takePhotos.getRows());
                            // Passes the server total and this page's size to the base class; the
                            // total is parsed from a string and throws if it is not numeric.
                            loadComplete(Integer.parseInt(takePhotos.getTotal()),takePhotos.getRows().size());
                        }
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d("TAG","获取随手拍失败");
                        pageDecrease();
                        loadError();
                        viewRefresh(mRefreshLayout,false);
                        setWarningPage(message);
                    }
                });
    }

    /**
     * 加载错误的页面
     */
    private void setWarningPage(String message){
        // The error page appears only on exactly the eighth failure while no data has been
        // received: if all eight initData requests fail, the eighth shows it; if any request
        // succeeds, the count stops at 7 or below, and a ninth failure from load-more does not
        // match 8 either.
        loadFailCount++;
        if (loadFailCount==8&&!isGetData) {
            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                @Override
                public void onReload(View v) {
                    // Reload reruns initData, which also resets loadFailCount to 0.
                    initData();
                }
            });
        }else {
            // Every other failure hides the warning rather than showing it.
            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
        }
    }

    /**
     * Each of the four shortcut entries opens its own screen, chosen by view id.
     */
    @OnClick({R.id.home_certified_talent, R.id.home_course_list, R.id.home_creative_products, R.id.home_virtual_pictures})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_certified_talent: //寻找达人
                mActivity.startActivity(CertifiedActivity.class);
                break;
            case R.id.home_course_list: //课程列表
                mActivity.startActivity(CourseActivity.class);
                break;
            case R.id.home_creative_products:
                mActivity.startActivity(CreativeActivity.class);
                break;
            case R.id.home_virtual_pictures:
                mActivity.startActivity(VirtualActivity.class);
                break;
            default:
                break;

        }
    }

    /**
     * Jumps to the top, then resets isShow and hides the button, so the next time scrolling passes
     * startY the button shows again.
     */
    @OnClick(R.id.push_stick)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.push_stick:
                mScrollView.scrollTo(0,0);
                mScrollView.smoothScrollTo(0,0);
                isShow = true;
                pushStick.startAnimation(hiddenAction);
                pushStick.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 轮播图加载
     */
    public class GlideImageLoader extends ImageLoader {

        /**
         * The banner passes each item it was given as path; since setImages receives RollPage
         * objects, the cast holds for this banner.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RollPageData.RollPage rollPage  = (RollPageData.RollPage) path;
            GlideUtils.getInstance().loadImage(context,imageView,rollPage.advertisingUrl,1200);
        }

    }


    /**
     * 轮播图加载
     */
    public class GOverlayImageView implements ImageLoaderInterface<OverlayImageView> {


        /**
         * Same cast as GlideImageLoader, but it loads into an OverlayImageView without the extra
         * numeric argument.
         */
        @Override
        public void displayImage(Context context, Object path, OverlayImageView imageView) {
            RollPageData.RollPage rollPage  = (RollPageData.RollPage) path;
            GlideUtils.getInstance().loadImage(context,imageView,rollPage.advertisingUrl);
        }

        /**
         * Supplies the view the banner loads each page into, an OverlayImageView instead of a
         * plain ImageView.
         */
        @Override
        public OverlayImageView createImageView(Context context) {
            return new OverlayImageView(context);
        }
    }
}
