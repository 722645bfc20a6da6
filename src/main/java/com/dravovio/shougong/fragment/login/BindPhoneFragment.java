/*
 * Sets up a toolbar with a back icon, a dark background and a title text from a string resource.
 * It loads no data, and the callback passed to the constructor is only stored.
 */
package com.dravovio.shougong.fragment.login;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment;
import com.dravovio.shougong.interf.IFragmentCallBack;

@Deprecated
public class BindPhoneFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    private IFragmentCallBack mCallBack;

    public BindPhoneFragment(IFragmentCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void initView() {
        // The toolbar's own title is blanked so only the separate title TextView shows text.
        mToolbar.setTitle("");  // 设置标题
        mToolbarTitle.setText(getString(R.string.bind_phone)); // 设置标题
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.deep_black));
    }

    @Override
    protected void initData() {

    }

}
