/*
 * Binds the mBadgeview field of BadgesView to the TextView with id badgeview in source. unbind
 * clears that field and the target, and a second call throws.
 */
package com.dravovio.shougong.widget;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class BadgesView_ViewBinding<T extends BadgesView> implements Unbinder {
  protected T target;

  public BadgesView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBadgeview = finder.findRequiredViewAsType(source, R.id.badgeview, "field 'mBadgeview'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBadgeview = null;

    this.target = null;
  }
}
