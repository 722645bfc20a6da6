/*
 * Drives the account screens under Robolectric the way a person would: each test builds
 * activities, types into fields, taps views, then checks the latest toast, the next started intent
 * and the login state held by BaseApp and AccountUtil. Backend is started before and finished
 * after every test, and it supplies the SMS code sent to a phone and the last toast shown. The
 * helpers build on each other: codeLogin fills the code-login form, register continues to the
 * register form, and newUser registers a random phone and leaves it logged in. canLogIn drops the
 * in-memory login and retries a password, so tests can check a password change from the outside.
 */
package com.dravovio.shougong.account;

import static com.dravovio.shougong.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.home.CertifiedActivity;
import com.dravovio.shougong.activity.home.ProjectWebActivity;
import com.dravovio.shougong.activity.me.BindAccountActivity;
import com.dravovio.shougong.activity.me.BindPhoneActivity;
import com.dravovio.shougong.activity.me.BindPhoneStatusActivity;
import com.dravovio.shougong.activity.me.ForgetPasswordActivity;
import com.dravovio.shougong.activity.me.ModifyPasswordActivity;
import com.dravovio.shougong.activity.me.ModifyPhoneActivity;
import com.dravovio.shougong.activity.me.SettingActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.fragment.login.CodeLoginFragment;
import com.dravovio.shougong.fragment.login.RegisterFragment;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.wxapi.WXEntryActivity;

