/*
 * Binds MyFundsActivity's balance text and routes clicks on the rule view to onClick. The view is
 * kept in a field so unbind can remove its listener.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class MyFundsActivity_ViewBinding<T extends MyFundsActivity> extends BaseActivity_ViewBinding<T> {
  private View myFundsRuleView;

  public MyFundsActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mBalanceTv = finder.findRequiredViewAsType(source, R.id.my_funds_balance, "field 'mBalanceTv'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.my_funds_rule, "method 'onClick'");
    myFundsRuleView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // posted and handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mBalanceTv = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    myFundsRuleView.setOnClickListener(null);
    myFundsRuleView = null;
  }
}
