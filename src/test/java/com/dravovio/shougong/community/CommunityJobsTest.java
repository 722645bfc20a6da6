/*
 * End-to-end Robolectric tests of the community screens, run against the Backend helper, which is
 * started before and finished after each test. Most tests register a fresh user with login() and
 * seed data by calling the Api requests directly and blocking on them. They then build screens,
 * tap through Backend.click, and follow each captured start intent into the next activity built
 * from that intent. Server replies are checked through the last toast and through list rows found
 * by their text. Those rows are re-read after taps, so in-place updates and data reloaded from the
 * server are both covered.
 */
package com.dravovio.shougong.community;

import static com.dravovio.shougong.Backend.toast;
import static com.dravovio.shougong.Backend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.community.AllGroupActivity;
import com.dravovio.shougong.activity.community.CourseActivity;
import com.dravovio.shougong.activity.community.CourseDetailActivity;
import com.dravovio.shougong.activity.community.GroupDetailActivity;
import com.dravovio.shougong.activity.community.PostDetailActivity;
import com.dravovio.shougong.activity.community.WantedDetailActivity;
import com.dravovio.shougong.activity.discuss.UniversalDiscussActivity;
import com.dravovio.shougong.activity.home.VirtualDetailActivity;
import com.dravovio.shougong.activity.publish.PublishDiscussActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.fragment.community.ActivitiesFragment;
import com.dravovio.shougong.fragment.community.CommunityFragment;
import com.dravovio.shougong.fragment.community.GroupFragment;
import com.dravovio.shougong.fragment.home.WantToBuyFragment;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.util.AccountUtil;
import com.teltavel.share.utils.DialogShareUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Groups, posts, activities, courses, want-to-buy and comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CommunityJobsTest {

    /**
     * Seeded from nanoTime modulo 10000 so that runs use different numbers. Each login() takes the
     * next value, and tests append PHONES.get() to their text so it is unique to the current user.
     * For example, a seed of 4321 gives the first phone 13700004322.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 10000));

    @Before
    public void setUp() {
        // Each test starts with a running backend and ends by finishing it.
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.finish();
    }

    /** Registers a new user through the code login screen; the app is then logged in. */
    private static String login() {
        // "137" plus an 8-digit zero-padded counter makes an 11-digit number. substring(7) keeps
        // its last four digits for the nickname, so 13700004322 gets the suffix "4322".
        String phone = "137" + String.format("%08d", PHONES.incrementAndGet());
        Backend.register(phone, "社区" + phone.substring(7), "abc12345");
        return phone;
    }

    /** A post in a group, as the release-topic request sends it (no screen of the app sends one). */
    private static void post(String group, String text) {
        // The picture list is a JSON array holding one string built from the text. The request
        // blocks on its first result, so the post exists before any screen loads.
        Api.connect().releaseTopic(AccountUtil.getUserId(), "", "", group, text, "[\"pic:" + text + "\"]")
                .toBlocking().first();
    }

    private static Intent started(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // unchecked start only, and a later call for the same start finds nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The row at an adapter position, scrolled into view. */
    private static View item(RecyclerView list, int position) {
        // A RecyclerView binds only rows near the screen, and findViewHolderForAdapterPosition has
        // no holder for an unbound position. That is why the list scrolls and idles first.
        list.scrollToPosition(position);
        Backend.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** A want-to-buy request as the ask-to-buy screen sends it. */
    private static void askToBuy(String title) {
        Api.connect().askToBuy("", "想买" + title, AccountUtil.getUserId(), title, "pic:" + title)
                .toBlocking().first();
    }

    /**
     * Depth-first search that includes root itself and returns matches with parents before their
     * children.
     */
    private static List<View> withId(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(withId(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The row view (direct child of a list) that holds the given text. */
    private static View rowWith(View root, String text) {
        List<View> found = withText(root, text);
        assertFalse("nothing shows " + text, found.isEmpty());
        View v = found.get(0);
        // Climbs from the first view showing the text up to the direct child of a RecyclerView.
        // The text must therefore sit inside a list row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Returns the first fragment of the type that the activity's fragment manager currently
        // holds.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test when no fragment of that type has been added.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens the app's main screen and taps the community tab, then the given community tab. */
    private static MainActivity openCommunity(int tab) {
        // visible() attaches and lays out the window so that taps reach the views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Backend.idle();
        ViewGroup menu = main.findViewById(R.id.menu);
        // The menu's first child holds the tab views, and index 2 opens the community fragment.
        Backend.click(((ViewGroup) menu.getChildAt(0)).getChildAt(2));
        CommunityFragment community = fragment(main, CommunityFragment.class);
        ViewGroup tabs = community.getView().findViewById(R.id.community_tablayout);
        Backend.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(tab));
        // One second of looper time lets the tab switch and its list loading finish.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return main;
    }

    @Test
    public void groupsTabShowsJoinedGroupsAndPostsAndPraisesInPlace() {
        login();
        String text = "榫卯笔记" + PHONES.get();
        // Joining before the screen opens means the groups tab loads with one joined group.
        Api.connect().joinGroup(AccountUtil.getUserId(), "木作").toBlocking().first();
        post("木作", text);
        MainActivity main = openCommunity(0);
        View root = fragment(main, GroupFragment.class).getView();

        RecyclerView strip = root.findViewById(R.id.fg_group_joined);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.fg_no_group).getVisibility());
        // One joined group plus the trailing all-groups card gives two items.
        assertEquals("the joined group and the all-groups card", 2, strip.getAdapter().getItemCount());
        assertFalse(withText(strip, "木作").isEmpty());
        Backend.click(item(strip, 0));
        Intent group = started(main, GroupDetailActivity.class);
        assertEquals("木作", group.getStringExtra("group_category_name"));
        // The last card, at position 1 here, opens the list of all groups.
        Backend.click(item(strip, 1));
        started(main, AllGroupActivity.class);

        // the new post is in the latest list; a praise counts in place
        View row = rowWith(root.findViewById(R.id.base_listview), text);
        TextView praise = row.findViewById(R.id.item_invitation_praise);
        // A new post starts at 0 praises, and the tap is expected to raise it to 1 on the same row
        // view without a reload.
        assertEquals("0", praise.getText().toString());
        Backend.click(praise);
        assertEquals("1", praise.getText().toString());
        assertTrue(praise.isSelected());
        Backend.click(row);
        assertNotNull(started(main, PostDetailActivity.class).getStringExtra("group_post_id"));
    }

    @Test
    public void allGroupsJoinsOneAndTheGroupsTabShowsIt() {
        login();
        MainActivity main = openCommunity(0);
        View root = fragment(main, GroupFragment.class).getView();
        // A fresh user has joined nothing, so the empty-state hint shows and its start button
        // leads to all groups.
        assertEquals(View.VISIBLE, root.findViewById(R.id.fg_no_group).getVisibility());
        Backend.click(root.findViewById(R.id.fg_group_start));
        AllGroupActivity all = Robolectric.buildActivity(AllGroupActivity.class, started(main, AllGroupActivity.class))
                .setup().visible().get();
        Backend.idle();

        // The join button starts in its not-joined text. After a successful join it shows the
        // joined text and is disabled, so it cannot be tapped twice.
        TextView join = rowWith(content(all), "眼镜").findViewById(R.id.item_all_group_join);
        assertEquals("+ 加入", join.getText().toString());
        Backend.click(join);
        assertEquals("加入小组成功", toast());
        assertEquals("已加入", join.getText().toString());
        assertFalse(join.isEnabled());

        // Reads the groups tab of the still-open main screen, which is expected to show the new
        // membership as one group plus the all-groups card.
        RecyclerView strip = root.findViewById(R.id.fg_group_joined);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(2, strip.getAdapter().getItemCount());
    }

    private static GroupDetailActivity openGroup(String name) {
        // Opens a group screen directly by name with an empty logo and waits for its posts to
        // load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                .putExtra("group_category_name", name).putExtra("group_category_logo", "");
        GroupDetailActivity group = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().visible().get();
        Backend.idle();
        return group;
    }

    @Test
    public void groupDetailListsItsPostsAndJoins() {
        login();
        String text = "编织日记" + PHONES.get();
        post("编织", text);
        GroupDetailActivity group = openGroup("编织");
        assertFalse(withText(content(group), text).isEmpty());
        TextView join = group.findViewById(R.id.group_join);
        assertEquals("+ 加入", join.getText().toString());
        Backend.click(join);
        assertEquals("加入小组成功", toast());
        assertEquals("已加入", join.getText().toString());

        // A second screen for the same group reads the membership back, so its join button starts
        // disabled.
        GroupDetailActivity again = openGroup("编织");
        assertFalse("the server keeps the membership", again.findViewById(R.id.group_join).isEnabled());
    }

    @Test
    public void postDetailCommentsLikesAndCollects() {
        login();
        String text = "镜框打磨" + PHONES.get();
        post("眼镜", text);
        GroupDetailActivity group = openGroup("眼镜");
        Backend.click(rowWith(content(group), text));
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                started(group, PostDetailActivity.class)).setup().visible().get();
        Backend.idle();
        assertEquals(text, ((TextView) detail.findViewById(R.id.post_detail_content)).getText().toString());

        ((EditText) detail.findViewById(R.id.et_comment)).setText("  打磨得真细  ");
        // The comment is sent with spaces around it, and a successful send raises the shown count
        // from 0 to 1.
        Backend.click(detail.findViewById(R.id.btn_send));
        assertEquals("评论成功", toast());
        assertEquals("1", ((TextView) detail.findViewById(R.id.post_detail_comment_num)).getText().toString());
        assertFalse(withText(detail.findViewById(R.id.post_rv_comment), "打磨得真细").isEmpty());

        TextView like = detail.findViewById(R.id.post_detail_like);
        Backend.click(like);
        assertTrue(like.isSelected());
        TextView collect = detail.findViewById(R.id.post_detail_collect);
        Backend.click(collect);
        assertTrue(collect.isSelected());

        // a new visit reads the comment, the praise and the collect back from the server
        PostDetailActivity again = Robolectric.buildActivity(PostDetailActivity.class, detail.getIntent()).setup().get();
        // A new screen built from the same intent shows the like count, the collect state and the
        // comment as read back.
        Backend.idle();
        assertEquals("1", ((TextView) again.findViewById(R.id.post_detail_like)).getText().toString());
        assertTrue(again.findViewById(R.id.post_detail_collect).isSelected());
        assertFalse(withText(again.findViewById(R.id.post_rv_comment), "打磨得真细").isEmpty());
    }

    @Test
    public void activitiesTabShowsTheActivities() {
        // No login here: the activities tab loads without a user.
        MainActivity main = openCommunity(1);
        View list = fragment(main, ActivitiesFragment.class).getView().findViewById(R.id.recyclerview);
        // Counts the picture view of each rendered row, so two matches means two activities are
        // shown.
        assertEquals("the two activities the stand-in holds", 2, withId(list, R.id.item_activities_pic).size());
    }

    @Test
    public void courseListOpensAStepByStepCourseAndTakesAComment() {
        login();
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class).setup().visible().get();
        Backend.idle();
        Backend.click(rowWith(content(course), "第一次串珠"));
        Intent intent = started(course, CourseDetailActivity.class);
        // Course rows open the detail screen with a detail_type of "8". Other screens here use "7"
        // and "9".
        assertEquals("8", intent.getStringExtra("detail_type"));
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().visible().get();
        Backend.idle();
        assertEquals("第一次串珠", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        // learning_data lists the course steps, and one of its step texts is checked.
        assertFalse(withText(detail.findViewById(R.id.learning_data), "穿珠并打结收尾").isEmpty());

        String words = "学会了" + PHONES.get();
        ((EditText) detail.findViewById(R.id.detail_comment)).setText(words);
        Backend.click(detail.findViewById(R.id.detail_send));
        assertEquals("评论成功", toast());
        assertFalse(withText(detail.findViewById(R.id.comment_data), words).isEmpty());
    }

    @Test
    public void aCourseOfOneStepIsShared() {
        login();
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class).setup().visible().get();
        Backend.idle();
        Backend.click(rowWith(content(course), "基础编织"));
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                started(course, CourseDetailActivity.class)).setup().visible().get();
        Backend.idle();
        // The right title-bar button opens the share dialog.
        Backend.click(detail.findViewById(R.id.titlebar_right));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogShareUtils);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void commentPraiseReplyAndDeleteOnTheCommentScreen() {
        login();
        // Takes the first row of the first concept page, so this test and the picture-comment test
        // use different items.
        String virtualId = Api.connect().getConceptList(AccountUtil.getToken(), "1").toBlocking().first()
                .data.dataGridResult.rows.get(0).virtualId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VirtualDetailActivity.class)
                .putExtra("production_id", virtualId).putExtra("detail_type", "7");
        VirtualDetailActivity virtual = Robolectric.buildActivity(VirtualDetailActivity.class, intent).setup().visible().get();
        Backend.idle();
        // The comment button on the detail screen opens the shared comment screen.
        Backend.click(virtual.findViewById(R.id.detail_comment));
        UniversalDiscussActivity discuss = Robolectric.buildActivity(UniversalDiscussActivity.class,
                started(virtual, UniversalDiscussActivity.class)).setup().visible().get();
        Backend.idle();

        String words = "光影真美" + PHONES.get();
        ((EditText) discuss.findViewById(R.id.detail_comment)).setText(words);
        Backend.click(discuss.findViewById(R.id.detail_send));
        assertEquals("评论成功", toast());
        View row = rowWith(content(discuss), words);
        TextView praise = row.findViewById(R.id.item_praise);
        assertEquals("0", praise.getText().toString());
        Backend.click(praise);
        assertEquals("点赞成功", toast());
        // The row is found again after the praise because the list may rebind its rows.
        assertEquals("1", ((TextView) rowWith(content(discuss), words).findViewById(R.id.item_praise)).getText().toString());

        // a reply goes under the comment
        Backend.click(rowWith(content(discuss), words).findViewById(R.id.item_reply));
        ((EditText) discuss.findViewById(R.id.detail_comment)).setText("谢谢" + PHONES.get());
        Backend.click(discuss.findViewById(R.id.detail_send));
        assertEquals("评论成功", toast());
        assertFalse(withText(rowWith(content(discuss), words).findViewById(R.id.replys), "谢谢" + PHONES.get()).isEmpty());

        Backend.click(rowWith(content(discuss), words).findViewById(R.id.item_comment_delete));
        // Deleting asks first, and only the positive button sends the delete.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("是否删除评论", ((TextView) alert.findViewById(R.id.dialog_alert_message)).getText().toString());
        Backend.click(alert.findViewById(R.id.dialog_alert_positive));
        assertEquals("删除成功", toast());
        assertTrue(withText(content(discuss), words).isEmpty());
    }

    @Test
    public void wantToBuyTabListsRequestsAndOpensOneToFollowThePoster() {
        login();
        String title = "老木梳" + PHONES.get();
        // The first user posts the request, and a second login() switches to another user so that
        // following targets a different poster.
        askToBuy(title);
        login();
        // Index 3 of the community tabs is the want-to-buy list.
        MainActivity main = openCommunity(3);
        Backend.click(rowWith(fragment(main, WantToBuyFragment.class).getView(), title));
        Intent intent = started(main, WantedDetailActivity.class);
        assertEquals("9", intent.getStringExtra("detail_type"));
        WantedDetailActivity detail = Robolectric.buildActivity(WantedDetailActivity.class, intent).setup().visible().get();
        Backend.idle();
        assertEquals("想买" + title, ((TextView) detail.findViewById(R.id.item_desc)).getText().toString());

        TextView follow = detail.findViewById(R.id.detail_follow);
        assertEquals("+ 关注", follow.getText().toString());
        Backend.click(follow);
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void postRulesRefuseBlankCommentsShowServerErrorsAndNeedLogin() {
        login();
        String text = "木工刨子" + PHONES.get();
        post("木作", text);
        GroupDetailActivity group = openGroup("木作");
        TextView join = group.findViewById(R.id.group_join);
        Backend.click(join);
        assertEquals("加入小组成功", toast());
        Backend.click(join);
        // A second tap on join sends the request again, and the server's refusal message is shown
        // as the toast.
        assertEquals("the stand-in refuses a second join", "已加入该小组", toast());

        Backend.click(rowWith(content(group), text));
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                started(group, PostDetailActivity.class)).setup().visible().get();
        Backend.idle();
        EditText comment = detail.findViewById(R.id.et_comment);
        // A comment of only spaces is refused with a prompt, and the count stays at 0.
        comment.setText("   ");
        Backend.click(detail.findViewById(R.id.btn_send));
        assertEquals("请输入评论内容", toast());
        assertEquals("0", ((TextView) detail.findViewById(R.id.post_detail_comment_num)).getText().toString());

        // After going offline, each of like, collect and send shows the login prompt and starts
        // LoginActivity. Because started() removes each intent, every tap is checked for its own
        // start.
        BaseApp.init().offLine();
        comment.setText("好");
        for (int id : new int[]{R.id.post_detail_like, R.id.post_detail_collect, R.id.btn_send}) {
            Backend.click(detail.findViewById(id));
            assertEquals("请先登录", toast());
            started(detail, LoginActivity.class);
        }
        // None of the offline taps changed the state: the like is not selected and the count is
        // still 0.
        assertFalse(detail.findViewById(R.id.post_detail_like).isSelected());
        assertEquals("0", ((TextView) detail.findViewById(R.id.post_detail_comment_num)).getText().toString());
    }

    @Test
    public void pictureCommentScreenSendsOnlyWithTextAndJoinNeedsLogin() {
        login();
        String virtualId = Api.connect().getConceptList(AccountUtil.getToken(), "1").toBlocking().first()
                .data.dataGridResult.rows.get(1).virtualId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UniversalDiscussActivity.class)
                .putExtra("production_id", virtualId).putExtra("detail_type", "7");
        UniversalDiscussActivity discuss = Robolectric.buildActivity(UniversalDiscussActivity.class, intent).setup().visible().get();
        Backend.idle();
        Backend.click(discuss.findViewById(R.id.discuss_image_selector));
        PublishDiscussActivity publish = Robolectric.buildActivity(PublishDiscussActivity.class,
                started(discuss, PublishDiscussActivity.class)).setup().visible().get();
        Backend.idle();
        TextView send = publish.findViewById(R.id.titlebar_right);
        EditText words = publish.findViewById(R.id.discuss_desc);
        // The send button stays disabled while the text is empty or blank.
        assertFalse(send.isEnabled());
        words.setText("  ");
        assertFalse(send.isEnabled());
        // an emoji is added only while the text holds at most 146 characters
        words.setText(new String(new char[146]).replace('\0', '好'));
        Backend.click(publish.findViewById(R.id.emoji_of_published_selector));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Takes the first emoji view in the panel after it opens.
        View emoji = withId(publish.findViewById(R.id.emoji_of_published_container), R.id.emoji_parent).get(0);
        Backend.click(emoji);
        // At 146 characters the first emoji is added. The longer text then refuses the second one,
        // so the length stays the same.
        int grown = words.getText().length();
        assertTrue(grown > 146);
        Backend.click(emoji);
        assertEquals(grown, words.getText().length());

        String reply = "配色很妙" + PHONES.get();
        words.setText(reply);
        // Any text that is not blank enables sending.
        assertTrue(send.isEnabled());
        Backend.click(send);
        assertEquals("评论成功", toast());
        // A successful send closes the publish screen.
        assertTrue(publish.isFinishing());
        assertFalse("production_discuss reloads the list", withText(content(discuss), reply).isEmpty());

        // Offline, a join tap on the all-groups screen leads to LoginActivity instead of sending a
        // request.
        BaseApp.init().offLine();
        AllGroupActivity all = Robolectric.buildActivity(AllGroupActivity.class).setup().visible().get();
        Backend.idle();
        Backend.click(rowWith(content(all), "木作").findViewById(R.id.item_all_group_join));
        started(all, LoginActivity.class);
    }
}
