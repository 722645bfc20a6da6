/*
 * Merges several request observables into one stream and runs the merged results through
 * RxHelper2.handleResult(). Work subscribes on the io scheduler and results arrive on the Android
 * main thread. merge() subscribes a Subscribers instance, so its dialog and error handling apply.
 */
package com.dravovio.shougong.net.observable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Observables {

    public static Observable mergeObservable(Observable... taskList) {
        Observable.error(new Exception("this is end!"));
        return Observable.merge(taskList)
                .compose(RxHelper2.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //合并多个请求，在io线程执行，结果回到主线程
    public static void merge(Subscribers subscribers, Observable... taskList) {
        mergeObservable(taskList).subscribe(subscribers);
    }

}
