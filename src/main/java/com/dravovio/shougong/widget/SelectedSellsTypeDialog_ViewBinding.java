/*
 * Looks up the dialog's grid and publish-menu views by id in the source and assigns them to its
 * fields. unbind nulls both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.dravovio.shougong.widget;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class SelectedSellsTypeDialog_ViewBinding<T extends SelectedSellsTypeDialog> implements Unbinder {
  protected T target;

  public SelectedSellsTypeDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the stated class.
    target.walkMarket = finder.findRequiredViewAsType(source, R.id.walk_market, "field 'walkMarket'", GridViewOnMeasure.class);
    target.publishMenu = finder.findRequiredViewAsType(source, R.id.publish_menu, "field 'publishMenu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.walkMarket = null;
    target.publishMenu = null;
    this.target = null;
  }
}
