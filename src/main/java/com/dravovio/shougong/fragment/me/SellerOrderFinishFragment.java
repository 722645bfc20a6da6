/*
 * Seller order tab for finished orders. Both callbacks defer to AbstractSellerOrderFragment, and
 * getOrderType returns SellsOrderTP.FINISHED as a string.
 */
package com.dravovio.shougong.fragment.me;

import com.dravovio.shougong.model.OrderByPurchase;
import com.dravovio.shougong.net.params.TP;

public class SellerOrderFinishFragment extends AbstractSellerOrderFragment {

	@Override
	protected void __onNext(OrderByPurchase orderByPurchase) {
		super.__onNext(orderByPurchase);
	}

	@Override
	protected void __onError(String message) {
		super.__onError(message);
	}

	@Override
	String getOrderType() {
		return TP.SellsOrderTP.FINISHED.toString();
	}
}
