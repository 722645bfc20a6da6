/*
 * Shown for an account that already has a phone: initData writes the current user's number into
 * the bind_phone_exist text, and tapping modify_phone opens ModifyPhoneActivity.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.util.AccountUtil;

public class BindPhoneStatusActivity extends SwipeBackActivity {


    @BindView(R.id.exist_phone)
    TextView existPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_status;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.bind_phone));
    }

    @Override
    protected void initData() {
        // The number is read from AccountUtil each time the screen is set up, and the format
        // string decides where it appears.
        existPhone.setText(getString(R.string.bind_phone_exist, AccountUtil.getUser().userPhone));
    }

    @OnClick(R.id.modify_phone)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_phone:
                startActivity(ModifyPhoneActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
