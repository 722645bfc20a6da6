/*
 * Fills existPhone, then hooks taps on the modify_phone view to onViewClicked; unbind nulls the
 * field and removes the listener.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class BindPhoneStatusActivity_ViewBinding<T extends BindPhoneStatusActivity> extends BaseActivity_ViewBinding<T> {
  private View modifyPhoneView;

  public BindPhoneStatusActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.existPhone = finder.findRequiredViewAsType(source, R.id.exist_phone, "field 'existPhone'", TextView.class);
    // modify_phone has no field in the activity, so this view is kept only to detach its listener
    // in unbind.
    View view = finder.findRequiredView(source, R.id.modify_phone, "method 'onViewClicked'");
    modifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Saved before super.unbind so existPhone can still be cleared.
    T target = this.target;

    super.unbind();

    target.existPhone = null;

    modifyPhoneView.setOnClickListener(null);
    modifyPhoneView = null;
  }
}
