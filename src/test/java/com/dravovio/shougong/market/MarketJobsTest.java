/*
 * Exercises the market tab of MainActivity and the material, frame, works and cart screens under
 * Robolectric, against the test backend that setUp starts and tearDown finishes around each test.
 * Tests log in as newly registered sellers through login(), publish goods directly through Api
 * with value objects filled as the sell forms fill them, and look up server ids and category ids
 * by their display names. The screens are then driven with taps found by text, and the checks read
 * the intents they start, the toasts they show and the cart rows SQLiteImpl keeps. A second
 * login() turns the seller into a separate buyer, and lastName keeps the nickname of the user who
 * logged in most recently. cells() forces a large measure and layout on a list, so every row it
 * can hold is a child before its text is read.
 */
package com.dravovio.shougong.market;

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
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.discuss.UniversalDiscussActivity;
import com.dravovio.shougong.activity.home.ProjectWebActivity;
import com.dravovio.shougong.activity.market.ClassicDetailActivity;
import com.dravovio.shougong.activity.market.MaterialDetailActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.activity.me.ShopCartActivity;
import com.dravovio.shougong.activity.works.ConfirmOrderActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.database.SQLiteImpl;
import com.dravovio.shougong.fragment.market.ClassicGlassesFragment;
import com.dravovio.shougong.fragment.market.CreativeGlassesFragment;
import com.dravovio.shougong.fragment.market.MaterialShopFragment;
import com.dravovio.shougong.fragment.market.kotlin.TaobaoManicureFragment;
import com.dravovio.shougong.model.CategoryData;
import com.dravovio.shougong.model.ClassicSelectData;
import com.dravovio.shougong.model.MaterialSelectData;
import com.dravovio.shougong.model.OrderByConfirmOrder;
import com.dravovio.shougong.model.kotlin.PublishFashionOnServer;
import com.dravovio.shougong.model.kotlin.PublishFrameOnServer;
import com.dravovio.shougong.model.kotlin.PublishGraphicsOnServer;
import com.dravovio.shougong.model.kotlin.PublishMaterialOnServer;
import com.dravovio.shougong.model.kotlin.PublishWorksOfConsignmentOnServer;
import com.dravovio.shougong.model.kotlin.PublishWorksOnServer;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
import org.robolectric.shadows.ShadowToast;

