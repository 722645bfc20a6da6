/*
 * A base subscriber that declares no-op hooks for subclasses: whether to show a loading dialog,
 * completion, data, and error messages with or without a code.
 */
package com.dravovio.shougong.net.observable;

import rx.Subscriber;

public abstract class ObservableListener extends Subscriber {

    /**
     * 是否显示等待框
     */
    public boolean _showLoading() {
        return true;
    }

    /**
     * 请求结束回调
     */
    public void _onComplete() {
    }

    public void _onNext(Object obj) {
    }

    public void _onError(String msg) {
    }

    public void _onError(String msg, String code) {
    }

}
