/*
 * A subscriber for merged requests that shows a cancellable loading dialog, unwraps BaseModel
 * responses and maps failures to user messages. The constructor requires an Activity context,
 * which the dialog and the logout path both use. onStart opens the dialog when _showLoading() is
 * true, and onCompleted and onError dismiss it before calling the hooks. onNext passes model.data
 * to _onNext only for successful BaseModel responses.
 */
package com.dravovio.shougong.net.observable;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.exception.LogoutException;
import com.dravovio.shougong.exception.ServerException;
import com.dravovio.shougong.model.BaseModel;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.widget.LoadDialog;
import com.umeng.analytics.MobclickAgent;

import java.net.SocketTimeoutException;

import rx.Observable;

public abstract class Subscribers extends ObservableListener {
    private LoadDialog dialog;
    private String msg;
    private Context mContext;

    public Subscribers(Context context, String msg) {
        // Checking for an Activity here lets onError start the login screen and finish the current
        // screen without checking the context again.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("RxSubscriber context mush be instanceof activity!");
        }
        this.mContext = context;
        this.msg = msg;
    }

    public Subscribers(Context context) {
        // The default message is read from the context before the Activity check runs, so a null
        // context fails here with a NullPointerException.
        this(context, context.getString(R.string.waitting));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (_showLoading()) {
            dialog = new LoadDialog(mContext);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (!isUnsubscribed()) {
                        unsubscribe();
                    }
                }
            });
            dialog.show(msg,false);
        }
    }

    @Override
    public void onCompleted() {
        // dialog exists only if _showLoading() was true at onStart, so the override must return
        // the same value every time it is called.
        if (_showLoading()) {
            dialog.dismiss();
        }
        _onComplete();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The dialog is dismissed before any message hook runs; RxSubscriber dismisses it
        // afterwards.
        if (_showLoading()) {
            dialog.dismiss();
        }
        // The priority matches RxSubscriber: offline first, then logout, server error and timeout.
        // Anything else gets a generic message and is also reported to analytics.
        if (!TDevice.hasInternet()) {
            _onError(mContext.getString(R.string.net_conn_fail));
        } else if (e instanceof LogoutException) {
            // No NEW_TASK flag is needed because the constructor guaranteed an Activity context.
            // The app is reset and logged out before the login screen opens over it.
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            _onError(e.getMessage());
            BaseApp.init();
            BaseApp.logout();
            mContext.startActivity(intent);
            ((BaseActivity) mContext).finish();
        } else if (e instanceof ServerException) {
            Log.d("TAG", "Subscriber is execute");
            _onError(e.getMessage(), ((ServerException) e).getResponseCode());
        } else if (e instanceof SocketTimeoutException) {
            _onError(mContext.getString(R.string.net_poor));
        } else {
            _onError(mContext.getString(R.string.server_request_fail));
            MobclickAgent.reportError(mContext, e);
        }
    }

    @Override
    public void onNext(Object o) {
        // Only BaseModel values are unwrapped, and any other object is ignored. On success,
        // _onNext receives the payload in model.data rather than the model itself.
        if (o instanceof BaseModel) {
            BaseModel model = (BaseModel) o;
            if (model.success()) {
                _onNext(model.data);
            } else {
                if (model.isLogout())
                    Observable.error(new LogoutException(TextUtils.isEmpty(model.message) ? mContext.getString(R.string.request_error) : model.message));
                else
                    Observable.error(new ServerException(TextUtils.isEmpty(model.message) ? mContext.getString(R.string.data_error) : model.message, model.code));
            }
        }
    }
}
