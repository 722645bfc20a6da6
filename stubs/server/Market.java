/*
 * Serves the market, order, payment, logistics and notification routes from the records in Store.
 * register wires each path to a lambda, and order states change only through move, which checks
 * the acting party and the allowed source states, sets endTime and files an order reminder for the
 * other side. Stock is taken when an order is created and given back by restock on cancel, agreed
 * refund or received return.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.BackendServer.Fail;
import server.BackendServer.Req;
import server.Store.Rec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the app's own backend: the market (materials, frames, creative
 * glasses), orders and their states, payment requests (never completed: orders stay unpaid),
 * logistics recorded from the seller's own shipping, and the notification lists.
 */
final class Market {

    private Market() {
    }

    static void register(BackendServer s) {
        Store db = s.db;
        materials(s, db);
        frames(s, db);
        orders(s, db);
        notifications(s, db);
    }

    // materials

    private static void materials(BackendServer s, Store db) {
        BackendServer.Route select = r -> {
            List<Object> out = new ArrayList<>();
            List<String> groups = new ArrayList<>();
            List<Rec> cats = db.all("materialCategory");
            java.util.Collections.reverse(cats);
            for (Rec c : cats) if (!groups.contains(c.s("group"))) groups.add(c.s("group"));
            for (String g : groups) {
                List<Object> supers = new ArrayList<>();
                for (Rec c : cats) {
                    if (!c.s("group").equals(g) || !c.s("parent").isEmpty()) continue;
                    Map<String, Object> m = category(c);
                    List<Object> subs = new ArrayList<>();
                    for (Rec sub : cats) if (sub.s("parent").equals(c.s("name"))) subs.add(Shapes.fill("MaterialSelectData.Material", category(sub)));
                    m.put("list", subs);
                    supers.add(Shapes.fill("MaterialSelectData.SuperMaterial", m));
                }
                Map<String, Object> m = new HashMap<>();
                m.put("title", g);
                m.put("id", String.valueOf(groups.indexOf(g)));
                m.put("value", supers);
                out.add(Shapes.fill("MaterialSelectData", m));
            }
            return out;
        };
        s.on("/material/selected.do", select);
        s.on("/material/querymaterial.do", select);
        s.on("/admin/material/selectmguangjianci.do", r -> Content.list(
                db.all("commonWord", w -> r.p("type").isEmpty() || r.p("type").equals(w.s("commonWordsStyle"))), w -> {
                    Map<String, Object> m = new HashMap<>(w);
                    m.put("commonWordsId", w.ids());
                    m.put("commonWordsTime", w.s("time"));
                    return Shapes.fill("MayUseOnPublishSymbol", m);
                }));
        s.on("/material/publish/material.do", r -> {
            JsonObject vo = r.json("materialsVO", JsonObject.class);
            Rec m = goods(db, vo, "material");
            Rec cat = db.get("materialCategory", Content.str(vo, "categoryId"));
            m.set("categoryId", Content.str(vo, "categoryId"))
                    .set("categoryName", cat != null ? cat.s("name") : Content.str(vo, "categoryName"));
            skus(db, m, "1", Content.arr(vo, "sellMaterVOS"));
            return "";
        });
        s.on("/material/shoplist.do", r -> {
            String type = r.p("datatype");
            List<Rec> all = sorted(db, db.all("material", m -> type.isEmpty() || type.equals(m.s("categoryId"))
                    || categoryUnder(db, m.s("categoryId"), type)), r);
            return Store.rows(Content.list(Store.page(all, r.page()), m -> Shapes.fill("MaterialShopData.MaterialShop", materialRow(db, m))), all.size());
        });
        s.on("/my/selectbymy.do", r -> {
            Rec u = r.userBy("userid");
            List<Rec> all = db.all("material", m -> m.s("userId").equals(u.ids()));
            return Store.rows(Content.list(Store.page(all, r.page()), m -> Shapes.fill("MaterialShopData.MaterialShop", materialRow(db, m))), all.size());
        });
        s.on("/material/selectdetailByid.do", r -> {
            Rec x = Content.need(db, "material", r.p("productionid"));
            Map<String, Object> d = Content.flags(db, x, r.viewerId());
            d.put("fkMaterialShopId", x.ids());
            d.put("materialShoDetailId", x.ids());
            d.put("materialShopDetailName", x.s("title"));
            d.put("materialShopDetailTitle", x.s("title"));
            d.put("materialShopContent", x.s("content"));
            d.put("materialDetailContent", x.s("explain"));
            d.put("materialShopLabel", x.s("categoryName"));
            d.put("materialShopPrice", minPrice(db, x));
            d.put("materialShopInvertory", inventory(db, x));
            d.put("materialShopFreight", x.s("sendFreight"));
            d.put("materialShopDetailPictext", x.s("graphicPictures"));
            d.put("materialShopDetailContent", x.s("graphicContents"));
            d.put("pic", x.s("picture"));
            d.put("materialShopThumberNumber", db.count("praise", x.ids()));
            d.put("materialShopCommentsNumber", db.comments(x.ids()));
            Map<String, Object> m = new HashMap<>();
            m.put("detail", Shapes.fill("MaterialDetail", d));
            m.put("dataGridResult", comments(db, x, 1, Market::materialComment));
            return m;
        });
        s.on("/material/selectdetaicourse.do", r -> {
            Rec x = Content.need(db, "material", r.p("productionid"));
            Map<String, Object> m = new HashMap<>();
            m.put("materialShopDetailPictext", x.s("graphicPictures"));
            m.put("materialShopDetailContent", x.s("graphicContents"));
            return Shapes.fill("MaterialGraphic", m);
        });
        s.on("/material/selectshopcomments.do", r -> comments(db, Content.need(db, "material", r.p("productionid")), r.page(), Market::materialComment));
        s.on("/material/addshopcomments.do", r -> {
            Content.comment(db, Content.MATERIAL, Content.need(db, "material", r.p("productionid")), r.userBy("userid"),
                    r.p("materialshopdetailcommentscontent"), "", "0", "");
            return "";
        });
        s.on("/material/adddetailadlike.do", r -> {
            Content.praise(db, "praise", Content.need(db, "material", r.p("productionid")), r.userBy("userid"), "1".equals(r.p("type")), "3");
            return "";
        });
        s.on("/my/delectbymy.do", r -> {
            db.remove(Content.need(db, "material", r.p("id")));
            return "";
        });
    }

