/*
 * Creates or edits a delivery address. The is_add_address extra chooses the mode, and in edit mode
 * the serialized "address" extra prefills the fields. Province, city and area come from the
 * prefilled address or from the region dialog. The default flag lives as a "0"/"1" string in the
 * default view's tag. Saving checks the inputs in order, sends them in one request, then opens the
 * address list and posts "increase_address" on the default EventBus.
 */
package com.dravovio.shougong.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.model.Address;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.widget.AddrSelectorDialog;
import com.dravovio.shougong.widget.NToast;
import com.aldenex.lib.picks.selector.widget.util.CityUtils;
import com.aldenex.lib.utils.ValidateUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能: 编辑收货地址
 */
public class EditAddressActivity extends BaseActivity {

    private boolean isAdd;//用于区分是否是添加地址
    /**
     * Add mode passes no id, so the save request then carries an empty string.
     */
    private String getAddressId() {
        return TextUtils.isEmpty(getIntent().getStringExtra("address_id"))?"":getIntent().getStringExtra("address_id");
    }

    /**
     * Reads the intent again on every call. The result is null when no address was passed.
     */
    private Address getAddress() {
        return (Address) getIntent().getSerializableExtra("address");
    }
    /**
     * These hold the region values sent to the server. They change only from the prefilled address
     * or from a confirmed dialog choice.
     */
    private String mProvince
            , mCity
            , mArea;
    @BindView(R.id.addr_name)
    EditText mAddrName;
    @BindView(R.id.addr_call)
    EditText mAddrCall;
    @BindView(R.id.addr_area)
    TextView mAddrArea;
    @BindView(R.id.addr_street)
    TextView mAddrStreet;
    @BindView(R.id.addr_detail)
    EditText mAddrDetail;
    @BindView(R.id.default_set)
    TextView mDefaultSet;
    private AddrSelectorDialog asDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to edit mode.
        isAdd = getIntent().getBooleanExtra("is_add_address", false);
        if (isAdd) {
            setTitle(R.string.add_address);
        } else {
            setTitle(R.string.edit_address);
            if(getAddress()!=null){
                mProvince = getAddress().addressProvince;
                mCity = getAddress().addressCity;
                mArea = getAddress().addressArea;
                mAddrArea.setText(CityUtils.init(EditAddressActivity.this).getAddress(mProvince,mCity,mArea));
                mAddrStreet.setText(getAddress().addressStreet);
                mAddrDetail.setText(getAddress().addressDesc);
                mAddrName.setText(getAddress().addressName);
                mAddrCall.setText(getAddress().addressPhone);
                // The tag holds the default flag as "0" or "1". It is read back when saving and
                // when toggling.
                mDefaultSet.setTag(getAddress().addressDefault);
                mDefaultSet.setSelected("1".equals(mDefaultSet.getTag().toString()));
            }
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    @Override
    protected void setRightMenu(int resId) {
        // The resId is ignored, and the menu always shows "save".
        super.setRightMenu(R.string.save);
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        saveAddress();
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast appears. For
     * example, with a name filled in and an invalid phone, only the phone message shows and
     * nothing is sent.
     */
    private void saveAddress() {
        //验证输入
        final String addrName = mAddrName.getText().toString().trim();
        final String addrCall = mAddrCall.getText().toString().trim();
        final String addrDetail = mAddrDetail.getText().toString().trim();
        final String addrStreet = mAddrStreet.getText().toString().trim();

        if(TextUtils.isEmpty(addrName)){
            NToast.build(EditAddressActivity.this).show("请填写收货人名称");
            return;
        }
        if (!ValidateUtil.matchPhone(addrCall)) {
            NToast.build(EditAddressActivity.this).show("请填写有效的联系电话");
            return;
        }
        // The area check reads the displayed text rather than mProvince, mCity and mArea.
        if(TextUtils.isEmpty(mAddrArea.getText().toString().trim())){
            NToast.build(EditAddressActivity.this).show("请选择所在地区");
            return;
        }
        if(TextUtils.isEmpty(addrStreet)){
            NToast.build(EditAddressActivity.this).show("请填写街道");
            return;
        }
        if(TextUtils.isEmpty(addrDetail)){
            NToast.build(EditAddressActivity.this).show("请填写详细地址");
            return;
        }
        //网络请求
        Api.connect().editAddress(getAddressId(),AccountUtil.getUserId(),""
                ,mProvince,mCity,mArea,addrStreet,addrDetail,mDefaultSet.getTag().toString()
                ,addrName,addrCall).compose(RxHelper.<Address>handleResult())
                .subscribe(new RxSubscriber<Address>(EditAddressActivity.this) {
                    @Override
                    protected void _onNext(Address address) {
                        NToast.build(EditAddressActivity.this).show(getString(
                                isAdd?R.string.addr_add_success:R.string.addr_edit_success), true);
                        startActivity(DeliveryAddressActivity.class);//返回并刷新收货地址列表
                        // Subscribers listening for this string on the default bus learn that an
                        // address was saved.
                        EventBus.getDefault().post("increase_address");
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(EditAddressActivity.this).show(message);
                    }
                });
    }

    @OnClick({R.id.select_area, R.id.default_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_area:
                // The dialog is created once and reused, so later opens keep its state.
                if (asDialog == null) {
                    asDialog = new AddrSelectorDialog(view.getContext());
                }
                // Each part is preselected only when a value is already known. Empty parts leave
                // the dialog's own selection alone.
                if(!TextUtils.isEmpty(mProvince)){
                    asDialog.setStrProvince(mProvince);
                }
                if(!TextUtils.isEmpty(mCity)){
                    asDialog.setStrCity(mCity);
                }
                if(!TextUtils.isEmpty(mArea)){
                    asDialog.setStrDistrict(mArea);
                }
                asDialog.show();
                // The listener is set again on each open, replacing the previous one.
                asDialog.setClickListener(new AddrSelectorDialog.ClickListener() {
                    @Override
                    public void onConfirm(String province, String city, String area) {
                        mProvince = province;
                        mCity = city;
                        mArea = area;
                        mAddrArea.setText(CityUtils.init(EditAddressActivity.this).getAddress(mProvince,mCity,mArea));
                        asDialog.dismiss();
                    }
                });
                break;
            case R.id.default_set:
               // Any value other than "0" becomes "0". For example, "1" becomes "0", and "0"
               // becomes "1".
               mDefaultSet.setTag("0".equals(mDefaultSet.getTag().toString())?"1":"0");//点击切换默认地址
                mDefaultSet.setSelected("1".equals(mDefaultSet.getTag().toString()));
                break;
        }
    }
}