import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Log in, register, passwords, bound accounts, log out, forced re-login. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Eight characters of letters and digits. Register and login accept it here, while the
     * five-character "12345" used in the input-rule tests is rejected.
     */
    private static final String PWD = "secret12";
    /**
     * One generator is shared by all tests. Phones and WeChat open ids drawn from it make it
     * unlikely that a test reuses an account an earlier test created.
     */
    private static final Random RANDOM = new Random();

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.finish();
    }

    // ---- helpers: a person typing and tapping ----

    private static String newPhone() {
        // Zero-pads the random number to eight digits after "139", so the result is always 11
        // digits. For example, 4211 becomes "13900004211", and substring(7) later takes its last
        // four digits, "4211".
        return String.format("139%08d", RANDOM.nextInt(100_000_000));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Runs after every text change, so effects of the edit (such as the login button's enabled
        // state) are settled before the test checks or taps anything.
        Backend.idle();
    }

    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private static void tap(View v) {
        Backend.click(v);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent means the tap started no screen. The failure then says so, instead of
        // throwing a NullPointerException on getComponent.
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the screen from the very intent that was started, so its extras (phone, open_id,
        // web_link) reach it. setup() takes it through create, start and resume.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        Backend.idle();
        return a;
    }

    private static Intent next(Activity a) {
        // Robolectric hands each started intent out once and removes it, returning null when
        // nothing is left. A second call therefore sees only later starts, and
        // assertNull(next(...)) proves nothing further was opened.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private static Fragment shown(LoginActivity login) {
        // The fragment now in login_content tells the tests whether the login screen switched to
        // the register form or to code login.
        return login.getSupportFragmentManager().findFragmentById(R.id.login_content);
    }

    /** The code-login screen with a phone and the SMS code it got, login tapped. */
    private static LoginActivity codeLogin(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches to code login before typing. The phone field id is shared, so the phone typed
        // next goes into the code-login form.
        tap(login, R.id.fragment_login_code);
        type(login, R.id.fragment_login_phone, phone);
        tap(login, R.id.fragment_send_code);
        // The code typed is the one Backend reports for this phone. For a registered phone this
        // logs in; for an unknown phone the register form comes next.
        type(login, R.id.fragment_login_code, Backend.smsCode(phone));
        tap(login, R.id.login);
        return login;
    }

    /** Registering: a new phone on code login goes on to the register form; returns the next screen. */
    private static Intent register(String phone, String nickname) {
        LoginActivity login = codeLogin(phone);
        // A phone from newPhone is unregistered, so code login must have moved on to the register
        // form. Both password fields get PWD so the match check passes.
        assertTrue(shown(login) instanceof RegisterFragment);
        type(login, R.id.register_nickname, nickname);
        type(login, R.id.register_password1, PWD);
        type(login, R.id.register_password2, PWD);
        tap(login, R.id.register);
        // Null when registering failed; otherwise the screen opened after success.
        return next(login);
    }

    /** A logged-in user made through the login screens. */
    private static String newUser() {
        String phone = newPhone();
        // The nickname is "user" plus the phone's last four digits. The non-null result shows
        // registration started the next screen, and the online check shows it also logged in.
        assertNotNull(register(phone, "user" + phone.substring(7)));
        assertTrue(BaseApp.init().isOnLine());
        return phone;
    }

    /** Password login on a fresh login screen; returns the screen. */
    private static LoginActivity passwordLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.fragment_login_phone, phone);
        type(login, R.id.fragment_login_password, password);
        tap(login, R.id.login);
        return login;
    }

    /** Logs out in memory and tries the password: true when the login screen led to the Me tab. */
    private static boolean canLogIn(String phone, String password) {
        BaseApp.init().offLine();
        LoginActivity login = passwordLogin(phone, password);
        Intent main = next(login);
        // All three must hold: a screen was started, the app is online, and the cached user is
        // this phone. A wrong password leaves the first two false.
        return main != null && BaseApp.init().isOnLine() && phone.equals(AccountUtil.getUser().userPhone);
    }

    /** What WXEntryActivity broadcasts when WeChat grants sign-in (the stand-in never does). */
    private static void wechatGrants(String code) {
        // The code extra is used as the WeChat open id: firstWechatLoginBindsAPhone gets it back
        // as the open_id extra. The result extra carries the success string's resource id.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WXEntryActivity.action)
                .putExtra("code", code).putExtra("result", R.string.errcode_success));
        Backend.idle();
    }

    // ---- what a user does ----

    @Test
    public void passwordLoginFromTheMeTab() {
        String phone = newPhone();
        // A nickname ending in the phone's last four digits, so it differs from one test run to
        // the next.
        String nick = "木匠" + phone.substring(7);
        register(phone, nick);
        // Registering left the user logged in; going offline makes the Me tab show its login
        // prompt.
        BaseApp.init().offLine();

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("stay_position", MainActivity.TAB_ME)).setup().get();
        Backend.idle();
        TextView name = main.findViewById(R.id.me_name);
        // Logged out, the Me tab's name row shows the click-to-login text, and tapping it starts
        // LoginActivity.
        assertEquals(str(R.string.click_login), name.getText().toString());
        tap(name);
        LoginActivity login = open(LoginActivity.class, next(main));
        type(login, R.id.fragment_login_phone, phone);
        type(login, R.id.fragment_login_password, PWD);
        tap(login, R.id.login);

        Intent back = next(login);
        // After password login, the login screen returns to MainActivity with the Me tab as the
        // tab to stay on.
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(MainActivity.TAB_ME, back.getIntExtra("stay_position", -1));
        assertEquals(phone, AccountUtil.getUser().userPhone);
        // the open Me tab heard "refresh" and shows the user
        assertEquals(nick, name.getText().toString());
    }

    @Test
    public void codeLogin() {
        String phone = newUser();
        BaseApp.init().offLine();
        LoginActivity login = codeLogin(phone);
        // Code login for a registered phone goes straight back to the Me tab, without the register
        // form.
        assertEquals(MainActivity.TAB_ME, next(login).getIntExtra("stay_position", -1));
        assertTrue(BaseApp.init().isOnLine());
        assertEquals(phone, AccountUtil.getUser().userPhone);
    }

    @Test
    public void registerByCode() {
        String phone = newPhone();
        // The nickname is checked against the cached user below, which shows the register form's
        // input reached the account.
        Intent main = register(phone, "新手" + phone.substring(7));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(MainActivity.TAB_ME, main.getIntExtra("stay_position", -1));
        assertEquals("新手" + phone.substring(7), AccountUtil.getUser().userName);
        assertEquals(phone, AccountUtil.getUser().userPhone);
    }

    @Test
    public void mistypedCodeAtRegisterShowsTheServersMessage() {
        String phone = newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.fragment_login_code);
        type(login, R.id.fragment_login_phone, phone);
        tap(login, R.id.fragment_send_code);
        // Picks a six-digit code sure to differ from the one sent: "111111" when the real code is
        // "000000", else "000000".
        type(login, R.id.fragment_login_code, Backend.smsCode(phone).equals("000000") ? "111111" : "000000");
        tap(login, R.id.login);
        assertTrue(shown(login) instanceof RegisterFragment);
        type(login, R.id.register_nickname, "新手");
        type(login, R.id.register_password1, PWD);
        type(login, R.id.register_password2, PWD);
        // The wrong code only fails at register, which sends it with the form: the message shown
        // is the server's own text.
        tap(login, R.id.register);
        assertEquals("验证码错误", toast());
        assertNull(next(login));
        // Both token stores are left unset: BaseApp's token is null and AccountUtil's is the empty
        // string.
        assertNull("no account is cached", BaseApp.getToken());
        assertEquals("", AccountUtil.getToken());

        // the home menu's 认证达人 still opens
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Backend.idle();
        // The tap goes to the parent of the matching TextView, not to the text itself.
        tap((View) withText(main.getWindow().getDecorView(), str(R.string.certified_talent)).getParent());
        open(CertifiedActivity.class, next(main));
    }

    /** The first view under root that shows the text. */
    private static View withText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text with the same characters
        // also matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Depth-first in child order. For a view that is not a ViewGroup the loop never runs and
        // null is returned, as it is when nothing in a group matches.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void wechatLoginShowsWhyWechatGaveNoCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping WeChat sign-in starts WXEntryActivity, which finishes at once and shows WeChat's
        // refusal as a toast.
        tap(login, R.id.fragment_login_wechat);
        WXEntryActivity entry = open(WXEntryActivity.class, next(login));
        assertTrue(entry.isFinishing());
        assertEquals(str(R.string.errcode_unsupported), toast());
        // A refused sign-in leaves the user logged out.
        assertFalse(BaseApp.init().isOnLine());
    }

    @Test
    public void firstWechatLoginBindsAPhone() {
        // The random id makes this WeChat account new to the server, so the first grant must ask
        // for a phone.
        String openId = "wx" + RANDOM.nextInt(1_000_000_000);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The broadcast reaches the open login screen, which asks the server about this open id;
        // an unknown id leads to BindPhoneActivity.
        wechatGrants(openId);
        assertEquals("请绑定您的手机号", toast());
        Intent bindIntent = next(login);
        // The bind screen receives the open id from the grant so binding can attach the phone to
        // it.
        assertEquals(openId, bindIntent.getStringExtra("open_id"));

        BindPhoneActivity bind = open(BindPhoneActivity.class, bindIntent);
        String phone = newPhone();
        type(bind, R.id.phone, phone);
        tap(bind, R.id.send_code);
        type(bind, R.id.code, Backend.smsCode(phone));
        type(bind, R.id.password, PWD);
        type(bind, R.id.password_confirm, PWD);
        tap(bind, R.id.bind);
        // Binding also logs in: the bind screen returns to the Me tab, and the new phone is cached
        // as the user.
        assertEquals(MainActivity.TAB_ME, next(bind).getIntExtra("stay_position", -1));
        assertEquals(phone, AccountUtil.getUser().userPhone);

        // the next WeChat sign-in logs straight in, and the password set here works too
        BaseApp.init().offLine();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        wechatGrants(openId);
        // Now the open id is bound, so the same grant goes straight to MainActivity without the
        // bind screen.
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
        assertEquals(phone, AccountUtil.getUser().userPhone);
        // The password set while binding is a working password for the phone.
        assertTrue(canLogIn(phone, PWD));
    }

    @Test
    public void resetForgottenPassword() {
        String phone = newUser();
        BaseApp.init().offLine();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.fragment_login_phone, phone);
        // forget_password passes the typed phone on, and the reset screen fills its phone field
        // with it, so only a code is requested.
        tap(login, R.id.forget_password);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, next(login));
        assertEquals(phone, ((EditText) forget.findViewById(R.id.phone)).getText().toString());
        tap(forget, R.id.send_code);
        type(forget, R.id.code, Backend.smsCode(phone));
        type(forget, R.id.password, "newpass9");
        type(forget, R.id.password_confirm, "newpass9");
        tap(forget, R.id.bind);
        assertEquals(str(R.string.current_account_modify_pwd_success), toast());
        // A successful reset closes the reset screen; the login screen stays underneath.
        assertTrue(forget.isFinishing());

        assertTrue(canLogIn(phone, "newpass9"));
        // After the reset only the new password works; the old one no longer logs in.
        assertFalse(canLogIn(phone, PWD));
    }

    @Test
    public void agreementOpensTheWebPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement text starts ProjectWebActivity with the link and title as extras.
        tap(login, R.id.agreement_text);
        Intent web = next(login);
        ProjectWebActivity page = open(ProjectWebActivity.class, web);
        // The WebView loads exactly the link from the intent, and the title bar shows the title
        // from it.
        assertEquals(web.getStringExtra("web_link"),
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(web.getStringExtra("webdata_title"),
                ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
    }

    @Test
    public void changePassword() {
        String phone = newUser();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A logged-in user's password row opens ModifyPasswordActivity; a logged-out tap goes to
        // login instead.
        tap(setting, R.id.setting_password);
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, next(setting));
        type(modify, R.id.modify_password_old, PWD);
        type(modify, R.id.modify_password_new, "changed77");
        type(modify, R.id.modify_password_new1, "changed77");
        // The title bar's right view submits the change; success shows a toast and closes the
        // screen.
        tap(modify, R.id.titlebar_right);
        assertEquals(str(R.string.order_modify_success), toast());
        assertTrue(modify.isFinishing());

        assertTrue(canLogIn(phone, "changed77"));
        assertFalse(canLogIn(phone, PWD));
    }

    @Test
    public void boundAccountsAndBindingWechat() {
        newUser();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.setting_account);
        BindAccountActivity accounts = open(BindAccountActivity.class, next(setting));
        TextView phoneRow = accounts.findViewById(R.id.bind_phone);
        TextView wechatRow = accounts.findViewById(R.id.bind_wechat);
        // After phone registration the phone row reads as bound and the WeChat row as not bound.
        assertEquals(str(R.string.bind_exist), phoneRow.getText().toString());
        assertEquals(str(R.string.bind_away), wechatRow.getText().toString());

        // the WeChat stand-in answers "not supported": its reason is shown
        tap(accounts, R.id.bind_account_wechat);
        open(WXEntryActivity.class, next(accounts));
        assertEquals(str(R.string.errcode_unsupported), toast());

        // A grant heard by the open accounts screen binds this WeChat id to the logged-in user and
        // updates the row in place.
        wechatGrants("wx" + RANDOM.nextInt(1_000_000_000));
        assertEquals(str(R.string.bind_success), toast());
        assertEquals(str(R.string.bind_exist), wechatRow.getText().toString());
        tap(accounts, R.id.bind_account_wechat);
        // Once bound, the WeChat row no longer starts WXEntryActivity.
        assertNull("a bound WeChat row starts nothing", next(accounts));
    }

    @Test
    public void changeBoundPhone() {
        String old = newUser();
        BindAccountActivity accounts = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        tap(accounts, R.id.bind_account_phone);
        BindPhoneStatusActivity status = open(BindPhoneStatusActivity.class, next(accounts));
        // The status screen shows the phone now bound, formatted into the bind_phone_exist text.
        assertEquals(str(R.string.bind_phone_exist, old),
                ((TextView) status.findViewById(R.id.exist_phone)).getText().toString());
        tap(status, R.id.modify_phone);
        ModifyPhoneActivity modify = open(ModifyPhoneActivity.class, next(status));
        String phone = newPhone();
        type(modify, R.id.phone, phone);
        tap(modify, R.id.send_code);
        type(modify, R.id.code, Backend.smsCode(phone));
        type(modify, R.id.password, PWD);
        // Confirming needs the new phone, its SMS code and the account password; on success the
        // app goes back to MainActivity with the new phone cached.
        tap(modify, R.id.confirm);
        assertEquals(str(R.string.modify_phone_success), toast());
        assertEquals(MainActivity.class.getName(), next(modify).getComponent().getClassName());
        assertEquals(phone, AccountUtil.getUser().userPhone);

        assertTrue(canLogIn(phone, PWD));
        passwordLogin(old, PWD);
        // The old phone counts as unregistered, so password login with it gets the server's
        // not-registered message.
        assertEquals("您的手机号码还没有注册", toast());
    }

    @Test
    public void logoutAfterConfirming() {
        newUser();
        // Kept before logging out because logout clears the token; it is used at the end to ask
        // the server about the ended session.
        String token = AccountUtil.getToken();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = setting.findViewById(R.id.setting_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        // Logout asks first: the tap opens a dialog with the logout text, and nothing changes
        // until a button is pressed.
        tap(logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.logout_dialog),
                ((TextView) dialog.findViewById(R.id.dialog_alert_message)).getText().toString());
        tap(dialog.findViewById(R.id.dialog_alert_negative));
        assertTrue("cancel keeps the login", BaseApp.init().isOnLine());

        tap(logout);
        // The positive button clears the login and the token, starts LoginActivity and closes the
        // settings screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_positive));
        assertFalse(BaseApp.init().isOnLine());
        assertNull(BaseApp.getToken());
        assertEquals(LoginActivity.class.getName(), next(setting).getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // the session is over on the server too
        assertEquals("2", Api.connect().getUserinfo(token).toBlocking().first().code);
    }

    @Test
    public void expiredSessionAndGatedTapsLeadToLogin() {
        // a login-gated tap while logged out
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logged out, the password row shows the go-to-login toast and starts LoginActivity
        // instead of the password screen.
        tap(setting, R.id.setting_password);
        assertEquals(str(R.string.goto_login), toast());
        assertEquals(LoginActivity.class.getName(), next(setting).getComponent().getClassName());

        // a session the server has ended: the next request shows its message and opens login
        newUser();
        // Ends the session on the server only; the app still holds the token and believes it is
        // online.
        Api.connect().logout(AccountUtil.getToken()).toBlocking().first();
        BindAccountActivity accounts = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        // The grant makes the accounts screen send a bind request with the dead token, and that
        // request's answer sets off the forced re-login.
        wechatGrants("wx" + RANDOM.nextInt(1_000_000_000));
        assertEquals("请重新登录", toast());
        Intent login = next(accounts);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login opens with FLAG_ACTIVITY_CLEAR_TOP, the accounts screen finishes and the token is
        // dropped.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(accounts.isFinishing());
        assertNull(BaseApp.getToken());
    }

    // ---- rules and error paths ----

    @Test
    public void passwordLoginChecksInputAndShowsTheServersAnswer() {
        String phone = newUser();
        BaseApp.init().offLine();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.login);
        // The login button stays disabled until both phone and password hold text; each field
        // alone is not enough.
        assertFalse(button.isEnabled());
        type(login, R.id.fragment_login_phone, phone);
        assertFalse("password still empty", button.isEnabled());
        type(login, R.id.fragment_login_phone, "");
        type(login, R.id.fragment_login_password, PWD);
        assertFalse("phone still empty", button.isEnabled());
        type(login, R.id.fragment_login_phone, phone);
        assertTrue(button.isEnabled());

        // Eleven digits starting with "12" fail the phone format check before anything is sent.
        type(login, R.id.fragment_login_phone, "12345678901");
        tap(login, R.id.login);
        assertEquals(str(R.string.error_phone_format), toast());
        type(login, R.id.fragment_login_phone, phone);
        // Five characters fail the password rule locally, with a different message from the
        // server's wrong-password answer checked next.
        type(login, R.id.fragment_login_password, "12345");
        tap(login, R.id.login);
        assertEquals(str(R.string.error_password_available), toast());
        type(login, R.id.fragment_login_password, "wrong999");
        tap(login, R.id.login);
        // A well-formed wrong password reaches the server, whose message is shown as is; the user
        // stays logged out.
        assertEquals("密码输入错误", toast());
        assertFalse(BaseApp.init().isOnLine());

        // an unknown phone is sent on to code login
        type(login, R.id.fragment_login_phone, newPhone());
        type(login, R.id.fragment_login_password, PWD);
        tap(login, R.id.login);
        assertEquals("您的手机号码还没有注册", toast());
        // An unknown phone moves the screen to code login without starting anything else.
        assertTrue(shown(login) instanceof CodeLoginFragment);
        assertNull(next(login));
    }

    @Test
    public void codeLoginAndRegisterCheckInput() {
        String phone = newUser();
        BaseApp.init().offLine();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.fragment_login_code);
        // Four digits fail the format check before any code is requested.
        type(login, R.id.fragment_login_phone, "2345");
        tap(login, R.id.fragment_send_code);
        assertEquals(str(R.string.error_phone_format), toast());
        type(login, R.id.fragment_login_phone, phone);
        tap(login, R.id.fragment_send_code);
        // A valid registered phone gets a code, and the screen confirms it was sent.
        assertEquals(str(R.string.send_validate_code), toast());
        String code = Backend.smsCode(phone);
        type(login, R.id.fragment_login_code, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.login);
        // A wrong six-digit code is sent and refused by the server with code 8, which the app
        // shows as its own invalid-code text.
        assertEquals("the server's code 8", str(R.string.error_valid_code), toast());
        // Five digits fail the same check locally and show the same text, so both paths end with
        // one message.
        type(login, R.id.fragment_login_code, code.substring(1));
        tap(login, R.id.login);
        assertEquals(str(R.string.error_valid_code), toast());
        assertFalse(BaseApp.init().isOnLine());
        // login_forgot here leads to MainActivity.
        tap(login, R.id.login_forgot);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());

        // the register form
        String fresh = newPhone();
        // A new phone on code login reaches the register form, where each field is checked in
        // turn.
        LoginActivity form = codeLogin(fresh);
        type(form, R.id.register_password1, PWD);
        type(form, R.id.register_password2, PWD);
        tap(form, R.id.register);
        // The nickname is checked first, before either password.
        assertEquals(str(R.string.error_nickname_empty), toast());
        type(form, R.id.register_nickname, "新手");
        type(form, R.id.register_password1, "12345");
        tap(form, R.id.register);
        assertEquals(str(R.string.error_password_available), toast());
        // Both passwords are now well formed but differ, which gives the must-be-equal error; no
        // account is made.
        type(form, R.id.register_password1, "another1");
        tap(form, R.id.register);
        assertEquals(str(R.string.error_password_equal), toast());
        assertNull(next(form));
        assertFalse(BaseApp.init().isOnLine());
    }

    @Test
    public void bindPhoneAndForgetPasswordCheckInput() {
        // Without an open_id extra, binding fails with the WeChat sign-in failure text before any
        // other check.
        BindPhoneActivity noOpenId = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(noOpenId, R.id.phone, newPhone());
        type(noOpenId, R.id.code, "123456");
        type(noOpenId, R.id.password, PWD);
        type(noOpenId, R.id.password_confirm, PWD);
        tap(noOpenId, R.id.bind);
        assertEquals(str(R.string.auth_login_failure, str(R.string.auth_wechat)), toast());

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("open_id", "wx-rules")).setup().get();
        // Seven digits fail the phone format, so no code is requested.
        type(bind, R.id.phone, "1391234");
        tap(bind, R.id.send_code);
        assertEquals(str(R.string.error_phone_format), toast());
        type(bind, R.id.phone, newPhone());
        // A five-digit code is rejected locally as an invalid code.
        type(bind, R.id.code, "12345");
        tap(bind, R.id.bind);
        assertEquals(str(R.string.error_valid_code), toast());
        type(bind, R.id.code, "123456");
        type(bind, R.id.password, PWD);
        // Different confirmation text gives the re-enter-password error, and no screen is started.
        type(bind, R.id.password_confirm, "another1");
        tap(bind, R.id.bind);
        assertEquals(str(R.string.error_again_input_password), toast());
        assertNull(next(bind));

        String phone = newUser();
        BaseApp.init().offLine();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent().putExtra("phone", phone)).setup().get();
        // The phone came in as an extra, so only code and passwords are typed. Seven digits fail
        // the code check.
        type(forget, R.id.code, "1234567");
        type(forget, R.id.password, "newpass9");
        type(forget, R.id.password_confirm, "newpass9");
        tap(forget, R.id.bind);
        assertEquals(str(R.string.error_valid_code), toast());
        type(forget, R.id.code, "123456");
        type(forget, R.id.password_confirm, "newpass8");
        tap(forget, R.id.bind);
        assertEquals(str(R.string.error_again_input_password), toast());
        // a code the server never sent
        type(forget, R.id.password_confirm, "newpass9");
        tap(forget, R.id.bind);
        // With well-formed input the request goes out; the server refuses "123456", which it never
        // sent, and its message is shown.
        assertEquals("验证码错误", toast());
        assertFalse(forget.isFinishing());
        // The failed reset leaves the screen open and the old password working.
        assertTrue(canLogIn(phone, PWD));
    }

    @Test
    public void changePasswordAndPhoneCheckInput() {
        String phone = newUser();
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // Each row breaks one field: a five-character old password, a five-character new one, or a
        // confirmation with a space in it. All three give the same password-rule error.
        String[][] bad = {{"12345", "changed77", "changed77"}, {PWD, "12345", "changed77"}, {PWD, "changed77", "12 345"}};
        for (String[] row : bad) {
            type(modify, R.id.modify_password_old, row[0]);
            type(modify, R.id.modify_password_new, row[1]);
            type(modify, R.id.modify_password_new1, row[2]);
            tap(modify, R.id.titlebar_right);
            assertEquals(str(R.string.error_password_available), toast());
        }
        type(modify, R.id.modify_password_old, PWD);
        // modify_password_new still holds "changed77" from the last row, so "changed78" makes the
        // two new passwords differ.
        type(modify, R.id.modify_password_new1, "changed78");
        tap(modify, R.id.titlebar_right);
        assertEquals(str(R.string.error_password_equal), toast());
        type(modify, R.id.modify_password_old, "notmine1");
        // Resets the confirmation to match, so the only fault left is the wrong old password,
        // which the server reports.
        type(modify, R.id.modify_password_new1, "changed77");
        tap(modify, R.id.titlebar_right);
        assertEquals("原密码错误", toast());
        assertFalse(modify.isFinishing());

        ModifyPhoneActivity change = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        // Ten digits starting with 0 fail the phone format check.
        type(change, R.id.phone, "0391234567");
        type(change, R.id.code, "123456");
        type(change, R.id.password, PWD);
        tap(change, R.id.confirm);
        assertEquals(str(R.string.error_phone_format), toast());
        String fresh = newPhone();
        type(change, R.id.phone, fresh);
        // Four digits fail the local code check.
        type(change, R.id.code, "1234");
        tap(change, R.id.confirm);
        assertEquals(str(R.string.error_valid_code), toast());
        type(change, R.id.code, "123456");
        // An empty password is caught locally with the enter-password prompt.
        type(change, R.id.password, "");
        tap(change, R.id.confirm);
        assertEquals(str(R.string.input_password), toast());
        tap(change, R.id.send_code);
        type(change, R.id.code, Backend.smsCode(fresh));
        // With a real code for the new phone, the wrong password reaches the server, whose message
        // is shown; the bound phone stays as it was.
        type(change, R.id.password, "notmine1");
        tap(change, R.id.confirm);
        assertEquals("密码错误", toast());
        assertNull(next(change));
        assertEquals(phone, AccountUtil.getUser().userPhone);
        assertTrue(canLogIn(phone, PWD));
    }
}
