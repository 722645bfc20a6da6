/*
 * Looks up the recycler view, the refresh layout and the comment field by id and assigns them to
 * the activity's fields, failing with the quoted field description when a view is missing. It also
 * puts a debounced click listener on the commit button that calls the activity's onClick. unbind
 * runs the base unbind, then clears those fields and removes the listener.
 */
package com.dravovio.shougong.activity.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ClassicCommentActivity_ViewBinding<T extends ClassicCommentActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View onClickView;

  public ClassicCommentActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mCommentEt = finder.findRequiredViewAsType(source, R.id.comment_et, "field 'mCommentEt'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
    onClickView = view;
    // DebouncingOnClickListener drops a second click that comes right after the first, on top of
    // the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind, so the fields can still be cleared whatever the base
    // does with its reference.
    T target = this.target;

    super.unbind();
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mCommentEt = null;

    onClickView.setOnClickListener(null);
    onClickView = null;
  }
}
