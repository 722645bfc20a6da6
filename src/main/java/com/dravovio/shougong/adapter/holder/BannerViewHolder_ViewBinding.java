/*
 * Looks up the carousel view in the source when constructed and keeps the holder so that unbind
 * can null that field; a second unbind throws.
 */
package com.dravovio.shougong.adapter.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.youth.banner.Banner;

public class BannerViewHolder_ViewBinding<T extends BannerViewHolder> implements Unbinder {
  protected T target;

  public BannerViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.homeRollPagerView = finder.findRequiredViewAsType(source, R.id.home_roll_pager_view, "field 'homeRollPagerView'", Banner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The holder reference is cleared at the end of unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeRollPagerView = null;

    this.target = null;
  }
}
