/*
 * Drives the Me tab and the screens it leads to under Robolectric, one scenario per test. Most
 * tests log in a freshly registered user through MeSteps.login, then tap views with Backend.click
 * and check toasts, started intents and dialogs. A screen is reached in one of two ways: by
 * tapping through MainActivity and opening the intent that next() returns, or by building the
 * activity directly from a hand-made intent. serverInfo reads back what the server stored, so each
 * UI check can be paired with a check of saved state. Backend.start and Backend.finish bracket
 * every test.
 */
package com.dravovio.shougong.me;

import static com.dravovio.shougong.me.MeSteps.confirm;
import static com.dravovio.shougong.Backend.next;
import static com.dravovio.shougong.me.MeSteps.rowWith;
import static com.dravovio.shougong.Backend.string;
import static com.dravovio.shougong.Backend.toast;
import static com.dravovio.shougong.me.MeSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.me.AboutActivity;
import com.dravovio.shougong.activity.me.EditProfileActivity;
import com.dravovio.shougong.activity.me.FeedbackActivity;
import com.dravovio.shougong.activity.me.MyFansActivity;
import com.dravovio.shougong.activity.me.MyFollowActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.activity.me.SettingActivity;
import com.dravovio.shougong.activity.me.kotlin.ApplyEnterActivity;
import com.dravovio.shougong.activity.me.kotlin.ModifyCoverActivity;
import com.dravovio.shougong.activity.me.kotlin.MyTakePhotoActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.model.MeInfo;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.kotlin.WidgetEdit;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Me page, profile, cover, follows, settings, feedback, applying. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    @Before
    public void setUp() {
        // Every test starts from Backend.start, so users and content created in one test are set
        // up anew by that test rather than relied on from another.
        Backend.start();
    }

    @After
    public void tearDown() {
        // Backend.finish mirrors setUp and runs after each test, including ones whose assertions
        // failed.
        Backend.finish();
    }

    /** MainActivity opened on the Me tab, its start-up screens drained. */
    private static MainActivity openMe() {
        // The stay_position extra set to TAB_ME makes MainActivity show the Me tab at once, so no
        // tab tap is needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("stay_position", MainActivity.TAB_ME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        Backend.idle();
        // Activities started while MainActivity was setting up are dropped here, so the next()
        // calls in a test only see what that test's own taps started.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static MeInfo serverInfo(String userId) {
        // Blocking call to the server for the given user's info, with the logged-in user's id as
        // the second argument; the result is what the server saved, independent of what any screen
        // shows.
        return Api.connect().getMeInfo(userId, AccountUtil.getUserId()).toBlocking().first().data;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        Backend.idle();
        return activity;
    }

    /** Lets time pass, so the screens' own fast-click guards accept the next tap. */
    private static void later() {
        // Advancing the main looper by 1100 ms, just over a second, and then releasing Backend's
        // click guards lets a tap made right after another one go through.
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
        Backend.releaseClickGuards();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mePageShowsMeAndItsMenuOpensMyScreens() {
        // unique appends a counter value, so nicknames stay distinct and a lookup by text finds
        // only this test's user.
        String nick = MeSteps.unique("我页");
        MeSteps.login(nick);
        MainActivity main = openMe();
        assertEquals(nick, text(main, R.id.me_name));
        assertEquals("0", text(main, R.id.me_my_follow));
        assertEquals(View.VISIBLE, main.findViewById(R.id.person_controller).getVisibility());

        GridView menu = main.findViewById(R.id.me_menu);
        // The Me menu grid holds nine entries; entry 0 opens MyTakePhotoActivity, as the next line
        // checks.
        assertEquals(9, menu.getCount());
        menu.performItemClick(null, 0, 0);
        Backend.idle();
        next(main, MyTakePhotoActivity.class);
        Backend.click(main.findViewById(R.id.me_setting));
        next(main, SettingActivity.class);
    }

    @Test
    public void meMenusAskLoggedOutUsersToLogIn() {
        // offLine leaves the app with no logged-in user, so every Me control below should divert
        // to the login screen.
        BaseApp.init().offLine();
        MainActivity main = openMe();
        // A logged-out Me page shows the click-to-login prompt in place of a name and hides the
        // person_controller view.
        assertEquals(string(R.string.click_login), text(main, R.id.me_name));
        assertEquals(View.GONE, main.findViewById(R.id.person_controller).getVisibility());
        ((GridView) main.findViewById(R.id.me_menu)).performItemClick(null, 1, 0);
        Backend.idle();
        next(main, LoginActivity.class);
        // A grid entry redirects to login and also shows the goto_login toast.
        assertEquals(string(R.string.goto_login), toast());
        // Each of these four controls is tapped in turn, and each tap must start LoginActivity.
        for (int id : new int[]{R.id.me_feedback, R.id.me_apply_enter, R.id.me_my_follow_parent, R.id.me_name}) {
            Backend.click(main.findViewById(id));
            next(main, LoginActivity.class);
        }
        // the message centre stays shut too
        Backend.click(main.findViewById(R.id.titlebar_right));
        next(main, LoginActivity.class);
    }

    @Test
    public void editProfileSavesAvatarNameAndIntroduction() {
        String userId = MeSteps.login(MeSteps.unique("旧名"));
        MainActivity main = openMe();
        Backend.click(main.findViewById(R.id.person_controller));
        // next() returns the intent that the tap on person_controller started, and open() builds
        // the edit screen from it.
        EditProfileActivity edit = open(EditProfileActivity.class, next(main, EditProfileActivity.class));

        // The edit screen was just opened, so time is advanced before the first tap on it.
        later();
        Backend.click(edit.findViewById(R.id.profile_head));
        // MeSteps.answerPicker then grants any permissions the screen asked for and answers the
        // started picker with a small picture file, which the screen uploads as the avatar.
        MeSteps.choose(1); // 从手机相册选择
        MeSteps.answerPicker(edit);
        assertEquals("上传头像成功", toast());

        String nick = MeSteps.unique("新名");
        type(edit, R.id.profile_nickname, "  " + nick + " ");
        type(edit, R.id.profile_introduce, "爱做木工");
        Backend.click(edit.findViewById(R.id.titlebar_right));
        assertEquals(string(R.string.order_modify_success), toast());
        // A successful save closes the edit screen.
        assertTrue(edit.isFinishing());

        MeInfo saved = serverInfo(userId);
        assertEquals(nick, saved.username);
        assertEquals("爱做木工", saved.userintroduce);
        // The saved photo value is also used as the assertion message, so a failure shows what the
        // server stored.
        assertTrue(saved.userPhoto, saved.userPhoto.contains("/"));
        // "profile" refreshed the Me page
        assertEquals(nick, text(main, R.id.me_name));
        assertEquals("爱做木工", text(main, R.id.me_introduce));
    }

    @Test
    public void editProfileRefusesAnEmptyNicknameAndADeniedCamera() {
        String userId = MeSteps.login(MeSteps.unique("留名"));
        // The edit screen is opened directly with an empty intent; the nickname check does not
        // depend on how the screen was reached.
        EditProfileActivity edit = open(EditProfileActivity.class, new Intent());
        type(edit, R.id.profile_nickname, "   ");
        Backend.click(edit.findViewById(R.id.titlebar_right));
        assertEquals(string(R.string.error_nickname_empty), toast());
        assertFalse(edit.isFinishing());
        // The name on the server still starts with the prefix given at registration, so the blank
        // nickname was never saved.
        assertTrue(serverInfo(userId).username.startsWith("留名"));

        later();
        shadowOf(edit).clearNextStartedActivities();
        Backend.click(edit.findViewById(R.id.profile_head));
        MeSteps.choose(0); // 拍摄头像
        String[] asked = shadowOf(edit).getLastRequestedPermission().requestedPermissions;
        // The permission answer is built by hand with every requested permission marked as denied,
        // and it is passed back with request code 10001.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        edit.onRequestPermissionsResult(10001, asked, denied);
        Backend.idle();
        assertEquals("请打开拍照权限", toast());
        Intent started = shadowOf(edit).getNextStartedActivity();
        // The only intent started is the permission request itself.
        assertEquals("only the permission request", "android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        assertNull("no camera was started", shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void longPressOnTheHeaderChangesTheCover() {
        String userId = MeSteps.login(MeSteps.unique("封面"));
        MainActivity main = openMe();
        // performLongClick returns true only when a long-click listener handled the press, so this
        // also checks that the header has one.
        assertTrue(main.findViewById(R.id.person_info_base).performLongClick());
        Backend.idle();
        MeSteps.choose(0); // 修改封面
        ModifyCoverActivity cover = open(ModifyCoverActivity.class, next(main, ModifyCoverActivity.class));
        // The album choice is a container view; its inner menu_parent is the part that takes the
        // tap.
        Backend.click(cover.findViewById(R.id.album_select).findViewById(R.id.menu_parent));
        MeSteps.answerPicker(cover);
        assertTrue(cover.isFinishing());
        assertEquals("背景封面已修改", toast());
        String saved = serverInfo(userId).personCover;
        // The saved cover is reported in the assertion message so a failure shows the stored
        // value.
        assertTrue(saved, saved != null && !saved.isEmpty());
        // the cover spans the screen and keeps the picture's 2:1 shape (from the image info)
        int width = TDevice.getScreenWidth();
        // The picture that MeSteps answers the picker with is twice as wide as high, so the cover
        // height is half the screen width; for example, a 1080-pixel screen gives 540.
        assertEquals(width / 2, main.findViewById(R.id.person_cover).getLayoutParams().height);
        // Opening the profile of one's own user id sizes the cover in the same way as the Me page.
        ProfileActivity mine = open(ProfileActivity.class, new Intent().putExtra("user_id", userId));
        assertEquals(width / 2, mine.findViewById(R.id.person_cover).getLayoutParams().height);
    }

    @Test
    public void profileOfAnotherUserFollowsAndOpensFans() {
        String starNick = MeSteps.unique("达人");
        String star = MeSteps.login(starNick);
        // The second login makes the visitor the current user, while star keeps the first user's
        // id.
        MeSteps.login(MeSteps.unique("访客"));
        ProfileActivity profile = open(ProfileActivity.class, new Intent().putExtra("user_id", star));
        assertEquals(starNick, text(profile, R.id.profile_name));
        // Another user's profile shows the private-letter button and a follow button in the title
        // bar.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_private_letter).getVisibility());
        assertEquals(string(R.string.follow), text(profile, R.id.titlebar_left_menu));

        Backend.click(profile.findViewById(R.id.titlebar_left_menu));
        assertEquals(string(R.string.follow_exist), text(profile, R.id.titlebar_left_menu));
        assertEquals("1", serverInfo(star).userinfofansNumber);

        Backend.click(profile.findViewById(R.id.me_my_fans_parent));
        // The fans screen gets the profile owner's id through the someone_id extra.
        assertEquals(star, next(profile, MyFansActivity.class).getStringExtra("someone_id"));

        // my own profile: no follow button and no private letter
        ProfileActivity mine = open(ProfileActivity.class, new Intent().putExtra("user_id", AccountUtil.getUserId()));
        // On one's own profile, both the private-letter button and the follow button are hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.profile_private_letter).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.titlebar_left_menu).getVisibility());
    }

    @Test
    public void myFollowsListUnfollowsAndTheTitleTellsMineFromHis() {
        String starNick = MeSteps.unique("被关注");
        String star = MeSteps.login(starNick);
        String me = MeSteps.login(MeSteps.unique("粉丝"));
        // The follow is made through the API before the screen opens, so the list has a row to act
        // on.
        Api.connect().follow(me, star, "1").toBlocking().first();

        MainActivity main = openMe();
        Backend.click(main.findViewById(R.id.me_my_follow_parent));
        MyFollowActivity follows = open(MyFollowActivity.class, next(main, MyFollowActivity.class));
        assertEquals(string(R.string.my_follow), text(follows, R.id.titlebar_title));
        View row = rowWith(follows, starNick);
        // rowWith fails unless the star's nickname sits inside a RecyclerView row; the row's state
        // label must read follow_exist.
        assertEquals(string(R.string.follow_exist), ((TextView) row.findViewById(R.id.item_follow_state)).getText().toString());

        Backend.click(row.findViewById(R.id.item_follow_state));
        assertEquals(string(R.string.follow_cancel_success), toast());
        // The unfollowed row disappears from the list at once, without reopening the screen.
        assertFalse(MeSteps.shows(follows, starNick));
        assertEquals("0", serverInfo(star).userinfofansNumber);

        // Passing someone_id opens the same screen for another user, and its title switches to
        // he_follow.
        MyFollowActivity his = open(MyFollowActivity.class, new Intent().putExtra("someone_id", star));
        assertEquals(string(R.string.he_follow), text(his, R.id.titlebar_title));
    }

    @Test
    public void settingsClearTheCacheAfterConfirmingAndShowAbout() throws IOException {
        SettingActivity setting = open(SettingActivity.class, new Intent());
        // A file is placed in the app cache dir so the test can see whether clearing removes it.
        File cached = new File(setting.getCacheDir(), "old-picture.jpg");
        assertTrue(cached.createNewFile());

        Backend.click(setting.findViewById(R.id.setting_cache));
        AlertDialog alert = MeSteps.dialog(AlertDialog.class);
        Backend.click(alert.findViewById(R.id.dialog_alert_negative));
        // Tapping the dialog's negative button leaves the cache untouched.
        assertTrue("cancel keeps the cache", cached.exists());

        Backend.click(setting.findViewById(R.id.setting_cache));
        // confirm returns the dialog's message and taps its positive button; the cache file is
        // gone right after.
        assertEquals(string(R.string.cache_dialog), confirm());
        assertFalse(cached.exists());
        // The success toast is read only after two seconds of main-looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(string(R.string.clear_success), toast());

        Backend.click(setting.findViewById(R.id.setting_about));
        AboutActivity about = open(AboutActivity.class, next(setting, AboutActivity.class));
        assertEquals("关于我们", text(about, R.id.titlebar_title));
        // The about page is loaded into the WebView as data, and that data must contain the
        // about_us string.
        String page = shadowOf((WebView) about.findViewById(R.id.about_us)).getLastLoadData().data;
        assertTrue(page, page.contains(string(R.string.about_us)));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        MeSteps.login(MeSteps.unique("反馈"));
        MainActivity main = openMe();
        Backend.click(main.findViewById(R.id.me_feedback));
        FeedbackActivity feedback = open(FeedbackActivity.class, next(main, FeedbackActivity.class));

        // Saving with nothing typed is refused with a toast, and the screen stays open.
        Backend.click(feedback.findViewById(R.id.titlebar_right));
        assertEquals("反馈意见不能为空", toast());
        assertFalse(feedback.isFinishing());

        String words = MeSteps.unique("希望加夜间模式");
        type(feedback, R.id.feedback, words);
        Backend.click(feedback.findViewById(R.id.titlebar_right));
        assertEquals("反馈成功", toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void applyToSettleSubmitsOnceFilledAndThenShowsPending() {
        MeSteps.login(MeSteps.unique("申请"));
        MainActivity main = openMe();
        Backend.click(main.findViewById(R.id.me_apply_enter));
        Intent intent = next(main, ApplyEnterActivity.class);
        assertEquals("0", intent.getStringExtra("apply_enter_status"));
        ApplyEnterActivity apply = open(ApplyEnterActivity.class, intent);
        View submit = apply.findViewById(R.id.submit_apply);
        // Submit stays disabled until the fields are filled.
        assertFalse("nothing typed yet", submit.isEnabled());

        WidgetEdit tel = apply.findViewById(R.id.widget_tel);
        WidgetEdit code = apply.findViewById(R.id.widget_vertification);
        // A five-digit number fails the phone-format check when a code is requested.
        tel.getEditText().setText("12345");
        Backend.click(code.getCodeTextView());
        assertEquals(string(R.string.error_phone_format), toast());

        // Builds an 11-digit number from the clock, for example a nanoTime of 5000000123456 gives
        // 123456 after the modulo and "13600123456" after zero-padding; the prefix 136 differs
        // from the 137 used by MeSteps.login.
        String phone = "136" + String.format("%08d", Math.abs(System.nanoTime()) % 100000000L);
        ((WidgetEdit) apply.findViewById(R.id.widget_real_name)).getEditText().setText("王小木");
        ((WidgetEdit) apply.findViewById(R.id.widget_id_card)).getEditText().setText("110101199001011234");
        ((WidgetEdit) apply.findViewById(R.id.widget_email)).getEditText().setText("wang@example.com");
        tel.getEditText().setText(phone);
        Backend.idle();
        // Every field except the code is filled, and submit is still disabled.
        assertFalse("the code is still missing", submit.isEnabled());
        Backend.click(code.getCodeTextView());
        // Backend.smsCode returns the code that requesting one for this phone produced.
        String sms = Backend.smsCode(phone);
        // Only the first digit is swapped, to '0' if it was '9' and to '9' otherwise, so the code
        // is always wrong but has the right length: for example 4821 becomes 9821 and 9034 becomes
        // 0034.
        code.getEditText().setText((sms.charAt(0) == '9' ? "0" : "9") + sms.substring(1));
        Backend.idle();
        assertTrue(submit.isEnabled());
        Backend.click(submit);
        // A wrong code enables submit but is rejected by the server.
        assertEquals("验证码错误", toast());

        code.getEditText().setText(sms);
        Backend.click(submit);
        assertEquals(string(R.string.apply_info_submit), toast());
        assertEquals(string(R.string.applying), confirm());
        assertTrue(apply.isFinishing());

        // the Me entry now opens the screen in the pending state
        later();
        // Time was advanced so the fast-click guard on the Me page accepts this tap.
        Backend.click(main.findViewById(R.id.me_apply_enter));
        Intent again = next(main, ApplyEnterActivity.class);
        assertEquals("2", again.getStringExtra("apply_enter_status"));
        open(ApplyEnterActivity.class, again);
        // Opening the screen in the pending state at once shows the applying dialog.
        assertEquals(string(R.string.applying), confirm());
    }
}
