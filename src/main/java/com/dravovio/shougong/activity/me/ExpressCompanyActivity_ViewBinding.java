/*
 * Looks up the express company screen's seven views by id and assigns them to the target
 * activity's fields, failing through the finder if any required view is absent or of the wrong
 * type. No click listeners are attached here, so unbind only has to clear the same seven fields
 * after the base unbind.
 */
package com.dravovio.shougong.activity.me;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.SearchEditText;
import com.aldenex.lib.sort.listview.SideBar;

public class ExpressCompanyActivity_ViewBinding<T extends ExpressCompanyActivity> extends BaseActivity_ViewBinding<T> {
  public ExpressCompanyActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mFilterEdit = finder.findRequiredViewAsType(source, R.id.search, "field 'mFilterEdit'", SearchEditText.class);
    target.mExpressCompany = finder.findRequiredViewAsType(source, R.id.express_company, "field 'mExpressCompany'", ListView.class);
    target.mTitleLayoutNoContent = finder.findRequiredViewAsType(source, R.id.title_layout_no_content, "field 'mTitleLayoutNoContent'", TextView.class);
    target.mTitleLayoutCatalog = finder.findRequiredViewAsType(source, R.id.title_layout_catalog, "field 'mTitleLayoutCatalog'", TextView.class);
    target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mDialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
    target.mSidrbar = finder.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSidrbar'", SideBar.class);
  }

  @Override
  public void unbind() {
    // Read before the base unbind so the fields can still be cleared through this local.
    T target = this.target;
    super.unbind();

    target.mFilterEdit = null;
    target.mExpressCompany = null;
    target.mTitleLayoutNoContent = null;
    target.mTitleLayoutCatalog = null;
    target.mTitleLayout = null;
    target.mDialog = null;
    target.mSidrbar = null;
  }
}
