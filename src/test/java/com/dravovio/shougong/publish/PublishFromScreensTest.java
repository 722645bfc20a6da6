/*
 * Robolectric tests that publish from the app's screens and read the result back through the
 * Kotlin API. They cover selling a take-photo as a material, a demand, a big event, a design for a
 * solicitation, and the content forms' empty-input and server-refusal paths. A backend is started
 * before each test and finished after. Each test logs in, opens a screen and taps title-bar
 * buttons. It follows the started screen with Backend.next and checks the toast and the server's
 * lists.
 */
package com.dravovio.shougong.publish;

import static com.dravovio.shougong.publish.Publishing.child;
import static com.dravovio.shougong.publish.Publishing.layout;
import static com.dravovio.shougong.publish.Publishing.logIn;
import static com.dravovio.shougong.Backend.next;
import static com.dravovio.shougong.publish.Publishing.open;
import static com.dravovio.shougong.publish.Publishing.pickPicture;
import static com.dravovio.shougong.Backend.string;
import static com.dravovio.shougong.Backend.toast;
import static com.dravovio.shougong.publish.Publishing.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.DesignPrecedingDetailActivity;
import com.dravovio.shougong.activity.home.GlassesEventActivity;
import com.dravovio.shougong.activity.home.TreasureInstructActivity;
import com.dravovio.shougong.activity.me.kotlin.MyTakePhotoActivity;
import com.dravovio.shougong.activity.publish.PublishBigEventActivity;
import com.dravovio.shougong.activity.publish.PublishDemandActivity;
import com.dravovio.shougong.activity.publish.PublishDesignSolicitationActivity;
import com.dravovio.shougong.activity.publish.PublishMaterialActivity;
import com.dravovio.shougong.model.kotlin.DesignSolicitationByReceive;
import com.dravovio.shougong.model.kotlin.TakePhoto;
import com.dravovio.shougong.model.TreasureInstruct;
import com.dravovio.shougong.model.kotlin.UneyeglassesToReplaceEvent;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.util.AccountUtil;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Selling a take-photo, publishing a demand, a big event, a design; the content forms' checks. */
@RunWith(RobolectricTestRunner.class)
public class PublishFromScreensTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.finish();
    }

    /** The id of a design solicitation from the home list. */
    private static String someSolicitation() {
        // Takes the first row of page 1 of the solicitation list, with every filter empty. It
        // throws if the list is empty, and single fails unless exactly one response arrives.
        return Api.connOnKotlin().getDesignSolicitationList("", "", "", 1).toBlocking().single()
                .data.getRows().get(0).getHomeDesignId();
    }

    @Test
    public void takePhotoIsSoldAsAMaterialFromMyTakePhotos() {
        String userId = logIn();
        // Publishes a take-photo directly through the API with a JSON array holding one picture
        // name. The blocking call returns only after the server has answered.
        Api.connOnKotlin().publishTakePicture(userId, "", "草编篮", "可以卖", "[\"basket.jpg\"]", "0").toBlocking().single();

        MyTakePhotoActivity mine = open(MyTakePhotoActivity.class);
        Backend.idle();
        // Lays the window out so the list rows exist for getChildAt.
        layout(mine.getWindow().getDecorView());
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // newest first: the photo just published
        Backend.click(list.getChildAt(0).findViewById(R.id.works_sale));
        Dialog sells = ShadowDialog.getLatestDialog();
        layout(sells.getWindow().getDecorView());
        // Once the sell option has been tapped, the dialog is dismissed.
        Backend.click(child(sells.getWindow().getDecorView(), R.id.walk_market, 1));
        assertTrue(!sells.isShowing());

        // The material form gets the photo as the serializable take_picture extra.
        Intent intent = next(mine, PublishMaterialActivity.class);
        TakePhoto photo = (TakePhoto) intent.getSerializableExtra("take_picture");
        assertEquals("草编篮", photo.getTakeListTitle());
        PublishMaterialActivity form = open(PublishMaterialActivity.class, intent);
        assertEquals("草编篮", ((EditText) form.findViewById(R.id.production_title)).getText().toString());
        assertEquals("可以卖", ((EditText) form.findViewById(R.id.production_desc)).getText().toString());
        // Two items, the same count the design test below reads as one picture plus the + tile.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.production_pic)).getAdapter().getItemCount());
    }

    @Test
    public void demandWithOnlyAPictureIsPublishedFromTheTreasureBoard() {
        String userId = logIn();
        TreasureInstructActivity board = open(TreasureInstructActivity.class);
        Backend.click(board.findViewById(R.id.titlebar_right_txt));
        PublishDemandActivity form = open(PublishDemandActivity.class, next(board, PublishDemandActivity.class));
        // Only a picture is picked and no text is typed, which the form accepts.
        pickPicture(form, R.id.production_pic);
        Backend.click(form.findViewById(R.id.titlebar_right));

        assertEquals(string(R.string.publish_success), toast());
        // On success the form starts the treasure board and finishes itself.
        next(form, TreasureInstructActivity.class);
        assertTrue(form.isFinishing());
        List<TreasureInstruct> demands = Api.connOnKotlin().getMyTreasureList(userId, AccountUtil.getToken(), 1)
                .toBlocking().single().data.getRows();
        assertTrue(demands.stream().anyMatch(d -> d.needReleaseImage.contains("http://")));
    }

    @Test
    public void bigEventIsDisclosedFromTheEventList() {
        String userId = logIn();
        GlassesEventActivity events = open(GlassesEventActivity.class);
        Backend.click(events.findViewById(R.id.titlebar_right_txt));
        PublishBigEventActivity form = open(PublishBigEventActivity.class, next(events, PublishBigEventActivity.class));
        // Typed with spaces around it. The check below matches the trimmed text, so that is what
        // the server stores.
        type(form, R.id.production_desc, "  老街手作市集周六开张  ");
        Backend.click(form.findViewById(R.id.titlebar_right));

        assertEquals(string(R.string.publish_success), toast());
        next(form, GlassesEventActivity.class);
        List<UneyeglassesToReplaceEvent> mine = Api.connOnKotlin().getMyGlassesEventList(userId, AccountUtil.getToken(), 1)
                .toBlocking().single().data.getRows();
        assertTrue(mine.stream().anyMatch(e -> "老街手作市集周六开张".equals(e.getGlassesEventListContent())));
    }

    @Test
    public void designIsSubmittedToASolicitation() {
        logIn();
        String solicitation = someSolicitation();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignPrecedingDetailActivity.class)
                .putExtra("instruct_id", solicitation);
        DesignPrecedingDetailActivity detail = open(DesignPrecedingDetailActivity.class, intent);
        Backend.click(detail.findViewById(R.id.titlebar_right));
        Intent publish = next(detail, PublishDesignSolicitationActivity.class);
        // The solicitation id is passed on to the publish form unchanged.
        assertEquals(solicitation, publish.getStringExtra("instruct_id"));
        PublishDesignSolicitationActivity form = open(PublishDesignSolicitationActivity.class, publish);
        type(form, R.id.production_desc, "竹丝扣瓷茶杯");
        pickPicture(form, R.id.production_pic);
        // Two pictures are picked, so the list has three items before the delete.
        pickPicture(form, R.id.production_pic);
        // a picked picture can be removed before sending (the list is back at its first tile)
        RecyclerView pictures = form.findViewById(R.id.production_pic);
        // Scrolls back and lays out again so child 0 is the first picture tile and its delete
        // button exists.
        pictures.scrollToPosition(0);
        layout(form.getWindow().getDecorView());
        Backend.click(pictures.getChildAt(0).findViewById(R.id.item_delete));
        assertEquals("one picture and the + tile", 2, pictures.getAdapter().getItemCount());
        Backend.click(form.findViewById(R.id.titlebar_right));

        assertEquals(string(R.string.publish_success), toast());
        next(form, DesignPrecedingDetailActivity.class);
        List<DesignSolicitationByReceive> designs = Api.connOnKotlin()
                .designSolicitationByReceive(solicitation, AccountUtil.getToken(), 1).toBlocking().single().data.getRows();
        assertTrue(designs.stream().anyMatch(d -> "竹丝扣瓷茶杯".equals(d.getDesignListContent())
                && d.getDesignListImage().split("http://").length == 2));
    }

    @Test
    public void contentFormsNeedTextOrAPictureAndShowTheServersRefusal() {
        logIn();
        // Each form gets the same intent with an unknown instruct_id.
        Class<?>[] forms = {PublishDemandActivity.class, PublishBigEventActivity.class, PublishDesignSolicitationActivity.class};
        for (Class<?> cls : forms) {
            @SuppressWarnings("unchecked")
            Activity form = open((Class<Activity>) cls, new Intent(RuntimeEnvironment.getApplication(), cls)
                    .putExtra("instruct_id", "no-such-solicitation"));
            // Spaces alone, with no picture picked, count as no content.
            type(form, R.id.production_desc, "   ");
            Backend.click(form.findViewById(R.id.titlebar_right));
            // The class name is the failure message, so a failing run shows which form passed the
            // check.
            assertEquals(cls.getSimpleName(), string(R.string.publish_input_content_or_select_picture), toast());
            // None of the forms started another screen.
            assertNull(shadowOf(form).getNextStartedActivity());
        }

        // a design for a solicitation that does not exist: the server's message, and the form stays
        Activity form = open(PublishDesignSolicitationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PublishDesignSolicitationActivity.class).putExtra("instruct_id", "no-such-solicitation"));
        // Real text is typed, so the empty-input check passes and the request reaches the server.
        type(form, R.id.production_desc, "设计稿");
        Backend.click(form.findViewById(R.id.titlebar_right));
        // The server's refusal is shown as a non-empty toast other than publish_success, and the
        // form starts nothing.
        assertTrue(toast().length() > 0);
        assertTrue(!string(R.string.publish_success).equals(toast()));
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
