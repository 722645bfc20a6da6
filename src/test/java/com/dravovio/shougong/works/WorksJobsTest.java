/*
 * Robolectric tests that drive the app's works, buying and order screens against a backend that
 * setUp starts and tearDown finishes for each test. Each test sets up data through Shop helpers,
 * often calling login() again so the viewer differs from the publishing account. It then opens
 * screens with open or follow, taps views, and checks started intents, toasts, dialogs and which
 * views are shown. follow only works after a tap has started an activity, since it consumes that
 * screen's next started intent. The order test drives six orders into different states through Api
 * calls and compares the visible action buttons on buyer and seller lists and detail screens.
 */
package com.dravovio.shougong.works;

import static com.dravovio.shougong.works.Shop.login;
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.home.TreasureInstructActivity;
import com.dravovio.shougong.activity.home.UnsellWorksDetailActivity;
import com.dravovio.shougong.activity.me.BuyOrderActivity;
import com.dravovio.shougong.activity.me.BuyOrderDetailActivity;
import com.dravovio.shougong.activity.me.ConsignOrderActivity;
import com.dravovio.shougong.activity.me.SellOrderDetailActivity;
import com.dravovio.shougong.activity.works.AskToBuyActivity;
import com.dravovio.shougong.activity.works.ConfirmOrderActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.model.CategoryData;
import com.dravovio.shougong.model.OrderByConfirmOrder;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.widget.BuyDialog;
import com.dravovio.shougong.widget.NoGoodsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Works by category, a work's detail, buying, asking to buy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class WorksJobsTest {

    @Before
    public void setUp() {
        // JUnit runs tearDown after every test, even a failing one, so each Backend.start here is
        // matched by a Backend.finish.
        Backend.start();
        Backend.releaseClickGuards();
    }

    @After
    public void tearDown() {
        Backend.finish();
    }

    /**
     * Builds screen from an intent carrying one string extra, drives it through create, start and
     * resume, and makes its window visible so views can report isShown. It then calls Backend.idle
     * before the caller reads any view.
     */
    static <T extends Activity> T open(Class<T> screen, String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, value);
        T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        Backend.idle();
        return activity;
    }

    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Robolectric removes the intent from its queue as it returns it, so a second follow from
        // the same screen needs a new start. Null means nothing was started, and the assertion
        // fails naming from.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from, next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the started intent itself carries its extras, such as production_id, into
        // the new screen.
        T activity = Robolectric.buildActivity(screen, next).setup().visible().get();
        Backend.idle();
        return activity;
    }

    @Test
    public void worksTabFiltersByStyle() {
        login();
        List<CategoryData> groups = Shop.categories();
        String a = Shop.unique("甲");
        String b = Shop.unique("乙");
        // Works a and b go into the first and second categories of the first group, so filtering
        // on the first category must keep a and drop b. Only a's id is kept, for the detail check
        // at the end.
        String id = Shop.publishWork(a, groups.get(0).value.get(0).categoryId, 1000, 3);
        Shop.publishWork(b, groups.get(0).value.get(1).categoryId, 1000, 3);

        // stay_position 1 is put as an int extra; the test then looks up fragment_works_style on
        // this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("stay_position", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        Backend.idle();
        // getRootView widens the search from the style label to the whole window, where withText
        // looks for the titles.
        View works = main.findViewById(R.id.fragment_works_style).getRootView();
        assertFalse(withText(works, a).isEmpty());
        assertFalse(withText(works, b).isEmpty());

        tap(main.findViewById(R.id.fragment_works_style));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView rows = popup.getContentView().findViewById(R.id.recyclerview);
        // A RecyclerView creates child views only during layout, and the popup's content is not
        // laid out by itself here, so measure and layout are forced before getChildAt.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // row 0 is the inserted "all" entry, then the style names
        tap(rows.getChildAt(1).findViewById(R.id.item_popup));
        assertFalse(popup.isShowing());
        assertFalse(withText(works, a).isEmpty());
        assertTrue("the other style is filtered out", withText(works, b).isEmpty());
        // After the pick, the style label reads the first category's name, matching the row at
        // index 1.
        assertEquals(groups.get(0).value.get(0).categoryName,
                ((TextView) main.findViewById(R.id.fragment_works_style)).getText().toString());

        // a work opens its detail
        tap(Shop.row(works, a));
        // getNextStartedActivity only reads the intent; the detail screen is not built, only its
        // target class and production_id are checked.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WorksDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("production_id"));
    }

    @Test
    public void workDetailShowsAndTakesPraiseCollectFollow() {
        login();
        String title = Shop.unique("木簪");
        // The empty second argument publishes without a category. The later login() switches away
        // from the publishing account, since buyingChecksChoiceOwnerAndStock shows that a work
        // opened without it counts as the viewer's own.
        String id = Shop.publishWork(title, "", 2000, 2);
        login();
        WorksDetailActivity detail = open(WorksDetailActivity.class, "production_id", id);
        assertEquals(title, ((TextView) detail.findViewById(R.id.detail_name)).getText().toString());

        TextView like = detail.findViewById(R.id.detail_like);
        TextView collect = detail.findViewById(R.id.detail_collect);
        TextView follow = detail.findViewById(R.id.detail_follow);
        // A fresh work's counts start at zero here, so one tap each must select like and collect
        // and show 1, and must turn follow to the follow_exist text.
        tap(like);
        tap(collect);
        tap(follow);
        assertTrue(like.isSelected());
        assertEquals("1", like.getText().toString());
        assertTrue(collect.isSelected());
        assertEquals("1", collect.getText().toString());
        assertEquals(detail.getString(R.string.follow_exist), follow.getText().toString());

        // a second tap takes the praise back
        tap(like);
        assertFalse(like.isSelected());
        assertEquals("0", like.getText().toString());
    }

    @Test
    public void j44j46UnsoldWorkAskToBuy() {
        login();
        String title = Shop.unique("非卖");
        String id = Shop.publishUnsold(title);
        login();
        UnsellWorksDetailActivity detail = open(UnsellWorksDetailActivity.class, "production_id", id);
        assertEquals(title, ((TextView) detail.findViewById(R.id.item_title)).getText().toString());
        // On the unsold screen detail_want starts AskToBuyActivity, which follow then builds from
        // that intent.
        tap(detail.findViewById(R.id.detail_want));

        AskToBuyActivity ask = follow(detail, AskToBuyActivity.class);
        assertEquals(title, ((TextView) ask.findViewById(R.id.ask_buy_name)).getText().toString());
        // Sending with an empty idea only shows the input_ask_to_buy_content toast; the same tap
        // succeeds once text is set.
        tap(ask.findViewById(R.id.titlebar_right));
        assertEquals(ask.getString(R.string.input_ask_to_buy_content), toast());
        ((EditText) ask.findViewById(R.id.ask_buy_idea)).setText("想买一件同款");
        tap(ask.findViewById(R.id.titlebar_right));
        assertEquals(ask.getString(R.string.ask_to_buy_success), toast());
        Intent board = shadowOf(ask).getNextStartedActivity();
        assertEquals(TreasureInstructActivity.class.getName(), board.getComponent().getClassName());
        // position is read with getInt, so this passes only if the extra was put as the int 1.
        assertEquals(1, board.getExtras().getInt("position"));
        assertTrue(ask.isFinishing());
    }

    @Test
    public void pickStyleAndCountThenBuyNowOrAddToCart() {
        login();
        String title = Shop.unique("手链");
        String id = Shop.publishWork(title, "", 1500, 3);
        login();
        WorksDetailActivity detail = open(WorksDetailActivity.class, "production_id", id);
        tap(detail.findViewById(R.id.detail_want));
        // On a work that is on sale, detail_want opens a BuyDialog, which is the latest dialog
        // Robolectric saw.
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof BuyDialog);
        // findViewById returns the first matching view, so this taps the first style in the
        // classify box. Buying without a style gives order_cate_select instead.
        tap(((View) buy.findViewById(R.id.dialog_good_classify_box)).findViewById(R.id.item_good_classify_name));
        tap(buy.findViewById(R.id.dialog_good_add));
        tap(buy.findViewById(R.id.dialog_good_add));
        tap(buy.findViewById(R.id.dialog_good_add));
        // Three add taps end at 3, which the message calls the stock given as publishWork's last
        // argument. One reduce then gives the 2 the order carries.
        assertEquals("stops at the stock", "3", ((EditText) buy.findViewById(R.id.dialog_good_num)).getText().toString());
        tap(buy.findViewById(R.id.dialog_good_reduce));
        tap(buy.findViewById(R.id.dialog_good_buy));

        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The orders extra comes back as Serializable, so the cast to the list type cannot be
        // checked.
        @SuppressWarnings("unchecked")
        ArrayList<OrderByConfirmOrder> orders = (ArrayList<OrderByConfirmOrder>) confirm.getSerializableExtra("orders");
        assertEquals(title, orders.get(0).mOrderOfGoodses.get(0).getGoodsName());
        assertEquals("2", orders.get(0).mOrderOfGoodses.get(0).getGoodsNumber());
        assertFalse(buy.isShowing());

        // the same choice into the cart
        tap(detail.findViewById(R.id.detail_want));
        tap(buy.findViewById(R.id.dialog_add_trolley));
        // The cart toast is waited for through Shop.await, rather than read at once as on the
        // buy-now path.
        Shop.await(() -> detail.getString(R.string.add_shopping_cart_success).equals(toast()));
        assertFalse(buy.isShowing());
    }

    @Test
    public void buyingChecksChoiceOwnerAndStock() {
        // sending an ask-to-buy needs a login
        ((BaseApp) RuntimeEnvironment.getApplication()).offLine();
        AskToBuyActivity out = open(AskToBuyActivity.class, "production_id", "1");
        ((EditText) out.findViewById(R.id.ask_buy_idea)).setText("想买");
        tap(out.findViewById(R.id.titlebar_right));
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        login();
        // The last argument is 1 here. This work stays the current account's own because no
        // login() comes before it is opened.
        String id = Shop.publishWork(Shop.unique("耳坠"), "", 900, 1);
        String unsold = Shop.publishUnsold(Shop.unique("不卖"));

        // the seller's own work
        WorksDetailActivity own = open(WorksDetailActivity.class, "production_id", id);
        tap(own.findViewById(R.id.detail_want));
        BuyDialog buy = (BuyDialog) ShadowDialog.getLatestDialog();
        // Buying before a style is picked gives the order_cate_select toast, read here directly
        // through ShadowToast.
        tap(buy.findViewById(R.id.dialog_good_buy));
        assertEquals(own.getString(R.string.order_cate_select), ShadowToast.getTextOfLatestToast());
        tap(((View) buy.findViewById(R.id.dialog_good_classify_box)).findViewById(R.id.item_good_classify_name));
        tap(buy.findViewById(R.id.dialog_good_buy));
        // With a style chosen, buying one's own work gives error_insert_self_production, and no
        // confirm screen is started.
        assertEquals(own.getString(R.string.error_insert_self_production), toast());
        assertNull(shadowOf(own).getNextStartedActivity());

        // nothing on sale: the no-stock dialog, whose button asks to buy
        login();
        WorksDetailActivity none = open(WorksDetailActivity.class, "production_id", unsold);
        tap(none.findViewById(R.id.detail_want));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoGoodsDialog);
        // On NoGoodsDialog, the view with id dialog_good_price is the button that starts
        // AskToBuyActivity.
        tap(dialog.findViewById(R.id.dialog_good_price));
        assertEquals(AskToBuyActivity.class.getName(),
                shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    /** The action buttons a row shows, by id name. */
    private static Set<String> buttons(View row) {
        // Only these 19 ids are checked; any other visible view in the row goes unreported.
        // findViewById gives null when the row lacks an id, and isShown is false unless the view
        // and every ancestor are visible, so hidden buttons drop out. Entry names go into a
        // TreeSet, which gives a sorted result.
        int[] ids = {R.id.order_cancel, R.id.order_pay, R.id.order_receive_goods, R.id.order_scan_logistics,
                R.id.order_evaluate, R.id.order_delete, R.id.goods_reply_returned, R.id.goods_revocation_returned,
                R.id.customer_service, R.id.order_modify_postage, R.id.order_confirm_delivery,
                R.id.order_denial_refund, R.id.order_allow_refund, R.id.order_denial_return_goods,
                R.id.order_allow_return_goods, R.id.order_merchant_confirm_received, R.id.order_merchant_delete,
                R.id.detail_contact_seller, R.id.detail_contact_buyer};
        Set<String> shown = new TreeSet<>();
        for (int id : ids) {
            View button = row.findViewById(id);
            if (button != null && button.isShown()) {
                shown.add(row.getResources().getResourceEntryName(id));
            }
        }
        return shown;
    }

    /** The order's row on its detail screen (buyer's or seller's). */
    private static View detail(Class<? extends Activity> screen, String number) {
        // Opens screen with the order number as order_trade_sn, then finds the row for that number
        // in the whole window.
        return Shop.row(open(screen, "order_trade_sn", number).getWindow().getDecorView(), number);
    }

    private static Set<String> set(String... names) {
        // The set is sorted like the result of buttons, so a failing assertEquals prints both sets
        // in the same order.
        return new TreeSet<>(Arrays.asList(names));
    }

    @Test
    @Config(qualifiers = "w360dp-h9000dp")
    public void j48j50OrderRowsShowOnlyTheButtonsOfTheirState() throws Exception {
        String seller = login();
        // The seller's id is read before the next login() changes the account. seller, the value
        // login() returned, is later given to Shop.loginAs.
        String sellerId = AccountUtil.getUserId();
        String work = Shop.publishWork(Shop.unique("竹篮"), "", 1500, 9);
        login();
        // Six orders come from the same work, published with 9 as its last argument. Each order
        // then stays in, or is moved to, one state: unpaid, paid, shipped, finished, refund or
        // cancelled.
        String unpaid = Shop.placeOrder(work);
        String paid = Shop.placeOrder(work);
        String shipped = Shop.placeOrder(work);
        String finished = Shop.placeOrder(work);
        String refund = Shop.placeOrder(work);
        String cancelled = Shop.placeOrder(work);
        // Four orders are marked paid; unpaid and cancelled are left out of this step.
        for (String number : new String[]{paid, shipped, finished, refund}) {
            Shop.setPaid(number);
        }
        Shop.ship(shipped, sellerId, "SF" + shipped);
        Shop.ship(finished, sellerId, "SF" + finished);
        // toBlocking().first() waits for the first emission, so each state is set before any list
        // screen is built. finished is shipped first, then confirmed received.
        Api.connect().confirmReceived(finished, sellerId).toBlocking().first();
        Api.connect().replyRefund(refund, "不想要了").toBlocking().first();
        Api.connect().cancelOrder(cancelled, "0").toBlocking().first();

        // The buyer's list is built without an intent and idled before its rows are searched.
        View buyer = Robolectric.buildActivity(BuyOrderActivity.class).setup().visible().get().getWindow().getDecorView();
        Backend.idle();
        assertEquals(set("order_cancel", "order_pay"), buttons(Shop.row(buyer, unpaid)));
        assertEquals(set("goods_reply_returned"), buttons(Shop.row(buyer, paid)));
        assertEquals(set("order_receive_goods", "order_scan_logistics"), buttons(Shop.row(buyer, shipped)));
        assertEquals(set("order_evaluate", "order_delete"), buttons(Shop.row(buyer, finished)));
        assertEquals(set("goods_revocation_returned"), buttons(Shop.row(buyer, refund)));
        assertEquals(set("order_delete"), buttons(Shop.row(buyer, cancelled)));
        // the order's detail screen offers its state's buttons too
        assertEquals(set("detail_contact_seller", "order_pay"), buttons(detail(BuyOrderDetailActivity.class, unpaid)));
        assertEquals(set("detail_contact_seller", "goods_reply_returned"), buttons(detail(BuyOrderDetailActivity.class, paid)));
        assertEquals(set("detail_contact_seller", "goods_reply_returned", "order_receive_goods"),
                buttons(detail(BuyOrderDetailActivity.class, shipped)));
        assertEquals(set("detail_contact_seller", "goods_revocation_returned"), buttons(detail(BuyOrderDetailActivity.class, refund)));
        assertEquals(set("detail_contact_seller", "order_delete"), buttons(detail(BuyOrderDetailActivity.class, finished)));

        // Switches back to the account from the first login() to read the seller's list and detail
        // screens.
        Shop.loginAs(seller);
        View sells = Robolectric.buildActivity(ConsignOrderActivity.class).setup().visible().get().getWindow().getDecorView();
        Backend.idle();
        assertEquals(set("order_modify_postage"), buttons(Shop.row(sells, unpaid)));
        assertEquals(set("order_confirm_delivery"), buttons(Shop.row(sells, paid)));
        // The seller's row for a shipped order shows none of the 19 checked buttons.
        assertEquals(set(), buttons(Shop.row(sells, shipped)));
        assertEquals(set("order_merchant_delete"), buttons(Shop.row(sells, finished)));
        assertEquals(set("order_allow_refund", "order_denial_refund"), buttons(Shop.row(sells, refund)));
        assertEquals(set("order_merchant_delete"), buttons(Shop.row(sells, cancelled)));
        assertEquals(set("detail_contact_buyer", "order_confirm_delivery"), buttons(detail(SellOrderDetailActivity.class, paid)));
        assertEquals(set("detail_contact_buyer"), buttons(detail(SellOrderDetailActivity.class, refund)));
        // the end layout is shared with the buyer: its contact view reads 联系买家 here
        View end = detail(SellOrderDetailActivity.class, finished);
        // buttons reports ids, so the seller's finished detail lists detail_contact_seller; the
        // next assertion checks that view's text instead.
        assertEquals(set("detail_contact_seller", "order_delete"), buttons(end));
        assertEquals(end.getContext().getString(R.string.contact_buyer),
                ((TextView) end.findViewById(R.id.detail_contact_seller)).getText().toString());
    }
}