    // frames and creative glasses

    private static void frames(BackendServer s, Store db) {
        BackendServer.Route screening = r -> {
            List<Object> out = new ArrayList<>();
            for (String g : frameGroups(db)) {
                List<Object> values = new ArrayList<>();
                for (Rec c : frameScreens(db, g)) {
                    Map<String, Object> m = new HashMap<>();
                    m.put("classicGlassesScreeningId", c.ids());
                    m.put("classicGlassesScreeningName", c.s("name"));
                    values.add(Shapes.fill("ClassicSelectData.Classic", m));
                }
                Map<String, Object> m = new HashMap<>();
                m.put("title", g);
                m.put("value", values);
                out.add(Shapes.fill("ClassicSelectData", m));
            }
            return out;
        };
        s.on("/material/glassesscreening.do", screening);
        s.on("/material/glassesscreen.do", screening);
        // the works' own style and craft categories: what a creative work is filed under and filtered by
        s.on("/material/spectaclesproductioncategory.do", r -> {
            List<Object> out = new ArrayList<>();
            for (String g : new String[]{"style", "craft"}) {
                Rec group = db.first("categoryGroup", x -> x.s("group").equals(g));
                List<Rec> cats = db.all("category", c -> c.s("group").equals(g));
                java.util.Collections.reverse(cats);
                Map<String, Object> m = new HashMap<>();
                m.put("title", group == null ? g : group.s("title"));
                m.put("value", Content.list(cats, c -> {
                    Map<String, Object> x = new HashMap<>();
                    x.put("categoryId", c.ids());
                    x.put("categoryName", c.s("name"));
                    return Shapes.fill("CategoryData.Category", x);
                }));
                out.add(Shapes.fill("CategoryData", m));
            }
            return out;
        });
        s.on("/material/publish/classes.do", r -> {
            JsonObject vo = r.json("classGlassVO", JsonObject.class);
            Rec f = goods(db, vo, "frame");
            f.set("style", Content.str(vo, "style")).set("texture", Content.str(vo, "texture"));
            skus(db, f, "2", Content.arr(vo, "sellVOS"));
            return "";
        });
        s.on("/material/glasseslist.do", r -> {
            List<Rec> all = sorted(db, db.all("frame", f -> (r.p("style").isEmpty() || r.p("style").equals(f.s("style")))
                    && (r.p("quality").isEmpty() || r.p("quality").equals(f.s("texture")))), r);
            return Store.rows(Content.list(Store.page(all, r.page()), f -> Shapes.fill("ClassicGlasData.ClassicGlas", frameRow(db, f))), all.size());
        });
        s.on("/my/selectclassic.do", r -> {
            Rec u = r.userBy("userid");
            List<Rec> all = db.all("frame", f -> f.s("userId").equals(u.ids()));
            return Store.rows(Content.list(Store.page(all, r.page()), f -> Shapes.fill("ClassicGlasData.ClassicGlas", frameRow(db, f))), all.size());
        });
        s.on("/material/glassesdetai.do", r -> {
            Rec x = Content.need(db, "frame", r.p("productionid"));
            Map<String, Object> d = Content.flags(db, x, r.viewerId());
            d.put("classicGlassesDetailId", x.ids());
            d.put("fkClassicGlassesId", x.ids());
            d.put("classicGlassesDetailTitle", x.s("title"));
            d.put("classicGlassesFrameContent", x.s("content"));
            d.put("classicGlassesFrameVariableOne", x.s("explain"));
            d.put("classicGlassesDetailCategory", x.s("style"));
            d.put("classicGlassesFrameTexture", x.s("texture"));
            d.put("matter", name(db, x.s("texture")));
            d.put("classicGlassesFrameLabel", name(db, x.s("style")));
            d.put("classicGlassesFramePrice", minPrice(db, x));
            d.put("classicGlassesFrameInventory", inventory(db, x));
            d.put("frameFreightPrice", x.s("sendFreight"));
            d.put("classicGlassesDetailPictext", x.s("graphicPictures"));
            d.put("classicGlassesPicDetailContent", x.s("graphicContents"));
            d.put("pic", x.s("picture"));
            d.put("classicGlassesThumberNumber", db.count("praise", x.ids()));
            d.put("classicGlassesCommentsNumber", db.comments(x.ids()));
            Map<String, Object> m = new HashMap<>();
            m.put("detail", Shapes.fill("ClassicDetail", d));
            m.put("dataGridResult", comments(db, x, 1, Market::frameComment));
            return m;
        });
        s.on("/material/glassesdetaicourse.do", r -> {
            Rec x = Content.need(db, "frame", r.p("productionid"));
            Map<String, Object> m = new HashMap<>();
            m.put("classicGlassesDetailPictext", x.s("graphicPictures"));
            m.put("classicGlassesPicDetailContent", x.s("graphicContents"));
            return Shapes.fill("ClassicGraphic", m);
        });
        s.on("/material/selectglassescomments.do", r -> comments(db, Content.need(db, "frame", r.p("productionid")), r.page(), Market::frameComment));
        s.on("/material/addglassescomments.do", r -> {
            Content.comment(db, Content.FRAME, Content.need(db, "frame", r.p("productionid")), r.userBy("userid"),
                    r.p("materialshopdetailcommentscontent"), "", "0", "");
            return "";
        });
        s.on("/material/addglassesdetailadlike.do", r -> {
            Content.praise(db, "praise", Content.need(db, "frame", r.p("productionid")), r.userBy("userid"), "1".equals(r.p("type")), "4");
            return "";
        });
        s.on("/my/deleteclassic.do", r -> {
            db.remove(Content.need(db, "frame", r.p("id")));
            return "";
        });
        // creative glasses: works sold with a glasses-frame SKU
        s.on("/material/creativeglasseslist.do", r -> {
            List<Rec> skus = new ArrayList<>();
            for (Rec k : db.all("sku", k -> "0".equals(k.s("goodsSkuType")) && "镜框".equals(k.s("goodsSkuName")))) {
                Rec w = db.get("work", k.s("goodsId"));
                if (w != null && (r.p("style").isEmpty() || r.p("style").equals(w.s("style")))
                        && (r.p("quality").isEmpty() || r.p("quality").equals(w.s("texture")) || r.p("quality").equals(w.s("craft")))) {
                    skus.add(k);
                }
            }
            if (r.p("price").equals("ASC")) skus.sort(Comparator.comparingLong(k -> k.l("goodsSkuPrice")));
            if (r.p("price").equals("DESC")) skus.sort(Comparator.comparingLong((Rec k) -> k.l("goodsSkuPrice")).reversed());
            if (r.p("volume").equals("DESC")) skus.sort(Comparator.comparingLong((Rec k) -> k.l("goodsSkuSales")).reversed());
            return Store.rows(Content.list(Store.page(skus, r.page()), k -> {
                Rec w = db.get("work", k.s("goodsId"));
                Map<String, Object> m = Content.workDetail(db, w, "");
                m.putAll(Content.skuView(k));
                m.put("goodsId", w.ids());
                return Shapes.fill("CreativeGlasData.CreativeGlas", m);
            }), skus.size());
        });
    }

