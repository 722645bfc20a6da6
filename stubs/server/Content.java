package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.BackendServer.Fail;
import server.BackendServer.Req;
import server.Store.Rec;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Part of the stand-in for the app's own backend: community content. Works (with SKUs and
 * courses), home curation, take-photos, demands, design solicitations and their receipts,
 * glasses events, concept images, groups and posts, auditions, lessons, wants, the unified
 * comments, collections, search and picture upload.
 */
final class Content {

    /** Comment types of the unified comments, as the detail screens send them. */
    static final String WORK = "0", MATERIAL = "1", FRAME = "2", TAKE = "3", DEMAND = "4", SOLICIT = "5",
            EVENT = "6", VIRTUAL = "7", LESSON = "8", WANT = "9", RECEIPT = "10", POST = "11", AUDITION = "12";

    private static final String[] SKU_NAMES = {"成品", "材料包", "镜框"};

    private Content() {
    }

    static void register(BackendServer s) {
        Store db = s.db;
        seedWorks(db);
        works(s, db);
        home(s, db);
        posts(s, db);
        community(s, db);
        discuss(s, db);

        s.on("/my/mycollect.do", r -> {
            Rec u = r.userBy("userid");
            String viewer = u.ids();
            switch (r.p("type")) {
                case "0":
                    return list(db.targetsOf("collect", viewer, "work"), w -> Shapes.fill("Work", work(db, w)));
                case "1":
                    return list(db.targetsOf("collect", viewer, "audition"), a -> Shapes.fill("MyAuditionByCollection", audition(db, a, viewer)));
                case "2":
                    return list(db.targetsOf("collect", viewer, "post"), p -> Shapes.fill("MyTopicByCollection", post(db, p, viewer)));
                case "13":
                    return list(db.targetsOf("collect", viewer, "virtual"), v -> Shapes.fill("ConceptListData.ConceptData", concept(db, v, viewer)));
                default:
                    throw new Fail("0", "不支持的收藏类型");
            }
        });
        s.on("/my/deletemycollect.do", r -> {
            Rec u = r.userBy("userid");
            if (!db.toggle("collect", r.p("listid"), u.ids(), false)) throw new Fail("0", "未收藏");
            return "";
        });
        s.on("/search/keywords.do", r -> {
            Map<String, Object> res = new HashMap<>();
            res.put("productionList", keywords(db, "0"));
            res.put("materialList", keywords(db, "1"));
            List<Object> hot = new ArrayList<>();
            for (Rec p : top(db.all("post"), db, 5)) hot.add(Shapes.fill("HotGroup", hotGroup(db, p, "")));
            res.put("hotGroupList", hot);
            Map<String, Object> m = new HashMap<>();
            m.put("keywords", res);
            return m;
        });
        s.on("/search/searchbykey.do", r -> {
            String key = r.p("keyword").toLowerCase();
            if (key.isEmpty()) throw new Fail("0", "请输入关键字");
            switch (r.p("type")) {
                case "0":
                    return grid(db.all("work", x -> matches(x, key, "title", "content")), r.page(), "SearchWorkData.SearchWork", w -> {
                        Map<String, Object> m = work(db, w);
                        // the result row opens the for-sale detail on "0"/"1", the unsold one on "2"
                        m.put("productionListVariableThree", "1".equals(w.s("available")) ? "2" : "0");
                        return m;
                    });
                case "1":
                    return grid(db.all("material", x -> matches(x, key, "title", "content", "categoryName")), r.page(),
                            "SearchMaterialData.SearchMaterial", m -> Market.materialRow(db, m));
                case "2": {
                    List<Rec> all = db.all("frame", x -> matches(x, key, "title", "content"));
                    return Store.grid(Store.rows(list(Store.page(all, r.page()), f -> Shapes.fill("ClassicGlasData.ClassicGlas", Market.frameRow(db, f))), all.size()));
                }
                case "3":
                    return grid(db.all("post", x -> matches(x, key, "title", "content", "group")), r.page(), "SearchPostData.SearchPost", p -> post(db, p, ""));
                case "4":
                    return grid(db.all("user", x -> matches(x, key, "userName", "userIntroduce")), r.page(), "SearchUserData.SearchUser",
                            u -> {
                                Map<String, Object> m = new HashMap<>(Accounts.userInfo(u));
                                m.put("userPassword", "");
                                return m;
                            });
                default:
                    throw new Fail("0", "不支持的搜索类型");
            }
        });
        s.on("/release/uploadpicture.do", r -> {
            if (r.uploads.isEmpty()) throw new Fail("0", "没有收到图片");
            return r.uploads;
        });
        s.on("/version/new.do", r -> {
            Rec v = db.first("version", x -> true);
            Map<String, Object> m = new HashMap<>();
            if (v != null) m.putAll(v);
            return Shapes.fill("AppVersion", m);
        });
    }

    // works

