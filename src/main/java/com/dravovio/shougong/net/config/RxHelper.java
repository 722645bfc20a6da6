package com.dravovio.shougong.net.config;

import android.content.Context;
import android.text.TextUtils;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.exception.LogoutException;
import com.dravovio.shougong.exception.ServerException;
import com.dravovio.shougong.model.BaseModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Unwraps the server envelope for RxSubscriber: a success code emits data, code "2" (signed out)
 * fails with LogoutException and any other code with ServerException carrying the code. The
 * request runs on the io thread and the result comes back on the main thread.
 */
public class RxHelper {

    private RxHelper() {
    }

    public static <T> Observable.Transformer<BaseModel<T>, T> handleResult() {
        return new Observable.Transformer<BaseModel<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseModel<T>> upstream) {
                return upstream.flatMap(new Func1<BaseModel<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseModel<T> model) {
                        return unwrap(model);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * The rule itself, shared with RxHelper2. An empty body counts as a data error.
     */
    public static <T> Observable<T> unwrap(BaseModel<T> model) {
        if (model == null) {
            return Observable.error(new ServerException(message(null, R.string.data_error), null));
        }
        if (model.success()) {
            return Observable.just(model.data);
        }
        if (model.isLogout()) {
            return Observable.error(new LogoutException(message(model.message, R.string.request_error)));
        }
        return Observable.error(new ServerException(message(model.message, R.string.data_error), model.code));
    }

    /**
     * The server's message, or the given string when it sent none (as net/observable/Subscribers
     * does).
     */
    private static String message(String message, int fallbackRes) {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        Context context = BaseApp.context();
        return context != null ? context.getString(fallbackRes) : message;
    }
}
