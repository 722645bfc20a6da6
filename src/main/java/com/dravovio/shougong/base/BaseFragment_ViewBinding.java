/*
 * Fills BaseFragment's annotated view fields from a view source and clears them again, acting as
 * the Unbinder that BaseFragment keeps. Each id is looked up as optional, so a missing id yields
 * null rather than an error, and typed lookups cast to the declared widget class. unbind() nulls
 * the same fields and then drops the target, so a second call throws.
 */
package com.dravovio.shougong.base;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.widget.BadgesView;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  public BaseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLoadingWarnning = finder.findOptionalViewAsType(source, R.id.loading_warnning, "field 'mLoadingWarnning'", WidgetLoadingWarnning.class);
    target.titlebar = finder.findOptionalViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    // Untyped lookup; the result is assigned as a plain View.
    target.statusBar = finder.findOptionalView(source, 2131690208);
    target.mTitlebarLeft = finder.findOptionalViewAsType(source, R.id.titlebar_left, "field 'mTitlebarLeft'", TextView.class);
    target.mTitlebarLeftOverlay = finder.findOptionalViewAsType(source, R.id.titlebar_left_overlay, "field 'mTitlebarLeftOverlay'", TextView.class);
    target.mTitlebarLeftMenu = finder.findOptionalViewAsType(source, R.id.titlebar_left_menu, "field 'mTitlebarLeftMenu'", TextView.class);
    target.mTitlebarTitle = finder.findOptionalViewAsType(source, R.id.titlebar_title, "field 'mTitlebarTitle'", TextView.class);
    target.mTitlebarRight = finder.findOptionalViewAsType(source, R.id.titlebar_right, "field 'mTitlebarRight'", TextView.class);
    target.mTitlebarRightOverly = finder.findOptionalViewAsType(source, R.id.titlebar_right_overly, "field 'mTitlebarRightOverly'", TextView.class);
    target.titlebarBadgeview = finder.findOptionalViewAsType(source, R.id.titlebar_badgeview, "field 'titlebarBadgeview'", BadgesView.class);
    target.titlebarDivider = finder.findOptionalView(source, R.id.titlebar_divider);
  }

  @Override public void unbind() {
    T target = this.target;
    // Stops a second unbind after the target reference was cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingWarnning = null;
    target.titlebar = null;
    target.statusBar = null;
    target.mTitlebarLeft = null;
    target.mTitlebarLeftOverlay = null;
    target.mTitlebarLeftMenu = null;
    target.mTitlebarTitle = null;
    target.mTitlebarRight = null;
    target.mTitlebarRightOverly = null;
    target.titlebarBadgeview = null;
    target.titlebarDivider = null;

    // Dropping the reference marks this binding as spent.
    this.target = null;
  }
}
