package server;

import server.BackendServer.Fail;
import server.BackendServer.Raw;
import server.Store.Rec;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the app's own backend: accounts, SMS codes, sessions, profiles,
 * follows and talents, addresses, funds and the Alipay account, chat ids.
 */
final class Accounts {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Accounts() {
    }

    static void register(BackendServer s) {
        Store db = s.db;

        s.on("/login/valicode.do", r -> {
            String phone = r.p("userPhone");
            if (!phone.matches("\\d{6,15}")) throw new Fail("0", "手机号格式不正确");
            // The six-digit code is only stored and written to the server log; no SMS goes out,
            // whereas a real verification endpoint delivers the code to the user's phone.
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            db.smsCodes.put(phone, code);
            BackendServer.log("SMS code for " + phone + ": " + code);
            return Shapes.fill("ValidateCode", null);
        });
        s.on("/register/registeruser.do", r -> {
            String phone = r.p("userPhone");
            if (!codeMatches(db, phone, r.p("code"))) return userModel("8", "验证码错误", null);
            if (byPhone(db, phone) != null) return userModel("0", "该手机号已注册", null);
            if (r.p("userPassword").isEmpty()) return userModel("0", "请输入密码", null);
            Rec u = db.add("user").set("userPhone", phone).set("hash", r.p("userPassword"))
                    .set("userName", r.p("userName").isEmpty() ? "user" + phone.substring(Math.max(0, phone.length() - 4)) : r.p("userName"))
                    .set("userType", "0").set("userState", "1").set("money", "0").set("loginCount", "0")
                    .set("userRegistertime", String.valueOf(System.currentTimeMillis()));
            db.smsCodes.remove(phone);
            return userModel("3", "注册成功", login(db, u));
        });
        s.on("/login/logincode.do", r -> {
            Rec u = byPhone(db, r.p("userPhone"));
            if (u == null) return userModel("10", "该手机号未注册", null);
            if (!codeMatches(db, u.s("userPhone"), r.p("code"))) return userModel("8", "验证码错误", null);
            db.smsCodes.remove(u.s("userPhone"));
            return userModel("3", "登录成功", login(db, u));
        });
        s.on("/login/loginpwd.do", r -> {
            Rec u = byPhone(db, r.p("userPhone"));
            if (u == null) return userModel("10", "该手机号未注册", null);
            long ts;
            try {
                ts = Long.parseLong(r.p("timestamp"));
            } catch (NumberFormatException e) {
                return userModel("0", "请求无效", null);
            }
            // the app sends MD5((timestamp + 1800) + MD5(password + salt))
            if (!md5((ts + 1800) + u.s("hash")).equalsIgnoreCase(r.p("userPassword"))) return userModel("1", "密码错误", null);
            return userModel("3", "登录成功", login(db, u));
        });
        s.on("/logout/logoutbis.do", r -> {
            db.tokens.remove(r.p("token"));
            return "";
        });
        s.on("/login/mergepass.do", r -> {
            Rec u = byPhone(db, r.p("userPhone"));
            if (u == null) throw new Fail("0", "该手机号未注册");
            if (!codeMatches(db, u.s("userPhone"), r.p("code"))) throw new Fail("0", "验证码错误");
            if (r.p("password").isEmpty() || !r.p("password").equals(r.p("confirmPassword"))) throw new Fail("0", "两次密码不一致");
            db.smsCodes.remove(u.s("userPhone"));
            setPasswordHash(u, r.p("password"));
            return "";
        });
        s.on("/user/updatepwd.do", r -> {
            Rec u = r.userBy("userId");
            if (!passwordMatches(u, r.p("userPassword"))) throw new Fail("0", "原密码错误");
            setPasswordHash(u, r.p("newPassword"));
            return "";
        });
        s.on("/user/querybytoken.do", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("TUser", userInfo(r.user()));
            return m;
        });
        s.on("/user/usermessage.do", r -> {
            Rec u = r.userBy("userId");
            String me = r.p("myid");
            Map<String, Object> m = new HashMap<>();
            m.put("username", u.s("userName"));
            m.put("userPhoto", u.s("userPhoto"));
            m.put("userintroduce", u.s("userIntroduce"));
            m.put("usertalent", talent(u));
            m.put("userinfofocusNumber", db.targetsOf("follow", u.ids(), "user").size());
            m.put("userinfofansNumber", db.count("follow", u.ids()));
            m.put("userBackground", u.s("background"));
            m.put("myfans", db.has("follow", u.ids(), me) ? "1" : "2");
            return Shapes.fill("MeInfo", m);
        });
        s.on("/user/queusermsg.do", r -> userInfo(r.userBy("userId")));
        s.on("/user/updateusermsg.do", r -> {
            Rec u = r.userBy("userId");
            for (String k : new String[]{"userName", "userPhoto", "userIntroduce"}) {
                if (r.params.containsKey(k)) u.set(k, r.p(k));
            }
            if (u.s("userName").isEmpty()) throw new Fail("0", "昵称不能为空");
            return "";
        });
        s.on("/user/update/background.do", r -> {
            r.userBy("userId").set("background", r.p("background"));
            return "";
        });
        s.on("/my/myfeedback.do", r -> {
            Rec u = r.user();
            if (r.p("test").isEmpty()) throw new Fail("0", "请输入反馈内容");
            db.add("feedback").set("userId", u.ids()).set("content", r.p("test"));
            BackendServer.log("feedback from " + u.ids() + ": " + r.p("test"));
            return "";
        });
        s.on("/user/cgphone.do", r -> {
            Rec u = db.get("user", r.p("userId"));
            if (u == null) return userModel("0", "用户不存在", null);
            String phone = r.p("phone");
            if (!codeMatches(db, phone, r.p("code"))) return userModel("8", "验证码错误", null);
            if (!passwordMatches(u, r.p("password"))) return userModel("1", "密码错误", null);
            Rec other = byPhone(db, phone);
            if (other != null && other != u) return userModel("0", "该手机号已注册", null);
            db.smsCodes.remove(phone);
            u.set("userPhone", phone);
            db.tokens.values().removeIf(id -> id == u.id);
            return userModel("5", "修改成功", login(db, u));
        });
        s.on("/wechat/wechatlogin.do", r -> {
            // No WeChat exchange here: the sign-in stand-in's code is taken as the openid.
            String openId = r.p("code");
            if (openId.isEmpty()) return userModel("0", "微信授权失败", null);
            Rec u = db.first("user", x -> openId.equals(x.s("openId")));
            if (u == null) return userModel("5", "微信未绑定手机号", openId);
            return userModel("3", "登录成功", login(db, u));
        });
        s.on("/wechat/bindphone.do", r -> {
            String phone = r.p("phone");
            if (r.p("openId").isEmpty()) return userModel("0", "微信授权失败", null);
            if (!codeMatches(db, phone, r.p("code"))) return userModel("8", "验证码错误", null);
            if (r.p("passWord").isEmpty() || !r.p("passWord").equals(r.p("comfirmPass"))) return userModel("0", "两次密码不一致", null);
            Rec u = byPhone(db, phone);
            if (u == null) {
                u = db.add("user").set("userPhone", phone).set("userName", "user" + phone.substring(Math.max(0, phone.length() - 4)))
                        .set("userType", "0").set("userState", "1").set("money", "0")
                        .set("userRegistertime", String.valueOf(System.currentTimeMillis()));
                setPasswordHash(u, r.p("passWord"));
            } else if (!passwordMatches(u, r.p("passWord"))) {
                return userModel("1", "密码错误", null);
            }
            db.smsCodes.remove(phone);
            u.set("openId", r.p("openId"));
            return userModel("3", "绑定成功", login(db, u));
        });
        s.on("/my/mycode.do", r -> {
            Rec u = r.user();
            if (r.p("openid").isEmpty()) throw new Fail("0", "微信授权失败");
            Rec other = db.first("user", x -> r.p("openid").equals(x.s("openId")));
            if (other != null && other != u) throw new Fail("0", "该微信已绑定其他账号");
            u.set("openId", r.p("openid"));
            return "";
        });
        s.on("/pc/addintelligent.do", r -> {
            Rec u = r.userBy("userid", "userId");
            if ("1".equals(u.s("applyStatus")) || "2".equals(u.s("applyStatus"))) throw new Fail("0", "已提交申请");
            if (!codeMatches(db, r.p("phono"), r.p("code"))) throw new Fail("0", "验证码错误");
            Rec a = db.add("application").set("userId", u.ids());
            a.putAll(r.params);
            u.set("applyStatus", "2");
            BackendServer.log("talent application " + a.ids() + " from user " + u.ids() + " is pending review");
            return "";
        });
        s.on("/admin/carouselfigure/retype.do", r -> {
            Rec u = r.userBy("userid");
            return u.s("applyStatus").isEmpty() ? "0" : u.s("applyStatus");
        });
        s.on("/blacklist/blacklistandlist.do", r -> {
            Rec u = r.userBy("id");
            return "1".equals(u.s("blacklisted")) ? "0" : "1";
        });

