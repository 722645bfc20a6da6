package com.dravovio.shougong.publish;

import static com.dravovio.shougong.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.util.AccountUtil;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a person does on the publish screens: log in, type, pick a picture, read the toast. */
final class Publishing {

    /** A 2x2 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGM4UaEBRAwQCgAp7gWhjAnOiAAAAABJRU5ErkJggg==";

    /** Registered once per JVM; later logins use an SMS code. */
    private static String phone;

    private Publishing() {
    }

    /** Logs in through the login screen (code login; registers the account the first time). */
    static String logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Backend.click(login.findViewById(R.id.fragment_login_code));
        boolean register = phone == null;
        String number = register ? "15" + String.format("%09d", Math.abs(System.nanoTime()) % 1000000000L) : phone;
        type(login, R.id.fragment_login_phone, number);
        Backend.click(login.findViewById(R.id.fragment_send_code));
        type(login, R.id.fragment_login_code, Backend.smsCode(number));
        Backend.click(login.findViewById(R.id.login));
        if (register) {
            type(login, R.id.register_nickname, "发布者");
            type(login, R.id.register_password1, "secret12");
            type(login, R.id.register_password2, "secret12");
            // RegisterFragment drops a tap within a second of the last one (any screen's).
            for (int i = 0; i < 30 && TextUtils.isEmpty(AccountUtil.getUserId()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
                Backend.click(login.findViewById(R.id.register));
            }
        }
        assertTrue("logged in", !TextUtils.isEmpty(AccountUtil.getUserId()));
        phone = number;
        // the login ends on the main screen; the tests look only at what comes after
        Intent started;
        boolean main = false;
        while ((started = shadowOf(login).getNextStartedActivity()) != null) {
            main |= MainActivity.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(main);
        return AccountUtil.getUserId();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /** Lays the view tree out, as a frame does, so list rows exist. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Taps the "+" tile of a picture grid, chooses the album in the sheet and answers the system
     * picker with a small picture file; the screen uploads it to the backend.
     */
    static void pickPicture(Activity activity, int gridId) {
        RecyclerView grid = activity.findViewById(gridId);
        layout(activity.getWindow().getDecorView());
        View plus = grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.footer_add_item);
        Backend.click(plus);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView choices = sheet.findViewById(R.id.recyclerview);
        layout(sheet.getWindow().getDecorView());
        Backend.click(choices.getChildAt(1)); // 从手机相册选择
        answerPicker(activity);
    }

    /** Answers the picker that the screen started with one picture. */
    static void answerPicker(Activity activity) {
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull("picker started", picker);
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Backend.pictureFile(PNG))));
        Backend.idle();
    }

    /** Opens the screen as the system starts it. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The n-th child of a view group found by id. */
    static View child(View root, int id, int index) {
        return ((ViewGroup) root.findViewById(id)).getChildAt(index);
    }
}
