/*
 * Binds SpecialDetailActivity's four views after the base binding and nulls them on unbind.
 * findRequiredViewAsType fails, naming the quoted field, when an id is absent or the view has
 * another type.
 */
package com.dravovio.shougong.activity.home;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class SpecialDetailActivity_ViewBinding<T extends SpecialDetailActivity> extends BaseActivity_ViewBinding<T> {
  public SpecialDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mSpecialPic = finder.findRequiredViewAsType(source, R.id.special_detail_pic, "field 'mSpecialPic'", ImageView.class);
    target.mSpecialTitle = finder.findRequiredViewAsType(source, R.id.special_detail_title, "field 'mSpecialTitle'", TextView.class);
    target.mSpecialDes = finder.findRequiredViewAsType(source, R.id.special_detail_des, "field 'mSpecialDes'", TextView.class);
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after super.unbind() has run.
    T target = this.target;

    super.unbind();
    target.mSpecialPic = null;
    target.mSpecialTitle = null;
    target.mSpecialDes = null;
    target.mRecyclerview = null;
  }
}
