/*
 * Assigns WelcomeActivity's logo and sign views from the source after the parent binding runs;
 * findRequiredViewAsType fails if either view is absent or has the wrong type, and unbind sets
 * both fields back to null.
 */
package com.dravovio.shougong.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> extends BaseActivity_ViewBinding<T> {
  public WelcomeActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mWelcomeLogo = finder.findRequiredViewAsType(source, R.id.welcome_logo, "field 'mWelcomeLogo'", ImageView.class);
    target.mWelcomeSign = finder.findRequiredViewAsType(source, R.id.welcome_sign, "field 'mWelcomeSign'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind so that both fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.mWelcomeLogo = null;
    target.mWelcomeSign = null;
  }
}