    private static void works(BackendServer s, Store db) {
        s.on("/production/productioncategory.do", r -> {
            List<Object> out = new ArrayList<>();
            for (Rec g : db.all("categoryGroup")) {
                Map<String, Object> m = new HashMap<>();
                m.put("title", g.s("title"));
                m.put("value", categories(db, g.s("group"), "CategoryData.Category"));
                out.add(Shapes.fill("CategoryData", m));
            }
            java.util.Collections.reverse(out);
            return out;
        });
        s.on("/production/styleandship.do", r -> {
            Map<String, Object> m = new HashMap<>();
            m.put("produtionStyleList", categories(db, "style", "StyleAndShipData.Character"));
            m.put("WorkmanshipList", categories(db, "craft", "StyleAndShipData.Character"));
            return Shapes.fill("StyleAndShipData", m);
        });
        s.on("/production/productionbydate.do", r -> worksList(db, db.all("work"), r.page()));
        s.on("/production/productionbycategorid.do", r -> {
            String c = r.p("categorid");
            return worksList(db, db.all("work", w -> c.isEmpty() || c.equals(w.s("style")) || c.equals(w.s("craft"))), r.page());
        });
        s.on("/home/hotpro.do", r -> {
            String viewer = r.viewerId();
            List<Object> rows = new ArrayList<>();
            for (Rec w : top(db.all("work"), db, 10)) {
                Map<String, Object> m = flags(db, w, viewer);
                m.put("hotProductionId", w.ids());
                m.put("hotProductionListId", w.ids());
                m.put("hotProductionPictureUrl", w.s("picture"));
                m.put("hotProductionPictureCount", jsonSize(w.s("picture")));
                m.put("hotProductionVariableOne", w.s("title"));
                m.put("hotProductionVariableTwo", w.s("content"));
                m.put("hotProductionTime", w.s("time"));
                rows.add(Shapes.fill("HotWorksData.HotWork", m));
            }
            Map<String, Object> m = new HashMap<>();
            m.put("hotpro", rows);
            return Shapes.fill("HotWorksData", m);
        });
        s.on("/home/popu.do", r -> {
            String viewer = r.viewerId();
            long since = "0".equals(r.p("popuType")) ? System.currentTimeMillis() - 7L * 24 * 3600 * 1000 : 0;
            Map<String, Integer> score = new HashMap<>();
            for (Rec w : db.all("work", w -> w.l("time") >= since)) {
                score.merge(w.s("userId"), db.count("praise", w.ids()) + 1, Integer::sum);
            }
            List<Rec> users = db.all("user", u -> score.containsKey(u.ids()));
            users.sort((a, b) -> score.get(b.ids()) - score.get(a.ids()));
            List<Object> rows = new ArrayList<>();
            int rank = 0;
            for (Rec u : users) {
                List<Rec> ws = db.all("work", w -> w.s("userId").equals(u.ids()));
                JsonArray pics = new JsonArray();
                for (Rec w : ws) {
                    for (JsonElement e : jsonArray(w.s("picture"))) if (pics.size() < 3) pics.add(e);
                }
                Map<String, Object> m = new HashMap<>();
                m.put("popularityListId", u.ids());
                m.put("userId", u.ids());
                m.put("userName", u.s("userName"));
                m.put("userPhoto", u.s("userPhoto"));
                m.put("popularityListPictureUrl", pics.toString());
                m.put("popularityListPictureCount", ws.size());
                m.put("popularityListType", r.p("popuType"));
                m.put("popularityListSorting", ++rank);
                m.put("popularityListTime", u.s("time"));
                m.put("focus", db.has("follow", u.ids(), viewer) ? "1" : "0");
                rows.add(Shapes.fill("PopularData.Popular", m));
            }
            Map<String, Object> m = new HashMap<>();
            m.put("sort", Store.rows(rows, rows.size()));
            return m;
        });
        s.on("/production/addcommend.do", r -> {
            praise(db, "praise", need(db, "work", r.p("productionid")), r.userBy("userid"), "1".equals(r.p("type")), "0");
            return Shapes.fill("LikeWorkData", null);
        });
        s.on("/production/enshrine.do", r -> {
            praise(db, "collect", need(db, "work", r.p("productionid")), r.userBy("userid"), "1".equals(r.p("type")), "0");
            return "";
        });
        s.on("/production/productioncomments.do", r -> legacyComments(db, need(db, "work", r.p("listid")), r.page(), c -> workComment(db, c)));
        s.on("/production/addcomments.do", r -> {
            comment(db, WORK, need(db, "work", r.p("listid")), r.userBy("userid"), r.p("text"), "", "0", "");
            return "";
        });
        s.on("/production/productiondetails.do", r -> {
            Rec w = need(db, "work", r.p("productionid"));
            Map<String, Object> m = new HashMap<>();
            m.put("details", Shapes.fill("WorkDetail", workDetail(db, w, r.viewerId())));
            List<Rec> cs = topComments(db, w.ids());
            m.put("comments", list(cs.subList(0, Math.min(3, cs.size())), c -> Shapes.fill("WorkComment", workComment(db, c))));
            m.put("tCourse", course(w));
            return m;
        });
        s.on("/production/productiondetailstest.do", r -> {
            Rec w = need(db, "work", r.p("productionid"));
            Map<String, Object> m = new HashMap<>();
            m.put("productionDetailImage", w.s("graphicPictures"));
            m.put("productionDetailContent", w.s("graphicContents"));
            return Shapes.fill("WorksGraphic", m);
        });
        s.on("/production/productioncourse.do", r -> course(need(db, "work", r.p("productionid"))));
        s.on("/my/myproduction.do", r -> {
            Rec u = r.userBy("userid");
            return list(Store.page(db.all("work", w -> w.s("userId").equals(u.ids())), r.page()),
                    w -> {
                        Map<String, Object> m = workDetail(db, w, u.ids());
                        // in my works "1" marks an unsold work (it opens the unsold detail and can be put on sale)
                        m.put("productionDetailVariableOne", "1".equals(w.s("available")) ? "1" : "0");
                        return Shapes.fill("MyWork", m);
                    });
        });
        s.on("/my/delectproduction.do", r -> {
            db.remove(need(db, "work", r.p("id")));
            return "";
        });
        s.on("/production/publish/product.do", r -> {
            JsonObject vo = r.json("publishProVO", JsonObject.class);
            Rec u = db.get("user", str(vo, "userId"));
            if (u == null) throw new Fail("0", "请先登录");
            String oldId = !str(vo, "productionListId").isEmpty() ? str(vo, "productionListId") : str(vo, "unsellProductionId");
            Rec w = oldId.isEmpty() ? null : db.get("work", oldId);
            if (w != null && !w.s("userId").equals(u.ids())) throw new Fail("0", "只能修改自己的作品");
            if (w == null) w = db.add("work").set("userId", u.ids());
            if (str(vo, "title").isEmpty()) throw new Fail("0", "请输入作品标题");
            if (jsonArray(str(vo, "productionPicture")).size() == 0) throw new Fail("0", "请至少选择一张图片");
            JsonArray sells = vo.has("sellVOS") && vo.get("sellVOS").isJsonArray() ? vo.getAsJsonArray("sellVOS") : new JsonArray();
            if (sells.size() == 0) throw new Fail("0", "请设置寄售方式");
            for (String c : new String[]{str(vo, "productionCategory"), str(vo, "craft")}) {
                if (!c.isEmpty() && db.get("category", c) == null) throw new Fail("0", "作品分类不存在");
            }
            w.set("title", str(vo, "title")).set("content", str(vo, "content")).set("picture", str(vo, "productionPicture"))
                    .set("style", str(vo, "productionCategory")).set("craft", str(vo, "craft")).set("explain", str(vo, "explain"))
                    .set("sendFreight", str(vo, "sendFreight")).set("takeListId", str(vo, "takeListId")).set("available", "0")
                    .set("backId", str(vo, "backId"));
            graphics(w, vo);
            for (Rec k : db.all("sku", x -> x.s("goodsId").equals(oldId))) db.remove(k);
            for (JsonElement e : sells) {
                JsonObject o = e.getAsJsonObject();
                int type = (int) num(o, "type");
                String name = type >= 0 && type < SKU_NAMES.length ? SKU_NAMES[type] : "规格" + type;
                sku(db, w, "0", name, str(o, "encipher"), num(o, "price"), num(o, "number"), str(vo, "sendFreight"));
            }
            linkTake(db, w);
            vo.addProperty("productionListId", w.ids());
            return vo;
        });
        s.on("/production/publish/unsell.do", r -> {
            Rec u = r.userBy("userId");
            if (jsonArray(r.p("picture")).size() == 0) throw new Fail("0", "请至少选择一张图片");
            Rec w = db.add("work").set("userId", u.ids()).set("title", r.p("title")).set("content", r.p("content"))
                    .set("picture", r.p("picture")).set("available", "1").set("graphicPictures", "[]").set("graphicContents", "[]");
            JsonObject vo = new JsonObject();
            vo.addProperty("userId", u.id);
            vo.addProperty("title", r.p("title"));
            vo.addProperty("content", r.p("content"));
            vo.addProperty("productionPicture", r.p("picture"));
            vo.addProperty("productionListId", w.ids());
            return vo;
        });
        s.on("/release/coursez.do", r -> {
            JsonObject vo = r.json("courseClasses", JsonObject.class);
            Rec w = need(db, "work", str(vo, "productionId"));
            JsonArray steps = new JsonArray();
            for (JsonElement e : arr(vo, "pictureContentVOS")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject st = new JsonObject();
                st.addProperty("publishedTutorialStepsPicture", str(o, "picture"));
                st.addProperty("publishedTutorialStepsContent", !str(o, "content").isEmpty() ? str(o, "content") : str(o, "contents"));
                st.addProperty("tutorial", String.valueOf(steps.size() + 1));
                steps.add(st);
            }
            if (steps.size() == 0) throw new Fail("0", "请至少添加一个步骤");
            JsonArray tools = new JsonArray();
            for (JsonElement e : arr(vo, "tools")) {
                JsonObject t = new JsonObject();
                t.addProperty("publishedToolsName", str(e.getAsJsonObject(), "toolName"));
                t.addProperty("publishedToolsNumber", str(e.getAsJsonObject(), "toolNumber"));
                tools.add(t);
            }
            JsonArray mats = new JsonArray();
            for (JsonElement e : arr(vo, "ingredients")) {
                JsonObject t = new JsonObject();
                t.addProperty("publishedMaterialName", str(e.getAsJsonObject(), "name"));
                t.addProperty("publishedMaterialNumber", str(e.getAsJsonObject(), "number"));
                mats.add(t);
            }
            w.set("courseSteps", steps.toString()).set("courseTools", tools.toString()).set("courseMaterials", mats.toString())
                    .set("courseId", w.s("courseId").isEmpty() ? db.add("course").ids() : w.s("courseId"));
            return "";
        });
        s.on("/material/goodssku.do", r -> {
            Rec item = db.get(r.p("listid"));
            if (item == null) throw new Fail("0", "商品不存在");
            List<Rec> skus = db.all("sku", k -> k.s("goodsId").equals(item.ids()));
            java.util.Collections.reverse(skus);
            return list(skus, Content::skuView);
        });
    }

    // home curation (seed content resolved against stored items)

