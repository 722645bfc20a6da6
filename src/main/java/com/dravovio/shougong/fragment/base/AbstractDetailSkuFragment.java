/*
 * Runs the purchase flow of a product detail screen: it loads the SKU list on demand, shows either
 * a purchase dialog or an out-of-stock dialog, and builds a one-item order for the confirm-order
 * screen or the local shopping cart. wantToBuy is the entry point, and its SKU callback caches the
 * list that the dialog callbacks later index by currentType. Adding to the cart first requests
 * merchant user info, and the callback registered in initData writes SQLite on a worker thread,
 * then reports back through insertSQLiteHandler. The out-of-stock dialog runs a blacklist check
 * before it opens the ask-to-buy screen. Subclasses supply the product id, merchant, goods data,
 * SKU type and production type.
 */
package com.dravovio.shougong.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.discuss.AbstractDetailDiscussesFragment;
import com.dravovio.shougong.activity.works.AskToBuyActivity;
import com.dravovio.shougong.activity.works.ConfirmOrderActivity;
import com.dravovio.shougong.database.SQLiteImpl;
import com.dravovio.shougong.impl.MerchandiseExecuteImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.interf.kotlin.BlacklistCallbackInterface;
import com.dravovio.shougong.model.GoodsSku;
import com.dravovio.shougong.model.Order;
import com.dravovio.shougong.model.OrderByConfirmOrder;
import com.dravovio.shougong.model.OrderOfGoods;
import com.dravovio.shougong.model.UserInfo;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.Executors;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.Toasts;
import com.dravovio.shougong.util.kotlin.BlacklistUtils;
import com.dravovio.shougong.widget.BuyDialog;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.NoGoodsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractDetailSkuFragment extends AbstractDetailDiscussesFragment {
    /**
     * Shown when the SKU request returns no SKUs; created lazily and reused.
     */
    private NoGoodsDialog buyOfDenialDialog;
    /**
     * Created on first use and reused; its click listener is set again each time it is opened.
     */
    private BuyDialog buyOfAllowDialog;
    /**
     * Null means the SKUs have not been fetched yet, and an empty list means they were fetched and
     * none exist; clearGoodsSku returns it to null.
     */
    private ArrayList<GoodsSku> mGoodsSku = null;
    protected MerchandiseExecuteImpl merchandiseExecuteImpl = new MerchandiseExecuteImpl();
    protected List<String> mPictures;
    /**
     * Index into mGoodsSku of the selected SKU; it is shared by the dialog, the order builder and
     * the cart callback.
     */
    protected int currentType = 0;

    /**
     * Registers the user-info callback here, so replies to add-to-cart requests are handled
     * whenever they arrive.
     */
    @Override
    protected void initData() {
        getDetailId();
        enquiriesUserInfo();
    }

//------------------------------------点击立即购买开始----------------------------------------

    public void wantToBuy() {
        if (!isExistDetail()) {
            NToast.build(getContext()).show(getString(R.string.data_error));
            return;
        }

        // Three states: not fetched yet means request the SKUs, a non-empty list means the
        // purchase dialog, and an empty list means the out-of-stock dialog.
        if (mGoodsSku == null) {
            merchandiseExecuteImpl.onImpleteSku(getContext(), getSkuType(), getDetailId());
        } else if (mGoodsSku.size() > 0) {
            showBuyOfAllowDialog();
        } else {
            showBuyOfDenialDialog();
        }

        // The callback is registered on every call and replaces the previous one. _onNext always
        // stores a fresh list, so a null or empty reply caches an empty list, and later taps show
        // the out-of-stock dialog without fetching again.
        merchandiseExecuteImpl.setGoodsSkuCallBack(new InterfaceCallback<ArrayList<GoodsSku>>() {

            @Override
            public void _onNext(ArrayList<GoodsSku> data) {

                mGoodsSku = new ArrayList<>();

                if (data != null && data.size() > 0) {

                    mGoodsSku.addAll(data);

                    showBuyOfAllowDialog();

                } else {
                    showBuyOfDenialDialog();
                }
            }

            @Override
            public void _onError(String message) {

                NToast.build(getContext()).show(message);
            }

            @Override
            public void _onComplete() {

            }
        });
    }

    /**
     * Does nothing while the dialog is already visible, so repeated taps neither stack listeners
     * nor reset the selection.
     */
    private void showBuyOfAllowDialog() {
        //    初始化订单数据
        if (buyOfAllowDialog == null) {
            buyOfAllowDialog = new BuyDialog(getContext());
        }
        if (buyOfAllowDialog != null && !buyOfAllowDialog.isShowing()) {
            buyOfAllowDialog.show();
            buyOfAllowDialog.setClickListener(new BuyDialog.ClickListener() {
                @Override
                public void onClickType(int position) {
                    currentType = position;
                    // Marks only the tapped SKU as checked; for example, position 1 of 3 SKUs
                    // gives false, true, false.
                    for (int i = 0; i < mGoodsSku.size(); i++) {
                        mGoodsSku.get(i).isChecked = i == position;
                    }

                    buyOfAllowDialog.setClassify(mGoodsSku);
                    fillData2Dialog(currentType);
                }

                @Override
                public void onClickBuyCount(int currentType, long currentBuyCount) {
                    // -1 means no SKU is selected, so the count is dropped.
                    if (currentType > -1) {
                        mGoodsSku.get(currentType).currentBuyCount = currentBuyCount;
                    }
                }

                @Override
                public void onImmeBuy(int currentType) {
                    // A user cannot buy their own goods: the seller id from getGoodsUserId is
                    // compared with the logged-in user id.
                    if (AccountUtil.getUserId().equals(getGoodsUserId())) {

                        NToast.build(getContext()).show(getString(R.string.error_insert_self_production));

                    } else {
                        // immeBuyOrderParams rebuilds the shared list on each call, so both calls
                        // here return the same list instance with the same contents.
                        if (currentType > -1 && immeBuyOrderParams(currentType) != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orders", immeBuyOrderParams(currentType));
                            mActivity.startActivity(ConfirmOrderActivity.class, bundle);
                        }

                        // The dialog closes after a buy attempt even when no order could be built.
                        buyOfAllowDialog.dismiss();

                    }

                }

                @Override
                public void onAddShopCart(int currentType) {
                    if (AccountUtil.getUserId().equals(getGoodsUserId())) {

                        NToast.build(getContext()).show(getString(R.string.error_insert_self_production));

                    } else {
                        // The cart is not written here. Instead, merchant user info is requested
                        // for the SKU owner's id, and the callback set in enquiriesUserInfo builds
                        // and stores the cart entry.
                        if (immeBuyOrderParams(currentType) != null && immeBuyOrderParams(currentType).size() > 0) {
                            merchandiseExecuteImpl.enquiriesUserInfo(getContext(), immeBuyOrderParams(currentType).get(0).getContactId());
                        }
                    }
                }
            });

            // currentType is a field, so the dialog reopens on the SKU that was chosen last, if it
            // still exists.
            if (currentType >= mGoodsSku.size()) {
                // For example, if SKU 2 was chosen before and only 2 SKUs exist now, the selection
                // falls back to 0.
                currentType = 0;
            }
            fillData2Dialog(currentType);
        }
    }

    //填充数据
    private void fillData2Dialog(int position) {

        // The stored price is divided by 100 before formatting, so a goodsSkuPrice of 1999 is
        // shown from 19.99.
        if (mGoodsSku != null && mGoodsSku.size() > 0) {
            //  头部图片
            buyOfAllowDialog.setImageUrl(StringUtil.getFirstOnJsonList(mGoodsSku.get(position).goodsSkuPicture));
            //  商品出售价格
            buyOfAllowDialog.setPrice(StringUtil.formatDecimal(
                    StringUtil.formatDouble(mGoodsSku.get(position).goodsSkuPrice) / 100));
            //  库存
            buyOfAllowDialog.setRepertory(mGoodsSku.get(position).goodsSkuInventory);
            //  售出
            buyOfAllowDialog.setSaleCount(mGoodsSku.get(position).goodsSkuSales);
            //  全部分类
            buyOfAllowDialog.setClassify(mGoodsSku);
            //  当前购买数量
            buyOfAllowDialog.setCurrentBuyCount(mGoodsSku.get(position).currentBuyCount);
        }

    }

    ArrayList<Order> orders = new ArrayList<>();

    /**
     * Reused by every call to immeBuyOrderParams, which clears and refills it, so a list returned
     * earlier changes along with it.
     */
    private ArrayList<OrderByConfirmOrder> mOrderByConfirmOrders = new ArrayList<>();

    /**
     * Builds a list with one merchant order that holds one goods line for the SKU at currentType.
     * The quantity is that SKU's currentBuyCount stored as a string. Returns null only when
     * isExistDetail is false.
     */
    private ArrayList<OrderByConfirmOrder> immeBuyOrderParams(int currentType) {

        if (!isExistDetail()) {
            NToast.build(getContext()).show(getString(R.string.data_error));
            return null;
        }

        mOrderByConfirmOrders.clear();

        GoodsSku sku = mGoodsSku.get(currentType);

        OrderByConfirmOrder orderByConfirmOrder = new OrderByConfirmOrder();
        //  用户id
        orderByConfirmOrder.setUserId(AccountUtil.getUserId());
        //  老板id
        orderByConfirmOrder.setContactId(sku.userId);
        //  老板名称
        orderByConfirmOrder.setContactName(getMerchantUserName());
        //  老板头像
        orderByConfirmOrder.setContactLogo(getMerchantAvatar());
        //  运费
        orderByConfirmOrder.setGoodsFreight(sku.goodsSkuFreight);

        // The merchant order carries its goods as a nested list; here that list always has one
        // entry.
        orderByConfirmOrder.mOrderOfGoodses = new ArrayList<>();

        OrderOfGoods orderOfGoods = new OrderOfGoods();
        //  商品名称
        orderOfGoods.setGoodsName(getGoodsName());
        //  商品SKUid
        orderOfGoods.setGoodsSkuId(sku.goodsSkuId);
        //  商品id
        orderOfGoods.setGoodsId(getDetailId());
        //  商品照片
        orderOfGoods.setGoodsPicture(StringUtil.getFirstOnJsonList(sku.goodsSkuPicture));
        //  商品SKU价格
        orderOfGoods.setGoodsPrice(sku.goodsSkuPrice);
        //  商品SKU数量
        orderOfGoods.setGoodsNumber("" + sku.currentBuyCount);
        //  商品SKU分类
        orderOfGoods.setGoodsSkuGenre(sku.goodsSkuGenre);
        //  商品SKU名称
        orderOfGoods.setGoodsSkuCategoryName(sku.goodsSkuCategoryName);
        //  商品库存
        orderOfGoods.setGoodsStock(sku.goodsSkuInventory);
        //  商品类型
        orderOfGoods.setGoodsType(getProductionType());

        orderByConfirmOrder.mOrderOfGoodses.add(orderOfGoods);

        mOrderByConfirmOrders.add(orderByConfirmOrder);

        return mOrderByConfirmOrders;

    }

//------------------------------------点击立即购买结束----------------------------------------

    private void showBuyOfDenialDialog() {
        // The dialog is reused, but its image and listener are set again on every call, even when
        // it is already showing.
        if (buyOfDenialDialog == null) {
            buyOfDenialDialog = new NoGoodsDialog(getContext());
        }
        if (buyOfDenialDialog != null && !buyOfDenialDialog.isShowing()) {
            buyOfDenialDialog.show();
        }

        if (mPictures != null && mPictures.size() > 0) {
            buyOfDenialDialog.setImageUrl(mPictures.get(0));
        }
        buyOfDenialDialog.setClickListener(new NoGoodsDialog.ClickListener() {
            @Override
            public void onRequestBuy() {
                // Asking to buy goes through the blacklist check before any screen opens.
                availableBlackList();
            }
        });

    }

    /**
     * A Handler made with no Looper argument is bound to the Looper of the thread that creates the
     * fragment, so messages sent from the database worker are handled on that thread.
     */
    private Handler insertSQLiteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NToast.build(getContext()).show(msg.obj.toString(), true);
            // Subscribers listening for "shopcart_refresh" on the default EventBus reload the cart
            // after this write.
            EventBus.getDefault().post("shopcart_refresh");
            buyOfAllowDialog.dismiss();
        }
    };


    /**
     * Registers the reply handler for the merchant user-info request that onAddShopCart sends.
     */
    protected void enquiriesUserInfo() {
        merchandiseExecuteImpl.setUserInfoCallback(new InterfaceCallback<UserInfo>() {
            @Override
            public void _onNext(UserInfo data) {
                // The order is built here from currentType as it is when the merchant info
                // arrives.
                final ArrayList<OrderByConfirmOrder> params = immeBuyOrderParams(currentType);
                // params is null only when the product detail is missing; in that case nothing is
                // written, but the dialog still closes.
                if (params != null) {
                    final OrderByConfirmOrder cartOrder = params.get(0);
                    // Database reads and writes run through Executors rather than inside this
                    // callback.
                    Executors.create().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The merchant name and photo from this reply replace the values from
                            // getMerchantUserName and getMerchantAvatar.
                            cartOrder.setContactLogo(data.userPhoto);
                            cartOrder.setContactName(data.userName);

                            // If the same goods id and SKU id is already in the cart, the
                            // quantities are added together; for example, 2 stored plus 3 new
                            // gives 5. Otherwise a new row is inserted.
                            if (SQLiteImpl.existMerchandise(getContext(),
                                    cartOrder.mOrderOfGoodses.get(0).getGoodsId(),
                                    cartOrder.mOrderOfGoodses.get(0).getGoodsSkuId())) {
                                SQLiteImpl.update(getContext(),
                                        SQLiteImpl.getMerchandiseNumber(getContext(),
                                                cartOrder.mOrderOfGoodses.get(0).getGoodsId(),
                                                cartOrder.mOrderOfGoodses.get(0).getGoodsSkuId()) + Integer.parseInt(cartOrder.mOrderOfGoodses.get(0).getGoodsNumber()),
                                        cartOrder.mOrderOfGoodses.get(0).getGoodsId(),
                                        cartOrder.mOrderOfGoodses.get(0).getGoodsSkuId());

                            } else {
                                SQLiteImpl.insert(getContext(), cartOrder);
                            }

                            String msg = getResources().getString(R.string.add_shopping_cart_success);

                            // The result message goes to insertSQLiteHandler, which shows the
                            // toast and posts the refresh.
                            insertSQLiteHandler.obtainMessage(0, msg).sendToTarget();
                        }
                    });
                }
                // The dialog is closed as soon as the write is scheduled, and the handler calls
                // dismiss again when the write finishes.
                buyOfAllowDialog.dismiss();
            }

            @Override
            public void _onError(String message) {
                // On failure the dialog closes with no message shown.
                buyOfAllowDialog.dismiss();
            }

            @Override
            public void _onComplete() {

            }
        });
    }

    /**
     * Opens AskToBuyActivity with the product id, logo and title only when the blacklist reply
     * counts as true under StringUtil.isTrue; otherwise it shows the blacklist notice. Errors are
     * ignored.
     */
    public void availableBlackList() {
        // 判断黑名单
        BlacklistUtils.Companion.init(getContext()).checkAvailable(AccountUtil.getUserId(), true);
        BlacklistUtils.Companion.init(getContext()).setBlacklistCallback(new BlacklistCallbackInterface() {

            @Override
            public void _onNext(@Nullable String data) {
                if (StringUtil.isTrue(data)) {
                    Bundle bundle = new Bundle();

                    bundle.putString("production_id", getDetailId());
                    bundle.putString("ask_buy_logo", getGoodsLogo());
                    bundle.putString("ask_buy_title", getGoodsName());
                    mActivity.startActivity(AskToBuyActivity.class, bundle);
                } else
                    Toasts.show(getString(R.string.system_blacklist_tips));
            }

            @Override
            public void _onError(@Nullable String message) {

            }

            @Override
            public void _onComplete() {
            }
        });
    }

    /**
     * Setting the list back to null makes the next wantToBuy fetch the SKUs again.
     */
    public void clearGoodsSku() {
        if (mGoodsSku != null) {
            mGoodsSku.clear();
            mGoodsSku = null;
        }
    }


    /**
     * The defaults below report that a detail exists and return empty strings; subclasses override
     * them with real product data.
     */
    protected boolean isExistDetail() {
        return true;
    }

    protected String getDetailId() {
        return "";
    }

    protected String getMerchantAvatar() {
        return "";
    }

    protected String getMerchantUserName() {
        return "";
    }

    /**
     * Passed to the SKU request along with the product id.
     */
    protected abstract String getSkuType();

    /**
     * Stored as the goods type on each order line.
     */
    protected abstract int getProductionType();

    protected String getGoodsName() {
        return "";
    }

    /**
     * Returns the first product picture, or "" when there are none.
     */
    protected String getGoodsLogo() {
        return mPictures != null && mPictures.size() > 0 ? mPictures.get(0) : "";
    }

    protected String getGoodsUserId() {
        return "";
    }

    protected String getGoodsDesc(){
        return "";
    }
}
