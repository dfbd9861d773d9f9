// Stand-in for the app's API server (not available): start, version, home menu, login, fuel-station, city and car-service list endpoints;
// and for WeChat's OAuth API (a sign-in service that can't be reached): sns/oauth2/access_token and sns/userinfo.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Serves the app's start, version, home-menu, login, fuel-station, city and car-service endpoints
 * from the server's seed JSON, and imitates WeChat's two sign-in endpoints with in-memory maps.
 * register binds each path to a handler, and each handler builds its answer with ApiServer.ok or
 * ApiServer.fail. wxById is shared by the type-2 login, user-add-phone, bind-auth and unbind-wx,
 * so a WeChat account first seen at login keeps its bound phone across those calls. wxTokens links
 * sns/oauth2/access_token to sns/userinfo, and userinfo only answers for a token that access_token
 * issued. get-code must come before a phone login or user-add-phone, and a successful check
 * removes the code.
 */
final class StartApi {
    private static final String[] OIL_TYPES = {"汽油", "柴油", "天然气"};
    /** WeChat accounts of the stand-in by wxuser_id (the openid), and WeChat's access tokens to their openid. */
    private static final Map<String, JsonObject> wxById = new ConcurrentHashMap<>();
    private static final Map<String, String> wxTokens = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> tyPays = new ConcurrentHashMap<>();

    private StartApi() {
    }

    static void register(ApiServer s) {
        s.route("/main/app-start", StartApi::appStart);
        s.route("/main/get-version", StartApi::version);
        s.route("/main/mall-menu", StartApi::mallMenu);
        s.route("/main/is-shownewgift", StartApi::newGift);
        s.route("/main/vip-view", StartApi::vipView);
        s.route("/main/get-code", StartApi::getCode);
        s.route("/main/login", StartApi::login);
        s.route("/main/user-add-phone", StartApi::addPhone);
        s.route("/main/bind-auth", StartApi::bindAuth);
        s.route("/main/unbind-wx", StartApi::unbindWx);
        s.route("/sns/oauth2/access_token", StartApi::wxAccessToken);
        s.route("/sns/userinfo", StartApi::wxUserInfo);
        s.route("/main/get-filteritem", StartApi::filterItem);
        s.route("/main/oil-search", StartApi::oilSearch);
        s.route("/main/oil-listnew", StartApi::oilList);
        s.route("/main/oil-infonew", StartApi::oilInfo);
        s.route("/main/ty-pay", StartApi::tyPay);
        s.route("/h5/ty-pay", StartApi::tyPayPage);
        s.route("/main/get-citypy", StartApi::cityPy);
        s.route("/main/get-county", StartApi::county);
        s.route("/main/get-company-county", StartApi::companyCounty);
        s.route("/main/get-company", StartApi::company);
        s.route("/main/hsc-search-list", StartApi::shopList);
        s.route("/main/hsc-screen-list", StartApi::screenList);
    }

    // ---- start, version, home ----

    private static Object appStart(ApiServer.Call c) {
        JsonObject st = seed(c, "start");
        JsonObject d = new JsonObject();
        d.addProperty("content", img(c, str(st, "img")));
        d.addProperty("duration", st.get("duration").getAsInt());
        return ApiServer.ok(d);
    }

    private static Object version(ApiServer.Call c) {
        JsonObject v = seed(c, "version");
        int need = compareVersions(c.str("VerNo"), str(v, "latest")) < 0 ? 1 : 0;
        JsonObject d = new JsonObject();
        d.addProperty("isNeedUpdate", need);
        d.addProperty("isForce", need == 1 ? v.get("isForce").getAsInt() : 0);
        d.addProperty("apkurl", img(c, str(v, "apk")));
        d.addProperty("title", str(v, "title") + " V" + str(v, "latest"));
        d.addProperty("content", str(v, "content"));
        return ApiServer.ok(d);
    }

