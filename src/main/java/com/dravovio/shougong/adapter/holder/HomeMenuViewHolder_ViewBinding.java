/*
 * Binds a menu cell's four views in its constructor and releases them in unbind, keeping the
 * holder reference only between the two calls.
 */
package com.dravovio.shougong.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class HomeMenuViewHolder_ViewBinding<T extends HomeMenuViewHolder> implements Unbinder {
  protected T target;

  public HomeMenuViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIvMenuLogo = finder.findRequiredViewAsType(source, R.id.iv_menu_logo, "field 'mIvMenuLogo'", ImageView.class);
    target.mTvMenuTitle = finder.findRequiredViewAsType(source, R.id.tv_menu_title, "field 'mTvMenuTitle'", TextView.class);
    // The divider is fetched with findRequiredView, without a type check, because its field is a
    // plain View.
    target.mDivideRight = finder.findRequiredView(source, R.id.divide_right, "field 'mDivideRight'");
    // The container is looked up last, so a missing menu id fails after the other three fields are
    // already set.
    target.menu = finder.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvMenuLogo = null;
    target.mTvMenuTitle = null;
    target.mDivideRight = null;
    target.menu = null;

    this.target = null;
  }
}
