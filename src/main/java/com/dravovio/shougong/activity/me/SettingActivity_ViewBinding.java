/*
 * Connects SettingActivity's six rows to its single onClick through ButterKnife, also binding the
 * logout row to a TextView field, and detaches every listener again on unbind.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The six clicked views are kept here only so unbind can remove their listeners and release
   * them.
   */
  private View settingLogoutView;

  private View settingAccountView;

  private View settingPasswordView;

  private View settingAddressView;

  private View settingCacheView;

  private View settingAboutView;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // The logout view is needed twice, as the settingLogout field and as a click source, so it is
    // found once and then cast for the field.
    view = finder.findRequiredView(source, R.id.setting_logout, "field 'settingLogout' and method 'onClick'");
    target.settingLogout = finder.castView(view, R.id.setting_logout, "field 'settingLogout'", TextView.class);
    settingLogoutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the one onClick handler can tell all six rows apart.
        target.onClick(p0);
      }
    });
    // The other five rows have no field; each is required and only gets a listener that routes to
    // the same onClick.
    view = finder.findRequiredView(source, R.id.setting_account, "method 'onClick'");
    settingAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_password, "method 'onClick'");
    settingPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_address, "method 'onClick'");
    settingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_cache, "method 'onClick'");
    settingCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_about, "method 'onClick'");
    settingAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so settingLogout can still be nulled afterwards.
    T target = this.target;
    super.unbind();

    target.settingLogout = null;

    // Removing each listener drops the anonymous class's reference to the target, so the activity
    // is no longer held through its views.
    settingLogoutView.setOnClickListener(null);
    settingLogoutView = null;
    settingAccountView.setOnClickListener(null);
    settingAccountView = null;
    settingPasswordView.setOnClickListener(null);
    settingPasswordView = null;
    settingAddressView.setOnClickListener(null);
    settingAddressView = null;
    settingCacheView.setOnClickListener(null);
    settingCacheView = null;
    settingAboutView.setOnClickListener(null);
    settingAboutView = null;
  }
}
