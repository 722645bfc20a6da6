/*
 * Loads each section of the home page from the index service into shared lists that the section
 * adapters and the banner display. Each init method and getTakePhotos builds one request through
 * IndexGatherObservable, passes it through RxHelper.handleResult() and subscribes an RxSubscriber
 * that shows no dialog. Its _onNext replaces a list and notifies the matching adapter, and its
 * _onError goes through loadError, viewRefresh and setWarningPage. The requests do not wait on one
 * another, but they share loadFailCount, which decides whether the warning page appears. The
 * adapters and rollPagerView are never assigned in this class, so they must be set before the
 * matching response arrives.
 */
package com.dravovio.shougong.fragment.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.HomeActivitiesAdapterViewAdapter;
import com.dravovio.shougong.adapter.HomeDesignInstructAdapterViewAdapter;
import com.dravovio.shougong.adapter.HomeEventInstructAdapterViewAdapter;
import com.dravovio.shougong.adapter.HomeSpecialAdapterViewAdapter;
import com.dravovio.shougong.adapter.HomeTalentViewAdapter;
import com.dravovio.shougong.adapter.HomeTreasureInstructAdapterViewAdapter;
import com.dravovio.shougong.adapter.TakePhotoAdapterViewAdapter;
import com.dravovio.shougong.model.ActivitiesData;
import com.dravovio.shougong.model.Certalent;
import com.dravovio.shougong.model.CertalentData;
import com.dravovio.shougong.model.HomeActivities;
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
import com.dravovio.shougong.net.observable.childs.IndexGatherObservable;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the home page. It sends one request per section: banner, talents, treasure instructs,
 * design solicitations, events, specials, activities and take-photos. Each request succeeds or
 * fails on its own. Success ends in setLoadData(). Failure ends the refresh as failed and counts
 * toward the warning page; only the take-photo request also rolls back the page.
 */
public abstract class AbstractHomeRequestFragment extends LazyBaseFragment {
    /**
     * 记录首页数据加载的失败总次数
     */
    protected int loadFailCount;
    /**
     * May stay null, because the generated binding looks up R.id.refresh as optional. It is passed
     * to viewRefresh unchanged on every path, including when it is null.
     */
    @Nullable
    @BindView(R.id.refresh)
    protected RefreshLayout mRefreshLayout;
    /**
     * No binding annotation and no assignment here. initBanner's success path dereferences it, so
     * it must be assigned before the banner response arrives.
     */
    protected Banner rollPagerView;
    /**
     * This is the list handed to the Banner through setImages, so every image path that
     * GlideImageLoader receives is one of these RollPage objects.
     */
    protected List<RollPageData.RollPage> mPages = new ArrayList<>();
    /**
     * 达人数据
     */
    protected ArrayList<Certalent> talents = new ArrayList<>();
    //大事件
    protected ArrayList<UneyeglassesToReplaceEvent> mUneyeglassesToReplaceEvents = new ArrayList<>();
    //设计征集令
    protected ArrayList<DesignSolicitation> designSolicitations = new ArrayList<>();
    //寻宝令
    protected ArrayList<TreasureInstruct> treasureInstructs = new ArrayList<>();
    //首页专题
    protected ArrayList<Special> specials = new ArrayList<>();
    //活动
    protected ArrayList<ActivitiesData.Activities> activities = new ArrayList<>();
    //随手拍
    protected List<TakePhoto> mInstantTakePhoto = new ArrayList<>();

    /**
     * None of these adapters is created in this class. Each success handler calls its adapter
     * without a null check, so the adapter must exist before its request returns.
     */
    protected HomeTalentViewAdapter mTalentAdapter;
    protected HomeEventInstructAdapterViewAdapter mEventAdapter;
    protected HomeDesignInstructAdapterViewAdapter mDesignAdapter;
    protected HomeTreasureInstructAdapterViewAdapter mTreasureAdapter;
    protected HomeSpecialAdapterViewAdapter mSpecialAdapter;
    protected HomeActivitiesAdapterViewAdapter mActivitiesAdapter;
    protected TakePhotoAdapterViewAdapter mTakePhotoAdapter;