    private static void home(BackendServer s, Store db) {
        s.on("/home/advertise.do", r -> {
            List<Rec> all = db.all("banner");
            return Store.grid(Store.rows(list(Store.page(all, r.page()), b -> {
                Map<String, Object> m = new HashMap<>(b);
                m.put("advertisingId", b.ids());
                m.put("advertisingTime", b.s("time"));
                return Shapes.fill("RollPageData.RollPage", m);
            }), all.size()));
        });
        s.on("/material/data.do", r -> {
            List<Rec> acts = db.all("activity");
            Map<String, Object> m = new HashMap<>();
            m.put("teamzuodata", acts.size() > 0 ? activity(db, acts.get(acts.size() - 1)) : Shapes.fill("ActivitiesData.Activities", null));
            m.put("teamyoudata", acts.size() > 1 ? activity(db, acts.get(acts.size() - 2)) : Shapes.fill("ActivitiesData.Activities", null));
            return m;
        });
        s.on("/team/activitylist.do", r -> {
            List<Rec> all = db.all("activity");
            return Store.rows(list(Store.page(all, r.page()), a -> activity(db, a)), all.size());
        });
        s.on("/home/newproduct.do", r -> {
            List<Rec> all = db.all("work", w -> "0".equals(w.s("available")));
            return Store.grid(Store.rows(list(Store.page(all, r.page()), w -> {
                Map<String, Object> m = Accounts.owner(db, w);
                m.put("newProductId", w.ids());
                m.put("productionId", w.ids());
                m.put("newProductContent", w.s("title"));
                m.put("newProductPicture", w.s("picture"));
                m.put("newProductCourse", w.s("courseId").isEmpty() ? "0" : "1");
                m.put("newProductTime", w.s("time"));
                return Shapes.fill("CreativeListData.CreativeData", m);
            }), all.size()));
        });
        s.on("/home/cover.do", r -> {
            Map<String, Object> m = new HashMap<>();
            String[] slots = {"tHomexuniProductions", "tHomexilieProductions", "tHomezhengheProductions"};
            for (int i = 0; i < slots.length; i++) {
                String type = String.valueOf(i);
                List<Rec> covers = db.all("cover", c -> type.equals(c.s("homeCoverType")));
                m.put(slots[i], covers.isEmpty() ? Shapes.fill("Special", null) : special(db, covers.get(0)));
            }
            return m;
        });
        s.on("/home/more.do", r -> {
            List<Rec> covers = db.all("cover", c -> r.p("procate").isEmpty() || r.p("procate").equals(c.s("homeCoverType")));
            Map<String, Object> m = new HashMap<>();
            m.put("moreProductions", Store.rows(list(Store.page(covers, r.page()), c -> special(db, c)), covers.size()));
            return m;
        });
        s.on("/home/prodetail.do", r -> {
            Rec c = need(db, "cover", r.p("homeCoverId"));
            List<Object> details = new ArrayList<>();
            List<Object> vdetails = new ArrayList<>();
            List<String> ids = r.ids("ids");
            if (ids.isEmpty()) for (Rec x : coverItems(db, c)) ids.add(x.ids());
            for (String id : ids) {
                Rec x = db.get(id);
                if (x == null) continue;
                if (x.kind.equals("work")) details.add(Shapes.fill("WorkDetail", workDetail(db, x, r.viewerId())));
                if (x.kind.equals("virtual")) vdetails.add(Shapes.fill("VirtualSpecialDetail", concept(db, x, r.viewerId())));
            }
            Map<String, Object> m = new HashMap<>();
            m.put("tHomeCover", cover(c));
            m.put("details", details);
            m.put("vdetails", vdetails);
            return m;
        });
        s.on("/team/newintroducelist.do", r -> {
            List<Rec> all = db.all("lesson");
            return Store.rows(list(Store.page(all, r.page()), l -> Shapes.fill("LearningData.Learn", lesson(l))), all.size());
        });
        s.on("/team/introducedetail.do", r -> {
            Rec l = need(db, "lesson", r.p("newIntroduceListId"));
            Map<String, Object> d = new HashMap<>(l);
            d.put("newIntroduceDetailListId", l.ids());
            d.put("newIntroduceDetailListTitle", l.s("newIntroduceTitle"));
            d.put("newIntroduceDetailListContent", l.s("stepContents"));
            d.put("newIntroduceDetailListPicture", l.s("stepPictures"));
            Map<String, Object> m = new HashMap<>();
            m.put("newIntroduceVideoUrl", l.s("newIntroduceVideoUrl"));
            m.put("tNewIntroduceList", lesson(l));
            m.put("tNewIntroduceDetailList", d);
            return Shapes.fill("LearningDetailData", m);
        });
        s.on("/home/virtual.do", r -> {
            List<Rec> all = db.all("virtual");
            String viewer = r.viewerId();
            return Store.grid(Store.rows(list(Store.page(all, r.page()), v -> Shapes.fill("ConceptListData.ConceptData", concept(db, v, viewer))), all.size()));
        });
        s.on("/home/virdetail.do", r -> {
            Map<String, Object> m = new HashMap<>();
            m.put("tVirtualImageDetail", Shapes.fill("ConceptDetailData.ConceptDetail", concept(db, need(db, "virtual", r.p("virtualId")), r.viewerId())));
            return m;
        });
        s.on("/home/virtualimagethumbsup.do", r -> {
            Rec u = r.user();
            praise(db, "0".equals(r.p("type")) ? "praise" : "collect", need(db, "virtual", r.p("id")), u, "1".equals(r.p("state")), "5");
            return "";
        });
        s.on("/taobao/code/taobaolist.do", r -> {
            List<Rec> all = db.all("taobao", t -> r.p("type").equals(t.s("taboaoGoodsType")));
            return Store.mlc(list(Store.page(all, r.page()), t -> {
                Map<String, Object> m = new HashMap<>(t);
                m.put("taobaoGoodsRecordId", t.ids());
                return Shapes.fill("TaobaoOnMarket", m);
            }), all.size(), 0);
        });
    }

    // groups and posts, auditions, wants

