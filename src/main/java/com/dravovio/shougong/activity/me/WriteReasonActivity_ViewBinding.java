/*
 * Butter Knife binding for WriteReasonActivity: the constructor fills the title, reason and
 * confirm view fields and routes confirm clicks to onViewClicked through a debouncing listener.
 * unbind nulls those fields and detaches that listener.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class WriteReasonActivity_ViewBinding<T extends WriteReasonActivity> extends BaseActivity_ViewBinding<T> {
  private View confirmView;

  public WriteReasonActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mReasonTitle = finder.findRequiredViewAsType(source, R.id.reason_title, "field 'mReasonTitle'", TextView.class);
    target.mReasonContent = finder.findRequiredViewAsType(source, R.id.reason_content, "field 'mReasonContent'", EditText.class);
    View view;
    // The confirm view is looked up once and used both as the mConfirm field and as the click
    // target.
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    // Kept so unbind can remove the click listener after the field is nulled.
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is held in a local so its fields can still be cleared after super.unbind runs.
    T target = this.target;
    super.unbind();

    target.mReasonTitle = null;
    target.mReasonContent = null;
    target.mConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
