package com.dravovio.shougong.net.config;

import android.content.Context;
import android.text.TextUtils;

import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.model.BaseModel;
import com.dravovio.shougong.model.UserModel;
import com.dravovio.shougong.util.CacheManager;

import java.io.Serializable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Cache-then-network loader. The network result is kept with CacheManager under cacheKey (the
 * login keeps "cache_user_model" and "cache_user_info" this way, which BaseApp reads back). An
 * empty key, a result that is not Serializable, or a login answer that failed is not kept. Runs
 * on the io thread and delivers on the main thread.
 */
public class RxRetrofitCache {

    private RxRetrofitCache() {
    }

    /**
     * @param expireTime   age in ms after which a kept result is ignored; 0 never expires
     * @param forceRefresh true: always ask the network; false: a kept result answers first and
     *                     the network is asked only when there is none
     */
    public static <T> Observable<T> load(final Context context, final String cacheKey, final long expireTime,
                                         Observable<T> fromNetwork, boolean forceRefresh) {
        final Context appContext = context != null ? context.getApplicationContext() : BaseApp.context();
        Observable<T> network = fromNetwork.map(new Func1<T, T>() {
            @Override
            public T call(T result) {
                if (!TextUtils.isEmpty(cacheKey) && result instanceof Serializable && succeeded(result)) {
                    CacheManager.saveObject(appContext, (Serializable) result, cacheKey);
                }
                return result;
            }
        });
        Observable<T> result;
        if (forceRefresh || TextUtils.isEmpty(cacheKey)) {
            result = network;
        } else {
            Observable<T> fromCache = Observable.create(new Observable.OnSubscribe<T>() {
                @SuppressWarnings("unchecked")
                @Override
                public void call(Subscriber<? super T> subscriber) {
                    Object cached = CacheManager.readObject(appContext, cacheKey, expireTime);
                    if (cached != null) {
                        subscriber.onNext((T) cached);
                    }
                    subscriber.onCompleted();
                }
            });
            result = Observable.concat(fromCache, network).first();
        }
        return result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A login answer (UserModel) succeeded when it carries its user and its code is one of the
     * envelope's success codes (BaseModel.success); other results come already unwrapped by
     * RxHelper, which lets only successes through.
     */
    private static boolean succeeded(Object result) {
        if (!(result instanceof UserModel)) {
            return true;
        }
        BaseModel<Object> envelope = new BaseModel<>();
        envelope.code = ((UserModel) result).code;
        return ((UserModel) result).data != null && envelope.success();
    }
}