    /**
     * Image loader for the banner. It loads each page's advertisingUrl through GlideUtils.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast holds only because the banner's images are the RollPage entries of mPages.
            // Giving setImages any other element type would throw ClassCastException here.
            GlideUtils.getInstance().loadImage(context, imageView, ((RollPageData.RollPage) path).advertisingUrl, 1200);
        }
    }

    /**
     * Fetches the banner pages, copies them into mPages and starts the banner.
     */
    protected void initBanner() {
        IndexGatherObservable.build()
                .getAbaners()
                .compose(RxHelper.<RollPageData>handleResult())
                .subscribe(new RxSubscriber<RollPageData>(mActivity) {

                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        // The base subscriber's completion runs first, then setLoadData. Every
                        // section's onCompleted follows this same order.
                        super.onCompleted();

                        setLoadData();
                    }

                    @Override
                    protected void _onNext(RollPageData rollPageData) {
                        Log.d("TAG", "获取首页轮播图成功");
                        // A null response leaves the previous pages and the running banner
                        // unchanged, but the warning is still hidden below.
                        if (rollPageData != null) {
                            // Clearing before addAll makes a refresh replace the list rather than
                            // append to it. For example, a result with 3 rows leaves exactly 3
                            // pages.
                            mPages.clear();
                            mPages.addAll(rollPageData.dataGridResult.rows);
                            // The loader is set before setImages and start so that start can
                            // render the images. A new loader instance is installed on every
                            // successful response.
                            rollPagerView.setImageLoader(new GlideImageLoader());
                            rollPagerView.setImages(mPages);
                            rollPagerView.start();
                        }
                        // Reached for both null and non-null responses, so any successful reply
                        // hides the warning view.
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.d("TAG", "获取首页轮播图失败");
                        // Order on failure: report the error, stop the refresh as failed, and
                        // only then count the failure toward the warning page.
                        loadError();
                        viewRefresh(mRefreshLayout, false);
                        setWarningPage(error);
                    }
                });
    }

    /**
     * Fetches the recommended talents into talents and refreshes mTalentAdapter.
     */
    protected void initTalent() {

        IndexGatherObservable.build()
                .getTalens()
                .compose(RxHelper.<CertalentData>handleResult())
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
                        Log.d("TAG", "获取达人推荐成功");
                        talents.clear();
                        // Rows come from dataGridResult.getRows() and fully replace the previous
                        // contents.
                        talents.addAll(talentData.dataGridResult.getRows());
                        // Reports positions 0 to size−1 as changed. For example, 4 talents notify
                        // positions 0 to 3.
                        mTalentAdapter.notifyItemRangeChanged(0, talents.size());
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.d("TAG", "获取达人推荐失败");
                        loadError();
                        viewRefresh(mRefreshLayout, false);
                        setWarningPage(error);
                    }
                });
    }

    /**
     * Fetches the treasure instructs into treasureInstructs.
     */
    protected void initTreasureInstruct() {

        IndexGatherObservable.build()
                .getTreasureInstruct()
                .compose(RxHelper.<MeasureListContainer<TreasureInstruct>>handleResult())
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
                        // A null container keeps the previous treasure list and adapter contents.
                        if (treasureContainer != null) {
                            Log.d("TAG", "获取寻宝令成功");
                            treasureInstructs.clear();
                            treasureInstructs.addAll(treasureContainer.getRows());
                            mTreasureAdapter.notifyItemRangeChanged(0, treasureInstructs.size());
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        }
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.d("TAG", "获取寻宝令失败");
                        loadError();
                        viewRefresh(mRefreshLayout, false);
                        setWarningPage(error);
                    }
                });
    }

    /**
     * 首页: 设计征集令
     */
    protected void initDesignInstruct() {

        IndexGatherObservable.build()
                .getDesignSolicitation()
                .compose(RxHelper.<MeasureListContainer<DesignSolicitation>>handleResult())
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
                        if (designContainer != null) {
                            Log.d("TAG", "获取设计征集令成功");
                            designSolicitations.clear();
                            designSolicitations.addAll(designContainer.getRows());
                            mDesignAdapter.notifyItemRangeChanged(0, designSolicitations.size());
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        }
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.d("TAG", "获取设计征集令失败");
                        loadError();
                        viewRefresh(mRefreshLayout, false);
                        setWarningPage(error);
                    }
                });
    }

    /**
     * 首页: 大事件
     */
    protected void initUneyeGlassesEvent() {
        IndexGatherObservable.build()
                .getBigEvent()
                .compose(RxHelper.<MeasureListContainer<UneyeglassesToReplaceEvent>>handleResult())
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
                        if (eventContainer != null) {
                            Log.d("TAG", "获取大事件成功");
                            mUneyeglassesToReplaceEvents.clear();
                            mUneyeglassesToReplaceEvents.addAll(eventContainer.getRows());
                            mEventAdapter.notifyItemRangeChanged(0, mUneyeglassesToReplaceEvents.size());
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        }
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.d("TAG", "获取大事件失败");
                        loadError();
                        viewRefresh(mRefreshLayout, false);
                        setWarningPage(error);
                    }
                });
    }

    /**
     * Builds the special list from the three production groups in one SpecialData response.
     */
    protected void initSpecial() {

        IndexGatherObservable.build()
                .getSpecials()
                .compose(RxHelper.<SpecialData>handleResult())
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
                        // The response is logged by concatenation before its fields are read.
                        Log.d("TAG", "获取首页专题成功 = " + specialData);
                        specials.clear();
                        //按照  综合、系列、新款
                        specialData.tHomexuniProductions.type = 0; //新款
                        specialData.tHomexilieProductions.type = 1; //系列
                        specialData.tHomezhengheProductions.type = 2; //综合

                        // Insertion order is the reverse of the type numbers, so positions 0, 1
                        // and 2 hold types 2, 1 and 0.
                        specials.add(specialData.tHomezhengheProductions);
                        specials.add(specialData.tHomexilieProductions);
                        specials.add(specialData.tHomexuniProductions);

                        Log.d("TAG", "首页专题个数 = " + specials.size());
                        // The list always has three entries after a success, so positions 0 to 2
                        // are notified.
                        mSpecialAdapter.notifyItemRangeChanged(0, specials.size());
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.d("TAG", "获取首页专题失败");
                        loadError();
                        viewRefresh(mRefreshLayout, false);
                        setWarningPage(error);
                    }
                });
    }

    /**
     * Fetches the two activity entries shown on the home page.
     */
    protected void initActivies() {

        IndexGatherObservable.build()
                .getAdvertises()
                .compose(RxHelper.<HomeActivities>handleResult())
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
                        // A null response keeps the old entries, but the warning is still hidden.
                        if (homeActivities != null) {
                            activities.clear();
                            // teamzuodata goes to position 0 and teamyoudata to position 1, so the
                            // adapter always sees exactly two entries after a success.
                            activities.add(homeActivities.teamzuodata);
                            activities.add(homeActivities.teamyoudata);
                            mActivitiesAdapter.notifyItemRangeChanged(0, activities.size());
                        }
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String error) {
                        loadError();
                        viewRefresh(mRefreshLayout, false);
                        setWarningPage(error);
                    }
                });
    }

    /**
     * Fetches one page of take-photos and either replaces the list or appends to it, depending on
     * whether that page is the first.
     */
    protected void getTakePhotos() {
        IndexGatherObservable.build()
                .getTakePhotos("", pagePlus())
                .compose(RxHelper.<MeasureListContainer<TakePhoto>>handleResult())
                .subscribe(new RxSubscriber<MeasureListContainer<TakePhoto>>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                        // Only this section also calls the one-argument viewRefresh after
                        // setLoadData, which ends the refresh on success.
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(MeasureListContainer<TakePhoto> takePhotos) {
                        if (takePhotos != null) {
                            Log.d("TAG", "获取随手拍成功");
                            // On the first page the old items are cleared and the adapter is told
                            // before the insert. This makes insertStart below the post-clear count
                            // rather than the old size.
                            if (isFirstPage()) {
                                mInstantTakePhoto.clear();
                                mTakePhotoAdapter.notifyDataSetChanged();
                            }
                            // Read before addAll, so it is the old item count. For example, 10
                            // existing items plus 5 new rows insert positions 10 to 14.
                            int insertStart = mTakePhotoAdapter.getItemCount();
                            mInstantTakePhoto.addAll(takePhotos.getRows());
                            mTakePhotoAdapter.notifyItemRangeInserted(insertStart, takePhotos.getRows().size());

                            // The total arrives as a string. A null or non-numeric value makes
                            // Integer.parseInt throw NumberFormatException before the warning is
                            // hidden.
                            loadComplete(Integer.parseInt(takePhotos.getTotal()), takePhotos.getRows().size());
                        }
                        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.d("TAG", "获取随手拍失败");
                        // pageDecrease runs before the shared failure steps, so the page advanced
                        // by pagePlus is undone.
                        pageDecrease();
                        loadError();
                        viewRefresh(mRefreshLayout, false);
                        setWarningPage(error);
                    }
                });
    }

    /**
     * Every section's error path calls this. The warning view appears once the count reaches 8,
     * the eight section requests here (the banner's bind asks once more), and no data has been
     * loaded. Fewer failures hide it.
     */
    protected void setWarningPage(String error) {
        // The count is only ever incremented in this class, so failures add up across calls.
        loadFailCount++;
        // For example, the 7th failure hides the warning, and the 8th shows it only while
        // isGetData is false.
        if (loadFailCount >= 8 && !isGetData)
            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, error, false, new WidgetLoadingWarnning.OnReloadClickListener() {

                @Override
                public void onReload(View v) {
                    // Reload calls initData, which is expected to issue the section requests
                    // again.
                    initData();
                }
            });
        else
            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
    }
}
