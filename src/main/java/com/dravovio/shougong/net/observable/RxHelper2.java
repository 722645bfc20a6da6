package com.dravovio.shougong.net.observable;

import com.dravovio.shougong.model.BaseModel;
import com.dravovio.shougong.net.config.RxHelper;

import rx.Observable;
import rx.functions.Func1;

/**
 * Transformer for merged requests of mixed types (Observables.merge). A successful BaseModel
 * passes through whole, since Subscribers.onNext unwraps it; a failed one ends the stream with
 * LogoutException or ServerException, under the same rule as net/config/RxHelper. Items that are
 * not a BaseModel pass unchanged. Observables switches the threads.
 */
public class RxHelper2 {

    private RxHelper2() {
    }

    @SuppressWarnings("unchecked")
    public static Observable.Transformer handleResult() {
        return new Observable.Transformer<Object, Object>() {
            @Override
            public Observable<Object> call(Observable<Object> upstream) {
                return upstream.flatMap(new Func1<Object, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(final Object item) {
                        if (item instanceof BaseModel && !((BaseModel) item).success()) {
                            return RxHelper.unwrap((BaseModel<Object>) item);
                        }
                        return Observable.just(item);
                    }
                });
            }
        };
    }
}
