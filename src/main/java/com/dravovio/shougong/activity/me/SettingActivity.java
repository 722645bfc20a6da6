/*
 * Settings screen for account binding, password change, delivery address, cache cleaning, the
 * about page and logout. initData shows the logout row only when BaseApp reports the user online.
 * One click handler routes every row by view id. The three account-related rows do nothing unless
 * AccountUtil.isOnline passes. Cache cleaning and logout each ask for confirmation first through
 * AlertDialog, and only the right-hand button acts. A confirmed logout calls the server through
 * UserInfoImpl; on success it marks the app offline, broadcasts an event, opens the login screen
 * and closes this activity.
 */
package com.dravovio.shougong.activity.me;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.impl.UserInfoImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.DataCleanManager;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.NToast;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends SwipeBackActivity {

    @BindView(R.id.setting_logout)
    TextView settingLogout;
    private Context context = this;
    private UserInfoImpl mUserInfoImpl = new UserInfoImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitle(R.string.setting);

    }

    @Override
    protected void initData() {

        // Evaluated once, when data is initialised, so the row does not change if login state
        // changes while the screen is open.
        settingLogout.setVisibility(BaseApp.init().isOnLine() ? View.VISIBLE : View.GONE);
    }

    @Override
    @OnClick({R.id.setting_account, R.id.setting_password, R.id.setting_address, R.id.setting_cache, R.id.setting_about, R.id.setting_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_account://绑定账号
                if(AccountUtil.isOnline(this)) {
                    startActivity(BindAccountActivity.class);
                }
                break;
            case R.id.setting_password://修改密码
                if(AccountUtil.isOnline(this)){
                    startActivity(ModifyPasswordActivity.class);
                }
                break;
            case R.id.setting_address://收货地址

                if(AccountUtil.isOnline(this)){
                    Bundle bundle = new Bundle();
                    // DeliveryAddressActivity receives the tag "1" in its bundle.
                    bundle.putString("tag", "1");
                  startActivity(DeliveryAddressActivity.class,bundle);
                }
                break;
            case R.id.setting_cache://清理应用数据
                clearAppCache();
                break;
            case R.id.setting_about://关于我们
                // AboutActivity gets its title and page content from the "webdata_title" and
                // "project_webdata" extras. The content is the about_us string resource.
                Bundle data = new Bundle();
                data.putString("webdata_title","关于我们");
                data.putString("project_webdata", getString(R.string.about_us));
                startActivity(AboutActivity.class,data);
                break;
            case R.id.setting_logout://退出登录
                AlertDialog loginoutAlert =  new AlertDialog(SettingActivity.this);
                // The left button is a no-op, so only the right button leads to logout.
                loginoutAlert.shows().setMessage(getString(R.string.logout_dialog))
                        .setAlertClickListener(new AlertDialog.AlertClickListener() {
                            @Override
                            public void alertLeft() {

                            }

                            @Override
                            public void alertRight() {

                                logout();
                            }
                        });
                break;
        }
    }

    /**
     * 清理应用数据
     */
    private void clearAppCache() {

        AlertDialog alert = new AlertDialog(this);

        alert.shows().setMessage(getString(R.string.cache_dialog))
                .setAlertClickListener(new AlertDialog.AlertClickListener() {
                    @Override
                    public void alertLeft() {

                    }

                    @Override
                    public void alertRight() {

                        // The loading dialog is shown before the cleaning starts. Both paths below
                        // dismiss it: the failure path right away, the success path after the
                        // delay.
                        mLoadDialog.show(getString(R.string.cleaning));
                        try {
                            DataCleanManager.cleanApplicationData(SettingActivity.this);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            mLoadDialog.dismiss();
                            NToast.build(SettingActivity.this).show(getString(R.string.clear_failure));
                            // Returning here keeps the delayed success toast from being scheduled
                            // after a failure.
                            return;
                        }
                        // The success toast and the dialog dismissal are held back 1500 ms, so the
                        // cleaning dialog stays on screen for at least that long after a
                        // successful clean.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                NToast.build(SettingActivity.this).show(getString(R.string.clear_success), true);
                                mLoadDialog.dismiss();
                            }
                        }, 1500);

                    }
                });


    }

    /**
     * 退出登录
     */
    private void logout() {

        // The request uses the current token from AccountUtil. The callback registered next
        // handles the result.
        mUserInfoImpl.onLoginOut(this, AccountUtil.getToken(), true);
        mUserInfoImpl.setUserLoginoutCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {

                // The app is marked offline before the broadcast, so subscribers see the
                // logged-out state. The EventBus post carries the plain string
                // "notification_badgeview" to subscribers of String events.
                BaseApp.init().offLine();//下线
                EventBus.getDefault().post("notification_badgeview");
                SettingActivity.this.startActivity(LoginActivity.class);
                // Finishing removes the settings screen so the login screen is not stacked on top
                // of it.
                SettingActivity.this.finish();//关闭自己
            }

            // Logout errors are ignored: the user stays logged in on this screen with no message.
            @Override
            public void _onError(String message) {

            }
        });

    }


}
