// Stand-in for the app's backend service: the in-memory store and the 103 endpoints of ApiService,
// each answering with the beans' fields (see StubServer). Seeded from stubs/server/seed.json.
package com.draletec.school.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Backend {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();

    /** An error answered as HTTP 200 with a non-200 code. */
    static class ApiErr extends RuntimeException {
        final int code;
        ApiErr(int code, String msg) { super(msg); this.code = code; }
    }

    interface H { Object h(Req r); }

    /** One request: merged query and form parameters and the TOKEN header. */
    class Req {
        final Map<String, String> p;
        final String token;
        Req(Map<String, String> p, String token) { this.p = p; this.token = token == null ? "" : token; }
        boolean has(String k) { return p.containsKey(k); }
        String s(String k) { String v = p.get(k); return v == null ? "" : v; }
        int i(String k) { return i(k, 0); }
        int i(String k, int def) {
            try { return Integer.parseInt(s(k).trim()); } catch (NumberFormatException e) { return def; }
        }
        /** The signed-in user, or a login code. */
        JsonObject me() {
            if (token.isEmpty()) throw new ApiErr(2006, "请先登录");
            JsonObject ses = sessions.get(token);
            if (ses == null) throw new ApiErr(2007, "登录已失效，请重新登录");
            JsonObject u = row("users", "uid", I(ses, "uid"));
            if (u == null) throw new ApiErr(2017, "用户不存在");
            if (I(u, "status") == 0) throw new ApiErr(2008, "账号已被禁用");
            if (ses.get("revoked").getAsBoolean()) throw new ApiErr(2016, "登录已失效，请重新登录");
            return u;
        }
        /** The viewer for per-viewer flags, or null. */
        JsonObject viewer() { try { return me(); } catch (ApiErr e) { return null; } }
        JsonObject admin() {
            JsonObject u = me();
            if (I(u, "is_admin") != 1) throw new ApiErr(403, "没有权限");
            return u;
        }
        /** A user who may post or comment. */
        JsonObject poster() {
            JsonObject u = me();
            if (I(u, "status") == 3) throw new ApiErr(403, "您已被禁止评论");
            return u;
        }
    }

    // ---------------------------------------------------------------- store

    /** The store's tables by name (seed.json's keys); a test reads what the server holds here. */
    public final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Integer> seqs = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, JsonObject> smsCodes = new HashMap<>();
    /** SMS stand-in: every code "sent", as {phone, code, time}. */
    public final List<JsonObject> outbox = new ArrayList<>();
    /** Stored files served at /files/<key>. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The seed's config (getConfig, getMaJiaConfig, prices); a test may change it. */
    public final JsonObject config;
    final Map<String, H> routes = new HashMap<>();

    static final String[][] ID_FIELDS = {{"users", "uid"}, {"introduces", "introduce_id"}, {"seedings", "seeding_id"},
            {"comments", "comment_id"}, {"prices", "recharge_id"}, {"orders", "order_id"}};

    Backend(JsonObject seed) {
        config = seed.getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> l = t(e.getKey());
            for (JsonElement x : e.getValue().getAsJsonArray()) l.add(x.getAsJsonObject());
        }
        for (JsonObject u : t("users")) {
            if (u.has("password")) u.addProperty("pwd_hash", hash(u.remove("password").getAsString()));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            String v = e.getValue().getAsString();
            files.put(e.getKey(), v.startsWith("base64:") ? Base64.getDecoder().decode(v.substring(7)) : v.getBytes(StandardCharsets.UTF_8));
        }
        routes();
    }

    List<JsonObject> t(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    static String idf(String table) {
        for (String[] p : ID_FIELDS) if (p[0].equals(table)) return p[1];
        return "id";
    }

    /** Adds a row with the next id of its table. */
    JsonObject insert(String table, JsonObject row) {
        String idf = idf(table);
        int id = seqs.computeIfAbsent(table, k -> t(k).stream().mapToInt(o -> I(o, idf)).max().orElse(0)) + 1;
        seqs.put(table, id);
        row.addProperty(idf, id);
        if (!row.has("add_time")) row.addProperty("add_time", now());
        row.addProperty("is_del", 0);
        t(table).add(row);
        return row;
    }

    JsonObject row(String table, String idf, long id) {
        for (JsonObject o : t(table)) if (L(o, idf) == id && I(o, "is_del") == 0) return o;
        return null;
    }

    JsonObject need(String table, long id, String what) {
        JsonObject o = row(table, idf(table), id);
        if (o == null) throw new ApiErr(404, what + "不存在");
        return o;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> f) {
        return t(table).stream().filter(o -> I(o, "is_del") == 0 && f.test(o)).collect(Collectors.toList());
    }

    static int I(JsonObject o, String k) { return (int) L(o, k); }

    static long L(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
        try { return p.isNumber() ? p.getAsLong() : (long) Double.parseDouble(p.getAsString().trim()); } catch (Exception x) { return 0; }
    }

    static double D(JsonObject o, String k) {
        try { return Double.parseDouble(S(o, k).trim()); } catch (Exception x) { return 0; }
    }

    static String S(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String money(double d) { return String.format(Locale.ROOT, "%.2f", d); }

    static String date(long sec) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        return f.format(new Date(sec * 1000));
    }

    static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("school:" + s).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static List<JsonObject> newest(List<JsonObject> l, String idf) {
        l.sort(Comparator.comparingLong((JsonObject o) -> L(o, "add_time")).thenComparingLong(o -> L(o, idf)).reversed());
        return l;
    }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    static void check(boolean ok, int code, String msg) { if (!ok) throw new ApiErr(code, msg); }

    // ---------------------------------------------------------------- beans: every field, typed

    static final Map<String, String[]> SPEC = new HashMap<>();

    static void spec(String bean, String fields) { SPEC.put(bean, fields.trim().split("\\s+")); }

    static {
        // field:t, t = s string "" | n nullable string | b boolean | a list | o object; no type = number
        spec("UserBean", "account:s add_ip:s add_time addres:s adminid agent_level avatar:s birthday brokerage_price:s card_id:s "
                + "clean_time exp:s group_id integral is_admin is_dayi is_ever_level is_money_level is_promoter is_teacher last_ip:s "
                + "last_time level login_type:s mark:s nickname:s now_money:s overdue_time partner_id pay_count pay_pwd:s phone:s "
                + "pwd:s real_name:s record_phone:s sex:s sign_num spread_count spread_lottery spread_open spread_time spread_uid "
                + "status uid uniqid:s weixin:s zhifubao:s user_type:s xuebi:s level_name:s fensi_count:s guanzhu_count:s "
                + "is_attention:b is_vip:b teacher_subject_name:n teacher_subject_id:n");
        spec("BannerItem", "id title:s image:s src:s sort add_time is_show type platform is_del");
        spec("BillItem", "id uid link_id:s pm title:s category:s type:s number:s balance:s mark:s add_time status");
        spec("BuyItem", "id order_no:s uid pascal_id pascal_attr_id add_time price:s pay_price:s pay_status pay_time type title:s subject_name:s");
        spec("CategoryItem", "add_time category_name:s id is_del pid sort");
        spec("CommentItem", "add_time address:s avatar:n comment:s comment_id comment_uid father_id has_son:b is_vip:b is_check "
                + "is_del level nickname:s son:a son_count source_id uid image:s img:s is_fee fee_price:s");
        spec("CommonData", "id title:s icon:s name:s add_time sort is_del");
        spec("ConcernedItem", "id user_id attention_id add_time uid nickname:s avatar:s islink:b is_vip:b level");
        spec("ConfigBean", "android_download:s apk_version:s apk_update_url:s apk_update_info:s apk_force_update:s");
        spec("CouponItem", "id cid uid coupon_title:s coupon_price:s use_min_price:s add_time start_time end_time use_time type:s status is_fail");
        spec("CourseDetail", "add_time answer:s area_name:s answer_price:s icon:s id isBuyAnswer:b isBuyQuestion:b liulan_count:s "
                + "pascal_id question:s question_price:s subject_id title:s content:s update_time:s");
        spec("FansItem", "id nickname:s avatar:s uid user_id attention_id is_vip:b level");
        String home = "add_time banner:s category_id collect content:s create_avatar:s create_name:s create_uid dianzan image:s "
                + "image_type introduce_id is_del is_show link:s liulan_count platform_type sort source_id title:s type update_time";
        spec("HomeItem", home);
        spec("HomeDetail", home + " is_attention:b city:s is_collect:b is_vip:b is_like:b");
        spec("PascalUserCheck", "id type pascal_id attr_id uid status content_type level add_time content:n update_time:n nickname:n "
                + "avatar:n attrname:n title:n");
        spec("PayInfoBean", "appid:n noncestr:n package:n timestamp:n partnerid:n prepayid:n sign:n aliStr:n");
        spec("PriceItem", "addtime:s exchange:s is_del is_show money:s recharge_id sort type updtime:s");
        spec("QuestionItem", "add_time answer:s avatar:s class_id create_uid id is_del is_jiaji jiaji_price:s jiangli:s jiangli_jiaji:s "
                + "mask:s nickname:s past_time price:s question:s question_number:s class_name:s subject_name:s receive_time "
                + "answer_time receive_uid status subject_id task_time is_vip:b uid");
        spec("RealNameApplyItem", "id user_id status realname:s idcard:s subject_id:s image1:s image2:s reason:n add_time update_time:s phone:s");
        String post = "add_time avatar:s city:s collect content:s create_uid dianzan file:s image:s is_check is_del is_index "
                + "is_virtual label:s label_id lat:s level link:s lng:s nickname:s seeding_id sort source_id status title:s type uid "
                + "view_count weight";
        spec("SquareBean", post + " comment_count is_like:b source_type:n zhuanfa_content:n is_collect:b is_attention:b is_vip:b");
        spec("SubjectDetail", post + " is_attention:b is_like:b is_collect:b label_name:s source_type:n zhuanfa_content:n");
        spec("TopicTop", post + " zhuanfa");
        spec("SquareTagBean", "add_time:s comment:s icon:s id is_del is_show label:s weight");
        spec("Subject", "answer_price:s icon:s id isBuyAnswer:b isBuyQuestion:b hasQuestion:b hasAnswer:b question_price:s subject_id upUserData:a title:s");
        spec("SubjectDetailBean", "add_time area_id class_id content:s create_uid dingyue_count:s download_count:s id is_del label_id "
                + "liulan_count:s status subject:a title:s area_name:n type_id dianzan update_time:n is_like:b is_collect:b is_subscribe:b type_name:n");
        spec("SubjectItem", "add_time area_id area_name:n class_id class_name:n comment_count content:s create_uid dingyue_count "
                + "download_count id is_del is_subscribe:b label_id liulan_count status title:s type_id type_name:n upUserData:a "
                + "update_time:n img:s is_fee");
        spec("SubjectOptionsItem", "add_time icon:s id sort pid is_del title:s area_name:s");
        spec("SystemUserLevelBean", "id name:s money:s valid_date is_forever is_pay is_show grade add_time is_del exp_num discount:s image:s icon:s explain:s");
        spec("TopicDetail", "id label:s comment:s add_time icon:s is_show weight is_del guanzhu:s tiezi_count:s is_guanzhu:b zhidingList:a");
        spec("WalletDetailBean", "uid now_money:s xuebi:s");
    }

    /** A new object with exactly the bean's fields, typed as the bean declares them. */
    static JsonObject shape(String bean, JsonObject src) {
        JsonObject o = new JsonObject();
        for (String f : SPEC.get(bean)) {
            int c = f.indexOf(':');
            String k = c < 0 ? f : f.substring(0, c);
            char t = c < 0 ? 'i' : f.charAt(c + 1);
            JsonElement v = src.get(k);
            boolean none = v == null || v.isJsonNull();
            switch (t) {
                case 's': o.addProperty(k, S(src, k)); break;
                case 'n': if (none) o.add(k, JsonNull.INSTANCE); else o.addProperty(k, S(src, k)); break;
                case 'b': o.addProperty(k, L(src, k) != 0); break;
                case 'a': o.add(k, none ? new JsonArray() : v); break;
                default:
                    if (!none && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) o.add(k, v);
                    else o.addProperty(k, L(src, k));
            }
        }
        return o;
    }

    // ---------------------------------------------------------------- views

    boolean isVip(JsonObject u) { return I(u, "is_ever_level") == 1 || L(u, "overdue_time") > now(); }

    int uid(JsonObject u) { return u == null ? 0 : I(u, "uid"); }

    JsonObject user(int uid) {
        JsonObject u = row("users", "uid", uid);
        return u != null ? u : obj("uid", uid, "nickname", "已注销用户", "avatar", S(config, "default_avatar"));
    }

    boolean follows(int from, int to) {
        return !where("follows", f -> I(f, "user_id") == from && I(f, "attention_id") == to).isEmpty();
    }

    JsonObject userView(JsonObject u, JsonObject viewer) {
        JsonObject o = u.deepCopy();
        int id = uid(u);
        boolean self = id == uid(viewer);
        o.addProperty("now_money", money(D(u, "now_money")));
        o.addProperty("xuebi", money(D(u, "xuebi")));
        o.addProperty("fensi_count", String.valueOf(where("follows", f -> I(f, "attention_id") == id).size()));
        o.addProperty("guanzhu_count", String.valueOf(where("follows", f -> I(f, "user_id") == id).size()));
        o.addProperty("is_attention", viewer != null && follows(uid(viewer), id));
        o.addProperty("is_vip", isVip(u));
        o.addProperty("pwd", "");
        if (!self) {
            String ph = S(u, "phone");
            o.addProperty("phone", ph.length() == 11 ? ph.substring(0, 3) + "****" + ph.substring(7) : "");
            o.addProperty("account", S(o, "phone"));
            for (String k : new String[]{"card_id", "weixin", "zhifubao", "real_name", "last_ip", "add_ip"}) o.addProperty(k, "");
        }
        return shape("UserBean", o);
    }

    /** Author fields shared by posts, comments and questions. */
    void author(JsonObject o, int uid) {
        JsonObject u = user(uid);
        o.addProperty("avatar", S(u, "avatar"));
        o.addProperty("nickname", S(u, "nickname"));
        o.addProperty("level", I(u, "level"));
        o.addProperty("is_vip", isVip(u));
    }

    // reactions: {t, tid, uid, kind}, with the target's counter kept in step
    boolean has(String t, long tid, JsonObject u, String kind) {
        if (u == null) return false;
        return !where("reactions", x -> S(x, "t").equals(t) && L(x, "tid") == tid && I(x, "uid") == uid(u) && S(x, "kind").equals(kind)).isEmpty();
    }

    String react(String t, JsonObject target, long tid, JsonObject u, String kind, int action) {
        check(action == 1 || action == 2, 400, "参数错误");
        String counter = kind.equals("subscribe") ? "dingyue_count" : kind;
        boolean had = has(t, tid, u, kind);
        if (action == 1 && !had) {
            insert("reactions", obj("t", t, "tid", tid, "uid", uid(u), "kind", kind));
            target.addProperty(counter, L(target, counter) + 1);
        } else if (action == 2 && had) {
            t("reactions").removeIf(x -> S(x, "t").equals(t) && L(x, "tid") == tid && I(x, "uid") == uid(u) && S(x, "kind").equals(kind));
            target.addProperty(counter, Math.max(0, L(target, counter) - 1));
        }
        return action == 1 ? "操作成功" : "已取消";
    }

    JsonObject homeView(JsonObject a, JsonObject viewer, boolean detail) {
        JsonObject o = a.deepCopy();
        JsonObject u = user(I(a, "create_uid"));
        o.addProperty("create_name", S(u, "nickname"));
        o.addProperty("create_avatar", S(u, "avatar"));
        if (!detail) return shape("HomeItem", o);
        long id = L(a, "introduce_id");
        o.addProperty("is_attention", viewer != null && follows(uid(viewer), I(a, "create_uid")));
        o.addProperty("is_collect", has("introduce", id, viewer, "collect"));
        o.addProperty("is_like", has("introduce", id, viewer, "dianzan"));
        o.addProperty("is_vip", isVip(u));
        return shape("HomeDetail", o);
    }

    JsonObject postView(JsonObject s, JsonObject viewer, String bean) {
        JsonObject o = s.deepCopy();
        long id = L(s, "seeding_id");
        author(o, I(s, "uid"));
        JsonObject label = row("labels", "id", I(s, "label_id"));
        o.addProperty("label", S(label, "label"));
        o.addProperty("label_name", S(label, "label"));
        o.addProperty("create_uid", I(s, "uid"));
        o.addProperty("comment_count", where("comments", c -> S(c, "t").equals("seeding") && L(c, "source_id") == id).size());
        o.addProperty("is_like", has("seeding", id, viewer, "dianzan"));
        o.addProperty("is_collect", has("seeding", id, viewer, "collect"));
        o.addProperty("is_attention", viewer != null && follows(uid(viewer), I(s, "uid")));
        o.addProperty("zhuanfa", where("seedings", x -> S(x, "source_type").equals("seeding") && L(x, "source_id") == id).size());
        return shape(bean, o);
    }

    String feeOf(JsonObject c) {
        String t = S(c, "t");
        return (t.equals("seeding") || t.equals("pascal")) && !empty(S(c, "img")) ? S(config, "comment_fee") : "0.00";
    }

    JsonObject commentView(JsonObject c, JsonObject viewer, boolean withSons) {
        JsonObject o = c.deepCopy();
        long id = L(c, "comment_id");
        author(o, I(c, "uid"));
        List<JsonObject> sons = where("comments", x -> L(x, "father_id") == id);
        sons.sort(Comparator.comparingLong(x -> L(x, "comment_id")));
        o.addProperty("son_count", sons.size());
        o.addProperty("has_son", !sons.isEmpty());
        JsonArray first = new JsonArray();
        if (withSons) for (JsonObject x : sons.subList(0, Math.min(2, sons.size()))) first.add(commentView(x, viewer, false));
        o.add("son", first);
        o.addProperty("image", S(c, "img"));
        String fee = feeOf(c);
        boolean free = Double.parseDouble(fee) <= 0 || viewer != null && (uid(viewer) == I(c, "uid") || I(viewer, "is_admin") == 1
                || !where("unlocks", x -> I(x, "uid") == uid(viewer) && L(x, "comment_id") == id).isEmpty());
        o.addProperty("fee_price", fee);
        o.addProperty("is_fee", free ? 0 : 1);
        return shape("CommentItem", o);
    }

    String optName(String table, long id, String k) { return S(row(table, "id", id), k); }

    List<JsonObject> uploaders(JsonArray uids) {
        List<JsonObject> l = new ArrayList<>();
        if (uids != null) for (JsonElement e : uids) l.add(obj("avatar", S(user(e.getAsInt()), "avatar"), "uid", e.getAsInt()));
        return l;
    }

    List<JsonObject> attrs(long pascalId) {
        List<JsonObject> l = where("attrs", a -> L(a, "pascal_id") == pascalId);
        l.sort(Comparator.comparingLong(a -> L(a, "id")));
        return l;
    }

    boolean bought(JsonObject viewer, long attrId, int type) {
        return viewer != null && !where("purchases", b -> I(b, "uid") == uid(viewer) && L(b, "pascal_attr_id") == attrId && I(b, "type") == type).isEmpty();
    }

    JsonObject subjectItem(JsonObject p, JsonObject viewer) {
        JsonObject o = p.deepCopy();
        long id = L(p, "id");
        names(o, p);
        o.addProperty("comment_count", where("comments", c -> S(c, "t").equals("pascal") && L(c, "source_id") == id).size());
        o.addProperty("is_subscribe", has("pascal", id, viewer, "subscribe"));
        Set<Integer> ups = new LinkedHashSet<>();
        boolean fee = false;
        for (JsonObject a : attrs(id)) {
            if (a.has("uploaders")) for (JsonElement e : a.getAsJsonArray("uploaders")) ups.add(e.getAsInt());
            fee |= D(a, "question_price") > 0 || D(a, "answer_price") > 0;
        }
        o.add("upUserData", GSON.toJsonTree(uploaders(GSON.toJsonTree(ups).getAsJsonArray())));
        o.addProperty("is_fee", fee ? 1 : 0);
        return shape("SubjectItem", o);
    }

    void names(JsonObject o, JsonObject p) {
        o.addProperty("area_name", optName("areas", L(p, "area_id"), "area_name"));
        o.addProperty("class_name", optName("classes", L(p, "class_id"), "title"));
        o.addProperty("type_name", optName("types", L(p, "type_id"), "title"));
        o.addProperty("update_time", date(L(p, "update_time")));
    }

    JsonObject subjectDetail(JsonObject p, JsonObject viewer) {
        JsonObject o = p.deepCopy();
        long id = L(p, "id");
        names(o, p);
        for (String k : new String[]{"dingyue_count", "download_count", "liulan_count"}) o.addProperty(k, String.valueOf(L(p, k)));
        o.addProperty("is_like", has("pascal", id, viewer, "dianzan"));
        o.addProperty("is_collect", has("pascal", id, viewer, "collect"));
        o.addProperty("is_subscribe", has("pascal", id, viewer, "subscribe"));
        JsonArray subs = new JsonArray();
        for (JsonObject a : attrs(id)) {
            JsonObject s = a.deepCopy();
            s.addProperty("isBuyQuestion", bought(viewer, L(a, "id"), 1));
            s.addProperty("isBuyAnswer", bought(viewer, L(a, "id"), 2));
            s.addProperty("hasQuestion", !empty(S(a, "question")));
            s.addProperty("hasAnswer", !empty(S(a, "answer")));
            s.add("upUserData", GSON.toJsonTree(uploaders(a.getAsJsonArray("uploaders"))));
            subs.add(shape("Subject", s));
        }
        o.add("subject", subs);
        return shape("SubjectDetailBean", o);
    }

    JsonObject questionView(JsonObject q) {
        JsonObject o = q.deepCopy();
        author(o, I(q, "create_uid"));
        o.addProperty("uid", I(q, "create_uid"));
        o.addProperty("class_name", optName("qclasses", L(q, "class_id"), "name"));
        o.addProperty("subject_name", optName("qsubjects", L(q, "subject_id"), "name"));
        return shape("QuestionItem", o);
    }

    /** A list envelope's data: {data, last_page, total}. */
    JsonObject page(Req r, List<JsonObject> all, java.util.function.Function<JsonObject, JsonObject> view) {
        int limit = Math.max(1, Math.min(50, r.i("limit", 10))), pg = Math.max(1, r.i("page", 1));
        int total = all.size(), last = Math.max(1, (total + limit - 1) / limit);
        JsonArray a = new JsonArray();
        for (int i = (pg - 1) * limit; i < Math.min(total, pg * limit); i++) a.add(view.apply(all.get(i)));
        return obj("data", a, "last_page", last, "total", total, "current_page", pg);
    }

    JsonObject all(List<JsonObject> l, String bean) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(shape(bean, o));
        return obj("data", a, "last_page", 1, "total", l.size());
    }

    static List<JsonObject> sorted(List<JsonObject> l, String k) {
        l.sort(Comparator.comparingLong(o -> L(o, k)));
        return l;
    }

    // ---------------------------------------------------------------- dispatch

    /** Answers one call as the JSON envelope, or null for an unknown path. */
    synchronized String call(String path, Map<String, String> params, String token) {
        H h = routes.get(path);
        if (h == null) return null;
        JsonObject env = new JsonObject();
        try {
            Object data = h.h(new Req(params, token));
            env.addProperty("message", data instanceof String ? (String) data : "请求成功");
            env.addProperty("code", 200);
            env.add("data", GSON.toJsonTree(data));
        } catch (Ok e) {
            env.addProperty("message", e.getMessage());
            env.addProperty("code", 200);
            env.add("data", GSON.toJsonTree(e.data));
        } catch (ApiErr e) {
            env.addProperty("message", e.getMessage());
            env.addProperty("code", e.code);
            env.add("data", JsonNull.INSTANCE);
        }
        return GSON.toJson(env);
    }

    void on(String path, H h) { routes.put(path, h); }

    // ---------------------------------------------------------------- outside services

    /** The latest code the SMS stand-in sent to a phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) if (S(outbox.get(i), "phone").equals(phone)) return S(outbox.get(i), "code");
        return null;
    }

    /** A Qiniu-format upload token: AK:urlsafe_b64(hmac_sha1(SK, policy)):policy. */
    String uploadToken(String bucket, long deadline) {
        try {
            String policy = obj("scope", bucket, "deadline", deadline).toString();
            String enc = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(S(config, "qiniu_sk").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String sign = Base64.getUrlEncoder().encodeToString(mac.doFinal(enc.getBytes(StandardCharsets.UTF_8)));
            return S(config, "qiniu_ak") + ":" + sign + ":" + enc;
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** Checks an upload token minted above; null when it is good, else the reason. */
    String checkUploadToken(String token) {
        String[] p = token == null ? new String[0] : token.split(":");
        if (p.length != 3 || !p[0].equals(S(config, "qiniu_ak"))) return "bad token";
        try {
            JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!uploadToken(S(policy, "scope"), L(policy, "deadline")).equals(token)) return "bad token";
            return L(policy, "deadline") < now() ? "expired token" : null;
        } catch (Exception e) { return "bad token"; }
    }

    /** Opens a paid VIP level for a user: forever, or for its days from now or from the level's end. */
    private void openLevel(JsonObject u, JsonObject lv) {
        u.addProperty("level", I(lv, "id"));
        u.addProperty("level_name", S(lv, "name"));
        u.addProperty("is_money_level", 1);
        if (I(lv, "is_forever") == 1) u.addProperty("is_ever_level", 1);
        else u.addProperty("overdue_time", Math.max(now(), L(u, "overdue_time")) + 86400L * I(lv, "valid_date"));
    }

    /** Writes a bill of a money movement, with the balance after it. */
    void bill(JsonObject u, String category, int pm, String title, String type, double n, String link, int status) {
        insert("bills", obj("uid", uid(u), "link_id", link, "pm", pm, "title", title, "category", category, "type", type,
                "number", money(n), "balance", money(D(u, category)), "mark", title, "status", status));
    }

    JsonObject login(JsonObject u) {
        check(I(u, "status") != 0, 403, "账号已被禁用");
        byte[] b = new byte[24];
        RND.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        sessions.put(token, obj("uid", uid(u), "revoked", false, "created", now()));
        u.addProperty("last_time", now());
        u.addProperty("last_ip", "127.0.0.1");
        return obj("token", token, "user_data", userView(u, u));
    }

    JsonObject newUser(String nickname, String avatar, String loginType) {
        JsonObject u = obj("nickname", nickname, "avatar", empty(avatar) ? S(config, "default_avatar") : avatar, "login_type", loginType,
                "status", 1, "now_money", 0, "xuebi", 0, "integral", 0, "add_ip", "127.0.0.1", "user_type", loginType);
        return insert("users", u);
    }

    // ---------------------------------------------------------------- endpoints

    void routes() {
        // ---- auth and session
        on("pwdLogin", r -> {
            JsonObject u = t("users").stream().filter(x -> (S(x, "phone").equals(r.s("phone")) || S(x, "account").equals(r.s("phone")))
                    && !empty(r.s("phone"))).findFirst().orElse(null);
            check(u != null && S(u, "pwd_hash").equals(hash(r.s("password"))), 400, "账号或密码错误");
            return login(u);
        });
        on("getPhoneCode", r -> {
            String phone = r.s("phone");
            check(phone.matches("1[3-9]\\d{9}"), 400, "请输入正确的手机号");
            JsonObject last = smsCodes.get(phone);
            check(last == null || now() - L(last, "sent") >= 60, 409, "验证码发送太频繁，请稍后再试");
            String code = String.format("%06d", RND.nextInt(1000000));
            smsCodes.put(phone, obj("code", code, "sent", now(), "used", false));
            outbox.add(obj("phone", phone, "code", code, "time", now()));
            throw new Ok(new JsonArray(), "验证码已发送");
        });
        on("upLogin", r -> {
            JsonObject c = smsCodes.get(r.s("phone"));
            check(c != null && !c.get("used").getAsBoolean() && now() - L(c, "sent") <= 300 && S(c, "code").equals(r.s("code")), 400, "验证码错误或已过期");
            c.addProperty("used", true);
            JsonObject u = t("users").stream().filter(x -> S(x, "phone").equals(r.s("phone"))).findFirst().orElse(null);
            if (u == null) {
                String ph = r.s("phone");
                u = newUser("用户" + ph.substring(7), "", "phone");
                u.addProperty("phone", ph);
                u.addProperty("account", ph);
            }
            return login(u);
        });
        on("wxUpLogin", r -> {
            check(!empty(r.s("openid")) || !empty(r.s("devicetoken")), 400, "微信授权失败");
            JsonObject u = t("users").stream().filter(x -> !empty(r.s("devicetoken")) && S(x, "unionid").equals(r.s("devicetoken"))).findFirst()
                    .orElse(t("users").stream().filter(x -> !empty(r.s("openid")) && S(x, "openid").equals(r.s("openid"))).findFirst().orElse(null));
            if (u == null) {
                u = newUser(empty(r.s("nickname")) ? "微信用户" : r.s("nickname"), r.s("avatar"), "wechat");
                u.addProperty("addres", r.s("city"));
            }
            u.addProperty("openid", r.s("openid"));
            u.addProperty("unionid", r.s("devicetoken"));
            return login(u);
        });
        on("signOut", r -> {
            JsonObject s = sessions.get(r.token);
            if (s != null) s.addProperty("revoked", true);
            return "退出成功";
        });
        on("getUserData", r -> userView(r.me(), r.me()));

        // ---- users and social
        on("user/getUserIndex", r -> {
            JsonObject u = need("users", r.i("user_id"), "用户");
            return userView(u, r.viewer());
        });
        on("user/updateUserInfo", r -> {
            JsonObject u = r.me();
            if (r.has("weixin") || r.has("zhifubao")) {
                for (String k : new String[]{"weixin", "zhifubao"}) if (r.has(k)) u.addProperty(k, r.s(k));
                return "绑定成功";
            }
            for (String k : new String[]{"nickname", "avatar"}) if (!empty(r.s(k))) u.addProperty(k, r.s(k));
            for (String k : new String[]{"addres", "real_name"}) if (r.has(k)) u.addProperty(k, r.s(k));
            return "用户信息编辑成功";
        });
        on("user/attentionUser", r -> {
            JsonObject me = r.me();
            int to = r.i("uid");
            need("users", to, "用户");
            check(to != uid(me), 400, "不能关注自己");
            if (r.i("action") == 1) {
                if (!follows(uid(me), to)) insert("follows", obj("user_id", uid(me), "attention_id", to));
                return "关注成功";
            }
            t("follows").removeIf(f -> I(f, "user_id") == uid(me) && I(f, "attention_id") == to);
            return "已取消关注";
        });
        on("user/getAttentionUserList", r -> {
            JsonObject me = r.me();
            return page(r, newest(where("follows", f -> I(f, "user_id") == uid(me)), "id"), f -> {
                JsonObject o = f.deepCopy();
                author(o, I(f, "attention_id"));
                o.addProperty("uid", I(f, "attention_id"));
                o.addProperty("islink", true);
                return shape("ConcernedItem", o);
            });
        });
        on("user/getMyFansUserList", r -> {
            JsonObject me = r.me();
            return page(r, newest(where("follows", f -> I(f, "attention_id") == uid(me)), "id"), f -> {
                JsonObject o = f.deepCopy();
                author(o, I(f, "user_id"));
                o.addProperty("uid", I(f, "user_id"));
                return shape("FansItem", o);
            });
        });

        // ---- admin
        on("admin/motionUser", r -> {
            JsonObject me = r.admin();
            JsonObject u = need("users", r.i("id"), "用户");
            int st = r.i("status", -1);
            check(st == 0 || st == 1 || st == 3, 400, "参数错误");
            check(uid(u) != uid(me) && I(u, "is_admin") != 1, 403, "不能处理管理员");
            u.addProperty("status", st);
            if (st == 0) for (JsonObject s : sessions.values()) if (I(s, "uid") == uid(u)) s.addProperty("revoked", true);
            return st == 0 ? "已封禁" : st == 3 ? "已禁止评论" : "已恢复";
        });
        on("admin/deleteSeeding", r -> { r.admin(); delPost(need("seedings", r.i("seeding_id"), "动态")); return "删除成功"; });
        on("admin/deleteIntroduce", r -> { r.admin(); need("introduces", r.i("introduce_id"), "文章").addProperty("is_del", 1); return "删除成功"; });
        for (String[] c : new String[][]{{"Seeding", "seeding"}, {"Introduce", "introduce"}, {"Pascal", "pascal"}, {"PascalAttr", "attr"}})
            on("admin/delete" + c[0] + "Comment", r -> { r.admin(); delComment(comment(r, c[1])); return "删除成功"; });
        on("admin/getPascalUserCheckList", r -> {
            r.admin();
            List<JsonObject> l = newest(where("checks", x -> true), "id");
            l.sort(Comparator.comparingInt(x -> I(x, "status") == 0 ? 0 : 1));
            return page(r, l, x -> {
                JsonObject o = x.deepCopy();
                author(o, I(x, "uid"));
                o.addProperty("attrname", S(row("attrs", "id", I(x, "attr_id")), "title"));
                o.addProperty("title", S(row("pascals", "id", I(x, "pascal_id")), "title"));
                o.addProperty("update_time", date(L(x, "update_time")));
                return shape("PascalUserCheck", o);
            });
        });
        on("admin/applyPascalUserCheck", r -> {
            r.admin();
            JsonObject c = need("checks", r.i("id"), "审核");
            check(I(c, "status") == 0, 409, "该上传已处理");
            check(r.s("action").equals("apply") || r.s("action").equals("refuse"), 400, "参数错误");
            c.addProperty("update_time", now());
            if (r.s("action").equals("refuse")) { c.addProperty("status", 2); return "已拒绝"; }
            c.addProperty("status", 1);
            JsonObject a = need("attrs", I(c, "attr_id"), "科目");
            String k = I(c, "type") == 1 ? "question" : "answer";
            a.addProperty(k, empty(S(a, k)) ? S(c, "content") : S(a, k) + "," + S(c, "content"));
            if (I(c, "content_type") == 1) a.addProperty(k + "_file", S(c, "content"));
            if (!a.has("uploaders")) a.add("uploaders", new JsonArray());
            if (!a.getAsJsonArray("uploaders").contains(new JsonPrimitive(I(c, "uid")))) a.getAsJsonArray("uploaders").add(I(c, "uid"));
            a.addProperty("update_time", now());
            JsonObject p = row("pascals", "id", I(c, "pascal_id"));
            if (p != null) p.addProperty("update_time", now());
            return "审核通过";
        });
        on("admin/addPascal", r -> {
            JsonObject me = r.admin();
            check(!empty(r.s("title")), 400, "请输入标题");
            check(row("areas", "id", r.i("area_id")) != null && row("classes", "id", r.i("class_id")) != null
                    && row("types", "id", r.i("type_id")) != null, 400, "请选择分类");
            check(r.i("status", -1) >= 0 && r.i("status", -1) <= 2, 400, "参数错误");
            JsonArray av;
            try { av = JsonParser.parseString(r.s("attrValue")).getAsJsonArray(); } catch (Exception e) { throw new ApiErr(400, "请选择科目"); }
            check(av.size() > 0, 400, "请选择科目");
            JsonObject p = obj("title", r.s("title"), "content", r.s("content"), "img", "", "update_time", now(), "create_uid", uid(me), "dianzan", 0);
            for (String k : new String[]{"area_id", "class_id", "type_id", "label_id", "sort", "status", "dingyue_count", "download_count", "liulan_count"})
                p.addProperty(k, Math.max(0, r.i(k)));
            insert("pascals", p);
            for (JsonElement e : av) {
                JsonObject s = e.getAsJsonObject();
                insert("attrs", obj("pascal_id", I(p, "id"), "subject_id", I(s, "id"), "title", empty(S(s, "name")) ? S(s, "title") : S(s, "name"),
                        "icon", S(s, "icon"), "question", "", "answer", "", "question_price", S(config, "question_price"),
                        "answer_price", S(config, "answer_price"), "liulan_count", 0, "update_time", now(), "uploaders", new JsonArray()));
            }
            return "发布成功";
        });

        // ---- home feed (introduce)
        on("banner/getBannerList", r -> sorted(where("banners", b -> I(b, "platform") == r.i("platform") && I(b, "is_show") == 1), "sort")
                .stream().map(b -> shape("BannerItem", b)).collect(Collectors.toList()));
        on("introduce/getCategoryList", r -> all(sorted(where("categories", x -> true), "sort"), "CategoryItem"));
        on("introduce/getList", r -> {
            JsonObject v = r.viewer();
            String cat = r.s("category_id"), cu = r.s("create_uid"), ti = r.s("title");
            List<JsonObject> l = newest(where("introduces", a -> (empty(cat) || cat.equals("0") || S(a, "category_id").equals(cat))
                    && (empty(cu) || S(a, "create_uid").equals(cu)) && S(a, "title").contains(ti)
                    && (I(a, "is_show") == 1 || I(a, "create_uid") == uid(v))), "introduce_id");
            l.sort(Comparator.comparingLong(a -> -L(a, "sort")));
            return page(r, l, a -> homeView(a, v, false));
        });
        on("introduce/getIntroduceDetail", r -> {
            JsonObject a = need("introduces", r.i("introduce_id"), "文章");
            a.addProperty("liulan_count", L(a, "liulan_count") + 1);
            return homeView(a, r.viewer(), true);
        });
        on("introduce/addIntroduce", r -> {
            JsonObject me = r.poster();
            check(!empty(r.s("title")) && !empty(r.s("content")), 400, "请输入标题和内容");
            insert("introduces", obj("title", r.s("title"), "content", r.s("content"), "city", r.s("address"), "banner", r.s("banner"),
                    "image", r.s("banner"), "image_type", r.i("image_type"), "category_id", I(config, "user_article_category"),
                    "create_uid", uid(me), "is_show", 1, "link", "", "type", 1, "platform_type", 0, "source_id", 0, "sort", 0,
                    "liulan_count", 0, "dianzan", 0, "collect", 0, "update_time", now()));
            return "发布成功";
        });
        on("introduce/motionIntroduce", r -> {
            JsonObject me = r.me();
            JsonObject a = need("introduces", r.i("id"), "文章");
            return react("introduce", a, r.i("id"), me, r.s("type").equals("dianzan") ? "dianzan" : "collect", r.i("action"));
        });
        on("introduce/deleteIntroduce", r -> {
            JsonObject me = r.me();
            JsonObject a = need("introduces", r.i("introduce_id"), "文章");
            check(I(a, "create_uid") == uid(me), 403, "只能删除自己的文章");
            a.addProperty("is_del", 1);
            return "删除成功";
        });
        on("collect/getCollectIntroduceList", r -> {
            JsonObject me = r.me();
            return page(r, collected("introduce", "introduces", me), a -> homeView(a, me, false));
        });
        comments("introduce", "introduces", "introduce", "introduce_id");

        // ---- square (seeding)
        on("getSeedingList", r -> {
            JsonObject v = r.viewer();
            String cu = r.s("create_uid"), lb = r.s("label_id");
            List<JsonObject> l = newest(where("seedings", s -> (empty(cu) || S(s, "uid").equals(cu))
                    && (empty(lb) || lb.equals("0") || S(s, "label_id").equals(lb)) && I(s, "is_check") == 1), "seeding_id");
            l.sort(Comparator.comparingLong(s -> -L(s, "sort")));
            return page(r, l, s -> postView(s, v, "SquareBean"));
        });
        on("seeding/getSeedingDetail", r -> {
            JsonObject s = need("seedings", r.i("seeding_id"), "动态");
            s.addProperty("view_count", L(s, "view_count") + 1);
            return postView(s, r.viewer(), "SubjectDetail");
        });
        on("seeding/addSeeding", r -> {
            JsonObject me = r.poster();
            String lb = r.s("label_id");
            check(empty(lb) || lb.equals("0") || row("labels", "id", r.i("label_id")) != null, 404, "话题不存在");
            check(!empty(r.s("image")), 400, "请上传图片");
            JsonObject s = post(me, r);
            s.addProperty("label_id", r.i("label_id"));
            s.addProperty("title", r.s("title"));
            s.addProperty("image", r.s("image"));
            insert("seedings", s);
            return "发布成功";
        });
        on("seeding/zhuanContent", r -> {
            JsonObject me = r.poster();
            String type = r.s("type");
            String snap;
            if (type.equals("introduce")) snap = homeView(need("introduces", r.i("id"), "文章"), me, true).toString();
            else if (type.equals("pascal")) snap = subjectDetail(need("pascals", r.i("id"), "题库"), me).toString();
            else throw new ApiErr(400, "参数错误");
            JsonObject s = insert("seedings", post(me, r));
            s.addProperty("type", 2);
            s.addProperty("source_type", type);
            s.addProperty("source_id", r.i("id"));
            s.addProperty("zhuanfa_content", snap);
            return "转发成功";
        });
        on("seeding/motionSeeding", r -> {
            JsonObject me = r.me();
            JsonObject s = need("seedings", r.i("id"), "动态");
            return react("seeding", s, r.i("id"), me, r.s("type").equals("dianzan") ? "dianzan" : "collect", r.i("action"));
        });
        on("seeding/deleteSeeding", r -> {
            JsonObject me = r.me();
            JsonObject s = need("seedings", r.i("seeding_id"), "动态");
            check(I(s, "uid") == uid(me), 403, "只能删除自己的动态");
            delPost(s);
            return "删除成功";
        });
        on("collect/getCollectSeedingList", r -> {
            JsonObject me = r.me();
            return page(r, collected("seeding", "seedings", me), s -> postView(s, me, "SquareBean"));
        });
        on("getSeedingLabelList", r -> {
            List<JsonObject> l = where("labels", x -> I(x, "is_show") == 1);
            l.sort(Comparator.comparingLong(x -> -L(x, "weight")));
            List<JsonObject> v = l.stream().map(x -> { JsonObject o = x.deepCopy(); o.addProperty("add_time", S(x, "add_time")); return o; })
                    .collect(Collectors.toList());
            return r.has("page") ? page(r, v, x -> shape("SquareTagBean", x)) : all(v, "SquareTagBean");
        });
        on("seeding/getSeedingLabelDetail", r -> {
            JsonObject l = need("labels", r.i("id"), "话题"), v = r.viewer();
            JsonObject o = l.deepCopy();
            o.addProperty("guanzhu", String.valueOf(where("labelFollows", x -> L(x, "label_id") == L(l, "id")).size()));
            o.addProperty("tiezi_count", String.valueOf(where("seedings", x -> L(x, "label_id") == L(l, "id")).size()));
            o.addProperty("is_guanzhu", v != null && !where("labelFollows", x -> L(x, "label_id") == L(l, "id") && I(x, "uid") == uid(v)).isEmpty());
            JsonArray top = new JsonArray();
            for (JsonObject s : newest(where("seedings", x -> L(x, "label_id") == L(l, "id") && I(x, "is_index") == 1), "seeding_id"))
                top.add(postView(s, v, "TopicTop"));
            o.add("zhidingList", top);
            return shape("TopicDetail", o);
        });
        on("seeding/motionSeedingLabel", r -> {
            JsonObject me = r.me();
            JsonObject l = need("labels", r.i("id"), "话题");
            t("labelFollows").removeIf(x -> L(x, "label_id") == L(l, "id") && I(x, "uid") == uid(me));
            if (r.i("action") == 1) { insert("labelFollows", obj("label_id", L(l, "id"), "uid", uid(me))); return "关注成功"; }
            return "已取消关注";
        });
        comments("seeding", "seedings", "seeding", "seeding_id");

        // ---- question banks (pascal)
        on("pascal/getPascalClassList", r -> options("classes"));
        on("pascal/getPascalTypeList", r -> options("types"));
        on("pascal/getPascalAreaList", r -> options("areas"));
        on("pascal/getPascalListV2", r -> {
            JsonObject v = r.viewer();
            String ty = r.s("type_id"), cl = r.s("class_id"), ar = r.s("area_id"), ti = r.s("title");
            List<JsonObject> l = where("pascals", p -> (empty(ty) || S(p, "type_id").equals(ty))
                    && (empty(cl) || S(p, "class_id").equals(cl)) && (empty(ar) || S(p, "area_id").equals(ar)) && S(p, "title").contains(ti));
            l.sort(Comparator.comparingLong((JsonObject p) -> L(p, "sort")).thenComparingLong(p -> L(p, "id")).reversed());
            return page(r, l, p -> subjectItem(p, v));
        });
        on("pascal/getDetail", r -> {
            JsonObject p = need("pascals", r.i("id"), "题库");
            p.addProperty("liulan_count", L(p, "liulan_count") + 1);
            return subjectDetail(p, r.viewer());
        });
        on("pascal/motionPascal", r -> {
            JsonObject me = r.me();
            JsonObject p = need("pascals", r.i("id"), "题库");
            return react("pascal", p, r.i("id"), me, r.s("type").equals("collect") ? "collect" : "dianzan", r.i("action"));
        });
        on("pascal/subscribePascal", r -> {
            JsonObject me = r.me();
            JsonObject p = need("pascals", r.i("id"), "题库");
            react("pascal", p, r.i("id"), me, "subscribe", r.i("action"));
            return r.i("action") == 1 ? "订阅成功" : "已取消订阅";
        });
        on("pascal/getPascalAttrDetail", r -> {
            JsonObject a = attr(r.i("id"), r.i("pascal_id")), v = r.viewer();
            JsonObject p = need("pascals", r.i("pascal_id"), "题库");
            a.addProperty("liulan_count", L(a, "liulan_count") + 1);
            JsonObject o = a.deepCopy();
            o.addProperty("liulan_count", String.valueOf(L(a, "liulan_count")));
            o.addProperty("area_name", optName("areas", L(p, "area_id"), "area_name"));
            o.addProperty("content", S(p, "content"));
            o.addProperty("update_time", date(L(a, "update_time")));
            o.addProperty("isBuyQuestion", bought(v, L(a, "id"), 1));
            o.addProperty("isBuyAnswer", bought(v, L(a, "id"), 2));
            return shape("CourseDetail", o);
        });
        on("pascal/buyPascalAttr", r -> {
            JsonObject me = r.me();
            JsonObject a = attr(r.i("id"), r.i("pascal_id"));
            int type = r.i("type");
            check(type == 1 || type == 2, 400, "参数错误");
            if (bought(me, L(a, "id"), type)) return "已购买";
            double price = D(a, type == 1 ? "question_price" : "answer_price");
            check(D(me, "xuebi") >= price, 402, "余额不足，请先充值");
            String no = "BA" + System.currentTimeMillis() + RND.nextInt(1000);
            if (price > 0) {
                me.addProperty("xuebi", D(me, "xuebi") - price);
                bill(me, "xuebi", 0, "购买" + (type == 1 ? "试卷" : "答案"), "buy_attr", price, no, 1);
            }
            insert("purchases", obj("order_no", no, "uid", uid(me), "pascal_id", L(a, "pascal_id"), "pascal_attr_id", L(a, "id"), "type", type,
                    "price", money(price), "pay_price", money(price), "pay_status", 1, "pay_time", now()));
            return "购买成功";
        });
        on("pascal/attrDownload", r -> {
            JsonObject me = r.me();
            JsonObject a = need("attrs", r.i("id"), "科目");
            int type = r.s("type").equals("da") ? 2 : 1;
            check(r.s("type").equals("da") || r.s("type").equals("sj"), 400, "参数错误");
            boolean teach = Arrays.asList(S(me, "teacher_subject_name").split(",")).contains(S(a, "title"));
            boolean up = a.has("uploaders") && a.getAsJsonArray("uploaders").contains(new JsonPrimitive(uid(me)));
            check(bought(me, L(a, "id"), type) || I(me, "is_admin") == 1 || up || I(me, "is_teacher") == 1 && teach, 403, "请先购买");
            String k = type == 1 ? "question" : "answer";
            String content = empty(S(a, k + "_file")) ? S(a, k) : S(a, k + "_file");
            check(!empty(content), 404, "暂无可下载的文件");
            String url = content.replace("[", "").replace("]", "").split(",")[0].trim();
            String file = url.substring(url.lastIndexOf('/') + 1);
            String ext = file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".pdf";
            JsonObject p = row("pascals", "id", L(a, "pascal_id"));
            if (p != null) p.addProperty("download_count", L(p, "download_count") + 1);
            String name = (S(p, "title") + "-" + S(a, "title") + "-" + (type == 1 ? "试卷" : "答案")).replaceAll("[/\\\\:*?\"<>|\\s]", "_") + ext;
            return obj("name", name, "url", url);
        });
        on("pascal/getBuyList", r -> {
            JsonObject me = r.me();
            return page(r, newest(where("purchases", b -> I(b, "uid") == uid(me)), "id"), b -> {
                JsonObject o = b.deepCopy();
                o.addProperty("title", S(row("pascals", "id", L(b, "pascal_id")), "title"));
                o.addProperty("subject_name", S(row("attrs", "id", L(b, "pascal_attr_id")), "title"));
                return shape("BuyItem", o);
            });
        });
        on("pascal/addPascalAttrCheck", r -> {
            JsonObject me = r.me();
            attr(r.i("id"), r.i("pascal_id"));
            check((r.i("type") == 1 || r.i("type") == 2) && (r.i("content_type", -1) == 0 || r.i("content_type", -1) == 1), 400, "参数错误");
            check(!empty(r.s("content")), 400, "请上传内容");
            insert("checks", obj("type", r.i("type"), "pascal_id", r.i("pascal_id"), "attr_id", r.i("id"), "uid", uid(me), "status", 0,
                    "content_type", r.i("content_type"), "content", r.s("content"), "update_time", now()));
            return "提交成功，请等待审核";
        });
        comments("pascal", "pascals", "pascal", "pascal_id");
        comments("attr", "attrs", "pascalAttr", "attr_id");
        on("pascal/delPascalComment", routes.remove("pascal/deletePascalComment"));
        on("pascal/delPascalAttrComment", routes.remove("pascal/deletePascalAttrComment"));

        // ---- Q&A
        on("question/getQuestionSubjectList", r -> sorted(where("qsubjects", x -> true), "sort").stream().map(x -> shape("CommonData", x)).collect(Collectors.toList()));
        on("question/getQuestionClassList", r -> sorted(where("qclasses", x -> true), "sort").stream().map(x -> shape("CommonData", x)).collect(Collectors.toList()));
        on("question/addQuestion", r -> {
            JsonObject me = r.poster();
            JsonObject cl = need("qclasses", r.i("class_id"), "年级"), su = need("qsubjects", r.i("subject_id"), "科目");
            check(!empty(r.s("question")), 400, "请上传题目图片");
            double price = D(config, "ask_price");
            check(D(me, "xuebi") >= price, 402, "余额不足，请先充值");
            JsonObject q = insert("questions", obj("create_uid", uid(me), "class_id", r.i("class_id"), "subject_id", r.i("subject_id"),
                    "question_number", r.s("question_number"), "question", r.s("question"), "price", S(config, "ask_price"),
                    "is_jiaji", 0, "jiaji_price", "0.00", "jiangli", S(config, "jiangli"), "jiangli_jiaji", "0", "task_time", L(config, "task_time"),
                    "past_time", now() + 86400L * 3, "status", 0, "receive_uid", 0, "receive_time", 0, "answer", "", "answer_time", 0));
            q.addProperty("mask", empty(r.s("mask")) ? S(cl, "name") + S(su, "name") + "第" + r.s("question_number") + "题" : r.s("mask"));
            if (price > 0) {
                me.addProperty("xuebi", D(me, "xuebi") - price);
                bill(me, "xuebi", 0, "发布答疑", "question", price, S(q, "id"), 1);
            }
            return "答疑发布成功";
        });
        on("question/getQuestionList", r -> {
            tick();
            JsonObject v = r.viewer();
            String m = r.s("mask"), cl = r.s("class_id"), su = r.s("subject_id");
            return page(r, newest(where("questions", q -> (I(q, "status") == 0 && L(q, "past_time") > now() || I(q, "status") == 1 && I(q, "receive_uid") == uid(v) && v != null)
                    && (empty(cl) || cl.equals("0") || S(q, "class_id").equals(cl)) && (empty(su) || su.equals("0") || S(q, "subject_id").equals(su))
                    && (empty(m) || S(q, "mask").contains(m) || S(q, "question_number").contains(m) || S(q, "id").equals(m))), "id"), this::questionView);
        });
        on("question/getQuestionDetail", r -> {
            tick();
            JsonObject me = r.me();
            JsonObject q = need("questions", r.i("id"), "问题");
            check(I(q, "create_uid") == uid(me) || I(q, "receive_uid") == uid(me) || I(me, "is_admin") == 1
                    || I(q, "status") == 0 && I(me, "is_dayi") == 1, 403, "没有权限查看");
            return questionView(q);
        });
        on("question/receiveQuestion", r -> {
            tick();
            JsonObject me = r.me();
            JsonObject q = need("questions", r.i("id"), "问题");
            check(I(me, "is_dayi") == 1, 403, "请先申请成为答疑员");
            check(I(q, "create_uid") != uid(me), 403, "不能领取自己的问题");
            check(I(q, "status") == 0 && L(q, "past_time") > now(), 409, "已被领取");
            q.addProperty("status", 1);
            q.addProperty("receive_uid", uid(me));
            q.addProperty("receive_time", now());
            insert("receives", obj("qid", I(q, "id"), "uid", uid(me), "end", 0));
            return "领取成功";
        });
        on("question/giveUpQuestion", r -> {
            tick();
            JsonObject me = r.me();
            JsonObject q = need("questions", r.i("id"), "问题");
            check(I(q, "status") == 1 && I(q, "receive_uid") == uid(me), 403, "不是您领取的问题");
            release(q, now() - L(q, "receive_time") > 120);
            return "已放弃";
        });
        on("question/submitQuestion", r -> {
            tick();
            JsonObject me = r.me();
            JsonObject q = need("questions", r.i("id"), "问题");
            check(I(q, "status") == 1 && I(q, "receive_uid") == uid(me), 403, "不是您领取的问题");
            check(!empty(r.s("answer")), 400, "请上传答案");
            q.addProperty("answer", r.s("answer"));
            q.addProperty("answer_time", now());
            q.addProperty("status", 2);
            for (JsonObject h : where("receives", h -> I(h, "qid") == I(q, "id") && I(h, "uid") == uid(me) && I(h, "end") == 0)) h.addProperty("end", 1);
            me.addProperty("integral", L(me, "integral") + (long) D(q, "jiangli"));
            bill(me, "integral", 1, "答疑奖励", "answer_reward", D(q, "jiangli"), S(q, "id"), 1);
            return "提交成功";
        });
        on("question/commitQuestion", r -> {
            JsonObject me = r.me();
            JsonObject q = need("questions", r.i("id"), "问题");
            check(I(q, "create_uid") == uid(me) || I(me, "is_admin") == 1, 403, "没有权限");
            check(I(q, "status") == 2, 409, "该问题还未解答");
            q.addProperty("status", 3);
            return "审题通过";
        });
        on("question/refuseQuestion", r -> {
            JsonObject me = r.me();
            JsonObject q = need("questions", r.i("id"), "问题");
            check(I(q, "create_uid") == uid(me) || I(me, "is_admin") == 1, 403, "没有权限");
            check(I(q, "status") == 2, 409, "该问题还未解答");
            JsonObject ans = user(I(q, "receive_uid"));
            ans.addProperty("integral", L(ans, "integral") - (long) D(q, "jiangli"));
            bill(ans, "integral", 0, "答案未通过", "answer_refuse", D(q, "jiangli"), S(q, "id"), 1);
            q.addProperty("refuse_reason", r.s("reason"));
            q.addProperty("refuse_image", r.s("image"));
            for (String k : new String[]{"receive_uid", "receive_time", "answer_time", "status"}) q.addProperty(k, 0);
            q.addProperty("answer", "");
            return "已退回";
        });
        on("question/myReceiveQuestion", r -> {
            tick();
            JsonObject me = r.me();
            int st = r.i("status");
            String m = r.s("mask");
            Set<Integer> ids = new LinkedHashSet<>();
            for (JsonObject h : newest(where("receives", h -> I(h, "uid") == uid(me) && I(h, "end") == (st == 0 ? 0 : 1)), "id")) ids.add(I(h, "qid"));
            if (st != 0) ids.removeIf(id -> { JsonObject q = row("questions", "id", id); return q != null && I(q, "status") == 1 && I(q, "receive_uid") == uid(me); });
            List<JsonObject> l = ids.stream().map(id -> row("questions", "id", id)).filter(q -> q != null
                    && (empty(m) || S(q, "mask").contains(m) || S(q, "question_number").contains(m))).collect(Collectors.toList());
            return page(r, l, this::questionView);
        });
        on("question/myAddQuestion", r -> {
            tick();
            JsonObject me = r.me();
            int st = r.i("status", 0);
            return page(r, newest(where("questions", q -> I(q, "create_uid") == uid(me)
                    && (st == 1 ? I(q, "status") < 2 : st != 2 || I(q, "status") >= 2)), "id"), this::questionView);
        });

        // ---- applications
        on("question/applyIdCardCheck", r -> {
            JsonObject me = r.me();
            application(r, me, "idcard", false);
            return "提交成功";
        });
        on("question/getIdCardCheck", r -> {
            JsonObject me = r.me();
            int who = empty(r.s("user_id")) ? uid(me) : r.i("user_id");
            check(who == uid(me) || I(me, "is_admin") == 1, 403, "没有权限");
            List<JsonObject> l = newest(where("applications", a -> I(a, "user_id") == who && S(a, "kind").equals("idcard")), "id");
            check(!l.isEmpty(), 404, "未提交实名认证");
            JsonObject o = l.get(0).deepCopy();
            o.addProperty("update_time", date(L(o, "update_time")));
            return shape("RealNameApplyItem", o);
        });
        on("question/applyQuestionCheck", r -> { application(r, r.me(), "answerer", true); return "提交成功"; });
        on("question/applyQuestionTeacherCheck", r -> { application(r, r.me(), "teacher", true); return "提交成功"; });

        // ---- wallet, orders, VIP, coupons
        on("wallet/getWalletDetail", r -> {
            JsonObject me = r.me();
            return shape("WalletDetailBean", obj("uid", uid(me), "now_money", money(D(me, "now_money")), "xuebi", money(D(me, "xuebi"))));
        });
        on("wallet/getBillDetailList", r -> {
            JsonObject me = r.me();
            return page(r, newest(where("bills", b -> I(b, "uid") == uid(me) && (!r.has("pm") || r.s("pm").equals("3") || S(b, "pm").equals(r.s("pm")))
                    && (empty(r.s("type")) || S(b, "type").equals(r.s("type")))), "id"), b -> shape("BillItem", b));
        });
        on("wallet/getRechargeXueBiList", r -> sorted(where("prices", x -> I(x, "is_show") == 1), "sort").stream()
                .map(x -> shape("PriceItem", x)).collect(Collectors.toList()));
        on("order/createPlatformOrder", r -> {
            JsonObject me = r.me();
            JsonObject pr = need("prices", r.i("source_id"), "充值选项");
            JsonObject o = insert("orders", obj("ordernum", "PO" + System.currentTimeMillis() + String.format("%04d", RND.nextInt(10000)),
                    "uid", uid(me), "kind", "recharge", "source_id", L(pr, "recharge_id"), "money", S(pr, "money"), "exchange", S(pr, "exchange"),
                    "pay_type", "", "status", 0, "pay_time", 0));
            return obj("ordernum", S(o, "ordernum"), "order_id", I(o, "order_id"));
        });
        on("order/platFormOrderPay", r -> {
            JsonObject me = r.me();
            JsonObject o = need("orders", r.i("id"), "订单");
            check(I(o, "uid") == uid(me) && S(o, "ordernum").equals(r.s("order_num")) && S(o, "kind").equals("recharge"), 404, "订单不存在");
            check(I(o, "status") == 0, 409, "订单已支付");
            check(!empty(r.s("pay_type")), 400, "请选择支付方式");
            o.addProperty("pay_type", r.s("pay_type"));
            return payInfo(o, r.s("pay_type"));
        });
        on("user/openUserVip", r -> {
            JsonObject me = r.me();
            JsonObject lv = need("vips", r.i("id"), "会员等级");
            // paid from a balance: "money" from the cash, "xuebi" from the coins
            String purse = r.s("pay_type").equals("xuebi") ? "xuebi" : "now_money";
            boolean balance = r.s("pay_type").equals("money") || purse.equals("xuebi");
            check(balance || r.s("pay_type").equals("weixin") || r.s("pay_type").equals("alipay"), 400, "请选择支付方式");
            check(!balance || D(me, purse) >= D(lv, "money"), 402, "余额不足");
            JsonObject o = insert("orders", obj("ordernum", "VO" + System.currentTimeMillis() + String.format("%04d", RND.nextInt(10000)),
                    "uid", uid(me), "kind", "vip", "level_id", I(lv, "id"), "money", S(lv, "money"), "pay_type", r.s("pay_type"),
                    "status", balance ? 1 : 0, "pay_time", balance ? now() : 0));
            if (!balance) return obj("status", true, "config", payInfo(o, r.s("pay_type")));
            // paid from the balance here: no outside payment, so no pay parameters
            me.addProperty(purse, D(me, purse) - D(lv, "money"));
            bill(me, purse, 0, "开通会员", "vip", D(lv, "money"), S(o, "ordernum"), 1);
            openLevel(me, lv);
            return obj("status", true, "config", null);
        });
        on("user/balanceWithdrawal", r -> {
            JsonObject me = r.me();
            double cash;
            try { cash = Double.parseDouble(r.s("cash_money").trim()); } catch (Exception e) { throw new ApiErr(400, "请输入提现金额"); }
            check(cash > 0 && cash >= D(config, "min_withdraw"), 400, "提现金额不能低于" + S(config, "min_withdraw") + "元");
            check(cash <= D(me, "now_money"), 402, "余额不足");
            check(r.s("type").equals("1") || r.s("type").equals("2"), 400, "请选择提现方式");
            check(!empty(r.s("tx_account")) && !empty(r.s("tx_name")), 400, "请填写提现账号和姓名");
            me.addProperty("now_money", D(me, "now_money") - cash);
            JsonObject b = insert("bills", obj("uid", uid(me), "link_id", "", "pm", 0, "title", "余额提现", "category", "now_money",
                    "type", "balance_withdrawal", "number", money(cash), "balance", money(D(me, "now_money")), "mark", "提现申请中", "status", 0,
                    "tx_type", r.s("type"), "tx_account", r.s("tx_account"), "tx_name", r.s("tx_name")));
            b.addProperty("link_id", S(b, "id"));
            return "提现申请已提交";
        });
        on("order/createCommentOrder", r -> {
            JsonObject me = r.me();
            int type = r.i("type");
            check(type == 5 || type == 6, 400, "参数错误");
            JsonObject c = need("comments", r.i("comment_id"), "评论");
            check(S(c, "t").equals(type == 5 ? "seeding" : "pascal"), 404, "评论不存在");
            if (I(commentView(c, me, false), "is_fee") == 0) return "已解锁";
            double fee = D(config, "comment_fee");
            check(D(me, "xuebi") >= fee, 402, "学币不足，请先充值");
            me.addProperty("xuebi", D(me, "xuebi") - fee);
            bill(me, "xuebi", 0, "解锁评论", "comment_unlock", fee, S(c, "comment_id"), 1);
            JsonObject au = user(I(c, "uid"));
            au.addProperty("xuebi", D(au, "xuebi") + fee);
            bill(au, "xuebi", 1, "评论收入", "comment_income", fee, S(c, "comment_id"), 1);
            insert("unlocks", obj("uid", uid(me), "comment_id", L(c, "comment_id"), "type", type, "price", money(fee)));
            return "购买成功";
        });
        on("user/getSystemUserLevel", r -> sorted(where("vips", x -> I(x, "is_show") == 1), "grade").stream()
                .map(x -> shape("SystemUserLevelBean", x)).collect(Collectors.toList()));
        on("coupon/getCouponList", r -> {
            JsonObject me = r.me();
            int st = r.i("status");
            return page(r, newest(where("coupons", c -> I(c, "uid") == uid(me) && (L(c, "use_time") > 0 ? 1 : L(c, "end_time") < now() ? 2 : 0) == st), "id"), c -> {
                JsonObject o = c.deepCopy();
                o.addProperty("status", st);
                o.addProperty("is_fail", st == 2 ? 1 : 0);
                return shape("CouponItem", o);
            });
        });

        // ---- report and config
        on("report/reportContent", r -> {
            JsonObject me = r.me();
            int type = r.i("type");
            check(type >= 1 && type <= 7 && !empty(r.s("id")), 400, "参数错误");
            check(!empty(r.s("report_message")) && r.s("report_message").length() <= 200, 400, "请填写举报内容（200字以内）");
            if (type == 1) need("users", r.i("id"), "用户");
            if (type == 6) need("seedings", r.i("id"), "动态");
            if (type == 7) need("introduces", r.i("id"), "文章");
            insert("reports", obj("reporter_uid", uid(me), "target_id", r.s("id"), "type", type, "report_message", r.s("report_message"),
                    "image", r.s("image"), "status", 0));
            return "举报成功";
        });
        on("getConfig", r -> shape("ConfigBean", config));
        on("getMaJiaConfig", r -> obj("is_majia", I(config, "is_majia")));
        on("getUploadToken", r -> obj("token", uploadToken(S(config, "qiniu_bucket"), now() + L(config, "qiniu_ttl"))));
        on("getUploadToken2", r -> obj("token", uploadToken(S(config, "qiniu_bucket2"), now() + L(config, "qiniu_ttl"))));
    }

    /** Success carrying data of a type that is not a String, with its own message. */
    static class Ok extends RuntimeException {
        final Object data;
        Ok(Object data, String msg) { super(msg); this.data = data; }
    }

    /** Records the payment attempt and answers the pay parameters for the WeChat Pay or Alipay SDK. */
    JsonObject payInfo(JsonObject order, String payType) {
        insert("payAttempts", obj("ordernum", S(order, "ordernum"), "pay_type", payType));
        // The WeChat Pay and Alipay SDKs need parameters issued and signed for a real merchant;
        // here appid and partnerid are fixed text, prepayid is the order number, sign is this
        // class's hash of that number, and aliStr is a bare out_trade_no pair, so those SDKs
        // cannot complete a payment with them.
        JsonObject o = obj("appid", "wx-standin", "noncestr", S(order, "ordernum"), "package", "Sign=WXPay", "timestamp", String.valueOf(now()),
                "partnerid", "standin", "prepayid", S(order, "ordernum"), "sign", hash(S(order, "ordernum")),
                "aliStr", payType.equals("weixin") ? null : "out_trade_no=" + S(order, "ordernum"));
        return shape("PayInfoBean", o);
    }

    JsonObject post(JsonObject me, Req r) {
        String city = r.s("city").equals("null") ? "" : r.s("city");
        return obj("uid", uid(me), "label_id", 0, "title", "", "content", r.s("content"), "image", "", "file", "", "link", "",
                "lat", r.s("lat").equals("null") ? "" : r.s("lat"), "lng", r.s("lng").equals("null") ? "" : r.s("lng"), "city", city,
                "type", 1, "source_type", null, "source_id", 0, "zhuanfa_content", null, "status", 1, "is_check", 1, "is_index", 0,
                "is_virtual", 0, "sort", 0, "weight", 0, "view_count", 0, "dianzan", 0, "collect", 0);
    }

    void delPost(JsonObject s) {
        s.addProperty("is_del", 1);
        for (JsonObject c : where("comments", c -> S(c, "t").equals("seeding") && L(c, "source_id") == L(s, "seeding_id"))) c.addProperty("is_del", 1);
    }

    List<JsonObject> collected(String t, String table, JsonObject me) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : newest(where("reactions", x -> S(x, "t").equals(t) && I(x, "uid") == uid(me) && S(x, "kind").equals("collect")), "id")) {
            JsonObject o = row(table, idf(table), L(x, "tid"));
            if (o != null) l.add(o);
        }
        return l;
    }

    List<JsonObject> options(String table) {
        return sorted(where(table, x -> true), "sort").stream().map(x -> {
            JsonObject o = x.deepCopy();
            if (empty(S(o, "title"))) o.addProperty("title", S(x, "area_name"));
            if (empty(S(o, "area_name"))) o.addProperty("area_name", S(x, "title"));
            return shape("SubjectOptionsItem", o);
        }).collect(Collectors.toList());
    }

    JsonObject attr(int id, int pascalId) {
        JsonObject a = need("attrs", id, "科目");
        check(I(a, "pascal_id") == pascalId, 404, "科目不存在");
        return a;
    }

    void application(Req r, JsonObject me, String kind, boolean subjects) {
        check(!empty(r.s("realname")) && r.s("idcard").trim().length() == 18, 400, "请填写正确的姓名和身份证号");
        check(!empty(r.s("image1")) && !empty(r.s("image2")), 400, "请上传身份证照片");
        if (subjects) {
            check(!empty(r.s("subject_id")), 400, "请选择科目");
            for (String s : r.s("subject_id").split(",")) check(row("qsubjects", "id", Long.parseLong("0" + s.trim().replaceAll("\\D", ""))) != null, 400, "科目不存在");
            check(where("applications", a -> I(a, "user_id") == uid(me) && S(a, "kind").equals(kind) && I(a, "status") == 0).isEmpty(), 409, "您已提交申请，请等待审核");
            check(!kind.equals("teacher") || !empty(r.s("image")), 400, "请上传教师资格证");
        } else check(!empty(r.s("phone")), 400, "请填写手机号");
        JsonObject a = obj("user_id", uid(me), "kind", kind, "status", 0, "realname", r.s("realname"), "idcard", r.s("idcard"), "phone",
                r.has("phone") ? r.s("phone") : S(me, "phone"), "subject_id", r.s("subject_id"), "image1", r.s("image1"), "image2", r.s("image2"),
                "image", r.s("image"), "reason", null, "update_time", now());
        if (!subjects) t("applications").removeIf(x -> I(x, "user_id") == uid(me) && S(x, "kind").equals(kind));
        insert("applications", a);
    }

    /** Back-office review of a user's latest application of a kind (idcard, answerer, teacher); approval sets the user's fields. */
    public synchronized void review(int uid, String kind, boolean ok, String reason) {
        List<JsonObject> l = newest(where("applications", x -> I(x, "user_id") == uid && S(x, "kind").equals(kind)), "id");
        check(!l.isEmpty(), 404, "申请不存在");
        JsonObject a = l.get(0);
        a.addProperty("status", ok ? 1 : 2);
        a.addProperty("reason", ok ? null : reason);
        a.addProperty("update_time", now());
        if (!ok) return;
        JsonObject u = user(I(a, "user_id"));
        if (kind.equals("idcard")) { u.addProperty("real_name", S(a, "realname")); u.addProperty("card_id", S(a, "idcard")); }
        if (kind.equals("answerer")) u.addProperty("is_dayi", 1);
        if (kind.equals("teacher")) {
            u.addProperty("is_teacher", 1);
            u.addProperty("teacher_subject_id", S(a, "subject_id"));
            List<String> names = new ArrayList<>();
            for (String s : S(a, "subject_id").split(",")) names.add(optName("qsubjects", Long.parseLong("0" + s.trim().replaceAll("\\D", "")), "name"));
            u.addProperty("teacher_subject_name", String.join(",", names));
        }
    }

    /** Q&A: a claim past its task time is released with the points penalty. */
    void tick() {
        for (JsonObject q : where("questions", q -> I(q, "status") == 1 && now() > L(q, "receive_time") + L(q, "task_time") * 60)) release(q, true);
    }

    void release(JsonObject q, boolean penalty) {
        JsonObject u = user(I(q, "receive_uid"));
        for (JsonObject h : where("receives", h -> I(h, "qid") == I(q, "id") && I(h, "uid") == uid(u) && I(h, "end") == 0)) h.addProperty("end", 1);
        if (penalty) {
            u.addProperty("integral", L(u, "integral") - (long) D(q, "jiangli"));
            bill(u, "integral", 0, "放弃答疑扣除积分", "answer_penalty", D(q, "jiangli"), S(q, "id"), 1);
        }
        q.addProperty("status", 0);
        q.addProperty("receive_uid", 0);
        q.addProperty("receive_time", 0);
    }

    // ---------------------------------------------------------------- one comment engine, four targets

    JsonObject comment(Req r, String t) {
        JsonObject c = need("comments", r.i("comment_id"), "评论");
        check(S(c, "t").equals(t), 404, "评论不存在");
        return c;
    }

    void delComment(JsonObject c) {
        c.addProperty("is_del", 1);
        for (JsonObject x : where("comments", x -> L(x, "father_id") == L(c, "comment_id"))) x.addProperty("is_del", 1);
    }

    /** get<X>Comment, get<X>SonComment, add<X>Comment, delete (author) for one target. */
    void comments(String t, String table, String name, String srcField) {
        String pre = t.equals("attr") ? "pascal/" : t + "/";
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        on(pre + "get" + cap + "Comment", r -> {
            JsonObject v = r.viewer();
            long src = r.i(srcField);
            need(table, src, "内容");
            return page(r, newest(where("comments", c -> S(c, "t").equals(t) && L(c, "source_id") == src && L(c, "father_id") == 0), "comment_id"),
                    c -> commentView(c, v, true));
        });
        on(pre + "get" + cap + "SonComment", r -> {
            JsonObject v = r.viewer();
            JsonObject f = comment(r, t);
            return page(r, sorted(where("comments", c -> L(c, "father_id") == L(f, "comment_id")), "comment_id"), c -> commentView(c, v, false));
        });
        on(pre + "add" + cap + "Comment", r -> {
            JsonObject me = r.poster();
            long src = r.i(srcField);
            need(table, src, "内容");
            check(!empty(r.s("comment")) || !empty(r.s("img")), 400, "请输入评论内容");
            long father = 0, replyUid = 0;
            String fid = r.s("father_id").trim();
            if (!fid.isEmpty() && !fid.equals("0")) {
                JsonObject f = need("comments", r.i("father_id"), "评论");
                check(S(f, "t").equals(t) && L(f, "source_id") == src, 404, "评论不存在");
                father = L(f, "father_id") == 0 ? L(f, "comment_id") : L(f, "father_id");
                replyUid = L(f, "uid");
            }
            insert("comments", obj("t", t, "source_id", src, "uid", uid(me), "father_id", father, "comment_uid", replyUid, "comment", r.s("comment"),
                    "img", t.equals("introduce") || t.equals("attr") ? "" : r.s("img"), "address", r.s("address"), "is_check", 1));
            return "评论成功";
        });
        on(pre + "delete" + cap + "Comment", r -> {
            JsonObject me = r.me();
            JsonObject c = comment(r, t);
            boolean postOwner = t.equals("seeding") && I(row("seedings", "seeding_id", L(c, "source_id")), "uid") == uid(me);
            check(I(c, "uid") == uid(me) || postOwner, 403, "只能删除自己的评论");
            delComment(c);
            return "删除成功";
        });
    }
}
