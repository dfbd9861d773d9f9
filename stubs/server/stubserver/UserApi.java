// Stand-in for the app's API server (not available): profile, promoter, team, points-mall and help endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class UserApi {
    private static final long DAY = 86400000L;
    /** Live state of the mall goods (stock, sold), shared by all users. */
    private static final Map<String, JsonObject> GOODS = new LinkedHashMap<>();
    /** Balances of the C-share accounts, by their phone. */
    private static final Map<String, Double> CSHARE = new HashMap<>();

    private interface UserHandler {
        Object handle(ApiServer.Call c, ApiServer.User u);
    }

    private UserApi() {
    }

    static void register(ApiServer s) {
        s.route("/main/checkprostatus", UserApi::checkStatus);
        s.route("/main/get-completedinfo", auth(UserApi::completedInfo));
        s.route("/main/apply-promoter", auth(UserApi::applyPromoter));
        s.route("/main/promoter-picup", auth(UserApi::picUp));
        s.route("/scan/company", UserApi::scan);
        s.route("/scan/shoper", UserApi::scan);
        s.route("/main/get-flowbill", auth(UserApi::flowBill));
        s.route("/main/shoperflow", auth(UserApi::shoperFlow));
        s.route("/main/shoper-subflow", auth(UserApi::subFlow));
        s.route("/main/get-promotershoper", auth(UserApi::promotedList));
        s.route("/main/get-shoperbyid", auth(UserApi::promotedDetail));
        s.route("/main/withdraw-history", auth(UserApi::withdrawHistory));
        s.route("/main/get-income-info", auth(UserApi::incomeInfo));
        s.route("/main/create-withdraw", auth(UserApi::createWithdraw));
        s.route("/main/sk-my-shear", auth(UserApi::share));
        s.route("/main/sk-my-fensi", auth(UserApi::fansList));
        s.route("/main/sk-reward-info", auth(UserApi::rewardInfo));
        s.route("/main/mall-goods", UserApi::mallGoods);
        s.route("/main/mall-goods-info", UserApi::mallGoodsInfo);
        s.route("/main/mall-order-list", auth((c, u) -> ApiServer.ok(page(newestFirst(list(u, "user_mall_orders")), c))));
        s.route("/main/mall-view", auth(UserApi::mallView));
        s.route("/main/energyval-log", auth(UserApi::energyLog));
        s.route("/main/get-coupon-list", auth(UserApi::couponList));
        s.route("/main/member-integral", auth((c, u) -> ApiServer.ok(data("integral_desc", c.server.seed.get("integral_desc")))));
        s.route("/main/cbindinfo", auth(UserApi::cshareInfo));
        s.route("/main/cbind-mobile", auth(UserApi::cshareVerify));
        s.route("/main/cbind-mobile-last", auth(UserApi::cshareBind));
        s.route("/main/cexchange", auth(UserApi::cshareExchange));
        s.route("/main/unbind-cshare", auth(UserApi::cshareUnbind));
        s.route("/main/save-head-img", auth(UserApi::saveHeadImg));
        s.route("/main/agreement", UserApi::agreement);
        s.route("/main/save-name", auth(UserApi::saveName));
        s.route("/main/address-list", auth(UserApi::addressList));
        s.route("/main/get-address-info", auth(UserApi::addressInfo));
        s.route("/main/edit-address", auth(UserApi::editAddress));
        s.route("/main/del-address", auth(UserApi::deleteAddress));
        s.route("/main/help-list", UserApi::helpList);
        s.route("/main/help-info", UserApi::helpInfo);
        s.route("/main/get-kf-phone", c -> ApiServer.ok(data("phone", c.server.seed.get("kf_phone"))));
        s.route("/main/sk-app-build", auth(UserApi::appBuild));
    }

    /** Approves the user's promoter application (tests use it as the back office would) with the given role. */
    public static void approvePromoter(ApiServer s, ApiServer.User u, int role) {
        synchronized (u) {
            u.data.addProperty("user_promoter_state", "approved");
            u.data.addProperty("role", role);
        }
    }

    /** Rejects the user's promoter application with a reason, as the back office would. */
    public static void rejectPromoter(ApiServer s, ApiServer.User u, String reason) {
        synchronized (u) {
            u.data.addProperty("user_promoter_state", "rejected");
            u.data.addProperty("user_promoter_reason", reason);
        }
    }

    /** The user's invite code, which another user enters (or scans) to bind them as inviter. */
    public static String encode(ApiServer.User u) {
        return "ZZ" + Integer.toString((u.phone.hashCode() & 0x7fffffff) % 60466176, 36).toUpperCase(Locale.ROOT);
    }

    private static ApiServer.Handler auth(UserHandler h) {
        return c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            synchronized (u) {
                return h.handle(c, u);
            }
        };
    }

    // ---- F: promoter, team, share

    private static Object checkStatus(ApiServer.Call c) {
        ApiServer.User u = c.user();
        Map<String, Object> r = new HashMap<>();
        JsonObject d = new JsonObject();
        String status, message = "success";
        if (u == null) {
            status = "2";
            message = "请先登录";
        } else {
            String state = str(u.data, "user_promoter_state");
            int role = role(u);
            if ("lapsed".equals(state)) {
                status = "3";
                message = "您的推广员身份已失效";
            } else if ("approved".equals(state) || role != 2) {
                status = "0";
                d.addProperty("type", String.valueOf(role));
            } else if ("review".equals(state)) {
                status = "5";
                message = "申请审核中";
            } else if ("rejected".equals(state)) {
                status = "6";
                message = "申请未通过";
                d.addProperty("ref_reason", str(u.data, "user_promoter_reason"));
                d.addProperty("customer_phone", str(c.server.seed, "kf_phone"));
            } else {
                status = "4";
                message = "尚未申请推广员";
            }
        }
        r.put("status", status);
        r.put("message", message);
        r.put("data", d);
        return r;
    }

    private static Object completedInfo(ApiServer.Call c, ApiServer.User u) {
        JsonObject app = obj(u.data, "user_promoter_app");
        JsonObject pics = obj(u.data, "user_promoter_pics");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id_name", "id_num", "id_validity", "account_name", "bank_name", "id_bank_num", "company_name", "company_id", "bankId"}) {
            d.addProperty(k, str(app, k));
        }
        d.addProperty("type", app.has("type") ? str(app, "type") : "company");
        d.addProperty("id_front", str(pics, "1"));
        d.addProperty("id_back", str(pics, "2"));
        d.addProperty("id_hold", str(pics, "3"));
        d.addProperty("account_front", str(pics, "7"));
        return ApiServer.ok(d);
    }

    private static Object applyPromoter(ApiServer.Call c, ApiServer.User u) {
        String state = str(u.data, "user_promoter_state");
        if ("review".equals(state)) return ApiServer.fail(1, "您的申请正在审核中");
        if ("approved".equals(state)) return ApiServer.fail(1, "您已是推广员");
        String companyId = c.str("company_id").trim(), shoperId = c.str("shoper_id").trim();
        JsonObject org = !companyId.isEmpty() ? company(c.server, companyId) : shop(c.server, shoperId);
        if (org == null) return ApiServer.fail(1, "请选择所属机构");
        String[][] required = {{"account_name", "请输入开户人姓名"}, {"id_name", "请输入身份证姓名"}, {"id_num", "请输入身份证号"},
                {"id_validity", "请输入身份证有效期"}, {"id_bank_num", "请输入银行卡号"}};
        for (String[] f : required) if (c.str(f[0]).trim().isEmpty()) return ApiServer.fail(1, f[1]);
        if (!c.str("id_num").trim().matches("\\d{17}[\\dXx]")) return ApiServer.fail(1, "身份证号格式不正确");
        if (!c.str("id_bank_num").trim().matches("\\d{12,19}")) return ApiServer.fail(1, "银行卡号格式不正确");
        JsonObject pics = obj(u.data, "user_promoter_pics");
        String[][] photos = {{"1", "请上传身份证正面照"}, {"2", "请上传身份证反面照"}, {"3", "请上传手持身份证照片"}, {"7", "请上传银行卡正面照片"}};
        for (String[] p : photos) if (str(pics, p[0]).isEmpty()) return ApiServer.fail(1, p[1]);
        JsonObject app = new JsonObject();
        for (String k : new String[]{"account_name", "id_name", "id_num", "id_validity", "id_bank_num", "bankId"}) {
            app.addProperty(k, c.str(k).trim());
        }
        app.addProperty("bank_name", str(byId(arr(c.server.seed, "banks"), c.str("bankId")), "name"));
        app.addProperty("type", companyId.isEmpty() ? "shoper" : "company");
        app.addProperty("company_id", companyId.isEmpty() ? shoperId : companyId);
        app.addProperty("company_name", str(org, companyId.isEmpty() ? "name" : "title"));
        u.data.add("user_promoter_app", app);
        u.data.addProperty("user_promoter_state", "review");
        u.data.remove("user_promoter_reason");
        return ApiServer.fail(0, "提交成功，请等待审核");
    }

    /** One of the four application photos (ix 1 ID front, 2 ID back, 3 hand-held ID, 7 bank card). */
    private static Object picUp(ApiServer.Call c, ApiServer.User u) {
        String ix = c.str("ix");
        byte[] file = c.files.get("file");
        if (!"1".equals(ix) && !"2".equals(ix) && !"3".equals(ix) && !"7".equals(ix)) return ApiServer.fail(1, "图片类型错误");
        if (file == null || !isImage(file)) return ApiServer.fail(1, "图片无法识别");
        String url = c.server.store(file);
        JsonObject pics = obj(u.data, "user_promoter_pics");
        pics.addProperty(ix, url);
        u.data.add("user_promoter_pics", pics);
        JsonObject app = obj(u.data, "user_promoter_app");
        JsonObject d = new JsonObject();
        d.addProperty("url", url);
        if ("1".equals(ix)) {
            d.addProperty("mastar_name", str(app, "id_name"));
            d.addProperty("idcard", str(app, "id_num"));
        } else if ("2".equals(ix)) {
            d.addProperty("idcard_exp", str(app, "id_validity"));
        } else if ("7".equals(ix)) {
            d.addProperty("bankNo", str(app, "id_bank_num"));
            d.addProperty("bankName", str(app, "bank_name"));
            d.addProperty("bankId", str(app, "bankId"));
        }
        return ApiServer.ok(d);
    }

    /** A scanned institution QR code: "/scan/company?id=c3" (an institution) or "/scan/shoper?id=3" (a shop). */
    private static Object scan(ApiServer.Call c) {
        String id = c.str("id").trim();
        JsonObject d = new JsonObject();
        JsonObject company = c.path.endsWith("/company") ? company(c.server, id) : null;
        JsonObject shop = c.path.endsWith("/shoper") ? shop(c.server, id) : null;
        if (company == null && shop == null) return ApiServer.fail(1, "无效的二维码");
        d.addProperty("id", id);
        d.addProperty("type", company != null ? "company" : "shoper");
        d.addProperty("title", company != null ? str(company, "title") : str(shop, "name"));
        return ApiServer.ok(d);
    }

    private static Object flowBill(ApiServer.Call c, ApiServer.User u) {
        String kind = c.str("flag");
        List<JsonObject> flows = new ArrayList<>();
        for (JsonObject f : flows(c.server, u)) if (kind.isEmpty() || kind.equals(str(f, "kind"))) flows.add(f);
        long today = startOfToday();
        int dayCount = 0;
        double dayTotal = 0, total = 0;
        for (JsonObject f : flows) {
            total += num(f, "amount");
            if (f.get("time").getAsLong() >= today) {
                dayCount++;
                dayTotal += num(f, "amount");
            }
        }
        List<JsonObject> shown = page(flows, c);
        List<Object> rows = new ArrayList<>();
        for (JsonObject f : shown) rows.add(flowRow(f));
        JsonObject d = new JsonObject();
        d.addProperty("day_count", String.valueOf(dayCount));
        d.addProperty("day_price_count", m(dayTotal));
        d.addProperty("balance", m(income(c.server, u)));
        d.addProperty("date", shown.isEmpty() ? "" : fmt(shown.get(0).get("time").getAsLong(), "yyyy年MM月"));
        d.addProperty("flow_bill_num", String.valueOf(flows.size()));
        d.addProperty("flow_bill_total", m(total));
        d.add("flow_data", c.server.gson.toJsonTree(rows));
        Map<String, Object> r = ApiServer.ok(d);
        r.put("page_count", (flows.size() + size(c) - 1) / size(c));
        return r;
    }

    /** The station's paid orders (franchised stations, order type 1): flag 0 today only, otherwise all; grouped by day. */
    private static Object shoperFlow(ApiServer.Call c, ApiServer.User u) {
        long today = startOfToday();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : stationOrders()) {
            if (paid(o) && (c.num("flag", 1) != 0 || time(o, "pay_date") >= today)) hits.add(o);
        }
        double sum = 0;
        for (JsonObject o : hits) sum += shopPrice(o);
        Map<String, List<Object>> days = new LinkedHashMap<>();
        for (JsonObject o : page(hits, c)) {
            JsonObject item = new JsonObject();
            item.addProperty("gun_no", str(o, "gun_no"));
            item.addProperty("oil_no", str(o, "oil_no").replace("#", "") + "#");
            JsonObject row = new JsonObject();
            row.addProperty("order_no", str(o, "order_no"));
            row.addProperty("crt_date", str(o, "pay_date"));
            row.addProperty("shop_price", m(shopPrice(o)));
            row.add("item_info", item);
            String key = str(o, "pay_date").length() >= 10 ? str(o, "pay_date").substring(0, 10) : "";
            if (!days.containsKey(key)) days.put(key, new ArrayList<>());
            days.get(key).add(row);
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : days.entrySet()) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("key", e.getKey());
            g.put("datas", e.getValue());
            groups.add(g);
        }
        Map<String, Object> d = new HashMap<>();
        d.put("price", m(sum));
        d.put("count", String.valueOf(hits.size()));
        d.put("list", groups);
        return ApiServer.ok(d);
    }

    /** Staff-promoted orders at the station: status 3 all, 0 unpaid, 1 paid; order number, date range and station name filters. */
    private static Object subFlow(ApiServer.Call c, ApiServer.User u) {
        int status = c.num("status", 3);
        String no = c.str("order_no").trim(), key = c.str("searchkey").trim();
        String from = c.str("startdate").trim(), to = c.str("overdate").trim();
        List<Object> rows = new ArrayList<>();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : stationOrders()) {
            int st = o.get("status").getAsInt();
            if (st < 0 || (status == 0 && st != 0) || (status == 1 && st == 0)) continue;
            if (!no.isEmpty() && !str(o, "order_no").contains(no)) continue;
            if (!key.isEmpty() && !str(o, "oilstation_name").contains(key)) continue;
            String day = str(o, "crt_date").length() >= 10 ? str(o, "crt_date").substring(0, 10) : "";
            if (from.matches("\\d{4}-\\d{2}-\\d{2}") && day.compareTo(from) < 0) continue;
            if (to.matches("\\d{4}-\\d{2}-\\d{2}") && day.compareTo(to) > 0) continue;
            hits.add(o);
        }
        for (JsonObject o : page(hits, c)) {
            JsonObject r = new JsonObject();
            r.addProperty("oilstation_name", str(o, "oilstation_name"));
            r.addProperty("order_no", str(o, "order_no"));
            r.addProperty("crt_date", str(o, "crt_date"));
            r.addProperty("oil_promote_money", m(num(o, "price") * 0.01));
            rows.add(r);
        }
        return ApiServer.ok(rows);
    }

    /** The user's promoted stations (flag "0") or shops (flag "1") in one audit state: 1 operating, 2 in review, 3 returned, 11 banned. */
    private static Object promotedList(ApiServer.Call c, ApiServer.User u) {
        String state = c.str("type"), kind = c.str("flag");
        List<JsonObject> flows = flows(c.server, u);
        List<Object> rows = new ArrayList<>();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : promoted(c.server, u)) {
            if (state.equals(str(p, "state")) && (kind.isEmpty() || kind.equals(str(p, "kind")))) hits.add(p);
        }
        for (JsonObject p : page(hits, c)) {
            JsonObject r = new JsonObject();
            r.addProperty("id", str(p, "id"));
            r.addProperty("flag", str(p, "kind"));
            r.addProperty("self_check", "0");
            for (String k : new String[]{"shopName", "doorway_pic", "phone", "address", "crtdate"}) r.addProperty(k, str(p, k));
            r.addProperty("flow_bill_num", String.valueOf(flowsOf(flows, str(p, "id")).size()));
            rows.add(r);
        }
        return ApiServer.ok(rows);
    }

    private static Object promotedDetail(ApiServer.Call c, ApiServer.User u) {
        JsonObject p = byId(promoted(c.server, u), c.str("id"));
        if (p == null) return ApiServer.fail(1, "店铺不存在");
        List<JsonObject> flows = flowsOf(flows(c.server, u), str(p, "id"));
        List<JsonObject> shown = page(flows, c);
        List<Object> rows = new ArrayList<>();
        for (JsonObject f : shown) rows.add(flowRow(f));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"shopName", "doorway_pic", "crtdate", "address", "status_time", "status_user"}) d.addProperty(k, str(p, k));
        d.addProperty("settled_phone", str(p, "phone"));
        d.addProperty("flow_bill_num", String.valueOf(flows.size()));
        d.addProperty("status", "11".equals(str(p, "state")) ? "1" : "0");
        d.addProperty("date", shown.isEmpty() ? "" : fmt(shown.get(0).get("time").getAsLong(), "yyyy年MM月"));
        d.add("flow_data", c.server.gson.toJsonTree(rows));
        return ApiServer.ok(d);
    }

    private static Object withdrawHistory(ApiServer.Call c, ApiServer.User u) {
        promoted(c.server, u);
        List<Object> rows = new ArrayList<>();
        for (JsonObject w : newestFirst(list(u, "user_withdrawals"))) {
            JsonObject r = w.deepCopy();
            r.addProperty("crtdate", w.get("time").getAsLong() / 1000);
            r.remove("time");
            rows.add(r);
        }
        return ApiServer.ok(page(rows, c));
    }

    private static Object incomeInfo(ApiServer.Call c, ApiServer.User u) {
        double total = 0;
        for (JsonObject f : flows(c.server, u)) total += num(f, "amount");
        JsonObject d = new JsonObject();
        d.addProperty("flow_bill_total", m(total));
        d.addProperty("balance", m(income(c.server, u)));
        return ApiServer.ok(d);
    }

    private static Object createWithdraw(ApiServer.Call c, ApiServer.User u) {
        String account = c.str("account").trim(), name = c.str("ac_name").trim();
        if (account.isEmpty()) return ApiServer.fail(1, "请输入支付宝账户");
        if (name.isEmpty()) return ApiServer.fail(1, "请输入支付宝收款人");
        double price = c.dbl("price", 0), income = income(c.server, u);
        if (!(price > 0)) return ApiServer.fail(1, "请输入正确的提现金额");
        if (income <= 0) return ApiServer.fail(1, "暂无可提现金额");
        if (round(price) > round(income)) return ApiServer.fail(1, "提现金额不能大于可提现金额");
        JsonObject w = new JsonObject();
        w.addProperty("time", System.currentTimeMillis());
        w.addProperty("status", "0");
        w.addProperty("type", String.valueOf(c.num("type", 0)));
        w.addProperty("account", account);
        w.addProperty("ac_name", name);
        w.addProperty("price", m(price));
        stored(u, "user_withdrawals").add(w);
        return ApiServer.fail(0, "申请成功");
    }

    private static Object share(ApiServer.Call c, ApiServer.User u) {
        long today = startOfToday(), month = startOfMonth();
        int todayCount = 0, yesterdayCount = 0;
        double reward = 0;
        for (JsonObject f : fans(c.server, u)) {
            long t = f.get("time").getAsLong();
            if (t >= today) todayCount++;
            else if (t >= today - DAY) yesterdayCount++;
            for (JsonElement e : f.getAsJsonArray("rewards")) {
                if (e.getAsJsonObject().get("time").getAsLong() >= month) reward += num(e.getAsJsonObject(), "price");
            }
        }
        String code = encode(u);
        JsonObject d = new JsonObject();
        d.addProperty("share_url", c.server.url("share/register?encode=" + code));
        d.addProperty("encode", code);
        d.addProperty("today_build", String.valueOf(todayCount));
        d.addProperty("yesterday_build", String.valueOf(yesterdayCount));
        d.addProperty("today_reward", m(reward));
        d.addProperty("qrcode", c.server.url("files/share-" + code + ".png"));
        return ApiServer.ok(d);
    }

    private static Object fansList(ApiServer.Call c, ApiServer.User u) {
        long today = startOfToday(), month = startOfMonth();
        String type = str(obj(c.server.seed, "share"), "fan_type");
        List<Object> rows = new ArrayList<>();
        for (JsonObject f : page(fans(c.server, u), c)) {
            double day = 0, mon = 0;
            for (JsonElement e : f.getAsJsonArray("rewards")) {
                long t = e.getAsJsonObject().get("time").getAsLong();
                if (t >= today) day += num(e.getAsJsonObject(), "price");
                if (t >= month) mon += num(e.getAsJsonObject(), "price");
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", str(f, "id"));
            r.addProperty("phone", mask(str(f, "phone")));
            r.addProperty("type", type);
            r.addProperty("crtdate", fmt(f.get("time").getAsLong(), "yyyy-MM-dd"));
            r.addProperty("day_contribution", m(day));
            r.addProperty("month_contribution", m(mon));
            rows.add(r);
        }
        return ApiServer.ok(rows);
    }

    private static Object rewardInfo(ApiServer.Call c, ApiServer.User u) {
        JsonObject fan = byId(fans(c.server, u), c.str("id"));
        if (fan == null) return ApiServer.fail(1, "粉丝不存在");
        List<JsonObject> rewards = new ArrayList<>();
        for (JsonElement e : fan.getAsJsonArray("rewards")) rewards.add(e.getAsJsonObject());
        byTimeDesc(rewards, "time");
        List<Object> rows = new ArrayList<>();
        for (JsonObject w : page(rewards, c)) {
            JsonObject r = new JsonObject();
            r.addProperty("status", str(w, "status"));
            r.addProperty("title", str(w, "title"));
            r.addProperty("crtdate", fmt(w.get("time").getAsLong(), "yyyy-MM-dd HH:mm"));
            r.addProperty("price", m(num(w, "price")));
            rows.add(r);
        }
        return ApiServer.ok(rows);
    }

    /** The user's promoted stations and shops, made on first use from the seed "promoter" and the seed stations/shops. */
    private static List<JsonObject> promoted(ApiServer s, ApiServer.User u) {
        if (!u.data.has("user_promoted")) {
            JsonObject seed = obj(s.seed, "promoter");
            long now = System.currentTimeMillis(), today = startOfToday();
            JsonArray shops = new JsonArray();
            for (JsonElement e : arr(seed, "promoted")) {
                JsonObject p = e.getAsJsonObject();
                boolean station = "0".equals(str(p, "kind"));
                JsonObject ref = station ? byId(arr(s.seed, "stations"), str(p, "ref")) : shop(s, str(p, "ref"));
                JsonObject r = new JsonObject();
                for (String k : new String[]{"id", "kind", "ref", "state", "phone"}) r.addProperty(k, str(p, k));
                r.addProperty("shopName", str(ref, "name"));
                r.addProperty("address", str(ref, "address"));
                r.addProperty("doorway_pic", img(s, str(ref, "img")));
                r.addProperty("crtdate", fmt(now - (long) num(p, "days_ago") * DAY, "yyyy-MM-dd"));
                boolean banned = "11".equals(str(p, "state"));
                r.addProperty("status_time", banned ? fmt(now - (long) num(p, "ban_days_ago") * DAY, "yyyy-MM-dd HH:mm") : "");
                r.addProperty("status_user", banned ? str(seed, "ban_user") : "");
                shops.add(r);
            }
            JsonArray flows = new JsonArray();
            for (JsonElement e : arr(seed, "flows")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject p = byId(shops, str(f, "shop"));
                long t = now - (long) num(f, "days_ago") * DAY - (long) num(f, "minutes") * 60000L;
                if (num(f, "days_ago") == 0 && t < today) t = today;
                flows.add(flow("f" + s.nextId(), p, num(f, "amount"), t));
            }
            JsonArray withdrawals = new JsonArray();
            for (JsonElement e : arr(seed, "withdrawals")) {
                JsonObject w = e.getAsJsonObject().deepCopy();
                w.addProperty("time", now - (long) num(w, "days_ago") * DAY);
                w.remove("days_ago");
                w.addProperty("type", "0");
                withdrawals.add(w);
            }
            u.data.add("user_promoted", shops);
            u.data.add("user_flows", flows);
            u.data.add("user_withdrawals", withdrawals);
        }
        return list(u, "user_promoted");
    }

    /** All promotion income entries, newest first: the seeded ones plus 1% (seed rate) of paid orders at operating promoted places. */
    private static List<JsonObject> flows(ApiServer s, ApiServer.User u) {
        List<JsonObject> shops = promoted(s, u);
        List<JsonObject> all = list(u, "user_flows");
        double rate = num(obj(s.seed, "promoter"), "rate");
        for (JsonObject o : OrderApi.orders()) {
            if (!paid(o)) continue;
            for (JsonObject p : shops) {
                String place = "0".equals(str(p, "kind")) ? str(o, "gasId") : str(o, "hscid");
                if ("1".equals(str(p, "state")) && str(p, "ref").equals(place)) {
                    all.add(flow("o" + str(o, "id"), p, num(o, "price") * rate, time(o, "pay_date")));
                }
            }
        }
        byTimeDesc(all, "time");
        return all;
    }

    private static JsonObject flow(String id, JsonObject shop, double amount, long time) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("shop", str(shop, "id"));
        f.addProperty("kind", str(shop, "kind"));
        f.addProperty("shopName", str(shop, "shopName"));
        f.addProperty("doorway_pic", str(shop, "doorway_pic"));
        f.addProperty("amount", round(amount));
        f.addProperty("time", time);
        return f;
    }

    private static Map<String, Object> flowRow(JsonObject f) {
        long t = f.get("time").getAsLong();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("shopName", str(f, "shopName"));
        r.put("doorway_pic", str(f, "doorway_pic"));
        r.put("id", str(f, "id"));
        r.put("transaction_time", fmt(t, "yyyy-MM-dd HH:mm"));
        r.put("promoters_amount", m(num(f, "amount")));
        r.put("crtdate", fmt(t, "yyyy-MM-dd"));
        return r;
    }

    private static List<JsonObject> flowsOf(List<JsonObject> flows, String shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : flows) if (shopId.equals(str(f, "shop"))) out.add(f);
        return out;
    }

    /** Promotion income not yet withdrawn (withdrawals that failed review, status "2", give the money back). */
    private static double income(ApiServer s, ApiServer.User u) {
        double sum = 0;
        for (JsonObject f : flows(s, u)) sum += num(f, "amount");
        for (JsonObject w : list(u, "user_withdrawals")) if (!"2".equals(str(w, "status"))) sum -= num(w, "price");
        return round(sum);
    }

    /** Fans: the seed "share" fans plus the users who bound this user's invite code, each with their rewards. */
    private static List<JsonObject> fans(ApiServer s, ApiServer.User u) {
        long now = System.currentTimeMillis();
        double rate = num(obj(s.seed, "promoter"), "rate");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(obj(s.seed, "share"), "fans")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("time", now - (long) num(f, "days_ago") * DAY);
            for (JsonElement r : f.getAsJsonArray("rewards")) {
                r.getAsJsonObject().addProperty("time", now - (long) num(r.getAsJsonObject(), "days_ago") * DAY);
            }
            out.add(f);
        }
        for (ApiServer.User v : s.byPhone.values()) {
            if (!u.phone.equals(str(v.data, "user_inviter"))) continue;
            JsonObject f = new JsonObject();
            f.addProperty("id", "u" + v.phone);
            f.addProperty("phone", v.phone);
            f.addProperty("time", (long) num(v.data, "user_bind_time"));
            JsonArray rewards = new JsonArray();
            for (JsonObject o : OrderApi.orders()) {
                if (!paid(o) || !v.phone.equals(str(o, "user"))) continue;
                JsonObject r = new JsonObject();
                r.addProperty("title", "好友消费奖励");
                r.addProperty("price", round(num(o, "price") * rate));
                r.addProperty("status", "1");
                r.addProperty("time", time(o, "pay_date"));
                rewards.add(r);
            }
            f.add("rewards", rewards);
            out.add(f);
        }
        byTimeDesc(out, "time");
        return out;
    }

    private static List<JsonObject> stationOrders() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : OrderApi.orders()) if (o.get("order_type").getAsInt() == 1) out.add(o);
        Collections.reverse(out);
        return out;
    }

    /** What the station keeps of an order: the paid price less the 1% promotion money (as ShopApi's shoper-flowinfo shows it). */
    private static double shopPrice(JsonObject o) {
        return round(num(o, "price") - num(o, "price") * 0.01);
    }

    // ---- H: points mall, benefits, C-share exchange

    private static List<JsonObject> goods(ApiServer s) {
        synchronized (GOODS) {
            if (GOODS.isEmpty()) {
                for (JsonElement e : arr(s.seed, "goods")) GOODS.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
            }
            return new ArrayList<>(GOODS.values());
        }
    }

    private static Object mallGoods(ApiServer.Call c) {
        String type = c.str("typeId").trim();
        final boolean popular = "1".equals(c.str("numberSort"));
        final int dir = "1".equals(c.str("integralSort")) ? -1 : 1;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : goods(c.server)) if (type.isEmpty() || "0".equals(type) || type.equals(str(g, "category"))) hits.add(g);
        Collections.sort(hits, (a, b) -> {
            int r = popular ? Double.compare(num(b, "sold"), num(a, "sold")) : 0;
            return r != 0 ? r : dir * Double.compare(num(a, "integral"), num(b, "integral"));
        });
        List<Object> rows = new ArrayList<>();
        for (JsonObject g : page(hits, c)) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", str(g, "id"));
            r.put("name", str(g, "name"));
            r.put("integral", str(g, "integral"));
            r.put("old_price", str(g, "old_price"));
            r.put("main_img", goodsImg(c.server, g, 1));
            rows.add(r);
        }
        Map<String, Object> d = new HashMap<>();
        d.put("goodslist", rows);
        d.put("search", arr(c.server.seed, "goods_categories"));
        return ApiServer.ok(d);
    }

    private static Object mallGoodsInfo(ApiServer.Call c) {
        JsonObject g = byId(goods(c.server), c.str("goodsId"));
        if (g == null) return ApiServer.fail(1, "商品不存在");
        List<String> imgs = new ArrayList<>();
        for (int i = 1; i <= (int) num(g, "imgs"); i++) imgs.add(goodsImg(c.server, g, i));
        Map<String, Object> d = new HashMap<>();
        d.put("imgdetails", imgs);
        d.put("name", str(g, "name"));
        d.put("number", str(g, "sold"));
        d.put("stock", str(g, "stock"));
        d.put("integral", str(g, "integral"));
        return ApiServer.ok(d);
    }

    /** flag "0" previews the redemption (with the chosen or the default address); flag "1" redeems the goods for points. */
    private static Object mallView(ApiServer.Call c, ApiServer.User u) {
        JsonObject g = byId(goods(c.server), c.str("goodsId"));
        if (g == null) return ApiServer.fail(1, "商品不存在");
        JsonObject address = byId(list(u, "user_addresses"), c.str("addressId"));
        Map<String, Object> goodsInfo = new HashMap<>();
        goodsInfo.put("name", str(g, "name"));
        goodsInfo.put("price", str(g, "old_price"));
        goodsInfo.put("integral", str(g, "integral"));
        goodsInfo.put("main_img", goodsImg(c.server, g, 1));
        if ("1".equals(c.str("flag"))) {
            if (address == null) return ApiServer.fail(1, "请选择收货地址");
            long integral = (long) num(g, "integral"), points = points(c.server, u);
            synchronized (GOODS) {
                if (num(g, "stock") <= 0) return ApiServer.fail(1, "库存不足");
                if (points < integral) return ApiServer.fail(1, "积分不足，当前积分" + points);
                g.addProperty("stock", (long) num(g, "stock") - 1);
                g.addProperty("sold", (long) num(g, "sold") + 1);
            }
            u.data.addProperty("points", points - integral);
            energy(c.server, u, "2", "兑换商品-" + str(g, "name"), integral);
            Map<String, Object> o = new HashMap<>();
            o.put("createtime", fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            o.put("integral", str(g, "integral"));
            o.put("count", "1");
            o.put("goods_info", data("name", str(g, "name"), "main_img", goodsImg(c.server, g, 1)));
            JsonObject a = address.deepCopy();
            a.remove("id");
            a.remove("default");
            o.put("address_info", a);
            stored(u, "user_mall_orders").add(c.server.gson.toJsonTree(o));
        } else if (address == null) {
            for (JsonObject a : list(u, "user_addresses")) if ("1".equals(str(a, "default"))) address = a;
        }
        Map<String, Object> r = ApiServer.ok(data("address", address == null ? new JsonObject() : address, "goodsinfo", goodsInfo));
        if ("1".equals(c.str("flag"))) r.put("message", "兑换成功");
        return r;
    }

    private static Object energyLog(ApiServer.Call c, ApiServer.User u) {
        long points = points(c.server, u);
        List<JsonObject> all = newestFirst(list(u, "user_energy_log"));
        for (JsonObject o : OrderApi.orders()) {
            if (!paid(o) || !u.phone.equals(str(o, "user"))) continue;
            JsonObject e = new JsonObject();
            e.addProperty("type", "1");
            e.addProperty("remark", "消费获得-" + str(o, "name"));
            e.addProperty("create_time", str(o, "pay_date"));
            e.addProperty("energy_val", String.valueOf((long) num(o, "price")));
            all.add(e);
        }
        Collections.sort(all, (a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
        return ApiServer.ok(data("energy_val", String.valueOf(points), "list", page(all, c)));
    }

    /** Coupons made from the seed on first use; status 1 valid (unused, not expired), 2 history (used or expired). */
    private static Object couponList(ApiServer.Call c, ApiServer.User u) {
        if (!u.data.has("user_coupons")) {
            JsonArray a = new JsonArray();
            long today = startOfToday();
            for (JsonElement e : arr(c.server.seed, "coupons")) {
                JsonObject t = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("less_price", str(t, "less_price"));
                o.addProperty("full_price", str(t, "full_price"));
                o.addProperty("start", today + (long) num(t, "start_days") * DAY);
                o.addProperty("end", today + (long) num(t, "end_days") * DAY + DAY - 1);
                o.addProperty("used", t.get("used").getAsBoolean());
                a.add(o);
            }
            u.data.add("user_coupons", a);
        }
        int status = c.num("status", 1);
        long now = System.currentTimeMillis();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : list(u, "user_coupons")) {
            boolean valid = !o.get("used").getAsBoolean() && o.get("end").getAsLong() >= now;
            if (valid == (status == 1)) hits.add(o);
        }
        byTimeDesc(hits, "end");
        if (status == 1) Collections.reverse(hits);
        List<Object> rows = new ArrayList<>();
        for (JsonObject o : page(hits, c)) {
            rows.add(data("less_price", str(o, "less_price"), "full_price", str(o, "full_price"),
                    "start_time", fmt(o.get("start").getAsLong(), "yyyy.MM.dd"), "end_time", fmt(o.get("end").getAsLong(), "yyyy.MM.dd")));
        }
        return ApiServer.ok(data("list", rows));
    }

    private static Object cshareInfo(ApiServer.Call c, ApiServer.User u) {
        JsonObject bound = u.data.has("user_cshare") ? u.data.getAsJsonObject("user_cshare") : null;
        if (bound == null) return ApiServer.fail(1, "您还未绑定C享账户");
        JsonObject info = new JsonObject();
        info.addProperty("phone", str(bound, "phone"));
        info.addProperty("tbk_balance", m(cshare(c.server, str(bound, "phone"))));
        return ApiServer.ok(data("cshare_info", info, "c_proportion_e", str(obj(c.server.seed, "cshare"), "proportion"),
                "energy_vals", data("list", page(newestFirst(list(u, "user_cshare_log")), c))));
    }

    private static Object cshareVerify(ApiServer.Call c, ApiServer.User u) {
        String phone = c.str("phone").trim(), code = c.str("code").trim();
        if (!phone.matches("1\\d{10}")) return ApiServer.fail(1, "请输入正确的手机号");
        if (code.isEmpty() || !code.equals(c.server.codeFor(phone))) return ApiServer.fail(1, "验证码错误");
        c.server.codes.remove(phone);
        JsonObject a = new JsonObject();
        a.addProperty("id", String.valueOf(100000 + (phone.hashCode() & 0x7fffffff) % 900000));
        a.addProperty("no", "CX" + phone.substring(7));
        a.addProperty("phone", phone);
        a.addProperty("avatarUrl", c.server.url("files/cshare-" + phone + ".png"));
        u.data.add("user_cshare_pending", a);
        return ApiServer.ok(a);
    }

    private static Object cshareBind(ApiServer.Call c, ApiServer.User u) {
        JsonObject a = obj(u.data, "user_cshare_pending");
        if (a.size() == 0 || !str(a, "id").equals(c.str("cshare_id").trim())) return ApiServer.fail(1, "请先验证C享账户手机号");
        u.data.add("user_cshare", a);
        u.data.remove("user_cshare_pending");
        cshare(c.server, str(a, "phone"));
        return ApiServer.fail(0, "绑定成功");
    }

    private static Object cshareExchange(ApiServer.Call c, ApiServer.User u) {
        if (!u.data.has("user_cshare")) return ApiServer.fail(1, "请先绑定C享账户");
        String phone = str(u.data.getAsJsonObject("user_cshare"), "phone");
        double amount = c.dbl("balance", 0), balance = cshare(c.server, phone);
        if (!(amount > 0)) return ApiServer.fail(1, "请输入兑换数量");
        if (amount > balance) return ApiServer.fail(1, "C享值不足，最多可兑换" + m(balance));
        long gained = Math.round(amount * num(obj(c.server.seed, "cshare"), "proportion"));
        synchronized (CSHARE) {
            CSHARE.put(phone, round(balance - amount));
        }
        u.data.addProperty("points", points(c.server, u) + gained);
        energy(c.server, u, "1", "C享值兑换", gained);
        stored(u, "user_cshare_log").add(c.server.gson.toJsonTree(data("type", "2", "remark", "兑换积分" + gained,
                "create_time", fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), "c_val", m(amount))));
        return ApiServer.fail(0, "兑换成功");
    }

    private static Object cshareUnbind(ApiServer.Call c, ApiServer.User u) {
        if (!u.data.has("user_cshare")) return ApiServer.fail(1, "您还未绑定C享账户");
        u.data.remove("user_cshare");
        return ApiServer.fail(0, "解绑成功");
    }

    /** The balance of a C-share account, starting from the seed "cshare" balance. */
    private static double cshare(ApiServer s, String phone) {
        synchronized (CSHARE) {
            if (!CSHARE.containsKey(phone)) CSHARE.put(phone, num(obj(s.seed, "cshare"), "balance"));
            return CSHARE.get(phone);
        }
    }

    /** The user's points (shared key "points"), starting from the seed wallet_defaults.points. */
    private static long points(ApiServer s, ApiServer.User u) {
        long def = (long) num(obj(s.seed, "wallet_defaults"), "points");
        if (!u.data.has("points")) u.data.addProperty("points", def);
        if (!u.data.has("user_energy_log")) {
            u.data.add("user_energy_log", new JsonArray());
            if (def > 0) energy(s, u, "1", "新用户注册赠送", def);
        }
        return (long) num(u.data, "points");
    }

    private static void energy(ApiServer s, ApiServer.User u, String type, String remark, long value) {
        stored(u, "user_energy_log").add(s.gson.toJsonTree(data("type", type, "remark", remark,
                "create_time", fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), "energy_val", String.valueOf(value))));
    }

    private static String goodsImg(ApiServer s, JsonObject g, int i) {
        return s.url("files/goods-" + str(g, "id") + "-" + i + ".png");
    }

    // ---- J: profile, address book, help, inviter

    private static Object saveHeadImg(ApiServer.Call c, ApiServer.User u) {
        byte[] file = c.files.get("file");
        if (file == null || !isImage(file)) return ApiServer.fail(1, "请选择图片");
        String url = c.server.store(file);
        u.data.addProperty("avatar", url);
        Map<String, Object> r = ApiServer.ok(url);
        r.put("message", "头像修改成功");
        return r;
    }

    private static Object agreement(ApiServer.Call c) {
        JsonObject all = obj(c.server.seed, "agreements");
        String id = c.str("id").trim();
        if (!all.has(id)) return ApiServer.fail(1, "内容不存在");
        return ApiServer.ok(str(all, id));
    }

    private static Object saveName(ApiServer.Call c, ApiServer.User u) {
        String name = c.str("realname").trim();
        if (name.isEmpty()) return ApiServer.fail(1, "请输入姓名");
        if (name.length() > 20) return ApiServer.fail(1, "姓名不能超过20个字");
        u.data.addProperty("name", name);
        return ApiServer.fail(0, "修改成功");
    }

    private static Object addressList(ApiServer.Call c, ApiServer.User u) {
        List<JsonObject> all = newestFirst(list(u, "user_addresses"));
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonObject a : all) if ("1".equals(str(a, "default"))) sorted.add(a);
        for (JsonObject a : all) if (!"1".equals(str(a, "default"))) sorted.add(a);
        return ApiServer.ok(page(sorted, c));
    }

    private static Object addressInfo(ApiServer.Call c, ApiServer.User u) {
        JsonObject a = byId(list(u, "user_addresses"), c.str("address_id"));
        return a == null ? ApiServer.fail(1, "地址不存在") : ApiServer.ok(a);
    }

    private static Object editAddress(ApiServer.Call c, ApiServer.User u) {
        String[][] required = {{"name", "请填写收货人"}, {"mobile", "请填写手机号"}, {"province_name", "请选择省市区"},
                {"city_name", "请选择省市区"}, {"address", "请填写详细地址"}};
        for (String[] f : required) if (c.str(f[0]).trim().isEmpty()) return ApiServer.fail(1, f[1]);
        if (!c.str("mobile").trim().matches("1\\d{10}")) return ApiServer.fail(1, "请填写正确的手机号");
        JsonArray book = u.data.has("user_addresses") ? u.data.getAsJsonArray("user_addresses") : new JsonArray();
        String id = c.str("address_id").trim();
        JsonObject a = id.isEmpty() ? new JsonObject() : byId(book, id);
        if (a == null) return ApiServer.fail(1, "地址不存在");
        if (id.isEmpty()) {
            a.addProperty("id", c.server.nextId());
            book.add(a);
        }
        for (String k : new String[]{"name", "mobile", "province_name", "city_name", "county_name", "address"}) a.addProperty(k, c.str(k).trim());
        boolean isDefault = "1".equals(c.str("default"));
        if (isDefault) for (JsonElement e : book) e.getAsJsonObject().addProperty("default", "0");
        a.addProperty("default", isDefault ? "1" : "0");
        u.data.add("user_addresses", book);
        return ApiServer.fail(0, id.isEmpty() ? "添加成功" : "保存成功");
    }

    private static Object deleteAddress(ApiServer.Call c, ApiServer.User u) {
        JsonArray book = u.data.has("user_addresses") ? u.data.getAsJsonArray("user_addresses") : new JsonArray();
        JsonObject a = byId(book, c.str("address_id"));
        if (a == null) return ApiServer.fail(1, "地址不存在");
        book.remove(a);
        return ApiServer.fail(0, "删除成功");
    }

    private static Object helpList(ApiServer.Call c) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject h : page(list(arr(c.server.seed, "help")), c)) rows.add(data("id", str(h, "id"), "title", str(h, "title")));
        return ApiServer.ok(data("list", rows));
    }

    private static Object helpInfo(ApiServer.Call c) {
        JsonObject h = byId(arr(c.server.seed, "help"), c.str("id"));
        if (h == null) return ApiServer.fail(1, "内容不存在");
        return ApiServer.ok(data("title", str(h, "title"), "content", str(h, "content")));
    }

    /** step "0" shows whose invite code this is; step "1" binds that user as the inviter. */
    private static Object appBuild(ApiServer.Call c, ApiServer.User u) {
        String code = c.str("encode").trim();
        if (code.isEmpty()) return ApiServer.fail(1, "请输入邀请码");
        ApiServer.User inviter = null;
        for (ApiServer.User v : c.server.byPhone.values()) if (code.equalsIgnoreCase(encode(v))) inviter = v;
        if (inviter == null) return ApiServer.fail(1, "邀请码不存在");
        if (inviter == u) return ApiServer.fail(1, "不能绑定自己的邀请码");
        if (u.data.has("user_inviter")) return ApiServer.fail(1, "您已绑定邀请人");
        JsonObject member = new JsonObject();
        member.addProperty("id", encode(inviter));
        member.addProperty("phone", mask(inviter.phone));
        if ("1".equals(c.str("step"))) {
            u.data.addProperty("user_inviter", inviter.phone);
            u.data.addProperty("user_bind_time", System.currentTimeMillis());
            u.data.add("build_member", member);
            Map<String, Object> r = ApiServer.ok(member);
            r.put("message", "绑定成功");
            return r;
        }
        return ApiServer.ok(member);
    }

    // ---- helpers

    private static int role(ApiServer.User u) {
        JsonElement e = u.data.get("role");
        return e == null || e.isJsonNull() ? 2 : e.getAsInt();
    }

    /** An institution (seed "cities" → counties → company, owned by StartApi) by id. */
    private static JsonObject company(ApiServer s, String id) {
        for (JsonElement city : arr(s.seed, "cities")) {
            for (JsonElement county : arr(city.getAsJsonObject(), "counties")) {
                JsonObject co = obj(county.getAsJsonObject(), "company");
                if (!id.isEmpty() && id.equals(str(co, "id"))) return co;
            }
        }
        return null;
    }

    private static JsonObject shop(ApiServer s, String id) {
        return byId(arr(s.seed, "shops"), id);
    }

    private static boolean paid(JsonObject order) {
        int st = order.get("status").getAsInt();
        return st == 1 || st == 2 || st == 3;
    }

    private static boolean isImage(byte[] b) {
        return b.length > 3 && ((b[0] == (byte) 0xFF && b[1] == (byte) 0xD8) || (b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'));
    }

    private static String img(ApiServer s, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : s.url(path.startsWith("files/") ? path : "files/" + path);
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static Map<String, Object> data(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The objects of a User.data array (the objects themselves are live; adding goes through stored()). */
    private static List<JsonObject> list(ApiServer.User u, String key) {
        return list(stored(u, key));
    }

    private static JsonArray stored(ApiServer.User u, String key) {
        if (!u.data.has(key)) u.data.add(key, new JsonArray());
        return u.data.getAsJsonArray(key);
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> in) {
        List<JsonObject> out = new ArrayList<>(in);
        Collections.reverse(out);
        return out;
    }

    private static void byTimeDesc(List<JsonObject> l, String key) {
        Collections.sort(l, Comparator.comparingLong((JsonObject o) -> o.get(key).getAsLong()).reversed());
    }

    private static int size(ApiServer.Call c) {
        return Math.max(1, c.num("pagesize", 20));
    }

    private static <T> List<T> page(List<T> all, ApiServer.Call c) {
        int from = (Math.max(1, c.num("page", 1)) - 1) * size(c);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size(c))));
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static JsonObject byId(Iterable<?> items, String id) {
        for (Object e : items) {
            JsonObject o = e instanceof JsonObject ? (JsonObject) e : ((JsonElement) e).getAsJsonObject();
            if (id != null && !id.isEmpty() && id.equals(str(o, "id"))) return o;
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long time(JsonObject o, String key) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(str(o, key)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static long startOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    private static long startOfMonth() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startOfToday());
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTimeInMillis();
    }

    private static String fmt(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new java.util.Date(millis));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String m(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
