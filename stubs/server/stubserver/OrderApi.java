// Stand-in for the app's API server (not available): order, payment and wallet endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class OrderApi {
    private static final List<JsonObject> ORDERS = new ArrayList<>();

    private OrderApi() {
    }

    /** A snapshot of all orders; the elements are the live order objects. */
    public static List<JsonObject> orders() {
        synchronized (ORDERS) {
            return new ArrayList<>(ORDERS);
        }
    }

    /** The service (type 3) order whose write-off code is the given one, or null. */
    static JsonObject findByWriteoffCode(String code) {
        for (JsonObject o : orders()) {
            if (o.get("order_type").getAsInt() == 3 && code != null && code.trim().equals(str(o, "writeoff_code"))) return o;
        }
        return null;
    }

    static void register(ApiServer s) {
        s.route("/main/submit-order-view", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            JsonObject o = fuelOrder(c);
            if (o.has("error")) return ApiServer.fail(1, o.get("error").getAsString());
            return ApiServer.ok(view(s, u, o));
        });
        s.route("/main/submit-order", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            JsonObject old = find(u, c.str("order_no"));
            if (old != null) return again(s, u, old, c.num("payType", 0), c.str("trade_password"));
            JsonObject o = fuelOrder(c);
            if (o.has("error")) return ApiServer.fail(1, o.get("error").getAsString());
            return create(s, u, o, c.str("order_no"), c.num("payType", 0), c.str("trade_password"));
        });
        s.route("/main/order-pay", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            JsonObject o = find(u, c.str("orderId"));
            if (o == null) return ApiServer.fail(1, "订单不存在");
            return again(s, u, o, c.num("payType", 0), c.str("trade_password"));
        });
        s.route("/main/order-list", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            int flag = c.num("flag", 0);
            List<Integer> wanted = statuses(c.str("orderStatus"));
            double money = 0, discount = 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            List<JsonObject> all = orders();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i);
                if (!u.phone.equals(str(o, "user")) || flag(o) != flag) continue;
                int st = o.get("status").getAsInt();
                if (st == 1 || st == 2 || st == 3) {
                    money += num(o, "price");
                    discount += num(o, "discount_price");
                }
                if (wanted == null || wanted.contains(st)) rows.add(row(o));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("money", m(money));
            data.put("discount_price", m(discount));
            data.put("list", page(rows, c));
            return ApiServer.ok(data);
        });
        s.route("/main/close-order", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            JsonObject o = find(u, c.str("orderId"));
            if (o == null) return ApiServer.fail(1, "订单不存在");
            synchronized (ORDERS) {
                if (o.get("status").getAsInt() != 0) return ApiServer.fail(1, "订单当前状态不可取消");
                o.addProperty("status", -4);
            }
            return ApiServer.fail(0, "订单已取消");
        });
        s.route("/main/order-info", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            JsonObject o = find(u, c.str("orderId"));
            if (o == null) return ApiServer.fail(1, "订单不存在");
            return ApiServer.ok(view(s, u, o));
        });
        s.route("/main/order-no-info", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            JsonObject o = find(u, c.str("order_no"));
            if (o == null) return ApiServer.fail(1, "订单不存在");
            int st = o.get("status").getAsInt();
            Map<String, Object> data = new HashMap<>();
            data.put("order_id", str(o, "id"));
            data.put("type", String.valueOf(o.get("order_type").getAsInt()));
            Map<String, Object> r = st == 1 || st == 2 || st == 3 ? ApiServer.ok(data)
                    : st == 0 ? ApiServer.fail(2002, "订单未支付") : ApiServer.fail(1, "订单已取消");
            r.put("data", data);
            return r;
        });
        s.route("/main/user-info", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            init(s, u);
            double saved = 0;
            for (JsonObject o : orders()) {
                int st = o.get("status").getAsInt();
                if (u.phone.equals(str(o, "user")) && (st == 1 || st == 2 || st == 3)) saved += num(o, "discount_price");
            }
            Map<String, Object> d = new HashMap<>();
            d.put("phone", u.phone);
            d.put("haedimg", u.data.has("avatar") ? str(u.data, "avatar") : s.url("files/avatar-" + u.phone + ".png"));
            d.put("realname", str(u.data, "name"));
            d.put("app_down_img", s.url("files/app-download.png"));
            d.put("balance", m(num(u.data, "balance")));
            d.put("discount_price", m(saved));
            d.put("vip", u.data.has("vip") ? str(u.data, "vip") : "0");
            d.put("type", u.data.has("type") ? str(u.data, "type") : u.data.has("role") ? str(u.data, "role") : "2");
            d.put("wxid", str(u.data, "wxid"));
            d.put("wxinfo", u.data.get("wxinfo"));
            d.put("build_member", u.data.has("build_member") ? u.data.get("build_member") : new JsonObject());
            return ApiServer.ok(d);
        });
        s.route("/main/get-trade-password", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            return ApiServer.ok(!str(u.data, "trade_password").isEmpty());
        });
        s.route("/main/trade-password", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            String pwd = c.str("password").trim();
            if (pwd.isEmpty()) return ApiServer.fail(1, "密码不能为空");
            if (!pwd.equals(c.str("re_password").trim())) return ApiServer.fail(1, "两次输入密码不一致");
            if (!u.phone.equals(c.str("phone").trim())) return ApiServer.fail(1, "手机号与当前账号不一致");
            String code = s.codeFor(u.phone);
            if (code == null || !code.equals(c.str("code").trim())) return ApiServer.fail(1, "验证码错误");
            s.codes.remove(u.phone);
            u.data.addProperty("trade_password", pwd);
            Map<String, Object> r = ApiServer.ok(true);
            r.put("message", "支付密码设置成功");
            return r;
        });
        s.route("/main/hsc-suborder-view", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            JsonObject o = hscOrder(s, c.str("hscid"), "1".equals(c.str("type")) ? c.str("id") : "", c.dbl("price", 0));
            if (o.has("error")) return ApiServer.fail(1, o.get("error").getAsString());
            return ApiServer.ok(view(s, u, o));
        });
        s.route("/main/hsc-submit-order", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            int payType = c.num("payType", 0);
            String pwd = c.str("trade_password").isEmpty() ? c.str("paypassword") : c.str("trade_password");
            JsonObject old = find(u, c.str("orderId"));
            if (old == null) old = find(u, c.str("order_no"));
            if (old != null) return again(s, u, old, payType, pwd);
            String goods = c.str("goods_id");
            JsonObject o = hscOrder(s, c.str("hscid"), goods, c.dbl("oldPrice", 0));
            if (o.has("error")) return ApiServer.fail(1, o.get("error").getAsString());
            for (JsonObject p : orders()) {
                if (!goods.isEmpty() && u.phone.equals(str(p, "user")) && p.get("order_type").getAsInt() == 3
                        && p.get("status").getAsInt() == 0 && goods.equals(str(p, "goods_id"))) {
                    if (payType == 12) return again(s, u, p, payType, pwd);
                    return payBean(2022, "您有该服务的未支付订单，将继续支付该订单", p, null);
                }
            }
            return create(s, u, o, c.str("order_no"), payType, pwd);
        });
        // The H5 pay page of the payment service: nothing can pay here, so the order stays unpaid.
        s.route("/pay/h5", c -> ApiServer.fail(1, "在线支付暂不可用，订单未支付"));
        s.route("/main/balance-payments", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            init(s, u);
            Map<String, Object> data = new HashMap<>();
            data.put("balance", m(num(u.data, "balance")));
            data.put("list", page(newestFirst(u.data.getAsJsonArray("order_balance_log")), c));
            return ApiServer.ok(data);
        });
        s.route("/main/sk-reward-mid", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            init(s, u);
            int flag = c.num("flag", 0);
            double total = 0;
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : newestFirst(u.data.getAsJsonArray("order_rewards"))) {
                if (flag != 0 && e.getAsJsonObject().get("state").getAsInt() != flag) continue;
                total += num(e.getAsJsonObject(), "price");
                rows.add(e);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("total", m(total));
            data.put("tixian_info", u.data.get("order_tixian_info"));
            data.put("list", page(rows, c));
            return ApiServer.ok(data);
        });
        s.route("/main/sk-tixian", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            init(s, u);
            List<String> ids = new ArrayList<>();
            for (String id : c.str("rewards").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            if (ids.isEmpty()) return ApiServer.fail(1, "请选择要提现的红包");
            String account = c.str("account").trim();
            if (account.isEmpty()) return ApiServer.fail(1, "请输入提现账号");
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement e : u.data.getAsJsonArray("order_rewards")) {
                JsonObject r = e.getAsJsonObject();
                if (ids.contains(str(r, "id"))) {
                    if (r.get("state").getAsInt() != 1) return ApiServer.fail(1, "所选红包不可提现");
                    chosen.add(r);
                }
            }
            if (chosen.size() != ids.size()) return ApiServer.fail(1, "所选红包不存在");
            double sum = 0;
            for (JsonObject r : chosen) {
                r.addProperty("state", 2);
                sum += num(r, "price");
            }
            JsonObject info = new JsonObject();
            info.addProperty("account", account);
            info.addProperty("ac_name", c.str("ac_name").trim());
            u.data.add("order_tixian_info", info);
            u.data.getAsJsonArray("order_withdrawals").add(withdrawal(now(), "待审核", account, c.str("ac_name").trim(), sum));
            return ApiServer.fail(0, "提现申请已提交，金额￥" + m(sum));
        });
        s.route("/main/sk-tixian-list", c -> {
            ApiServer.User u = c.user();
            if (u == null) return ApiServer.fail(100, "请先登录");
            init(s, u);
            return ApiServer.ok(page(newestFirst(u.data.getAsJsonArray("order_withdrawals")), c));
        });
    }

    /** Prices a fuel order from the seed station, or returns an object with "error". */
    private static JsonObject fuelOrder(ApiServer.Call c) {
        JsonObject o = new JsonObject();
        JsonObject st = null;
        for (JsonElement e : arr(c.server.seed, "stations")) {
            if (c.str("gasId").equals(str(e.getAsJsonObject(), "id"))) st = e.getAsJsonObject();
        }
        if (st == null) return err("油站不存在");
        String oilNo = c.str("oilNo").replace("#", "").trim();
        JsonObject oil = null;
        for (JsonElement e : arr(st, "oils")) {
            if (oilNo.equals(str(e.getAsJsonObject(), "oilNo").replace("#", "").trim())) oil = e.getAsJsonObject();
        }
        if (oil == null) return err("该油站没有" + oilNo + "#油品");
        String gun = c.str("gunNo").trim();
        boolean gunOk = false;
        for (JsonElement e : arr(oil, "guns")) gunOk |= gun.equals(e.getAsString());
        if (!gunOk) return err("请选择正确的枪号");
        double amount = c.dbl("consumePrice", 0);
        if (amount <= 0) return err("请输入加油金额");
        double price = num(oil, "price"), official = num(oil, "priceOfficial");
        double litres = round(amount / price);
        double discount = Math.max(0, round((official - price) * litres));
        String type = str(oil, "oilType");
        String channel = "1".equals(str(st, "channel")) ? "1" : "0";
        o.addProperty("order_no", "JY" + System.currentTimeMillis() + c.server.nextId());
        o.addProperty("order_type", "1".equals(channel) ? 1 : 2);
        o.addProperty("status", 0);
        o.addProperty("channel", channel);
        o.addProperty("gasId", str(st, "id"));
        o.addProperty("gasName", str(st, "name"));
        o.addProperty("oilstation_name", str(st, "name"));
        o.addProperty("name", str(st, "name"));
        o.addProperty("address", str(st, "address"));
        o.addProperty("oil_img", str(st, "img"));
        o.addProperty("doorway_pic", str(st, "img"));
        o.addProperty("device_id", c.str("deviceId"));
        o.addProperty("gun_no", gun);
        o.addProperty("oil_type", "柴油".equals(type) ? "2" : "天然气".equals(type) ? "3" : "1");
        o.addProperty("oil_no", oilNo);
        o.addProperty("unit_price", m(price));
        o.addProperty("rise_num", m(litres));
        o.addProperty("consumePrice", m(amount));
        o.addProperty("origin_price", m(amount + discount));
        o.addProperty("maxConsumePrice", m(discount));
        o.addProperty("discount_price", m(discount));
        o.addProperty("payPrice", m(amount));
        o.addProperty("price", m(amount));
        o.addProperty("count", "1");
        return o;
    }

    /** Prices a car-service order: a seed service item (goods id given) or a typed amount at the shop. */
    private static JsonObject hscOrder(ApiServer s, String hscid, String goods, double amount) {
        JsonObject shop = null, item = null;
        for (JsonElement e : arr(s.seed, "shops")) {
            JsonObject sh = e.getAsJsonObject();
            if (!goods.isEmpty()) {
                for (JsonElement v : arr(sh, "services")) {
                    if (goods.equals(str(v.getAsJsonObject(), "id")) && (shop == null || hscid.equals(str(sh, "id")))) {
                        shop = sh;
                        item = v.getAsJsonObject();
                    }
                }
            } else if (hscid.equals(str(sh, "id"))) {
                shop = sh;
            }
        }
        if (shop == null) return err(goods.isEmpty() ? "门店不存在" : "服务不存在");
        double price = item != null ? num(item, "price") : round(amount);
        if (price <= 0) return err("请输入支付金额");
        double old = item != null ? Math.max(price, num(item, "old_price")) : price;
        JsonObject o = new JsonObject();
        o.addProperty("order_no", "FW" + System.currentTimeMillis() + s.nextId());
        o.addProperty("order_type", item != null ? 3 : 4);
        o.addProperty("status", 0);
        o.addProperty("channel", "0");
        o.addProperty("hscid", str(shop, "id"));
        o.addProperty("goods_id", item != null ? str(item, "id") : "");
        o.addProperty("oilstation_name", str(shop, "name"));
        o.addProperty("gasName", str(shop, "name"));
        o.addProperty("name", str(shop, "name"));
        o.addProperty("address", str(shop, "address"));
        o.addProperty("oil_img", str(shop, "img"));
        o.addProperty("doorway_pic", str(shop, "img"));
        o.addProperty("ser_name", item != null ? str(item, "name") : "到店支付");
        o.addProperty("oil_no", item != null ? str(item, "name") : "到店支付");
        o.addProperty("count", "1");
        o.addProperty("rise_num", "1");
        o.addProperty("unit_price", m(price));
        o.addProperty("consumePrice", m(price));
        o.addProperty("origin_price", m(old));
        o.addProperty("maxConsumePrice", m(old - price));
        o.addProperty("discount_price", m(old - price));
        o.addProperty("payPrice", m(price));
        o.addProperty("price", m(price));
        return o;
    }

    /** Stores a new order under the order number of its confirm view, if its first payment step succeeds. */
    private static Map<String, Object> create(ApiServer s, ApiServer.User u, JsonObject o, String no, int payType, String pwd) {
        synchronized (ORDERS) {
            if (!no.trim().isEmpty()) o.addProperty("order_no", no.trim());
            o.addProperty("id", s.nextId());
            o.addProperty("user", u.phone);
            o.addProperty("crt_date", now());
            Map<String, Object> r = settle(s, u, o, payType, pwd);
            if ((Integer) r.get("status") == 0) ORDERS.add(o);
            return r;
        }
    }

    private static Map<String, Object> again(ApiServer s, ApiServer.User u, JsonObject o, int payType, String pwd) {
        synchronized (ORDERS) {
            int st = o.get("status").getAsInt();
            if (st != 0) return payBean(1, st == -4 ? "订单已取消" : "订单已支付", o, null);
            return settle(s, u, o, payType, pwd);
        }
    }

    /** Pays by balance at once, or answers what the app needs to start a WeChat / Alipay payment. */
    private static Map<String, Object> settle(ApiServer s, ApiServer.User u, JsonObject o, int payType, String pwd) {
        init(s, u);
        double price = num(o, "price");
        if (payType == 12) {
            String set = str(u.data, "trade_password");
            if (set.isEmpty()) return payBean(1, "请先设置支付密码", o, null);
            if (!set.equals(pwd == null ? "" : pwd.trim())) return payBean(1, "支付密码错误", o, null);
            double balance = num(u.data, "balance");
            if (balance < price) return payBean(1, "余额不足", o, null);
            u.data.addProperty("balance", round(balance - price));
            log(u, (o.get("order_type").getAsInt() <= 2 ? "加油支付-" : "服务支付-") + str(o, "name"), "-" + m(price));
            paid(s, u, o, "12");
            return payBean(0, "支付成功", o, null);
        }
        Map<String, Object> d = new HashMap<>();
        String no = str(o, "order_no");
        if (payType == 1) {
            if (str(u.data, "wxid").isEmpty()) return payBean(301, "请先授权微信", o, null);
            d.put("jump", 0);
            // These WeChat payment fields are made up here. Real ones come from WeChat Pay's
            // unified-order API and are signed with the merchant key, so the WeChat SDK cannot
            // complete a payment with them.
            d.put("appId", "YOUR_WECHAT_APP_ID");
            d.put("partnerid", "stub-partner");
            d.put("prepayId", "wx" + no);
            d.put("package", "Sign=WXPay");
            d.put("nonceStr", Integer.toHexString((no + price).hashCode()));
            d.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.put("sign", Integer.toHexString(("wx" + no + u.token).hashCode()));
        } else if (payType == 2) {
            d.put("jump", o.get("order_type").getAsInt() <= 2 ? 0 : 1);
            d.put("pay_url", s.url("pay/h5?order_no=" + no));
            // An Alipay app-payment order string must carry app_id and a sign parameter. This one
            // has neither, so it cannot start a real Alipay payment.
            d.put("data", "out_trade_no=" + no + "&total_amount=" + m(price) + "&subject=" + str(o, "name"));
        } else {
            return payBean(1, "请选择支付方式", o, null);
        }
        o.addProperty("pending_pay_type", String.valueOf(payType));
        return payBean(0, "success", o, d);
    }

    private static void paid(ApiServer s, ApiServer.User u, JsonObject o, String payType) {
        int type = o.get("order_type").getAsInt();
        o.addProperty("status", type == 3 ? 1 : 3);
        o.addProperty("pay_type", payType);
        o.addProperty("pay_date", now());
        if (type == 3) {
            String code = String.valueOf(10000000 + Math.abs((str(o, "order_no") + str(o, "id")).hashCode()) % 90000000);
            o.addProperty("writeoff_code", code);
            o.addProperty("qrcode", s.url("files/qrcode-" + code + ".png"));
        }
        if (u != null) u.data.addProperty("points", (long) (num(u.data, "points") + num(o, "price")));
    }

    private static Map<String, Object> payBean(int status, String message, JsonObject o, Object data) {
        Map<String, Object> r = new HashMap<>();
        r.put("status", status);
        r.put("message", message);
        r.put("orderId", str(o, "id"));
        r.put("order_no", str(o, "order_no"));
        r.put("type", String.valueOf(o.get("order_type").getAsInt()));
        r.put("data", data);
        return r;
    }

    /** An order (stored or just priced) as OrderinfoBean.data, with the user's wallet figures. */
    private static JsonObject view(ApiServer s, ApiServer.User u, JsonObject o) {
        init(s, u);
        JsonObject d = o.deepCopy();
        d.remove("user");
        d.addProperty("status", String.valueOf(o.get("status").getAsInt()));
        d.addProperty("user_balance", m(num(u.data, "balance")));
        d.addProperty("energy_val_totla", String.valueOf((long) num(u.data, "points")));
        d.addProperty("use_energy_val", "0");
        d.addProperty("energy_val_deduct", "0.00");
        JsonObject coupons = new JsonObject();
        coupons.add("useCoupon", new JsonArray());
        coupons.add("noUseCoupon", new JsonArray());
        d.add("coupon_info", coupons);
        return d;
    }

    private static Map<String, Object> row(JsonObject o) {
        Map<String, Object> r = new HashMap<>();
        int type = o.get("order_type").getAsInt();
        r.put("id", str(o, "id"));
        r.put("order_no", str(o, "order_no"));
        r.put("doorway_pic", str(o, "doorway_pic"));
        r.put("oilstation_name", str(o, "oilstation_name"));
        r.put("oil_no", type <= 2 ? str(o, "oil_no") + "# " + str(o, "rise_num") + "L" : str(o, "oil_no"));
        r.put("crt_date", str(o, "crt_date"));
        r.put("price", str(o, "price"));
        r.put("status", o.get("status").getAsInt());
        r.put("order_type", type);
        return r;
    }

    /** Tab filter of the order list: "" all, 0 unpaid, 3 paid / not used yet, 4 used, -3 refunded. */
    private static List<Integer> statuses(String s) {
        switch (s.trim()) {
            case "0": return Arrays.asList(0);
            case "3": return Arrays.asList(1, 3);
            case "4": return Arrays.asList(2);
            case "-3": return Arrays.asList(-3);
            case "": return null;
            default: return Arrays.asList(Integer.MIN_VALUE);
        }
    }

    /** 1 for orders at franchised (channel "1") stations, 0 for self-run stations and car services. */
    private static int flag(JsonObject o) {
        return "1".equals(str(o, "channel")) ? 1 : 0;
    }

    private static JsonObject find(ApiServer.User u, String idOrNo) {
        if (idOrNo == null || idOrNo.trim().isEmpty()) return null;
        for (JsonObject o : orders()) {
            if (u.phone.equals(str(o, "user")) && (idOrNo.equals(str(o, "id")) || idOrNo.equals(str(o, "order_no")))) return o;
        }
        return null;
    }

    /** Gives a user the seeded wallet on first use: balance, points, rewards, logs. */
    private static synchronized void init(ApiServer s, ApiServer.User u) {
        if (u.data.has("order_rewards")) return;
        JsonObject def = s.seed.has("wallet_defaults") ? s.seed.getAsJsonObject("wallet_defaults") : new JsonObject();
        u.data.add("order_balance_log", new JsonArray());
        u.data.add("order_withdrawals", new JsonArray());
        if (!u.data.has("balance")) {
            u.data.addProperty("balance", num(def, "balance"));
            if (num(def, "balance") > 0) log(u, str(def, "balance_title"), "+" + m(num(def, "balance")));
        }
        if (!u.data.has("points")) u.data.addProperty("points", (long) num(def, "points"));
        JsonObject info = new JsonObject();
        info.addProperty("account", "");
        info.addProperty("ac_name", str(u.data, "name"));
        u.data.add("order_tixian_info", info);
        JsonArray rewards = new JsonArray();
        for (JsonElement e : arr(def, "rewards")) {
            JsonObject r = e.getAsJsonObject();
            String date = date(System.currentTimeMillis() - (long) num(r, "days_ago") * 86400000L);
            JsonObject w = new JsonObject();
            w.addProperty("id", s.nextId());
            w.addProperty("title", str(r, "title"));
            w.addProperty("price", m(num(r, "price")));
            w.addProperty("crtdate", date);
            w.addProperty("state", r.get("state").getAsInt());
            rewards.add(w);
            if (r.get("state").getAsInt() == 3) {
                u.data.getAsJsonArray("order_withdrawals").add(withdrawal(date, "已到账", "", str(u.data, "name"), num(r, "price")));
            }
        }
        u.data.add("order_rewards", rewards);
    }

    private static JsonObject withdrawal(String date, String status, String account, String name, double price) {
        JsonObject w = new JsonObject();
        w.addProperty("crtdate", date);
        w.addProperty("status_str", status);
        w.addProperty("type_str", "红包提现");
        w.addProperty("account", account);
        w.addProperty("ac_name", name);
        w.addProperty("price", m(price));
        return w;
    }

    private static void log(ApiServer.User u, String title, String money) {
        JsonObject e = new JsonObject();
        e.addProperty("title", title);
        e.addProperty("crtdate", now());
        e.addProperty("money", money);
        if (!u.data.has("order_balance_log")) u.data.add("order_balance_log", new JsonArray());
        u.data.getAsJsonArray("order_balance_log").add(e);
    }

    private static List<JsonElement> newestFirst(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : a) out.add(0, e);
        return out;
    }

    private static <T> List<T> page(List<T> all, ApiServer.Call c) {
        int size = Math.max(1, c.num("pagesize", 20));
        int from = (Math.max(1, c.num("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject err(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String m(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String now() {
        return date(System.currentTimeMillis());
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
