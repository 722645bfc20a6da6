/*
 * Exercises instant messaging between two accounts that take turns logging in on one simulated
 * device. A buyer opens a chat from the author name on a work page and sends two messages. The
 * seller then logs in, sees an unread count on the Me tab, reads the chat and replies from the
 * buyer's profile, and the buyer in turn reads the reply. A second test feeds a kicked-offline
 * status to the IM client's static connection listener and checks the logout, the dialog on the
 * main screen and its login button. The helpers reach chats through a profile's private-letter
 * button and read the chat list's adapter items as strings.
 */
package com.dravovio.shougong.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.ConversationActivity;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.fragment.me.MeFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Chat between two users of one device: the main screen connects the IM for whoever logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Before
    public void setUp() {
        Backend.start();
        Session.newProcess();
    }

    @After
    public void tearDown() {
        Backend.finish();
    }

    /** Buyer writes from the work page; the seller sees the badge, reads, replies; the buyer reads the reply. */
    @Test
    public void buyerAndSellerChatThroughTheIm() {
        // logIn returns the user id that privateLetter needs later. Logging in as the buyer last
        // makes the buyer the one who opens the work page.
        String seller = Session.logIn("陶艺卖家");
        String work = Session.publishWork("青瓷小碗", 3800);
        String buyer = Session.logIn("陶艺买家");

        // the author's name on the work page carries the contact icon
        WorksDetailActivity page = Robolectric.buildActivity(WorksDetailActivity.class,
                new Intent().putExtra("production_id", work)).setup().get();
        Backend.idle();
        TextView author = page.findViewById(R.id.detail_user_name);
        ((Spanned) author.getText()).getSpans(0, author.length(), ClickableSpan.class)[0].onClick(author);
        // The contact link is the first ClickableSpan in the author's text, invoked directly with
        // the TextView as its widget; idle then lets the chat screen start.
        Backend.idle();
        ConversationActivity chat = (ConversationActivity) Session.openStarted();
        Session.send(chat, "这只碗还有吗");
        Session.send(chat, "能包邮吗");
        // Each line is the string form of one adapter item, the sender's nickname followed by the
        // message, in sending order.
        assertEquals(Arrays.asList("陶艺买家: 这只碗还有吗", "陶艺买家: 能包邮吗"), lines(chat));

        // the seller logs in on the same device: the main screen, brought back, connects as them
        Session.logIn("陶艺卖家");
        // The unread count sits in the badge view inside the title bar of the Me fragment. The
        // buyer's two unread messages must show as "2".
        View badge = meTab(Session.mainScreen()).getView().findViewById(R.id.titlebar_badgeview).findViewById(R.id.badgeview);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", ((TextView) badge).getText().toString());

        ConversationActivity sellerChat = privateLetter(buyer);
        assertEquals(Arrays.asList("陶艺买家: 这只碗还有吗", "陶艺买家: 能包邮吗"), lines(sellerChat));
        // After reading, the badge counts as cleared if it is hidden or shows empty text; either
        // state passes.
        assertTrue("read: no count on Me", badge.getVisibility() != View.VISIBLE
                || ((TextView) badge).getText().length() == 0);
        Session.send(sellerChat, "有的，包邮");

        Session.logIn("陶艺买家");
        ConversationActivity again = privateLetter(seller);
        // The buyer's two messages stay first, so the seller's reply is the third line, at index
        // 2.
        assertEquals("陶艺卖家: 有的，包邮", lines(again).get(2));
    }

    /** The IM service tells the app another device logged in: logged out, the main screen says so, its button logs in. */
    @Test
    public void kickedOfflineLogsOutOnTheMainScreen() throws ReflectiveOperationException {
        Session.logIn("被挤下线");
        MainActivity main = Session.mainScreen();
        // statusListener is a static field of RongIMClient, so it is read with get(null) after
        // setAccessible. Calling onChanged delivers the kicked-offline status the way the IM
        // service would.
        Field listener = RongIMClient.class.getDeclaredField("statusListener");
        listener.setAccessible(true);
        ((RongIMClient.ConnectionStatusListener) listener.get(null)).onChanged(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        Backend.idle();

        // isOnLine returning false shows that the kick logged the app out.
        assertFalse(BaseApp.init().isOnLine());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's context is a ContextWrapper; unwrapping it shows the dialog belongs to the
        // main screen.
        assertEquals(main, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals(main.getString(R.string.force_offline),
                ((TextView) dialog.findViewById(R.id.dialog_alert_message)).getText().toString());
        // The result is discarded so that the call after the click sees only what the positive
        // button starts.
        Session.started();
        Backend.click(dialog.findViewById(R.id.dialog_alert_positive));
        assertEquals(LoginActivity.class.getName(), Session.started().getComponent().getClassName());
    }

    /** The 私信 button on a user's profile opens the chat with them. */
    private static ConversationActivity privateLetter(String userId) {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("user_id", userId)).setup().get();
        Backend.idle();
        // Discards earlier started activities, so openStarted below returns the chat that the
        // button opens.
        Session.started();
        Backend.click(profile.findViewById(R.id.profile_private_letter));
        return (ConversationActivity) Session.openStarted();
    }

    private static MeFragment meTab(MainActivity main) {
        // Picks the Me tab by type among the fragments the main screen has added; get() throws if
        // no fragment is a MeFragment.
        return (MeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
    }

    /** The lines the chat's message list shows. */
    private static List<String> lines(ConversationActivity chat) {
        ListView list = Session.first(chat.getWindow().getDecorView(), ListView.class);
        List<String> lines = new ArrayList<>();
        // Reads every adapter item, not just the child rows on screen, so messages scrolled out of
        // view still count.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            lines.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return lines;
    }
}
