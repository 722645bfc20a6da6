/*
 * Shows the result of a payment passed in the int extra "pay_status". On success it shows the
 * success icon and text and starts a countdown that, after delayedTime seconds, opens the buyer's
 * order list and closes this screen. On failure it shows the failure icon and text and hides the
 * countdown. The countdown is the inner Timer, held in mTimer and cancelled in onDestroy.
 */
package com.dravovio.shougong.activity.works;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.BuyOrderActivity;
import com.dravovio.shougong.base.SwipeBackActivity;

public class OrderPayStatusActivity extends SwipeBackActivity {

    @BindView(R.id.pay_status_logo)
    ImageView mPayStatusLogo;
    @BindView(R.id.pay_status_content)
    TextView mPayStatusContent;
    @BindView(R.id.timer_down)
    TextView timerDown;
    private Timer mTimer;

    public static final int FAILURE = 0;
    public static final int SUCCESS = 1;

    public static final int delayedTime = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_status;
    }

    @Override
    protected void initView() {

        // Only the value SUCCESS counts as success; a missing extra reads as FAILURE, and any
        // other number also takes the failure branch.
        if (SUCCESS == getPayStatus()) {
            mPayStatusLogo.setImageResource(R.drawable.icon_pay_success);
            mPayStatusContent.setText(getString(R.string.order_pay_success));
            timerDown.setVisibility(View.VISIBLE);
            timerDown.setText(getString(R.string.timer_to_order, delayedTime));

            // Runs for delayedTime seconds in milliseconds and ticks once a second; the text set
            // just above shows the full count before the first tick.
            mTimer = new Timer(delayedTime * 1000, 1000);
            mTimer.start();
        } else {
            mPayStatusLogo.setImageResource(R.drawable.icon_pay_failure);
            mPayStatusContent.setText(getString(R.string.order_pay_failure));
            timerDown.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from opening the order list after the user has left; mTimer
        // stays null on the failure path, hence the check.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    private int getPayStatus() {
        return getIntent().getIntExtra("pay_status", FAILURE);
    }

    private class Timer extends CountDownTimer {

        public Timer(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division rounds down, so a tick with 2990 ms left shows 2.
            timerDown.setText(getString(R.string.timer_to_order, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {

            Intent orderIntent = new Intent(OrderPayStatusActivity.this, BuyOrderActivity.class);
            OrderPayStatusActivity.this.startActivity(orderIntent);
            OrderPayStatusActivity.this.finish();
        }
    }
}
