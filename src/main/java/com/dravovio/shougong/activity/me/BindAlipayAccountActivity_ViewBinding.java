/*
 * Wires the views of a BindAlipayAccountActivity to its fields by ID and sends taps on the bind
 * button to the activity's onViewClicked, then undoes all of it in unbind. The constructor runs
 * only after the base binding has run, and unbind reads the target into a local before calling
 * super.unbind so its fields can still be cleared afterwards.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.aldenex.lib.widget.EmojiDenialEditText;

public class BindAlipayAccountActivity_ViewBinding<T extends BindAlipayAccountActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener from the bind button.
   */
  private View bindView;

  public BindAlipayAccountActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mBindAccountStatus = finder.findRequiredViewAsType(source, R.id.bind_account_status, "field 'mBindAccountStatus'", TextView.class);
    target.mAlipayAccountLabel = finder.findRequiredViewAsType(source, R.id.alipay_account_label, "field 'mAlipayAccountLabel'", TextView.class);
    target.mAlipayAccount = finder.findRequiredViewAsType(source, R.id.alipay_account, "field 'mAlipayAccount'", EmojiDenialEditText.class);
    target.mAlipayAccountConfirm = finder.findRequiredViewAsType(source, R.id.alipay_account_confirm, "field 'mAlipayAccountConfirm'", EmojiDenialEditText.class);
    target.mAlipayName = finder.findRequiredViewAsType(source, R.id.alipay_name, "field 'mAlipayName'", EmojiDenialEditText.class);
    // One lookup serves both the mBind field and the click source; if the ID is missing from the
    // layout, Butter Knife fails here and quotes this description.
    View view = finder.findRequiredView(source, R.id.bind, "field 'mBind' and method 'onViewClicked'");
    target.mBind = finder.castView(view, R.id.bind, "field 'mBind'", TextView.class);
    bindView = view;
    // The debouncing listener keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local because the base unbind runs first, and the fields below must still be
    // nulled after it.
    T target = this.target;

    super.unbind();

    target.mBindAccountStatus = null;
    target.mAlipayAccountLabel = null;
    target.mAlipayAccount = null;
    target.mAlipayAccountConfirm = null;
    target.mAlipayName = null;
    target.mBind = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
