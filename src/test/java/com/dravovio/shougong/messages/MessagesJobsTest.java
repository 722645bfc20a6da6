/*
 * Tests the message centre and the routes by which reminds, JPush and RongCloud pushes, and chat
 * buttons open screens, under Robolectric with accounts switched through Session on one device.
 * Reminds come from real actions against the backend, such as following a user from their profile,
 * placing an order, or asking for a refund that the seller refuses. A tapped remind goes through
 * AvailableNotificationDetailActivity, which finishes once the server check passes and starts the
 * target, so tests read the started activities in sequence with Session.openStarted. Push
 * broadcasts are sent to the application as the push services would send them, and EventBus string
 * events are collected to see the badge refresh.
 */
package com.dravovio.shougong.messages;

import static com.dravovio.shougong.messages.Session.layout;
import static com.dravovio.shougong.messages.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dravovio.shougong.AppManager;
import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.ConversationActivity;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.WelcomeActivity;
import com.dravovio.shougong.activity.me.BuyOrderActivity;
import com.dravovio.shougong.activity.me.BuyOrderDetailActivity;
import com.dravovio.shougong.activity.me.MyFansActivity;
import com.dravovio.shougong.activity.me.MyFundsActivity;
import com.dravovio.shougong.activity.me.SellOrderDetailActivity;
import com.dravovio.shougong.activity.me.kotlin.AvailableNotificationDetailActivity;
import com.dravovio.shougong.activity.me.kotlin.IMChatInitActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.activity.me.kotlin.NotificationActivity;
import com.dravovio.shougong.fragment.me.MeFragment;
import com.dravovio.shougong.fragment.me.kotlin.OrderNotificationActivity;
import com.dravovio.shougong.fragment.me.kotlin.SystemRemindActivity;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.sharedPerference.SPUtils;
import com.dravovio.shougong.util.kotlin.NotificationByJPushJumpControllerEntity;
import com.dravovio.shougong.util.kotlin.NotificationJumpController;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravovio.shougong.activity.me.ProfileActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre, notification jumps, pushes and chat. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    @Before
    public void setUp() {
        Backend.start();
        Session.newProcess();
    }

    @After
    public void tearDown() {
        Backend.finish();
    }

    /** The profile page of a user, as a tap on a name opens it. */
    private static ProfileActivity profile(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("user_id", userId);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // Idles so the profile's data has loaded before callers click on it.
        Backend.idle();
        return profile;
    }

    /** The list's item rows (without the paging footer). */
    private static List<View> rows(RecyclerView list) {
        // Only children holding an ext_main view count as rows, which drops the paging footer.
        // Only attached children are seen, so the list must be laid out before this is called.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.ext_main) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static String text(View row, int id) {
        // Assumes the view with this id is a TextView; any other type throws ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Bell on the Me tab -> message centre -> system reminds -> swipe a row, delete it. */
    @Test
    public void messageCentreListsRemindsAndSwipeDeletes() {
        // The recipient is created first, then a second account follows them from their profile's
        // title bar, which must yield the follow remind. Logging back in makes the recipient the
        // current user.
        String me = Session.logIn("收信人");
        Session.logIn("关注者");
        Backend.click(profile(me).findViewById(R.id.titlebar_left_menu));
        Session.logIn("收信人");

        // stay_position TAB_ME opens the main screen on the Me tab, so the Me fragment has a view
        // to click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("stay_position", MainActivity.TAB_ME)).setup().get();
        Backend.idle();
        MeFragment meTab = (MeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
        Session.started();
        // Session.started() just before discards earlier starts, so the centre opened here is the
        // one the bell tap starts.
        Backend.click(meTab.getView().findViewById(R.id.titlebar_right_overly));
        NotificationActivity centre = open(NotificationActivity.class, Session.started());
        layout(centre);
        RecyclerView summary = centre.findViewById(R.id.recyclerView);
        // The centre shows three summary rows, and the follow remind is summarised in the second,
        // at index 1.
        assertEquals(3, rows(summary).size());
        View remindRow = rows(summary).get(1);
        assertEquals("关注者 关注了你", text(remindRow, R.id.item_notification_content));

        Backend.click(remindRow.findViewById(R.id.ext_main));
        SystemRemindActivity reminds = open(SystemRemindActivity.class, Session.started());
        layout(reminds);
        RecyclerView list = reminds.findViewById(R.id.recyclerView);
        assertEquals(1, rows(list).size());
        View row = rows(list).get(0);
        // The row starts unscrolled. A left swipe must scroll it by exactly the delete button's
        // width, which reveals the button fully.
        assertEquals(0, row.getScrollX());
        Session.swipeLeft(list, row);
        View delete = row.findViewById(R.id.ext_delete);
        assertTrue("the delete menu slid in", row.getScrollX() > 0);
        assertEquals(delete.getWidth(), row.getScrollX());
        Backend.click(delete);
        // Deleting shows the success toast; after a fresh layout the list is empty and the
        // empty-state text appears.
        assertEquals(reminds.getString(R.string.delete_success), Backend.toast());
        layout(reminds);
        assertEquals(0, rows(list).size());
        assertTrue(hasText(reminds.getWindow().getDecorView(), reminds.getString(R.string.order_notification_empty)));
    }

    /** A system remind row -> the server's check -> the screen the remind points to. */
    @Test
    public void remindOpensWhatItPointsTo() {
        String me = Session.logIn("被关注者");
        Session.logIn("新粉丝");
        Backend.click(profile(me).findViewById(R.id.titlebar_left_menu));
        Session.logIn("被关注者");

        SystemRemindActivity reminds = Robolectric.buildActivity(SystemRemindActivity.class).setup().get();
        Backend.idle();
        layout(reminds);
        Session.started();
        // The single follow remind is the first row, and its ext_main area is the tap target.
        Backend.click(rows(reminds.findViewById(R.id.recyclerView)).get(0).findViewById(R.id.ext_main));
        AvailableNotificationDetailActivity detail = (AvailableNotificationDetailActivity) Session.openStarted();
        assertTrue("the check passed and the detail screen handed on", detail.isFinishing());
        // a follow remind points to my fans: action_fans -> MyFansActivity (manifest filter)
        MyFansActivity fans = (MyFansActivity) Session.openStarted();
        // someone_id must be the user who was followed, so the fans screen lists that user's fans.
        assertEquals(me, fans.getIntent().getStringExtra("someone_id"));
        layout(fans);
        // The follower's nickname must appear among the fans.
        assertTrue(hasText(fans.getWindow().getDecorView(), "新粉丝"));
    }

    /** An order remind opens that order: the buyer's at the purchase detail, the seller's at the sale detail. */
    @Test
    public void orderRemindOpensTheOrder() throws Exception {
        String seller = Session.logIn("提醒卖家");
        String work = Session.publishWork("提醒杯", 1200);
        Session.logIn("提醒买家");
        String number = Session.placeOrder(work);
        Session.setPaid(number);
        Api.connect().replyRefund(number, "不想要了").toBlocking().first();
        // The buyer asks for a refund and the seller refuses it. Each call blocks on
        // toBlocking().first(), so the reminds exist before any remind screen loads.
        Api.connect().denialRefund(number, seller, "已发货").toBlocking().first();

        // Still logged in as the buyer, the newest remind must lead to the purchase detail; after
        // switching to the seller, the same order leads to the sale detail.
        assertTrue(openOrderRemind(number) instanceof BuyOrderDetailActivity);
        Session.logIn("提醒卖家");
        assertTrue(openOrderRemind(number) instanceof SellOrderDetailActivity);
    }

    /** Pulling the order reminds down reloads them from the first page: a new remind shows. */
    @Test
    public void orderRemindsReloadOnPull() {
        Session.logIn("拉取卖家");
        String work = Session.publishWork("拉取杯", 800);
        Session.logIn("拉取买家");
        // The buyer's order must give the seller one order remind, as the count of 1 below checks.
        Session.placeOrder(work);
        Session.logIn("拉取卖家");
        OrderNotificationActivity reminds = Robolectric.buildActivity(OrderNotificationActivity.class).setup().get();
        Backend.idle();
        layout(reminds);
        RecyclerView list = reminds.findViewById(R.id.recyclerView);
        assertEquals(1, rows(list).size());

        Session.logIn("拉取买家");
        Session.placeOrder(work);
        Session.logIn("拉取卖家");
        ((SmartRefreshLayout) reminds.findViewById(R.id.refreshLayout)).autoRefresh();
        // autoRefresh runs through the refresh layout's animation, so the main looper is advanced
        // two seconds of simulated time for the reload to finish.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        layout(reminds);
        // Two rows show that reloading from the first page picked up the second order.
        assertEquals(2, rows(list).size());
    }

    /** My newest order remind tapped: the order screen it leads to, with that order loaded. */
    private static Activity openOrderRemind(String number) {
        OrderNotificationActivity reminds = Robolectric.buildActivity(OrderNotificationActivity.class).setup().get();
        Backend.idle();
        layout(reminds);
        Session.started();
        Backend.click(rows(reminds.findViewById(R.id.recyclerView)).get(0).findViewById(R.id.ext_main));
        // openStarted is read twice: first the detail screen, which must already be finishing,
        // then the order screen it started.
        assertTrue("the check passed and the detail screen handed on", Session.openStarted().isFinishing());
        Activity order = Session.openStarted();
        assertEquals(number, order.getIntent().getStringExtra("order_trade_sn"));
        // A receiver name in the view tree shows that the order details loaded, not just the empty
        // screen.
        assertTrue("the order is loaded", hasText(order.getWindow().getDecorView(), "王收货"));
        return order;
    }

    /** JPush broadcasts: the badge refresh, and a tap deep-linking while the app runs or not. */
    @Test
    public void jpushRefreshesTheBadgeAndTapsDeepLink() {
        String me = Session.logIn("推送用户");
        // Events collects string events from the default EventBus; the finally block unregisters
        // it even when an assertion fails.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // A received notification, with no extra, must post only the notification_badgeview
            // event.
            jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, null);
            assertEquals(Collections.singletonList("notification_badgeview"), events.got);

            // the app runs: the tap goes through the server's check to the target
            MyFundsActivity running = Robolectric.buildActivity(MyFundsActivity.class).setup().get();
            Backend.idle();
            Session.started();
            events.got.clear();
            // With the app running, a tap carrying type 15 posts the badge event and passes
            // through the detail screen, which finishes, on to MyFansActivity.
            jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":15}");
            assertEquals(Collections.singletonList("notification_badgeview"), events.got);
            Activity detail = Session.openStarted();
            assertTrue(detail instanceof AvailableNotificationDetailActivity && detail.isFinishing());
            assertTrue(Session.openStarted() instanceof MyFansActivity);

            // the app is closed: the tap starts it and the push rides on to the main screen
            running.finish();
            // AppManager closes every activity it tracks, so the next tap finds the app not
            // running.
            AppManager.getInstance().finishAllActivity();
            SPUtils.saveUseAppCount(RuntimeEnvironment.getApplication(), 1);
            jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":15}");
            WelcomeActivity welcome = (WelcomeActivity) Session.openStarted();
            // The push is handed to WelcomeActivity with position 1. After three seconds of
            // simulated looper time, the main screen has started and then the fans screen for the
            // current user.
            assertEquals(1, welcome.getIntent().getIntExtra("position", -1));
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            assertTrue(Session.openStarted() instanceof MainActivity);
            MyFansActivity fans = (MyFansActivity) Session.openStarted();
            assertEquals(me, fans.getIntent().getStringExtra("someone_id"));

            // a tap without the extra only refreshes the badge
            events.got.clear();
            jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
            assertEquals(Collections.singletonList("notification_badgeview"), events.got);
            // Without extMessage, no screen may start; Session.started() returns null.
            assertNull(Session.started());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /** Notification jump rules: content gone on the server -> "deleted" warning; a target no screen takes -> toast. */
    @Test
    public void deletedContentWarnsAndUnknownTargetToasts() {
        Session.logIn("规则用户");
        NotificationByJPushJumpControllerEntity gone = new NotificationByJPushJumpControllerEntity();
        // Type 13 with a list id the server does not know makes the check fail, so the detail
        // screen stays open and shows the delete_content text.
        gone.setType(13);
        gone.setListId("987654321");
        AvailableNotificationDetailActivity detail = Robolectric.buildActivity(AvailableNotificationDetailActivity.class,
                new Intent().putExtra("load_type", "jpush_load").putExtra("extra_bundle", gone)).setup().get();
        Backend.idle();
        assertFalse(detail.isFinishing());
        assertTrue(hasText(detail.getWindow().getDecorView(), detail.getString(R.string.delete_content)));

        // a system notice without a link has no screen to open
        NotificationByJPushJumpControllerEntity noLink = new NotificationByJPushJumpControllerEntity();
        noLink.setType(11);
        // checkActivities(true) makes Robolectric fail a start that no manifest entry resolves,
        // instead of recording it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Session.started();
        // The controller is driven directly with type 11 and no link; it must start nothing and
        // toast the empty-detail message.
        NotificationJumpController.Companion.create(detail).setEntity(noLink).onJPushJump(new Intent());
        assertNull(Session.started());
        assertEquals(detail.getString(R.string.system_notification_detail_empty), Backend.toast());
    }

    /** The private-letter button on a profile opens the chat with that user; I write to them. */
    @Test
    public void privateLetterOpensTheChat() {
        String maker = Session.logIn("手艺人");
        Session.logIn("写信人");
        ProfileActivity page = profile(maker);
        Session.started();
        Backend.click(page.findViewById(R.id.profile_private_letter));
        ConversationActivity chat = (ConversationActivity) Session.openStarted();
        // The chat target is the user id prefixed with lpn, read from the targetId query parameter
        // of the conversation URI.
        assertEquals("lpn" + maker, chat.getIntent().getData().getQueryParameter("targetId"));
        View window = chat.getWindow().getDecorView();
        assertTrue("titled with the user's name", hasText(window, "手艺人"));
        Session.send(chat, "这件还有吗");
        assertTrue(hasText(window, "这件还有吗"));

        // logged out, the button asks for a login instead
        BaseApp.init().offLine();
        // Same page and button, now logged out: the click must start LoginActivity instead of a
        // chat.
        Backend.click(page.findViewById(R.id.profile_private_letter));
        assertEquals(LoginActivity.class.getName(), Session.started().getComponent().getClassName());
    }

    /** A tapped chat push: IM not connected -> connect first, then the chat; connected -> the chat. */
    @Test
    public void chatPushConnectsThenOpensTheChat() {
        String sender = Session.logIn("发信人");
        Session.logIn("收信者");
        PushNotificationMessage message = new PushNotificationMessage();
        message.setTargetId("lpn" + sender);
        message.setTargetUserName("发信人");
        // With the stored IM status cleared, the first tap goes through IMChatInitActivity, which
        // connects and stores the status before opening the chat.
        SPUtils.clearIMChatStatus(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(SystemRemindActivity.class).setup();
        Session.started();

        chatPush(message);
        IMChatInitActivity connecting = (IMChatInitActivity) Session.openStarted();
        assertEquals("lpn" + sender, connecting.getIntent().getStringExtra("user_id"));
        assertTrue("connected as me", SPUtils.getIMChatStatus(connecting));
        assertTrue(connecting.isFinishing());
        ConversationActivity chat = (ConversationActivity) Session.openStarted();
        assertEquals("lpn" + sender, chat.getIntent().getData().getQueryParameter("targetId"));
        assertTrue(hasText(chat.getWindow().getDecorView(), "发信人"));

        // now connected: the next tap opens the chat at once
        chatPush(message);
        // The status is now stored, so the second tap must open the conversation directly.
        assertTrue(Session.openStarted() instanceof ConversationActivity);
    }

    /** The customer-service button on an order whose refund the seller refused opens that chat. */
    @Test
    public void customerServiceOpensItsChat() throws Exception {
        String seller = Session.logIn("拒款卖家");
        String work = Session.publishWork("手工杯", 1200);
        Session.logIn("退款买家");
        String number = Session.placeOrder(work);
        Session.setPaid(number);
        Api.connect().replyRefund(number, "不想要了").toBlocking().first();
        Session.logIn("拒款卖家");
        Api.connect().denialRefund(number, seller, "已发货").toBlocking().first();
        Session.logIn("退款买家");

        BuyOrderActivity orders = Robolectric.buildActivity(BuyOrderActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        Backend.idle();
        layout(orders);
        Session.started();
        View service = orders.findViewById(R.id.customer_service);
        assertEquals(View.VISIBLE, service.getVisibility());
        Backend.click(service);
        ConversationActivity chat = (ConversationActivity) Session.openStarted();
        // A customer-service chat is recognised by its URI ending in customer_service and by the
        // customer_service title text.
        assertEquals("customer_service", chat.getIntent().getData().getLastPathSegment());
        assertTrue(hasText(chat.getWindow().getDecorView(), chat.getString(R.string.customer_service)));
    }

    private static void chatPush(PushNotificationMessage message) {
        // ACTION_MESSAGE_CLICKED with the message as the "message" extra is the broadcast the
        // RongCloud push receiver handles for a tapped chat push.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(PushMessageReceiver.ACTION_MESSAGE_CLICKED).putExtra("message", message));
        Backend.idle();
    }

    /** Sends a JPush broadcast as the JPush service does; extMessage is the inner JSON. */
    private static void jpush(String action, String extMessage) {
        // The category is the app's package name. The extra is encoded twice: for "{\"type\":15}",
        // EXTRA_EXTRA becomes {"extMessage":"{\"type\":15}"}, a JSON object whose extMessage
        // property holds the inner JSON as a string.
        Intent intent = new Intent(action).addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, "你有一条新消息");
        if (extMessage != null) {
            JsonObject parent = new JsonObject();
            parent.addProperty("extMessage", extMessage);
            intent.putExtra(JPushInterface.EXTRA_EXTRA, parent.toString());
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        Backend.idle();
    }

    /** Collects the app's string events. */
    public static class Events {
        /**
         * Filled by onEvent in posting order; tests clear it before each step they check.
         */
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            got.add(event);
        }
    }

    private static boolean hasText(View root, String text) {
        // Matches by substring, so a title like "发信人 ..." still matches "发信人". Buttons and
        // EditTexts are TextViews and count too.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            // Depth-first over every child; returns on the first match and false when no TextView
            // in the tree contains the text.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