/** The Taobao and player markets, material and frame details, the local cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MarketJobsTest {

    /**
     * Seeded from nanoTime modulo 10,000 and incremented per login. For example, a seed of 4321
     * gives 4322, the phone "13700004322" and the suffix "4322".
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 10000));
    /** The nickname of the user that logged in last. */
    private static String lastName;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.finish();
    }

    // ---- helpers

    /** Registers a new user through the code login screen; the app is then logged in as it. */
    private static String login() {
        // "137" plus eight zero-padded digits makes an 11-digit phone, and substring(7) keeps the
        // last four digits for the nickname.
        String phone = "137" + String.format("%08d", PHONES.incrementAndGet());
        // Each registration starts from the offLine() state that the visitor test also uses to act
        // as logged out.
        BaseApp.init().offLine();
        lastName = "卖家" + phone.substring(7);
        LoginActivity login = Backend.register(phone, lastName, "abc12345");
        // Drains every intent the login screen started. This test file's next() takes one intent
        // per call, so later checks only see newer ones.
        while (next(login) != null) {
            // the screens the login opened are not looked at here
        }
        // Returns the server's user id rather than the phone; the publish helpers parse it as a
        // long.
        return AccountUtil.getUserId();
    }

    private static ArrayList<PublishGraphicsOnServer> graphic(String text) {
        PublishGraphicsOnServer g = new PublishGraphicsOnServer();
        // One picture-and-text block whose picture name is "pic:g" plus the text.
        g.setPicture("pic:g" + text);
        g.setContent(text);
        return new ArrayList<>(Arrays.asList(g));
    }

    private static ArrayList<PublishFashionOnServer> sku(String name, long price, int number) {
        PublishFashionOnServer s = new PublishFashionOnServer();
        s.setName(name);
        s.setEncipher("标准");
        // Prices are whole cents: a price of 2500 is shown in the lists as "25.00".
        s.setPrice(price);
        s.setNumber(number);
        return new ArrayList<>(Arrays.asList(s));
    }

    /** Publishes a material as the logged-in user, as the sell-material form sends it. */
    private static void publishMaterial(String title, String categoryId, long price) {
        PublishMaterialOnServer vo = new PublishMaterialOnServer();
        vo.setUserId(Long.parseLong(AccountUtil.getUserId()));
        vo.setTitle(title);
        vo.setContent("包邮说明" + title);
        vo.setProductionPicture("[\"pic:" + title + "\"]");
        vo.setExplain("详情" + title);
        vo.setCategoryId(Long.parseLong(categoryId));
        // A freight of 600 is sent with every material.
        vo.setSendFreight(600L);
        vo.setSellMaterVOS(sku("整卷", price, 5));
        vo.setPictureContentVOS(graphic("图文" + title));
        // A reply code of "1" is required, so a rejected publish fails the test right here rather
        // than later in a list.
        assertEquals("1", Api.connOnKotlin().publishMaterials(StringUtil.toJson(vo)).toBlocking().first().code);
    }

    /** Publishes a glasses frame as the logged-in user, as the sell-frame form sends it. */
    private static void publishFrame(String title, String style, String texture, long price) {
        PublishFrameOnServer vo = new PublishFrameOnServer();
        vo.setUserId(Long.parseLong(AccountUtil.getUserId()));
        vo.setTitle(title);
        vo.setContent("镜框说明" + title);
        vo.setProductionPicture("[\"pic:" + title + "\"]");
        vo.setExplain("详情" + title);
        // Style and texture are the ids found by frameScreen, parsed into the numeric types the
        // frame object takes.
        vo.setStyle(Long.parseLong(style));
        vo.setTexture(Integer.parseInt(texture));
        vo.setSendFreight(0L);
        vo.setSellVOS(sku("琥珀色", price, 3));
        vo.setPictureContentVOS(graphic("图文" + title));
        assertEquals("1", Api.connOnKotlin().publishFrames(StringUtil.toJson(vo)).toBlocking().first().code);
    }

    private static String materialCategory(String name) {
        // Walks every group and every entry of the material categories and returns the id of the
        // first exact name match. The AssertionError names a category that is not found.
        for (MaterialSelectData group : Api.connect().getMaterialSelectData().toBlocking().first().data) {
            for (MaterialSelectData.SuperMaterial m : group.value) {
                if (m.materialShopSelectedName.equals(name)) return m.materialShopSelectedId;
            }
        }
        throw new AssertionError(name);
    }

    private static String frameScreen(String name) {
        for (ClassicSelectData group : Api.connect().getClassicSelectData().toBlocking().first().data) {
            for (ClassicSelectData.Classic c : group.value) {
                if (c.classicGlassesScreeningName.equals(name)) return c.classicGlassesScreeningId;
            }
        }
        throw new AssertionError(name);
    }

    private static String workCategory(String name) {
        for (CategoryData group : Api.connect().getCreativeCategory().toBlocking().first().data) {
            for (CategoryData.Category c : group.value) {
                if (c.categoryName.equals(name)) return c.categoryId;
            }
        }
        throw new AssertionError(name);
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** MainActivity opened and the market tab tapped. */
    private static MainActivity openMarket() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The menu's first child holds the tab buttons; TAB_MARKET is the market tab's index among
        // them.
        Backend.click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.menu)).getChildAt(0)).getChildAt(MainActivity.TAB_MARKET));
        idleFor(1);
        return main;
    }

    /** A tap on tab i of a tab strip. */
    private static void tapTab(TabLayout tabs, int i) {
        // A TabLayout's first child holds the tab views in order.
        Backend.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
        idleFor(1);
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Breadth-first over top-level fragments and then their child fragments. The first
        // instance of the type wins.
        List<Fragment> todo = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            if (type.isInstance(f)) return type.cast(f);
            todo.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The grid cells of a list as shown: the text of the given view in each cell, in order. */
    private static List<String> cells(RecyclerView list, int textId) {
        // An exact 1080 by 20000 px measure and layout makes the list bind up to 20000 px of rows
        // as children. Rows past that are not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            // Children without the text view, such as headers, are skipped, so the result is in
            // layout order with only the cells.
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private static View cell(RecyclerView list, int textId, String text) {
        // Called for its layout side effect, so that the cells exist as children before the
        // search.
        cells(list, textId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no cell " + text + " in " + cells(list, textId));
    }

    /** The first view under root showing exactly this text. */
    private static View withText(View root, String text) {
        // Needs exact equality, not containment. Returns null when nothing under root shows the
        // text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void tapText(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        Backend.click(v);
    }

    private static Intent next(Activity activity) {
        // Takes the oldest intent the activity started that has not yet been taken, or null when
        // none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The id of the newest material or frame with this title, as the market lists show it. */
    private static String materialId(String title) {
        // Page 1 in DESC order; the first row whose materialShopCategoryName equals the given
        // title wins.
        for (com.dravovio.shougong.model.MaterialShopData.MaterialShop m
                : Api.connect().getMaterialShopList("", "", "", "DESC", 1).toBlocking().first().data.rows) {
            if (title.equals(m.materialShopCategoryName)) return m.materialShopId;
        }
        throw new AssertionError(title);
    }

    private static String frameId(String title) {
        for (com.dravovio.shougong.model.ClassicGlasData.ClassicGlas f
                : Api.connect().getClassicList("", "", "", "", "DESC", "1").toBlocking().first().data.rows) {
            if (title.equals(f.classicGlassesTitle)) return f.classicGlassesId;
        }
        throw new AssertionError(title);
    }

    /** A detail screen opened as the list's tap opens it. */
    private static <T extends Activity> T openDetail(Class<T> type, String id) {
        // Only production_id is set, as the list tap sets it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("production_id", id);
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        Backend.idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps "want", picks the SKU chip and taps the given dialog button. */
    private static void want(Activity detail, String sku, int button) {
        Backend.click(detail.findViewById(R.id.detail_want));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A null sku taps no chip, to test the choice check. Otherwise the chip with the exact SKU
        // name is tapped before the button.
        if (sku != null) tapText(dialog.getWindow().getDecorView(), sku);
        Backend.click(dialog.findViewById(button));
    }

    /** Adds the SKU to the cart from the detail screen; the row is written on a worker thread. */
    private static void addToCart(Activity detail, String sku) {
        want(detail, sku, R.id.dialog_add_trolley);
        // Waits up to five seconds of wall time, yielding and idling until the success toast
        // appears; the assertion after the loop then reports the last toast if it never came.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!str(R.string.add_shopping_cart_success).equals(toast()) && System.nanoTime() < end) {
            Thread.yield();
            Backend.idle();
        }
        assertEquals(str(R.string.add_shopping_cart_success), toast());
    }

    // ---- what a user does

    @Test
    public void taobaoGoodsOpenTheirWebPageWhenTaobaoIsMissing() {
        MainActivity main = openMarket();
        RecyclerView list = find(main, TaobaoManicureFragment.class).getView().findViewById(R.id.recyclerView);
        View goods = cell(list, R.id.item_shop_name, "甲片套装");
        // The backend's price for this item is shown with two decimals.
        assertEquals("25.00", ((TextView) goods.findViewById(R.id.item_material_price)).getText().toString());
        assertEquals("美甲屋", ((TextView) goods.findViewById(R.id.item_store_name)).getText().toString());

        Backend.click(goods);
        Intent web = next(main);
        // With the shopping app not installed, the tap starts an "action_web" intent, which the
        // manifest resolves to ProjectWebActivity.
        assertEquals("action_web", web.getAction());
        assertEquals("https://item.taobao.com/item.htm?id=1003", web.getStringExtra("web_link"));
        assertEquals(ProjectWebActivity.class.getName(),
                main.getPackageManager().resolveActivity(web, 0).activityInfo.name);
        // Built without visible(); the shadow WebView records the URL the screen loaded.
        ProjectWebActivity page = Robolectric.buildActivity(ProjectWebActivity.class, web).setup().get();
        assertEquals("https://item.taobao.com/item.htm?id=1003",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void playerMaterialsFilterAndSort() {
        login();
        String pliers = materialCategory("钳子");
        // Prices 2500, 800 and 1500 show as "25.00", "8.00" and "15.00"; the bead at 2000 shows as
        // "20.00" and must drop out under the pliers filter.
        publishMaterial("尖嘴钳", pliers, 2500);
        publishMaterial("圆嘴钳", pliers, 800);
        publishMaterial("平口钳", pliers, 1500);
        publishMaterial("红木珠", materialCategory("珠子"), 2000);

        MainActivity main = openMarket();
        tapTab(main.findViewById(R.id.market_menu), 1);
        MaterialShopFragment shop = find(main, MaterialShopFragment.class);
        RecyclerView list = shop.getView().findViewById(R.id.recyclerview);
        assertTrue(cells(list, R.id.item_material_price).containsAll(Arrays.asList("25.00", "8.00", "15.00", "20.00")));
        // in stock: on sale, no sold-out tag
        assertEquals(View.GONE, cell(list, R.id.item_material_price, "25.00").findViewById(R.id.production_sold_out).getVisibility());

        // filter: 工具 -> 钳子
        Backend.click(shop.getView().findViewById(R.id.production_controll_filter));
        // The filter panel is the latest dialog. The group is tapped first, then the category
        // inside it.
        Dialog filter = ShadowDialog.getLatestDialog();
        View panel = filter.getWindow().getDecorView();
        tapText(panel, "工具");
        tapText(panel, "钳子");
        Backend.click(panel.findViewById(R.id.filter_complete));
        List<String> names = cells(list, R.id.item_shop_name);
        assertFalse(names.isEmpty());
        // Every name cell must show the chosen category's name.
        for (String name : names) assertEquals("钳子", name);
        assertFalse(cells(list, R.id.item_material_price).contains("20.00"));

        // price: high to low, then low to high
        Backend.click(shop.getView().findViewById(R.id.production_controll_price));
        // The first tap sorts high to low: 25.00, then 15.00, then 8.00. The second tap reverses
        // the order.
        List<String> prices = cells(list, R.id.item_material_price);
        assertTrue(prices.containsAll(Arrays.asList("25.00", "15.00", "8.00")));
        assertTrue(prices.indexOf("25.00") < prices.indexOf("15.00") && prices.indexOf("15.00") < prices.indexOf("8.00"));
        Backend.click(shop.getView().findViewById(R.id.production_controll_price));
        prices = cells(list, R.id.item_material_price);
        assertTrue(prices.indexOf("8.00") < prices.indexOf("15.00") && prices.indexOf("15.00") < prices.indexOf("25.00"));

        // The 15.00 cell is the third pliers, so the intent's id must equal that item's server id.
        Backend.click(cell(list, R.id.item_material_price, "15.00"));
        Intent detail = next(main);
        assertEquals(MaterialDetailActivity.class.getName(), target(detail));
        assertEquals(materialId("平口钳"), detail.getStringExtra("production_id"));

        // 作品 -> 材料 -> 作品 -> 材料: the material page keeps its view and its grid
        TabLayout player = main.findViewById(R.id.player_tab_layout);
        for (int i = 0; i < 2; i++) {
            // Player tabs: 2 is works, 0 is materials. Two rounds check that the material page's
            // view and grid survive.
            tapTab(player, 2);
            tapTab(player, 0);
        }
        // The fragment is looked up again, so the check reads the instance the activity now holds.
        assertTrue(cells(find(main, MaterialShopFragment.class).getView().findViewById(R.id.recyclerview), R.id.item_material_price)
                .containsAll(Arrays.asList("25.00", "15.00", "8.00")));
    }

    @Test
    public void playerFramesFilterAndSort() {
        login();
        // Screen ids for two shapes and two materials. Prices 19900, 9900, 15900 and 12900 cents.
        String round = frameScreen("圆框"), square = frameScreen("方框"), acetate = frameScreen("板材"), metal = frameScreen("金属");
        publishFrame("圆框板材一号", round, acetate, 19900);
        publishFrame("圆框金属一号", round, metal, 9900);
        publishFrame("方框板材一号", square, acetate, 15900);
        publishFrame("圆框板材二号", round, acetate, 12900);

        MainActivity main = openMarket();
        tapTab(main.findViewById(R.id.market_menu), 1);
        // Player tab 1 holds the frames.
        tapTab(main.findViewById(R.id.player_tab_layout), 1);
        ClassicGlassesFragment frames = find(main, ClassicGlassesFragment.class);
        RecyclerView list = frames.getView().findViewById(R.id.recyclerview);
        assertTrue(cells(list, R.id.item_shop_name).containsAll(Arrays.asList("圆框板材一号", "圆框金属一号", "方框板材一号")));

        Backend.click(frames.getView().findViewById(R.id.production_controll_filter));
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // One shape and one material chosen together must leave only the frames with both.
        tapText(panel, "圆框");
        tapText(panel, "板材");
        Backend.click(panel.findViewById(R.id.filter_complete));
        List<String> names = cells(list, R.id.item_shop_name);
        assertTrue(names.containsAll(Arrays.asList("圆框板材一号", "圆框板材二号")));
        assertFalse(names.contains("圆框金属一号") || names.contains("方框板材一号"));

        Backend.click(frames.getView().findViewById(R.id.production_controll_price));
        names = cells(list, R.id.item_shop_name);
        // The first price tap sorts high to low: 199.00 comes before 129.00.
        assertTrue(names.indexOf("圆框板材一号") < names.indexOf("圆框板材二号"));
        View first = cell(list, R.id.item_shop_name, "圆框板材一号");
        assertEquals("199.00", ((TextView) first.findViewById(R.id.item_material_price)).getText().toString());
        assertEquals("in stock: on sale", View.GONE, first.findViewById(R.id.production_sold_out).getVisibility());

        Backend.click(cell(list, R.id.item_shop_name, "圆框板材二号"));
        Intent detail = next(main);
        assertEquals(ClassicDetailActivity.class.getName(), target(detail));
        assertEquals(frameId("圆框板材二号"), detail.getStringExtra("production_id"));
    }

    @Test
    public void playerWorksFilterAndOpen() {
        String seller = login();
        PublishWorksOnServer vo = new PublishWorksOnServer();
        vo.setUserId(Long.parseLong(seller));
        vo.setTitle("竹编镜框作品");
        vo.setContent("竹编");
        vo.setProductionPicture("[\"pic:bamboo\"]");
        vo.setProductionCategory(workCategory("民族"));
        vo.setCraft(workCategory("编织"));
        PublishWorksOfConsignmentOnServer frame = new PublishWorksOfConsignmentOnServer();
        // A consignment entry of type 2 at 36600 cents, shown as "366.00", with two in stock.
        frame.setType(2);
        frame.setEncipher("镜框");
        frame.setPrice(36600L);
        frame.setNumber(2);
        vo.setSellVOS(new ArrayList<>(Arrays.asList(frame)));
        vo.setPictureContentVOS(graphic("竹编"));
        // Style and craft ids come from the creative categories by name.
        assertEquals("1", Api.connOnKotlin().publishAvailableWorks(StringUtil.toJson(vo)).toBlocking().first().code);

        MainActivity main = openMarket();
        tapTab(main.findViewById(R.id.market_menu), 1);
        tapTab(main.findViewById(R.id.player_tab_layout), 2);
        CreativeGlassesFragment works = find(main, CreativeGlassesFragment.class);
        RecyclerView list = works.getView().findViewById(R.id.rv_market);
        Backend.click(works.getView().findViewById(R.id.production_controll_filter));
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tapText(panel, "简约");
        Backend.click(panel.findViewById(R.id.filter_complete));
        // A style other than the work's style must filter the work out.
        assertFalse(cells(list, R.id.item_works_shop_name).contains("竹编镜框作品"));

        Backend.click(works.getView().findViewById(R.id.production_controll_filter));
        // Uses the panel from the first opening, so this relies on the same filter dialog view
        // coming back. Reset clears the earlier style before the work's own style and craft are
        // chosen.
        Backend.click(panel.findViewById(R.id.filter_reset));
        tapText(panel, "民族");
        tapText(panel, "编织");
        Backend.click(panel.findViewById(R.id.filter_complete));
        View cell = cell(list, R.id.item_works_shop_name, "竹编镜框作品");
        assertEquals("366.00", ((TextView) cell.findViewById(R.id.item_works_shop_price)).getText().toString());

        Backend.click(cell);
        Intent detail = next(main);
        assertEquals(WorksDetailActivity.class.getName(), target(detail));
        assertEquals("0", detail.getStringExtra("detail_type"));
        // The seller's icon in the cell opens that seller's profile, with the seller's user id.
        Backend.click(cell.findViewById(R.id.item_works_shop_icon));
        Intent profile = next(main);
        assertEquals(ProfileActivity.class.getName(), target(profile));
        assertEquals(seller, profile.getStringExtra("user_id"));
    }

    @Test
    public void materialDetailLikeFollowChatCommentBuy() {
        String seller = login();
        publishMaterial("手工蜡线", materialCategory("线材"), 1250);
        String id = materialId("手工蜡线");
        // A second login() makes the buyer someone other than the seller.
        login();

        MaterialDetailActivity detail = openDetail(MaterialDetailActivity.class, id);
        assertEquals("手工蜡线", text(detail, R.id.detail_name));
        assertEquals("详情手工蜡线", text(detail, R.id.detail_content));
        assertEquals("包邮说明手工蜡线", text(detail, R.id.send_explain));
        // The seller's nickname carries the prefix that login() gives every nickname.
        assertTrue(text(detail, R.id.detail_user_name).contains("卖家"));

        Backend.click(detail.findViewById(R.id.detail_like));
        assertEquals("1", text(detail, R.id.detail_like));
        assertTrue(detail.findViewById(R.id.detail_like).isSelected());
        Backend.click(detail.findViewById(R.id.detail_follow));
        assertEquals(str(R.string.follow_exist), text(detail, R.id.detail_follow));
        // the server keeps both: a fresh screen shows them
        MaterialDetailActivity again = openDetail(MaterialDetailActivity.class, id);
        assertEquals("1", text(again, R.id.detail_like));
        assertEquals(str(R.string.follow_exist), text(again, R.id.detail_follow));

        // chat: the contact icon in the seller's name
        TextView name = detail.findViewById(R.id.detail_user_name);
        ((android.text.Spanned) name.getText()).getSpans(0, name.length(), android.text.style.ClickableSpan.class)[0].onClick(name);
        // The span's onClick may start work on the looper, so it is idled before the intent is
        // taken.
        Backend.idle();
        Intent chat = next(detail);
        // The chat intent's data holds the seller's user id, with a fixed prefix, as its targetId
        // query parameter.
        assertEquals("lpn" + seller, chat.getData().getQueryParameter("targetId"));

        Backend.click(detail.findViewById(R.id.detail_comment));
        Intent comments = next(detail);
        assertEquals(UniversalDiscussActivity.class.getName(), target(comments));
        // The material comment screen gets detail_type "1" and the material's id.
        assertEquals("1", comments.getStringExtra("detail_type"));
        assertEquals(id, comments.getStringExtra("production_id"));

        // the chip carries the SKU name the seller gave
        want(detail, "整卷", R.id.dialog_good_buy);
        // Buying starts the order confirmation directly, with a serializable list of orders.
        Intent confirm = next(detail);
        assertEquals(ConfirmOrderActivity.class.getName(), target(confirm));
        @SuppressWarnings("unchecked")
        ArrayList<OrderByConfirmOrder> orders = (ArrayList<OrderByConfirmOrder>) confirm.getSerializableExtra("orders");
        assertEquals(1, orders.size());
        assertEquals(seller, orders.get(0).getContactId());
        assertEquals("手工蜡线", orders.get(0).mOrderOfGoodses.get(0).getGoodsName());
        assertEquals("整卷", orders.get(0).mOrderOfGoodses.get(0).getGoodsSkuCategoryName());
        // The price travels as raw cents ("1250"), not formatted, with a quantity of 1 and goods
        // type 1 for a material.
        assertEquals("1250", orders.get(0).mOrderOfGoodses.get(0).getGoodsPrice());
        assertEquals("1", orders.get(0).mOrderOfGoodses.get(0).getGoodsNumber());
        assertEquals(1, orders.get(0).mOrderOfGoodses.get(0).getGoodsType());
    }

    @Test
    public void frameDetailLikeFollowAndAddToCart() {
        login();
        publishFrame("猫眼木框", frameScreen("猫眼"), frameScreen("木质"), 22800);
        String id = frameId("猫眼木框");
        login();

        ClassicDetailActivity detail = openDetail(ClassicDetailActivity.class, id);
        assertEquals("猫眼木框", text(detail, R.id.detail_name));
        // For frames, detail_content shows the texture's name.
        assertEquals("木质", text(detail, R.id.detail_content));
        Backend.click(detail.findViewById(R.id.detail_like));
        assertEquals("1", text(detail, R.id.detail_like));
        Backend.click(detail.findViewById(R.id.detail_follow));
        assertEquals(str(R.string.follow_exist), text(detail, R.id.detail_follow));
        Backend.click(detail.findViewById(R.id.detail_comment));
        // Frame comments use detail_type "2".
        assertEquals("2", next(detail).getStringExtra("detail_type"));

        addToCart(detail, "琥珀色");
        // The cart row is keyed by the frame id and its first SKU id, which is fetched from the
        // server with type "2".
        assertTrue(SQLiteImpl.existMerchandise(detail, id, Api.connect().getSku(id, "2").toBlocking().first().data.get(0).goodsSkuId));
    }

    @Test
    public void frameScreenOpenedAgainShowsTheFrameAskedFor() {
        login();
        publishFrame("重开圆框", frameScreen("猫眼"), frameScreen("木质"), 10000);
        publishFrame("重开方框", frameScreen("猫眼"), frameScreen("木质"), 12000);
        Intent round = new Intent(RuntimeEnvironment.getApplication(), ClassicDetailActivity.class)
                .putExtra("production_id", frameId("重开圆框"));
        ActivityController<ClassicDetailActivity> detail = Robolectric.buildActivity(ClassicDetailActivity.class, round).setup().visible();
        Backend.idle();
        // Backend.reuse hands a new intent to the live screen; the name must switch to the frame
        // that was asked for, and back on the second reuse.
        Backend.reuse(detail, new Intent(round).putExtra("production_id", frameId("重开方框")));
        Backend.idle();
        assertEquals("重开方框", text(detail.get(), R.id.detail_name));
        Backend.reuse(detail, round);
        Backend.idle();
        assertEquals("重开圆框", text(detail.get(), R.id.detail_name));
    }

    @Test
    public void cartSettleSurviveRestartAndDelete() {
        String seller = login();
        String sellerName = lastName;
        publishMaterial("彩色棉线", materialCategory("线材"), 300);
        String id = materialId("彩色棉线");
        login();
        // A 300-cent material is added by the buyer, so the cart shows it under the seller's
        // nickname.
        addToCart(openDetail(MaterialDetailActivity.class, id), "整卷");

        MainActivity main = openMarket();
        Backend.click(main.findViewById(R.id.shop_cart));
        Intent open = next(main);
        assertEquals(ShopCartActivity.class.getName(), target(open));
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class, open).setup().visible().get();
        assertNotNull(withText(cart.getWindow().getDecorView(), "彩色棉线"));
        assertNotNull(withText(cart.getWindow().getDecorView(), sellerName));

        // The select-all control picks the single row, so the settle label is formatted with 1 and
        // the total is "3.00".
        Backend.click(cart.findViewById(R.id.shopcart_select_parent));
        assertEquals(cart.getString(R.string.settle_accounts, 1), text(cart, R.id.trolley_settle_accounts));
        assertEquals("3.00", text(cart, R.id.shop_cart_price));
        Backend.click(cart.findViewById(R.id.trolley_settle_accounts));
        Intent confirm = next(cart);
        assertEquals(ConfirmOrderActivity.class.getName(), target(confirm));
        @SuppressWarnings("unchecked")
        ArrayList<OrderByConfirmOrder> orders = (ArrayList<OrderByConfirmOrder>) confirm.getSerializableExtra("orders");
        assertEquals(seller, orders.get(0).getContactId());
        // Settling passes the seller as the order's contact and the material id as its goods.
        assertEquals(id, orders.get(0).mOrderOfGoodses.get(0).getGoodsId());

        // the rows are in SQLite: a new screen shows them; delete them from edit mode
        ShopCartActivity again = Robolectric.buildActivity(ShopCartActivity.class, open).setup().visible().get();
        assertNotNull(withText(again.getWindow().getDecorView(), "彩色棉线"));
        // titlebar_right switches the cart to edit mode, where the settle button gives way to
        // delete.
        Backend.click(again.findViewById(R.id.titlebar_right));
        Backend.click(again.findViewById(R.id.shopcart_select_parent));
        Backend.click(again.findViewById(R.id.trolley_delete_accounts));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.delete_yet), ((TextView) alert.findViewById(R.id.dialog_alert_message)).getText().toString());
        Backend.click(alert.findViewById(R.id.dialog_alert_positive));
        assertNull(withText(again.getWindow().getDecorView(), "彩色棉线"));
        // The confirmed delete also empties the cart table.
        assertEquals(0, SQLiteImpl.selectMerchatAll(again).getCount());
    }

    // ---- rules

    @Test
    public void taobaoTapOpensTheTaobaoAppAndAMissingTargetIsCaught() {
        MainActivity main = openMarket();
        // A package with the shopping app's name is installed, so the tap now targets that app's
        // detail screen with the item link as data.
        android.content.pm.PackageInfo taobao = new android.content.pm.PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(main.getPackageManager()).installPackage(taobao);
        RecyclerView list = find(main, TaobaoManicureFragment.class).getView().findViewById(R.id.recyclerView);
        Backend.click(cell(list, R.id.item_shop_name, "甲片套装"));
        Intent app = next(main);
        assertEquals("com.taobao.tao.detail.activity.DetailActivity", target(app));
        assertEquals("https://item.taobao.com/item.htm?id=1003", app.getDataString());

        // Taobao's page is not there: the tap does nothing and nothing fails
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Backend.click(cell(list, R.id.item_shop_name, "甲片套装"));
        // With checkActivities on, starting an activity that is not installed throws; the screen
        // catches it and nothing is recorded.
        assertNull(next(main));
    }

    @Test
    public void materialDetailGuardsLoginOwnGoodsSkuChoiceAndMissingItems() {
        login();
        publishMaterial("铜丝钳", materialCategory("钳子"), 4200);
        String id = materialId("铜丝钳");

        // the seller's own goods: no follow button, and buying them is refused
        MaterialDetailActivity own = openDetail(MaterialDetailActivity.class, id);
        assertEquals(View.GONE, own.findViewById(R.id.detail_follow).getVisibility());
        // Buying with no chip picked is refused with the choose-a-category toast; the dialog stays
        // open for the chip tap below.
        want(own, null, R.id.dialog_good_buy);
        assertEquals(str(R.string.order_cate_select), ShadowToast.getTextOfLatestToast());
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "整卷");
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_good_buy));
        // The seller buying their own goods is refused with its own toast, and no order screen
        // starts.
        assertEquals(str(R.string.error_insert_self_production), toast());
        assertNull(next(own));

        // logged out: like, follow and want send the visitor to log in and change nothing
        BaseApp.init().offLine();
        MaterialDetailActivity visitor = openDetail(MaterialDetailActivity.class, id);
        // Each guarded button must open LoginActivity and show the go-to-login toast.
        for (int button : new int[]{R.id.detail_like, R.id.detail_follow, R.id.detail_want}) {
            Backend.click(visitor.findViewById(button));
            assertEquals(LoginActivity.class.getName(), target(next(visitor)));
            assertEquals(str(R.string.goto_login), toast());
        }
        // The like count stays "0", so the visitor's taps changed nothing on the server.
        assertEquals("0", text(visitor, R.id.detail_like));

        // an item the server no longer has: its message is shown
        openDetail(MaterialDetailActivity.class, "999999");
        // The server's message for an id it does not have is shown as a toast.
        assertEquals("内容不存在或已删除", toast());
    }

    @Test
    public void cartSettleNeedsASelectionQuantitiesPersistAndUnknownTypesAreRefused() {
        login();
        OrderByConfirmOrder order = new OrderByConfirmOrder();
        order.setContactId("42");
        order.setContactName("老店");
        order.setContactLogo("");
        order.setGoodsFreight("0");
        // Two rows are written straight to SQLite. Goods type 1 is a material; 7 is a type the
        // cart does not know. SKU ids become "sm1" and "sx1" from "s" plus the goods id.
        for (Object[] g : new Object[][]{{"m1", "木珠串", 1}, {"x1", "未知商品", 7}}) {
            com.dravovio.shougong.model.OrderOfGoods goods = new com.dravovio.shougong.model.OrderOfGoods();
            goods.setGoodsId((String) g[0]);
            goods.setGoodsSkuId("s" + g[0]);
            goods.setGoodsName((String) g[1]);
            goods.setGoodsPrice("500");
            goods.setGoodsNumber("1");
            goods.setGoodsStock("9");
            goods.setGoodsType((Integer) g[2]);
            // The same order object is reused with a new goods list on each pass, so each insert
            // writes one row.
            order.mOrderOfGoodses = new ArrayList<>(Arrays.asList(goods));
            SQLiteImpl.insert(RuntimeEnvironment.getApplication(), order);
        }
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().visible().get();
        View root = cart.getWindow().getDecorView();

        // Nothing is selected yet, so settling starts no screen.
        Backend.click(cart.findViewById(R.id.trolley_settle_accounts));
        assertNull(next(cart));

        Backend.click(row(withText(root, "木珠串")));
        Intent detail = next(cart);
        assertEquals(MaterialDetailActivity.class.getName(), target(detail));
        assertEquals("m1", detail.getStringExtra("production_id"));
        // A device resolves no activity for an intent with no action, data or class; Robolectric
        // lets it match any DEFAULT filter, so those are switched off to resolve as a device does.
        android.content.pm.PackageManager pm = cart.getPackageManager();
        // Disables whatever component answers a bare intent, up to 100 rounds, and stops as soon
        // as nothing resolves.
        for (int i = 0; i < 100; i++) {
            android.content.pm.ResolveInfo match = pm.resolveActivity(new Intent(), android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
            if (match == null) break;
            pm.setComponentEnabledSetting(new android.content.ComponentName(match.activityInfo.packageName, match.activityInfo.name),
                    android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        }
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Backend.click(row(withText(root, "未知商品")));
        // The unknown type starts nothing and shows the empty-type toast instead.
        assertNull(next(cart));
        assertEquals(str(R.string.production_type_empty), toast());

        // the seller's edit mode: quantity steps (never below 1) are written through
        Backend.click(root.findViewById(R.id.merchant_status));
        View beads = row(withText(root, "木珠串"));
        Backend.click(beads.findViewById(R.id.decrease));
        // Decreasing at 1 leaves 1: the quantity never drops below one, and each step is written
        // to SQLite.
        assertEquals(1, SQLiteImpl.getMerchandiseNumber(cart, "m1", "sm1"));
        Backend.click(beads.findViewById(R.id.plus));
        // The row is found again before the second plus. Two steps from 1 give 3.
        Backend.click(row(withText(root, "木珠串")).findViewById(R.id.plus));
        assertEquals(3, SQLiteImpl.getMerchandiseNumber(cart, "m1", "sm1"));

        // a row's delete asks first; only the confirming button deletes
        Backend.click(row(withText(root, "未知商品")).findViewById(R.id.delete));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.delete_yet), ((TextView) alert.findViewById(R.id.dialog_alert_message)).getText().toString());
        // The negative button keeps the row in SQLite.
        Backend.click(alert.findViewById(R.id.dialog_alert_negative));
        assertTrue(SQLiteImpl.existMerchandise(cart, "x1", "sx1"));
        Backend.click(row(withText(root, "未知商品")).findViewById(R.id.delete));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_positive));
        assertFalse(SQLiteImpl.existMerchandise(cart, "x1", "sx1"));
        assertNull(withText(root, "未知商品"));
        // Deleting the other row leaves this row's quantity of 3 unchanged.
        assertEquals(3, SQLiteImpl.getMerchandiseNumber(cart, "m1", "sm1"));
    }

    /** The list row that holds this view. */
    private static View row(View v) {
        // Fails with a plain assertion when withText found nothing, before the climb.
        assertNotNull(v);
        while (!(v.getParent() instanceof android.widget.ExpandableListView)) v = (View) v.getParent();
        // The cart is an ExpandableListView, so this row is a direct child of it rather than of a
        // RecyclerView as in the home tests.
        return v;
    }
}