        // follows and talents
        s.on("/attention/focus.do", r -> {
            Rec me = r.userBy("userId");
            Rec ta = r.userBy("taId");
            if (me == ta) throw new Fail("0", "不能关注自己");
            boolean on = "1".equals(r.p("type"));
            if (db.toggle("follow", ta.ids(), me.ids(), on) && on) {
                remind(db, ta.ids(), me, 0, me.s("userName") + " 关注了你", null);
            }
            Map<String, Object> m = new HashMap<>();
            m.put("focus", on ? "1" : "0");
            return m;
        });
        s.on("/fans/myfans.do", r -> fans(db, r.userBy("userId").ids(), r.p("userId"), r.page()));
        s.on("/fans/tafans.do", r -> fans(db, r.userBy("taid").ids(), r.p("userId"), r.page()));
        s.on("/attention/myfocus.do", r -> follows(db, r.userBy("userId").ids(), r.p("userId"), r.page()));
        s.on("/attention/tafocus.do", r -> follows(db, r.userBy("taid").ids(), r.p("userId"), r.page()));
        s.on("/home/talents.do", r -> talents(db, "", r.page()));
        s.on("/home/certalent.do", r -> talents(db, r.viewerId(), r.page()));

        // addresses
        s.on("/my/alladdress.do", r -> {
            Rec u = r.userBy("userId");
            List<Object> out = new ArrayList<>();
            for (Rec a : db.all("address", x -> x.s("userId").equals(u.ids()))) out.add(address(a));
            return out;
        });
        s.on("/my/defaultaddress.do", r -> {
            Rec u = r.userBy("userId");
            Rec a = db.first("address", x -> x.s("userId").equals(u.ids()) && "1".equals(x.s("addressDefault")));
            // no default address: no data, which the confirm screen shows as "add an address"
            return a == null ? new BackendServer.Raw(BackendServer.envelope("1", "ok", null)) : address(a);
        });
        s.on("/my/addadress.do", r -> {
            Rec u = r.userBy("userId");
            Rec a;
            if (r.p("harvestAddressId").isEmpty()) {
                a = db.add("address").set("userId", u.ids());
            } else {
                a = db.get("address", r.p("harvestAddressId"));
                if (a == null || !a.s("userId").equals(u.ids())) throw new Fail("0", "地址不存在");
            }
            if (r.p("addressName").isEmpty() || r.p("addressPhone").isEmpty()) throw new Fail("0", "请填写收货人和电话");
            for (String k : new String[]{"addressCode", "addressProvince", "addressCity", "addressArea", "addressStreet",
                    "addressDesc", "addressName", "addressPhone"}) {
                a.set(k, r.p(k));
            }
            boolean first = db.all("address", x -> x.s("userId").equals(u.ids())).size() == 1;
            makeDefault(db, a, "1".equals(r.p("addressDefault")) || first);
            return address(a);
        });
        s.on("/my/updatedefault.do", r -> {
            Rec a = db.get("address", r.p("harvestAddressId"));
            if (a == null) throw new Fail("0", "地址不存在");
            makeDefault(db, a, true);
            return "";
        });
        s.on("/my/deleteadress.do", r -> {
            Rec a = db.get("address", r.p("harvestAddressId"));
            if (a == null) throw new Fail("0", "地址不存在");
            db.remove(a);
            return "";
        });

