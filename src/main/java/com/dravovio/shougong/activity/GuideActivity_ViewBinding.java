/*
 * Looks up and assigns GuideActivity's five bound views after the parent binding has run, then
 * sets them back to null on unbind. Each lookup is required, so a layout without one of these ids
 * fails at bind time with a message naming the field.
 */
package com.dravovio.shougong.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.lzy.widget.tab.CircleIndicator;
import com.aldenex.lib.widget.guidePager.CompatibleViewPager;

public class GuideActivity_ViewBinding<T extends GuideActivity> extends BaseActivity_ViewBinding<T> {
  public GuideActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.page = finder.findRequiredViewAsType(source, R.id.page, "field 'page'", CompatibleViewPager.class);
    target.dot = finder.findRequiredViewAsType(source, R.id.dot, "field 'dot'", CircleIndicator.class);
    target.pointGroup = finder.findRequiredViewAsType(source, R.id.guide_point_group, "field 'pointGroup'", LinearLayout.class);
    // selectPoint stays a plain View, so this lookup needs no type cast, unlike the others.
    target.selectPoint = finder.findRequiredView(source, R.id.select_point, "field 'selectPoint'");
    target.startToAppPlay = finder.findRequiredViewAsType(source, R.id.goto_main, "field 'startToAppPlay'", TextView.class);
  }

  @Override public void unbind() {
    // Keeps target in a local before super.unbind, so the fields below can still be cleared if the
    // parent drops its own reference.
    T target = this.target;

    super.unbind();

    target.page = null;
    target.dot = null;
    target.pointGroup = null;
    target.selectPoint = null;
    target.startToAppPlay = null;
  }
}
