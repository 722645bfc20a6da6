/*
 * Asks the Api to send a verification code to a phone number. Once the server accepts, it runs a
 * countdown on a TextView that disables the view and shows the seconds left. The subscription
 * field ties sending to the timer: it is non-null only while a countdown runs, so a second send
 * cannot start an overlapping timer. onDestroySubscription lets a caller cancel the countdown
 * early.
 */
package com.dravovio.shougong.impl;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovio.shougong.R;
import com.dravovio.shougong.interf.VertificationCodeInterface;
import com.dravovio.shougong.model.ValidateCode;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.widget.NToast;
import com.aldenex.lib.utils.ValidateUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VertificationCodeImpl implements VertificationCodeInterface {

    /**
     * Counts ticks of the running countdown and goes back to 0 when a countdown starts or finishes.
     * Stopping early keeps the old count until the next countdown starts.
     */
    private int timerCurrent;
    /**
     * Handle of the running interval; null means no countdown is active.
     */
    private Subscription subscription;

    @Override
    public void onSend(final Context context, final TextView timerDownTxt, String phone) {
        // An invalid number only shows a toast, and no request is made.
        if (!ValidateUtil.matchPhone(phone))
            Toast.makeText(context, context.getString(R.string.error_phone_format), Toast.LENGTH_SHORT).show();
        else {
            Api.connect().getValidateCode(phone)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<ValidateCode>(context) {

                        @Override
                        protected void _onNext(ValidateCode validateCode) {
                            NToast.build(context).show(R.string.send_validate_code, true);
                            // The countdown starts only after the server confirms the send. Errors
                            // leave the TextView as it was.
                            timerDown(context, timerDownTxt);
                        }

                        @Override
                        protected void _onError(String message) {
                            NToast.build(context).show(message);
                        }
                    });
        }
    }

    @Override
    public void onDestroySubscription() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void timerDown(final Context context, final TextView timerText) {
        // A send during a running countdown neither restarts nor resets it.
        if (subscription == null) {
            timerCurrent = 0;
            // Fires every 1000 ms, and observeOn keeps the TextView updates on the main thread.
            subscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            timerCurrent++;
                            // Ticks 1 to 60 show 59 down to 0. Tick 61, about 61 seconds in,
                            // restores the label, re-enables the view and clears the subscription
                            // so a later send can start again.
                            if (timerCurrent <= 60) {
                                timerText.setEnabled(false);
                                timerText.setText(context.getString(R.string.resume_validate_code, 60 - timerCurrent));
                            } else {
                                timerCurrent = 0;
                                timerText.setEnabled(true);
                                timerText.setText(context.getString(R.string.validate_code));
                                subscription.unsubscribe();
                                subscription = null;
                            }
                        }
                    });
        }
    }
}
