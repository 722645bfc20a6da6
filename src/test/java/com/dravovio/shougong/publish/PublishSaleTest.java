/*
 * Robolectric tests for the sale forms (works, course, frame and material) and for the checks
 * these forms run before publishing. Private helpers work the shared menu-strip rows (children of
 * production_style) and their sub-screens, and then confirm that each choice was written back into
 * the strip. Tests that publish something read the result back through Api. Tests of the form
 * checks assert the single toast, or the notice dialog when more than one problem is found, and
 * assert that no screen was started. A test must call logIn before opening a form.
 */
package com.dravovio.shougong.publish;

import static com.dravovio.shougong.publish.Publishing.answerPicker;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.publish.GraphicsAddActivity;
import com.dravovio.shougong.activity.publish.ProductionStyleDoubleDeckActivity;
import com.dravovio.shougong.activity.publish.ProductionStyleSingleDeckActivity;
import com.dravovio.shougong.activity.publish.PublishCourseActivity;
import com.dravovio.shougong.activity.publish.PublishFrameActivity;
import com.dravovio.shougong.activity.publish.PublishMaterialActivity;
import com.dravovio.shougong.activity.publish.PublishSuccessActivity;
import com.dravovio.shougong.activity.publish.PublishWorksActivity;
import com.dravovio.shougong.activity.publish.SendExplainActivity;
import com.dravovio.shougong.model.ClassicGlasData;
import com.dravovio.shougong.model.MaterialShopData;
import com.dravovio.shougong.model.MyWork;
import com.dravovio.shougong.model.WorkCourse;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.util.AccountUtil;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Publishing a work, its course, a frame, a material; and the forms' checks. */
@RunWith(RobolectricTestRunner.class)
public class PublishSaleTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.finish();
    }

    /** Taps the n-th row of the form's menu strips (0 postage, 1 category, ...). */
    private static void tapStrip(Activity form, int index) {
        // child() indexes the strip rows in layout order, so this index matches the row order
        // named in the comment above.
        Backend.click(child(form.getWindow().getDecorView(), R.id.production_style, index).findViewById(R.id.menu_parent));
    }

    /**
     * Reads the text that a sub-screen writes back into the same strip row, so a test can confirm
     * that its choice reached the form.
     */
    private static String stripContent(Activity form, int index) {
        return ((TextView) child(form.getWindow().getDecorView(), R.id.production_style, index)
                .findViewById(R.id.menu_content)).getText().toString();
    }

    /** Postage and after-sale text through SendExplainActivity. */
    private static void setPostage(Activity form, String postage) {
        // Row 0 is the postage strip; the SendExplainActivity intent comes from next and is opened
        // with open, as the system would start it.
        tapStrip(form, 0);
        SendExplainActivity explain = open(SendExplainActivity.class, next(form, SendExplainActivity.class));
        type(explain, R.id.postage, postage);
        type(explain, R.id.explain, "七天无理由");
        Backend.click(explain.findViewById(R.id.submit));
        // The strip shows the postage framed by fixed text; for example, "8" becomes "运费：8元".
        assertEquals("运费：" + postage + "元", stripContent(form, 0));
    }

    /** Picks the first entry of a single-deck list (category, craft, frame style, texture). */
    private static String pickFirstStyle(Activity form, int strip) {
        // This works for any strip row that opens the single-deck list; the tests use row 1 and
        // row 2.
        tapStrip(form, strip);
        Activity styles = open(ProductionStyleSingleDeckActivity.class, next(form, ProductionStyleSingleDeckActivity.class));
        // The RecyclerView creates no rows until it is laid out, so getChildAt(0) would return
        // null without this call.
        layout(styles.getWindow().getDecorView());
        ViewGroup list = styles.findViewById(R.id.recyclerView);
        // The name is read before the click so the strip text can be compared with it afterwards.
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.production_style_group_name)).getText().toString();
        Backend.click(list.getChildAt(0));
        assertEquals(name, stripContent(form, strip));
        // The name is returned so a caller can check it against the saved record, as the frame
        // test does.
        return name;
    }

    private static void fillStyle(Activity form, int index, String name, String stock, String price) {
        // Row index follows the frame_style_container children; the material form uses the same
        // container and fields.
        View style = child(form.getWindow().getDecorView(), R.id.frame_style_container, index);
        type(style, R.id.style_name, name);
        type(style, R.id.style_inventory, stock);
        type(style, R.id.style_price, price);
    }

    private static boolean noticeDialogShown() {
        // This is true only for a dialog that is showing and has a non-empty message, which tells
        // the multi-problem notice apart from the toast used for a single problem.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_alert_message) != null
                && ((TextView) dialog.findViewById(R.id.dialog_alert_message)).getText().length() > 0;
    }

    @Test
    public void workForSaleIsPublishedAndThenGetsACourse() {
        // The user id is needed to list this user's works after publishing.
        String userId = logIn();
        PublishWorksActivity form = open(PublishWorksActivity.class);
        type(form, R.id.production_title, "胡桃木小凳");
        type(form, R.id.production_desc, "榫卯结构");
        pickPicture(form, R.id.production_pic);
        // Postage and the row 1 choice are set through their sub-screens before the graphic
        // details.
        setPostage(form, "8");
        pickFirstStyle(form, 1);
        // graphic details
        Backend.click(form.findViewById(R.id.add_production_detail));
        GraphicsAddActivity graphics = open(GraphicsAddActivity.class, next(form, GraphicsAddActivity.class));
        // Text goes into the first block of the graphics editor; confirming returns to the form.
        type(child(graphics.getWindow().getDecorView(), R.id.graphics_container, 0), R.id.content, "细节：燕尾榫");
        Backend.click(graphics.findViewById(R.id.add_confirm));
        // exist_detail becomes visible only once details have been added, which shows that the
        // confirm reached the form.
        assertEquals(View.VISIBLE, form.findViewById(R.id.exist_detail).getVisibility());
        View finished = form.findViewById(R.id.widget_finished_works);
        // The price and count belong to the finished-works consignment section.
        type(finished, R.id.category_price, "128.5");
        type(finished, R.id.category_count, "3");
        Backend.click(form.findViewById(R.id.publish_works_imme));

        Intent success = next(form, PublishSuccessActivity.class);
        // The success screen carries the id of the new work, which is needed both for the graphic
        // lookup and for the course that follows.
        String workId = success.getStringExtra("release_id");
        assertFalse(workId.isEmpty());
        List<MyWork> mine = Api.connect().getMyWorks("1", userId).toBlocking().single().data;
        assertTrue(mine.stream().anyMatch(w -> "胡桃木小凳".equals(w.productionName)));
        // The graphic detail saved on the backend holds the text typed in the editor.
        assertTrue(Api.connect().getWorksGraphic(workId).toBlocking().single().data.productionDetailContent.contains("燕尾榫"));

        // the course of the new work
        PublishSuccessActivity done = open(PublishSuccessActivity.class, success);
        Backend.click(done.findViewById(R.id.release_add_course));
        PublishCourseActivity course = open(PublishCourseActivity.class, next(done, PublishCourseActivity.class));
        // Each container starts with one empty row, so index 0 exists without tapping an add
        // button.
        View material = child(course.getWindow().getDecorView(), R.id.production_material_container, 0);
        type(material, R.id.style_name, "胡桃木板");
        type(material, R.id.style_count, "2");
        View tool = child(course.getWindow().getDecorView(), R.id.production_tools_container, 0);
        type(tool, R.id.style_name, "凿子");
        type(tool, R.id.style_count, "1");
        View step = child(course.getWindow().getDecorView(), R.id.production_practice_container, 0);
        type(step, R.id.content, "开榫");
        // A second step can be added only because the first step has text, as
        // courseRowsAreCheckedBeforeTheCourseIsSent shows for materials.
        Backend.click(course.findViewById(R.id.production_add_practice));
        View second = child(course.getWindow().getDecorView(), R.id.production_practice_container, 1);
        type(second, R.id.content, "合榫");
        // the picture goes to the step that was tapped, the first of two
        Backend.click(step.findViewById(R.id.image_selector));
        answerPicker(course);
        // The tapped step hides its image selector once it has a picture, while the second step
        // keeps its selector.
        assertEquals(View.GONE, step.findViewById(R.id.image_selector).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.image_selector).getVisibility());
        Backend.click(course.findViewById(R.id.publish_course));
        assertEquals(string(R.string.publish_success), toast());
        next(course, MainActivity.class);

        // The saved course keeps the row order, so index 0 and index 1 match the two steps as
        // typed.
        WorkCourse saved = Api.connect().getWorkCourseData(workId, AccountUtil.getToken()).toBlocking().single().data;
        assertEquals("胡桃木板", saved.materials.get(0).publishedMaterialName);
        assertEquals("凿子", saved.tools.get(0).publishedToolsName);
        assertEquals("开榫", saved.Steps.get(0).publishedTutorialStepsContent);
        assertTrue(saved.Steps.get(0).publishedTutorialStepsPicture.startsWith("http://"));
        assertEquals("合榫", saved.Steps.get(1).publishedTutorialStepsContent);
        // A step with no picture is saved with an empty picture value.
        assertTrue(TextUtils.isEmpty(saved.Steps.get(1).publishedTutorialStepsPicture));
    }

    @Test
    public void workFormCountsItsProblemsAndAWorkNotForSaleNeedsOnlyAPicture() {
        logIn();
        PublishWorksActivity form = open(PublishWorksActivity.class);
        View finished = form.findViewById(R.id.widget_finished_works);
        type(finished, R.id.category_price, "20");
        type(finished, R.id.category_count, "1");
        pickPicture(form, R.id.production_pic);
        // Price, count and picture are all valid, so the missing title is the one problem and the
        // form reports it in a toast.
        Backend.click(form.findViewById(R.id.publish_works_imme));
        assertEquals(string(R.string.publish_input_title), toast());

        type(form, R.id.production_title, "竹编灯罩");
        ((android.widget.CheckBox) finished.findViewById(R.id.category_selector)).setChecked(false);
        Backend.click(form.findViewById(R.id.publish_works_imme));
        assertEquals(string(R.string.publish_select_least_a_production_consignment), toast());

        ((android.widget.CheckBox) finished.findViewById(R.id.category_selector)).setChecked(true);
        // With the section checked again, a count of 10000 is out of range, and the toast names
        // the finished-works category.
        type(finished, R.id.category_count, "10000");
        Backend.click(form.findViewById(R.id.publish_works_imme));
        assertEquals(string(R.string.publish_input_consignment_num_interval, string(R.string.publish_category_title_finished_works)), toast());
        // None of the three refusals started a screen; the picker started by pickPicture was
        // already taken by answerPicker.
        assertNull(shadowOf(form).getNextStartedActivity());

        // not for sale: no title needed, but a picture is
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishWorksActivity.class).putExtra("is_can_sale", false);
        PublishWorksActivity show = open(PublishWorksActivity.class, intent);
        // The whole sale section is hidden, so its price and count checks do not apply.
        assertEquals(View.GONE, show.findViewById(R.id.works_can_sale_parent).getVisibility());
        // In this mode titlebar_right publishes; with no title given, only the missing picture is
        // reported.
        Backend.click(show.findViewById(R.id.titlebar_right));
        assertEquals(string(R.string.publish_select_least_a_picture), toast());
        pickPicture(show, R.id.production_pic);
        Backend.click(show.findViewById(R.id.titlebar_right));
        assertEquals(string(R.string.publish_success), toast());
        next(show, MainActivity.class);
    }

    @Test
    public void courseRowsAreCheckedBeforeTheCourseIsSent() {
        logIn();
        // The course form is opened directly with its extras, without publishing a work first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishCourseActivity.class)
                .putExtra("release_type", 0).putExtra("release_id", "1");
        PublishCourseActivity course = open(PublishCourseActivity.class, intent);
        View root = course.getWindow().getDecorView();
        // adding a row needs the last one complete
        Backend.click(course.findViewById(R.id.production_add_material));
        assertEquals(string(R.string.publish_input_course_name, "用料", 1), toast());
        assertEquals(1, ((ViewGroup) course.findViewById(R.id.production_material_container)).getChildCount());

        type(child(root, R.id.production_material_container, 0), R.id.style_name, "麻绳");
        // The name is filled, but the count of 10000 is out of range, so the toast names that
        // material.
        type(child(root, R.id.production_material_container, 0), R.id.style_count, "10000");
        type(child(root, R.id.production_tools_container, 0), R.id.style_name, "剪刀");
        type(child(root, R.id.production_tools_container, 0), R.id.style_count, "1");
        type(child(root, R.id.production_practice_container, 0), R.id.content, "编");
        Backend.click(course.findViewById(R.id.publish_course));
        assertEquals(string(R.string.publish_input_course_num_interval, "麻绳"), toast());

        // two problems: the notice dialog instead of a toast
        type(child(root, R.id.production_practice_container, 0), R.id.content, "");
        Backend.click(course.findViewById(R.id.publish_course));
        assertTrue(noticeDialogShown());
        assertNull(shadowOf(course).getNextStartedActivity());
    }

    @Test
    public void frameForSaleIsPublishedToTheMarket() {
        String userId = logIn();
        PublishFrameActivity form = open(PublishFrameActivity.class);
        type(form, R.id.production_title, "复古圆框");
        pickPicture(form, R.id.production_pic);
        setPostage(form, "10");
        // The category name from row 1 is kept to compare with the stored frame style.
        String style = pickFirstStyle(form, 1);
        pickFirstStyle(form, 2);
        Backend.click(form.findViewById(R.id.add_production_detail));
        // The detail screen is only checked to start; its editor is never filled, so the frame is
        // published without details.
        next(form, GraphicsAddActivity.class);
        fillStyle(form, 0, "玳瑁色", "5", "299");
        // A second style row is added only because row 0 is already complete.
        Backend.click(form.findViewById(R.id.add_frame_style));
        fillStyle(form, 1, "黑色", "2", "199.9");
        Backend.click(form.findViewById(R.id.publish_frame_imme));

        assertEquals(string(R.string.publish_success), toast());
        // The main screen is told to stay on the market tab; the default of -1 makes a missing
        // extra fail the check.
        assertEquals(MainActivity.TAB_MARKET, next(form, MainActivity.class).getIntExtra("stay_position", -1));
        // The first row of the first page is taken to be the frame that was just published.
        ClassicGlasData.ClassicGlas frame = Api.connect().getMyGlassesFrameMarkerts(userId, 1).toBlocking().single().data.rows.get(0);
        assertEquals("复古圆框", frame.classicGlassesTitle);
        assertEquals(style, frame.classicGlassesStyle);
    }

    @Test
    public void frameStylesMustHaveANameAStockAndAPriceInRange() {
        logIn();
        PublishFrameActivity form = open(PublishFrameActivity.class);
        // An empty first style row blocks adding another row, and the toast names row 1.
        Backend.click(form.findViewById(R.id.add_frame_style));
        assertEquals(string(R.string.publish_input_style_name, 1), toast());

        type(form, R.id.production_title, "细框");
        pickPicture(form, R.id.production_pic);
        // the stock field refuses a number above 9999
        fillStyle(form, 0, "银色", "10000", "10");
        // A stock of 10000 makes the style invalid even though its price is in range; the toast
        // names the style.
        Backend.click(form.findViewById(R.id.publish_frame_imme));
        assertEquals(string(R.string.publish_input_style_price_and_num, "银色"), toast());

        // Clearing the title adds a second problem to the bad stock, so the notice dialog replaces
        // the toast.
        type(form, R.id.production_title, "");
        Backend.click(form.findViewById(R.id.publish_frame_imme));
        assertTrue(noticeDialogShown());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void materialIsPublishedWithItsCategory() {
        String userId = logIn();
        PublishMaterialActivity form = open(PublishMaterialActivity.class);
        type(form, R.id.production_title, "手捻棉线");
        pickPicture(form, R.id.production_pic);
        // Material styles use the same container and fields as frame styles.
        fillStyle(form, 0, "本白", "50", "12.5");
        // the category comes from the two-level list
        tapStrip(form, 1);
        ProductionStyleDoubleDeckActivity categories =
                open(ProductionStyleDoubleDeckActivity.class, next(form, ProductionStyleDoubleDeckActivity.class));
        // Layout is needed before the two-level list has rows to tap.
        layout(categories.getWindow().getDecorView());
        ViewGroup list = categories.findViewById(R.id.production_style);
        // Tapping the second row of the list fills strip 1 of the form.
        Backend.click(list.getChildAt(1));
        String category = stripContent(form, 1);
        assertFalse(category.isEmpty());

        // The material form publishes through the same button id as the frame form.
        Backend.click(form.findViewById(R.id.publish_frame_imme));
        assertEquals(string(R.string.publish_success), toast());
        assertEquals(MainActivity.TAB_MARKET, next(form, MainActivity.class).getIntExtra("stay_position", -1));
        MaterialShopData.MaterialShop material = Api.connect().getMyMaterialMarkerts(userId, 1).toBlocking().single().data.rows.get(0);
        // The title typed on the form is stored as the material's category name.
        assertEquals("手捻棉线", material.materialShopCategoryName);
        // The category chosen from the two-level list is stored as the first variable.
        assertEquals(category, material.materialShopVariableOne);
        assertNotNull(material.materialShopPicture);
    }

    @Test
    public void cameraOnTheMaterialFormWaitsForItsPermission() {
        logIn();
        PublishMaterialActivity form = open(PublishMaterialActivity.class);
        RecyclerView grid = form.findViewById(R.id.production_pic);
        // Layout creates the grid's first cell, whose add tile opens the sheet.
        layout(form.getWindow().getDecorView());
        Backend.click(grid.getChildAt(0).findViewById(R.id.footer_add_item));
        Dialog sheet = ShadowDialog.getLatestDialog();
        layout(sheet.getWindow().getDecorView());
        // Row 0 of the sheet is the camera choice, so a permission request is expected instead of
        // a started picker.
        Backend.click(((ViewGroup) sheet.findViewById(R.id.recyclerview)).getChildAt(0)); // 拍摄头像

        ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
        assertEquals(10001, request.requestCode);
        // The result array must be as long as the list of requested permissions; it is filled with
        // denials.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The denial is delivered by hand through the activity callback, using the request's own
        // code and permissions.
        form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals("请打开拍照权限", toast());
        // only the system's permission dialog was started
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(form).getNextStartedActivity().getAction());
        // No camera intent was started after the denial.
        assertNull(shadowOf(form).getNextStartedActivity());

        // granted: the camera is asked for a photo into the app's own file
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so this call grants every
        // requested permission.
        form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[denied.length]);
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent carries an output Uri, so the camera writes the photo to a file the
        // form chose.
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }
}
