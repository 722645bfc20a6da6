/*
 * Configures the shared fragment host for login. Password login is the default module.
 * Registration and code login are reachable under the keys "register" and "code_login". All three
 * are shown inside login_content. Each module pairs a fragment built with this activity with a
 * title from string resources.
 */
package com.dravovio.shougong.activity;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragmentActivity;
import com.dravovio.shougong.base.FragmentModule;
import com.dravovio.shougong.fragment.login.CodeLoginFragment;
import com.dravovio.shougong.fragment.login.PasswordLoginFragment;
import com.dravovio.shougong.fragment.login.RegisterFragment;

import java.util.HashMap;

/**
 * @文件描述：登陆界面
 */
public class LoginActivity extends BaseFragmentActivity {


    @Override
    protected FragmentModule getDefaultModule() {
        return new FragmentModule(new PasswordLoginFragment(this), getString(R.string.password_login));
    }

    @Override
    protected int getContentId() {
        return R.id.login_content;
    }

    @Override
    public HashMap<String, FragmentModule> getFragmentModule() {
        // Builds a new map, with new fragment instances, on every call, so callers should not
        // expect the same fragment objects across calls.
        HashMap<String, FragmentModule> map = new HashMap<>();
        map.put("register", new FragmentModule(new RegisterFragment(this), getString(R.string.register)));
        map.put("code_login", new FragmentModule(new CodeLoginFragment(this), getString(R.string.code_login)));
        return map;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Left empty; the screen's views come from the layout and the fragments placed in
     * login_content.
     */
    @Override
    protected void initView() {

    }
}