        // funds and Alipay account
        s.on("/my/myfund.do", r -> {
            Map<String, Object> m = new HashMap<>();
            m.put("money", r.userBy("userid").s("money"));
            return Shapes.fill("MyFund", m);
        });
        s.on("/my/myfundparticulars.do", r -> {
            Rec u = r.userBy("userid");
            String type = r.p("type");
            List<Object> out = new ArrayList<>();
            for (Rec f : Store.page(db.all("fund", x -> x.s("userId").equals(u.ids())
                    && (type.isEmpty() || "0".equals(type) || x.s("myMoneyType").equals(type)
                    || "1".equals(type) && "3".equals(x.s("myMoneyType")))), r.page())) {
                Map<String, Object> m = new HashMap<>(f);
                m.put("myMoneyId", f.ids());
                m.put("incometime", f.s("time"));
                out.add(Shapes.fill("FundDetail", m));
            }
            return out;
        });
        s.on("/my/estimate.do", r -> r.userBy("userid").s("alipayAccount"));
        s.on("/my/addalipay.do", r -> {
            Rec u = r.userBy("userid");
            if (r.p("alipayinum").isEmpty() || r.p("alipayidentity").isEmpty()) throw new Fail("0", "请填写支付宝账号和姓名");
            u.set("alipayAccount", r.p("alipayinum")).set("alipayName", r.p("alipayidentity"));
            return "";
        });