    private static void posts(BackendServer s, Store db) {
        s.on("/home/hotgroup.do", r -> {
            List<Object> rows = new ArrayList<>();
            for (Rec p : top(db.all("post"), db, 10)) {
                Map<String, Object> m = new HashMap<>();
                m.put("tHomeHotGroup", Shapes.fill("HotGroup", hotGroup(db, p, r.viewerId())));
                m.put("thumbNumber", String.valueOf(db.count("praise", p.ids())));
                m.put("collectNumber", String.valueOf(db.count("collect", p.ids())));
                rows.add(m);
            }
            Map<String, Object> m = new HashMap<>();
            m.put("tHomeHotGroupVOS", rows);
            return m;
        });
        s.on("/home/thumb.do", r -> {
            praise(db, "praise", need(db, "post", r.p("detailId")), r.userBy("userId"), "1".equals(r.p("type")), "");
            return "";
        });
        s.on("/home/collect.do", r -> {
            praise(db, "collect", need(db, "post", r.p("detailId")), r.userBy("userId"), "1".equals(r.p("type")), "");
            return "";
        });
        s.on("/search/newtopic.do", r -> postList(db, db.all("post"), r));
        s.on("/release/queryteamalltopic.do", r -> postList(db, db.all("post", p -> p.s("group").equals(r.p("teamListCategory"))), r));
        s.on("/release/queryteaminsert.do", r -> db.has("member", group(db, r.p("teamListCategory")).ids(), r.p("userId")) ? "1" : "0");
        s.on("/release/inserteam.do", r -> {
            Rec u = r.userBy("userId");
            if (!db.toggle("member", group(db, r.p("teamListCategory")).ids(), u.ids(), true)) throw new Fail("0", "已加入该小组");
            return "";
        });
        s.on("/release/geteamlist.do", r -> list(db.all("group", g -> db.has("member", g.ids(), r.p("userId"))),
                g -> Shapes.fill("GroupCategory", groupView(g))));
        s.on("/release/allteam.do", r -> {
            List<Rec> groups = db.all("group");
            java.util.Collections.reverse(groups);
            return list(groups, g -> {
                Map<String, Object> m = new HashMap<>();
                m.put("tTeamCategory", groupView(g));
                m.put("type", db.has("member", g.ids(), r.p("userId")) ? "1" : "0");
                return Shapes.fill("GroupData", m);
            });
        });
        s.on("/release/queryteampicture.do", r -> {
            Rec g = group(db, r.p("teamListCategory"));
            List<String> pics = new ArrayList<>();
            for (String id : db.members("member", g.ids())) {
                Rec u = db.get("user", id);
                if (u != null && !u.s("userPhoto").isEmpty() && pics.size() < 9) pics.add(u.s("userPhoto"));
            }
            Map<String, Object> h = new HashMap<>();
            h.put("teamCategoryName", g.s("teamCategoryName"));
            h.put("teamCategoryPicture", pics);
            List<Object> one = new ArrayList<>();
            one.add(h);
            Map<String, Object> m = new HashMap<>();
            m.put("teamListCategory", one);
            return m;
        });
        s.on("/release/insertopic.do", r -> {
            Rec u = r.userBy("userId");
            Rec g = group(db, r.p("teamCategoryName"));
            if (r.p("teamPersonalDetailContent").isEmpty()) throw new Fail("0", "请输入内容");
            db.add("post").set("userId", u.ids()).set("group", g.s("teamCategoryName")).set("groupId", g.ids())
                    .set("content", r.p("teamPersonalDetailContent"))
                    .set("picture", r.p("teamPersonalDetailPicyureUrl"));
            return "";
        });
        s.on("/home/grodetail.do", r -> {
            Map<String, Object> m = new HashMap<>();
            m.put("tTeamPersonalDetail", Shapes.fill("PostDetail", post(db, need(db, "post", r.p("detailId")), r.viewerId())));
            return m;
        });
        s.on("/release/querycomments.do", r -> {
            List<Rec> cs = topComments(db, need(db, "post", r.p("teamPersonalDetailId")).ids());
            return list(cs.subList(0, Math.min(3, cs.size())), c -> Shapes.fill("PostComment", postComment(db, c)));
        });
        s.on("/release/querymorecomments.do", r -> legacyComments(db, need(db, "post", r.p("teamPersonalDetailId")), r.page(), c -> postComment(db, c)));
        s.on("/release/insertcomment.do", r -> {
            comment(db, POST, need(db, "post", r.p("teamDetailCommentsListId")), r.userBy("userId"),
                    r.p("teamPersonalDetailCommentsContent"), "", "0", "");
            return "";
        });
        s.on("/my/delectsquad.do", r -> {
            db.remove(need(db, "post", r.p("id")));
            return "";
        });
        s.on("/my/squad.do", r -> {
            Rec u = r.userBy("userid");
            String viewer = r.viewerId();
            List<Rec> all = db.all("post", p -> p.s("userId").equals(u.ids()));
            return Store.rows(list(Store.page(all, r.page()), p -> {
                Map<String, Object> m = flags(db, p, viewer);
                m.put("myPostId", p.ids());
                m.put("myPostContent", p.s("content"));
                m.put("myPostGroupId", p.s("groupId"));
                m.put("myPostPicture", p.s("picture"));
                m.put("myPostCategoryTitle", p.s("group"));
                m.put("myPostVariableOne", p.s("time"));
                m.put("thumb", db.count("praise", p.ids()));
                m.put("collect", db.count("collect", p.ids()));
                m.put("comment", db.comments(p.ids()));
                return Shapes.fill("MyPost.PostDetail", m);
            }), all.size());
        });

        s.on("/team/newautitionlist.do", r -> {
            List<Rec> all = db.all("audition");
            return Store.rows(list(Store.page(all, r.page()), a -> Shapes.fill("Audition", audition(db, a, r.viewerId()))), all.size());
        });
        s.on("/team/hotautitionlist.do", r -> list(top(db.all("audition"), db, 10), a -> Shapes.fill("Audition", audition(db, a, r.viewerId()))));
        s.on("/team/autitioncomments.do", r -> {
            List<Rec> cs = topComments(db, need(db, "audition", r.p("autitionListId")).ids());
            return list(cs.subList(0, Math.min(3, cs.size())), c -> Shapes.fill("AuditionComment", auditionComment(db, c)));
        });
        s.on("/team/morecomments.do", r -> legacyComments(db, need(db, "audition", r.p("autitionListId")), r.page(), c -> auditionComment(db, c)));
        s.on("/team/insertcomments.do", r -> {
            comment(db, AUDITION, need(db, "audition", r.p("autitionListId")), r.userBy("userId"), r.p("autitionCommentsContent"), "", "0", "");
            return "";
        });
        s.on("/team/thumbautition.do", r -> {
            praise(db, "praise", need(db, "audition", r.p("autitionListId")), r.userBy("userid"), "1".equals(r.p("type")), "");
            return "";
        });
        s.on("/team/collectautition.do", r -> {
            praise(db, "collect", need(db, "audition", r.p("autitionListId")), r.userBy("userid"), "1".equals(r.p("type")), "");
            return "";
        });
        s.on("/my/myaudition.do", r -> {
            Rec u = r.userBy("userid");
            return list(Store.page(db.all("audition", a -> a.s("userId").equals(u.ids())), r.page()), a -> {
                Map<String, Object> m = Accounts.owner(db, a);
                m.put("myAuditionId", a.ids());
                m.put("myAuditionPicture", a.s("autitionListPictureUrl"));
                m.put("myAuditionTime", a.s("time"));
                m.put("myAuditionVariableOne", a.s("autitionListVariableOne"));
                return Shapes.fill("MyAudition", m);
            });
        });
        s.on("/my/delectaudition.do", r -> {
            db.remove(need(db, "audition", r.p("id")));
            return "";
        });

        s.on("/team/buylist.do", r -> wants(db, db.all("want"), r.page()));
        s.on("/team/admin/mybuylist.do", r -> {
            Rec u = r.userBy("userid");
            return wants(db, db.all("want", w -> w.s("userId").equals(u.ids())), r.page());
        });
        s.on("/team/addqbuylist.do", r -> {
            Rec u = r.userBy("userid");
            if (r.p("title").isEmpty() && r.p("text").isEmpty()) throw new Fail("0", "请输入求购内容");
            db.add("want").set("userId", u.ids()).set("title", r.p("title")).set("content", r.p("text"))
                    .set("picture", r.p("pictureurl")).set("workId", r.p("listid"));
            return "";
        });
        s.on("/team/buydetail.do", r -> {
            Rec w = need(db, "want", r.p("buylistid"));
            Map<String, Object> d = flags(db, w, "");
            d.put("buyDetailId", w.ids());
            d.put("fkBuyListId", w.ids());
            d.put("buyDetailContent", w.s("content"));
            d.put("buyDetailPictureUrl", w.s("picture"));
            d.put("buyDetailVariableOne", w.s("title"));
            d.put("buyDetailVariableTwo", w.s("workId"));
            d.put("time", w.s("time"));
            List<Object> cs = new ArrayList<>();
            for (Rec c : topComments(db, w.ids())) {
                Map<String, Object> m = Accounts.owner(db, c);
                m.put("buyDetailCommentId", c.ids());
                m.put("fkBuyDetailCommentId", w.ids());
                m.put("buyDetailCommentContent", c.s("content"));
                m.put("buyDetailCommentTime", c.s("time"));
                cs.add(Shapes.fill("WantComment", m));
            }
            Map<String, Object> m = new HashMap<>();
            m.put("tBuyDetail", Shapes.fill("WantsDetail", d));
            m.put("buyDetailComments", cs);
            return m;
        });
        s.on("/admin/team/delectbuyListid.do", r -> {
            for (String id : r.ids("ids")) db.remove(need(db, "want", id));
            return "";
        });
    }

    // take-photos, demands, design solicitations and receipts, glasses events

