/*
 * Shows the shopping cart as an expandable list of merchants, each with its merchandise, read from
 * the local SQLite tables. getSqliteData rebuilds mShopCart.mCartMerchants, which is the same list
 * the adapter displays, and registers the cart, merchant and merchandise objects as observers of
 * one another. refreshUI then redraws the list, expands every group and switches between the list
 * and an empty-cart warning. The right menu toggles between a settle mode and an edit mode. Settle
 * mode turns selected merchandise into per-merchant OrderByConfirmOrder entries for
 * ConfirmOrderActivity; edit mode's delete button removes the mShopCart.mSellteMerchandises rows
 * from the database and reloads. Event-bus messages trigger the same delete-and-reload, or a plain
 * reload.
 */
package com.dravovio.shougong.activity.me;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.works.ConfirmOrderActivity;
import com.dravovio.shougong.adapter.ShopCartAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.database.SQLiteImpl;
import com.dravovio.shougong.model.Order;
import com.dravovio.shougong.model.OrderByConfirmOrder;
import com.dravovio.shougong.model.OrderOfGoods;
import com.dravovio.shougong.model.ShopCart;
import com.dravovio.shougong.model.ShoppingCartMerchant;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;

import java.util.ArrayList;
import java.util.LinkedList;

public class ShopCartActivity extends SwipeBackActivity {
	@BindView(R.id.shop_cart_price)
	TextView mTotalPrice;
	@BindView(R.id.expandablelistview)
	ExpandableListView expandableListview;
	@BindView(R.id.shopcart_select_parent)
	LinearLayout shopcartSelectParent;
	@BindView(R.id.trolley_settle_accounts)
	TextView trolleySettleAccounts;
	@BindView(R.id.trolley_delete_accounts)
	TextView trolleyDeleteAccounts;
	@BindView(R.id.summation_price)
	RelativeLayout summationPrice;
	@BindView(R.id.select_parent)
	RelativeLayout selectParent;