        // chat: ids and tokens for the IM stand-in
        s.on("/rongyun/my.do", r -> {
            Rec u = r.user();
            // the IM stand-in takes the part before ":" as the user id, as the app's provider names it
            if (u.s("imToken").isEmpty()) u.set("imToken", "lpn" + u.ids() + ":" + UUID.randomUUID());
            Map<String, Object> t = new HashMap<>();
            t.put("code", "200");
            t.put("token", u.s("imToken"));
            t.put("userId", "lpn" + u.ids());
            Map<String, Object> m = new HashMap<>();
            m.put("token", Shapes.fill("RyToken.ImToken", t));
            return m;
        });
        s.on("/rongyun/his.do", r -> {
            Rec u = r.userBy("userid");
            Map<String, Object> m = new HashMap<>();
            m.put("user_id", "lpn" + u.ids());
            m.put("user_name", u.s("userName"));
            return m;
        });
    }

    // helpers shared with the other route files

    static Rec byPhone(Store db, String phone) {
        return phone.isEmpty() ? null : db.first("user", x -> phone.equals(x.s("userPhone")));
    }

    private static boolean codeMatches(Store db, String phone, String code) {
        String expected = db.smsCodes.get(phone);
        return expected != null && !code.isEmpty() && expected.equals(code);
    }

    /** Issues a session token and counts the login. */
    private static String login(Store db, Rec u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, u.id);
        long now = System.currentTimeMillis();
        u.set("userLastLoginTime", u.s("userLoginTime")).set("userLoginTime", String.valueOf(now))
                .set("loginCount", String.valueOf(u.l("loginCount") + 1));
        return token;
    }

    /** The app sends MD5(password + salt); that hash is kept and password login checks it. */
    private static void setPasswordHash(Rec u, String hash) {
        if (hash.isEmpty()) throw new Fail("0", "请输入密码");
        u.set("hash", hash);
    }

    private static boolean passwordMatches(Rec u, String hash) {
        return !hash.isEmpty() && hash.equalsIgnoreCase(u.s("hash"));
    }

    private static Raw userModel(String code, String message, String token) {
        Map<String, Object> data = null;
        if (token != null) {
            data = new HashMap<>();
            data.put("token", token);
        }
        if (token == null) BackendServer.log("user call -> " + code + " " + message);
        return new Raw(BackendServer.envelope(code, message, data));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> userInfo(Rec u) {
        Map<String, Object> m = new HashMap<>(u);
        m.put("userId", u.ids());
        m.put("userTotalMoney", u.s("money"));
        m.put("userPaymentAccount", u.s("alipayAccount"));
        m.put("userLoginCount", u.s("loginCount"));
        m.put("userVariableOne", u.s("background"));
        m.put("userPassword", "");
        m.put("userTalent", talent(u));
        return Shapes.fill("UserInfo", m);
    }

    /** The app shows the certified-talent badge for "0"; an approved application makes one. */
    private static String talent(Rec u) {
        return "1".equals(u.s("applyStatus")) ? "0" : "1";
    }

    /** userId, userName, userPhoto of the record's owner (or the record's own names, for seed content). */
    static Map<String, Object> owner(Store db, Rec r) {
        Map<String, Object> m = new HashMap<>();
        Rec u = db.get("user", r.s("userId"));
        m.put("userId", r.s("userId"));
        m.put("userName", u != null ? u.s("userName") : r.s("userName"));
        m.put("userPhoto", u != null ? u.s("userPhoto") : r.s("userPhoto"));
        return m;
    }

    /** A system remind for a user: 0 follow, 1 praise (thumbType), 2 comment (commentType). */
    static Rec remind(Store db, String toUser, Rec from, int type, String content, Rec target) {
        if (toUser.isEmpty() || from != null && from.ids().equals(toUser) || db.get("user", toUser) == null) return null;
        Rec m = db.add("remind").set("userId", toUser).set("type", type).set("remindContent", content).set("state", "0");
        if (from != null) m.set("fromUser", from.ids());
        if (target != null) m.set("tableId", target.ids()).set("detailId", target.ids());
        return m;
    }

    private static Object fans(Store db, String owner, String viewer, int page) {
        List<Rec> fans = new ArrayList<>();
        for (String id : db.members("follow", owner)) {
            Rec f = db.get("user", id);
            if (f != null) fans.add(f);
        }
        fans.sort((a, b) -> Long.compare(b.id, a.id));
        List<Object> rows = new ArrayList<>();
        for (Rec f : Store.page(fans, page)) {
            Map<String, Object> c = new HashMap<>();
            c.put("myFansId", f.ids());
            c.put("userId", owner);
            c.put("taId", f.ids());
            c.put("userName", f.s("userName"));
            c.put("userPhoto", f.s("userPhoto"));
            Map<String, Object> row = new HashMap<>();
            row.put("tMyFans", c);
            row.put("state", followState(db, viewer, f.ids()));
            rows.add(Shapes.fill("MyFans.Fans", row));
        }
        return Store.rows(rows, fans.size());
    }

    private static Object follows(Store db, String owner, String viewer, int page) {
        List<Rec> list = db.targetsOf("follow", owner, "user");
        List<Object> rows = new ArrayList<>();
        for (Rec f : Store.page(list, page)) {
            Map<String, Object> c = new HashMap<>();
            c.put("myFocusId", f.ids());
            c.put("userId", owner);
            c.put("taId", f.ids());
            c.put("userName", f.s("userName"));
            c.put("userPhoto", f.s("userPhoto"));
            Map<String, Object> row = new HashMap<>();
            row.put("tMyFocus", c);
            row.put("state", followState(db, viewer, f.ids()));
            rows.add(Shapes.fill("MyFollow.Follow", row));
        }
        return Store.rows(rows, list.size());
    }

    /** "0" not following, "1" following, "2" following each other. */
    private static String followState(Store db, String viewer, String other) {
        if (!db.has("follow", other, viewer)) return "0";
        return db.has("follow", viewer, other) ? "2" : "1";
    }

    private static Object talents(Store db, String viewer, int page) {
        List<Rec> list = db.all("user", u -> "1".equals(u.s("applyStatus")));
        List<Object> rows = new ArrayList<>();
        for (Rec u : Store.page(list, page)) {
            Map<String, Object> m = new HashMap<>();
            m.put("certificationTalentId", u.ids());
            m.put("userId", u.ids());
            m.put("userName", u.s("userName"));
            m.put("userPhoto", u.s("userPhoto"));
            m.put("userIntroduce", u.s("userIntroduce"));
            m.put("certificationTalentTime", u.s("time"));
            m.put("focus", db.has("follow", u.ids(), viewer) ? "1" : "0");
            rows.add(Shapes.fill("Certalent", m));
        }
        return Store.grid(Store.mlc(rows, list.size(), 0));
    }

    private static Map<String, Object> address(Rec a) {
        Map<String, Object> m = new HashMap<>(a);
        m.put("harvestAddressId", a.ids());
        m.put("addressTime", a.s("time"));
        m.put("addressUser", a.s("addressName"));
        return Shapes.fill("Address", m);
    }

    private static void makeDefault(Store db, Rec a, boolean on) {
        if (on) {
            for (Rec o : db.all("address", x -> x.s("userId").equals(a.s("userId")))) o.set("addressDefault", "0");
        }
        a.set("addressDefault", on ? "1" : "0");
    }
}
