/*
 * Gathers the network requests that feed the index screen and hands each one out as an rx
 * Observable of BaseModel-wrapped data. Callers get one shared instance through build(). Each
 * getter returns the Observable produced by a single call on Api.connect() or Api.connOnKotlin(),
 * passing a fixed argument, the current account token or the caller's paging values. merge() calls
 * eight of these getters and passes their Observables, together with one Subscribers object, to
 * Observables.merge.
 */
package com.dravovio.shougong.net.observable.childs;

import com.dravovio.shougong.model.BaseModel;
import com.dravovio.shougong.model.CertalentData;
import com.dravovio.shougong.model.HomeActivities;
import com.dravovio.shougong.model.HotGroupData;
import com.dravovio.shougong.model.HotWorksData;
import com.dravovio.shougong.model.RollPageData;
import com.dravovio.shougong.model.SpecialData;
import com.dravovio.shougong.model.TreasureInstruct;
import com.dravovio.shougong.model.WorksData;
import com.dravovio.shougong.model.kotlin.DesignSolicitation;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.model.kotlin.TakePhoto;
import com.dravovio.shougong.model.kotlin.UneyeglassesToReplaceEvent;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.observable.Observables;
import com.dravovio.shougong.net.observable.Subscribers;
import com.dravovio.shougong.util.AccountUtil;

import rx.Observable;

public class IndexGatherObservable {

    /**
     * Shared instance, left null until the first build() call creates it; later calls return the
     * same object.
     */
    private static IndexGatherObservable observable;
    public static IndexGatherObservable build(){
        if(observable == null){
            synchronized (IndexGatherObservable.class) {
                observable = new IndexGatherObservable();
            }
        }
        return observable;
    }
    public Observable<BaseModel<RollPageData>> getAbaners(){
        Observable<BaseModel<RollPageData>> objectObservable =
                Api.connect().getRollPage("1");
        return objectObservable;
    }
    public Observable<BaseModel<HomeActivities>> getAdvertises() {
        Observable<BaseModel<HomeActivities>> objectObservable =
                Api.connect().getHomeActivities();
        return objectObservable;
    }
    public Observable<BaseModel<SpecialData>> getSpecials () {
        Observable<BaseModel<SpecialData>> objectObservable =
                Api.connect().getSpecial();
        return objectObservable;
    }
    /**
     * String.valueOf(1) yields "1", the same literal argument that getAbaners passes to
     * getRollPage.
     */
    public Observable<BaseModel<CertalentData>> getTalens(){
        Observable<BaseModel<CertalentData>> objectObservable =
                Api.connect().getTalents(String.valueOf(1));
        return objectObservable;
    }

    /**
     * The token is read from AccountUtil each time this getter runs, so the request carries
     * whichever token is stored at the moment the Observable is built.
     */
    public Observable<BaseModel<HotWorksData>> getHotWorks(){
        Observable<BaseModel<HotWorksData>> objectObservable =
                Api.connect().getHotWorks(AccountUtil.getToken());
        return objectObservable;
    }

    public Observable<BaseModel<HotGroupData>> getHotInvitation(){
        Observable<BaseModel<HotGroupData>> objectObservable =
                Api.connect().getHotGroups(AccountUtil.getToken());
        return objectObservable;
    }
    /**
     * The page number goes to getWorksData unchanged; no range check or default happens here.
     */
    public Observable<BaseModel<WorksData>> getInstantWorks(int page) {
        Observable<BaseModel<WorksData>> objectObservable =
                Api.connect().getWorksData(page);
        return objectObservable;
    }
    /**
     * rows arrives as a String while page is an int, and both are forwarded in that order to the
     * Kotlin-side API.
     */
    public Observable<BaseModel<MeasureListContainer<TakePhoto>>> getTakePhotos(String rows, int page) {
        Observable<BaseModel<MeasureListContainer<TakePhoto>>> objectObservable =
                Api.connOnKotlin().getTakePhotos(rows, page);
        return objectObservable;
    }
    public Observable<BaseModel<MeasureListContainer<TreasureInstruct>>> getTreasureInstruct() {
        Observable<BaseModel<MeasureListContainer<TreasureInstruct>>> objectObservable =
                Api.connOnKotlin().treasureInstructOnIndex();
        return objectObservable;
    }

    public Observable<BaseModel<MeasureListContainer<DesignSolicitation>>> getDesignSolicitation() {
        Observable<BaseModel<MeasureListContainer<DesignSolicitation>>> objectObservable =
                Api.connOnKotlin().designSolicitationOnIndex();
        return objectObservable;
    }
    public Observable<BaseModel<MeasureListContainer<DesignSolicitation>>> getUneyeGlasses() {
        Observable<BaseModel<MeasureListContainer<DesignSolicitation>>> objectObservable =
                Api.connOnKotlin().designSolicitationOnIndex();
        return objectObservable;
    }

    public Observable<BaseModel<MeasureListContainer<UneyeglassesToReplaceEvent>>> getBigEvent() {
        Observable<BaseModel<MeasureListContainer<UneyeglassesToReplaceEvent>>> objectObservable =
                Api.connOnKotlin().uneyeGlassesOnIndex();
        return objectObservable;
    }
    /**
     * Every call builds eight new Observables, one per getter listed, and hands them with the
     * subscriber to Observables.merge. The getters that need paging arguments are not among them.
     */
    public void merge(Subscribers subscriber){
        Observables.merge(subscriber,
                getAbaners(),
                getTalens(),
                getTreasureInstruct(),
                getDesignSolicitation(),
                getBigEvent(),
                getSpecials(),
                getAdvertises(),
                getHotWorks());
    }
}
