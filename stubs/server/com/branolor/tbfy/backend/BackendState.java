/** Stand-in (stubs/) for the app's backend, which cannot be had: every endpoint's logic over the catalogue file and in-memory state. */
package com.branolor.tbfy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.BiFunction;
import java.util.function.Predicate;

class BackendState {
    static final int PAGE = 4;
    static final TimeZone TZ = TimeZone.getTimeZone("Asia/Shanghai");

    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    interface Api { JsonElement call(Map<String, String> p, Acct u); }

    static class Acct {
        String userId, phone, passwd, userName, headImage, sign = "", birthday = "", openId;
        int sex, vipType;
        long vipEnd;
        boolean autoRenew;
        final Set<String> bought = new HashSet<>();
        final List<JsonObject> messages = new ArrayList<>();
    }

    static class Comment {
        String id, userId, type, refId, content, createTime;
        final Set<String> praisers = new HashSet<>();
    }

    static class Order {
        String id, userId, type, refId;
        int ticketType, num, status; // status 0 unpaid, 1 paid, 2 closed
        final List<String[]> tickets = new ArrayList<>();
    }

    private final JsonObject cat;
    volatile WxPayQuery payQuery = new WxPayQuery();
    private final Map<String, JsonObject> songs = new LinkedHashMap<>(), albums = new LinkedHashMap<>(),
            musicians = new LinkedHashMap<>(), articles = new LinkedHashMap<>(), activities = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> ticketTypes = new LinkedHashMap<>();
    private final Map<Integer, String> ticketActivity = new HashMap<>();
    private final Map<Integer, Integer> sold = new HashMap<>();
    private final Map<String, Api> pub = new HashMap<>(), auth = new HashMap<>();

    private final Map<String, Acct> users = new HashMap<>(), byPhone = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>(), wxIds = new HashMap<>(), sms = new HashMap<>();
    private final Map<String, JsonObject> wxPending = new HashMap<>();
    private final Map<String, LinkedHashSet<String>> collections = new HashMap<>(), plays = new HashMap<>(), downloads = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final LinkedHashMap<String, Integer> searches = new LinkedHashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Random rnd = new SecureRandom();
    private int seq;
    private String host = "", note;

