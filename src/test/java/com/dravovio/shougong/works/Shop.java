package com.dravovio.shougong.works;

import static com.dravovio.shougong.Backend.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.model.CategoryData;
import com.dravovio.shougong.model.GoodsSku;
import com.dravovio.shougong.model.Order;
import com.dravovio.shougong.model.TConfirmDelivery;
import com.dravovio.shougong.model.kotlin.PublishWorksOfConsignmentOnServer;
import com.dravovio.shougong.model.kotlin.PublishWorksOnServer;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Steps shared by the works and orders tests: users, published works, what the screen shows. */
public final class Shop {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 10000));

    private Shop() {
    }

    /** Registers a new user through the code login screen; the app is then logged in as them. */
    static String login() {
        String phone = "137" + String.format("%08d", PHONES.incrementAndGet());
        LoginActivity login = Backend.register(phone, "手作" + phone.substring(7), "abc12345");
        // the screens this opened are not the test's concern
        while (shadowOf(login).getNextStartedActivity() != null) {
            continue;
        }
        return phone;
    }

    /** Logs in again as an earlier registered user, with the phone and password. */
    static void loginAs(String phone) {
        Backend.releaseClickGuards();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.fragment_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.fragment_login_password)).setText("abc12345");
        Backend.click(login.findViewById(R.id.login));
        assertTrue(AccountUtil.isOnline(login));
        while (shadowOf(login).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** Orders one piece of a work as the logged-in buyer, as the confirm screen submits it; its number. */
    public static String placeOrder(String workId) {
        GoodsSku sku = Api.connect().getSku(workId, "0").toBlocking().first().data.get(0);
        Order order = new Order();
        order.setGoodsName(sku.goodsSkuCategoryName);
        order.setUserId(AccountUtil.getUserId());
        order.setGoodsSkuId(sku.goodsSkuId);
        order.setGoodsId(workId);
        order.setContactId(sku.userId);
        order.setGoodsPicture("[\"" + sku.goodsSkuPicture + "\"]");
        order.setGoodsPrice(sku.goodsSkuPrice);
        order.setGoodsNumber("1");
        order.setGoodsFreight(sku.goodsSkuFreight);
        order.setShippingAddress("北京市东城区 长安街 1号");
        order.setShippingPeople("王收货");
        order.setShippingPhone("13800000000");
        ArrayList<Order> orders = new ArrayList<>();
        orders.add(order);
        return Api.connect().submitOrder(StringUtil.toJson(orders)).toBlocking().first().data.get(0).orderDetail.orderNumber;
    }

    /** The seller's shipment, as the delivery screen sends it. */
    static void ship(String orderNumber, String sellerId, String waybill) {
        TConfirmDelivery delivery = new TConfirmDelivery();
        delivery.setOrderNumber(orderNumber);
        delivery.setContactId(sellerId);
        delivery.setChooseLogistics("顺丰速运");
        delivery.setTrackingNumber(waybill);
        ArrayList<TConfirmDelivery> list = new ArrayList<>();
        list.add(delivery);
        Api.connect().confirmDelivery(list).toBlocking().first();
    }

    /** The list row (a direct child of its RecyclerView) that shows the given text. */
    static View row(View root, String text) {
        List<View> found = withText(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("no row shows " + text);
        }
        View v = found.get(0);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A tap as a person makes it, well apart from the one before. */
    static void tap(View view) {
        Backend.releaseClickGuards();
        Backend.click(view);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** A name no other test uses. */
    static String unique(String prefix) {
        return prefix + PHONES.incrementAndGet();
    }

    /** The category groups as the app loads them (0 style, 1 craft). */
    static List<CategoryData> categories() {
        return Api.connect().getCategoryData().toBlocking().first().data;
    }

    /** Publishes a for-sale work (one SKU) as the logged-in user, as the publish screen sends it. */
    public static String publishWork(String title, String style, long price, int stock) {
        PublishWorksOnServer vo = new PublishWorksOnServer();
        vo.setUserId(Long.parseLong(AccountUtil.getUserId()));
        vo.setTitle(title);
        vo.setContent("内容" + title);
        vo.setProductionPicture("[\"pic:" + title + "\"]");
        vo.setProductionCategory(style);
        vo.setSendFreight(500L);
        ArrayList<PublishWorksOfConsignmentOnServer> sells = new ArrayList<>();
        PublishWorksOfConsignmentOnServer sell = new PublishWorksOfConsignmentOnServer();
        sell.setPrice(price);
        sell.setNumber(stock);
        sells.add(sell);
        vo.setSellVOS(sells);
        vo.setPictureContentVOS(new ArrayList<>());
        return Api.connOnKotlin().publishAvailableWorks(StringUtil.toJson(vo)).toBlocking().first()
                .data.getProductionListId();
    }

    /** Publishes a not-for-sale work as the logged-in user. */
    static String publishUnsold(String title) {
        return Api.connOnKotlin().publishUnavailableWorks(AccountUtil.getUserId(), title, "内容" + title,
                "[\"pic:" + title + "\"]").toBlocking().first().data.getProductionListId();
    }

    /** The logged-in user's default delivery address, saved as the address screen saves it. */
    static void addAddress() {
        Api.connect().editAddress("", AccountUtil.getUserId(), "110101", "110000", "110100", "110101",
                "长安街", "1号", "1", "王收货", "13800000000").toBlocking().first();
    }

    /** Idles the main looper until a worker thread of the app has posted what is awaited. */
    public static void await(BooleanSupplier done) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            Backend.idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("the app's worker thread never answered");
            }
            Thread.yield();
        }
    }

    /**
     * Marks an order paid in the backend stand-in's store. Payment itself always answers unpaid;
     * only this test code stands for a completed payment.
     */
    @SuppressWarnings("unchecked")
    public static void setPaid(String orderNumber) throws ReflectiveOperationException {
        Field server = Backend.class.getDeclaredField("server");
        server.setAccessible(true);
        Object backend = server.get(null);
        Field db = backend.getClass().getDeclaredField("db");
        db.setAccessible(true);
        Object store = db.get(backend);
        Method records = store.getClass().getDeclaredMethod("records");
        records.setAccessible(true);
        for (Object rec : (Collection<Object>) records.invoke(store)) {
            Field kind = rec.getClass().getDeclaredField("kind");
            kind.setAccessible(true);
            Map<String, Object> fields = (Map<String, Object>) rec;
            if ("order".equals(kind.get(rec)) && orderNumber.equals(fields.get("orderNumber"))) {
                fields.put("orderState", "1");
            }
        }
    }
}
