/*
 * Robolectric tests that act as a user on the funds, Alipay-binding, order-payment and
 * profile-sharing screens against a backend that each test starts and finishes. Each test logs in
 * through Session, builds a screen, taps views and follows the screen it starts with
 * Session.started or Session.openStarted. Session.started keeps only the latest start and drops
 * the earlier ones. openStarted builds that started activity and idles. A test checks shown text,
 * toasts, started intents and, for payment, the order state read back from the server API.
 */
package com.dravovio.shougong.messages;

import static com.dravovio.shougong.messages.Session.layout;
import static com.dravovio.shougong.messages.Session.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.me.BindAlipayAccountActivity;
import com.dravovio.shougong.activity.me.BuyOrderActivity;
import com.dravovio.shougong.activity.me.FundsDetailActivity;
import com.dravovio.shougong.activity.me.FundsRuleActivity;
import com.dravovio.shougong.activity.me.MyFundsActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.fragment.me.MeFragment;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.widget.PayMethodDialog;
import com.dravovio.shougong.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My funds and the Alipay account they are paid out to; paying; sharing. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsJobsTest {

    @Before
    public void setUp() {
        // The backend must be up before any login or request. newProcess then clears the static
        // helpers and the tap guards, so no screen of an earlier test is reached from this one.
        Backend.start();
        Session.newProcess();
    }

    @After
    public void tearDown() {
        // Finished after every test, so the next setUp starts from a fresh backend.
        Backend.finish();
    }

    /**
     * Reads the shown text of a view by id. It throws if the id is not in the layout or is not a
     * TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Me tab, "my funds" cell -> the balance; "details" -> the history tabs. */
    @Test
    public void myFundsShowsTheBalanceAndTheHistoryTabs() {
        // Session.logIn registers the name the first time it is used in this JVM and logs in again
        // on later calls.
        Session.logIn("理财人");
        // The stay_position extra opens the main screen on the Me tab, so MeFragment is attached
        // when the grid is looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("stay_position", MainActivity.TAB_ME)).setup().get();
        Backend.idle();
        // Picks the Me fragment out of all attached fragments. get() throws if none is attached.
        MeFragment me = (MeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
        GridView menu = me.getView().findViewById(R.id.me_menu);
        // Drains earlier starts, such as the one left by the login, so the next openStarted opens
        // only what the tap starts.
        Session.started();
        // Position and id 5 are the my-funds cell of the Me grid. No item view is passed.
        menu.performItemClick(null, 5, 5);
        MyFundsActivity funds = (MyFundsActivity) Session.openStarted();
        // A freshly registered account shows a zero balance.
        assertEquals("0.00", text(funds, R.id.my_funds_balance));

        Backend.click(funds.findViewById(R.id.titlebar_right));
        FundsDetailActivity detail = (FundsDetailActivity) Session.openStarted();
        ViewPager pages = detail.findViewById(R.id.view_pager);
        // The detail pager has three pages, and the page title at index 2 is the revenue history.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(detail.getString(R.string.fund_revenue), pages.getAdapter().getPageTitle(2));
    }

    /** Rules -> bind an Alipay account -> the rules show it; binding again changes it. */
    @Test
    public void bindAndChangeTheAlipayAccount() {
        Session.logIn("收款人");
        MyFundsActivity funds = Robolectric.buildActivity(MyFundsActivity.class).setup().get();
        Backend.idle();
        Session.started();
        Backend.click(funds.findViewById(R.id.my_funds_rule));
        FundsRuleActivity rules = (FundsRuleActivity) Session.openStarted();
        // Before any binding, the rules screen shows the withdrawal rule text and an empty bind
        // status.
        assertEquals(rules.getString(R.string.withdrawal_rule), text(rules, R.id.funds_rule_text));
        assertEquals("", text(rules, R.id.bind_status));

        Backend.click(rules.findViewById(R.id.funds_rule_alipay));
        BindAlipayAccountActivity bind = (BindAlipayAccountActivity) Session.openStarted();
        // The arguments are the account, its confirmation and the holder's name, filled in that
        // order.
        fill(bind, "pay@example.com", "pay@example.com", "张三");
        Backend.click(bind.findViewById(R.id.bind));
        // After the success toast, the rules screen is started again. openStarted builds it anew,
        // so the status below comes from a fresh load.
        assertEquals(bind.getString(R.string.bind_success), Backend.toast());
        rules = (FundsRuleActivity) Session.openStarted();
        assertEquals(rules.getString(R.string.bind_alipay_exist, "pay@example.com"), text(rules, R.id.bind_status));

        // Second pass: the bind screen now names the bound account, and binding another one toasts
        // change_success instead of bind_success.
        Backend.click(rules.findViewById(R.id.funds_rule_alipay));
        bind = (BindAlipayAccountActivity) Session.openStarted();
        assertEquals(bind.getString(R.string.withdrawal_account_exist, "pay@example.com"), text(bind, R.id.bind_account_status));
        fill(bind, "new@example.com", "new@example.com", "张三");
        Backend.click(bind.findViewById(R.id.bind));
        assertEquals(bind.getString(R.string.change_success), Backend.toast());
        rules = (FundsRuleActivity) Session.openStarted();
        assertEquals(rules.getString(R.string.bind_alipay_exist, "new@example.com"), text(rules, R.id.bind_status));
    }

    /** Binding checks: each missing or mismatched field is named and nothing is bound. */
    @Test
    public void bindAlipayChecksItsInput() {
        Session.logIn("粗心人");
        BindAlipayAccountActivity bind = Robolectric.buildActivity(BindAlipayAccountActivity.class).setup().get();
        Backend.idle();
        Session.started();
        fill(bind, "a@example.com", "", "李四");
        // With the confirmation empty, the bind button is disabled.
        assertFalse("no tap without the confirmation", bind.findViewById(R.id.bind).isEnabled());
        // Each row holds an account, a confirmation, a name and the toast expected for it, in this
        // order: missing account, missing confirmation, mismatch, missing name.
        String[][] cases = {
                {"", "a@example.com", "李四", bind.getString(R.string.input_alipay_account_tips)},
                {"a@example.com", "", "李四", bind.getString(R.string.input_alipay_account_confirm_tips)},
                {"a@example.com", "b@example.com", "李四", bind.getString(R.string.input_alipay_account_not_same_tips)},
                {"a@example.com", "a@example.com", "", bind.getString(R.string.input_alipay_name_tips)},
        };
        for (String[] c : cases) {
            fill(bind, c[0], c[1], c[2]);
            // View.performClick runs the click listener even while the button is disabled, so
            // every case reaches the screen's own checks.
            bind.findViewById(R.id.bind).performClick();
            Backend.idle();
            assertEquals(c[3], Backend.toast());
        }
        // No failed check started a screen.
        assertEquals(null, Session.started());

        // the server's answer to a logged-out request is shown
        fill(bind, "a@example.com", "a@example.com", "李四");
        BaseApp.init().offLine();
        Backend.click(bind.findViewById(R.id.bind));
        // The toast is the server's message text as sent, and again nothing is started.
        assertEquals("用户不存在", Backend.toast());
        assertTrue(Session.started() == null);
    }

    /** "Pay" on an unpaid order, by Alipay and by WeChat; both answer unpaid here. */
    @Test
    public void payAnUnpaidOrderByAlipayAndWechat() {
        Session.logIn("卖碗人");
        // A seller publishes a work priced 1500. Then a second account logs in and places an
        // unpaid order for it, and number is that order.
        String work = Session.publishWork("手工碗", 1500);
        Session.logIn("付款人");
        String number = Session.placeOrder(work);
        // Position 1 opens the order list on the page that the last check calls the to-pay list.
        BuyOrderActivity orders = Robolectric.buildActivity(BuyOrderActivity.class,
                new Intent().putExtra("position", 1)).setup().get();
        Backend.idle();
        // Lays the window out so the list rows, and with them order_pay, exist for findViewById.
        layout(orders);
        Session.started();

        // Alipay (the dialog's default)
        Backend.click(orders.findViewById(R.id.order_pay));
        PayMethodDialog dialog = (PayMethodDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.pay_alipay).isSelected());
        // Clears earlier toasts so the await below waits for the toast of this payment and not an
        // older one.
        ShadowToast.reset();
        Backend.click(dialog.findViewById(R.id.pay));
        // The Alipay answer comes from a worker thread. await keeps idling the main looper until a
        // toast has been shown.
        Session.await(() -> Backend.toast() != null);
        assertEquals("支付宝不可用，支付未完成", Backend.toast());
        Intent list = Session.started();
        // After the failure the screen starts the order list again on the same position 1.
        assertEquals(BuyOrderActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getExtras().getInt("position"));

        // WeChat
        Backend.click(orders.findViewById(R.id.order_pay));
        dialog = (PayMethodDialog) ShadowDialog.getLatestDialog();
        Backend.click(dialog.findViewById(R.id.pay_wechat));
        Backend.click(dialog.findViewById(R.id.pay));
        WXPayEntryActivity wechat = (WXPayEntryActivity) Session.openStarted();
        // The WeChat entry screen finishes at once, toasts the failure and starts the order list
        // with position 1 and the order_fail flag.
        assertTrue(wechat.isFinishing());
        assertEquals("支付失败", Backend.toast());
        list = Session.started();
        // Uses the default -1 so that a missing extra fails the check instead of reading as 0.
        assertEquals(1, list.getIntExtra("position", -1));
        assertTrue(list.getBooleanExtra("order_fail", false));

        // still unpaid on the server: the to-pay list keeps the order
        BuyOrderActivity again = Robolectric.buildActivity(BuyOrderActivity.class,
                new Intent().putExtra("position", 1)).setup().get();
        Backend.idle();
        layout(again);
        assertTrue(again.findViewById(R.id.order_pay) != null);
        // The server still reports order state "0" for this buyer, the same as before either
        // attempt.
        assertEquals("0", Api.connect().getOrderDetail(number, AccountUtil.getUserId(), "0")
                .toBlocking().first().data.orderState);
    }

    /** The share icon on a profile: WeChat (no client here), Weibo (no client), copy the link. */
    @Test
    public void shareSheetSharesOrCopiesTheLink() {
        String maker = Session.logIn("被分享人");
        ProfileActivity page = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("user_id", maker)).setup().get();
        Backend.idle();
        String link = "http://m.profile-share.example/html/html/user.html?userid=" + maker;

        // A new sheet is opened before each tap, so every item is tapped on a shown, laid-out
        // grid.
        GridView sheet = shareSheet(page);
        // The sheet has five items. The taps below use positions 0 (WeChat), 1 (Weibo) and 4 (copy
        // link).
        assertEquals(5, sheet.getAdapter().getCount());
        // getChildAt returns real rows only because shareSheet laid out the dialog.
        sheet.performItemClick(sheet.getChildAt(0), 0, 0);
        Backend.idle();
        assertEquals("分享失败：未安装Wechat客户端", ShadowToast.getTextOfLatestToast());

        sheet = shareSheet(page);
        sheet.performItemClick(sheet.getChildAt(1), 1, 0);
        Backend.idle();
        assertEquals(page.getString(R.string.sina_weibo_empty), ShadowToast.getTextOfLatestToast());

        sheet = shareSheet(page);
        sheet.performItemClick(sheet.getChildAt(4), 4, 0);
        Backend.idle();
        assertEquals(page.getString(R.string.copy_clipborad), ShadowToast.getTextOfLatestToast());
        // Copying puts the full profile link on the clipboard and closes the sheet.
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the title-bar share icon; the share grid opens. */
    private static GridView shareSheet(ProfileActivity page) {
        Backend.click(page.findViewById(R.id.titlebar_right));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails here if the tap did not show a dialog.
        assertTrue(dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.share_tab);
        View root = dialog.getWindow().getDecorView();
        // Measures with the width fixed at 1080 and the height capped at 1920. The layout then
        // uses the measured height, so the grid creates its item views.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return grid;
    }

    /**
     * Sets the three fields, then idles the main looper so anything the screen posted in reply to
     * the text has run before the next step.
     */
    private static void fill(BindAlipayAccountActivity bind, String account, String confirm, String name) {
        type(bind, R.id.alipay_account, account);
        type(bind, R.id.alipay_account_confirm, confirm);
        type(bind, R.id.alipay_name, name);
        Backend.idle();
    }
}