    BackendState() {
        cat = new JsonParser().parse(new InputStreamReader(
                BackendState.class.getResourceAsStream("/backend/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        index("songs", songs); index("albums", albums); index("musicians", musicians); index("articles", articles); index("activities", activities);
        for (JsonObject a : activities.values())
            for (JsonElement t : a.getAsJsonArray("ticketTypes")) {
                int id = t.getAsJsonObject().get("id").getAsInt();
                ticketTypes.put(id, t.getAsJsonObject());
                ticketActivity.put(id, str(a, "id"));
            }
        routes();
    }

    private void index(String key, Map<String, JsonObject> m) {
        for (JsonElement e : cat.getAsJsonArray(key)) m.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    // ---- dispatch ----

    synchronized JsonObject handle(String path, Map<String, String> p, String origin) {
        host = origin;
        note = "ok";
        JsonObject r = new JsonObject();
        try {
            Acct u = users.get(tokens.get(s(p, "token")));
            Api a = pub.get(path);
            if (a == null) {
                a = auth.get(path);
                if (a == null) throw fail("接口不存在: " + path);
                if (u == null) throw new Fail("3", "登录已失效，请重新登录");
            }
            JsonElement data = a.call(p, u);
            r.addProperty("code", "0");
            r.addProperty("message", note);
            if (data != null) r.add("data", urls(data));
        } catch (Fail f) {
            r.addProperty("code", f.code);
            r.addProperty("message", f.getMessage());
        }
        return r;
    }

    synchronized String smsCode(String phone) { return sms.get(phone); }

    /** The ticket codes of a paid ticket order, one a line, which its QR image encodes; null for no such order. */
    synchronized String ticketCodes(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || !o.type.equals("3") || o.status != 1) return null;
        List<String> codes = new ArrayList<>();
        for (String[] t : o.tickets) codes.add(t[0]);
        return String.join("\n", codes);
    }

    /** Whether the file is the install package that the catalogue's app entry names. */
    synchronized boolean isAppPackage(String name) {
        return ("/files/" + name).equals(str(cat.getAsJsonObject("app"), "url"));
    }

    /** Makes catalogue-relative links ("/files/..", "/share?..") absolute for the host the client used. */
    private JsonElement urls(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), urls(x.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(urls(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && (e.getAsString().startsWith("/files/") || e.getAsString().startsWith("/share?")))
            return new JsonPrimitive(host + e.getAsString());
        return e;
    }

    // ---- helpers ----

    static Fail fail(String msg) { return new Fail("-1", msg); }
    static String s(Map<String, String> p, String k) { String v = p.get(k); return v == null ? "" : v; }
    static int i(Map<String, String> p, String k, int def) {
        try { return Integer.parseInt(s(p, k).trim()); } catch (NumberFormatException e) { return def; }
    }
    static String req(Map<String, String> p, String k) {
        String v = s(p, k).trim();
        if (v.isEmpty()) throw fail("缺少参数" + k);
        return v;
    }
    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }
    static List<String> ids(JsonObject o, String k) {
        List<String> r = new ArrayList<>();
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) r.add(e.getAsString());
        return r;
    }
    static String now() { return fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()); }
    static String fmt(String pattern, long t) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TZ);
        return f.format(new Date(t));
    }
    static boolean ended(JsonObject act) { return str(act, "endTime").compareTo(now()) < 0; }
    static String money(double d) { return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d); }
    static void phoneOk(String phone) { if (!phone.matches("^(1[3578])\\d{9}$")) throw fail("手机格式不正确"); }
    static void passwdOk(String pw, String msg) { if (pw.length() < 6 || pw.length() > 23) throw fail(msg); }

    private JsonObject need(Map<String, JsonObject> m, String id, String msg) {
        JsonObject o = m.get(id);
        if (o == null) throw fail(msg);
        return o;
    }
    private Map<String, JsonObject> byType(String type) {
        switch (type) {
            case "1": return albums;
            case "2": return songs;
            case "3": return musicians;
            case "4": return articles;
            default: throw fail("类型不正确");
        }
    }
    private LinkedHashSet<String> set(Map<String, LinkedHashSet<String>> m, String key) {
        return m.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }
    private static List<String> newestFirst(Collection<String> c) {
        List<String> l = new ArrayList<>(c);
        Collections.reverse(l);
        return l;
    }
    private static void touch(LinkedHashSet<String> s, String id) { s.remove(id); s.add(id); }
    private int collected(Acct u, String type, String id) {
        return u != null && set(collections, u.userId + "|" + type).contains(id) ? 1 : 0;
    }
    private static <T> List<T> first(List<T> l, int n) { return new ArrayList<>(l.subList(0, Math.min(n, l.size()))); }

    private List<JsonElement> list(Collection<JsonObject> src, Predicate<JsonObject> f, BiFunction<JsonObject, Acct, JsonObject> view, Acct u) {
        List<JsonElement> r = new ArrayList<>();
        for (JsonObject o : src) if (f.test(o)) r.add(view.apply(o, u));
        return r;
    }
    private List<JsonObject> pick(Map<String, JsonObject> m, Collection<String> ids) {
        List<JsonObject> r = new ArrayList<>();
        for (String id : ids) if (m.containsKey(id)) r.add(m.get(id));
        return r;
    }
    private static JsonArray arr(List<JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    static int pageSize(Map<String, String> p) { return Math.max(1, i(p, "pageSize", PAGE)); }
    static JsonObject page(List<JsonElement> all, Map<String, String> p) {
        return page(all, Math.max(1, i(p, "pageNum", 1)), pageSize(p), 0);
    }
    static JsonObject page(List<JsonElement> all, int num, int size, int curIdx) {
        int pages = (all.size() + size - 1) / size;
        JsonObject o = new JsonObject();
        o.add("list", arr(all.subList(Math.min(all.size(), (num - 1) * size), Math.min(all.size(), num * size))));
        o.addProperty("pageNum", num);
        o.addProperty("total", all.size());
        o.addProperty("pages", pages);
        o.addProperty("hasNextPage", num < pages);
        o.addProperty("curIdx", curIdx);
        return o;
    }

    // ---- views (field names as the app's entities read them) ----

    private static JsonObject strip(JsonObject o) {
        JsonObject c = o.deepCopy();
        for (String k : new String[]{"musicianIds", "musicIds", "file", "hqFile", "ticketTypes"}) c.remove(k);
        return c;
    }

    private JsonObject song(JsonObject s, Acct u) {
        JsonObject o = strip(s);
        String id = str(s, "id");
        JsonObject al = albums.get(str(s, "musicAlbumId"));
        if (al != null) {
            for (String k : new String[]{"producePlace", "producePeople"}) if (!o.has(k)) o.add(k, al.get(k));
            o.add("picture", al.get("ordinaryImage"));
            o.add("albumBackImage", al.get("backImage"));
        }
        o.addProperty("standardUrl", "/files/" + str(s, "file") + ".wav");
        String hq = Base64.getEncoder().encodeToString(new StringBuilder(str(s, "hqFile")).reverse().toString().getBytes(StandardCharsets.UTF_8));
        if (hq.contains("/")) throw new IllegalStateException("hqFile name encodes with '/': " + str(s, "hqFile"));
        o.addProperty("highUrl", "/files/" + hq + ".wav");
        o.add("musicianList", arr(list(pick(musicians, ids(s, "musicianIds")), x -> true, this::musician, u)));
        o.addProperty("isCollection", collected(u, "2", id));
        o.addProperty("isBuy", u != null && u.bought.contains(id) ? 1 : 0);
        return o;
    }
    private JsonObject album(JsonObject a, Acct u) {
        JsonObject o = strip(a);
        o.addProperty("isCollection", collected(u, "1", str(a, "id")));
        return o;
    }
    private JsonObject musician(JsonObject m, Acct u) {
        JsonObject o = strip(m);
        o.addProperty("isCollection", collected(u, "3", str(m, "id")));
        return o;
    }
    private JsonObject article(JsonObject a, Acct u) {
        JsonObject o = strip(a);
        o.addProperty("isCollection", collected(u, "4", str(a, "id")));
        return o;
    }
    private JsonObject activity(JsonObject act) {
        JsonObject o = strip(act);
        double min = Double.MAX_VALUE;
        for (JsonElement t : act.getAsJsonArray("ticketTypes")) min = Math.min(min, t.getAsJsonObject().get("price").getAsDouble());
        o.addProperty("ticketInfo", "¥" + money(min) + "起");
        return o;
    }
    private JsonArray ticketTypeList(JsonObject act) { return act.getAsJsonArray("ticketTypes").deepCopy(); }

    private List<JsonObject> albumSongs(String albumId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject s : songs.values()) if (str(s, "musicAlbumId").equals(albumId)) r.add(s);
        return r;
    }
    private List<JsonObject> musicianSongs(String mid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject s : songs.values()) if (ids(s, "musicianIds").contains(mid)) r.add(s);
        return r;
    }
    private boolean albumHasMusician(JsonObject a, String mid) {
        for (JsonObject s : albumSongs(str(a, "id"))) if (ids(s, "musicianIds").contains(mid)) return true;
        return false;
    }

    private JsonObject info(Acct a, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.userId);
        o.addProperty("token", token);
        o.addProperty("phone", a.phone);
        o.addProperty("userName", a.userName);
        o.addProperty("headImage", a.headImage);
        o.addProperty("sign", a.sign);
        o.addProperty("sex", a.sex);
        o.addProperty("birthday", a.birthday);
        o.addProperty("isHasPasswd", a.passwd == null ? 0 : 1);
        o.addProperty("vipStatus", vipStatus(a));
        return o;
    }
    private static int vipStatus(Acct a) { return a.vipEnd == 0 ? 0 : System.currentTimeMillis() < a.vipEnd ? 2 : 1; }

    private JsonObject login(Acct a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a.userId);
        return info(a, t);
    }
    private Acct newAccount(String phone, String passwd, String name, String head) {
        Acct a = new Acct();
        a.userId = String.valueOf(10001 + users.size());
        a.phone = phone;
        a.passwd = passwd;
        a.userName = name.isEmpty() ? "用户" + phone.substring(phone.length() - 4) : name;
        a.headImage = head.isEmpty() ? str(cat, "defaultHeadImage") : head;
        users.put(a.userId, a);
        byPhone.put(phone, a);
        return a;
    }
    private void sendSms(String phone) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
    }
    private void checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone))) throw fail("验证码错误");
        sms.remove(phone);
    }
    private void message(Acct u, int type, String refId, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", "u" + (++seq));
        m.addProperty("type", type);
        m.addProperty("refId", refId);
        m.addProperty("message", text);
        m.addProperty("createTime", now());
        u.messages.add(m);
    }
    private JsonObject share(String type, String ref) {
        String title, content, image;
        switch (type) {
            case "1": {
                JsonObject s = song(need(songs, ref, "分享内容不存在"), null);
                title = str(s, "name");
                StringBuilder b = new StringBuilder();
                for (JsonElement m : s.getAsJsonArray("musicianList")) b.append(b.length() > 0 ? " / " : "").append(str(m.getAsJsonObject(), "name"));
                content = b.toString();
                image = str(s, "picture");
                break;
            }
            case "2": { JsonObject a = need(albums, ref, "分享内容不存在"); title = str(a, "name"); content = str(a, "producePeople"); image = str(a, "ordinaryImage"); break; }
            case "3": { JsonObject a = need(articles, ref, "分享内容不存在"); title = str(a, "name"); content = str(a, "briefDesc"); image = str(a, "ordinaryImage"); break; }
            case "4": { JsonObject m = need(musicians, ref, "分享内容不存在"); title = str(m, "name"); content = str(m, "place"); image = str(m, "headUrl"); break; }
            default: throw fail("分享类型不正确");
        }
        JsonObject o = new JsonObject();
        o.addProperty("shareTitle", title);
        o.addProperty("shareContent", content);
        o.addProperty("shareImage", image);
        o.addProperty("shareUrl", "/share?type=" + type + "&refId=" + ref);
        return o;
    }

    private JsonObject payParams(Order o) throws Exception {
        JsonObject pay = cat.getAsJsonObject("pay");
        TreeMap<String, String> m = new TreeMap<>();
        m.put("appid", str(pay, "appid"));
        m.put("partnerid", str(pay, "partnerid"));
        m.put("prepayid", "wx" + fmt("yyyyMMddHHmmss", System.currentTimeMillis()) + o.id);
        m.put("package", "Sign=WXPay");
        m.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        b.append("key=").append(str(pay, "key"));
        StringBuilder sign = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(b.toString().getBytes(StandardCharsets.UTF_8))) sign.append(String.format("%02X", x));
        m.put("sign", sign.toString());
        JsonObject r = new JsonObject();
        for (Map.Entry<String, String> e : m.entrySet()) r.addProperty(e.getKey(), e.getValue());
        return r;
    }

    private void grant(Order o, Acct u) {
        switch (o.type) {
            case "1":
                u.bought.add(o.refId);
                message(u, 2, o.refId, "您已成功购买歌曲《" + str(songs.get(o.refId), "name") + "》");
                break;
            case "2": {
                JsonObject v = vipType(o.refId);
                int months = v.get("month").getAsInt();
                Calendar c = Calendar.getInstance(TZ);
                c.setTimeInMillis(Math.max(System.currentTimeMillis(), u.vipEnd));
                c.add(Calendar.MONTH, Math.max(1, months));
                u.vipEnd = c.getTimeInMillis();
                u.vipType = v.get("id").getAsInt();
                u.autoRenew = months == 0;
                message(u, 3, o.refId, "您已成功开通VIP：" + str(v, "vipText"));
                break;
            }
            default: {
                JsonObject t = ticketTypes.get(o.ticketType);
                int left = t.get("remainderNum").getAsInt();
                if (left < o.num) throw fail("余票不足");
                t.addProperty("remainderNum", left - o.num);
                for (int k = 0; k < o.num; k++) {
                    int n = sold.merge(o.ticketType, 1, Integer::sum);
                    o.tickets.add(new String[]{String.format("%04d%08d", Integer.parseInt(o.id), rnd.nextInt(100000000)),
                            String.format("%s-%03d", str(t, "name"), n)});
                }
            }
        }
    }
    private JsonObject vipType(String id) {
        for (JsonElement v : cat.getAsJsonArray("vipTypes")) if (str(v.getAsJsonObject(), "id").equals(id)) return v.getAsJsonObject();
        throw fail("套餐不存在");
    }
    private JsonObject ticketRow(Order o) {
        JsonObject act = activities.get(o.refId), r = new JsonObject();
        for (JsonObject a : articles.values())
            if (str(a, "activityId").equals(o.refId)) { r.addProperty("id", str(a, "id")); r.add("ordinaryImage", a.get("ordinaryImage")); }
        r.addProperty("name", str(act, "name"));
        r.addProperty("endTime", str(act, "endTime"));
        r.addProperty("activityId", o.refId);
        r.addProperty("buyLogId", o.id);
        r.addProperty("type", 2);
        r.addProperty("ticketNum", o.num);
        return r;
    }
    private Order myOrder(Map<String, String> p, String key, Acct u) {
        Order o = orders.get(req(p, key));
        if (o == null || !o.userId.equals(u.userId)) throw fail("订单不存在");
        return o;
    }

    // ---- endpoints (path after /api/v1/) ----

    private void routes() {
        // accounts
        pub.put("user/sms", (p, u) -> { String ph = req(p, "phone"); phoneOk(ph); sendSms(ph); return null; });
        pub.put("user/regCheck", (p, u) -> {
            String ph = req(p, "phone");
            phoneOk(ph);
            passwdOk(s(p, "passwd"), "密码格式不正确");
            if (byPhone.containsKey(ph)) throw fail("该手机号已注册");
            return null;
        });
        pub.put("user/modPasswdCheck", (p, u) -> {
            String ph = req(p, "phone");
            phoneOk(ph);
            passwdOk(s(p, "passwd"), "密码格式不正确");
            if (!byPhone.containsKey(ph)) throw fail("该手机号未注册");
            return null;
        });
        pub.put("user/reg", (p, u) -> {
            String ph = req(p, "phone");
            phoneOk(ph);
            passwdOk(s(p, "passwd"), "密码格式不正确");
            if (byPhone.containsKey(ph)) throw fail("该手机号已注册");
            checkSms(ph, s(p, "verifyCode"));
            return login(newAccount(ph, s(p, "passwd"), "", ""));
        });
        pub.put("user/modPasswd", (p, u) -> {
            Acct a = byPhone.get(req(p, "phone"));
            if (a == null) throw fail("该手机号未注册");
            passwdOk(s(p, "passwd"), "密码格式不正确");
            checkSms(a.phone, s(p, "verifyCode"));
            a.passwd = s(p, "passwd");
            return null;
        });
        pub.put("user/login", (p, u) -> {
            Acct a = byPhone.get(req(p, "phone"));
            if (a == null) throw fail("该手机号未注册");
            if (a.passwd == null || !a.passwd.equals(s(p, "passwd"))) throw fail("密码错误");
            return login(a);
        });
        pub.put("wx/login", (p, u) -> {
            String openId = req(p, "openId");
            String uid = wxIds.get(openId);
            if (uid != null) return login(users.get(uid));
            JsonObject w = new JsonObject();
            w.addProperty("nickName", s(p, "nickName"));
            w.addProperty("headImage", s(p, "headImage"));
            wxPending.put(openId, w);
            note = "请绑定手机号";
            JsonObject o = new JsonObject();
            o.addProperty("token", "");
            o.addProperty("openId", openId);
            return o;
        });
        pub.put("wx/login/phone/add", (p, u) -> {
            String ph = req(p, "phone"), openId = req(p, "openId");
            phoneOk(ph);
            if (wxIds.containsKey(openId)) throw fail("该微信已绑定手机号");
            Acct a = byPhone.get(ph);
            if (a != null && a.openId != null) throw fail("该手机号已绑定其他微信");
            checkSms(ph, s(p, "verifyCode"));
            JsonObject w = wxPending.remove(openId);
            if (a == null) a = newAccount(ph, null, w == null ? "" : str(w, "nickName"), w == null ? "" : str(w, "headImage"));
            a.openId = openId;
            wxIds.put(openId, a.userId);
            return login(a);
        });
        auth.put("user/set", (p, u) -> info(u, s(p, "token")));
        auth.put("user/info", (p, u) -> info(u, s(p, "token")));
        auth.put("user/set/passwd", (p, u) -> {
            if (u.passwd != null && !u.passwd.equals(s(p, "oldPasswd"))) throw fail("旧密码错误");
            String pw = s(p, "newPasswd");
            passwdOk(pw, "新密码格式不正确");
            if (!pw.equals(s(p, "secondNewPasswd"))) throw fail("密码不一致");
            u.passwd = pw;
            return null;
        });
        auth.put("user/info/mod", (p, u) -> {
            if (p.containsKey("nickName") && s(p, "nickName").trim().isEmpty()) throw fail("昵称不能为空");
            String bd = s(p, "birthday");
            if (!bd.isEmpty()) {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                f.setLenient(false);
                java.text.ParsePosition pos = new java.text.ParsePosition(0);
                if (f.parse(bd, pos) == null || pos.getIndex() != bd.length()) throw fail("生日格式不正确");
            }
            int sex = i(p, "sex", u.sex);
            if (sex < 0 || sex > 2) throw fail("性别不正确");
            if (p.containsKey("nickName")) u.userName = s(p, "nickName").trim();
            if (p.containsKey("birthday")) u.birthday = bd;
            if (p.containsKey("sign")) u.sign = s(p, "sign");
            u.sex = sex;
            return null;
        });
        auth.put("user/phone/check", (p, u) -> {
            String ph = req(p, "phone");
            phoneOk(ph);
            if (byPhone.containsKey(ph)) throw fail(ph.equals(u.phone) ? "与当前手机号相同" : "该手机号已被使用");
            sendSms(ph);
            return null;
        });
        auth.put("user/phone/mod", (p, u) -> {
            String ph = req(p, "phone");
            phoneOk(ph);
            if (byPhone.containsKey(ph)) throw fail("该手机号已被使用");
            checkSms(ph, s(p, "verifyCode"));
            byPhone.remove(u.phone);
            u.phone = ph;
            byPhone.put(ph, u);
            return null;
        });

        // catalogue feeds
        pub.put("music/home", (p, u) -> {
            List<JsonElement> all = list(songs.values(), x -> true, this::song, u);
            int size = pageSize(p), num = Math.max(1, i(p, "pageNum", 1)), cur = 0;
            if ("1".equals(s(p, "isFirst"))) {
                num = 1;
                String mid = s(p, "musicId");
                if ("2".equals(s(p, "inMusicType")) && !mid.isEmpty()) {
                    int k = new ArrayList<>(songs.keySet()).indexOf(mid);
                    if (k < 0) throw fail("歌曲不存在");
                    num = k / size + 1;
                    cur = k % size;
                }
            }
            return page(all, num, size, cur);
        });
        pub.put("music/play/list", (p, u) -> {
            List<JsonObject> src;
            if ("1".equals(s(p, "playAllType"))) src = albumSongs(str(need(albums, req(p, "musicAlbumId"), "专辑不存在"), "id"));
            else if ("2".equals(s(p, "playAllType"))) src = musicianSongs(str(need(musicians, req(p, "musicianId"), "音乐人不存在"), "id"));
            else throw fail("播放类型不正确");
            return page(list(src, x -> true, this::song, u), p);
        });
        pub.put("music/list", (p, u) -> {
            String mid = s(p, "musicianId"), aid = s(p, "musicAlbumId");
            boolean rec = "1".equals(s(p, "isRecommend"));
            return page(list(songs.values(), x -> (!rec || x.get("isRecommend").getAsInt() == 1)
                    && (mid.isEmpty() || ids(x, "musicianIds").contains(mid))
                    && (aid.isEmpty() || str(x, "musicAlbumId").equals(aid)), this::song, u), p);
        });
        pub.put("music/album/list", (p, u) -> {
            String mid = s(p, "musicianId");
            boolean rec = "1".equals(s(p, "isRecommend"));
            return page(list(albums.values(), x -> (!rec || x.get("isRecommend").getAsInt() > 0)
                    && (mid.isEmpty() || albumHasMusician(x, mid)), this::album, u), p);
        });
        pub.put("article/list", (p, u) -> {
            String mid = s(p, "musicianId");
            boolean rec = "1".equals(s(p, "isRecommend"));
            return page(list(articles.values(), x -> (!rec || x.get("isRecommend").getAsInt() == 1)
                    && (mid.isEmpty() || ids(x, "musicianIds").contains(mid)), this::article, u), p);
        });
        pub.put("music/discover", (p, u) -> {
            JsonObject o = new JsonObject();
            JsonArray banners = new JsonArray();
            for (JsonElement e : cat.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                if (b.get("type").getAsInt() == 1) b.add("musicAlbumDto", album(need(albums, str(b, "refId"), "专辑不存在"), u));
                else b.add("articleDto", article(need(articles, str(b, "refId"), "文章不存在"), u));
                banners.add(b);
            }
            o.add("bannerList", banners);
            o.add("recommendMusicList", arr(list(songs.values(), x -> x.get("isRecommend").getAsInt() == 1, this::song, u)));
            o.add("recommendAlbumList", arr(list(albums.values(), x -> x.get("isRecommend").getAsInt() > 0, this::album, u)));
            o.add("recommendArticleList", arr(list(articles.values(), x -> x.get("isRecommend").getAsInt() == 1, this::article, u)));
            return o;
        });
        pub.put("music/album/detail", (p, u) -> {
            JsonObject a = need(albums, req(p, "musicAlbumId"), "专辑不存在");
            List<JsonObject> ss = albumSongs(str(a, "id"));
            LinkedHashSet<String> mids = new LinkedHashSet<>();
            for (JsonObject s : ss) mids.addAll(ids(s, "musicianIds"));
            JsonObject o = new JsonObject();
            o.addProperty("isCollection", collected(u, "1", str(a, "id")));
            o.add("musicAlbumDto", album(a, u));
            o.add("musicianList", arr(list(pick(musicians, mids), x -> true, this::musician, u)));
            o.add("musicList", arr(first(list(ss, x -> true, this::song, u), PAGE)));
            return o;
        });
        pub.put("music/musician/detail", (p, u) -> {
            JsonObject m = need(musicians, req(p, "musicianId"), "音乐人不存在");
            String mid = str(m, "id");
            JsonObject o = new JsonObject();
            o.addProperty("isCollection", collected(u, "3", mid));
            o.add("musicianDto", musician(m, u));
            o.add("musicList", arr(first(list(musicianSongs(mid), x -> true, this::song, u), PAGE)));
            o.add("musicAlbumList", arr(first(list(albums.values(), x -> albumHasMusician(x, mid), this::album, u), PAGE)));
            o.add("articleList", arr(first(list(articles.values(), x -> ids(x, "musicianIds").contains(mid), this::article, u), PAGE)));
            return o;
        });
        pub.put("article/detail", (p, u) -> {
            JsonObject a = need(articles, req(p, "articleId"), "文章不存在");
            a.addProperty("readNum", a.get("readNum").getAsInt() + 1);
            JsonObject o = new JsonObject();
            o.addProperty("isCollection", collected(u, "4", str(a, "id")));
            o.add("article", article(a, u));
            o.add("musicianList", arr(list(pick(musicians, ids(a, "musicianIds")), x -> true, this::musician, u)));
            o.add("musicList", arr(list(pick(songs, ids(a, "musicIds")), x -> true, this::song, u)));
            JsonObject act = activities.get(str(a, "activityId"));
            if (act != null) {
                o.add("activity", activity(act));
                o.add("ticketTypeList", ticketTypeList(act));
            }
            return o;
        });
        pub.put("article/activity/info", (p, u) -> {
            JsonObject act = need(activities, req(p, "activityId"), "活动不存在");
            JsonObject o = new JsonObject();
            o.add("activity", activity(act));
            o.add("ticketTypeList", ticketTypeList(act));
            return o;
        });
        pub.put("share/info", (p, u) -> share(req(p, "type"), req(p, "refId")));
        pub.put("app/upgrade", (p, u) -> cat.getAsJsonObject("app").deepCopy());

        // comments
        pub.put("user/comment/list", (p, u) -> {
            String type = s(p, "type"), ref = s(p, "refId");
            List<JsonElement> r = new ArrayList<>();
            for (int k = comments.size() - 1; k >= 0; k--) {
                Comment c = comments.get(k);
                if (!c.type.equals(type) || !c.refId.equals(ref)) continue;
                Acct w = users.get(c.userId);
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                o.addProperty("userId", c.userId);
                o.addProperty("userName", w.userName);
                o.addProperty("headImage", w.headImage);
                o.addProperty("content", c.content);
                o.addProperty("createTime", c.createTime);
                o.addProperty("isPraise", u != null && c.praisers.contains(u.userId) ? 1 : 0);
                o.addProperty("praiseNum", c.praisers.size());
                r.add(o);
            }
            return page(r, p);
        });
        auth.put("user/comment", (p, u) -> {
            Comment c = new Comment();
            c.type = req(p, "type");
            c.refId = req(p, "refId");
            need(byType(c.type), c.refId, "评论对象不存在");
            c.content = s(p, "content");
            if (c.content.trim().isEmpty()) throw fail("评论内容不能为空");
            c.id = String.valueOf(++seq);
            c.userId = u.userId;
            c.createTime = now();
            comments.add(c);
            return null;
        });
        auth.put("user/comment/praise", (p, u) -> {
            String id = req(p, "commentId");
            Comment c = comments.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> fail("评论不存在"));
            if (c.userId.equals(u.userId)) throw fail("无法点赞自己的评论");
            if ("1".equals(s(p, "praiseType"))) { if (!c.praisers.add(u.userId)) throw fail("已经点过赞了"); }
            else if ("2".equals(s(p, "praiseType"))) { if (!c.praisers.remove(u.userId)) throw fail("还没有点赞"); }
            else throw fail("操作类型不正确");
            return null;
        });

        // collections, plays, downloads
        auth.put("user/collection", (p, u) -> {
            String type = req(p, "type"), id = req(p, "collectionId");
            need(byType(type), id, "收藏对象不存在");
            LinkedHashSet<String> set = set(collections, u.userId + "|" + type);
            if ("1".equals(s(p, "operateType"))) touch(set, id);
            else if ("2".equals(s(p, "operateType"))) set.remove(id);
            else throw fail("操作类型不正确");
            return null;
        });
        auth.put("user/collection/list", (p, u) -> {
            String type = req(p, "type");
            Map<String, JsonObject> m = byType(type);
            BiFunction<JsonObject, Acct, JsonObject> view = type.equals("1") ? this::album : type.equals("2") ? this::song : type.equals("3") ? this::musician : this::article;
            return page(list(pick(m, newestFirst(set(collections, u.userId + "|" + type))), x -> true, view, u), p);
        });
        pub.put("user/music/log/add", (p, u) -> {
            String id = req(p, "musicId");
            need(songs, id, "歌曲不存在");
            if (u != null) touch(set(plays, u.userId), id);
            return null;
        });
        auth.put("user/music/log", (p, u) -> page(list(pick(songs, newestFirst(set(plays, u.userId))), x -> true, this::song, u), p));
        auth.put("user/download", (p, u) -> {
            if (!"1".equals(s(p, "type"))) throw fail("下载类型不正确");
            String id = req(p, "downloadId");
            need(songs, id, "歌曲不存在");
            touch(set(downloads, u.userId), id);
            return null;
        });
        auth.put("user/download/list", (p, u) -> {
            List<String> ids = newestFirst(set(downloads, u.userId));
            if ("2".equals(s(p, "type"))) return page(list(pick(songs, ids), x -> true, this::song, u), p);
            LinkedHashSet<String> als = new LinkedHashSet<>();
            for (JsonObject s : pick(songs, ids)) als.add(str(s, "musicAlbumId"));
            return page(list(pick(albums, als), x -> true, this::album, u), p);
        });

        // search
        pub.put("user/search", (p, u) -> {
            String q = s(p, "content").trim().toLowerCase(Locale.ROOT);
            Predicate<JsonObject> hit = x -> !q.isEmpty() && str(x, "name").toLowerCase(Locale.ROOT).contains(q);
            List<JsonElement> ss = list(songs.values(), hit, this::song, u), ms = list(musicians.values(), hit, this::musician, u),
                    as = list(albums.values(), hit, this::album, u);
            if (ss.size() + ms.size() + as.size() > 0) {
                Integer n = searches.remove(q);
                searches.put(q, n == null ? 1 : n + 1);
            }
            JsonObject o = new JsonObject();
            o.add("musicPageInfo", page(ss, p));
            o.add("musicianPageInfo", page(ms, p));
            o.add("musicAlbumPageInfo", page(as, p));
            return o;
        });
        pub.put("user/search/recommend", (p, u) -> {
            List<String> ks = newestFirst(searches.keySet());
            ks.sort((a, b) -> searches.get(b) - searches.get(a));
            List<JsonElement> r = new ArrayList<>();
            for (String k : ks) { JsonObject o = new JsonObject(); o.addProperty("keyword", k); r.add(o); }
            return page(r, p);
        });

        // messages
        auth.put("user/message/list", (p, u) -> {
            List<JsonElement> r = new ArrayList<>(u.messages);
            Collections.reverse(r);
            for (JsonElement e : cat.getAsJsonArray("messages")) r.add(e);
            r.sort((a, b) -> str(b.getAsJsonObject(), "createTime").compareTo(str(a.getAsJsonObject(), "createTime")));
            return page(r, p);
        });

        // VIP
        pub.put("user/vip/type", (p, u) -> cat.getAsJsonArray("vipTypes").deepCopy());
        auth.put("user/vip/info", (p, u) -> {
            JsonObject o = new JsonObject();
            o.addProperty("vipStatus", vipStatus(u));
            o.addProperty("vipEndTime", u.vipEnd == 0 ? "" : fmt("yyyy-MM-dd", u.vipEnd));
            o.addProperty("vipType", u.vipType);
            o.addProperty("autoRenew", u.autoRenew ? 1 : 0);
            return o;
        });
        auth.put("user/vip", (p, u) -> {
            if (!"3".equals(s(p, "operateType"))) throw fail("操作类型不正确");
            if (!u.autoRenew) throw fail("未开通连续包月");
            u.autoRenew = false;
            return cat.getAsJsonArray("vipTypes").deepCopy();
        });

        // orders and tickets
        auth.put("wx/pay/unifiedorder", (p, u) -> {
            Order o = new Order();
            o.type = req(p, "type");
            o.refId = req(p, "refId");
            switch (o.type) {
                case "1": {
                    double price = Double.parseDouble(str(need(songs, o.refId, "歌曲不存在"), "price"));
                    if (price <= 0) throw fail("该歌曲无需购买");
                    if (u.bought.contains(o.refId)) throw fail("已购买该歌曲");
                    break;
                }
                case "2": vipType(o.refId); break;
                case "3": {
                    JsonObject act = need(activities, o.refId, "活动不存在");
                    o.ticketType = i(p, "ticketType", -1);
                    JsonObject t = ticketTypes.get(o.ticketType);
                    if (t == null || !o.refId.equals(ticketActivity.get(o.ticketType))) throw fail("票种不存在");
                    if (ended(act)) throw fail("活动已结束");
                    o.num = i(p, "ticketNum", 0);
                    if (o.num < 1) throw fail("购票数量不正确");
                    if (o.num > t.get("remainderNum").getAsInt()) throw fail("余票不足");
                    break;
                }
                default: throw fail("订单类型不正确");
            }
            o.id = String.valueOf(1000 + orders.size() + 1);
            o.userId = u.userId;
            orders.put(o.id, o);
            JsonObject r = new JsonObject();
            r.addProperty("buyLogId", o.id);
            try { r.add("payParams", payParams(o)); } catch (Exception e) { throw new IllegalStateException(e); }
            return r;
        });
        auth.put("wx/pay/result", (p, u) -> {
            Order o = myOrder(p, "userBuyId", u);
            if (!"0".equals(s(p, "payStatus"))) {
                if (o.status == 0) o.status = 2;
                throw fail("支付未完成");
            }
            if (o.status == 2) throw fail("订单已关闭");
            if (o.status == 0) {
                // The client's word is not proof: the pay side is asked, as a merchant server does.
                if (!payQuery.isPaid(o.id)) throw fail("订单未支付");
                grant(o, u);
                o.status = 1;
            }
            return null;
        });
        auth.put("user/ticket/list", (p, u) -> {
            boolean consumed = "1".equals(s(p, "isConsume"));
            List<Order> os = new ArrayList<>();
            for (Order o : orders.values())
                if (o.userId.equals(u.userId) && o.type.equals("3") && o.status == 1 && ended(activities.get(o.refId)) == consumed) os.add(o);
            os.sort((a, b) -> Integer.parseInt(b.id) - Integer.parseInt(a.id));
            List<JsonElement> r = new ArrayList<>();
            for (Order o : os) r.add(ticketRow(o));
            return page(r, p);
        });
        auth.put("user/ticket/info", (p, u) -> {
            Order o = myOrder(p, "buyLogId", u);
            if (!o.type.equals("3")) throw fail("订单不存在");
            if (o.status != 1) throw fail("订单未支付");
            JsonObject r = new JsonObject(), log = new JsonObject();
            r.add("activity", activity(activities.get(o.refId)));
            JsonArray ts = new JsonArray();
            for (String[] t : o.tickets) {
                JsonObject x = new JsonObject();
                x.addProperty("ticketCode", t[0]);
                x.addProperty("seatCode", t[1]);
                ts.add(x);
            }
            r.add("ticketInfo", ts);
            log.addProperty("ticketQrCode", "/files/qr_" + o.id + ".png");
            r.add("userBuyLog", log);
            return r;
        });
    }
}
