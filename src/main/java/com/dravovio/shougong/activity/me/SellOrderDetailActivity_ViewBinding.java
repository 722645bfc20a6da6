/*
 * Links SellOrderDetailActivity's fields to the views in its layout and sends clicks on the
 * logistics row to onViewClicked. After the base binding, the constructor assigns each required
 * view by id and type. unbind nulls those fields and removes the single listener, so nothing in
 * the activity may use these views afterwards. The loading stub is bound as a ViewStub, which must
 * still be uninflated when the activity's initView calls inflate on it.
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

public class SellOrderDetailActivity_ViewBinding<T extends SellOrderDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The logistics row gets no activity field. This reference exists only so unbind can detach its
   * listener.
   */
  private View logisticInfoView;

  public SellOrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    // The description string names the method, so a missing logistic_info id fails with a message
    // pointing at onViewClicked.
    View view = finder.findRequiredView(source, R.id.logistic_info, "method 'onViewClicked'");
    logisticInfoView = view;
    // Debounced, so a quick double tap cannot open the logistics screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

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

    // Clearing the listener breaks the link from the view back to the activity before the
    // reference is dropped.
    logisticInfoView.setOnClickListener(null);
    logisticInfoView = null;
  }
}