    private static void community(BackendServer s, Store db) {
        s.on("/home/snapshot/selelist.do", r -> mlc(db, db.all("take", t -> !"1".equals(t.s("privated"))), r, "TakePhoto", Content::take));
        s.on("/home/snapshot/mydata.do", r -> {
            Rec u = r.userBy("userid");
            boolean self = u.ids().equals(r.viewerId());
            return mlc(db, db.all("take", t -> t.s("userId").equals(u.ids()) && (self || !"1".equals(t.s("privated")))), r, "TakePhoto", Content::take);
        });
        s.on("/home/snapshot/collect.do", r -> mlc(db, db.targetsOf("collect", r.userBy("userid").ids(), "take"), r, "TakePhoto", Content::take));
        s.on("/home/snapshot/like.do", r -> cancelStyle(db, r, "take", "9"));
        s.on("/home/snapshot/saveandupdata.do", r -> {
            Rec u = r.userBy("userid");
            if (jsonArray(r.p("image")).size() == 0) throw new Fail("0", "请至少选择一张图片");
            Rec t;
            if (r.p("id").isEmpty()) {
                t = db.add("take").set("userId", u.ids());
            } else {
                t = need(db, "take", r.p("id"));
                if (!t.s("userId").equals(u.ids())) throw new Fail("0", "只能修改自己的随手拍");
            }
            t.set("title", r.p("title")).set("content", r.p("content")).set("picture", r.p("image")).set("privated", r.p("privated"));
            return "";
        });
        s.on("/home/snapshot/details.do", r -> Shapes.fill("TakePhoto", take(db, need(db, "take", r.p("id")), r.viewerId())));
        s.on("/home/snapshot/delete.do", r -> deleteMany(db, r, "take"));

        s.on("/home/seletehometreasure.do", r -> indexList(db, db.all("demand"), "TreasureInstruct", Content::demand));
        s.on("/home/treasurelist.do", r -> mlc(db, filtered(db.all("demand"), r), r, "TreasureInstruct", Content::demand));
        s.on("/home/mytreasuresel.do", r -> mlc(db, db.all("demand", d -> d.s("userId").equals(r.userBy("userid").ids())), r, "TreasureInstruct", Content::demand));
        s.on("/home/collecttreasuresel.do", r -> mlc(db, db.targetsOf("collect", r.userBy("userid").ids(), "demand"), r, "TreasureInstruct", Content::demand));
        s.on("/home/treasurelikely.do", r -> cancelStyle(db, r, "demand", "6"));
        s.on("/home/deletetreasuresel.do", r -> deleteMany(db, r, "demand"));
        s.on("/home/inserttreasurelist.do", r -> {
            Rec u = r.userBy("userid");
            if (r.p("needReleaseContent").isEmpty() && jsonArray(r.p("needReleaseImage")).size() == 0) throw new Fail("0", "请输入内容或选择图片");
            db.add("demand").set("userId", u.ids()).set("content", r.p("needReleaseContent")).set("picture", r.p("needReleaseImage"));
            return "";
        });
        s.on("/home/selesttreasurelist.do", r -> {
            Rec d = need(db, "demand", r.p("id"));
            Map<String, Object> m = flags(db, d, r.viewerId());
            m.put("needReleaseDetailId", d.ids());
            m.put("fkNeedReleaseId", d.ids());
            m.put("needReleaseDetailContent", d.s("content"));
            m.put("needReleaseDetailImage", d.s("picture"));
            m.put("needReleaseDetailTime", d.l("time"));
            m.put("needReleaseDetailThumbnumber", db.count("praise", d.ids()));
            m.put("needReleaseDetailCollectionnumber", db.count("collect", d.ids()));
            m.put("needReleaseDetailCommentsnumber", db.comments(d.ids()));
            m.put("comments", Store.page(discussRows(db, d.ids(), r.viewerId()), 1));
            return Shapes.fill("TreasureInstructDetail", m);
        });

        s.on("/home/seletecollect.do", r -> indexList(db, db.all("solicitation"), "DesignSolicitation", Content::solicitation));
        s.on("/home/seletecollectlist.do", r -> mlc(db, filtered(db.all("solicitation"), r), r, "DesignSolicitation", Content::solicitation));
        s.on("/home/collectparticulars.do", r -> Shapes.fill("DesignSolicitationDetail", solicitation(db, need(db, "solicitation", r.p("id")), r.viewerId())));
        s.on("/home/thomedesignlike.do", r -> cancelStyle(db, r, "solicitation", "7"));
        s.on("/home/collectthomedesign.do", r -> mlc(db, db.targetsOf("collect", r.userBy("userid").ids(), "solicitation"), r,
                "DesignSolicitationByReceive", (d, x, v) -> {
                    Map<String, Object> m = solicitation(d, x, v);
                    m.put("designListId", x.ids());
                    m.put("fkDesignListId", x.ids());
                    m.put("designListContent", x.s("homeDesignTitle"));
                    m.put("designListImage", x.s("homeDesignImage"));
                    m.put("designListTime", x.l("time"));
                    m.put("designListThumbnumber", d.count("praise", x.ids()));
                    m.put("designListCommentsnumber", d.comments(x.ids()));
                    return m;
                }));
        s.on("/home/tdesignlst/collectpickup.do", r -> {
            Rec u = r.userBy("userid");
            Rec sol = need(db, "solicitation", r.p("id"));
            if (r.p("content").isEmpty() && jsonArray(r.p("photograph")).size() == 0) throw new Fail("0", "请输入内容或选择图片");
            db.add("receipt").set("userId", u.ids()).set("solicitationId", sol.ids()).set("content", r.p("content")).set("picture", r.p("photograph"));
            return "";
        });
        s.on("/home/tdesignlst/undertakelist.do", r -> mlc(db, db.all("receipt", x -> x.s("solicitationId").equals(r.p("id"))), r,
                "DesignSolicitationByReceive", Content::receipt));
        s.on("/home/mycollectliin.do", r -> mlc(db, db.all("receipt", x -> x.s("userId").equals(r.userBy("userid").ids())), r,
                "DesignSolicitationByReceive", Content::receipt));
        s.on("/home/tdesignlst/undertakeparticulars.do", r -> {
            Rec x = need(db, "receipt", r.p("id"));
            Map<String, Object> m = flags(db, x, r.viewerId());
            m.put("designListDetailId", x.ids());
            m.put("fkDesignListId", x.s("solicitationId"));
            m.put("designListDetailContent", x.s("content"));
            m.put("designListDetailImage", x.s("picture"));
            m.put("designListDetailTime", x.l("time"));
            m.put("designListDetailThumbnumber", db.count("praise", x.ids()));
            m.put("designListDetailCollectnumber", db.count("collect", x.ids()));
            m.put("designListDetailCommentsnumber", db.comments(x.ids()));
            return Shapes.fill("DesignSolicitationByReceiveDetail", m);
        });
        s.on("/home/tdesignlst/like.do", r -> cancelStyle(db, r, "receipt", "17"));
        s.on("/home/deletecollectliin.do", r -> deleteMany(db, r, "receipt"));

        s.on("/home/staggerer/headline.do", r -> indexList(db, db.all("event"), "UneyeglassesToReplaceEvent", Content::event));
        s.on("/home/staggerer/secondlevel.do", r -> mlc(db, filtered(db.all("event"), r), r, "UneyeglassesToReplaceEvent", Content::event));
        s.on("/home/staggerer/mytreasurese.do", r -> mlc(db, db.all("event", x -> x.s("userId").equals(r.userBy("userid").ids())), r,
                "UneyeglassesToReplaceEvent", Content::event));
        s.on("/home/staggerer/collect.do", r -> mlc(db, db.targetsOf("collect", r.userBy("userid").ids(), "event"), r,
                "UneyeglassesToReplaceEvent", Content::event));
        s.on("/home/staggerer/save.do", r -> {
            Rec u = r.userBy("userid");
            if (r.p("content").isEmpty() && jsonArray(r.p("image")).size() == 0) throw new Fail("0", "请输入内容或选择图片");
            db.add("event").set("userId", u.ids()).set("content", r.p("content")).set("picture", r.p("image"));
            return "";
        });
        s.on("/home/staggerer/details.do", r -> {
            Rec x = need(db, "event", r.p("id"));
            Map<String, Object> m = flags(db, x, r.viewerId());
            m.put("glassesEventDetailId", x.ids());
            m.put("fkGlassesEventListId", x.ids());
            m.put("glassesEventDetailContent", x.s("content"));
            m.put("glassesEventDetailImage", x.s("picture"));
            m.put("glassesEventDetailTime", x.l("time"));
            m.put("glassesEventDetailThumbnumber", db.count("praise", x.ids()));
            m.put("glassesEventDetailCollectionnumber", db.count("collect", x.ids()));
            m.put("glassesEventDetailCommentsnumber", db.comments(x.ids()));
            return Shapes.fill("UneyeGlassesDetail", m);
        });
        s.on("/home/staggerer/like.do", r -> cancelStyle(db, r, "event", "8"));
        s.on("/home/staggerer/delete.do", r -> deleteMany(db, r, "event"));
    }

    // unified comments

    private static void discuss(BackendServer s, Store db) {
        s.on("/comment/release/comment.do", r -> {
            Rec u = r.userBy("userId");
            Rec target = db.get(r.p("typeId"));
            if (target == null) throw new Fail("0", "内容不存在或已删除");
            if (r.p("commentContent").isEmpty() && r.p("commentImage").isEmpty()) throw new Fail("0", "请输入评论内容");
            String parent = r.p("parentId").isEmpty() ? "0" : r.p("parentId");
            if (!"0".equals(parent) && db.get("comment", parent) == null) throw new Fail("0", "评论不存在或已删除");
            comment(db, r.p("type"), target, u, r.p("commentContent"), r.p("commentImage"), parent, r.p("targetUserId"));
            return "";
        });
        s.on("/comment/query/comments.do", r -> {
            String typeId = r.p("typeId");
            List<Object> rows = discussRows(db, typeId, r.viewerId());
            return Store.mlc(Store.page(rows, r.page()), rows.size(), db.comments(typeId));
        });
        s.on("/comment/query/second/comments.do", r -> {
            Rec top = need(db, "comment", r.p("commentId"));
            List<Rec> replies = replies(db, top);
            return Store.mlc(list(Store.page(replies, r.page()), c -> discussEntity(db, c, r.viewerId())), replies.size(), replies.size());
        });
        s.on("/comment/like/thumb.do", r -> {
            Rec u = r.userBy("userId");
            Rec c = need(db, "comment", r.p("commentPkId"));
            boolean on = "1".equals(r.p("genre"));
            if (db.toggle("commentLike", c.ids(), u.ids(), on) && on) {
                Rec target = db.get(c.s("typeId"));
                Accounts.remind(db, c.s("userId"), u, 1, u.s("userName") + " 赞了你的评论", target);
            }
            return "";
        });
        s.on("/comment/del/comment.do", r -> {
            Rec u = r.user();
            Rec c = need(db, "comment", r.p("commentPkId"));
            if (!c.s("userId").equals(u.ids())) throw new Fail("0", "只能删除自己的评论");
            if ("0".equals(c.s("parentId"))) for (Rec x : replies(db, c)) db.remove(x);
            db.remove(c);
            return "";
        });
    }

