/*
 * Runs a checkout screen for goods grouped by seller, which arrive as a serialized list in the
 * intent's "orders" extra. The buyer can edit quantities and per-seller messages, and the screen
 * loads the user's default shipping address from the server. Quantity edits in the nested goods
 * adapter change the shared OrderOfGoods objects, refresh their seller row through a Handler, and
 * recompute the grand total in summation. On confirm, createOrder flattens the groups into Order
 * records and a dialog asks for Alipay or WeChat. The orders are then submitted, and callPayUtils
 * joins the returned order numbers and totals before starting payment. EventBus strings either
 * reload the address or close the screen.
 */
package com.dravovio.shougong.activity.works;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.BuyOrderActivity;
import com.dravovio.shougong.activity.me.DeliveryAddressActivity;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.impl.PayImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.Address;
import com.dravovio.shougong.model.AliPay;
import com.dravovio.shougong.model.Order;
import com.dravovio.shougong.model.OrderByConfirmOrder;
import com.dravovio.shougong.model.OrderOfGoods;
import com.dravovio.shougong.model.OrderResult;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TextWathcers;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.PayMethodDialog;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.pay.utils.alipay.AlipayUtils;
import com.aldenex.lib.picks.selector.widget.util.CityUtils;
import com.aldenex.lib.utils.IPAddressUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfirmOrderActivity extends SwipeBackActivity {
    @BindView(R.id.order_seller_order)
    RecyclerView orderSellerOrder;
    @BindView(R.id.total_price)
    TextView mTotalPrice;

    @BindView(R.id.address_select)
    LinearLayout mAddressSelect;

    @BindView(R.id.addr_name)
    TextView mAddrName;
    @BindView(R.id.addr_call)
    TextView mAddrCall;
    @BindView(R.id.addr_detail)
    TextView mAddrDetail;

    @BindView(R.id.address_exist)
    LinearLayout mAddressExist;
    @BindView(R.id.address_none)
    LinearLayout mAddressNone;

    private OrderAdapter mAdapter;
    /**
     * Rebuilt from scratch by every createOrder call, which returns this same list instance.
     */
    ArrayList<Order> orders = new ArrayList<>();
    /**
     * Seller groups that back mAdapter. Quantity edits change the nested goods objects in place,
     * and summation and createOrder read them from here.
     */
    ArrayList<OrderByConfirmOrder> ordersConfirm = new ArrayList<>();
    /**
     * Holds a leading comma before each order number, which the payment methods drop with
     * substring(1); for orders 101 and 102 it holds ",101,102" and they send "101,102".
     */
    private StringBuilder orderNumbers;
    /**
     * Sum of the server-returned goodsTotalPrice values from callPayUtils, not the client-side
     * total shown by summation.
     */
    private double orderTotalPrice;
    /**
     * Gates the confirm button and decides whether createOrder fills in shipping fields.
     */
    private boolean isExistAddr = false;
    private Address address;
    private PayMethodDialog pmDialog;
    private PayImpl payImpl = new PayImpl();
    private Handler summationCallbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is read as an amount in hundredths and divided by 100 before formatting, so
            // "1250" becomes 12.5.
            mTotalPrice.setText(StringUtil.formatDecimal(StringUtil.formatDouble(msg.obj.toString()) / 100));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    private ArrayList<OrderByConfirmOrder> getIntentOrders() {
        // Unchecked cast of the serialized extra; the result is null when the intent carries no
        // "orders".
        return (ArrayList<OrderByConfirmOrder>) getIntent().getSerializableExtra("orders");
    }

    /**
     * Copies into the existing ordersConfirm list instead of replacing it, because mAdapter holds
     * that list reference. On a missing or empty extra nothing is loaded and no total is written.
     */
    private void getOrders() {
        if (getIntentOrders() != null && getIntentOrders().size() > 0) {
            ordersConfirm.clear();
            ordersConfirm.addAll(getIntentOrders());
            mAdapter.notifyDataSetChanged();
            summation();
        }
    }

    /**
     * Produces one Order per non-null goods item. The seller's contact id, freight and buyer
     * message are copied onto every item of that seller, so two sellers with 2 and 1 items yield 3
     * Orders, the first two sharing one freight value.
     */
    private ArrayList<Order> createOrder() {
        orders.clear();
        for (int i = 0; i < ordersConfirm.size(); i++) {
            for (int j = 0; j < ordersConfirm.get(i).mOrderOfGoodses.size(); j++) {
                OrderOfGoods merchandise = ordersConfirm.get(i).mOrderOfGoodses.get(j);
                if (merchandise != null) {
                    Order order = new Order();
                    order.setGoodsName(merchandise.getGoodsName());
                    order.setUserId(AccountUtil.getUserId());
                    order.setGoodsSkuId(merchandise.getGoodsSkuId());
                    order.setGoodsId(merchandise.getGoodsId());
                    order.setContactId(ordersConfirm.get(i).getContactId());
                    ArrayList<String> picList = new ArrayList<>();
                    picList.add(merchandise.getGoodsPicture());
                    order.setGoodsPicture(StringUtil.toJson(picList));
                    order.setGoodsPrice(StringUtil.exePrice(merchandise.getGoodsPrice()));
                    order.setGoodsNumber(merchandise.getGoodsNumber() + "");
                    order.setGoodsSkuGenre(merchandise.getGoodsSkuGenre());
                    order.setGoodsSkuCategoryName(merchandise.getGoodsSkuCategoryName());
                    order.setGoodsStock(merchandise.getGoodsStock() + "");
                    order.setGoodsFreight(ordersConfirm.get(i).getGoodsFreight() + "");
                    order.setBuyerMessage(ordersConfirm.get(i).getBuyerMessage());
                    // Shipping fields are left unset unless an address has been chosen; the
                    // confirm button blocks submission in that case anyway.
                    if (isExistAddr && address != null) {
                        order.setShippingAddress(getString(R.string.addr_place,
                                CityUtils.init(ConfirmOrderActivity.this).getAddress(
                                        address.addressProvince,
                                        address.addressCity,
                                        address.addressArea
                                ),
                                address.addressStreet,
                                address.addressDesc));
                        order.setShippingPeople(address.addressName);
                        order.setShippingPhone(address.addressPhone);
                    }
                    orders.add(order);
                }
            }
        }
        return orders;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.confirm_order));
        // Both address panels stay hidden until checkAddressExist or onNewIntent decides which one
        // to show.
        mAddressExist.setVisibility(View.GONE);
        mAddressNone.setVisibility(View.GONE);
        orderSellerOrder.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given ordersConfirm itself, which is why getOrders fills that list in
        // place.
        mAdapter = new OrderAdapter(this, R.layout.item_confirm_order_good, ordersConfirm);
        orderSellerOrder.setAdapter(mAdapter);

        //recyclerview不获取焦点
        orderSellerOrder.setFocusable(false);
        orderSellerOrder.setFocusableInTouchMode(false);

        orderSellerOrder.requestLayout();
    }

    @Override
    protected void initData() {
        //追加
        getOrders();
        // getOrders notifies mAdapter, so it depends on initView having created the adapter first.
        checkAddressExist();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // "increase_address" re-queries the default address, and "buy_production_success", posted
        // after a successful Alipay payment, closes this screen. Any other event is ignored.
        switch (event.toString()) {
            case "increase_address":
                checkAddressExist();
                break;
            case "buy_production_success":
                finish();
                break;
        }
    }

    /**
     * Stores the address and flag that createOrder and the confirm button read, and shows exactly
     * one of the two address panels. The text views are filled only when isExist is true, so a
     * null address with false is never dereferenced.
     */
    private void switchoverAddr(final Address address, final boolean isExist) {
        isExistAddr = isExist;
        this.address = address;
        mAddressExist.setVisibility(isExist ? View.VISIBLE : View.GONE);
        mAddressNone.setVisibility(!isExist ? View.VISIBLE : View.GONE);
        if (isExist) {
            mAddrName.setText(StringUtil.emptyExtra("收货人：" + address.addressName, ""));
            mAddrCall.setText(StringUtil.emptyExtra(address.addressPhone, ""));
            mAddrDetail.setText("收货地址：" + getString(R.string.addr_place,
                    CityUtils.init(ConfirmOrderActivity.this).getAddress(
                            StringUtil.emptyExtra(address.addressProvince, ""),
                            StringUtil.emptyExtra(address.addressCity, ""),
                            StringUtil.emptyExtra(address.addressArea, "")
                    ),
                    StringUtil.emptyExtra(address.addressStreet, ""),
                    StringUtil.emptyExtra(address.addressDesc, "")));
        }
    }

    private void checkAddressExist() {
        Api.connect()
                .selectDefaultAddr(AccountUtil.getUserId())
                .compose(RxHelper.<Address>handleResult())
                .subscribe(new RxSubscriber<Address>(this) {
                    @Override
                    protected void _onNext(Address addresses) {
                        // A null result from the server means the user has no default address, so
                        // the "none" panel is shown.
                        boolean isExist = false;
                        if (addresses != null) {
                            isExist = true;
                        }
                        switchoverAddr(addresses, isExist);
                    }

                    @Override
                    protected void _onError(String message) {
                        // On error the panels keep their current state; only a toast is shown.
                        NToast.build(ConfirmOrderActivity.this).show(message);
                    }
                });
    }

    /**
     * Serializes a fresh createOrder result to JSON and submits it. When the server returns a
     * non-null result list, payment starts with the method picked in the dialog.
     */
    private void immeBuy(final PayMethodDialog.Method payMetod) {
        Api.connect()
                .submitOrder(StringUtil.toJson(createOrder()))
                .compose(RxHelper.<ArrayList<OrderResult>>handleResult())
                .subscribe(new RxSubscriber<ArrayList<OrderResult>>(this) {
                    @Override
                    protected void _onNext(ArrayList<OrderResult> orderResult) {
                        if (orderResult != null) {
                            callPayUtils(payMetod, orderResult);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(ConfirmOrderActivity.this).show(message);
                    }
                });
    }

    /**
     * 支付宝支付
     *
     * @param orderResults
     */
    private void alipay(ArrayList<OrderResult> orderResults) {
        AliPay ali = new AliPay();
        // The trade number is the comma-joined order numbers without the leading comma.
        ali.setTradeNo(orderNumbers.toString().substring(1));
        // The subject is taken from the first goods name of the first result, so a multi-order
        // payment is labelled by one item.
        ali.setSubject(orderResults.get(0).mOrderRses.get(0).goodsName);
        ali.setBody("");
        // The amount is the server-derived orderTotalPrice, not the total shown on screen.
        ali.setTotalAmount(StringUtil.exePrice(orderTotalPrice));
        payImpl.alipay(ConfirmOrderActivity.this, ali);
        alipayCallback();
        // Success opens the order list at position 2 and posts both the close event and
        // "shopcart_buy". Failure opens position 1 and posts only "shopcart_buy", so this screen
        // stays open.
        AlipayUtils.getInstance(ConfirmOrderActivity.this).setAlipayListener(new AlipayUtils.AlipayListener() {
            @Override
            public void getVersion(String version) {
            }

            @Override
            public void paySuccess() {
                //支付成功后，跳转到订单列表
                Bundle b = new Bundle();
                b.putInt("position", 2);
                startActivity(BuyOrderActivity.class, b);
                EventBus.getDefault().post("buy_production_success");
                EventBus.getDefault().post("shopcart_buy");
            }

            @Override
            public void payFail() {
                //支付失败后，跳转到订单列表
                Bundle b = new Bundle();
                b.putInt("position", 1);
                startActivity(BuyOrderActivity.class, b);
                EventBus.getDefault().post("shopcart_buy");
            }
        });
    }

    /**
     * 支付宝支付返回
     */
    private void alipayCallback() {
        // The callback only logs onNext; completion and errors are ignored here, and the
        // AlipayUtils listener drives navigation instead.
        payImpl.setAlipayCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(String data) {
                Log.e("TAG", "---->" + "onNext()");
            }

            @Override
            public void _onError(String message) {
            }
        });
    }

    /**
     * 微信支付
     *
     * @param orderResults
     */
    private void wechatPay(ArrayList<OrderResult> orderResults) {
        // Passes the first goods name, the literal "1", the joined order numbers, the server total
        // and the device IP. The callbacks registered afterwards take no action.
        payImpl.wechatPay(ConfirmOrderActivity.this,
                orderResults.get(0).mOrderRses.get(0).goodsName,
                "1",
                orderNumbers.toString().substring(1),
                StringUtil.exePrice(orderTotalPrice),
                IPAddressUtils.getIp(ConfirmOrderActivity.this));
        payImpl.setWechatPayCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(String data) {
            }

            @Override
            public void _onError(String message) {
            }
        });
    }

    /**
     * 下单成功后调用支付宝和微信接口返回
     *
     * @param orderResults
     */
    private void callPayUtils(PayMethodDialog.Method payMetod, ArrayList<OrderResult> orderResults) {
        // Example: results with numbers A1 and A2 and totals "1200" and "300" give ",A1,A2" and
        // 1500. Both values are reset first so a repeated submission does not append to the
        // previous one.
        orderNumbers = new StringBuilder();
        orderTotalPrice = 0;
        for (OrderResult result : orderResults) {
            orderNumbers.append("," + result.orderDetail.orderNumber);
            // Double.parseDouble throws on a missing or non-numeric total.
            orderTotalPrice += Double.parseDouble(result.orderDetail.goodsTotalPrice);
        }

        boolean isFlag = false;

        // Payment starts only when at least one order number was appended and the summed total is
        // positive. An empty result list gives "" and 0, which shows the invalidated-order toast.
        if (!TextUtils.isEmpty(orderNumbers) && orderTotalPrice > 0) {
            isFlag = true;
        }

        if (isFlag) {
            switch (payMetod) {
                case ALIPAY:
                    alipay(orderResults);
                    break;
                case WECHAT:
                    wechatPay(orderResults);
                    break;
            }
        } else {
            NToast.build(ConfirmOrderActivity.this).show(getString(R.string.order_invalidated));
        }
    }

    /**
     * Adds price times quantity for every goods item plus each seller's freight once, all in
     * hundredths. Example: one seller, price "1250", quantity "2", freight "500" gives 3000, shown
     * as 30.0 before formatting. Empty strings count as 0.
     */
    private void summation() {
        double totalPrice = 0;
        for (int i = 0; i < ordersConfirm.size(); i++) {
            for (int j = 0; j < ordersConfirm.get(i).mOrderOfGoodses.size(); j++) {
                double price = StringUtil.formatDouble(ordersConfirm.get(i).mOrderOfGoodses.get(j).getGoodsPrice().isEmpty() ? "0" : ordersConfirm.get(i).mOrderOfGoodses.get(j).getGoodsPrice());
                totalPrice += StringUtil.formatLong(ordersConfirm.get(i).mOrderOfGoodses.get(j).getGoodsNumber().isEmpty() ? "0" : ordersConfirm.get(i).mOrderOfGoodses.get(j).getGoodsNumber()) * price;
            }
            totalPrice += StringUtil.formatDouble(ordersConfirm.get(i).getGoodsFreight().isEmpty() ? "0" : ordersConfirm.get(i).getGoodsFreight());
        }
        mTotalPrice.setText(StringUtil.formatDecimal(totalPrice / 100));
    }

    @OnClick({R.id.works_confirm, R.id.address_select, R.id.address_exist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.works_confirm:
                // Requires at least one flattenable goods item and a chosen address before the
                // payment dialog appears.
                if (createOrder() != null && createOrder().size() > 0) {
                    if (isExistAddr) {
                        showPayMethodDialog();
                    } else {
                        NToast.build(ConfirmOrderActivity.this).show(getString(R.string.addr_select));
                    }
                }
                break;
            // Both address panels open the same address screen with tag "0"; a picked address
            // comes back through onNewIntent.
            case R.id.address_exist:
                Bundle bundleExist = new Bundle();
                bundleExist.putString("tag", "0");
                startActivity(DeliveryAddressActivity.class, bundleExist);
                break;
            case R.id.address_select:
                Bundle b = new Bundle();
                b.putString("tag", "0");
                startActivity(DeliveryAddressActivity.class, b);
                break;
        }
    }

    private void showPayMethodDialog() {
        // The dialog is created once and reused. The click listener is set again on every call,
        // and picking a method submits the order and then dismisses the dialog.
        if (pmDialog == null) {
            pmDialog = new PayMethodDialog(this);
        }

        if (pmDialog != null && !pmDialog.isShowing()) {
            pmDialog.show();
        }
        pmDialog.setClickListener(new PayMethodDialog.ClickListener() {
            @Override
            public void onPay(PayMethodDialog.Method method) {
                immeBuy(method);
                pmDialog.dismiss();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Whatever arrives in the "address" extra is treated as an existing address.
        Address addr = (Address) intent.getSerializableExtra("address");
        switchoverAddr(addr, true);
    }

    /**
     * One row per seller group, each holding its own nested goods list, a message field and that
     * group's totals.
     */
    public class OrderAdapter extends BaseRecyclerAdapter<OrderByConfirmOrder> {
        /**
         * Replaced on every convert, so it always refers to the most recently bound row. Each goods
         * adapter posts to the handler of its own row after a quantity is typed.
         */
        public Handler handler;

        public OrderAdapter(Context context, int layoutResId, List<OrderByConfirmOrder> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final OrderByConfirmOrder order, int position) {
            /*底部数据显示*/
            holder.<LinearLayout>getView(R.id.footer).setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
            /*商家头像*/
            holder.setImageUrl(R.id.seller_order_merchant_avatar, order.getContactLogo());
            /*商家名*/
            holder.setText(R.id.seller_order_merchant_name, order.getContactName());
            /*商品信息*/
            OrderOfSellerGoodsAdapter mOrderOfGoodsAdapter = new OrderOfSellerGoodsAdapter(mContext, R.layout.item_confirm_order_good_detail, getDatas().get(position).mOrderOfGoodses);
            RecyclerView sellerOrderGoods = holder.getView(R.id.seller_order_goods);
            sellerOrderGoods.setLayoutManager(new LinearLayoutManager(mContext));
            sellerOrderGoods.setAdapter(mOrderOfGoodsAdapter);
            // Nested scrolling is off so the inner goods list scrolls with the outer list instead
            // of on its own.
            sellerOrderGoods.setNestedScrollingEnabled(false);
            /*输入留言框点击焦点处理*/
            EditText bbs = holder.getView(R.id.bbs);
            // Clearing focus after binding stops a recycled EditText from keeping focus from an
            // earlier row.
            bbs.setFocusableInTouchMode(true);
            bbs.clearFocus();
            /*商品数量和总数*/
            holder.setText(R.id.order_total_goods_count, getString(R.string.order_goods_count, order.getTotalGoodsNum()));
            // Double.parseDouble throws if the group's total price string is empty or non-numeric.
            holder.setText(R.id.order_total_price, StringUtil.formatDecimal(Double.parseDouble(order.getTotalGoodsPrice()) / 100));
            /*运费*/
            holder.setText(R.id.order_postage, getString(R.string.postage, StringUtil.formatDecimal(StringUtil.formatDouble(order.getGoodsFreight()) / 100)));

            /*留言信息*/
            // Rows are recycled. The watcher is kept in the view's tag so a reused EditText drops
            // the one bound to the previous group.
            if (bbs.getTag() instanceof TextWatcher) {
                bbs.removeTextChangedListener((TextWatcher) bbs.getTag());
            }
            // The text is set after the old watcher is removed, so loading this group's message
            // cannot write into the previous group.
            bbs.setText(order.getBuyerMessage());
            TextWatcher textWathcers = new TextWathcers() {

                @Override
                public void afterTextChanged(Editable s) {
                    // The trimmed message is stored on the group, and createOrder copies it onto
                    // each of that group's orders.
                    order.setBuyerMessage(s.toString().trim());
                }
            };
            bbs.addTextChangedListener(textWathcers);
            bbs.setTag(textWathcers);
            // Redraws only this row's count, total and postage by re-reading the group object when
            // a goods row in it changes.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    holder.setText(R.id.order_total_goods_count, getString(R.string.order_goods_count, order.getTotalGoodsNum()));
                    holder.setText(R.id.order_total_price, StringUtil.formatDecimal(Double.parseDouble(order.getTotalGoodsPrice()) / 100));
                    holder.setText(R.id.order_postage, getString(R.string.postage, StringUtil.formatDecimal(StringUtil.formatDouble(order.getGoodsFreight()) / 100)));
                }
            };
            // Links the child adapter to this row's handler; the child's quantity watcher posts to
            // it.
            mOrderOfGoodsAdapter.groupHandler = handler;
        }
    }

    /**
     * Goods rows for one seller. Quantity edits update the OrderOfGoods directly and then ask the
     * seller row and the activity to recompute.
     */
    public class OrderOfSellerGoodsAdapter extends BaseRecyclerAdapter<OrderOfGoods> {
        /**
         * Set by OrderAdapter right after construction and used only inside the quantity watcher.
         */
        private Handler groupHandler;

        public OrderOfSellerGoodsAdapter(Context context, int layoutResId, List<OrderOfGoods> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final OrderOfGoods orderOfGoods, int position) {
            /*输入商品数量框点击焦点处理*/
            final EditText orderGoodNum = holder.getView(R.id.order_good_num);
            orderGoodNum.setFocusableInTouchMode(true);
            orderGoodNum.clearFocus();
            /*商品图片*/
            holder.setImageUrl(R.id.order_logo, orderOfGoods.getGoodsPicture());
            /*商品名*/
            holder.setText(R.id.order_name, orderOfGoods.getGoodsName());
            /*商品价格*/
            holder.setText(R.id.order_price, StringUtil.formatDecimal(StringUtil.formatDouble(orderOfGoods.getGoodsPrice()) / 100));
            /*商品数量*/
            holder.setText(R.id.order_nums, getString(R.string.order_good_num, orderOfGoods.getGoodsNumber()));
            /*商品数量的减号和加号*/
            holder.setOnClickListener(R.id.order_good_reduce, new NumOperatorClickListener(orderGoodNum, orderOfGoods));
            holder.setOnClickListener(R.id.order_good_add, new NumOperatorClickListener(orderGoodNum, orderOfGoods));
            /*商品数量的文本框*/
            // Same tag pattern as the message field: remove the watcher left from the previous
            // item before adding a new one.
            if (orderGoodNum.getTag() instanceof TextWatcher) {
                orderGoodNum.removeTextChangedListener((TextWatcher) orderGoodNum.getTag());
            }
            // Setting the text before the new watcher is attached means binding does not trigger
            // summation or write into another item.
            orderGoodNum.setText(orderOfGoods.getGoodsNumber());
            TextWatcher textWathcers = new TextWathcers() {

                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // An empty field stores "1" in the model, even though the field itself stays
                    // empty until the next rebind.
                    orderOfGoods.setGoodsNumber(TextUtils.isEmpty(s.toString().trim()) ? "1" : s.toString().trim());
                    holder.setText(R.id.order_nums, getString(R.string.order_good_num, TextUtils.isEmpty(orderOfGoods.getGoodsNumber()) ? "1" : orderOfGoods.getGoodsNumber()));
                    // Refreshes this item's seller row and the overall total.
                    groupHandler.sendEmptyMessage(0);
                    summation();
                }
            };
            orderGoodNum.addTextChangedListener(textWathcers);
            orderGoodNum.setTag(textWathcers);
        }

        /**
         * 商品数量加减操作
         */
        private class NumOperatorClickListener implements View.OnClickListener {
            private EditText orderGoodNum;
            private OrderOfGoods orderOfGoods;

            public NumOperatorClickListener(EditText orderGoodNum, OrderOfGoods orderOfGoods) {
                this.orderGoodNum = orderGoodNum;
                this.orderOfGoods = orderOfGoods;
            }

            @Override
            public void onClick(View v) {
                // Long.parseLong throws if the field holds non-numeric text.
                long count = Long.parseLong(TextUtils.isEmpty(orderGoodNum.getText().toString().trim()) ? "1" : orderGoodNum.getText().toString().trim());
                switch (v.getId()) {
                    case R.id.order_good_reduce:
                        if (count > 1) {
                            count -= 1;
                        }
                        break;
                    case R.id.order_good_add:
                        if (count < Long.parseLong(TextUtils.isEmpty(orderOfGoods.getGoodsStock()) ? "1" : orderOfGoods.getGoodsStock())) {
                            count += 1;
                        }
                        break;
                }
                orderOfGoods.setGoodsNumber(count + "");
                // Rebinding both adapters resets the text fields from the model. The outer notify
                // also rebuilds every goods adapter, so the new quantity shows everywhere before
                // the total is recomputed.
                notifyDataSetChanged();
                mAdapter.notifyDataSetChanged();
                summation();
            }
        }
    }
}