    private static Object mallMenu(ApiServer.Call c) {
        JsonArray banners = new JsonArray();
        for (JsonElement e : c.server.seed.getAsJsonArray("banners")) {
            JsonObject b = new JsonObject();
            b.addProperty("img_url", img(c, str(e.getAsJsonObject(), "img")));
            banners.add(b);
        }
        JsonObject menu = seed(c, "menu");
        JsonArray buttons = new JsonArray();
        for (JsonElement e : menu.getAsJsonArray("button")) {
            JsonObject b = new JsonObject();
            b.addProperty("img_url", img(c, str(e.getAsJsonObject(), "img")));
            b.addProperty("text", str(e.getAsJsonObject(), "text"));
            b.addProperty("type", str(e.getAsJsonObject(), "type"));
            buttons.add(b);
        }
        Map<String, Object> m = ApiServer.ok(banners);
        m.put("button", buttons);
        m.put("ismenu", menu.get("ismenu").getAsInt());
        m.put("vipview", menu.get("vipview").getAsInt());
        return m;
    }

    private static Object newGift(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return ApiServer.fail(100, "请先登录");
        if (u.data.has("start_gift_seen")) return ApiServer.fail(1, "新人礼包已领取");
        u.data.addProperty("start_gift_seen", true);
        JsonObject d = new JsonObject();
        d.addProperty("contnet", str(seed(c, "start"), "gift"));
        return ApiServer.ok(d);
    }

