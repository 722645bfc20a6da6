/*
 * Finds each @BindView field of BuyOrderDetailActivity in the source and assigns it, and routes
 * clicks on the logistic_info view to onViewClicked. unbind reverses both steps. Only the click
 * view is kept in a field, because unbind needs it to remove the listener.
 */
package com.dravovio.shougong.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.OrderDetailTopStateView;

public class BuyOrderDetailActivity_ViewBinding<T extends BuyOrderDetailActivity>
    extends BaseActivity_ViewBinding<T> {
  private View logisticInfoView;

  /**
   * super binds the base activity's views first. Each message string names its field or method, so
   * a failed required lookup reports which binding broke.
   */
  public BuyOrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mStateView = finder.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", OrderDetailTopStateView.class);
    target.rvGoods = finder.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.mIconSignUp = finder.findRequiredViewAsType(source, R.id.icon_sign_up, "field 'mIconSignUp'", ImageView.class);
    target.mTextSignUp = finder.findRequiredViewAsType(source, R.id.text_sign_up, "field 'mTextSignUp'", TextView.class);
    target.mDetailSignTime = finder.findRequiredViewAsType(source, R.id.detail_sign_time, "field 'mDetailSignTime'", TextView.class);
    target.mDetailSignName = finder.findRequiredViewAsType(source, R.id.detail_sign_name, "field 'mDetailSignName'", TextView.class);
    target.mDetailSignPhone = finder.findRequiredViewAsType(source, R.id.detail_sign_phone, "field 'mDetailSignPhone'", TextView.class);
    target.mDetailSignAddress = finder.findRequiredViewAsType(source, R.id.detail_sign_address, "field 'mDetailSignAddress'", TextView.class);
    target.mDetailLeaveComments = finder.findRequiredViewAsType(source, R.id.detail_leave_comments, "field 'mDetailLeaveComments'", TextView.class);
    target.mStubLoading = finder.findRequiredViewAsType(source, R.id.stub_loading, "field 'mStubLoading'", ViewStub.class);
    View view;
    view = finder.findRequiredView(source, R.id.logistic_info, "method 'onViewClicked'");
    logisticInfoView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a rapid double
    // tap opens the logistics screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps a local reference to the target so its fields can still be cleared after super.unbind
    // runs.
    T target = this.target;

    super.unbind();

    // After these fields are nulled, the activity must not touch these views.
    target.mStateView = null;
    target.rvGoods = null;
    target.mIconSignUp = null;
    target.mTextSignUp = null;
    target.mDetailSignTime = null;
    target.mDetailSignName = null;
    target.mDetailSignPhone = null;
    target.mDetailSignAddress = null;
    target.mDetailLeaveComments = null;
    target.mStubLoading = null;

    // Removing the listener drops its reference to the target.
    logisticInfoView.setOnClickListener(null);
    logisticInfoView = null;
  }
}