    // shared helpers

    interface View {
        Map<String, Object> of(Store db, Rec r, String viewer);
    }

    static Rec need(Store db, String kind, String id) {
        Rec r = db.get(kind, id);
        if (r == null) throw new Fail("0", "内容不存在或已删除");
        return r;
    }

    static <T> List<Object> list(List<T> src, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T t : src) out.add(f.apply(t));
        return out;
    }

    /** Owner fields plus the viewer's praise, collect and follow flags. */
    static Map<String, Object> flags(Store db, Rec r, String viewer) {
        Map<String, Object> m = Accounts.owner(db, r);
        m.put("thumber", db.has("praise", r.ids(), viewer) ? "1" : "0");
        m.put("collectiontype", db.has("collect", r.ids(), viewer) ? "1" : "0");
        m.put("focus", db.has("follow", r.s("userId"), viewer) ? "1" : "0");
        return m;
    }

    /** Sets a praise or collect; a new praise tells the owner (thumbType as the app reads it). */
    static void praise(Store db, String rel, Rec target, Rec user, boolean on, String thumbType) {
        if (db.toggle(rel, target.ids(), user.ids(), on) && on && "praise".equals(rel)) {
            Rec m = Accounts.remind(db, target.s("userId"), user, 1, user.s("userName") + " 赞了你的内容", target);
            if (m != null) m.set("thumbType", thumbType).set("sellOrUnsellProduction", target.s("available"));
        }
    }

    /** The userid/id/cancel/type toggle: cancel "1" removes, type "0" praise, "1" collect. */
    private static Object cancelStyle(Store db, Req r, String kind, String thumbType) {
        praise(db, "1".equals(r.p("type")) ? "collect" : "praise", need(db, kind, r.p("id")), r.userBy("userid"),
                !"1".equals(r.p("cancel")), thumbType);
        return "";
    }

    private static Object deleteMany(Store db, Req r, String kind) {
        List<String> ids = r.ids(r.params.containsKey("ids") ? "ids" : "id");
        if (ids.isEmpty()) throw new Fail("0", "请选择要删除的内容");
        for (String id : ids) db.remove(need(db, kind, id));
        return "";
    }

    static Rec comment(Store db, String type, Rec target, Rec user, String content, String image, String parentId, String targetUser) {
        if (content.isEmpty() && image.isEmpty()) throw new Fail("0", "请输入评论内容");
        Rec parent = "0".equals(parentId) ? null : db.get("comment", parentId);
        Rec c = db.add("comment").set("type", type).set("typeId", target.ids()).set("userId", user.ids()).set("content", content)
                .set("image", image).set("parentId", parent == null ? "0" : parent.ids())
                .set("targetUserId", targetUser.isEmpty() && parent != null ? parent.s("userId") : targetUser);
        String to = !c.s("targetUserId").isEmpty() ? c.s("targetUserId") : target.s("userId");
        Rec m = Accounts.remind(db, to, user, 2, user.s("userName") + " 评论了：" + content, target);
        if (m != null) m.set("commentType", type).set("sellOrUnsellProduction", target.s("available"));
        return c;
    }

    static List<Rec> topComments(Store db, String target) {
        return db.all("comment", c -> c.s("typeId").equals(target) && "0".equals(c.s("parentId")));
    }

    private static List<Rec> replies(Store db, Rec top) {
        List<Rec> out = db.all("comment", c -> c.s("parentId").equals(top.ids()));
        java.util.Collections.reverse(out);
        return out;
    }

    private static List<Object> discussRows(Store db, String target, String viewer) {
        List<Object> rows = new ArrayList<>();
        for (Rec c : topComments(db, target)) {
            List<Rec> rs = replies(db, c);
            Map<String, Object> row = new HashMap<>();
            row.put("tAllCommentsUserInfoVO", discussEntity(db, c, viewer));
            row.put("dataGridResult", Store.mlc(list(rs.subList(0, Math.min(3, rs.size())), x -> discussEntity(db, x, viewer)), rs.size(), rs.size()));
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> discussEntity(Store db, Rec c, String viewer) {
        Map<String, Object> m = Accounts.owner(db, c);
        boolean top = "0".equals(c.s("parentId"));
        Rec target = db.get("user", c.s("targetUserId"));
        m.put("allCommentsId", c.ids());
        m.put("commentHot", db.count("commentLike", c.ids()) >= 10 ? "1" : "0");
        m.put("commentContent", c.s("content"));
        m.put("commentImage", c.s("image"));
        m.put("commentType", c.s("type"));
        m.put("commentTypeId", c.s("typeId"));
        m.put("likeCount", db.count("commentLike", c.ids()));
        m.put("commentCount", top ? replies(db, c).size() : 0);
        m.put("commentTargetUserId", c.s("targetUserId"));
        m.put("commentLevel", top ? "1" : "2");
        m.put("commentKey", top ? c.ids() : c.s("parentId"));
        m.put("parentId", c.s("parentId"));
        m.put("commentTime", c.l("time"));
        m.put("replyUserName", target == null ? "" : target.s("userName"));
        m.put("replyUserPhoto", target == null ? "" : target.s("userPhoto"));
        m.put("CommentsLikeStateType", db.has("commentLike", c.ids(), viewer) ? "1" : "0");
        return Shapes.fill("DiscussEntity", m);
    }

    /** A legacy {total, rows} comment page, oldest first. */
    private static Object legacyComments(Store db, Rec target, int page, Function<Rec, Map<String, Object>> view) {
        List<Rec> all = topComments(db, target.ids());
        java.util.Collections.reverse(all);
        return Store.rows(list(Store.page(all, page), view::apply), all.size());
    }

    private static Map<String, Object> workComment(Store db, Rec c) {
        Map<String, Object> m = Accounts.owner(db, c);
        m.put("productionCommentsId", c.ids());
        m.put("productionFkListId", c.s("typeId"));
        m.put("productionCommentsContent", c.s("content"));
        m.put("productionCommentsTime", c.s("time"));
        return Shapes.fill("WorkComment", m);
    }

    private static Map<String, Object> postComment(Store db, Rec c) {
        Map<String, Object> m = Accounts.owner(db, c);
        m.put("teamPersonalDetailCommentsId", c.ids());
        m.put("teamDetailCommentsListId", c.s("typeId"));
        m.put("teamPersonalDetailCommentsContent", c.s("content"));
        m.put("teamPersonalDetailCommentsTime", c.s("time"));
        return Shapes.fill("PostComment", m);
    }

    private static Map<String, Object> auditionComment(Store db, Rec c) {
        Map<String, Object> m = Accounts.owner(db, c);
        m.put("autitionCommentsId", c.ids());
        m.put("fkAutitionCommentsListId", c.s("typeId"));
        m.put("autitionCommentsContent", c.s("content"));
        m.put("autitionCommentsTime", c.s("time"));
        return Shapes.fill("AuditionComment", m);
    }

    /** Newest first, most praised on top. */
    private static List<Rec> top(List<Rec> all, Store db, int n) {
        List<Rec> sorted = new ArrayList<>(all);
        sorted.sort(Comparator.comparingInt((Rec x) -> db.count("praise", x.ids())).reversed());
        return sorted.subList(0, Math.min(n, sorted.size()));
    }

    private static Object mlc(Store db, List<Rec> all, Req r, String model, View view) {
        String viewer = r.viewerId();
        return Store.mlc(list(Store.page(all, r.page()), x -> Shapes.fill(model, view.of(db, x, viewer))), all.size(), 0);
    }

    private static Object indexList(Store db, List<Rec> all, String model, View view) {
        List<Rec> few = all.subList(0, Math.min(5, all.size()));
        return Store.mlc(list(few, x -> Shapes.fill(model, view.of(db, x, ""))), all.size(), 0);
    }

    private static Object grid(List<Rec> all, int page, String model, Function<Rec, Map<String, Object>> view) {
        return Store.grid(Store.rows(list(Store.page(all, page), x -> Shapes.fill(model, view.apply(x))), all.size()));
    }

    /** id/fid are the two items the home page showed; the list starts with them, then the rest. */
    private static List<Rec> filtered(List<Rec> all, Req r) {
        List<Rec> out = new ArrayList<>();
        for (String id : new String[]{r.p("id"), r.p("fid")}) {
            for (Rec x : all) if (x.ids().equals(id) && !out.contains(x)) out.add(x);
        }
        for (Rec x : all) if (!out.contains(x)) out.add(x);
        return out;
    }

    static boolean matches(Rec r, String key, String... fields) {
        for (String f : fields) if (r.s(f).toLowerCase().contains(key)) return true;
        return false;
    }

    static JsonArray jsonArray(String s) {
        try {
            JsonElement e = JsonParser.parseString(s);
            if (e.isJsonArray()) return e.getAsJsonArray();
        } catch (RuntimeException ignored) {
            // plain text: one picture or none
        }
        JsonArray a = new JsonArray();
        if (!s.trim().isEmpty()) a.add(s.trim());
        return a;
    }

    private static int jsonSize(String s) {
        return jsonArray(s).size();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        try {
            return Long.parseLong(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The graphic detail as two parallel JSON arrays, from pictureContentVOS. */
    static void graphics(Rec r, JsonObject vo) {
        JsonArray pics = new JsonArray();
        JsonArray texts = new JsonArray();
        for (JsonElement e : arr(vo, "pictureContentVOS")) {
            JsonObject o = e.getAsJsonObject();
            pics.add(str(o, "picture"));
            texts.add(!str(o, "content").isEmpty() ? str(o, "content") : str(o, "contents"));
        }
        r.set("graphicPictures", pics.toString()).set("graphicContents", texts.toString());
    }

    static Rec sku(Store db, Rec item, String type, String name, String genre, long price, long number, String freight) {
        if (price <= 0 || number <= 0) throw new Fail("0", "请设置价格和数量");
        return db.add("sku").set("goodsId", item.ids()).set("userId", item.s("userId")).set("goodsSkuType", type)
                .set("goodsSkuName", name).set("goodsSkuGenre", genre).set("goodsSkuPrice", String.valueOf(price))
                .set("goodsSkuInventory", String.valueOf(number)).set("goodsSkuSales", "0").set("goodsSkuFreight", freight)
                .set("goodsSkuPicture", jsonArray(item.s("picture")).size() > 0 ? jsonArray(item.s("picture")).get(0).getAsString() : "")
                // the buy dialog labels its chips with this: the name the seller gave the SKU
                .set("goodsSkuCategoryName", name);
    }

    static Map<String, Object> skuView(Rec k) {
        Map<String, Object> m = new HashMap<>(k);
        m.put("goodsSkuId", k.ids());
        m.put("goodsSkuTime", k.s("time"));
        return Shapes.fill("GoodsSku", m);
    }

    /** Seeded works belong to the seeded user of that name and get their SKU as publishing makes it. */
    private static void seedWorks(Store db) {
        for (Rec w : db.all("work")) {
            Rec u = db.first("user", x -> x.s("userName").equals(w.s("userName")));
            if (u != null) w.set("userId", u.ids());
            sku(db, w, "0", SKU_NAMES[0], "", w.l("price"), w.l("stock"), w.s("sendFreight"));
        }
    }

    private static void linkTake(Store db, Rec w) {
        Rec t = db.get("take", w.s("takeListId"));
        if (t != null) t.set("workId", w.ids());
    }

    private static List<Object> categories(Store db, String group, String model) {
        List<Rec> cats = db.all("category", c -> c.s("group").equals(group));
        java.util.Collections.reverse(cats);
        return list(cats, c -> {
            Map<String, Object> m = new HashMap<>();
            m.put("categoryId", c.ids());
            m.put("categoryName", c.s("name"));
            return Shapes.fill(model, m);
        });
    }

    private static List<Object> keywords(Store db, String type) {
        return list(db.all("keyword", k -> k.s("searchType").equals(type)), k -> {
            Map<String, Object> m = new HashMap<>(k);
            m.put("keywordSearchId", k.ids());
            m.put("keywordSearchName", k.s("name"));
            m.put("keywordSearchTime", k.s("time"));
            return Shapes.fill("SearchKeywords.Keywords", m);
        });
    }

    private static Object worksList(Store db, List<Rec> all, int page) {
        return Store.rows(list(Store.page(all, page), w -> Shapes.fill("Work", work(db, w))), all.size());
    }

    /** The list row of a work (Work, SearchWork). */
    static Map<String, Object> work(Store db, Rec w) {
        Map<String, Object> m = Accounts.owner(db, w);
        m.put("productionListId", w.ids());
        m.put("productionContent", w.s("title").isEmpty() ? w.s("content") : w.s("title"));
        m.put("productionPicture", w.s("picture"));
        m.put("productionListCourse", w.s("courseId").isEmpty() ? "0" : "1");
        m.put("fkCategoryListId", w.s("style"));
        m.put("productionListVariableOne", w.s("time"));
        m.put("productionDetailThumbnumber", db.count("praise", w.ids()));
        m.put("thumbNumber", db.count("praise", w.ids()));
        m.put("productionListAvailable", w.s("available"));
        return m;
    }

    /** WorkDetail, MyWork and CreativeGlas share these names. */
    static Map<String, Object> workDetail(Store db, Rec w, String viewer) {
        Map<String, Object> m = flags(db, w, viewer);
        m.put("productionDetailId", w.ids());
        m.put("fkProductionListId", w.ids());
        m.put("productionName", w.s("title"));
        m.put("productionContent", w.s("content"));
        m.put("productionPicture", w.s("picture"));
        m.put("productionDetailPictureUrl", w.s("picture"));
        m.put("productionDetailImage", w.s("graphicPictures"));
        m.put("productionDetailContent", w.s("graphicContents"));
        m.put("productionStyle", w.s("style"));
        m.put("productionTextture", w.s("texture"));
        m.put("productionMaterial", w.s("craft"));
        m.put("productionDetailThumbnumber", db.count("praise", w.ids()));
        m.put("productionDetailCollectionnumber", db.count("collect", w.ids()));
        m.put("productionDetailCommentsnumber", db.comments(w.ids()));
        m.put("productionDetailVariableOne", "0".equals(w.s("available")) ? "1" : "0");
        m.put("productionDetailVariableTwo", w.s("explain"));
        m.put("productionDetailVariableThree", w.s("sendFreight"));
        m.put("productionDetailsDatetime", w.s("time"));
        boolean soldOut = "0".equals(w.s("available")) && db.all("sku", k -> k.s("goodsId").equals(w.ids()) && k.l("goodsSkuInventory") > 0).isEmpty();
        m.put("tgsnventory", soldOut ? "1" : "0");
        return m;
    }

    private static Map<String, Object> course(Rec w) {
        Map<String, Object> m = new HashMap<>();
        m.put("tutorialProductionId", w.ids());
        m.put("publishedTutorialId", w.s("courseId"));
        m.put("Tool", BackendServer.GSON.fromJson(w.s("courseTools").isEmpty() ? "[]" : w.s("courseTools"), List.class));
        m.put("Material", BackendServer.GSON.fromJson(w.s("courseMaterials").isEmpty() ? "[]" : w.s("courseMaterials"), List.class));
        List<?> steps = BackendServer.GSON.fromJson(w.s("courseSteps").isEmpty() ? "[]" : w.s("courseSteps"), List.class);
        m.put("Steps", steps);
        m.put("publishedTutorialStepsNumber", steps.size());
        return Shapes.fill("WorkCourse", m);
    }

    private static Map<String, Object> take(Store db, Rec t, String viewer) {
        Map<String, Object> m = flags(db, t, viewer);
        Rec w = db.get("work", t.s("workId"));
        m.put("takeListId", t.ids());
        m.put("takeListTitle", t.s("title"));
        m.put("takeListContent", t.s("content"));
        m.put("takeListImage", t.s("picture"));
        m.put("takeListTime", t.l("time"));
        m.put("publicOrPrivate", "1".equals(t.s("privated")) ? "1" : "0");
        m.put("sellOrNotsell", w == null ? "0" : "1");
        m.put("workId", w == null ? "" : w.ids());
        m.put("availableNot", w == null ? "" : w.s("available"));
        m.put("takeListThumbnumber", db.count("praise", t.ids()));
        m.put("takeListCollectionnumber", db.count("collect", t.ids()));
        m.put("takeListCommentnumber", db.comments(t.ids()));
        return m;
    }

    private static Map<String, Object> demand(Store db, Rec d, String viewer) {
        Map<String, Object> m = flags(db, d, viewer);
        m.put("needReleaseId", d.ids());
        m.put("needReleaseContent", d.s("content"));
        m.put("needReleaseImage", d.s("picture"));
        m.put("needReleaseTime", d.s("time"));
        m.put("homeTreasureThumbnumber", db.count("praise", d.ids()));
        m.put("homeTreasureCollectnumber", db.count("collect", d.ids()));
        m.put("homeTreasureCommentsnumber", db.comments(d.ids()));
        return m;
    }

    private static Map<String, Object> solicitation(Store db, Rec x, String viewer) {
        Map<String, Object> m = new HashMap<>(x);
        m.putAll(flags(db, x, viewer));
        m.put("homeDesignId", x.ids());
        m.put("homeDesignTime", x.l("time"));
        m.put("homeDesignThumbnumber", db.count("praise", x.ids()));
        m.put("homeDesignCollectnumber", db.count("collect", x.ids()));
        m.put("homeDesignCommentsnumber", db.comments(x.ids()));
        m.put("homeDesignVariableOne", db.all("receipt", c -> c.s("solicitationId").equals(x.ids())).size());
        return m;
    }

    private static Map<String, Object> receipt(Store db, Rec x, String viewer) {
        Map<String, Object> m = flags(db, x, viewer);
        m.put("designListId", x.ids());
        m.put("fkDesignListId", x.s("solicitationId"));
        m.put("designListContent", x.s("content"));
        m.put("designListImage", x.s("picture"));
        m.put("designListTime", x.l("time"));
        m.put("designListThumbnumber", db.count("praise", x.ids()));
        m.put("designListCommentsnumber", db.comments(x.ids()));
        return m;
    }

    private static Map<String, Object> event(Store db, Rec x, String viewer) {
        Map<String, Object> m = flags(db, x, viewer);
        m.put("glassesEventListId", x.ids());
        m.put("glassesEventListContent", x.s("content"));
        m.put("glassesEventListImage", x.s("picture"));
        m.put("glassesEventListTime", x.l("time"));
        m.put("eventTimeStamp", x.s("time"));
        m.put("eventListThumbnumber", db.count("praise", x.ids()));
        m.put("eventListCommentnumber", db.comments(x.ids()));
        return m;
    }

    /** ConceptData, ConceptDetail and VirtualSpecialDetail. */
    private static Map<String, Object> concept(Store db, Rec v, String viewer) {
        Map<String, Object> m = new HashMap<>(v);
        m.put("virtualId", v.ids());
        m.put("virtualImageDetailId", v.ids());
        m.put("fkVirtualId", v.ids());
        m.put("virtualImageTime", v.s("time"));
        m.put("virtualDetailTime", v.s("time"));
        m.put("virtualImageDetailTitle", v.s("virtualImageLabel"));
        m.put("thumbsNumber", db.count("praise", v.ids()));
        m.put("virtualThumbsNumber", db.count("praise", v.ids()));
        m.put("commentNumber", db.comments(v.ids()));
        m.put("virtualCommentNumber", db.comments(v.ids()));
        m.put("virtualCollectionNumber", db.count("collect", v.ids()));
        m.put("thumbs", db.has("praise", v.ids(), viewer) ? "1" : "0");
        m.put("collectiontype", db.has("collect", v.ids(), viewer) ? "1" : "0");
        return m;
    }

    private static Map<String, Object> audition(Store db, Rec a, String viewer) {
        Map<String, Object> m = new HashMap<>(a);
        m.putAll(flags(db, a, viewer));
        m.put("autitionListId", a.ids());
        m.put("autitionListTime", a.s("time"));
        m.put("autitionListThumberNumber", db.count("praise", a.ids()));
        m.put("autitionListCollectNumber", db.count("collect", a.ids()));
        m.put("autitionListCommentNumber", db.comments(a.ids()));
        return m;
    }

    /** LatestPost, PostDetail, SearchPost and MyTopicByCollection share these names. */
    static Map<String, Object> post(Store db, Rec p, String viewer) {
        Map<String, Object> m = flags(db, p, viewer);
        m.put("teamPersonalDetailId", p.ids());
        m.put("teamDetailListId", p.ids());
        m.put("teamPersonalDetailTime", p.s("time"));
        m.put("teamPersonalDetailTitle", p.s("title"));
        m.put("teamPersonalDetailContent", p.s("content"));
        m.put("teamPersonalDetailPicyureUrl", p.s("picture"));
        m.put("teamPersonalDetailCategory", p.s("group"));
        m.put("teamDetailGroupId", p.s("groupId"));
        m.put("teamPersonalThumbNumber", db.count("praise", p.ids()));
        m.put("teamPersonalCollectNumber", db.count("collect", p.ids()));
        m.put("plnum", db.comments(p.ids()));
        m.put("teamPersonalDetailVariableThree", db.comments(p.ids()));
        return m;
    }

    private static Map<String, Object> hotGroup(Store db, Rec p, String viewer) {
        Map<String, Object> m = flags(db, p, viewer);
        m.put("homeHotGroupId", p.ids());
        m.put("fkTeamPersonalDetailId", p.ids());
        m.put("homeHotGroupCategory", p.s("group"));
        m.put("homeHotGroupPictureUrl", p.s("picture"));
        m.put("homeHotGroupName", p.s("title"));
        m.put("homeHotGroupContent", p.s("content"));
        m.put("homeHotGroupTime", p.s("time"));
        m.put("plnum", db.comments(p.ids()));
        return m;
    }

    private static Object postList(Store db, List<Rec> all, Req r) {
        String viewer = r.viewerId();
        return Store.rows(list(Store.page(all, r.page()), p -> Shapes.fill("LatestPost", post(db, p, viewer))), all.size());
    }

    private static Rec group(Store db, String name) {
        Rec g = db.first("group", x -> x.s("teamCategoryName").equals(name));
        if (g == null) throw new Fail("0", "小组不存在");
        return g;
    }

    private static Map<String, Object> groupView(Rec g) {
        Map<String, Object> m = new HashMap<>(g);
        m.put("teamCategoryId", g.ids());
        return Shapes.fill("GroupCategory", m);
    }

    private static Object wants(Store db, List<Rec> all, int page) {
        return Store.rows(list(Store.page(all, page), w -> {
            Map<String, Object> m = Accounts.owner(db, w);
            m.put("buyListId", w.ids());
            m.put("buyListTitle", w.s("title"));
            m.put("buyListContent", w.s("content"));
            m.put("buyListPictureUrl", w.s("picture"));
            m.put("buyListTime", w.s("time"));
            m.put("fkProductionId", w.s("workId"));
            return Shapes.fill("WantsData.Wants", m);
        }), all.size());
    }

    private static Map<String, Object> activity(Store db, Rec a) {
        Map<String, Object> m = new HashMap<>(a);
        m.put("homeActivityId", a.ids());
        // an activity that features a work (seed "work": its title) names it as the tile opens it
        Rec w = a.s("work").isEmpty() ? null : db.first("work", x -> x.s("title").equals(a.s("work")));
        if (w != null) {
            m.put("activityWorkId", w.ids());
            // "0" opens the for-sale detail, "1" the unsold one
            m.put("activityVariableOne", w.s("available"));
        }
        return Shapes.fill("ActivitiesData.Activities", m);
    }

    private static Map<String, Object> lesson(Rec l) {
        Map<String, Object> m = new HashMap<>(l);
        m.put("newIntroduceListId", l.ids());
        return Shapes.fill("LearningData.Learn", m);
    }

    private static Map<String, Object> cover(Rec c) {
        Map<String, Object> m = new HashMap<>(c);
        m.put("homeCoverId", c.ids());
        m.put("homeCoverTime", c.s("time"));
        return Shapes.fill("Cover", m);
    }

    /** A cover's items: concept images for type 0, else the newest works of its style (or all). */
    private static List<Rec> coverItems(Store db, Rec c) {
        if ("0".equals(c.s("homeCoverType"))) return db.all("virtual");
        String style = c.s("styleName");
        Rec cat = style.isEmpty() ? null : db.first("category", x -> x.s("name").equals(style));
        return db.all("work", w -> cat == null || cat.ids().equals(w.s("style")) || cat.ids().equals(w.s("craft")));
    }

    private static Map<String, Object> special(Store db, Rec c) {
        List<Object> prods = new ArrayList<>();
        List<Rec> items = coverItems(db, c);
        for (Rec x : items.subList(0, Math.min(6, items.size()))) {
            Map<String, Object> p = new HashMap<>();
            p.put("homeProductionId", x.ids());
            p.put("fkHomeProductionId", x.ids());
            p.put("homeProductionTitle", x.kind.equals("work") ? x.s("title") : x.s("virtualImageLabel"));
            p.put("homeProductionPicture", x.kind.equals("work") ? x.s("picture") : x.s("virtualImage"));
            p.put("homeProductionName", x.kind.equals("work") ? x.s("content") : x.s("virtualImageDetailContent"));
            p.put("homeProductionCategory", c.s("homeCoverType"));
            p.put("homeProductionTime", x.s("time"));
            p.put("Available", x.kind.equals("work") ? x.s("available") : "");
            prods.add(Shapes.fill("Production", p));
        }
        Map<String, Object> m = new HashMap<>();
        m.put("type", c.l("homeCoverType"));
        m.put("tHomeCover", cover(c));
        m.put("productions", prods);
        return Shapes.fill("Special", m);
    }
}
