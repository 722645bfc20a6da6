/*
 * Runs the buyer's and seller's order screens end to end against the Backend helper. setUp
 * registers a seller and publishes one work: price 1500, shown as 15.00, five in stock, and 500
 * postage, shown as 5.00. Each test then logs in a fresh buyer and moves orders through checkout,
 * payment, cancel, receipt, rating, refund, return, shipping and logistics. The helpers start,
 * next and nextIntent follow the intent each screen starts, and Shop.tap clicks with guards
 * released and then idles the looper for one second. The tall window qualifier lets RecyclerView
 * lay out more rows as children, so row() can find them.
 */
package com.dravovio.shougong.works;

import static com.dravovio.shougong.works.Shop.login;
import static com.dravovio.shougong.works.Shop.row;
import static com.dravovio.shougong.works.Shop.tap;
import static com.dravovio.shougong.Backend.toast;
import static com.dravovio.shougong.Backend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.me.BuyOrderActivity;
import com.dravovio.shougong.activity.me.BuyOrderDetailActivity;
import com.dravovio.shougong.activity.me.ConfirmDeliveryActivity;
import com.dravovio.shougong.activity.me.ConsignOrderActivity;
import com.dravovio.shougong.activity.me.DeliveryAddressActivity;
import com.dravovio.shougong.activity.me.ExpressCompanyActivity;
import com.dravovio.shougong.activity.me.LogisticDetailActivity;
import com.dravovio.shougong.activity.me.SellOrderDetailActivity;
import com.dravovio.shougong.activity.me.ShopCartActivity;
import com.dravovio.shougong.activity.me.WriteReasonActivity;
import com.dravovio.shougong.activity.works.ConfirmOrderActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.PayMethodDialog;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Confirming, buyer and seller orders, refunds, shipping, logistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class OrdersJobsTest {

    /**
     * Phone number of the seller registered in setUp, used by Shop.loginAs to switch back to that
     * account.
     */
    private String seller;
    /**
     * Read right after login while the seller is the logged-in account; tests pass it as the
     * seller's id to the shipping and refusal calls.
     */
    private String sellerId;
    /**
     * Id of the seller's work that every order in this class buys.
     */
    private String work;

    @Before
    public void setUp() {
        // Backend.start here and Backend.finish in tearDown bracket each test, so each test starts
        // with its own backend state.
        Backend.start();
        Backend.releaseClickGuards();
        seller = login();
        sellerId = AccountUtil.getUserId();
        // Published while the seller is logged in, so the work belongs to them; the later login()
        // calls switch to a new buyer.
        work = Shop.publishWork(Shop.unique("陶杯"), "", 1500, 5);
    }

    @After
    public void tearDown() {
        Backend.finish();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // The intent's component is set to the screen class, so either a captured started intent
        // or a bare new Intent() can open the screen.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
                .setup().visible().get();
        // Idling lets work the screen posted while starting finish before the test reads its
        // views.
        Backend.idle();
        return activity;
    }

    /** The screen the given one started, opened as the app opens it. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = nextIntent(from, screen);
        return start(screen, intent);
    }

    private static Intent nextIntent(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each start can be taken only
        // once; a second call for the same start fails the null check.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from, intent);
        // Comparing class names catches a tap that opened a different screen from the one
        // expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The Me tab's menu cell with the given label, tapped; the screen it starts. */
    private static Intent fromMeMenu(int label, Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("stay_position", MainActivity.TAB_ME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        Backend.idle();
        // Drains the intents MainActivity started by itself, so the nextIntent call at the end
        // sees only the one the menu click starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        View cell = withText(main.getWindow().getDecorView(), main.getString(label)).get(0);
        View grid = cell;
        // Walks up from the labelled cell to the AdapterView holding it. performItemClick has to
        // be called on that view with the cell's position.
        while (!(grid instanceof AdapterView)) {
            grid = (View) grid.getParent();
        }
        AdapterView<?> menu = (AdapterView<?>) grid;
        int position = menu.getPositionForView(cell);
        menu.performItemClick(cell, position, menu.getItemIdAtPosition(position));
        Backend.idle();
        return nextIntent(main, screen);
    }

    private static AlertDialog confirmDialog(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be the app's AlertDialog showing the expected question before the
        // caller presses its positive button.
        assertTrue(dialog instanceof AlertDialog);
        assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_alert_message)).getText().toString());
        return (AlertDialog) dialog;
    }

    @Test
    public void confirmOrderPicksAddressAdjustsCountAndGoesToPay() {
        login();
        Shop.addAddress();
        WorksDetailActivity detail = start(WorksDetailActivity.class, new Intent().putExtra("production_id", work));
        tap(detail.findViewById(R.id.detail_want));
        Dialog buy = ShadowDialog.getLatestDialog();
        tap(((View) buy.findViewById(R.id.dialog_good_classify_box)).findViewById(R.id.item_good_classify_name));
        tap(buy.findViewById(R.id.dialog_good_buy));
        // The checkout intent is opened through a controller that is kept, because the address
        // list later returns to this same screen with a new intent.
        Intent checkout = nextIntent(detail, ConfirmOrderActivity.class);
        ActivityController<ConfirmOrderActivity> controller = Robolectric.buildActivity(ConfirmOrderActivity.class, checkout).setup().visible();
        ConfirmOrderActivity confirm = controller.get();
        Backend.idle();
        // the default address is there; 1 x 15.00 + 5.00 postage
        assertTrue(((TextView) confirm.findViewById(R.id.addr_name)).getText().toString().contains("王收货"));
        // One piece at 1500 plus 500 postage is 2000, shown as 20.00.
        assertEquals("20.00", ((TextView) confirm.findViewById(R.id.total_price)).getText().toString());

        // another address, picked from the list (the list hands it back to this screen)
        Shop.addAddress();
        tap(confirm.findViewById(R.id.address_exist));
        DeliveryAddressActivity addresses = next(confirm, DeliveryAddressActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recyclerview);
        // The address just added is the list's last row.
        tap(list.getChildAt(list.getChildCount() - 1));
        // reuse delivers the address list's return intent to the existing checkout screen instead
        // of starting a second one.
        Backend.reuse(controller, nextIntent(addresses, ConfirmOrderActivity.class));
        Backend.idle();
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.address_exist).getVisibility());

        tap(confirm.findViewById(R.id.order_good_add));
        tap(confirm.findViewById(R.id.order_good_add));
        // Two taps on add take the count from 1 to 3. The total is 3 × 15.00 + 5.00 = 50.00, so
        // postage is charged once, not per piece.
        assertEquals("3", ((EditText) confirm.findViewById(R.id.order_good_num)).getText().toString());
        assertEquals("50.00", ((TextView) confirm.findViewById(R.id.total_price)).getText().toString());

        tap(confirm.findViewById(R.id.works_confirm));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PayMethodDialog);
        tap(pay.findViewById(R.id.pay));
        // the Alipay stand-in answers unpaid: the order list opens at "to pay"
        Shop.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        BuyOrderActivity orders = next(confirm, BuyOrderActivity.class);
        // The order list opens at tab position 1, and its 待付款 label must be on screen.
        assertEquals(1, orders.getIntent().getIntExtra("position", -1));
        assertFalse(withText(orders.getWindow().getDecorView(), "待付款").isEmpty());
    }

    /** "Want" on a work, the SKU chip named so, "add to cart"; the cart row is written on a worker thread. */
    private static void addToCart(String workId, String sku) {
        WorksDetailActivity detail = start(WorksDetailActivity.class, new Intent().putExtra("production_id", workId));
        tap(detail.findViewById(R.id.detail_want));
        Dialog buy = ShadowDialog.getLatestDialog();
        // The SKU chip is found by its text, because the two works in the cart test carry
        // different SKU names.
        List<View> chip = withText(buy.getWindow().getDecorView(), sku);
        assertFalse("no chip " + sku, chip.isEmpty());
        tap(chip.get(0));
        // Resetting toasts first means only a toast shown after this tap can end the wait.
        ShadowToast.reset();
        tap(buy.findViewById(R.id.dialog_add_trolley));
        Shop.await(() -> detail.getString(R.string.add_shopping_cart_success).equals(toast()));
    }

    /** The cart's two works, 成品 and 材料包, cost what the confirm screen showed. */
    @Test
    public void cartOrderCostsWhatTheConfirmScreenShows() {
        // A second work by the same seller, published through the API while the seller is still
        // logged in, with price 3000 (30.00) and postage 900 (9.00).
        String kit = Api.connOnKotlin().publishAvailableWorks("{\"userId\":\"" + sellerId + "\",\"title\":\"" + Shop.unique("陶艺材料包")
                + "\",\"content\":\"泥和釉\",\"productionPicture\":\"[\\\"pic:kit\\\"]\",\"sendFreight\":900,"
                + "\"sellVOS\":[{\"type\":1,\"price\":3000,\"number\":5}]}").toBlocking().first().data.getProductionListId();
        login();
        Shop.addAddress();
        addToCart(work, "成品");
        addToCart(kit, "材料包");
        ShopCartActivity cart = start(ShopCartActivity.class, new Intent());
        // Both cart lines are selected before settling, so the confirm screen receives both works.
        tap(cart.findViewById(R.id.shopcart_select_parent));
        tap(cart.findViewById(R.id.trolley_settle_accounts));
        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        // 15.00 + 30.00, and the seller's postage once, as the cart's first line has it
        assertEquals("50.00", ((TextView) confirm.findViewById(R.id.total_price)).getText().toString());

        // Paying leads to the order list, whose total must also be 50.00. Only the first line's
        // 5.00 postage is charged; the kit's 9.00 is not.
        tap(confirm.findViewById(R.id.works_confirm));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pay));
        Shop.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        BuyOrderActivity orders = next(confirm, BuyOrderActivity.class);
        assertEquals("50.00", ((TextView) orders.findViewById(R.id.order_total_price)).getText().toString());
    }

    @Test
    public void confirmOrderNeedsAnAddress() {
        login();
        WorksDetailActivity detail = start(WorksDetailActivity.class, new Intent().putExtra("production_id", work));
        tap(detail.findViewById(R.id.detail_want));
        Dialog buy = ShadowDialog.getLatestDialog();
        tap(((View) buy.findViewById(R.id.dialog_good_classify_box)).findViewById(R.id.item_good_classify_name));
        tap(buy.findViewById(R.id.dialog_good_buy));
        ConfirmOrderActivity confirm = next(detail, ConfirmOrderActivity.class);
        // With no saved address, the empty-address view is shown.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.address_none).getVisibility());
        // Submitting only toasts the address hint, and no payment dialog opens.
        tap(confirm.findViewById(R.id.works_confirm));
        assertEquals(confirm.getString(R.string.addr_select), toast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayMethodDialog);
    }

    @Test
    public void buyerCancelsUnpaidConfirmsReceiptAndOpensTheOrder() throws Exception {
        login();
        // Both orders are placed as the logged-in buyer. setPaid and ship then move the second one
        // to shipped while the first stays unpaid.
        String unpaid = Shop.placeOrder(work);
        String shipped = Shop.placeOrder(work);
        Shop.setPaid(shipped);
        Shop.ship(shipped, sellerId, "SF" + shipped);

        // The order list is reached through the Me tab's menu, which also checks that this menu
        // cell opens this screen.
        BuyOrderActivity orders = start(BuyOrderActivity.class, fromMeMenu(R.string.buy_order, BuyOrderActivity.class));
        View root = orders.getWindow().getDecorView();
        tap(row(root, unpaid).findViewById(R.id.order_cancel));
        assertEquals(orders.getString(R.string.order_cancel_success), toast());
        // Cancelling restarts the order list. Taking that intent here keeps later nextIntent calls
        // to newer starts.
        nextIntent(orders, BuyOrderActivity.class);

        tap(row(root, shipped).findViewById(R.id.order_receive_goods));
        tap(confirmDialog(orders.getString(R.string.received_goods_yet)).findViewById(R.id.dialog_alert_positive));
        assertEquals(orders.getString(R.string.order_received_success), toast());
        // After receipt is confirmed, the list reopens at position 3.
        assertEquals(3, nextIntent(orders, BuyOrderActivity.class).getIntExtra("position", -1));

        BuyOrderActivity again = start(BuyOrderActivity.class, new Intent());
        root = again.getWindow().getDecorView();
        // A fresh list still shows the cancelled order, now labelled with the order_cancel text.
        assertFalse(withText(row(root, unpaid), again.getString(R.string.order_cancel)).isEmpty());
        tap(row(root, shipped));
        BuyOrderDetailActivity detail = next(again, BuyOrderDetailActivity.class);
        // Tapping a row opens the buyer's detail, with the order number passed as order_trade_sn.
        assertEquals(shipped, detail.getIntent().getStringExtra("order_trade_sn"));
        assertTrue(((TextView) detail.findViewById(R.id.detail_sign_name)).getText().toString().contains("王收货"));

        // the finished order can be deleted, after a question
        tap(row(root, shipped).findViewById(R.id.order_delete));
        // Deleting asks the delete_order question first; the order is removed only after the
        // positive button.
        tap(confirmDialog(again.getString(R.string.delete_order)).findViewById(R.id.dialog_alert_positive));
        assertEquals(again.getString(R.string.delete_success), toast());
    }

    @Test
    public void buyerRatesAFinishedOrderAndIsBackAtTheirOrders() throws Exception {
        login();
        String finished = Shop.placeOrder(work);
        Shop.setPaid(finished);
        Shop.ship(finished, sellerId, "SF" + finished);
        // Receipt is confirmed through the API, so the order is already finished when the list
        // opens and shows the rate button.
        Api.connect().confirmReceived(finished, sellerId).toBlocking().first();
        BuyOrderActivity orders = start(BuyOrderActivity.class, new Intent());
        tap(row(orders.getWindow().getDecorView(), finished).findViewById(R.id.order_evaluate));
        WriteReasonActivity reason = next(orders, WriteReasonActivity.class);
        // The reason screen is opened with type 5 for a rating, and with type 2 for a refund in
        // the next test.
        assertEquals(5, reason.getIntent().getIntExtra("type", -1));
        ((EditText) reason.findViewById(R.id.reason_content)).setText("做工很好");
        tap(reason.findViewById(R.id.confirm));
        assertEquals(reason.getString(R.string.order_evaluation_success), toast());
        nextIntent(reason, BuyOrderActivity.class);
    }

    @Test
    public void buyerAsksRefundThenRevokesIt() throws Exception {
        login();
        String paid = Shop.placeOrder(work);
        Shop.setPaid(paid);
        BuyOrderActivity orders = start(BuyOrderActivity.class, new Intent());
        View root = orders.getWindow().getDecorView();
        tap(row(root, paid).findViewById(R.id.goods_reply_returned));
        WriteReasonActivity reason = next(orders, WriteReasonActivity.class);
        assertEquals(2, reason.getIntent().getIntExtra("type", -1));

        String label = ((TextView) reason.findViewById(R.id.reason_title)).getText().toString();
        tap(reason.findViewById(R.id.confirm));
        // With no content, confirm toasts the screen's own title and submits nothing.
        assertEquals("an empty reason shows the label", label, toast());
        ((EditText) reason.findViewById(R.id.reason_content)).setText("尺寸不合适");
        tap(reason.findViewById(R.id.confirm));
        assertEquals(reason.getString(R.string.order_reply_refund_success), toast());
        nextIntent(reason, BuyOrderActivity.class);

        // A fresh list is started so the row shows the refund state and its revoke button.
        BuyOrderActivity again = start(BuyOrderActivity.class, new Intent());
        tap(row(again.getWindow().getDecorView(), paid).findViewById(R.id.goods_revocation_returned));
        assertEquals(again.getString(R.string.order_revocation_refund_success), toast());

        // refused by the seller, a refund and a return can be revoked too: back to paid, and to shipped
        String shipped = Shop.placeOrder(work);
        Shop.setPaid(shipped);
        Shop.ship(shipped, sellerId, "SF" + shipped);
        // paid gets a second refund request that the seller refuses, and shipped gets a return
        // request that the seller refuses. Revoking each sends it back to undelivered and to
        // delivered, as the last two assertions check.
        Api.connect().replyRefund(paid, "还是不要了").toBlocking().first();
        Api.connect().denialRefund(paid, sellerId, "已备货").toBlocking().first();
        Api.connect().replyReturnGoods(shipped, "有裂纹").toBlocking().first();
        Api.connect().denialReturnGoods(shipped, sellerId, "人为损坏").toBlocking().first();
        BuyOrderActivity refused = start(BuyOrderActivity.class, new Intent());
        root = refused.getWindow().getDecorView();
        tap(row(root, paid).findViewById(R.id.goods_revocation_returned));
        assertEquals(refused.getString(R.string.order_revocation_refund_success), toast());
        tap(row(root, shipped).findViewById(R.id.goods_revocation_returned));
        assertEquals(refused.getString(R.string.order_revocation_return_goods_success), toast());
        // A new list is started so the rows show the state after both revocations.
        root = start(BuyOrderActivity.class, new Intent()).getWindow().getDecorView();
        assertFalse(withText(row(root, paid), refused.getString(R.string.order_seller_undelivery)).isEmpty());
        assertFalse(withText(row(root, shipped), refused.getString(R.string.order_seller_deliveried)).isEmpty());
    }

    @Test
    public void sellerChangesPostageAndAcceptsARefund() throws Exception {
        login();
        String unpaid = Shop.placeOrder(work);
        String refund = Shop.placeOrder(work);
        Shop.setPaid(refund);
        Api.connect().replyRefund(refund, "不想要了").toBlocking().first();
        // Switching back to the seller, whose consign list shows the buyer's orders.
        Shop.loginAs(seller);

        ConsignOrderActivity orders = start(ConsignOrderActivity.class, fromMeMenu(R.string.consign_order, ConsignOrderActivity.class));
        View root = orders.getWindow().getDecorView();
        View row = row(root, unpaid);
        // The first tap opens the postage field, prefilled in yuan; the second tap saves the typed
        // 8.
        tap(row.findViewById(R.id.order_modify_postage));
        EditText postage = row.findViewById(R.id.input_postage);
        assertEquals("the postage in yuan", "5.00", postage.getText().toString());
        postage.setText("8");
        tap(row.findViewById(R.id.order_modify_postage));
        assertEquals(orders.getString(R.string.order_modify_success), toast());

        tap(row(root, refund).findViewById(R.id.order_allow_refund));
        tap(confirmDialog(orders.getString(R.string.confirm_allow_refund_yet)).findViewById(R.id.dialog_alert_positive));
        // Accepting the refund is confirmed by the order_buyer_refund toast.
        assertEquals(orders.getString(R.string.order_buyer_refund), toast());

        ConsignOrderActivity again = start(ConsignOrderActivity.class, new Intent());
        root = again.getWindow().getDecorView();
        // 15.00 + 8.00 postage
        assertFalse(withText(row(root, unpaid), "23.00").isEmpty());
        // The seller's detail shows the order number and the buyer's recipient.
        tap(row(root, unpaid));
        SellOrderDetailActivity detail = next(again, SellOrderDetailActivity.class);
        assertFalse(withText(detail.getWindow().getDecorView(), unpaid).isEmpty());
        assertTrue(((TextView) detail.findViewById(R.id.detail_sign_name)).getText().toString().contains("王收货"));
    }

    @Test
    public void sellerShipsWithExpressCompanyAndWaybill() throws Exception {
        login();
        String paid = Shop.placeOrder(work);
        Shop.setPaid(paid);
        Shop.loginAs(seller);

        ConsignOrderActivity orders = start(ConsignOrderActivity.class, new Intent());
        tap(row(orders.getWindow().getDecorView(), paid).findViewById(R.id.order_confirm_delivery));
        Intent deliver = nextIntent(orders, ConfirmDeliveryActivity.class);
        // The controller is kept because the express company list returns to this screen with a
        // new intent, handed over by reuse.
        ActivityController<ConfirmDeliveryActivity> controller = Robolectric.buildActivity(ConfirmDeliveryActivity.class, deliver).setup().visible();
        ConfirmDeliveryActivity delivery = controller.get();

        // Confirm checks the company first and the waybill number second, each with its own toast.
        tap(delivery.findViewById(R.id.confirm_delivery));
        assertEquals(delivery.getString(R.string.order_delivery_choose_express_company), toast());

        tap(delivery.findViewById(R.id.logistic_company));
        ExpressCompanyActivity companies = next(delivery, ExpressCompanyActivity.class);
        ListView list = companies.findViewById(R.id.express_company);
        assertTrue("the company list is loaded", list.getCount() > 1);
        ((EditText) companies.findViewById(R.id.search)).setText("中通");
        Backend.idle();
        // Typing 中通 narrows the list to one company, whose full name 中通快递 is then shown on the
        // delivery screen.
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);
        Backend.idle();
        Backend.reuse(controller, nextIntent(companies, ConfirmDeliveryActivity.class));
        assertEquals("中通快递", ((TextView) delivery.findViewById(R.id.logistic_company)).getText().toString());

        tap(delivery.findViewById(R.id.confirm_delivery));
        assertEquals(delivery.getString(R.string.order_delivery_input_express_number), toast());
        ((EditText) delivery.findViewById(R.id.express_number)).setText("ZT" + paid);
        tap(delivery.findViewById(R.id.confirm_delivery));
        assertEquals(delivery.getString(R.string.order_delivery_success), toast());
        // After shipping, the seller's list reopens at position 2.
        assertEquals(2, nextIntent(delivery, ConsignOrderActivity.class).getIntExtra("position", -1));
    }

    @Test
    public void buyerViewsTheLogistics() throws Exception {
        login();
        String shipped = Shop.placeOrder(work);
        Shop.setPaid(shipped);
        Shop.ship(shipped, sellerId, "SF" + shipped);

        BuyOrderActivity orders = start(BuyOrderActivity.class, new Intent());
        tap(row(orders.getWindow().getDecorView(), shipped).findViewById(R.id.order_scan_logistics));
        LogisticDetailActivity logistics = next(orders, LogisticDetailActivity.class);
        View root = logistics.getWindow().getDecorView();
        // The logistics screen shows the waybill and the company given at shipping. Its phone
        // field shows the non_office_call text, and its trace line is built from the company and
        // the waybill.
        assertEquals("SF" + shipped, ((TextView) root.findViewById(R.id.waybill_number)).getText().toString());
        assertEquals("顺丰速运", ((TextView) root.findViewById(R.id.carrier_company)).getText().toString());
        assertEquals(logistics.getString(R.string.non_office_call), ((TextView) root.findViewById(R.id.official_phone)).getText().toString());
        assertFalse(withText(root, "卖家已发货，顺丰速运 运单号 SF" + shipped).isEmpty());

        // from the order's detail too, but only once it is shipped
        String waiting = Shop.placeOrder(work);
        Shop.setPaid(waiting);
        BuyOrderActivity again = start(BuyOrderActivity.class, new Intent());
        // The detail's logistics entry starts the logistics screen only for the shipped order; for
        // the paid but unshipped one, nothing is started.
        for (String number : new String[]{waiting, shipped}) {
            tap(row(again.getWindow().getDecorView(), number));
            BuyOrderDetailActivity detail = next(again, BuyOrderDetailActivity.class);
            tap(detail.findViewById(R.id.logistic_info));
            if (number.equals(waiting)) {
                assertNull(shadowOf(detail).getNextStartedActivity());
            } else {
                // The waybill reaches the logistics screen as the waybill_number extra.
                assertEquals("SF" + shipped, nextIntent(detail, LogisticDetailActivity.class).getStringExtra("waybill_number"));
            }
        }
    }
}