    // orders: 0 unpaid, 1 paid, 2 shipped, 3 finished, 4-7 return, 8-11 refund, 12 cancelled

    private static void orders(BackendServer s, Store db) {
        s.on("/my/produceorder.do", r -> {
            JsonArray lines = BackendServer.GSON.fromJson(r.p("orders"), JsonArray.class);
            if (lines == null || lines.size() == 0) throw new Fail("0", "请选择商品");
            Map<String, List<JsonObject>> bySeller = new LinkedHashMap<>();
            for (JsonElement e : lines) {
                JsonObject o = e.getAsJsonObject();
                Rec sku = db.get("sku", Content.str(o, "goodsSkuId"));
                if (sku == null) throw new Fail("0", "商品已下架：" + Content.str(o, "goodsName"));
                long n = Content.num(o, "goodsNumber");
                if (n <= 0) throw new Fail("0", "购买数量不正确");
                if (n > sku.l("goodsSkuInventory")) throw new Fail("0", "库存不足：" + Content.str(o, "goodsName"));
                if (sku.s("userId").equals(Content.str(o, "userId"))) throw new Fail("0", "不能购买自己的商品");
                bySeller.computeIfAbsent(sku.s("userId"), k -> new ArrayList<>()).add(o);
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : bySeller.entrySet()) {
                JsonObject first = e.getValue().get(0);
                Rec buyer = db.get("user", Content.str(first, "userId"));
                if (buyer == null) throw new Fail("0", "请先登录");
                if (Content.str(first, "shippingAddress").isEmpty()) throw new Fail("0", "请选择收货地址");
                Rec order = db.add("order").set("buyerId", buyer.ids()).set("sellerId", e.getKey())
                        .set("buyerMessage", Content.str(first, "buyerMessage")).set("shippingAddress", Content.str(first, "shippingAddress"))
                        .set("shippingPeople", Content.str(first, "shippingPeople")).set("shippingPhone", Content.str(first, "shippingPhone"))
                        .set("orderState", "0").set("deliverystatus", "");
                order.set("orderNumber", String.valueOf(System.currentTimeMillis()) + order.ids());
                long total = 0, number = 0;
                // the postage the confirm screen added: once per seller, repeated on each of its lines
                long freight = freight(first);
                for (JsonObject o : e.getValue()) {
                    Rec sku = db.get("sku", Content.str(o, "goodsSkuId"));
                    long n = Content.num(o, "goodsNumber");
                    db.add("orderLine").set("orderId", order.ids()).set("goodsId", sku.s("goodsId")).set("goodsSkuId", sku.ids())
                            .set("goodsName", Content.str(o, "goodsName")).set("goodsPicture", Content.str(o, "goodsPicture"))
                            .set("goodsPrice", sku.s("goodsSkuPrice")).set("goodsNumber", String.valueOf(n))
                            .set("goodsTotalPrice", String.valueOf(sku.l("goodsSkuPrice") * n))
                            .set("goodsSkuGenre", sku.s("goodsSkuGenre")).set("goodsSkuCategoryName", sku.s("goodsSkuCategoryName"));
                    sku.set("goodsSkuInventory", String.valueOf(sku.l("goodsSkuInventory") - n));
                    total += sku.l("goodsSkuPrice") * n;
                    number += n;
                }
                order.set("goodsFreight", String.valueOf(freight)).set("goodsTotalPrice", String.valueOf(total + freight))
                        .set("goodsTotalNumber", String.valueOf(number));
                orderRemind(db, order, order.s("sellerId"), "新订单待付款");
                Map<String, Object> res = new HashMap<>();
                res.put("OrderDetail", Shapes.fill("OrderResult.OrderDetails", orderDetail(order)));
                res.put("order", Content.list(lines(db, order), l -> Shapes.fill("OrderResult.OrderRs", line(order, l))));
                out.add(res);
            }
            return out;
        });
        s.on("/my/allorders.do", r -> orderList(db, r, r.userBy("userId").ids(), true, null));
        s.on("/my/selectiveorders.do", r -> orderList(db, r, r.userBy("userId").ids(), true, buyerTab(r.p("type"))));
        s.on("/my/contactselord.do", r -> orderList(db, r, r.userBy("contactId").ids(), false,
                "15".equals(r.p("type")) ? null : sellerTab(r.p("type"))));
        s.on("/my/orderdetail.do", r -> {
            Rec o = order(db, r.p("goodsOrderNumber"));
            boolean buyer = !"1".equals(r.p("type"));
            if (!(buyer ? o.s("buyerId") : o.s("sellerId")).equals(r.p("userId"))) throw new Fail("0", "订单不存在");
            List<Object> one = new ArrayList<>();
            one.add(orderRow(db, o, buyer));
            Map<String, Object> m = new HashMap<>();
            m.put("tOrderList", one);
            m.put("tOrderDetail", Shapes.fill("OrderDetail.TOrderDetail", orderDetail(o)));
            m.put("orderState", o.s("orderState"));
            m.put("deliverystatus", o.s("deliverystatus"));
            m.put("time", o.s("signTime"));
            m.put("endTime", o.s("endTime"));
            return Shapes.fill("OrderDetail", m);
        });
        s.on("/my/confirmsend.do", r -> {
            if (r.body == null || !r.body.isJsonArray()) throw new Fail("0", "请填写物流信息");
            for (JsonElement e : r.body.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                Rec o = order(db, Content.str(d, "orderNumber"));
                if (Content.str(d, "trackingNumber").isEmpty() || Content.str(d, "chooseLogistics").isEmpty()) throw new Fail("0", "请填写物流公司和运单号");
                move(db, o, Content.str(d, "contactId"), false, "2", "卖家已发货", "1");
                o.set("trackingNumber", Content.str(d, "trackingNumber")).set("company", Content.str(d, "chooseLogistics")).set("deliverystatus", "1");
                track(db, o, "卖家已发货，" + Content.str(d, "chooseLogistics") + " 运单号 " + Content.str(d, "trackingNumber"));
            }
            return "";
        });
        s.on("/my/confirmreceive.do", r -> {
            Rec o = order(db, r.p("goodsOrderNumber"));
            // the buyer confirms; contactId is the order's seller
            if (!r.p("contactId").isEmpty() && !r.p("contactId").equals(o.s("sellerId"))) throw new Fail("0", "无权操作该订单");
            move(db, o, o.s("buyerId"), true, "3", "买家已确认收货", "2");
            o.set("deliverystatus", "3").set("signTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            track(db, o, "买家已签收");
            for (Rec l : lines(db, o)) {
                Rec k = db.get("sku", l.s("goodsSkuId"));
                if (k != null) k.set("goodsSkuSales", String.valueOf(k.l("goodsSkuSales") + l.l("goodsNumber")));
            }
            Rec seller = db.get("user", o.s("sellerId"));
            if (seller != null) {
                seller.set("money", String.valueOf(seller.l("money") + o.l("goodsTotalPrice")));
                db.add("fund").set("userId", seller.ids()).set("amount", o.s("goodsTotalPrice")).set("myMoneyType", "2").set("orderNumber", o.s("orderNumber"));
            }
            return "";
        });
        s.on("/my/applybackmoney.do", r -> {
            Rec o = order(db, r.p("goodsOrderNumber"));
            if (r.p("refundReason").isEmpty()) throw new Fail("0", "请填写退款原因");
            move(db, o, o.s("buyerId"), true, "8", "买家申请退款：" + r.p("refundReason"), "1");
            o.set("refundReason", r.p("refundReason"));
            return "";
        });
        s.on("/my/revocationbackmoney.do", r -> {
            Rec o = order(db, r.p("goodsOrderNumber"));
            // asked (8) or refused (10): back to paid, where the refund was asked from
            move(db, o, r.p("userId").isEmpty() ? o.s("buyerId") : r.p("userId"), true, "1", "买家撤销了退款申请", "8", "10");
            return "";
        });
        s.on("/my/contactconfirmmoney.do", r -> {
            Rec o = order(db, r.p("goodsOrderNumber"));
            move(db, o, r.p("contactId"), false, "11", "卖家同意退款", "8");
            restock(db, o);
            return "";
        });
        s.on("/my/refusebackmoney.do", r -> {
            Rec o = order(db, r.p("goodsOrderNumber"));
            move(db, o, r.p("contactId"), false, "10", "卖家拒绝退款：" + r.p("refundReason"), "8");
            o.set("refuseReason", r.p("refundReason"));
            return "";
        });
        s.on("/my/applyback.do", r -> {
            Rec o = order(db, r.p("goodsOrderNumber"));
            if (r.p("applyGoodsContent").isEmpty()) throw new Fail("0", "请填写退货原因");
            move(db, o, o.s("buyerId"), true, "4", "买家申请退货：" + r.p("applyGoodsContent"), "2");
            o.set("returnReason", r.p("applyGoodsContent"));
            return "";
        });
        s.on("/my/revocationbacksale.do", r -> {
            Rec o = order(db, r.p("goodsOrderNumber"));
            // asked (4) or refused (6): back to shipped, where the return was asked from
            move(db, o, r.p("userId").isEmpty() ? o.s("buyerId") : r.p("userId"), true, "2", "买家撤销了退货申请", "4", "6");
            return "";
        });
        s.on("/my/contactconfirm.do", r -> {
            move(db, order(db, r.p("goodsOrderNumber")), r.p("contactId"), false, "5", "卖家同意退货", "4");
            return "";
        });
        s.on("/my/refusebacksale.do", r -> {
            Rec o = order(db, r.p("goodsOrderNumber"));
            move(db, o, r.p("contactId"), false, "6", "卖家拒绝退货：" + r.p("refundReason"), "4");
            o.set("refuseReason", r.p("refundReason"));
            return "";
        });
        s.on("/my/confirmbacksale.do", r -> {
            Rec o = order(db, r.p("goodsOrderNumber"));
            move(db, o, r.p("contactId"), false, "7", "卖家已收到退货", "5");
            restock(db, o);
            return "";
        });
        s.on("/my/evaluateOrder.do", r -> {
            Rec o = order(db, r.p("goodsOrderNumber"));
            if (!"3".equals(o.s("orderState"))) throw new Fail("0", "订单完成后才能评价");
            if (r.p("content").isEmpty()) throw new Fail("0", "请填写评价");
            o.set("evaluation", r.p("content"));
            orderRemind(db, o, o.s("sellerId"), "买家评价了订单");
            return "";
        });
        s.on("/my/deleteorders.do", r -> {
            Rec o = order(db, r.p("goodsOrderNumber"));
            move(db, o, o.s("buyerId"), true, "12", "买家取消了订单", "0");
            restock(db, o);
            return "";
        });
        s.on("/my/delorder.do", r -> {
            Rec o = order(db, r.p("goodsOrderNumber"));
            if (!Arrays.asList("3", "6", "7", "10", "11", "12").contains(o.s("orderState"))) throw new Fail("0", "订单未完成，不能删除");
            o.set("1".equals(r.p("type")) ? "hiddenSeller" : "hiddenBuyer", "1");
            return "";
        });
        s.on("/my/alterfreight.do", r -> {
            // the app sends the order number as contactId and the seller as goodsId
            Rec o = order(db, r.p("contactId"));
            if (!o.s("sellerId").equals(r.p("goodsId"))) throw new Fail("0", "只有卖家可以修改运费");
            if (!"0".equals(o.s("orderState"))) throw new Fail("0", "只有待付款的订单可以修改运费");
            long freight;
            try {
                freight = Long.parseLong(r.p("freight"));
            } catch (NumberFormatException e) {
                throw new Fail("0", "运费格式不正确");
            }
            if (freight < 0) throw new Fail("0", "运费格式不正确");
            o.set("goodsTotalPrice", String.valueOf(o.l("goodsTotalPrice") - o.l("goodsFreight") + freight)).set("goodsFreight", String.valueOf(freight));
            orderRemind(db, o, o.s("buyerId"), "卖家修改了运费");
            return "";
        });

        // payment requests are recorded; no payment provider is reached, so orders stay unpaid
        s.on("/wechat/weixinpay.do", r -> {
            // No route in this stub moves an order out of state 0 except cancellation to 12. Every
            // transition into 1 starts from 8 or 10, and those are reached only from 1, so paid
            // and later states never arise from a new order here. A real payment flow marks the
            // order paid once the provider reports the payment.
            List<Rec> orders = unpaid(db, r.p("out_trade_no"));
            Rec pay = db.add("payment").set("channel", "wechat").set("tradeNo", r.p("out_trade_no")).set("amount", r.p("total_fee")).set("state", "unpaid");
            BackendServer.log("WeChat pay request " + pay.ids() + " for " + orders.size() + " order(s); no provider, orders stay unpaid");
            // WeChat Pay's app payment needs a prepayid issued by WeChat and a sign computed with
            // the merchant key. This stub returns fixed appid and partnerid values, a prepayid
            // made from the local payment record id and an empty sign, so the client's payment
            // call cannot succeed against WeChat.
            JsonObject p = new JsonObject();
            p.addProperty("appid", "standin");
            p.addProperty("partnerid", "standin");
            p.addProperty("prepayid", "standin-" + pay.ids());
            p.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.addProperty("package", "Sign=WXPay");
            p.addProperty("sign", "");
            JsonArray a = new JsonArray();
            a.add(p);
            return a.toString();
        });
        s.on("/alipay/sign.do", r -> {
            JsonObject ali = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            List<Rec> orders = unpaid(db, Content.str(ali, "tradeNo"));
            Rec pay = db.add("payment").set("channel", "alipay").set("tradeNo", Content.str(ali, "tradeNo"))
                    .set("amount", Content.str(ali, "totalAmount")).set("state", "unpaid");
            BackendServer.log("Alipay request " + pay.ids() + " for " + orders.size() + " order(s); no provider, orders stay unpaid");
            // An Alipay app order string carries app_id, method, biz_content and a sign made with
            // the merchant's RSA or RSA2 key. This stub returns only the local payment id, the
            // amount and sign_type=NONE, with no signature, so the Alipay client cannot start a
            // real payment from it.
            return "out_trade_no=" + pay.ids() + "&total_amount=" + Content.str(ali, "totalAmount") + "&sign_type=NONE";
        });

        s.on("/express/querycompany.do", r -> {
            JsonArray a = new JsonArray();
            List<Rec> all = db.all("express");
            java.util.Collections.reverse(all);
            for (Rec e : all) a.add(e.s("name"));
            return a.toString();
        });
        s.on("/express/querylogistics.do", r -> {
            // Tracking is answered from the track records this stub writes on shipping and
            // receipt, not from a courier tracking service. Any tracking number not entered
            // through confirmsend yields the no-logistics failure, and the event list holds only
            // those locally written entries.
            Rec o = db.first("order", x -> x.s("trackingNumber").equals(r.p("trackingNum")));
            if (o == null || r.p("trackingNum").isEmpty()) throw new Fail("0", "没有该运单的物流信息");
            List<Object> events = new ArrayList<>();
            for (Rec t : db.all("track", t -> t.s("orderId").equals(o.ids()))) {
                Map<String, Object> m = new HashMap<>();
                m.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(t.l("time"))));
                m.put("status", t.s("info"));
                events.add(m);
            }
            Map<String, Object> res = new HashMap<>();
            res.put("number", o.s("trackingNumber"));
            res.put("type", o.s("company"));
            res.put("deliverystatus", o.s("deliverystatus"));
            res.put("issign", "3".equals(o.s("orderState")) ? "1" : "0");
            res.put("list", events);
            Map<String, Object> m = new HashMap<>();
            m.put("status", "0");
            m.put("msg", "ok");
            m.put("result", res);
            return Shapes.fill("LogisticInfo", m);
        });
    }

    // notifications and messages

    private static void notifications(BackendServer s, Store db) {
        s.on("/message/select/notice.do", r -> {
            Rec u = r.user();
            List<Rec> reminds = db.all("remind", x -> x.s("userId").equals(u.ids()));
            List<Rec> orderReminds = db.all("orderRemind", x -> x.s("userId").equals(u.ids()));
            List<Rec> notices = db.all("notice");
            Map<String, Object> m = new HashMap<>();
            m.put("systemState", allRead(reminds) ? "1" : "0");
            m.put("systemRemind", reminds.isEmpty() ? item(null, "", "", "") : item(reminds.get(0), "系统提醒", reminds.get(0).s("remindContent"), reminds.get(0).s("type")));
            m.put("systemNotice", notices.isEmpty() ? item(null, "", "", "") : item(notices.get(0), "系统通知", notices.get(0).s("systemNoticeTitle"), ""));
            m.put("orderState", allRead(orderReminds) ? "1" : "0");
            m.put("orderRemind", orderReminds.isEmpty() ? item(null, "", "", "") : item(orderReminds.get(0), "订单提醒", orderReminds.get(0).s("content"), ""));
            return Shapes.fill("NotificationsMenu", m);
        });
        s.on("/message/notice/list.do", r -> {
            r.user();
            List<Rec> all = db.all("notice");
            return Store.mlc(Content.list(Store.page(all, r.page()), n -> {
                Map<String, Object> m = new HashMap<>(n);
                m.put("systemNoticeId", n.ids());
                m.put("systemNoticeTime", n.l("time"));
                return Shapes.fill("SystemNotification", m);
            }), all.size(), 0);
        });
        s.on("/message/notice/remind.do", r -> {
            Rec u = r.user();
            List<Rec> all = db.all("remind", x -> x.s("userId").equals(u.ids()));
            List<Object> rows = Content.list(Store.page(all, r.page()), x -> {
                Map<String, Object> m = new HashMap<>(x);
                Rec from = db.get("user", x.s("fromUser"));
                m.put("pkId", x.ids());
                m.put("time", x.l("time"));
                m.put("systemName", from == null ? "系统提醒" : from.s("userName"));
                m.put("systemPhoto", from == null ? "" : from.s("userPhoto"));
                m.put("type", x.l("type"));
                Map<String, Object> v = Shapes.fill("SystemRemind", m);
                x.set("state", "1");
                return v;
            });
            return Store.mlc(rows, all.size(), 0);
        });
        s.on("/message/notice/orders.do", r -> {
            Rec u = r.user();
            List<Rec> all = db.all("orderRemind", x -> x.s("userId").equals(u.ids()));
            List<Object> rows = Content.list(Store.page(all, r.page()), x -> {
                Map<String, Object> m = new HashMap<>(x);
                Rec o = db.get("order", x.s("orderId"));
                List<Rec> ls = o == null ? new ArrayList<Rec>() : lines(db, o);
                m.put("orderRemindId", x.ids());
                m.put("orderRemindTime", x.l("time"));
                m.put("orderRemindTitle", x.s("content"));
                m.put("orderDetailId", o == null ? "" : o.ids());
                // the app jumps with these: the order number, and "0" for the buyer's detail, "1" for the seller's
                m.put("orderReservedTwo", o == null ? "" : o.s("orderNumber"));
                m.put("orderReservedThree", o != null && u.ids().equals(o.s("sellerId")) ? "1" : "0");
                m.put("orderGoodName", ls.isEmpty() ? "" : ls.get(0).s("goodsName"));
                m.put("orderRemindPhoto", ls.isEmpty() ? "" : firstPicture(ls.get(0).s("goodsPicture")));
                m.put("userName", u.s("userName"));
                m.put("userPhoto", u.s("userPhoto"));
                Map<String, Object> v = Shapes.fill("OrderNotification", m);
                x.set("state", "1");
                return v;
            });
            return Store.mlc(rows, all.size(), 0);
        });
        s.on("/message/system/remind/del.do", r -> {
            Rec u = r.user();
            Rec x = db.get("remind", r.p("systemRemindId"));
            if (x == null || !x.s("userId").equals(u.ids())) throw new Fail("0", "提醒不存在");
            db.remove(x);
            return "";
        });
        s.on("/message/order/remind/del.do", r -> {
            Rec u = r.user();
            Rec x = db.get("orderRemind", r.p("orderRemindId"));
            if (x == null || !x.s("userId").equals(u.ids())) throw new Fail("0", "提醒不存在");
            db.remove(x);
            return "";
        });
        // the app URL-encodes the JSON once more before Retrofit does, hence the second decode
        s.on("/message/check/notice/details.do", r -> exists(db, r.p("message"), "listId", "orderNumber"));
        s.on("/message/check/details.do", r -> "1".equals(r.p("msgType"))
                ? exists(db, r.p("tOrderRemindListVO"), "orderReservedTwo")
                : exists(db, r.p("messageVO"), "tableId", "detailId"));
        s.on("/my/mymessage.do", r -> {
            Rec u = r.userBy("userid");
            return Content.list(Store.page(db.all("remind", x -> x.s("userId").equals(u.ids()) && !x.s("fromUser").isEmpty()), r.page()), x -> {
                Rec from = db.get("user", x.s("fromUser"));
                Map<String, Object> m = new HashMap<>();
                m.put("userId", x.s("fromUser"));
                m.put("taId", u.ids());
                m.put("userName", from == null ? "" : from.s("userName"));
                m.put("userPhoto", from == null ? "" : from.s("userPhoto"));
                m.put("myMessageId", x.ids());
                m.put("myMessageTime", x.s("time"));
                m.put("messageContent", x.s("remindContent"));
                m.put("isUnread", "1".equals(x.s("state")) ? "0" : "1");
                return Shapes.fill("Message", m);
            });
        });
        s.on("/my/systemmessage.do", r -> {
            Rec u = r.userBy("userid");
            return Content.list(Store.page(db.all("notice"), r.page()), n -> {
                Map<String, Object> m = new HashMap<>();
                m.put("userId", u.ids());
                m.put("userName", "系统通知");
                m.put("myMessageId", n.ids());
                m.put("myMessageTime", n.s("time"));
                m.put("messageContent", n.s("systemNoticeContent"));
                m.put("isUnread", db.toggle("read", n.ids(), u.ids(), true) ? "1" : "0");
                return Shapes.fill("Message", m);
            });
        });
    }

    // helpers

    /** A sellable item (material or frame) from a publish VO: fields, pictures and graphic. */
    private static Rec goods(Store db, JsonObject vo, String kind) {
        Rec u = db.get("user", Content.str(vo, "userId"));
        if (u == null) throw new Fail("0", "请先登录");
        if (Content.str(vo, "title").isEmpty()) throw new Fail("0", "请输入标题");
        if (Content.jsonArray(Content.str(vo, "productionPicture")).size() == 0) throw new Fail("0", "请至少选择一张图片");
        Rec x = db.add(kind).set("userId", u.ids()).set("title", Content.str(vo, "title")).set("content", Content.str(vo, "content"))
                .set("picture", Content.str(vo, "productionPicture")).set("explain", Content.str(vo, "explain"))
                .set("sendFreight", Content.str(vo, "sendFreight")).set("takeListId", Content.str(vo, "takeListId"));
        Content.graphics(x, vo);
        return x;
    }

    private static void skus(Store db, Rec item, String type, JsonArray sells) {
        if (sells.size() == 0) {
            db.remove(item);
            throw new Fail("0", "请至少设置一个规格");
        }
        for (JsonElement e : sells) {
            JsonObject o = e.getAsJsonObject();
            try {
                Content.sku(db, item, type, Content.str(o, "name"), Content.str(o, "encipher"), Content.num(o, "price"), Content.num(o, "number"),
                        item.s("sendFreight"));
            } catch (Fail f) {
                db.remove(item);
                throw f;
            }
        }
    }

    private static List<Rec> itemSkus(Store db, Rec x) {
        return db.all("sku", k -> k.s("goodsId").equals(x.ids()));
    }

    private static String minPrice(Store db, Rec x) {
        long min = Long.MAX_VALUE;
        for (Rec k : itemSkus(db, x)) min = Math.min(min, k.l("goodsSkuPrice"));
        return min == Long.MAX_VALUE ? "0" : String.valueOf(min);
    }

    private static String inventory(Store db, Rec x) {
        long n = 0;
        for (Rec k : itemSkus(db, x)) n += k.l("goodsSkuInventory");
        return String.valueOf(n);
    }

    private static long sales(Store db, Rec x) {
        long n = 0;
        for (Rec k : itemSkus(db, x)) n += k.l("goodsSkuSales");
        return n;
    }

    /** Sorts by price (ASC/DESC), then sales (volume DESC); composite keeps newest first. */
    private static List<Rec> sorted(Store db, List<Rec> all, Req r) {
        List<Rec> out = new ArrayList<>(all);
        if ("DESC".equals(r.p("volume"))) out.sort(Comparator.comparingLong((Rec x) -> sales(db, x)).reversed());
        if ("ASC".equals(r.p("price"))) out.sort(Comparator.comparingLong(x -> Long.parseLong(minPrice(db, x))));
        if ("DESC".equals(r.p("price"))) out.sort(Comparator.comparingLong((Rec x) -> Long.parseLong(minPrice(db, x))).reversed());
        return out;
    }

    private static boolean categoryUnder(Store db, String childId, String parentId) {
        Rec c = db.get("materialCategory", childId);
        Rec p = db.get("materialCategory", parentId);
        return c != null && p != null && c.s("parent").equals(p.s("name"));
    }

    private static Map<String, Object> category(Rec c) {
        Map<String, Object> m = new HashMap<>();
        m.put("materialShopSelectedId", c.ids());
        m.put("materialShopSelectedName", c.s("name"));
        m.put("materialShopSelectedContent", c.s("content"));
        return m;
    }

    private static List<String> frameGroups(Store db) {
        List<String> groups = new ArrayList<>();
        List<Rec> all = db.all("frameScreen");
        java.util.Collections.reverse(all);
        for (Rec c : all) if (!groups.contains(c.s("group"))) groups.add(c.s("group"));
        return groups;
    }

    private static List<Rec> frameScreens(Store db, String group) {
        List<Rec> all = db.all("frameScreen", c -> c.s("group").equals(group));
        java.util.Collections.reverse(all);
        return all;
    }

    private static String name(Store db, String id) {
        Rec r = db.get(id);
        return r == null ? "" : r.s("name");
    }

    static Map<String, Object> materialRow(Store db, Rec m) {
        Map<String, Object> x = Accounts.owner(db, m);
        x.put("materialShopId", m.ids());
        x.put("materialShopCategoryName", m.s("title"));
        x.put("materialShopPrice", minPrice(db, m));
        x.put("materialShopPicture", m.s("picture"));
        x.put("materialShopVariableOne", m.s("categoryName"));
        x.put("materialShopVariableTwo", sales(db, m));
        x.put("materialShopTime", m.s("time"));
        x.put("fkMaterialShopSelected", m.s("categoryId"));
        // the app reads "1" as on sale and anything else as sold out
        x.put("materialSellOut", "0".equals(inventory(db, m)) ? "0" : "1");
        return x;
    }

    static Map<String, Object> frameRow(Store db, Rec f) {
        Map<String, Object> x = Accounts.owner(db, f);
        x.put("classicGlassesId", f.ids());
        x.put("classicGlassesTitle", f.s("title"));
        x.put("classicGlassesPicture", f.s("picture"));
        x.put("classicGlassesPrice", minPrice(db, f));
        x.put("classicGlassesSoldnumber", sales(db, f));
        x.put("classicGlassesTime", f.s("time"));
        x.put("classicGlassesStyle", name(db, f.s("style")));
        x.put("classicGlassesMaterial", name(db, f.s("texture")));
        x.put("classSellOut", "0".equals(inventory(db, f)) ? "0" : "1");
        return x;
    }

    private static Object comments(Store db, Rec target, int page, java.util.function.BiFunction<Store, Rec, Map<String, Object>> view) {
        List<Rec> all = Content.topComments(db, target.ids());
        java.util.Collections.reverse(all);
        return Store.rows(Content.list(Store.page(all, page), c -> view.apply(db, c)), all.size());
    }

    private static Map<String, Object> materialComment(Store db, Rec c) {
        Map<String, Object> m = Accounts.owner(db, c);
        m.put("materialShopDetailCommentsId", c.ids());
        m.put("fkMaterialShopCommentsId", c.s("typeId"));
        m.put("materialShopDetailCommentsContent", c.s("content"));
        m.put("materialShopDetailCommentsTime", c.s("time"));
        return Shapes.fill("MaterialComment", m);
    }

    private static Map<String, Object> frameComment(Store db, Rec c) {
        Map<String, Object> m = Accounts.owner(db, c);
        m.put("classicGlassesDetailCommentsId", c.ids());
        m.put("fkClassicGlassesCommentsId", c.s("typeId"));
        m.put("classicGlassesDetailCommentsContent", c.s("content"));
        m.put("classicGlassesDetailCommentsTime", c.s("time"));
        return Shapes.fill("ClassicComment", m);
    }

    private static Rec order(Store db, String number) {
        Rec o = number.isEmpty() ? null : db.first("order", x -> x.s("orderNumber").equals(number));
        if (o == null) throw new Fail("0", "订单不存在");
        return o;
    }

    private static List<Rec> lines(Store db, Rec o) {
        List<Rec> out = db.all("orderLine", l -> l.s("orderId").equals(o.ids()));
        java.util.Collections.reverse(out);
        return out;
    }

    /** Trade numbers of unpaid orders ("a,b"); anything else is an error. */
    private static List<Rec> unpaid(Store db, String tradeNo) {
        List<Rec> out = new ArrayList<>();
        for (String n : tradeNo.split(",")) {
            if (n.trim().isEmpty()) continue;
            Rec o = order(db, n.trim());
            if (!"0".equals(o.s("orderState"))) throw new Fail("0", "订单状态已变化，无需支付");
            out.add(o);
        }
        if (out.isEmpty()) throw new Fail("0", "订单不存在");
        return out;
    }

    /** One state transition: the actor must be the right party and the order in one of the from states. */
    private static void move(Store db, Rec o, String actor, boolean buyer, String to, String note, String... from) {
        if (!(buyer ? o.s("buyerId") : o.s("sellerId")).equals(actor)) throw new Fail("0", "无权操作该订单");
        if (!Arrays.asList(from).contains(o.s("orderState"))) throw new Fail("0", "订单当前状态不能进行此操作");
        o.set("orderState", to);
        // shipped, return asked and return refused wait for the other side: the app counts down to endTime
        o.set("endTime", Arrays.asList("2", "4", "6").contains(to) ? String.valueOf(System.currentTimeMillis() + 7L * 24 * 3600 * 1000) : "");
        orderRemind(db, o, buyer ? o.s("sellerId") : o.s("buyerId"), note);
    }

    /** The postage (cents) an order line carries as the confirm screen added it; none when empty. */
    private static long freight(JsonObject line) {
        String f = Content.str(line, "goodsFreight").trim();
        if (f.isEmpty()) return 0;
        try {
            long v = Math.round(Double.parseDouble(f));
            if (v >= 0) return v;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Fail("0", "运费格式不正确");
    }

    private static void restock(Store db, Rec o) {
        for (Rec l : lines(db, o)) {
            Rec k = db.get("sku", l.s("goodsSkuId"));
            if (k != null) k.set("goodsSkuInventory", String.valueOf(k.l("goodsSkuInventory") + l.l("goodsNumber")));
        }
    }

    private static void track(Store db, Rec o, String info) {
        db.add("track").set("orderId", o.ids()).set("info", info);
    }

    private static void orderRemind(Store db, Rec o, String to, String content) {
        db.add("orderRemind").set("userId", to).set("orderId", o.ids()).set("content", content).set("state", "0");
    }

    private static List<String> buyerTab(String type) {
        switch (type) {
            case "0":
                return Arrays.asList("0");
            case "2":
                return Arrays.asList("1", "2", "4", "5", "6", "8", "9", "10");
            case "3":
                return Arrays.asList("3", "7", "11");
            default:
                return Arrays.asList(type);
        }
    }

    private static List<String> sellerTab(String type) {
        switch (type) {
            case "1":
                return Arrays.asList("1", "8", "9", "10");
            case "2":
                return Arrays.asList("2", "4", "5", "6");
            case "3":
                return Arrays.asList("3", "7", "11");
            default:
                return Arrays.asList(type);
        }
    }

    private static Object orderList(Store db, Req r, String user, boolean buyer, List<String> states) {
        List<Rec> all = db.all("order", o -> (buyer ? o.s("buyerId").equals(user) && !"1".equals(o.s("hiddenBuyer"))
                : o.s("sellerId").equals(user) && !"1".equals(o.s("hiddenSeller")))
                && (states == null || states.contains(o.s("orderState"))));
        return Store.rows(Content.list(Store.page(all, r.page()), o -> orderRow(db, o, buyer)), all.size());
    }

    private static Map<String, Object> orderRow(Store db, Rec o, boolean buyer) {
        Rec other = db.get("user", buyer ? o.s("sellerId") : o.s("buyerId"));
        Map<String, Object> m = new HashMap<>(o);
        m.put("contact", other == null ? null : Accounts.userInfo(other));
        // the postage box shows yuan; the app sends it back in cents
        m.put("inputPostage", String.format("%d.%02d", o.l("goodsFreight") / 100, o.l("goodsFreight") % 100));
        m.put("totalPrice", o.s("goodsTotalPrice"));
        m.put("goodsOrderNumber", o.s("orderNumber"));
        m.put("goodsOrderTime", o.s("time"));
        m.put("tPurchaseOrderList", Content.list(lines(db, o), l -> Shapes.fill("OrderByPurchase.OrderList.OrderDetails", line(o, l))));
        return Shapes.fill("OrderByPurchase.OrderList", m);
    }

    private static Map<String, Object> orderDetail(Rec o) {
        Map<String, Object> m = new HashMap<>(o);
        m.put("orderDetailId", o.ids());
        m.put("userId", o.s("buyerId"));
        m.put("deliveryState", o.s("deliverystatus"));
        m.put("signInState", "3".equals(o.s("orderState")) ? "1" : "0");
        m.put("orderDetailVariableOne", o.s("trackingNumber"));
        m.put("orderDetailVariableTwo", o.s("company"));
        m.put("orderDetailVariableThree", o.s("evaluation"));
        return m;
    }

    private static Map<String, Object> line(Rec o, Rec l) {
        Map<String, Object> m = new HashMap<>(l);
        m.put("purchaseOrderId", l.ids());
        m.put("goodsOrderNumber", o.s("orderNumber"));
        m.put("goodsOrderTime", o.s("time"));
        m.put("orderState", o.s("orderState"));
        m.put("userId", o.s("buyerId"));
        m.put("contactId", o.s("sellerId"));
        return m;
    }

    private static boolean allRead(List<Rec> list) {
        for (Rec x : list) if (!"1".equals(x.s("state"))) return false;
        return true;
    }

    private static Map<String, Object> item(Rec x, String name, String content, String type) {
        Map<String, Object> m = new HashMap<>();
        if (x != null) {
            m.putAll(x);
            m.put("time", x.l("time"));
            m.put("systemName", name);
            m.put("remindContent", content);
            m.put("type", type);
        }
        return Shapes.fill("NotificationsItem", m);
    }

    private static String firstPicture(String json) {
        JsonArray a = Content.jsonArray(json);
        return a.size() == 0 ? "" : a.get(0).getAsString();
    }

    /** "1" when the item or order a notification points at still exists, "0" when it is gone. */
    private static String exists(Store db, String json, String... keys) {
        JsonObject o;
        try {
            o = BackendServer.GSON.fromJson(BackendServer.decode(json), JsonObject.class);
        } catch (RuntimeException e) {
            o = null;
        }
        if (o == null) return "0";
        for (String k : keys) {
            String id = Content.str(o, k);
            if (id.isEmpty() || "0".equals(id)) continue;
            boolean found = k.startsWith("order") ? db.first("order", x -> x.s("orderNumber").equals(id)) != null : db.get(id) != null;
            if (!found) return "0";
        }
        return "1";
    }
}
