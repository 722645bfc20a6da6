/*
 * Lists the current user's delivery addresses and lets the user add, edit, delete or set the
 * default one. The "tag" extra selects the mode. Direct entry ("1") offers a manage toggle that
 * reveals per-row operations. Any other value makes a row tap send that address to order
 * confirmation. Addresses load from the server in initData and reload on every new intent. Delete
 * and set-default relaunch this activity, which reaches onNewIntent. The isManager flag, the right
 * menu label, the adapter's per-row isShow flags and the background colour change together in
 * modifyMenu.
 */
package com.dravovio.shougong.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.works.ConfirmOrderActivity;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.model.Address;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.aldenex.lib.picks.selector.widget.util.CityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：收货地址选择
 */
public class DeliveryAddressActivity extends SwipeBackActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.delivery_have_address)
    NestedScrollView mHaveAddress;//含地址部分

    private ArrayList<Address> mAddresses = new ArrayList<>();
    /**
     * True while the list is in manage mode with edit, delete and default controls visible.
     */
    private boolean isManager = false;
    private AddressesAdapter mAdapter;

    /**
     * A missing or empty extra is treated as "1" in initView.
     */
    private String tag;//用于区分从哪里进入。“1”表示直接进入收货地址，其余为下单时的收货地址选择

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery_address;
    }

    @Override
    protected void initView() {
        // For example, a launch from order confirmation with tag "2" gets the title "选择收货地址" and
        // tappable rows, while no extra behaves like "1".
        tag = TextUtils.isEmpty(getIntent().getStringExtra("tag")) ? "1" : getIntent().getStringExtra("tag");
        if ("1".equals(tag)) {
            setTitle("收货地址");
        } else {
            setTitle("选择收货地址");
        }
        // Nested scrolling is turned off so the enclosing NestedScrollView scrolls the list as one
        // piece.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(DeliveryAddressActivity.this));
        mAdapter = new AddressesAdapter(DeliveryAddressActivity.this, R.layout.item_address, mAddresses);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected boolean isEnableRightMenu() {
        return true;//开启右侧按钮，用于地址管理
    }

    /**
     * The passed resId is ignored. The manage button appears only when addresses are present and
     * the screen was entered directly. Otherwise the menu is hidden with -1 and false.
     */
    @Override
    protected void setRightMenu(int resId) {
        if (mAddresses.size() > 0 && "1".equals(tag)) {
            super.setRightMenu(R.string.manage);
        } else {
            super.setRightMenu(-1, false);
        }
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        modifyMenu();
    }

    private void modifyMenu() {
        // Every call flips the mode, so calls must stay paired: the right button, back press and
        // new intent all go through here.
        isManager = !isManager;
        super.setRightMenu(isManager ? R.string.cancel : R.string.manage);
        // The adapter pushes the flag into every row, which shows or hides the operator bar and
        // the dividers.
        mAdapter.setEditable(isManager);
        mHaveAddress.setBackgroundColor(getResources().getColor(isManager ? R.color.background : R.color.white));
    }

    @Override
    protected void initData() {
        getAllAddresses();//获取当前用户所有收货地址
    }

    //=================================网络请求===================================================
    //网络请求------获取当前用户所有收货地址
    private void getAllAddresses() {
        Api.connect().manageAddress(AccountUtil.getUserId())
                .compose(RxHelper.<ArrayList<Address>>handleResult())
                .subscribe(new RxSubscriber<ArrayList<Address>>(DeliveryAddressActivity.this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(ArrayList<Address> addresses) {
                        // A null or empty result counts as no address. It still goes to
                        // switchoverAddr, which clears the list and shows the empty-state prompt.
                        final boolean hasAddress = addresses != null && addresses.size() > 0;
                        switchoverAddr(addresses, hasAddress);
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(DeliveryAddressActivity.this).show(message);
                        // The network warning only replaces an empty list. If addresses were
                        // already shown, a failed reload just shows a toast and leaves them in
                        // place.
                        if (mAdapter.getItemCount() <= 0)//判断有无当前用户收货地址
                            WarnningUtils.init().setWarnning(mLoadingWarnning
                                    , WidgetLoadingWarnning.Status.WARNNING
                                    , R.drawable.warnning_net, message, false
                                    , new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View view) {
                                            // Reload retries through initData, which calls
                                            // getAllAddresses again.
                                            initData();
                                        }
                                    });
                    }
                });
    }

    private void switchoverAddr(ArrayList<Address> addresses, final boolean hasAddress) {
        // The old rows are dropped before the new ones are appended, so repeated loads do not
        // duplicate entries.
        mAdapter.clear();
        mAdapter.addAll(mAdapter.getItemCount(), addresses);
        // The manage menu is offered only in direct-entry mode with at least one address.
        // Selection mode and empty lists hide it.
        if (hasAddress && "1".equals(tag)) {
            // This goes through the override above, which checks the list size and tag again.
            setRightMenu(0);
        } else {
            super.setRightMenu(-1, false);
        }
        // An empty list gets a prompt whose button opens the add-address screen through jumpPage.
        if (mAdapter.getItemCount() > 0)//判断有无当前用户收货地址
            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
        else WarnningUtils.init().setWarnning(mLoadingWarnning
                , WidgetLoadingWarnning.Status.WARNNING_BTN
                , getString(R.string.address_empty), getString(R.string.to_add)
                , new WidgetLoadingWarnning.OnControllClickListener() {
                    @Override
                    public void onControll(View view) {
                        jumpPage();
                    }
                });
    }

    //网络请求------删除收货地址(地址ID)
    private void deleteAddress(String addressId) {
        // Deletes on the first tap with no confirmation step.
        Api.connect().deleteAddress(addressId)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new RxSubscriber<String>(DeliveryAddressActivity.this) {
                    @Override
                    protected void _onNext(String address) {
                        NToast.build(DeliveryAddressActivity.this).show(
                                getString(R.string.delete_success), true);
                        // Starting this activity class again is how the list refreshes. When that
                        // launch reaches this instance through onNewIntent, the method leaves
                        // manage mode and reloads the addresses.
                        startActivity(DeliveryAddressActivity.class);//刷新当前界面
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(DeliveryAddressActivity.this).show(message);
                    }
                });
    }

    //网络请求------用户设置默认地址(地址ID)
    private void setDefaultAddress(String addressId) {
        Api.connect().setDefaultAddress(addressId)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new RxSubscriber<String>(DeliveryAddressActivity.this) {
                    @Override
                    protected void _onNext(String address) {
                        NToast.build(DeliveryAddressActivity.this).show(
                                getString(R.string.addr_default_success), true);
                        // Relaunches this screen so onNewIntent reloads the list and the new
                        // default mark appears.
                        startActivity(DeliveryAddressActivity.class);//刷新当前界面
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(DeliveryAddressActivity.this).show(message);
                    }
                });
    }
    //=============================================================================================

    @Override
    @OnClick({R.id.delivery_new_address})
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any navigation happens.
        if (isFastClick())
            return;
        switch (view.getId()) {
            case R.id.delivery_new_address:
                jumpPage();
                break;
        }
    }

    /**
     * Opens the editor in add mode. Because no address_id or address extra is sent, the editor
     * starts with empty fields and an empty id.
     */
    public void jumpPage() {
        Intent intent = new Intent(DeliveryAddressActivity.this, EditAddressActivity.class);
        intent.putExtra("is_add_address", true);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // In manage mode, back leaves manage mode instead of closing the screen.
        if (isManager) {
            modifyMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Manage mode is switched off before reloading, so the menu label and background return to
        // normal before the new list arrives.
        if (isManager) {
            modifyMenu();
        }
        getAllAddresses();
    }

    /**
     * Renders one row per Address. The row's isShow flag, set through setEditable, decides whether
     * the operator bar, the inner dividers and the default-address prefix are shown.
     */
    public class AddressesAdapter extends BaseRecyclerAdapter<Address> {

        public AddressesAdapter(Context context, int layoutResId, List<Address> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, final Address addr, int position) {
            // The address icon is always hidden in this list.
            holder.setVisible(R.id.address_logo, false);
            // Inner dividers appear only in manage mode and never under the last row. For example,
            // with three rows, positions 0 and 1 get them and position 2 does not.
            holder.setVisible(R.id.divider_child_center, position < getItemCount() - 1 ? addr.isShow : false);
            holder.setVisible(R.id.divider_child_bottom, position < getItemCount() - 1 ? addr.isShow : false);

            LinearLayout addressOperator = holder.getView(R.id.address_operator);
            View divideOperator = holder.getView(R.id.divide_operator);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divideOperator.getLayoutParams();
            addressOperator.setVisibility(addr.isShow ? View.VISIBLE : View.GONE);
            // Outside manage mode, the divider is inset 16dp on both sides. In manage mode the
            // insets drop to 0 so it spans the full row width.
            params.setMargins(!addr.isShow ? TDevice.dp2px(mContext, 16) : 0, 0,
                    !addr.isShow ? TDevice.dp2px(mContext, 16) : 0, 0);
            divideOperator.setLayoutParams(params);
            //填充收货人名称
            holder.setText(R.id.addr_name, addr.addressName);
            //填充收货人联系方式
            holder.setText(R.id.addr_call, addr.addressPhone);
            //填充默认收货地址
            TextView defaultAddr = holder.getView(R.id.default_addr);
            // An addressDefault of "1" marks the default address and drives the selected state of
            // the default toggle.
            defaultAddr.setSelected("1".equals(addr.addressDefault));

            // Two versions of the same address text are built: a plain one, and one prefixed with
            // the default label and a space.
            StringBuilder builder = new StringBuilder();
            StringBuilder defaultAddrSb = new StringBuilder();
            defaultAddrSb.append(getString(R.string.addr_default)).append(" ");
            builder.append(mContext.getString(R.string.addr_place
                    , CityUtils.init(mContext).getAddress(addr.addressProvince, addr.addressCity, addr.addressArea)
                    , addr.addressStreet, addr.addressDesc));
            defaultAddrSb.append(mContext.getString(R.string.addr_place
                    , CityUtils.init(mContext).getAddress(addr.addressProvince, addr.addressCity, addr.addressArea)
                    , addr.addressStreet, addr.addressDesc));
            SpannableString spanStr = new SpannableString(defaultAddrSb.toString());
            // Only the label's own characters, from index 0 up to its length, get the accent
            // colour. The space and the address keep the normal colour.
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.style_color))
                    , 0, getString(R.string.addr_default).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView addrDetail = holder.getView(R.id.addr_detail);
            // The coloured default prefix appears only outside manage mode and only on the default
            // address. Every other case shows the plain text.
            addrDetail.setText(!addr.isShow && "1".equals(addr.addressDefault) ? spanStr : builder);
            //编辑
            holder.setOnClickListener(R.id.edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These keys match what EditAddressActivity reads: is_add_address false
                    // selects edit mode, and "address" prefills the fields.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_add_address", false);
                    bundle.putString("address_id", addr.harvestAddressId);
                    bundle.putSerializable("address", addr);
                    startActivity(EditAddressActivity.class, bundle);
                }
            });
            //删除
            holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAddress(addr.harvestAddressId);
                }
            });
            //设为默认地址
            holder.setOnClickListener(R.id.default_addr, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-default address, "0", sends a request. Tapping the current
                    // default does nothing.
                    if ("0".equals(addr.addressDefault)) {
                        setDefaultAddress(addr.harvestAddressId);//用户设置默认地址(地址ID)
                    }
                }
            });

            //判断从哪里进入，点击确认，直接获取选中的地址
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Row taps act only in selection mode, where the chosen address goes to
                    // ConfirmOrderActivity under the "address" extra. In direct-entry mode, taps
                    // are ignored.
                    if (!"1".equals(tag)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("address", addr);
                        startActivity(ConfirmOrderActivity.class, bundle);
                    }
                }
            });
        }

        /**
         * 切换所有收货地址的编辑状态
         *
         * @param enable 是否可编辑
         */
        public void setEditable(boolean enable) {
            // Every item gets the same flag, and then all rows are redrawn, so the whole list
            // switches mode together.
            for (Address addr : getDatas()) {
                addr.isShow = enable;
            }
            notifyDataSetChanged();
        }
    }
}