	private ShopCart mShopCart;
	private ShopCartAdapter mAdapter;
	/**
	 * Edit-mode flag: false shows the total price and the settle button, true shows the delete
	 * button; only onRightClicked flips it.
	 */
	private boolean currentEditStatus = false;
	private ArrayList<Order> orders = new ArrayList<>();
	/**
	 * Reused by every getOrderParams call, which clears it first; this same list instance is what
	 * goes into the settle Bundle.
	 */
	private ArrayList<OrderByConfirmOrder> mOrderByConfirmOrders = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_shop_cart;
	}

	@Override
	protected void initView() {
		setTitle(R.string.trolley);

		// Both buttons start with a count of 0 formatted into their string resources.
		trolleySettleAccounts.setText(getString(R.string.settle_accounts, 0));
		trolleyDeleteAccounts.setText(getString(R.string.delete_accounts, 0));
		// Applies the non-edit layout before any data is loaded: total and settle visible, delete
		// hidden.
		setEditor(currentEditStatus);

		mShopCart = new ShopCart(this, shopcartSelectParent, mTotalPrice,
				trolleySettleAccounts, trolleyDeleteAccounts);
		// The adapter is given mShopCart.mCartMerchants itself, so reloading and the click
		// handlers change what it shows by mutating that list and then calling
		// notifyDataSetChanged.
		mAdapter = new ShopCartAdapter(this, mShopCart.mCartMerchants);
		expandableListview.setAdapter(mAdapter);

		expandableListview.setGroupIndicator(null);
		// 设置当前活动界面中组的指示箭头,为null表示没有指示箭头
		// 该ExpandableListView的分组指示器。可用于在不同组之间绘制不同的指示器。
		// 取消ExpandListView自带箭头
		expandableListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
										int groupPosition, long id) {
				// Returning true consumes the group click, so a tap never collapses a merchant;
				// together with setExpandAll this keeps every group open.
				return true;
			}
		});

		mAdapter.setClickListener(new ShopCartAdapter.ClickListener() {

			@Override
			public void onClickCheckedParent(int groupPosition) {
				ShoppingCartMerchant merchant = mShopCart.mCartMerchants.get(groupPosition);
				// The redraw picks up whatever selection state the toggle leaves on the merchant
				// and its merchandise.
				merchant.changeSelected();
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onClickCheckedChild(int groupPosition, int childPosition) {
				ShoppingCartMerchant.Merchandise merchandise = mShopCart.mCartMerchants
						.get(groupPosition).mMerchandises.get(childPosition);
				merchandise.changeSelected();
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onClickEditedParent(int groupPosition) {
				ShoppingCartMerchant merchant = mShopCart.mCartMerchants.get(groupPosition);
				// Toggles edit state for this one merchant only; the footer's edit mode is
				// separate and lives in currentEditStatus.
				merchant.changeEdited();
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onClickDeleteAllOfGroup(int groupPosition, int childPosition) {
				// Drops the whole merchant group from the shared list; childPosition is not used.
				mShopCart.mCartMerchants.remove(groupPosition);
			}

			@Override
			public void onRefreshView() {
				// Lets the adapter request a full refresh, including group expansion and the
				// empty-state warning.
				refreshUI();
			}
		});
	}

	/**
	 * Expands groups 0 to size-1 of the given list; it runs after every redraw, so merchants that
	 * were just loaded open too.
	 */
	private void setExpandAll(ArrayList<ShoppingCartMerchant> list) {
		for (int i = 0; i < list.size(); i++) {
			expandableListview.expandGroup(i);
		}
	}

	@Override
	protected void initData() {
		getSqliteData();
	}

	private void getSqliteData() {
		// runOnUiThread runs the block at once when already on the main thread, so the queries and
		// the list rebuild always happen on the main thread, where the adapter reads the list.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Cleared first so that a reload replaces the groups rather than appending to
				// them.
				mShopCart.mCartMerchants.clear();

				Cursor mMerchantCursor = SQLiteImpl.selectMerchatAll(ShopCartActivity.this);
				if (mMerchantCursor != null) {
					while (mMerchantCursor.moveToNext()) {
						ShoppingCartMerchant merchant = new ShoppingCartMerchant();
						merchant.merchant_id = availableCursorStringValue(mMerchantCursor, "merchant_id", "");
						merchant.merchant_logo = availableCursorStringValue(mMerchantCursor, "merchant_logo", "");
						merchant.merchant_name = availableCursorStringValue(mMerchantCursor, "merchant_name", "");
						// Each merchant starts with an empty list, which stays empty if its
						// merchandise cursor is null; getOrderParams skips such merchants.
						merchant.mMerchandises = new LinkedList<>();

						// One merchandise query per merchant row, filtered by that merchant's
						// merchant_id.
						Cursor gCursor = SQLiteImpl.selectMerchandiseAll(ShopCartActivity.this, merchant.merchant_id);
						if (gCursor != null && null != merchant) {
							while (gCursor.moveToNext()) {
								ShoppingCartMerchant.Merchandise merchandise = new ShoppingCartMerchant.Merchandise();
								merchandise.merchandise_id = availableCursorStringValue(gCursor, "merchandise_id", "");
								merchandise.merchandise_sku_id = availableCursorStringValue(gCursor, "merchandise_sku_id", "");
								merchandise.merchandise_category_id = availableCursorStringValue(gCursor, "merchandise_category_id", "");
								merchandise.merchandise_category = availableCursorStringValue(gCursor, "merchandise_category", "");
								merchandise.merchandise_name = availableCursorStringValue(gCursor, "merchandise_name", "");
								merchandise.merchandise_desc = availableCursorStringValue(gCursor, "merchandise_desc", "");
								merchandise.merchandise_logo = availableCursorStringValue(gCursor, "merchandise_logo", "");
								merchandise.merchandise_price = availableCursorDoubleValue(gCursor, "merchandise_price", 0);
								merchandise.merchandise_type = availableCursorIntValue(gCursor, "merchandise_type", 0);
								merchandise.purchase_quantity = availableCursorIntValue(gCursor, "purchase_quantity", 0);
								merchandise.merchandise_stock = availableCursorIntValue(gCursor, "merchandise_stock", 0);
								merchandise.merchandise_postage = availableCursorIntValue(gCursor, "merchandise_postage", 0);
								// This field is filled from the merchandise_merchant_id column;
								// together with merchandise_id and merchandise_sku_id it forms the
								// key passed to SQLiteImpl.delete.
								merchandise.merchdise_merchat_id = availableCursorStringValue(gCursor, "merchandise_merchant_id", "");
								merchant.mMerchandises.add(merchandise);

								// Each merchandise and its merchant register as observers of each
								// other, and so do each merchandise and the cart, so a change on
								// either side can be reported to the other.
								merchandise.addObserver(merchant);
								merchant.addObserver(merchandise);

								mShopCart.addObserver(merchandise);
								merchandise.addObserver(mShopCart);
							}
							gCursor.close();
						}

						// The merchant is added even when it has no merchandise rows, so it still
						// shows as a group.
						mShopCart.mCartMerchants.add(merchant);

						mShopCart.addObserver(merchant);
						merchant.addObserver(mShopCart);
					}
					mMerchantCursor.close();
					// Reached only when the merchant cursor is not null.
					refreshUI();
				}
			}
		});
	}

	/**
	 * Reads an int column by name and returns defaultValue when the stored value is SQL NULL; for
	 * example, a NULL purchase_quantity reads as 0.
	 */
	private int availableCursorIntValue(Cursor cursor, String name, int defaultValue) {
		if (!cursor.isNull(cursor.getColumnIndex(name))) {
			return cursor.getInt(cursor.getColumnIndex(name));
		}
		return defaultValue;
	}

	/**
	 * Same lookup for text columns; a NULL merchant_name becomes the given default "".
	 */
	private String availableCursorStringValue(Cursor cursor, String name, String defaultValue) {
		if (!cursor.isNull(cursor.getColumnIndex(name))) {
			return cursor.getString(cursor.getColumnIndex(name));
		}
		return defaultValue;
	}

	/**
	 * Same lookup for real columns, used only for merchandise_price, where NULL becomes 0.
	 */
	private double availableCursorDoubleValue(Cursor cursor, String name, double defaultValue) {
		if (!cursor.isNull(cursor.getColumnIndex(name))) {
			return cursor.getDouble(cursor.getColumnIndex(name));
		}
		return defaultValue;
	}

	private void refreshUI() {
		mAdapter.notifyDataSetChanged();
		// Hides the select-all bar when there are no merchants.
		selectParent.setVisibility(mAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
		setExpandAll(mShopCart.mCartMerchants);

		// Data Empty
		if (mAdapter.getGroupCount() > 0) {
			// The label follows the current edit status. The base call with 0 bypasses it when the
			// cart is empty.
			setRightMenu(currentEditStatus);
		} else {
			super.setRightMenu(0);
		}

		// With merchants, the warning widget is hidden; with none, it shows the empty-cart image
		// and text.
		if (mAdapter.getGroupCount() > 0) {
			WarnningUtils.init().setWarnning(mLoadingWarnning, false);
		} else {
			WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_shopcart, getString(R.string.shopcart_empty),
					null);
		}
	}

	/**
	 * Builds one OrderByConfirmOrder per merchant that has at least one selected merchandise,
	 * holding only the selected goods. Example: merchant A with 3 items, 1 selected, gives one
	 * entry with one goods; merchant B with 2 items, none selected, gives no entry.
	 */
	private ArrayList<OrderByConfirmOrder> getOrderParams() {
		mOrderByConfirmOrders.clear();
		for (int i = 0; i < mShopCart.mCartMerchants.size(); i++) {
			int merchandiseSelectCount = 0;
			ShoppingCartMerchant merchant = mShopCart.mCartMerchants.get(i);
			// Skipping empty merchants also keeps the get(0) below from running on an empty list.
			if (merchant.mMerchandises.isEmpty()) {
				continue;
			}
			OrderByConfirmOrder orderByConfirmOrder = new OrderByConfirmOrder();
			orderByConfirmOrder.setUserId(AccountUtil.getUserId());
			orderByConfirmOrder.setContactId(merchant.merchant_id);
			orderByConfirmOrder.setContactName(merchant.merchant_name);
			orderByConfirmOrder.setContactLogo(merchant.merchant_logo);
			// Freight is the first merchandise's postage as text, so a postage of 12 becomes "12";
			// the postage of the other items is not read.
			orderByConfirmOrder.setGoodsFreight("" + merchant.mMerchandises.get(0).merchandise_postage);
			orderByConfirmOrder.mOrderOfGoodses = new ArrayList<>();

			for (int j = 0; j < merchant.mMerchandises.size(); j++) {
				ShoppingCartMerchant.Merchandise merchandise = merchant.mMerchandises.get(j);
				if (null != merchandise) {
					// A goods object is built for every item, but it is kept only when the item is
					// selected.
					OrderOfGoods orderOfGoods = new OrderOfGoods();
					orderOfGoods.setGoodsName(merchandise.merchandise_name);
					orderOfGoods.setGoodsSkuId(merchandise.merchandise_sku_id);
					orderOfGoods.setGoodsId(merchandise.merchandise_id);
					orderOfGoods.setGoodsPicture(merchandise.merchandise_logo);
					orderOfGoods.setGoodsPrice(StringUtil.exePrice(merchandise.merchandise_price));
					orderOfGoods.setGoodsNumber("" + merchandise.purchase_quantity);
					orderOfGoods.setGoodsSkuGenre(merchandise.merchandise_category_id);
					orderOfGoods.setGoodsSkuCategoryName(merchandise.merchandise_category);
					orderOfGoods.setGoodsStock("" + merchandise.merchandise_stock);

					if (merchandise.isSelect) {
						merchandiseSelectCount += 1;
						orderByConfirmOrder.mOrderOfGoodses.add(orderOfGoods);
					}
				}
			}

			// Merchants with nothing selected are left out, so an empty result means nothing in
			// the cart is selected.
			if (merchandiseSelectCount > 0) {
				mOrderByConfirmOrders.add(orderByConfirmOrder);
			}
		}
		return mOrderByConfirmOrders;
	}

	@Override
	@OnClick({R.id.shopcart_select_parent,
			R.id.trolley_settle_accounts, R.id.trolley_delete_accounts})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.shopcart_select_parent:
				// Toggles the cart-wide selection, then redraws so every row shows the new state.
				mShopCart.changeSelected();
				mAdapter.notifyDataSetChanged();
				break;
			case R.id.trolley_settle_accounts:
				// 确认结算
				if (!isFastClick() && getOrderParams().size() > 0) {
					Bundle bundle = new Bundle();
					// ConfirmOrderActivity receives the list under the key "orders".
					bundle.putSerializable("orders", getOrderParams());
					startActivity(ConfirmOrderActivity.class, bundle);
				}
				break;
			case R.id.trolley_delete_accounts:
				final AlertDialog loginoutAlert = new AlertDialog(this);
				// The left button only closes the dialog; deleting happens only on the right
				// button.
				loginoutAlert.shows().setMessage(getString(R.string.delete_yet)).setAlertClickListener(new AlertDialog.AlertClickListener() {
					@Override
					public void alertLeft() {
					}

					@Override
					public void alertRight() {
						// Deletes each mSellteMerchandises entry by merchandise id, sku id and
						// merchant id, then reloads from the database instead of editing the list
						// in place.
						for (int i = 0; i < mShopCart.mSellteMerchandises.size(); i++) {
							SQLiteImpl.delete(ShopCartActivity.this,
									new String[]{
											mShopCart.mSellteMerchandises.get(i).merchandise_id,
											mShopCart.mSellteMerchandises.get(i).merchandise_sku_id,
											mShopCart.mSellteMerchandises.get(i).merchdise_merchat_id
									});
						}
						getSqliteData();
					}
				});
				break;
			default:
				break;
		}
	}

	@Override
	protected boolean isEnableRightMenu() {
		return true;
	}

	@Override
	protected void setRightMenu(int resId) {
		// Any call to this overload, including one from the base class, gets the edit label
		// whatever resId it passes.
		super.setRightMenu(R.string.edit);
	}

	public void setRightMenu(boolean isEdit) {
		// Shows "finish" while editing and "edit" otherwise.
		super.setRightMenu(isEdit ? R.string.finish : R.string.edit);
	}

	@Override
	public void onRightClicked(View view) {
		super.onRightClicked(view);
		// The base handler runs first; the mode flip and layout switch follow.
		currentEditStatus = !currentEditStatus;
		setEditor(currentEditStatus);
	}

	private void setEditor(boolean currentEditStatus) {
		setRightMenu(currentEditStatus);
		// INVISIBLE rather than GONE keeps each hidden view's space, so the footer does not shift
		// between modes.
		summationPrice.setVisibility(currentEditStatus ? View.INVISIBLE : View.VISIBLE);
		trolleySettleAccounts.setVisibility(currentEditStatus ? View.INVISIBLE : View.VISIBLE);
		trolleyDeleteAccounts.setVisibility(currentEditStatus ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onEventMainThread(final Object event) {
		super.onEventMainThread(event);

		// Dispatches on the event's toString value; any other event is ignored here.
		switch (event.toString()) {
			case "shopcart_buy":
				// purchased items are removed, then the cart is reloaded
				for (int i = 0; i < mShopCart.mSellteMerchandises.size(); i++) {
					SQLiteImpl.delete(ShopCartActivity.this,
							new String[]{
									mShopCart.mSellteMerchandises.get(i).merchandise_id,
									mShopCart.mSellteMerchandises.get(i).merchandise_sku_id,
									mShopCart.mSellteMerchandises.get(i).merchdise_merchat_id
							});
				}
			// shopcart_buy has no break and falls through to this reload.
			case "shopcart_refresh":
				getSqliteData();
				break;
		}
	}
}
