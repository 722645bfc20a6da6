/*
 * Adds the fragment's toolbar and its title TextView to the base fragment bindings. Both are
 * required, so a layout missing either id fails at bind time; unbind clears them after the base
 * unbind.
 */
package com.dravovio.shougong.fragment.login;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;

public class BindPhoneFragment_ViewBinding<T extends BindPhoneFragment> extends BaseFragment_ViewBinding<T> {
  public BindPhoneFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mToolbar = null;
    target.mToolbarTitle = null;
  }
}
