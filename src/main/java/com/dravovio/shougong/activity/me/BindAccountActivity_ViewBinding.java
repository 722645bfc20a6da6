/*
 * Connects the account-binding screen's views to the activity. Two labels are stored as fields.
 * Two rows are also stored as fields, and each gets a debouncing click listener that calls onClick
 * with the tapped view. Each row is found once, cast to RelativeLayout for its field, and kept so
 * unbind can detach its listener. unbind calls the base first, then nulls all four fields and
 * removes both listeners.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class BindAccountActivity_ViewBinding<T extends BindAccountActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept apart from the activity field so the listener can still be removed after that field is
   * nulled.
   */
  private View bindAccountPhoneView;
  private View bindAccountWechatView;

  public BindAccountActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mPhone = finder.findRequiredViewAsType(source, R.id.bind_phone, "field 'mPhone'", TextView.class);
    target.mWechat = finder.findRequiredViewAsType(source, R.id.bind_wechat, "field 'mWechat'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; the description string names both,
    // for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.bind_account_phone, "field 'mBindAccountPhone' and method 'onClick'");
    target.mBindAccountPhone = finder.castView(view, R.id.bind_account_phone, "field 'mBindAccountPhone'", RelativeLayout.class);
    bindAccountPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_account_wechat, "field 'mBindAccountWechat' and method 'onClick'");
    target.mBindAccountWechat = finder.castView(view, R.id.bind_account_wechat, "field 'mBindAccountWechat'", RelativeLayout.class);
    bindAccountWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mPhone = null;
    target.mWechat = null;
    target.mBindAccountPhone = null;
    target.mBindAccountWechat = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    bindAccountPhoneView.setOnClickListener(null);
    bindAccountPhoneView = null;
    bindAccountWechatView.setOnClickListener(null);
    bindAccountWechatView = null;
  }
}
