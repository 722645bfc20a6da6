/*
 * Drives the home feed of MainActivity under Robolectric and follows each home section into the
 * screens it opens, against the test backend that setUp starts and tearDown finishes around every
 * test. Tests register new users through login(), publish content straight through the Api client
 * and wait for the reply, then open screens with openHome() or open() and read the intents they
 * start through Backend.next. The helpers only(), row(), containing() and withText find views by
 * the text they show and climb to the tappable row or tile, so each test depends on those texts
 * appearing in the backend's data. longPress and drag build raw motion events and advance the main
 * looper so that long clicks and pull gestures finish before the assertions run.
 */
package com.dravovio.shougong.home;

import static com.dravovio.shougong.Backend.next;
import static com.dravovio.shougong.Backend.toast;
import static com.dravovio.shougong.Backend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.discuss.UniversalDiscussActivity;
import com.dravovio.shougong.activity.home.CertifiedActivity;
import com.dravovio.shougong.activity.home.CreativeActivity;
import com.dravovio.shougong.activity.home.DesignPrecedingActivity;
import com.dravovio.shougong.activity.home.DesignPrecedingDetailActivity;
import com.dravovio.shougong.activity.home.DesignSolicitationByReceiveDetailActivity;
import com.dravovio.shougong.activity.home.GlassesEventActivity;
import com.dravovio.shougong.activity.home.GlassesEventDetailActivity;
import com.dravovio.shougong.activity.home.MoreSpecialActivity;
import com.dravovio.shougong.activity.home.PopularityActivity;
import com.dravovio.shougong.activity.home.ProjectWebActivity;
import com.dravovio.shougong.activity.home.ShowLargerImageActivity;
import com.dravovio.shougong.activity.home.SpecialDetailActivity;
import com.dravovio.shougong.activity.home.TakePicturesDetailActivity;
import com.dravovio.shougong.activity.home.TreasureInstructActivity;
import com.dravovio.shougong.activity.home.TreasureInstructDetailActivity;
import com.dravovio.shougong.activity.home.VirtualActivity;
import com.dravovio.shougong.activity.home.VirtualDetailActivity;
import com.dravovio.shougong.activity.search.SearchActivity;
import com.dravovio.shougong.activity.works.AskToBuyActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.adapter.ShowImageAdapter;
import com.dravovio.shougong.fragment.home.HomeLeadingFragment;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.util.AccountUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The home feed and the screens its sections open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HomeJobsTest {

    /**
     * Seeded from nanoTime modulo 1,000,000 so separate runs start at different numbers, and
     * incremented on each login() so every user in a run gets its own phone. For example, a seed
     * of 123456 gives 123457 on the next call, the phone "13760123457" and the suffix "3457" for
     * the nickname.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    @Before
    public void setUp() {
        // Runs before each test. The failure tests set the api.url property to an unreachable
        // address and later call Backend.start() again before expecting loads to succeed.
        Backend.start();
    }

    @After
    public void tearDown() {
        // Runs after each test and pairs with the start in setUp.
        Backend.finish();
    }

    /** Registers a new user through the code login screen; the app is then logged in. */
    private static String login() {
        // "1376" plus seven zero-padded digits makes an 11-digit phone. substring(7) takes its
        // last four digits, which the tests reuse to rebuild the nickname given at registration.
        String phone = "1376" + String.format("%07d", PHONES.incrementAndGet());
        // The screen returned by register is handed to next together with MainActivity, the screen
        // the registration must open.
        next(Backend.register(phone, "手作" + phone.substring(7), "abc12345"), MainActivity.class);
        return phone;
    }

    /** Publishes a take-photo as the logged-in user, as the publish screen sends it. */
    private static void publishTakePhoto(String title) {
        // toBlocking().first() waits for the server's reply, so the photo exists before any screen
        // loads the feed. The picture field is a JSON array holding one "pic:" name built from the
        // title.
        Api.connOnKotlin().publishTakePicture(AccountUtil.getUserId(), "", title, "内容" + title,
                "[\"pic:" + title + "\"]", "0").toBlocking().first();
    }

    private static MainActivity openHome() {
        // setup() runs create, start and resume, and visible() attaches the window, so the
        // fragments have views that the helpers can search.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Backend.idle();
        return main;
    }

    private static HomeLeadingFragment home(MainActivity main) {
        // Searches only the activity's top-level fragments and takes the first
        // HomeLeadingFragment. get() throws if none is attached.
        return (HomeLeadingFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeLeadingFragment).findFirst().get();
    }

    /** A finger resting on the view for a second. */
    private static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // One second of looper time passes the platform's long-press timeout, so the view's
        // long-click handling runs before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The UP event keeps the DOWN event's time as its downTime, so the view treats both as one
        // gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        Backend.idle();
    }

    /** A finger dragging the view by dy px (down when positive). */
    private static void drag(View view, int dy) {
        // All events share t as their downTime. MOVEs are 50 ms apart and UP comes at t+500.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y0 = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 8; i++) {
            // Eight equal steps: with dy = 400 the finger passes y0+50, y0+100 and so on up to
            // y0+400. A negative dy drags upward, which the scroll test uses to pull for more
            // items at the list's end.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y0 + dy * i / 8f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y0 + dy, 0));
        // Advances the looper by one second so that refresh or load-more animations and their
        // requests can settle before the caller reads the state.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** Opens the screen an intent names, as the system does, and lets its first loads answer. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name an explicit component; a bare action intent has none, which is
            // why one test calls setClass before opening.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
            Backend.idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // Wrapped as an AssertionError so the helper needs no throws clause and a wrong class
            // name fails the test.
            throw new AssertionError(e);
        }
    }

    private static View only(View root, String text) {
        List<View> views = withText(root, text);
        // Requires exactly one match. The text itself is the failure message, so a duplicate or
        // absent label names itself.
        assertEquals(text, 1, views.size());
        return views.get(0);
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        // Climbs until the parent is a RecyclerView, so the result is the list's direct child,
        // whose click listener opens the item. The view must sit inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps a home menu entry (the title's parent is the tile). */
    private static void tapMenu(MainActivity main, int title) {
        // The menu title must appear exactly once in the home fragment; the title's parent tile is
        // what carries the click.
        Backend.click((View) only(home(main).getView(), main.getString(title)).getParent());
    }

    /** The first view under root whose text holds the given one. */
    private static View containing(View root, String text) {
        // Matches on contains rather than equality, for rows whose text wraps the searched phrase
        // in more words.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        // Depth-first in child order. The first hit wins, and null comes back when nothing under
        // root matches.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = containing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the home instruct section that shows the text as its main entry. */
    private static void tapInstruct(MainActivity main, String text) {
        // The row is found by its shown text, then its instruct_by_main view is tapped rather than
        // the row itself.
        View item = row(only(home(main).getView(), text));
        Backend.click(item.findViewById(R.id.instruct_by_main));
    }

    /** Praise, collect and follow on a detail screen: each flips and is kept by the server. */
    private static void praiseCollectFollow(Intent intent) {
        // Each call builds a new activity from the same intent, so the second half only passes if
        // the state comes back from the server.
        Activity detail = open(intent);
        TextView praise = detail.findViewById(R.id.detail_like);
        TextView collect = detail.findViewById(R.id.detail_collect);
        TextView follow = detail.findViewById(R.id.detail_follow);
        // Precondition: the item must be fresh, with no praise yet and a count of "0". Callers
        // publish a new item for this reason.
        assertFalse(praise.isSelected());
        assertEquals("0", praise.getText().toString());
        Backend.click(praise);
        Backend.click(collect);
        Backend.click(follow);
        assertTrue(praise.isSelected());
        assertEquals("1", praise.getText().toString());
        assertTrue(collect.isSelected());
        assertEquals(detail.getString(R.string.follow_exist), follow.getText().toString());

        // A new screen for the same item: the selected states and the follow label must be loaded,
        // not kept in memory.
        detail = open(intent);
        assertTrue(((TextView) detail.findViewById(R.id.detail_like)).isSelected());
        assertTrue(((TextView) detail.findViewById(R.id.detail_collect)).isSelected());
        assertEquals(detail.getString(R.string.follow_exist), ((TextView) detail.findViewById(R.id.detail_follow)).getText().toString());
    }

    @Test
    public void homeFeedShowsSectionsAndPullRefreshReloadsAndEnds() {
        // Rebuilds the nickname exactly as login() registered it, so the feed rows by this user
        // can be counted.
        String nickname = "手作" + login().substring(7);
        publishTakePhoto("晨光");
        MainActivity main = openHome();
        View root = home(main).getView();
        RecyclerView talents = root.findViewById(R.id.recyclerview);
        assertEquals("two certified talents and the more card", 3, talents.getAdapter().getItemCount());
        // The sum only requires two hits across the two section titles, whichever section each
        // comes from.
        assertEquals(2, withText(root, "综合专题").size() + withText(root, "春日编织赛").size());
        assertEquals(1, withText(root, nickname).size());

        // Published after the feed loaded, so only a reload can show it.
        publishTakePhoto("晚霞");
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        // A 400 px downward drag triggers pull-to-refresh. The nickname count rising from one to
        // two proves that the refresh fetched the feed again.
        drag(refresh, 400);
        assertFalse("the refresh never ends", refresh.isRefreshing());
        assertEquals(2, withText(root, nickname).size());

        Backend.click(main.findViewById(R.id.titlebar_right));
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerPicturesPageAndSaveToTheGallery() {
        MainActivity main = openHome();
        Banner banner = home(main).getView().findViewById(R.id.home_roll_pager_view);
        // The cast relies on the banner's first child being its ViewPager. The first page is
        // tapped to open the larger-image screen.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        Backend.click(pages.getChildAt(0));
        Intent intent = next(main, ShowLargerImageActivity.class);
        // Both banner pictures are passed in the larger_images extra, so the viewer can page
        // between them.
        assertEquals(2, ((List<?>) intent.getSerializableExtra("larger_images")).size());

        // The controller is kept so that later the test can drive this screen through pause, stop
        // and destroy.
        ActivityController<ShowLargerImageActivity> screen = Robolectric.buildActivity(ShowLargerImageActivity.class, intent).setup().visible();
        Backend.idle();
        ShowLargerImageActivity larger = screen.get();
        TextView cursor = larger.findViewById(R.id.image_cursor);
        // The cursor shows position over total: "1/2" on the first page and "2/2" after paging.
        assertEquals("1/2", cursor.getText().toString());
        ((ViewPager) larger.findViewById(R.id.image_container)).setCurrentItem(1);
        assertEquals("2/2", cursor.getText().toString());

        // back to the first, long press it, "save", and the system's permission answer
        ((ViewPager) larger.findViewById(R.id.image_container)).setCurrentItem(0);
        Backend.awaitPictures();
        View photo = larger.findViewById(R.id.photo_view);
        longPress(photo);
        // The save entry lives in the latest dialog. Its text's parent is the clickable item.
        Backend.click((View) only(ShadowDialog.getLatestDialog().getWindow().getDecorView(), larger.getString(R.string.save_picture)).getParent());
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Hands the screen a result with both storage permissions denied, so the denial toast
        // asking for file access must appear.
        larger.onRequestPermissionsResult(0x65, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请打开文件读写权限", toast());

        // With the permissions granted, the same long press and save go straight to saving.
        shadowOf(larger.getApplication()).grantPermissions(storage);
        longPress(photo);
        Backend.click((View) only(ShadowDialog.getLatestDialog().getWindow().getDecorView(), larger.getString(R.string.save_picture)).getParent());
        assertEquals("已保存到相册", toast());

        // closed and opened again: the picture comes from Glide's memory cache, still drawable
        Backend.click(larger.findViewById(R.id.universal_back));
        assertTrue(larger.isFinishing());
        screen.pause().stop().destroy();
        larger = open(intent);
        Backend.awaitPictures();
        // A one-element array lets the lambda store the bitmap, since it cannot assign a local
        // variable.
        Bitmap[] saved = new Bitmap[1];
        ((ShowImageAdapter) ((ViewPager) larger.findViewById(R.id.image_container)).getAdapter())
                .setOnClicksListener((bitmap, position) -> saved[0] = bitmap);
        // The listener is set before the long press, so the save hands its bitmap to saved[0].
        longPress(larger.findViewById(R.id.photo_view));
        Backend.click((View) only(ShadowDialog.getLatestDialog().getWindow().getDecorView(), larger.getString(R.string.save_picture)).getParent());
        assertFalse("the saved picture was recycled when the first screen closed", saved[0].isRecycled());
    }

    @Test
    public void certifiedTalentsFollowFlipsAndNeedsLogin() {
        MainActivity main = openHome();
        // No one is logged in here, so the follow tap must send the user to LoginActivity instead
        // of following.
        tapMenu(main, R.string.certified_talent);
        Intent intent = next(main, CertifiedActivity.class);
        CertifiedActivity certified = open(intent);
        View row = (View) only(certified.getWindow().getDecorView(), "木作老周").getParent();
        TextView follow = row.findViewById(R.id.item_certalent_follow);
        Backend.click(follow);
        next(certified, LoginActivity.class);

        login();
        // After login() the list is reopened, so the follow state comes from the server for the
        // new user.
        certified = open(intent);
        View root = certified.getWindow().getDecorView();
        follow = ((View) only(root, "木作老周").getParent()).findViewById(R.id.item_certalent_follow);
        assertEquals(certified.getString(R.string.follow_add), follow.getText().toString());
        Backend.click(follow);
        // The row is looked up again after the tap, so the check reads whatever the list now shows
        // for that talent.
        follow = ((View) only(root, "木作老周").getParent()).findViewById(R.id.item_certalent_follow);
        assertEquals(certified.getString(R.string.follow_exist), follow.getText().toString());
        // the server keeps it
        root = open(intent).getWindow().getDecorView();
        follow = ((View) only(root, "木作老周").getParent()).findViewById(R.id.item_certalent_follow);
        assertEquals(certified.getString(R.string.follow_exist), follow.getText().toString());
    }

    @Test
    public void virtualPicturePraiseAndCollectAreKept() {
        login();
        MainActivity main = openHome();
        tapMenu(main, R.string.virtual_pictures);
        VirtualActivity list = open(next(main, VirtualActivity.class));
        Backend.click((View) only(list.getWindow().getDecorView(), "#竹编镜腿").getParent());
        Intent intent = next(list, VirtualDetailActivity.class);
        // Virtual pictures open their detail with detail_type "7".
        assertEquals("7", intent.getStringExtra("detail_type"));

        VirtualDetailActivity detail = open(intent);
        assertEquals("传统竹编与现代镜框结合", ((TextView) detail.findViewById(R.id.concept_detail_content)).getText().toString());
        TextView praise = detail.findViewById(R.id.detail_like);
        TextView collect = detail.findViewById(R.id.detail_collect);
        // The starting count is read, not assumed, and the checks are relative to it: one more
        // after praising, and back to it after the reopened screen's second tap.
        int praises = Integer.parseInt(praise.getText().toString());
        Backend.click(praise);
        Backend.click(collect);
        assertTrue(praise.isSelected());
        assertEquals(String.valueOf(praises + 1), praise.getText().toString());

        detail = open(intent);
        assertTrue(((TextView) detail.findViewById(R.id.detail_like)).isSelected());
        assertTrue(((TextView) detail.findViewById(R.id.detail_collect)).isSelected());
        Backend.click(detail.findViewById(R.id.detail_like));
        assertEquals(String.valueOf(praises), ((TextView) detail.findViewById(R.id.detail_like)).getText().toString());
    }

    @Test
    public void creativeNewProductsAndTheWeeklyRanking() {
        String nickname = "手作" + login().substring(7);
        // The works JSON is built by hand with one sell entry: type 0, price 100 and number 1.
        Api.connOnKotlin().publishAvailableWorks("{\"userId\":\"" + AccountUtil.getUserId() + "\",\"title\":\"木雕小鹿\","
                + "\"content\":\"整木雕成\",\"productionPicture\":\"[\\\"pic:deer\\\"]\",\"sellVOS\":[{\"type\":0,\"price\":100,\"number\":1}]}")
                .toBlocking().first();
        MainActivity main = openHome();
        tapMenu(main, R.string.creative_products);
        CreativeActivity creative = open(next(main, CreativeActivity.class));
        View root = creative.getWindow().getDecorView();
        Backend.click(row(only(root, "木雕小鹿")));
        Intent works = next(creative, WorksDetailActivity.class);
        // Works open their detail with detail_type "0".
        assertEquals("0", works.getStringExtra("detail_type"));

        Backend.click(only(root, creative.getString(R.string.popularity_list)));
        PopularityActivity ranking = open(next(creative, PopularityActivity.class));
        // the weekly tab lists this week's authors
        assertFalse(withText(ranking.getWindow().getDecorView(), nickname).isEmpty());
    }

    @Test
    public void specialsOpenTheirDetailTheirListAndTheirItems() {
        MainActivity main = openHome();
        View root = home(main).getView();
        // Climbs from the section's title until an ancestor holds home_special_pic; that ancestor
        // is the special's card, and it is used three times below.
        View concept = (View) only(root, main.getString(R.string.virtual_subject)).getParent();
        while (concept.findViewById(R.id.home_special_pic) == null) {
            concept = (View) concept.getParent();
        }
        Backend.click(concept.findViewById(R.id.home_special_pic));
        SpecialDetailActivity detail = open(next(main, SpecialDetailActivity.class));
        View detailRoot = detail.getWindow().getDecorView();
        assertEquals("概念眼镜", ((TextView) detail.findViewById(R.id.special_detail_title)).getText().toString());
        // The special's detail must list the work featured in it exactly once.
        assertEquals(1, withText(detailRoot, "竹编镜腿").size());
        Backend.click(detailRoot.findViewById(R.id.item_detail_pic));
        next(detail, ShowLargerImageActivity.class);

        // The title, unlike the picture, opens the list of all specials; special_type "0" selects
        // its kind.
        Backend.click(concept.findViewById(R.id.home_special_title));
        Intent more = next(main, MoreSpecialActivity.class);
        assertEquals("0", more.getStringExtra("special_type"));
        MoreSpecialActivity list = open(more);
        // findViewById returns the first picture in the list, which opens that special's detail.
        Backend.click(list.findViewById(R.id.home_special_pic));
        next(list, SpecialDetailActivity.class);

        // An item inside the card opens the virtual detail directly, with the same type "7" as the
        // virtual list uses.
        Backend.click((View) only(concept, "传统竹编与现代镜框结合").getParent());
        assertEquals("7", next(main, VirtualDetailActivity.class).getStringExtra("detail_type"));
    }

    @Test
    public void bigEventFromHomeToDetailWithPraiseCollectFollow() {
        login();
        // Published by the first user.
        Api.connOnKotlin().publishBigEvent(AccountUtil.getUserId(), "停电夜里修好了表", "[\"pic:event\"]").toBlocking().first();
        // A second login() makes the viewer someone other than the author.
        login();
        MainActivity main = openHome();
        tapInstruct(main, "停电夜里修好了表");
        Intent intent = next(main, GlassesEventActivity.class);
        // The section passes the id of its entry to the list screen.
        assertNotNull(intent.getStringExtra("instruct_id"));
        GlassesEventActivity list = open(intent);
        Backend.click(row(containing(list.getWindow().getDecorView(), "停电夜里修好了表")));
        Intent detail = next(list, GlassesEventDetailActivity.class);
        // Big events open their detail with detail_type "6".
        assertEquals("6", detail.getStringExtra("detail_type"));
        praiseCollectFollow(detail);
    }

    @Test
    public void designSolicitationAndASubmittedDesign() {
        login();
        MainActivity main = openHome();
        tapInstruct(main, "用编织做一件节日挂饰");
        DesignPrecedingActivity list = open(next(main, DesignPrecedingActivity.class));
        Backend.click(row(only(list.getWindow().getDecorView(), "征集：节日挂饰")));
        Intent intent = next(list, DesignPrecedingDetailActivity.class);
        assertEquals("5", intent.getStringExtra("detail_type"));
        // The design is submitted by the first user against the solicitation's own production_id,
        // taken from the detail intent.
        Api.connOnKotlin().publishDesignSolicitation(AccountUtil.getUserId(), intent.getStringExtra("production_id"),
                "红绳中国结挂饰", "[\"pic:knot\"]").toBlocking().first();

        // A second user views both items, so praise and follow act on someone else's content.
        login();
        DesignPrecedingDetailActivity detail = open(intent);
        TextView praise = detail.findViewById(R.id.detail_like);
        Backend.click(praise);
        assertTrue(praise.isSelected());
        Backend.click(row(containing(detail.getWindow().getDecorView(), "红绳中国结挂饰")));
        Intent received = next(detail, DesignSolicitationByReceiveDetailActivity.class);
        // A received design opens its detail with detail_type "10".
        assertEquals("10", received.getStringExtra("detail_type"));
        praiseCollectFollow(received);
    }

    @Test
    public void treasureHuntFromHomeToDetailAndItsComments() {
        login();
        Api.connOnKotlin().publishDemand(AccountUtil.getUserId(), "求一副老式玳瑁镜框", "[\"pic:demand\"]").toBlocking().first();
        login();
        MainActivity main = openHome();
        tapInstruct(main, "求一副老式玳瑁镜框");
        TreasureInstructActivity tabs = open(next(main, TreasureInstructActivity.class));
        Backend.click(row(containing(tabs.getWindow().getDecorView(), "求一副老式玳瑁镜框")));
        Intent intent = next(tabs, TreasureInstructDetailActivity.class);
        // Treasure hunts open their detail with detail_type "4", and the comment screen is given
        // the same type.
        assertEquals("4", intent.getStringExtra("detail_type"));
        praiseCollectFollow(intent);

        TreasureInstructDetailActivity detail = open(intent);
        Backend.click(detail.findViewById(R.id.detail_discuss));
        assertEquals("4", next(detail, UniversalDiscussActivity.class).getStringExtra("detail_type"));
    }

    @Test
    public void takePhotoDetailPraiseCollectFollowAndWant() {
        String author = "手作" + login().substring(7);
        publishTakePhoto("旧物新生");
        // A second login() makes the viewer someone other than the author.
        login();
        MainActivity main = openHome();
        // The first row showing the author's nickname is the photo just published.
        Backend.click(row(withText(home(main).getView(), author).get(0)));
        Intent intent = next(main, TakePicturesDetailActivity.class);
        assertEquals("3", intent.getStringExtra("detail_type"));
        praiseCollectFollow(intent);

        TakePicturesDetailActivity detail = open(intent);
        Backend.click(detail.findViewById(R.id.detail_want));
        Intent ask = next(detail, AskToBuyActivity.class);
        // The want button carries the photo's title into the ask-to-buy screen.
        assertEquals("旧物新生", ask.getStringExtra("ask_buy_title"));
    }

    @Test
    public void activityTilesOpenTheCampaignPageAndTheWork() {
        MainActivity main = openHome();
        View root = home(main).getView();
        Backend.click(row(only(root, "春日编织赛")));
        // The campaign tile opens the web screen with the page link from the backend's data.
        Intent web = next(main, ProjectWebActivity.class);
        assertEquals("http://m.appsite.example/html/activity/weave.html", web.getStringExtra("web_link"));

        Backend.click(row(only(root, "镜框设计周")));
        // This tile starts an intent with only an action. The package manager resolves that action
        // to WorksDetailActivity through the manifest.
        Intent work = shadowOf(main).getNextStartedActivity();
        assertEquals("action_works", work.getAction());
        assertEquals("0", work.getStringExtra("detail_type"));
        assertEquals(WorksDetailActivity.class.getName(),
                main.getPackageManager().resolveActivity(work, 0).activityInfo.name);
    }

    @Test
    public void homeTabFirstShownAfterAnotherTabLoadsAllItsSections() {
        // stay_position makes MainActivity open on the me tab, so the home fragment loads while it
        // is off screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("stay_position", MainActivity.TAB_ME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        Backend.idle();
        View root = home(main).getView();
        // the banner's answer came in while the page was off screen
        assertNotNull(root.findViewById(R.id.home_roll_pager_view));
        // The first child of the menu's first child is the home tab button.
        Backend.click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.menu)).getChildAt(0)).getChildAt(0));
        RecyclerView talents = root.findViewById(R.id.recyclerview);
        assertEquals("two certified talents and the more card", 3, talents.getAdapter().getItemCount());
        assertEquals(2, withText(root, "综合专题").size() + withText(root, "春日编织赛").size());
    }

    @Test
    public void failedSectionsEndTheRefreshAndShowTheWarningPageWithReload() {
        // Port 1 on loopback refuses connections, so every home request fails.
        System.setProperty("api.url", "http://127.0.0.1:1");
        MainActivity main = openHome();
        View root = home(main).getView();
        View warning = root.findViewById(R.id.loading_warnning);
        assertEquals("all eight sections failed", View.VISIBLE, warning.getVisibility());
        assertEquals(View.VISIBLE, warning.findViewById(R.id.widget_warnning).getVisibility());
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        drag(refresh, 400);
        assertFalse("a failed refresh ends too", refresh.isRefreshing());

        Backend.start();
        // The warning page's reload tap runs the loads again, now against the restarted backend,
        // and hides the page on success.
        Backend.click(warning.findViewById(R.id.widget_loading_empty));
        assertEquals(View.GONE, warning.getVisibility());
        RecyclerView talents = root.findViewById(R.id.recyclerview);
        assertEquals(3, talents.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingDownLoadsMoreTakePhotosAndPushStickGoesBackToTheTop() {
        login();
        // Eleven photos, so the feed has more than its first page of take-photos to load.
        for (int i = 0; i < 11; i++) {
            publishTakePhoto("第" + i + "张");
        }
        MainActivity main = openHome();
        View root = home(main).getView();
        RecyclerView list = root.findViewById(R.id.recycler_view_parent);
        View stick = root.findViewById(R.id.push_stick);
        int firstPage = list.getAdapter().getItemCount();
        // 600 px is below the distance that shows the top button.
        list.scrollBy(0, 600);
        Backend.idle();
        assertEquals("not yet three screens down", View.GONE, stick.getVisibility());
        list.scrollBy(0, 100000);
        Backend.idle();
        assertEquals(View.VISIBLE, stick.getVisibility());
        // a failed load-more rolls the page back, so the retry asks for page 2 again
        System.setProperty("api.url", "http://127.0.0.1:1");
        // An upward drag at the list's end asks for the next page.
        drag(root.findViewById(R.id.refreshLayout), -200);
        assertEquals(firstPage, list.getAdapter().getItemCount());
        Backend.start();
        // Scrolls back to the end before pulling up again, since the failed load may have moved
        // the list.
        list.scrollBy(0, 100000);
        drag(root.findViewById(R.id.refreshLayout), -200);
        assertTrue("the end of the list loads the next page", list.getAdapter().getItemCount() > firstPage);

        Backend.click(stick);
        assertEquals(View.GONE, stick.getVisibility());
        // After the top button is tapped, the list must be back at the top, with no room to scroll
        // up.
        assertFalse(list.canScrollVertically(-1));
    }

    /** The tile of an activity that features a work opens that work. */
    @Test
    public void activityTileOpensTheWorkItFeatures() {
        MainActivity main = openHome();
        Backend.click(row(only(home(main).getView(), "镜框设计周")));
        Intent tile = shadowOf(main).getNextStartedActivity();
        assertFalse("the tile names its work", tile.getStringExtra("production_id").isEmpty());
        // setClass makes the action-only intent explicit so that open() can load the class.
        WorksDetailActivity work = open(tile.setClass(main, WorksDetailActivity.class));
        assertEquals("樱桃木圆镜框", ((TextView) work.findViewById(R.id.detail_name)).getText().toString());
    }

    @Test
    public void praiseCollectWantNeedLoginAndWaitForTheDetail() {
        // Opens the detail directly with an id the backend does not have; no list is involved.
        Intent virtual = new Intent(RuntimeEnvironment.getApplication(), VirtualDetailActivity.class)
                .putExtra("production_id", "999999").putExtra("detail_type", "7");
        VirtualDetailActivity detail = open(virtual);
        Backend.click(detail.findViewById(R.id.detail_like));
        // A visitor's praise tap shows the go-to-login toast and opens LoginActivity.
        assertEquals(detail.getString(R.string.goto_login), toast());
        next(detail, LoginActivity.class);

        login();
        detail = open(virtual);
        // The toast left by the failed load is captured; an unchanged latest toast after both taps
        // shows that neither sent a request.
        String error = toast();
        Backend.click(detail.findViewById(R.id.detail_like));
        Backend.click(detail.findViewById(R.id.detail_collect));
        assertEquals("no request before the detail has loaded", error, toast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        assertFalse(((TextView) detail.findViewById(R.id.detail_like)).isSelected());
    }
}
