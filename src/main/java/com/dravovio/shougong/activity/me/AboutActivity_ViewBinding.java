/*
 * Stores the required WebView, found by id, on the activity after the base binding runs. On unbind
 * it clears that field once the base has released its own views.
 */
package com.dravovio.shougong.activity.me;

import android.webkit.WebView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding<T extends AboutActivity> extends BaseActivity_ViewBinding<T> {
  public AboutActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mAbout = finder.findRequiredViewAsType(source, R.id.about_us, "field 'mAbout'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mAbout = null;
  }
}
