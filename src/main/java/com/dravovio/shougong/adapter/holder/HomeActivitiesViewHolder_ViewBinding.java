/*
 * Fills a home activity holder's three view fields from the source in its constructor and clears
 * them in unbind, which may run only once.
 */
package com.dravovio.shougong.adapter.holder;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.widget.OverlayImageView;

public class HomeActivitiesViewHolder_ViewBinding<T extends HomeActivitiesViewHolder> implements Unbinder {
  protected T target;

  public HomeActivitiesViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type; fields assigned before the failure stay set.
    target.mActivitiesLogo = finder.findRequiredViewAsType(source, R.id.activities_logo, "field 'mActivitiesLogo'", OverlayImageView.class);
    target.mActivitiesTitle = finder.findRequiredViewAsType(source, R.id.activities_title, "field 'mActivitiesTitle'", TextView.class);
    target.mActivities = finder.findRequiredViewAsType(source, R.id.activities, "field 'mActivities'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActivitiesLogo = null;
    target.mActivitiesTitle = null;
    target.mActivities = null;

    this.target = null;
  }
}
