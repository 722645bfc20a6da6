package com.dravovio.shougong.me;

import static com.dravovio.shougong.Backend.toast;
import static com.dravovio.shougong.Backend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.model.kotlin.TakePhoto;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.widget.AlertDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a person does on the Me screens: log in, type, tap, pick a picture, read the toast. */
final class MeSteps {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 100000));
    /** A 4x2 PNG (twice as wide as high). */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAACCAIAAADwyuo0AAAAEElEQVR4nGP438AARwzIHACjqgv5HOrzZgAAAABJRU5ErkJggg==";

    private MeSteps() {
    }

    /** Registers a new user through the code login screen; the app is then logged in as it. */
    static String login(String nickname) {
        String phone = "137" + String.format("%08d", PHONES.incrementAndGet());
        BaseApp.init().offLine();
        Backend.register(phone, nickname, "abc12345");
        return AccountUtil.getUserId();
    }

    static String unique(String prefix) {
        return prefix + PHONES.incrementAndGet();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Lays the view tree out, as a frame does, so list rows exist. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The texts on screen, for failure messages. */
    static String texts(View root) {
        StringBuilder b = new StringBuilder();
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0) {
            b.append('[').append(((TextView) root).getText()).append(']');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                b.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return b.toString();
    }

    static boolean shows(Activity activity, String text) {
        layout(activity.getWindow().getDecorView());
        return !withText(activity.getWindow().getDecorView(), text).isEmpty();
    }

    /** The list row (a direct child of a RecyclerView) that shows the text. */
    static View rowWith(Activity activity, String text) {
        layout(activity.getWindow().getDecorView());
        List<View> hits = withText(activity.getWindow().getDecorView(), text);
        assertTrue("no row shows " + text + "; shown: " + texts(activity.getWindow().getDecorView()), !hits.isEmpty());
        for (View hit : hits) {
            for (View v = hit; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.getParent() instanceof RecyclerView) {
                    return v;
                }
            }
        }
        throw new AssertionError(text + " is not in a list row");
    }

    /** The newest showing dialog of the given class. */
    static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return type.cast(shown.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    /** Reads the confirmation's message and taps its right (positive) button. */
    static String confirm() {
        AlertDialog alert = dialog(AlertDialog.class);
        String message = ((TextView) alert.findViewById(R.id.dialog_alert_message)).getText().toString();
        Backend.click(alert.findViewById(R.id.dialog_alert_positive));
        return message;
    }

    /** Taps the n-th entry of the newest choice sheet (MultiselectDialog). */
    static void choose(int index) {
        Dialog sheet = dialog(com.dravovio.shougong.widget.MultiselectDialog.class);
        layout(sheet.getWindow().getDecorView());
        RecyclerView choices = sheet.findViewById(R.id.recyclerview);
        Backend.click(choices.getChildAt(index));
    }

    /** Grants what the screen asked for and answers the picker it started with a small picture. */
    static void answerPicker(Activity activity) {
        // a gallery app is installed
        Intent pick = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            // the screen asked for the storage (and camera) permissions first: allow them
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                    asked, new int[asked.length]);
            Backend.idle();
        }
        Intent picker = shadowOf(activity).getNextStartedActivity(); // the newest
        shadowOf(activity).clearNextStartedActivities();
        assertNotNull("picker started", picker);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Backend.pictureFile(PNG))));
        Backend.idle();
    }

    // content made as the publish screens send it, by the logged-in user

    static void publishTakePhoto(String title) {
        Api.connOnKotlin().publishTakePicture(AccountUtil.getUserId(), "", title, "内容" + title,
                "[\"pic:" + title + "\"]", "0").toBlocking().first();
    }

    static List<TakePhoto> myTakePhotos() {
        return Api.connOnKotlin().getMyTakePhotos(AccountUtil.getUserId(), AccountUtil.getToken(), "1", 1)
                .toBlocking().first().data.getRows();
    }

    static String publishWork(String title) {
        String vo = "{\"userId\":" + AccountUtil.getUserId() + ",\"title\":\"" + title + "\",\"content\":\"内容" + title
                + "\",\"productionPicture\":\"[\\\"pic:" + title + "\\\"]\",\"sendFreight\":500,"
                + "\"sellVOS\":[{\"type\":0,\"price\":1000,\"number\":3}],\"pictureContentVOS\":[]}";
        return Api.connOnKotlin().publishAvailableWorks(vo).toBlocking().first().data.getProductionListId();
    }

    static void publishMaterial(String title) {
        String vo = "{\"userId\":\"" + AccountUtil.getUserId() + "\",\"title\":\"" + title + "\",\"content\":\"内容" + title
                + "\",\"productionPicture\":\"[\\\"pic:" + title + "\\\"]\",\"sendFreight\":\"0\","
                + "\"sellMaterVOS\":[{\"name\":\"一包\",\"price\":500,\"number\":9}]}";
        assertEquals("1", Api.connOnKotlin().publishMaterials(vo).toBlocking().first().code);
    }
}