    private static Object vipView(ApiServer.Call c) {
        JsonObject v = seed(c, "vip");
        JsonArray items = new JsonArray();
        for (JsonElement e : v.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("name", str(i, "name"));
            o.addProperty("desc", str(i, "desc"));
            o.addProperty("icon", img(c, str(i, "icon")));
            items.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("price", str(v, "price"));
        d.add("items", items);
        return ApiServer.ok(d);
    }

    // ---- login ----

    private static Object getCode(ApiServer.Call c) {
        String phone = c.str("phone").trim();
        if (!phone.matches("1\\d{10}")) return ApiServer.fail(1, "请输入正确的手机号");
        c.server.codes.put(phone, String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000)));
        return message(ApiServer.ok(null), "验证码已发送");
    }

    /** Checks phone and code; returns the failure to answer, or null when the code is right. */
    private static Object checkCode(ApiServer.Call c, String phone, String code) {
        if (!phone.matches("1\\d{10}")) return ApiServer.fail(1, "请输入正确的手机号");
        if (code.isEmpty()) return ApiServer.fail(1, "请输入验证码");
        if (!code.equals(c.server.codes.get(phone))) return ApiServer.fail(1, "验证码错误");
        return null;
    }

    private static Object login(ApiServer.Call c) {
        if ("2".equals(c.str("type"))) {
            String code = c.str("code");
            if (code.isEmpty()) return ApiServer.fail(1, "微信授权失败");
            JsonObject wx = wxById.computeIfAbsent(openid(code), id -> {
                JsonObject w = new JsonObject();
                w.addProperty("id", id);
                w.addProperty("nickName", nickname(id));
                w.addProperty("phone", "");
                return w;
            });
            String phone = str(wx, "phone");
            if (phone.isEmpty()) {
                JsonObject d = new JsonObject();
                d.addProperty("phone", 0);
                d.addProperty("wxuser_id", str(wx, "id"));
                return message(ApiServer.ok(d), "请绑定手机号");
            }
            return signedIn(c.server.login(phone));
        }
        String phone = c.str("phone").trim();
        Object bad = checkCode(c, phone, c.str("code").trim());
        if (bad != null) return bad;
        c.server.codes.remove(phone);
        return signedIn(c.server.login(phone));
    }

    private static Object addPhone(ApiServer.Call c) {
        String phone = c.str("phone").trim();
        Object bad = checkCode(c, phone, c.str("code").trim());
        if (bad != null) return bad;
        JsonObject wx = wxById.get(c.str("wxuser_id"));
        if (wx == null) return ApiServer.fail(1, "微信账号不存在，请重新授权");
        if (!str(wx, "phone").isEmpty() && !str(wx, "phone").equals(phone)) return ApiServer.fail(1, "该微信已绑定其他手机号");
        ApiServer.User old = c.server.byPhone.get(phone);
        if (old != null && !str(old.data, "wxid").isEmpty() && !str(old.data, "wxid").equals(str(wx, "id"))) {
            return ApiServer.fail(1, "该手机号已绑定其他微信");
        }
        c.server.codes.remove(phone);
        ApiServer.User u = c.server.login(phone);
        wx.addProperty("phone", phone);
        u.data.addProperty("wxid", str(wx, "id"));
        JsonObject info = new JsonObject();
        info.addProperty("nickName", str(wx, "nickName"));
        u.data.add("wxinfo", info);
        return signedIn(u);
    }

    private static Object signedIn(ApiServer.User u) {
        JsonObject d = new JsonObject();
        d.addProperty("phone", 1);
        d.addProperty("wxuser_id", str(u.data, "wxid"));
        Map<String, Object> m = message(ApiServer.ok(d), "登录成功");
        m.put("loginSessionKey", u.token);
        m.put("mobile", u.phone);
        return m;
    }

    private static Object bindAuth(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return ApiServer.fail(100, "请先登录");
        if (!str(u.data, "wxid").isEmpty()) return ApiServer.fail(1, "该账号已绑定微信");
        String id = c.str("openid");
        if (id.isEmpty()) return ApiServer.fail(1, "微信授权失败");
        JsonObject info = new JsonObject();
        info.addProperty("nickName", c.str("nickName").isEmpty() ? "微信用户" : c.str("nickName"));
        for (String k : Arrays.asList("unionid", "avatarUrl", "gender", "city", "province", "country")) {
            info.addProperty(k, c.str(k));
        }
        JsonObject wx = new JsonObject();
        wx.addProperty("id", id);
        wx.addProperty("nickName", str(info, "nickName"));
        wx.addProperty("phone", u.phone);
        wxById.put(id, wx);
        u.data.addProperty("wxid", id);
        u.data.add("wxinfo", info);
        return message(ApiServer.ok(null), "绑定成功");
    }

    private static Object unbindWx(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return ApiServer.fail(100, "请先登录");
        String id = str(u.data, "wxid");
        if (id.isEmpty()) return ApiServer.fail(1, "未绑定微信");
        JsonObject wx = wxById.get(id);
        if (wx != null) wx.addProperty("phone", "");
        u.data.remove("wxid");
        u.data.remove("wxinfo");
        return message(ApiServer.ok(null), "解绑成功");
    }

    // ---- WeChat's OAuth API ----

    /** The WeChat user an authorization code stands for: the same code, the same openid. */
    private static String openid(String code) {
        return "o" + UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 27);
    }

    private static String nickname(String openid) {
        return "微信用户" + openid.substring(1, 7);
    }

    private static Object wxError(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("errcode", code);
        e.addProperty("errmsg", message);
        return e;
    }

    private static Object wxAccessToken(ApiServer.Call c) {
        if (c.str("code").isEmpty()) return wxError(40029, "invalid code");
        // WeChat accepts an authorization code once and only for a few minutes; here the same code
        // can be sent any number of times, and each time it maps to the same openid.
        String openid = openid(c.str("code"));
        // Tokens go into wxTokens and are never removed, so they never expire here. WeChat's
        // access tokens expire after 7200 seconds.
        String token = "at" + c.server.nextId();
        wxTokens.put(token, openid);
        // WeChat's answer also carries expires_in, refresh_token and scope; this one carries only
        // access_token and openid.
        JsonObject d = new JsonObject();
        d.addProperty("access_token", token);
        d.addProperty("openid", openid);
        return d;
    }

    private static Object wxUserInfo(ApiServer.Call c) {
        String openid = c.str("openid");
        if (!openid.equals(wxTokens.get(c.str("access_token")))) return wxError(40001, "invalid credential, access_token is invalid");
        JsonArray cities = c.server.seed.getAsJsonArray("cities");
        // WeChat's userinfo also returns a privilege array. This answer has no such field, and
        // every value in it comes from the openid or is fixed.
        JsonObject d = new JsonObject();
        d.addProperty("openid", openid);
        d.addProperty("nickname", nickname(openid));
        // The low bit of the openid's hash gives 1 or 2, so the sex is never 0, which WeChat uses
        // for unknown.
        d.addProperty("sex", 1 + (openid.hashCode() & 1));
        // The province and country are always the same here, while WeChat returns the user's own.
        d.addProperty("province", "浙江");
        d.addProperty("city", str(cities.get(Math.floorMod(openid.hashCode(), cities.size())).getAsJsonObject(), "name"));
        d.addProperty("country", "中国");
        d.addProperty("headimgurl", c.server.url("files/" + openid + ".png"));
        d.addProperty("unionid", "u" + openid.substring(1));
        return d;
    }

    // ---- fuel stations ----

    private static Object filterItem(ApiServer.Call c) {
        JsonObject f = seed(c, "filters");
        JsonObject d = new JsonObject();
        d.add("distance", f.get("distance"));
        d.add("oilNo", oilNumbers(c, c.str("channel")));
        d.add("gasType", f.get("gasType"));
        d.add("selset", f.get("selset"));
        return ApiServer.ok(d);
    }

    private static Object oilSearch(ApiServer.Call c) {
        JsonObject nos = oilNumbers(c, "");
        JsonObject d = new JsonObject();
        JsonArray types = new JsonArray();
        for (int t = 0; t < OIL_TYPES.length; t++) {
            JsonObject type = new JsonObject();
            type.addProperty("name", OIL_TYPES[t]);
            types.add(type);
            JsonArray list = new JsonArray();
            for (JsonElement e : nos.getAsJsonArray(OIL_TYPES[t])) {
                JsonObject o = new JsonObject();
                o.addProperty("name", e.getAsString().matches("-?\\d+") ? e.getAsString() + "#" : e.getAsString());
                o.addProperty("key", e.getAsString());
                list.add(o);
            }
            d.add("oil_" + (t + 1), list);
        }
        d.add("oilType", types);
        return ApiServer.ok(d);
    }

    /** The seed's oil numbers per type, keeping those sold by a station of the channel (all when empty). */
    private static JsonObject oilNumbers(ApiServer.Call c, String channel) {
        Set<String> sold = new HashSet<>();
        for (JsonObject st : stations(c)) {
            if (!channel.isEmpty() && !channel.equals(str(st, "channel"))) continue;
            for (JsonElement o : st.getAsJsonArray("oils")) sold.add(norm(str(o.getAsJsonObject(), "oilNo")));
        }
        JsonObject seeded = seed(c, "filters").getAsJsonObject("oilNo");
        JsonObject out = new JsonObject();
        for (String type : OIL_TYPES) {
            JsonArray list = new JsonArray();
            for (JsonElement e : seeded.getAsJsonArray(type)) if (sold.contains(e.getAsString())) list.add(e.getAsString());
            out.add(type, list);
        }
        return out;
    }

    private static Object oilList(ApiServer.Call c) {
        double[] at = position(c);
        String channel = c.str("channel");
        String flag = c.str("flag");
        String oilNo = norm(c.str("oilNo"));
        String keyword = c.str("gasName").trim();
        double within = parse(c.str("distance"));
        Set<String> brands = new HashSet<>();
        if (!c.str("gasType").isEmpty()) {
            List<String> values = Arrays.asList(c.str("gasType").split(","));
            for (JsonElement e : seed(c, "filters").getAsJsonArray("gasType")) {
                if (values.contains(str(e.getAsJsonObject(), "value"))) brands.add(str(e.getAsJsonObject(), "name"));
            }
        }
        List<Row> rows = new ArrayList<>();
        for (JsonObject st : stations(c)) {
            String type = str(st, "type");
            if (!channel.isEmpty() && !channel.equals(str(st, "channel"))) continue;
            if ("1".equals(flag) && !"oil".equals(type)) continue;
            if ("2".equals(flag) && "oil".equals(type)) continue;
            if (!c.str("gasType").isEmpty() && !brands.contains(str(st, "brand"))) continue;
            if (!keyword.isEmpty() && !str(st, "name").contains(keyword) && !str(st, "address").contains(keyword)) continue;
            JsonObject oil = pickOil(st, oilNo);
            if (oil == null) continue;
            double d = km(at, st);
            if (within > 0 && d > within) continue;
            JsonArray nos = new JsonArray();
            for (JsonElement o : st.getAsJsonArray("oils")) nos.add(str(o.getAsJsonObject(), "oilNo"));
            JsonObject r = new JsonObject();
            r.addProperty("gasId", str(st, "id"));
            r.addProperty("gasName", str(st, "name"));
            r.addProperty("gasLogoSmall", img(c, str(st, "img")));
            r.addProperty("gasAddress", str(st, "address"));
            r.addProperty("gasAddressLatitude", str(st, "lat"));
            r.addProperty("gasAddressLongitude", str(st, "lng"));
            r.addProperty("oilName", str(oil, "oilNo"));
            r.addProperty("distance", money(d));
            r.addProperty("priceYfq", money(oil.get("price").getAsDouble()));
            r.addProperty("priceGun", money(oil.get("priceGun").getAsDouble()));
            r.addProperty("preferential", money(oil.get("priceGun").getAsDouble() - oil.get("price").getAsDouble()));
            r.add("oilNoArr", nos);
            rows.add(new Row(r, d, oil.get("price").getAsDouble()));
        }
        JsonObject d = new JsonObject();
        d.add("list", page(rows, "1".equals(c.str("selset")), c.num("page", 1), c.num("pagesize", 20)));
        return ApiServer.ok(d);
    }

    /** The oil the list shows for a station: the asked number, else 92# (or the first gas for a gas station). */
    private static JsonObject pickOil(JsonObject st, String oilNo) {
        JsonObject first = null;
        for (JsonElement e : st.getAsJsonArray("oils")) {
            JsonObject o = e.getAsJsonObject();
            if (first == null) first = o;
            if (oilNo.isEmpty() ? "92".equals(norm(str(o, "oilNo"))) : oilNo.equals(norm(str(o, "oilNo")))) return o;
        }
        return oilNo.isEmpty() ? first : null;
    }

    private static Object oilInfo(ApiServer.Call c) {
        JsonObject st = station(c, c.str("gasId"));
        if (st == null) return ApiServer.fail(1, "油站不存在");
        JsonArray typeList = new JsonArray();
        JsonObject noList = new JsonObject();
        for (int t = 0; t < OIL_TYPES.length; t++) {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.getAsJsonArray("oils")) {
                JsonObject o = e.getAsJsonObject();
                if (!OIL_TYPES[t].equals(str(o, "oilType"))) continue;
                JsonArray guns = new JsonArray();
                for (JsonElement g : o.getAsJsonArray("guns")) {
                    JsonObject gun = new JsonObject();
                    gun.addProperty("gunNo", g.getAsString());
                    gun.addProperty("gunNoId", str(st, "id") + "_" + g.getAsString());
                    guns.add(gun);
                }
                JsonObject oil = new JsonObject();
                oil.addProperty("oilNo", str(o, "oilNo"));
                oil.addProperty("oilName", str(o, "oilNo"));
                oil.addProperty("priceYfq", money(o.get("price").getAsDouble()));
                oil.addProperty("priceGun", money(o.get("priceGun").getAsDouble()));
                oil.addProperty("priceOfficial", money(o.get("priceOfficial").getAsDouble()));
                oil.add("gunNos", guns);
                list.add(oil);
            }
            String key = "oil_" + (t + 1);
            if (list.size() == 0) {
                noList.add(key, null);
                continue;
            }
            noList.add(key, list);
            JsonObject type = new JsonObject();
            type.addProperty("key", key);
            type.addProperty("value", OIL_TYPES[t]);
            typeList.add(type);
        }
        JsonObject d = new JsonObject();
        d.addProperty("gasId", str(st, "id"));
        d.addProperty("gasName", str(st, "name"));
        d.addProperty("gasAddress", str(st, "address"));
        d.addProperty("gasLogoBig", img(c, str(st, "img")));
        d.addProperty("gasAddressLatitude", str(st, "lat"));
        d.addProperty("gasAddressLongitude", str(st, "lng"));
        d.addProperty("distance", money(km(position(c), st)));
        d.add("oilTypeList", typeList);
        d.add("oilNoList", noList);
        return ApiServer.ok(d);
    }

    private static Object tyPay(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return ApiServer.fail(100, "请先登录");
        JsonObject st = station(c, c.str("gasId"));
        if (st == null) return ApiServer.fail(1, "油站不存在");
        String gunNo = c.str("gunNo");
        JsonObject oil = null;
        for (JsonElement e : st.getAsJsonArray("oils")) {
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("guns")) if (g.getAsString().equals(gunNo)) oil = e.getAsJsonObject();
        }
        if (oil == null) return ApiServer.fail(1, "请选择枪号");
        String id = c.server.nextId();
        JsonObject pay = new JsonObject();
        pay.addProperty("id", id);
        pay.addProperty("gasId", str(st, "id"));
        pay.addProperty("gasName", str(st, "name"));
        pay.addProperty("gunNo", gunNo);
        pay.addProperty("oilNo", str(oil, "oilNo"));
        pay.addProperty("price", money(oil.get("price").getAsDouble()));
        pay.addProperty("phone", u.phone);
        pay.addProperty("time", System.currentTimeMillis() / 1000);
        tyPays.put(id, pay);
        if (!u.data.has("start_typay")) u.data.add("start_typay", new JsonArray());
        u.data.getAsJsonArray("start_typay").add(pay);
        JsonObject d = new JsonObject();
        d.addProperty("code", id);
        d.addProperty("payurl", c.server.url("h5/ty-pay?id=" + id));
        return ApiServer.ok(d);
    }

    private static Object tyPayPage(ApiServer.Call c) {
        JsonObject pay = tyPays.get(c.str("id"));
        return pay == null ? ApiServer.fail(1, "支付单不存在") : ApiServer.ok(pay);
    }

    // ---- cities, counties, institutions ----

    private static Object cityPy(ApiServer.Call c) {
        List<JsonObject> cities = list(c.server.seed.getAsJsonArray("cities"));
        cities.sort(Comparator.comparing((JsonObject o) -> str(o, "pinyin")).thenComparing(o -> str(o, "code")));
        JsonArray out = new JsonArray();
        for (JsonObject city : cities) {
            JsonArray counties = new JsonArray();
            for (JsonElement e : city.getAsJsonArray("counties")) {
                JsonObject o = new JsonObject();
                o.addProperty("name", str(e.getAsJsonObject(), "name"));
                o.addProperty("code", str(e.getAsJsonObject(), "code"));
                counties.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", str(city, "name"));
            o.addProperty("pinyin", str(city, "pinyin"));
            o.add("county_list", counties);
            out.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("city", out);
        return ApiServer.ok(d);
    }

    private static Object county(ApiServer.Call c) {
        String name = c.str("name").trim();
        if (name.isEmpty()) return ApiServer.fail(1, "输入不能为空");
        JsonArray out = new JsonArray();
        for (JsonObject city : list(c.server.seed.getAsJsonArray("cities"))) {
            for (JsonElement e : city.getAsJsonArray("counties")) {
                JsonObject county = e.getAsJsonObject();
                String address = str(city, "name") + str(county, "name");
                if (!address.contains(name)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("address", address);
                o.addProperty("code", str(county, "code"));
                o.addProperty("name", str(county, "name"));
                o.addProperty("city_name", str(city, "name"));
                out.add(o);
            }
        }
        return ApiServer.ok(out);
    }

    private static Object companyCounty(ApiServer.Call c) {
        for (JsonObject company : companies(c)) {
            if (str(company, "county_code").equals(c.str("county_code"))) {
                JsonObject d = new JsonObject();
                d.addProperty("id", str(company, "id"));
                d.addProperty("title", str(company, "title"));
                return ApiServer.ok(d);
            }
        }
        return ApiServer.fail(1, "该区域暂无服务机构");
    }

    private static Object company(ApiServer.Call c) {
        if (c.user() == null) return ApiServer.fail(100, "请先登录");
        String search = c.str("search").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject company : companies(c)) {
            if (search.isEmpty() || str(company, "title").contains(search) || str(company, "address").contains(search)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(company, "id"));
                o.addProperty("title", str(company, "title"));
                o.addProperty("address", str(company, "address"));
                found.add(o);
            }
        }
        int size = Math.max(1, c.num("pagesize", 10));
        JsonArray out = new JsonArray();
        int from = (Math.max(1, c.num("page", 1)) - 1) * size;
        for (int i = from; i < Math.min(found.size(), from + size); i++) out.add(found.get(i));
        Map<String, Object> m = ApiServer.ok(out);
        m.put("page_count", (found.size() + size - 1) / size);
        return m;
    }

    /** Every county's institution, each with its "county_code". */
    private static List<JsonObject> companies(ApiServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject city : list(c.server.seed.getAsJsonArray("cities"))) {
            for (JsonElement e : city.getAsJsonArray("counties")) {
                JsonObject county = e.getAsJsonObject();
                if (!county.has("company")) continue;
                JsonObject o = county.getAsJsonObject("company").deepCopy();
                o.addProperty("county_code", str(county, "code"));
                out.add(o);
            }
        }
        return out;
    }

    // ---- car-service shops (seed "shops", shared with ShopApi) ----

    private static Object shopList(ApiServer.Call c) {
        double[] at = position(c);
        String type = c.str("type");
        boolean any = type.isEmpty() || "0".equals(type);
        String keyword = c.str("name").trim();
        double within = parse(c.str("distance"));
        List<Row> rows = new ArrayList<>();
        for (JsonObject shop : list(c.server.seed.getAsJsonArray("shops"))) {
            List<JsonObject> services = list(shop.getAsJsonArray("services"));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject sv : services) if (any || type.equals(category(c, str(sv, "category")))) goods.add(sv);
            if (!any && goods.isEmpty() && !type.equals(str(shop, "type"))) continue;
            if (goods.isEmpty()) goods = services;
            if (!keyword.isEmpty() && !str(shop, "name").contains(keyword) && !str(shop, "address").contains(keyword)
                    && services.stream().noneMatch(sv -> str(sv, "name").contains(keyword))) continue;
            double d = km(at, shop);
            if (within > 0 && d > within) continue;
            JsonArray goodsList = new JsonArray();
            double cheapest = Double.MAX_VALUE;
            for (JsonObject sv : goods) {
                cheapest = Math.min(cheapest, parse(str(sv, "price")));
                if (goodsList.size() == 2) continue;
                JsonObject g = new JsonObject();
                g.addProperty("name", str(sv, "name"));
                g.addProperty("old_price", str(sv, "old_price"));
                g.addProperty("user_price", str(sv, "price"));
                goodsList.add(g);
            }
            JsonArray business = new JsonArray();
            Set<String> names = new HashSet<>();
            for (JsonObject sv : services) {
                String n = categoryName(c, str(sv, "category"));
                if (names.add(n)) {
                    JsonObject b = new JsonObject();
                    b.addProperty("name", n);
                    business.add(b);
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("hscId", str(shop, "id"));
            r.addProperty("hscName", str(shop, "name"));
            r.addProperty("hscdoorway_pic", img(c, str(shop, "img")));
            r.addProperty("hscAddress", str(shop, "address"));
            r.addProperty("hscdistance", money(d));
            r.addProperty("hscAddressLatitude", str(shop, "lat"));
            r.addProperty("hscAddressLongitude", str(shop, "lng"));
            r.add("goods_list", goodsList);
            r.add("business_list", business);
            rows.add(new Row(r, d, cheapest));
        }
        JsonObject d = new JsonObject();
        d.add("list", page(rows, "1".equals(c.str("selset")), c.num("page", 1), c.num("pagesize", 20)));
        return ApiServer.ok(d);
    }

    private static Object screenList(ApiServer.Call c) {
        JsonObject f = seed(c, "filters");
        if ("0".equals(c.str("flag")) || c.str("flag").isEmpty()) {
            JsonObject d = new JsonObject();
            d.add("distance", f.get("distance"));
            d.add("business", f.get("business"));
            return ApiServer.ok(d);
        }
        if (c.user() == null) return ApiServer.fail(100, "请先登录");
        JsonArray out = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("business")) {
            if ("0".equals(str(e.getAsJsonObject(), "value"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(str(e.getAsJsonObject(), "value")));
            o.addProperty("name", str(e.getAsJsonObject(), "name"));
            out.add(o);
        }
        Map<String, Object> m = ApiServer.ok(out);
        m.put("discountmsg", "2".equals(c.str("flag")) ? str(f, "discountmsg") : "");
        return m;
    }

    /** A service category as its value in filters.business ("2", "3", …), whether the shop gives the value or the name. */
    private static String category(ApiServer.Call c, String cat) {
        for (JsonElement e : seed(c, "filters").getAsJsonArray("business")) {
            if (cat.equals(str(e.getAsJsonObject(), "name"))) return str(e.getAsJsonObject(), "value");
        }
        return cat;
    }

    private static String categoryName(ApiServer.Call c, String cat) {
        for (JsonElement e : seed(c, "filters").getAsJsonArray("business")) {
            if (cat.equals(str(e.getAsJsonObject(), "value"))) return str(e.getAsJsonObject(), "name");
        }
        return cat;
    }

    // ---- helpers ----

    private static final class Row {
        final JsonObject json;
        final double km;
        final double price;

        Row(JsonObject json, double km, double price) {
            this.json = json;
            this.km = km;
            this.price = price;
        }
    }

    /** Sorts by distance, or by price then distance, and returns page `page` (from 1) of `size` rows. */
    private static JsonArray page(List<Row> rows, boolean byPrice, int page, int size) {
        Comparator<Row> byKm = Comparator.comparingDouble(r -> r.km);
        rows.sort(byPrice ? Comparator.<Row>comparingDouble(r -> r.price).thenComparing(byKm) : byKm);
        size = size < 1 ? 20 : size;
        JsonArray out = new JsonArray();
        for (int i = (Math.max(1, page) - 1) * size; i < Math.min(rows.size(), Math.max(1, page) * size); i++) out.add(rows.get(i).json);
        return out;
    }

    private static JsonObject seed(ApiServer.Call c, String key) {
        return c.server.seed.getAsJsonObject(key);
    }

    private static List<JsonObject> stations(ApiServer.Call c) {
        return list(c.server.seed.getAsJsonArray("stations"));
    }

    private static JsonObject station(ApiServer.Call c, String id) {
        for (JsonObject st : stations(c)) if (str(st, "id").equals(id)) return st;
        return null;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String img(ApiServer.Call c, String name) {
        return name.startsWith("http") ? name : c.server.url("files/" + name);
    }

    private static Map<String, Object> message(Map<String, Object> answer, String message) {
        answer.put("message", message);
        return answer;
    }

    private static String norm(String oilNo) {
        return oilNo.replace("#", "").trim();
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** The sent latitude/longitude, or the seed's city centre when none (or 0,0) was sent. */
    private static double[] position(ApiServer.Call c) {
        double lat = c.dbl("latitude", 0), lng = c.dbl("longitude", 0);
        if (lat == 0 && lng == 0) {
            JsonObject centre = seed(c, "filters").getAsJsonObject("center");
            return new double[]{centre.get("lat").getAsDouble(), centre.get("lng").getAsDouble()};
        }
        return new double[]{lat, lng};
    }

    /** Haversine distance in km from a position to a station/shop's lat/lng. */
    private static double km(double[] at, JsonObject place) {
        double lat = parse(str(place, "lat")), lng = parse(str(place, "lng"));
        double dLat = Math.toRadians(lat - at[0]), dLng = Math.toRadians(lng - at[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(at[0])) * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** Compares dotted version numbers ("1.3.0" < "1.10"); a missing part counts as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
