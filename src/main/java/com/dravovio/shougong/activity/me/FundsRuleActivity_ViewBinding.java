/*
 * Binds the rule-text and status labels to FundsRuleActivity and makes the Alipay row call its
 * onClick, undoing both on unbind.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class FundsRuleActivity_ViewBinding<T extends FundsRuleActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Only the clickable row is kept here: it has no field in the activity, and unbind needs it to
   * remove the listener.
   */
  private View mFundsRuleAlipayView;

  public FundsRuleActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRuleText = finder.findRequiredViewAsType(source, R.id.funds_rule_text, "field 'mRuleText'", TextView.class);
    target.mBindStatus = finder.findRequiredViewAsType(source, R.id.bind_status, "field 'mBindStatus'", TextView.class);
    View view;
    // Looked up only to attach a click listener; Butter Knife still throws if the layout lacks it.
    view = finder.findRequiredView(source, R.id.funds_rule_alipay, "method 'onClick'");
    mFundsRuleAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRuleText = null;
    target.mBindStatus = null;

    // Removing the listener drops the row's reference to the activity before the view reference
    // itself is released.
    mFundsRuleAlipayView.setOnClickListener(null);
    mFundsRuleAlipayView = null;
  }
}
