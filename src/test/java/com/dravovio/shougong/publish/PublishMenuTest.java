/*
 * Robolectric tests for the publish menu on the main screen and for the take-photo form, each run
 * between Backend.start and Backend.finish. A test first drives screens while logged out to check
 * the redirect to LoginActivity, then calls logIn and repeats the same taps. The intents returned
 * by next link one screen to the next, and the saved take-photo is finally read back through Api
 * to check its stored title, text, visibility and picture.
 */
package com.dravovio.shougong.publish;

import static com.dravovio.shougong.publish.Publishing.child;
import static com.dravovio.shougong.publish.Publishing.layout;
import static com.dravovio.shougong.publish.Publishing.logIn;
import static com.dravovio.shougong.Backend.next;
import static com.dravovio.shougong.publish.Publishing.pickPicture;
import static com.dravovio.shougong.Backend.string;
import static com.dravovio.shougong.Backend.toast;
import static com.dravovio.shougong.publish.Publishing.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.publish.PublishFrameActivity;
import com.dravovio.shougong.activity.publish.PublishMaterialActivity;
import com.dravovio.shougong.activity.publish.PublishTakePicturesActivity;
import com.dravovio.shougong.activity.publish.PublishWorksActivity;
import com.dravovio.shougong.activity.publish.WhoScanActivity;
import com.dravovio.shougong.model.kotlin.TakePhoto;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The publish menu and a take-photo. */
@RunWith(RobolectricTestRunner.class)
public class PublishMenuTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.finish();
    }

    @Test
    public void publishMenuOpensEachFormOnlyForALoggedInUser() {
        // setup() takes the activity through create, start and resume, so the publish button and
        // the popup views exist before any click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popup parent is kept so its visibility can be checked after every choice, including
        // the choice that is redirected to login.
        View menu = main.findViewById(R.id.popup_window_parent);

        // logged out: the login screen instead of the form
        Backend.click(main.findViewById(R.id.publish));
        // The popup rows exist only after a measure and layout pass, so child() would find no rows
        // without this call.
        layout(main.getWindow().getDecorView());
        Backend.click(child(main.getWindow().getDecorView(), R.id.express_your_feelings, 0));
        next(main, LoginActivity.class);
        // The menu closes even when the choice ends on the login screen instead of a form.
        assertEquals(View.GONE, menu.getVisibility());

        // After this the same menu entries open their forms; the account is registered only on the
        // first logIn in the JVM.
        logIn();
        // The array order must match the child order of the two popup groups, because the loop
        // uses i as both the row index and the expected screen.
        Class<?>[] express = {PublishTakePicturesActivity.class, PublishWorksActivity.class};
        Class<?>[] market = {PublishWorksActivity.class, PublishMaterialActivity.class, PublishFrameActivity.class};
        // Five entries, the two express rows followed by the three market rows; for example, i = 3
        // taps walk_market row 1 and expects PublishMaterialActivity.
        for (int i = 0; i < 5; i++) {
            Backend.click(main.findViewById(R.id.publish));
            assertEquals(View.VISIBLE, menu.getVisibility());
            layout(main.getWindow().getDecorView());
            boolean isExpress = i < express.length;
            Backend.click(child(main.getWindow().getDecorView(),
                    isExpress ? R.id.express_your_feelings : R.id.walk_market, isExpress ? i : i - express.length));
            // The intent is kept to read the sale flag that the menu sets.
            Intent form = next(main, isExpress ? express[i] : market[i - express.length]);
            // only the "show works" entry publishes a work that is not for sale
            assertEquals(i == 1, !form.getBooleanExtra("is_can_sale", true));
            assertEquals(View.GONE, menu.getVisibility());
        }
    }

    @Test
    public void takePhotoNeedsAPictureAndIsPublishedWithItsVisibility() throws Exception {
        // logged out, "announce" leads to the login screen
        PublishTakePicturesActivity guest = Robolectric.buildActivity(PublishTakePicturesActivity.class).setup().get();
        // titlebar_right is the announce button; a guest's tap opens LoginActivity rather than
        // publishing.
        Backend.click(guest.findViewById(R.id.titlebar_right));
        next(guest, LoginActivity.class);

        // The returned user id is needed later to list this user's take-photos from the backend.
        String userId = logIn();
        // The controller is kept so the result from WhoScanActivity can be delivered back to this
        // same form instance through Backend.reuse.
        ActivityController<PublishTakePicturesActivity> controller =
                Robolectric.buildActivity(PublishTakePicturesActivity.class).setup();
        PublishTakePicturesActivity form = controller.get();
        type(form, R.id.production_title, "窗边的竹篮");
        type(form, R.id.production_desc, "午后的光");

        // Title and text are filled, but no picture is chosen yet, so the form must refuse with
        // the picture toast.
        Backend.click(form.findViewById(R.id.titlebar_right));
        assertEquals(string(R.string.publish_select_least_a_picture), toast());

        pickPicture(form, R.id.production_pic);

        // who may see it: only me
        Backend.click(form.findViewById(R.id.menu_strip).findViewById(R.id.menu_parent));
        // The form passes its current visibility setting as "0" when it opens the chooser.
        Intent who = next(form, WhoScanActivity.class);
        assertEquals("0", who.getStringExtra("publish_who_scan"));
        WhoScanActivity scan = Robolectric.buildActivity(WhoScanActivity.class, who).setup().get();
        // Choosing the self-only row and confirming sends an intent back to
        // PublishTakePicturesActivity.
        Backend.click(scan.findViewById(R.id.self_scan_parent));
        Backend.click(scan.findViewById(R.id.titlebar_right));
        Backend.reuse(controller, next(scan, PublishTakePicturesActivity.class));
        // The strip now shows the private label, so the result reached the form.
        assertEquals(string(R.string.scan_private),
                ((TextView) form.findViewById(R.id.menu_strip).findViewById(R.id.menu_content)).getText().toString());

        Backend.click(form.findViewById(R.id.titlebar_right));
        assertEquals(string(R.string.publish_success), toast());
        next(form, MainActivity.class);

        // The account is shared by every test in the JVM and can hold earlier photos, so the new
        // one is found by its title rather than by position.
        List<TakePhoto> mine = Api.connOnKotlin().getMyTakePhotos(userId, AccountUtil.getToken(), "1", 1)
                .toBlocking().single().data.getRows();
        TakePhoto photo = mine.stream().filter(p -> "窗边的竹篮".equals(p.getTakeListTitle())).findFirst().get();
        assertEquals("午后的光", photo.getTakeListContent());
        // The self-only choice is stored as "1".
        assertEquals("1", photo.getPublicOrPrivate());
        List<String> pictures = StringUtil.jsonStrToList(photo.getTakeListImage());
        assertEquals(1, pictures.size());
        // The stored picture is an http URL, which shows that the local file chosen by pickPicture
        // was uploaded rather than saved as a file path.
        assertTrue(pictures.get(0).startsWith("http://"));
    }
}
