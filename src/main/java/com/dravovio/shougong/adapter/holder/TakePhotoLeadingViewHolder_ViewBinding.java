/*
 * Resolves the fourteen works card views from the source in the constructor, in the holder's
 * declaration order, then nulls the same fields in unbind and drops the holder. The lookups run
 * one by one. A missing or mistyped view stops the bind at that field with an exception naming it,
 * leaving the fields before it assigned and the rest null.
 */
package com.dravovio.shougong.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.haozhang.lib.SlantedTextView;
import com.dravovio.shougong.R;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.OverlayImageView;

public class TakePhotoLeadingViewHolder_ViewBinding<T extends TakePhotoLeadingViewHolder> implements Unbinder {
  protected T target;

  public TakePhotoLeadingViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mItemWorksIcon = finder.findRequiredViewAsType(source, R.id.item_works_icon, "field 'mItemWorksIcon'", OverlayImageView.class);
    target.mScanType = finder.findRequiredViewAsType(source, R.id.scan_type, "field 'mScanType'", ImageView.class);
    // The course tag is requested as SlantedTextView from com.haozhang.lib, so the row layout must
    // use that class under item_works_course.
    target.mItemWorksCourse = finder.findRequiredViewAsType(source, R.id.item_works_course, "field 'mItemWorksCourse'", SlantedTextView.class);
    target.mWorksSoldOut = finder.findRequiredViewAsType(source, R.id.works_sold_out, "field 'mWorksSoldOut'", TextView.class);
    target.mWorksSale = finder.findRequiredViewAsType(source, R.id.works_sale, "field 'mWorksSale'", TextView.class);
    target.mWorksSoldDelete = finder.findRequiredViewAsType(source, R.id.works_sold_delete, "field 'mWorksSoldDelete'", TextView.class);
    target.mWorksController = finder.findRequiredViewAsType(source, R.id.works_controller, "field 'mWorksController'", LinearLayout.class);
    target.mWorksParent = finder.findRequiredViewAsType(source, R.id.works_parent, "field 'mWorksParent'", RelativeLayout.class);
    // The divider is the only card view found without a type check, since its field is declared as
    // a plain View.
    target.mDivideOperator = finder.findRequiredView(source, R.id.divide_operator, "field 'mDivideOperator'");
    target.mItemWorksShopName = finder.findRequiredViewAsType(source, R.id.item_works_shop_name, "field 'mItemWorksShopName'", TextView.class);
    // The avatar is checked as the app's CircleImageView rather than ImageView, matching the
    // holder's field type.
    target.mItemWorksShopIcon = finder.findRequiredViewAsType(source, R.id.item_works_shop_icon, "field 'mItemWorksShopIcon'", CircleImageView.class);
    target.mAvatarParent = finder.findRequiredViewAsType(source, R.id.avatar_parent, "field 'mAvatarParent'", RelativeLayout.class);
    target.mItemWorksDesc = finder.findRequiredViewAsType(source, R.id.item_works_desc, "field 'mItemWorksDesc'", TextView.class);
    target.mItemWorks = finder.findRequiredViewAsType(source, R.id.item_works, "field 'mItemWorks'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding: the first call nulls this.target at the end, so a
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the card views from the holder, so they cannot be reached
    // through it after unbind.
    target.mItemWorksIcon = null;
    target.mScanType = null;
    target.mItemWorksCourse = null;
    target.mWorksSoldOut = null;
    target.mWorksSale = null;
    target.mWorksSoldDelete = null;
    target.mWorksController = null;
    target.mWorksParent = null;
    target.mDivideOperator = null;
    target.mItemWorksShopName = null;
    target.mItemWorksShopIcon = null;
    target.mAvatarParent = null;
    target.mItemWorksDesc = null;
    target.mItemWorks = null;

    this.target = null;
  }
}
