/*
 * Fills BaseActivity's title-bar fields from the source through Finder in the constructor and
 * clears them in unbind. Every lookup is optional, so a missing id leaves its field null instead
 * of failing. The typed lookups return their view as the given class, while statusBar and
 * titlebarDivider stay plain View.
 */
package com.dravovio.shougong.base;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.widget.BadgesView;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  public BaseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is the description ButterKnife puts in its error message if the view
    // is found but has the wrong type.
    target.mLoadingWarnning = finder.findOptionalViewAsType(source, R.id.loading_warnning, "field 'mLoadingWarnning'", WidgetLoadingWarnning.class);
    target.titlebar = finder.findOptionalViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.statusBar = finder.findOptionalView(source, R.id.view_status);
    target.mTitlebarLeft = finder.findOptionalViewAsType(source, R.id.titlebar_left, "field 'mTitlebarLeft'", TextView.class);
    target.mTitlebarLeftOverlay = finder.findOptionalViewAsType(source, R.id.titlebar_left_overlay, "field 'mTitlebarLeftOverlay'", TextView.class);
    target.mTitlebarLeftMenu = finder.findOptionalViewAsType(source, R.id.titlebar_left_menu, "field 'mTitlebarLeftMenu'", TextView.class);
    target.mTitlebarTitle = finder.findOptionalViewAsType(source, R.id.titlebar_title, "field 'mTitlebarTitle'", TextView.class);
    target.mTitlebarRight = finder.findOptionalViewAsType(source, R.id.titlebar_right, "field 'mTitlebarRight'", TextView.class);
    target.mTitlebarRightOverly = finder.findOptionalViewAsType(source, R.id.titlebar_right_overly, "field 'mTitlebarRightOverly'", TextView.class);
    target.titlebarBadgeview = finder.findOptionalViewAsType(source, R.id.titlebar_badgeview, "field 'titlebarBadgeview'", BadgesView.class);
    target.titlebarTightTxt = finder.findOptionalViewAsType(source, R.id.titlebar_right_txt, "field 'titlebarTightTxt'", TextView.class);
    target.titlebarDivider = finder.findOptionalView(source, R.id.titlebar_divider);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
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
    target.titlebarTightTxt = null;
    target.titlebarDivider = null;

    // Clearing target marks this binding as used; the activity's fields are already null.
    this.target = null;
  }
}
