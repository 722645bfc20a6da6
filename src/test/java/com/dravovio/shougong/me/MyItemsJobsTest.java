/*
 * Covers the Me menu screens that list the user's own content, and the address book. Each test
 * logs in a fresh user, creates content through MeSteps or Api calls, and opens the screen from
 * the Me menu grid with fromMeMenu. It then finds rows by their text, deletes or opens them, and
 * checks the server's lists afterward. In this file, open() advances the main looper by one second
 * instead of calling Backend.idle. deleteRow combines the row lookup, the tap on the row's delete
 * control and the confirmation.
 */
package com.dravovio.shougong.me;

import static com.dravovio.shougong.me.MeSteps.confirm;
import static com.dravovio.shougong.Backend.next;
import static com.dravovio.shougong.me.MeSteps.rowWith;
import static com.dravovio.shougong.me.MeSteps.shows;
import static com.dravovio.shougong.Backend.string;
import static com.dravovio.shougong.Backend.toast;
import static com.dravovio.shougong.me.MeSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.home.TakePicturesDetailActivity;
import com.dravovio.shougong.activity.home.TreasureInstructActivity;
import com.dravovio.shougong.activity.me.DeliveryAddressActivity;
import com.dravovio.shougong.activity.me.EditAddressActivity;
import com.dravovio.shougong.activity.me.MyCollectionActivity;
import com.dravovio.shougong.activity.me.MyMarketsActitivy;
import com.dravovio.shougong.activity.me.MyWorksActivity;
import com.dravovio.shougong.activity.me.SettingActivity;
import com.dravovio.shougong.activity.me.kotlin.MyTakePhotoActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.model.Address;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.widget.AddrSelectorDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My take-photos, works, publications, collection, market listings and addresses. */
@RunWith(RobolectricTestRunner.class)
public class MyItemsJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.finish();
    }

    /** Taps the n-th entry of the Me page's menu grid; the screen it starts, opened. */
    private static <T extends Activity> T fromMeMenu(int entry, Class<T> type) {
        // Builds MainActivity on the Me tab exactly as openMe does in MeJobsTest, then clears its
        // start-up intents so next() reports only the activity started by the grid tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("stay_position", MainActivity.TAB_ME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        Backend.idle();
        shadowOf(main).clearNextStartedActivities();
        ((GridView) main.findViewById(R.id.me_menu)).performItemClick(null, entry, 0);
        Backend.idle();
        // Entries 0 to 4 open the take-photo, works, publications, collection and market screens,
        // as the tests below rely on.
        return open(type, next(main, type));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        // Runs tasks the screen posted within one second, such as list loading, before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return activity;
    }

    /** Taps the delete control of the row showing the text and confirms; the dialog's message. */
    private static String deleteRow(Activity activity, String text, int deleteId) {
        // rowWith asserts that the text appears inside a RecyclerView row; the delete control is
        // looked up within that row only.
        Backend.click(rowWith(activity, text).findViewById(deleteId));
        return confirm();
    }

    @Test
    public void myTakePhotosAreListedAndOneIsDeleted() {
        String nick = MeSteps.unique("拍客");
        MeSteps.login(nick);
        String title = MeSteps.unique("晨雾");
        MeSteps.publishTakePhoto(title);
        MyTakePhotoActivity photos = fromMeMenu(0, MyTakePhotoActivity.class);
        assertTrue(shows(photos, nick));
        // Before the title-bar edit tap, the row's delete control is not shown.
        assertFalse("no delete outside edit mode", rowWith(photos, nick).findViewById(R.id.works_sold_delete).isShown());

        Backend.click(photos.findViewById(R.id.titlebar_right)); // 编辑
        assertEquals(string(R.string.delete_yet), deleteRow(photos, nick, R.id.works_sold_delete));
        assertEquals(string(R.string.delete_success), toast());
        assertFalse(shows(photos, nick));
        // Removal is checked both on screen and through the server's list.
        assertTrue(MeSteps.myTakePhotos().isEmpty());
    }

    @Test
    public void myWorksAreListedOpenedAndDeleted() {
        MeSteps.login(MeSteps.unique("匠人"));
        String title = MeSteps.unique("竹篮");
        String workId = MeSteps.publishWork(title);
        MyWorksActivity works = fromMeMenu(1, MyWorksActivity.class);
        // The row is found by the work's content, which publishWork sends as 内容 followed by the
        // title.
        Backend.click(rowWith(works, "内容" + title));
        assertEquals(workId, next(works, WorksDetailActivity.class).getStringExtra("production_id"));

        Backend.click(works.findViewById(R.id.titlebar_right)); // 编辑
        assertEquals(string(R.string.delete_yet), deleteRow(works, "内容" + title, R.id.works_sold_delete));
        assertEquals(string(R.string.delete_success), toast());
        assertFalse(shows(works, "内容" + title));
        assertTrue(Api.connect().getMyWorks("1", AccountUtil.getUserId()).toBlocking().first().data.isEmpty());
    }

    @Test
    public void myPublicationsListMyDemandsAndDeleteOne() {
        MeSteps.login(MeSteps.unique("寻宝"));
        String text = MeSteps.unique("求一只老式木梳");
        Api.connOnKotlin().publishDemand(AccountUtil.getUserId(), text, "[]").toBlocking().first();
        TreasureInstructActivity mine = fromMeMenu(2, TreasureInstructActivity.class);
        assertTrue(shows(mine, text));
        TextView edit = mine.findViewById(R.id.titlebar_right_txt);
        // The title-bar text reads edit, flips to cancel on tap, and reveals the item_label
        // control that deletes a demand.
        assertEquals(string(R.string.edit), edit.getText().toString());

        Backend.click(edit);
        assertEquals(string(R.string.cancel), edit.getText().toString());
        assertEquals(string(R.string.delete_yet), deleteRow(mine, text, R.id.item_label));
        assertEquals(string(R.string.delete_success), toast());
        assertFalse(shows(mine, text));
        assertTrue(Api.connOnKotlin().getMyTreasureList(AccountUtil.getUserId(), AccountUtil.getToken(), 1)
                .toBlocking().first().data.getRows().isEmpty());
    }

    @Test
    public void myCollectionShowsCollectedPhotosAndWorks() {
        String nick = MeSteps.unique("收藏家");
        String me = MeSteps.login(nick);
        String photo = MeSteps.unique("秋叶");
        MeSteps.publishTakePhoto(photo);
        String photoId = MeSteps.myTakePhotos().get(0).getTakeListId();
        // The photo and the work are each collected through the API, so the collection screen has
        // a row in each of two pages.
        Api.connOnKotlin().takePicturePraise(me, photoId, "0", "1").toBlocking().first();
        String work = MeSteps.unique("陶杯");
        String workId = MeSteps.publishWork(work);
        Api.connect().collectWork(workId, me, AccountUtil.getToken(), "1").toBlocking().first();

        MyCollectionActivity collection = fromMeMenu(3, MyCollectionActivity.class);
        Backend.click(rowWith(collection, nick));
        assertEquals(photoId, next(collection, TakePicturesDetailActivity.class).getStringExtra("production_id"));

        ((ViewPager) collection.findViewById(R.id.view_pager)).setCurrentItem(2); // 作品
        // Runs the page switch and the loading it triggers before the row is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Backend.click(rowWith(collection, work));
        assertEquals(workId, next(collection, WorksDetailActivity.class).getStringExtra("production_id"));
    }

    @Test
    public void myMarketListingsDeleteAMaterial() {
        MeSteps.login(MeSteps.unique("材料商"));
        String title = MeSteps.unique("檀木珠");
        MeSteps.publishMaterial(title);
        MyMarketsActitivy market = fromMeMenu(4, MyMarketsActitivy.class);
        // publishMaterial sends the package price as 500, which the screen shows as 5.00, i.e. the
        // price divided by 100 with two decimals.
        assertTrue(shows(market, "5.00")); // the price of its one package

        Backend.click(market.findViewById(R.id.titlebar_right)); // 编辑
        assertEquals(string(R.string.delete_yet), deleteRow(market, "5.00", R.id.production_sold_delete));
        assertEquals(string(R.string.delete_success), toast());
        assertFalse(shows(market, "5.00"));
    }

    @Test
    public void anAddressIsAddedFromSettingsAndListed() {
        MeSteps.login(MeSteps.unique("收件"));
        SettingActivity setting = open(SettingActivity.class, new Intent());
        Backend.click(setting.findViewById(R.id.setting_address));
        Intent manage = next(setting, DeliveryAddressActivity.class);
        // Settings opens the address list with the tag extra "1".
        assertEquals("1", manage.getStringExtra("tag"));
        DeliveryAddressActivity list = open(DeliveryAddressActivity.class, manage);
        // The tap comes right after the list opened, so the click guards are released first.
        Backend.releaseClickGuards();
        Backend.click(list.findViewById(R.id.delivery_new_address));
        EditAddressActivity edit = open(EditAddressActivity.class, next(list, EditAddressActivity.class));

        type(edit, R.id.addr_name, "李四");
        type(edit, R.id.addr_call, "13912345678");
        Backend.click(edit.findViewById(R.id.select_area));
        AddrSelectorDialog region = MeSteps.dialog(AddrSelectorDialog.class);
        // The region is set on the dialog directly rather than by scrolling its wheels; confirming
        // then fills addr_area.
        region.setStrProvince("广东");
        region.setStrCity("深圳市");
        region.setStrDistrict("南山区");
        Backend.click(region.findViewById(R.id.dialog_confirm));
        assertFalse(((TextView) edit.findViewById(R.id.addr_area)).getText().toString().isEmpty());
        type(edit, R.id.addr_street, "粤海街道");
        type(edit, R.id.addr_detail, "科技园 1 号");
        Backend.click(edit.findViewById(R.id.default_set));
        Backend.click(edit.findViewById(R.id.titlebar_right));
        assertEquals(string(R.string.addr_add_success), toast());
        next(edit, DeliveryAddressActivity.class);

        List<Address> saved = Api.connect().manageAddress(AccountUtil.getUserId()).toBlocking().first().data;
        // Exactly one address is saved, and the default_set tap stored addressDefault as "1".
        assertEquals(1, saved.size());
        assertEquals("李四", saved.get(0).addressName);
        assertEquals("粤海街道", saved.get(0).addressStreet);
        assertEquals("1", saved.get(0).addressDefault);
        // The list is reopened with the same intent, and it now shows the new row with the
        // title-bar text manage.
        DeliveryAddressActivity listed = open(DeliveryAddressActivity.class, manage);
        assertTrue(shows(listed, "李四"));
        assertEquals(string(R.string.manage), ((TextView) listed.findViewById(R.id.titlebar_right)).getText().toString());
    }

    @Test
    public void anAddressNeedsNamePhoneRegionStreetAndDetail() {
        MeSteps.login(MeSteps.unique("地址"));
        EditAddressActivity edit = open(EditAddressActivity.class, new Intent().putExtra("is_add_address", true));
        View save = edit.findViewById(R.id.titlebar_right);
        // Each save shows the toast for the first missing field in the order name, phone, region,
        // street, detail, so filling them one at a time walks through every message.
        Backend.click(save);
        assertEquals("请填写收货人名称", toast());
        type(edit, R.id.addr_name, "王五");
        // A seven-digit number counts as present but fails the phone check.
        type(edit, R.id.addr_call, "1391234");
        Backend.click(save);
        assertEquals("请填写有效的联系电话", toast());
        type(edit, R.id.addr_call, "13912345678");
        Backend.click(save);
        assertEquals("请选择所在地区", toast());
        Backend.click(edit.findViewById(R.id.select_area));
        // Confirming the region dialog untouched is enough to pass the region check.
        Backend.click(MeSteps.dialog(AddrSelectorDialog.class).findViewById(R.id.dialog_confirm));
        Backend.click(save);
        assertEquals("请填写街道", toast());
        type(edit, R.id.addr_street, "东华门街道");
        Backend.click(save);
        assertEquals("请填写详细地址", toast());
        // None of the refused saves reached the server.
        assertTrue(Api.connect().manageAddress(AccountUtil.getUserId()).toBlocking().first().data.isEmpty());
    }
}
