/*
 * A base RxJava subscriber that shows a cancellable loading dialog while a request runs and turns
 * failures into user-facing messages. onStart opens the dialog only when showDialog() is true and
 * the context is an Activity, and cancelling the dialog unsubscribes. onNext forwards to _onNext,
 * and onError chooses a message and passes it to _onError. Both onCompleted and onError dismiss
 * the dialog. Subclasses supply _onNext and _onError and can override showDialog to suppress the
 * dialog.
 */
package com.dravovio.shougong.net.config;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.exception.LogoutException;
import com.dravovio.shougong.exception.ServerException;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.widget.LoadDialog;
import com.umeng.analytics.MobclickAgent;

import java.net.SocketTimeoutException;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {
    private String msg;
    private Context mContext;
    /**
     * Stays null unless onStart created it, which happens only for an Activity context; hence the
     * null checks before dismissing.
     */
    private LoadDialog dialog;

    protected boolean showDialog() {
        return true;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);

    public RxSubscriber(Context context, String msg) {
        this.mContext = context;
        this.msg = msg;

    }

    public RxSubscriber(Context context) {
        this(context, "请稍后...");
    }

    @Override
    public void onCompleted() {
        if (showDialog() && dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A dialog needs an Activity window, so other contexts run without one.
        if (showDialog() && mContext instanceof Activity) {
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
    public void onNext(T t) {
        // Exceptions thrown by the subclass handler are printed and swallowed, so they do not
        // reach onError or end the stream.
        try {
            _onNext(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Order matters: being offline outranks every other cause, so even a logout error shows
        // the connection-failure text when there is no network.
        if (!TDevice.hasInternet()) {
            _onError(mContext.getString(R.string.net_conn_fail));
        } else if (e instanceof LogoutException) {
            // CLEAR_TOP drops activities above an existing login screen. Android requires NEW_TASK
            // when starting an activity from a non-Activity context.
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            _onError(e.getMessage());
            // App state is reset and logged out before the login screen starts. The current screen
            // is finished only if it is a BaseActivity.
            BaseApp.init();
            BaseApp.logout();
            mContext.startActivity(intent);
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).finish();
            }
        } else if (e instanceof ServerException) {
            Log.d("TAG", "RxSubscriber come in");
            // Server errors carry a response code and go to the two-argument overload. By default
            // that overload calls _onError and then logs the code.
            _onError(e.getMessage(), ((ServerException) e).getResponseCode());
        } else if (e instanceof SocketTimeoutException) {
            _onError(mContext.getString(R.string.net_poor));
        } else {
            _onError(mContext.getString(R.string.server_request_fail));
            // Only failures that match no other case are reported to analytics.
            MobclickAgent.reportError(mContext, e);
        }
        if (showDialog() && dialog != null) {
            dialog.dismiss();
        }
    }

    protected void _onError(String strMsg, String responseCode) {
        _onError(strMsg);
        Log.e("code", "Response error code : " + responseCode);
    }
}
