// Stand-in for the app's API server (not available): car-service shop, shop registration, merchant console and pump endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;

public final class ShopApi {
    private static final String[] NAMES = {"张伟", "王芳", "李娜", "刘洋", "陈静", "杨磊", "赵敏", "黄强"};

    private ShopApi() {
    }

    static void register(ApiServer s) {
        s.route("/main/hsc-shop-info", ShopApi::shopInfo);
        s.route("/main/hsc-business-info", ShopApi::businessInfo);
        s.route("/main/shop-info", ShopApi::draft);
        s.route("/main/get-energy-type", c -> types(c, "energy_types"));
        s.route("/main/get-business-type", c -> types(c, "business_types"));
        s.route("/main/pcat", ShopApi::regions);
        s.route("/main/get-discount-info", ShopApi::discountInfo);
        s.route("/main/shopapply", ShopApi::apply);
        s.route("/main/shoppicup", ShopApi::picture);
        s.route("/main/apply-save", ShopApi::applySave);
        s.route("/main/get-bank", c -> c.user() == null ? login() : ApiServer.ok(arr(c.server, "banks")));
        s.route("/main/bank-branch-list", ShopApi::branches);
        s.route("/main/huan-xun-sms-send", ShopApi::sms);
        s.route("/main/shopapply-save", ShopApi::applySubmit);
        s.route("/main/allow-open-shop", ShopApi::allowOpen);
        s.route("/main/hsc-shop-detail", ShopApi::shopDetail);
        s.route("/main/hsc-server-list", ShopApi::serverList);
        s.route("/main/hsc-server-add", ShopApi::serverAdd);
        s.route("/main/price-view", ShopApi::priceView);
        s.route("/main/hsc-upload", ShopApi::upload);
        s.route("/main/hsc-order-list", ShopApi::orderList);
        s.route("/main/hsc-order-info", ShopApi::orderInfo);
        s.route("/main/hsc-write-off", ShopApi::writeOff);
        s.route("/main/shoper-searchs", ShopApi::deviceSearchs);
        s.route("/main/shoper-device", ShopApi::devices);
        s.route("/main/shoper-opendev", ShopApi::openDevice);
        s.route("/main/getshoper-devsave", ShopApi::deviceInfo);
        s.route("/main/shoper-devsave", ShopApi::deviceSave);
        s.route("/main/shoper-info", ShopApi::shoperInfo);
        s.route("/main/shoper-flowinfo", ShopApi::flowInfo);
        s.route("/main/shoper-subflowinfo", ShopApi::flowInfo);
    }

    public static void makeMerchant(ApiServer s, ApiServer.User u) {
        synchronized (s.seed) {
            u.data.addProperty("role", 6);
            if (myShop(s, u) != null) return;
            JsonObject shop = s.seed.getAsJsonObject("merchant_shop").deepCopy();
            String id = s.nextId();
            shop.addProperty("id", id);
            shop.addProperty("settled_phone", u.phone);
            shop.addProperty("bank_phone", u.phone);
            for (JsonElement e : shop.getAsJsonArray("services")) e.getAsJsonObject().addProperty("id", s.nextId());
            arr(s, "shops").add(shop);
            u.data.addProperty("shop_id", id);
        }
    }

    static int role(ApiServer.User u) {
        JsonElement e = u.data.get("role");
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static Object shopInfo(ApiServer.Call c) {
        JsonObject shop = shop(c.server, c.str("hscid"));
        if (shop == null) return ApiServer.fail(1, "店铺不存在");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("HscID", str(shop, "id"));
        d.put("HscName", str(shop, "name"));
        d.put("HscAddress", str(shop, "address"));
        d.put("HscBusinessTime", str(shop, "business_time"));
        d.put("Hscdoorway_pic", img(c.server, str(shop, "img")));
        d.put("HscTitle", str(shop, "intro"));
        d.put("HscLatitude", str(shop, "lat"));
        d.put("HscLongitude", str(shop, "lng"));
        double lat = num(c.str("latitude")), lng = num(c.str("longitude"));
        d.put("Hscdistance", Double.isNaN(lat) || Double.isNaN(lng) ? ""
                : money(km(lat, lng, num(str(shop, "lat")), num(str(shop, "lng")))));
        Map<String, List<Object>> goods = new LinkedHashMap<>();
        goods.put("goods_list_0", new ArrayList<>());
        for (int i = 2; i <= 5; i++) goods.put("goods_list_" + i, new ArrayList<>());
        for (JsonObject svc : list(shop.getAsJsonArray("services"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", str(svc, "id"));
            row.put("name", str(svc, "name"));
            row.put("businessitem", category(c.server, str(svc, "category")));
            row.put("old_price", str(svc, "old_price"));
            row.put("price", agreement(svc));
            row.put("user_price", str(svc, "price"));
            row.put("businessitem_id", str(svc, "category"));
            goods.get("goods_list_0").add(row);
            List<Object> l = goods.get("goods_list_" + str(svc, "category"));
            if (l != null) l.add(row);
        }
        List<Object> tabs = new ArrayList<>();
        tabs.add(tab("0", "全部"));
        for (JsonObject cat : categories(c.server)) {
            List<Object> l = goods.get("goods_list_" + str(cat, "id"));
            if (l != null && !l.isEmpty()) tabs.add(tab(str(cat, "id"), str(cat, "name")));
        }
        d.put("goods_list", goods);
        d.put("business_list", tabs);
        return ApiServer.ok(d);
    }

    private static Map<String, Object> tab(String id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("key", "goods_list_" + id);
        m.put("name", name);
        return m;
    }

    private static Object businessInfo(ApiServer.Call c) {
        JsonObject[] f = findService(c.server, c.str("id"));
        if (f == null) return ApiServer.fail(1, "服务不存在");
        JsonObject svc = f[1];
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", str(svc, "id"));
        d.put("hscid", str(f[0], "id"));
        d.put("name", str(svc, "name"));
        d.put("business_name", category(c.server, str(svc, "category")));
        d.put("businessitem_id", svc.get("category").getAsInt());
        d.put("old_price", str(svc, "old_price"));
        d.put("discount", str(svc, "discount"));
        d.put("price", agreement(svc));
        d.put("user_price", str(svc, "price"));
        d.put("details", str(svc, "details"));
        List<String> imgs = new ArrayList<>();
        for (JsonElement e : svc.getAsJsonArray("imgs")) imgs.add(img(c.server, e.getAsString()));
        d.put("imgdetails", imgs);
        return ApiServer.ok(d);
    }

    private static Object draft(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return login();
        JsonObject a = u.data.getAsJsonObject("shop_apply");
        String no = c.str("order_no"), sid = c.str("shop_id");
        if (!no.isEmpty() || !sid.isEmpty()) {
            if (a == null || !(no.equals(str(a, "order_no")) || sid.equals(str(a, "id")))) return ApiServer.fail(1, "申请单不存在");
        }
        if (a == null) a = new JsonObject();
        JsonObject d = new JsonObject();
        switch (c.str("step")) {
            case "1":
                d.add("area", area(str(a, "pcas")));
                copy(a, d, "shopName", "energy_type_id", "address", "latitude", "longitude", "open_time", "close_time",
                        "discount_type", "discount", "csh_phone", "linkName", "phone", "flag", "business_type", "production");
                JsonObject t = byId(arr(c.server, "1".equals(str(a, "flag")) ? "business_types" : "energy_types"), str(a, "energy_type_id"));
                d.addProperty("energy_type", str(t, "type"));
                break;
            case "2":
                JsonObject pic = new JsonObject();
                copy(a, pic, "id_card_front", "id_card_back", "hand_photo");
                d.add("pic", pic);
                d.addProperty("mastar_name", str(a, "master_name"));
                d.addProperty("picpath", str(a, "picpath2"));
                d.addProperty("idcard", str(a, "id_card"));
                d.addProperty("idcard_exp", str(a, "id_card_exp"));
                copy(a, d, "idcard_ocr", "idcard_ocr_back");
                break;
            case "3":
                JsonObject pic3 = new JsonObject();
                copy(a, pic3, "door_pic", "indoor_pic", "license_pic");
                d.add("pic", pic3);
                d.addProperty("picpath", str(a, "picpath3"));
                copy(a, d, "address_reg", "business_scope", "legal", "order_no", "three_in_one", "shop_lic", "shop_lic_exp",
                        "shop_lic_name", "yyzz_ocr");
                break;
            case "4":
                d.add("area", area(str(a, "bank_pcas")));
                d.addProperty("phone", str(a, "bank_phone"));
                copy(a, d, "bank_account_name", "bank_num", "bank_name", "bank_id", "bid", "branches", "branches_code", "bank_type");
                d.addProperty("is_phone", "1".equals(str(a, "state")) ? "0" : "1");
                break;
            default:
                return ApiServer.fail(1, "步骤错误");
        }
        return ApiServer.ok(d);
    }

    private static Object types(ApiServer.Call c, String key) {
        if (c.user() == null) return login();
        return ApiServer.ok(arr(c.server, key));
    }

    private static Object regions(ApiServer.Call c) {
        if (c.user() == null) return login();
        String code = c.str("code");
        if (code.isEmpty()) code = "0";
        if (!code.equals("0") && byKey(arr(c.server, "regions"), "code", code) == null) return ApiServer.fail(1, "地区编码错误");
        List<Object> out = new ArrayList<>();
        for (JsonObject r : list(arr(c.server, "regions"))) {
            if (code.equals(str(r, "parent"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", str(r, "name"));
                m.put("code", str(r, "code"));
                out.add(m);
            }
        }
        return ApiServer.ok(out);
    }

    private static Object discountInfo(ApiServer.Call c) {
        if (c.user() == null) return login();
        JsonObject d = byKey(arr(c.server, "discounts"), "flag", c.str("flag"));
        if (d == null) return ApiServer.fail(1, "未知的商户类型");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tip", str(d, "tip"));
        return ApiServer.ok(m);
    }

    private static Object apply(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return login();
        String pcas = c.str("pcas");
        double lat = num(c.str("latitude")), lng = num(c.str("longitude"));
        if (c.str("shopName").trim().isEmpty()) return ApiServer.fail(1, "请输入名称");
        if (c.str("energy_type_id").isEmpty()) return ApiServer.fail(1, "请选择类型");
        if (area(pcas).size() != 3 || pcas.contains("null") || pcas.contains("请选择")) return ApiServer.fail(1, "请选择所属区域");
        if (c.str("address").trim().isEmpty()) return ApiServer.fail(1, "请输入详细地址");
        if (Double.isNaN(lat) || Double.isNaN(lng) || lat == 0 || lng == 0) return ApiServer.fail(1, "请获取定位");
        if (c.str("open_time").isEmpty() || c.str("close_time").isEmpty()) return ApiServer.fail(1, "请选择营业时间");
        if (!(num(c.str("discount")) > 0)) return ApiServer.fail(1, "请输入优惠额度");
        if (c.str("linkName").trim().isEmpty()) return ApiServer.fail(1, "请输入负责人姓名");
        if (!c.str("phone").matches("1\\d{10}")) return ApiServer.fail(1, "请输入正确的负责人手机号");
        JsonObject a = u.data.getAsJsonObject("shop_apply");
        if (a != null && "1".equals(str(a, "state"))) return ApiServer.fail(1, "您的申请正在审核中，请耐心等待");
        if (a == null) {
            a = new JsonObject();
            String id = c.server.nextId();
            a.addProperty("id", id);
            a.addProperty("order_no", "SA" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + id);
            a.addProperty("state", "0");
            a.addProperty("step", 1);
            u.data.add("shop_apply", a);
        }
        copy(c.params, a, "shopName", "energy_type_id", "pcas", "address", "longitude", "latitude", "open_time", "close_time",
                "discount_type", "discount", "csh_phone", "linkName", "phone", "flag", "production", "business_type", "self_check");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_no", str(a, "order_no"));
        d.put("shopapply_id", str(a, "id"));
        return ApiServer.ok(d);
    }

    private static Object picture(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return login();
        JsonObject a = u.data.getAsJsonObject("shop_apply");
        if (a == null) return ApiServer.fail(1, "请先填写基本信息");
        byte[] file = c.files.get("file");
        if (file == null || file.length == 0) return ApiServer.fail(1, "图片无法识别，请重新上传");
        int ix = c.num("ix", 0);
        if (ix < 1 || ix > 6) return ApiServer.fail(1, "图片类型错误");
        CRC32 crc = new CRC32();
        crc.update(file);
        long v = crc.getValue();
        String url = c.server.store(file);
        JsonObject d = new JsonObject();
        d.addProperty("picpath", url);
        d.addProperty("filename", url.substring(url.lastIndexOf('/') + 1));
        d.addProperty("pictime", (int) (System.currentTimeMillis() / 1000));
        d.addProperty("ix", ix);
        switch (ix) {
            case 1:
                d.addProperty("mastar_name", NAMES[(int) (v % NAMES.length)]);
                d.addProperty("idcard", idNumber(v));
                d.addProperty("idcard_ocr", "{\"name\":\"" + NAMES[(int) (v % NAMES.length)] + "\",\"num\":\"" + idNumber(v) + "\"}");
                a.addProperty("id_card_front", url);
                a.addProperty("picpath2", url);
                a.addProperty("master_name", str(d, "mastar_name"));
                a.addProperty("id_card", str(d, "idcard"));
                a.addProperty("idcard_ocr", str(d, "idcard_ocr"));
                break;
            case 2:
                String exp = v % 4 == 0 ? "9999" : String.format(Locale.ROOT, "%d-%02d-%02d", 2028 + v % 10, 1 + v % 12, 1 + v % 28);
                d.addProperty("idcard_exp", exp);
                d.addProperty("idcard_ocr_back", "{\"end_date\":\"" + exp + "\"}");
                a.addProperty("id_card_back", url);
                a.addProperty("id_card_exp", exp);
                a.addProperty("idcard_ocr_back", str(d, "idcard_ocr_back"));
                break;
            case 3:
                a.addProperty("hand_photo", url);
                break;
            case 4:
                String lic = String.format(Locale.ROOT, "91330106MA%08X", v);
                String name = str(a, "shopName").isEmpty() ? "杭州中站车服有限公司" : str(a, "shopName");
                d.addProperty("three_in_one", v % 3 == 0 ? 0 : 1);
                d.addProperty("shop_lic", lic);
                d.addProperty("shop_lic_exp", v % 5 == 0 ? "长期" : (2030 + v % 15) + "-12-31");
                d.addProperty("shop_lic_name", name);
                d.addProperty("legal", str(a, "master_name").isEmpty() ? NAMES[(int) (v % NAMES.length)] : str(a, "master_name"));
                d.addProperty("address_reg", str(a, "address").isEmpty() ? "浙江省杭州市西湖区文三路90号" : str(a, "address"));
                d.addProperty("business_scope", "汽车清洗、汽车美容、汽车维修与保养服务");
                d.addProperty("yyzz_ocr", "{\"reg_num\":\"" + lic + "\",\"name\":\"" + name + "\"}");
                a.addProperty("license_pic", url);
                a.addProperty("picpath3", url);
                copy(d, a, "three_in_one", "shop_lic", "shop_lic_exp", "shop_lic_name", "legal", "address_reg", "business_scope", "yyzz_ocr");
                break;
            case 5:
                a.addProperty("door_pic", url);
                break;
            default:
                a.addProperty("indoor_pic", url);
                break;
        }
        return ApiServer.ok(d);
    }

    private static Object applySave(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return login();
        JsonObject a = u.data.getAsJsonObject("shop_apply");
        if (a == null) return ApiServer.fail(1, "申请单不存在");
        if ("1".equals(str(a, "state"))) return ApiServer.fail(1, "您的申请正在审核中，请耐心等待");
        if ("2".equals(c.str("step"))) {
            if (str(a, "id_card_front").isEmpty()) return ApiServer.fail(1, "请上传身份证正面照");
            if (str(a, "id_card_back").isEmpty()) return ApiServer.fail(1, "请上传身份证反面照");
            if (c.str("master_name").trim().isEmpty()) return ApiServer.fail(1, "请输入姓名");
            if (!c.str("id_card").trim().matches("\\d{17}[\\dXx]")) return ApiServer.fail(1, "请输入正确的身份证号");
            String exp = "长期有效".equals(c.str("id_card_exp")) ? "9999" : c.str("id_card_exp");
            if (exp.isEmpty()) return ApiServer.fail(1, "请选择身份证有效期");
            keep(c.params, a, "master_name", "id_card", "idcard_ocr", "idcard_ocr_back");
            a.addProperty("id_card_exp", exp);
            if (!c.str("picpath").isEmpty()) a.addProperty("picpath2", c.str("picpath"));
        } else if ("3".equals(c.str("step"))) {
            if (str(a, "license_pic").isEmpty()) return ApiServer.fail(1, "请上传营业执照");
            if (str(a, "door_pic").isEmpty()) return ApiServer.fail(1, "请上传门头照");
            if (str(a, "indoor_pic").isEmpty()) return ApiServer.fail(1, "请上店内照");
            if (c.str("shop_lic").trim().isEmpty()) return ApiServer.fail(1, "请输入营业执照编号");
            keep(c.params, a, "three_in_one", "shop_lic", "shop_lic_exp", "shop_lic_name", "address_reg", "legal", "business_scope", "yyzz_ocr");
            if (!c.str("picpath").isEmpty()) a.addProperty("picpath3", c.str("picpath"));
        } else {
            return ApiServer.fail(1, "步骤错误");
        }
        a.addProperty("step", Math.max(a.get("step").getAsInt(), Integer.parseInt(c.str("step"))));
        return done("保存成功");
    }

    private static Object branches(ApiServer.Call c) {
        if (c.user() == null) return login();
        String city = c.str("cityId");
        if (city.isEmpty()) return ApiServer.fail(1, "请选择开户地区");
        JsonObject bank = byKey(arr(c.server, "banks"), "name", c.str("key"));
        if (bank == null) bank = byId(arr(c.server, "banks"), c.str("key"));
        if (bank == null) return ApiServer.fail(1, "请选择开户银行");
        String parent = str(byKey(arr(c.server, "regions"), "code", city), "parent");
        List<Object> out = new ArrayList<>();
        for (JsonObject b : list(arr(c.server, "bank_branches"))) {
            if (str(b, "bank_id").equals(str(bank, "id")) && (str(b, "city").equals(city) || str(b, "city").equals(parent))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", str(b, "code"));
                m.put("bankBranchName", str(b, "bankBranchName"));
                out.add(m);
            }
        }
        if (out.isEmpty()) return ApiServer.fail(1, "该地区暂无此银行网点");
        return ApiServer.ok(out);
    }

    private static Object sms(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return login();
        String phone = c.str("phone");
        if (!phone.matches("1\\d{10}")) return ApiServer.fail(1, "请输入正确的手机号");
        String code = String.format(Locale.ROOT, "%06d", Math.abs((phone + c.server.nextId()).hashCode()) % 1000000);
        c.server.codes.put(phone, code);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ref_reason", "");
        d.put("customer_phone", phone);
        Map<String, Object> m = ApiServer.ok(d);
        m.put("message", "验证码已发送");
        return m;
    }

    private static Object applySubmit(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return login();
        JsonObject a = u.data.getAsJsonObject("shop_apply");
        if (a == null) return ApiServer.fail(1, "申请单不存在");
        if ("1".equals(str(a, "state"))) return ApiServer.fail(1, "您的申请正在审核中，请耐心等待");
        if (a.get("step").getAsInt() < 3) return ApiServer.fail(1, "请先完成身份证和营业执照信息");
        String phone = c.str("phone");
        if (c.str("bank_type").isEmpty()) return ApiServer.fail(1, "请选择账户类型");
        if (c.str("account_name").trim().isEmpty()) return ApiServer.fail(1, "请输入开户名称");
        if (area(c.str("pcas")).size() != 3 || c.str("pcas").contains("null")) return ApiServer.fail(1, "请选择开户地区");
        if (!c.str("id_bank_num").matches("\\d{12,19}")) return ApiServer.fail(1, "请输入正确的银行卡号");
        if (c.str("bank_name").isEmpty()) return ApiServer.fail(1, "请选择开户银行");
        if (c.str("branches").isEmpty()) return ApiServer.fail(1, "请选择开户网点");
        if (!phone.matches("1\\d{10}")) return ApiServer.fail(1, "请输入正确的手机号");
        if (!c.str("msg_code").equals(c.server.codes.get(phone))) return ApiServer.fail(1, "验证码错误");
        c.server.codes.remove(phone);
        a.addProperty("bank_account_name", c.str("account_name"));
        a.addProperty("bank_pcas", c.str("pcas"));
        a.addProperty("bank_num", c.str("id_bank_num"));
        a.addProperty("bank_phone", phone);
        copy(c.params, a, "bank_id", "bid", "bank_name", "branches", "branches_code", "bank_type");
        a.addProperty("step", 4);
        a.addProperty("state", "1");
        a.addProperty("state_name", "审核中");
        a.addProperty("submit_date", now());
        return done("申请成功");
    }

    private static Object allowOpen(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return login();
        JsonObject a = u.data.getAsJsonObject("shop_apply");
        if (a != null && "1".equals(str(a, "state"))) return ApiServer.fail(1, "您的申请正在审核中，请耐心等待");
        return done("可以申请");
    }

    private static Object guard(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return login();
        if (role(u) != 6 || myShop(c.server, u) == null) return ApiServer.fail(1, "您还不是商家");
        return null;
    }

    private static Object shopDetail(ApiServer.Call c) {
        Object g = guard(c);
        if (g != null) return g;
        JsonObject shop = myShop(c.server, c.user());
        JsonObject d = new JsonObject();
        switch (c.str("flag")) {
            case "0":
                d.addProperty("shopName", str(shop, "name"));
                break;
            case "1":
                d.addProperty("shopName", str(shop, "name"));
                d.addProperty("longitude", str(shop, "lng"));
                d.addProperty("latitude", str(shop, "lat"));
                d.addProperty("csh_phone", str(shop, "phone"));
                boolean rate = "1".equals(str(shop, "discount_type"));
                d.addProperty("cer_type_str", rate ? "立折" : "立减");
                d.addProperty("cer_num", str(shop, "discount") + (rate ? "折" : "元"));
                copy(shop, d, "business_type_name", "county_name", "production", "address", "business_time", "settled_name", "settled_phone");
                break;
            case "2":
                copy(shop, d, "id_name", "id_num", "id_validity");
                for (String k : new String[]{"id_front", "id_back", "id_hold"}) d.addProperty(k, img(c.server, str(shop, k)));
                break;
            case "3":
                d.addProperty("is_three", shop.get("is_three").getAsInt());
                copy(shop, d, "shop_lic", "license_validity");
                for (String k : new String[]{"license_pic", "doorway_pic", "instore_pic"}) d.addProperty(k, img(c.server, str(shop, k)));
                break;
            case "4":
                copy(shop, d, "account_name", "id_bank_num", "bank_name", "bank_pca", "branches", "bank_phone");
                break;
            default:
                return ApiServer.fail(1, "参数错误");
        }
        return ApiServer.ok(d);
    }

    private static Object serverList(ApiServer.Call c) {
        Object g = guard(c);
        if (g != null) return g;
        String type = c.str("type");
        List<Object> rows = new ArrayList<>();
        for (JsonObject svc : list(myShop(c.server, c.user()).getAsJsonArray("services"))) {
            if (type.equals("0") || type.equals(str(svc, "category"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", str(svc, "id"));
                m.put("name", str(svc, "name"));
                rows.add(m);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", page(rows, c.num("page", 1), c.num("pagesize", 20)));
        return ApiServer.ok(d);
    }

    private static Object serverAdd(ApiServer.Call c) {
        Object g = guard(c);
        if (g != null) return g;
        JsonObject shop = myShop(c.server, c.user());
        double old = num(c.str("old_price")), discount = num(c.str("discount"));
        String cat = c.str("businessitem_id");
        if (c.str("name").trim().isEmpty()) return ApiServer.fail(1, "服务名称不能为空");
        if (byId(categories(c.server), cat) == null) return ApiServer.fail(1, "服务类目不能为空");
        if (!(old > 0)) return ApiServer.fail(1, "原价不能为空");
        if (!(discount > 0 && discount <= 10)) return ApiServer.fail(1, "平台折扣应在0到10之间");
        if (c.str("details").trim().isEmpty()) return ApiServer.fail(1, "服务详情不能为空");
        JsonArray imgs = new JsonArray();
        for (String p : c.str("imgdetails").split(",")) if (!p.trim().isEmpty()) imgs.add(p.trim());
        if (imgs.size() == 0) return ApiServer.fail(1, "图片详情不能为空");
        JsonObject svc;
        String id = c.str("goodsid");
        synchronized (c.server.seed) {
            if (id.isEmpty()) {
                svc = new JsonObject();
                svc.addProperty("id", c.server.nextId());
                shop.getAsJsonArray("services").add(svc);
            } else {
                svc = byId(shop.getAsJsonArray("services"), id);
                if (svc == null) return ApiServer.fail(1, "服务不存在");
            }
            svc.addProperty("name", c.str("name").trim());
            svc.addProperty("category", Integer.parseInt(cat));
            svc.addProperty("old_price", money(old));
            svc.addProperty("discount", c.str("discount").trim());
            svc.addProperty("price", money(userPrice(old, discount)));
            svc.addProperty("details", c.str("details"));
            svc.add("imgs", imgs);
        }
        return done(id.isEmpty() ? "添加成功" : "修改成功");
    }

    private static Object priceView(ApiServer.Call c) {
        if (c.user() == null) return login();
        double old = num(c.str("old_price")), discount = num(c.str("discount"));
        if (!(old > 0)) return ApiServer.fail(1, "请先输入原价");
        if (!(discount > 0 && discount <= 10)) return ApiServer.fail(1, "平台折扣应在0到10之间");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("price", money(old * discount / 10));
        d.put("user_price", money(userPrice(old, discount)));
        return ApiServer.ok(d);
    }

    private static Object upload(ApiServer.Call c) {
        if (c.user() == null) return login();
        byte[] file = c.files.get("file");
        if (file == null || file.length == 0) return ApiServer.fail(1, "请选择图片");
        Map<String, Object> m = ApiServer.ok(c.server.store(file));
        m.put("message", "上传成功");
        return m;
    }

    private static Object orderList(ApiServer.Call c) {
        Object g = guard(c);
        if (g != null) return g;
        String flag = c.str("flag");
        List<JsonObject> mine = shopOrders(myShop(c.server, c.user()));
        List<Object> rows = new ArrayList<>();
        for (JsonObject o : mine) {
            String st = str(o, "status");
            if (flag.equals("0") ? !(st.equals("1") || st.equals("2") || st.equals("3")) : !st.equals(flag)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Integer.parseInt(str(o, "id")));
            m.put("status", Integer.parseInt(st));
            m.put("status_name", stateName(st));
            m.put("mobile", str(o, "user"));
            m.put("order_no", str(o, "order_no"));
            m.put("crt_date", str(o, "crt_date"));
            m.put("ser_name", str(o, "ser_name"));
            m.put("count", (int) num1(str(o, "count")));
            m.put("origin_price", str(o, "origin_price"));
            m.put("price", str(o, "price"));
            rows.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", page(rows, c.num("page", 1), c.num("pagesize", 20)));
        return ApiServer.ok(d);
    }

    private static Object orderInfo(ApiServer.Call c) {
        Object g = guard(c);
        if (g != null) return g;
        JsonObject o = byId(shopOrders(myShop(c.server, c.user())), c.str("order_id"));
        if (o == null) return ApiServer.fail(1, "订单不存在");
        String st = str(o, "status");
        double origin = num(str(o, "origin_price")), paid = num(str(o, "price"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("status", st);
        d.put("status_name", stateName(st));
        d.put("mobile", str(o, "user"));
        d.put("order_no", str(o, "order_no"));
        d.put("crt_date", str(o, "crt_date"));
        d.put("ser_name", str(o, "ser_name"));
        d.put("rise_num", (int) num1(str(o, "count")));
        d.put("origin_price", str(o, "origin_price"));
        d.put("price", str(o, "price"));
        d.put("pay_name", payName(str(o, "pay_type")));
        d.put("pay_date", str(o, "pay_date"));
        d.put("energy_val_deduct", str(o, "energy_val_deduct").isEmpty() ? "0" : str(o, "energy_val_deduct"));
        d.put("discount_price", !str(o, "discount_price").isEmpty() ? str(o, "discount_price")
                : Double.isNaN(origin - paid) ? "0.00" : money(origin - paid));
        return ApiServer.ok(d);
    }

    private static Object writeOff(ApiServer.Call c) {
        Object g = guard(c);
        if (g != null) return g;
        JsonObject shop = myShop(c.server, c.user());
        String code = c.str("order_id").trim();
        JsonObject o = code.isEmpty() ? null : OrderApi.findByWriteoffCode(code);
        if (o == null) o = byId(shopOrders(shop), code);
        if (o == null) return ApiServer.fail(1, "核销码无效");
        synchronized (o) {
            if (!str(o, "hscid").equals(str(shop, "id"))) return ApiServer.fail(1, "该订单不属于本店");
            if ("2".equals(str(o, "status"))) return ApiServer.fail(1, "该订单已核销");
            if ("3".equals(str(o, "status"))) return ApiServer.fail(1, "该订单无需核销");
            if (!"1".equals(str(o, "status"))) return ApiServer.fail(1, "订单未支付，不能核销");
            o.addProperty("status", 2);
            o.addProperty("use_date", now());
        }
        return done("核销成功");
    }

    private static Object deviceSearchs(ApiServer.Call c) {
        if (c.user() == null) return login();
        List<Object> types = new ArrayList<>();
        if ("0".equals(c.str("flag"))) types.add(idName("0", "全部"));
        for (JsonObject t : list(arr(c.server, "oil_types"))) types.add(idName(str(t, "id"), str(t, "name")));
        Map<String, Object> numbers = new LinkedHashMap<>();
        for (int i = 0; i <= 3; i++) {
            List<Object> l = new ArrayList<>();
            for (JsonObject n : list(arr(c.server, "oil_numbers"))) {
                if (i == 0 || str(n, "type").equals(String.valueOf(i))) l.add(idName(str(n, "id"), str(n, "name")));
            }
            numbers.put("oil_type_" + i, l);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("tyep_list", types);
        d.put("number_list", numbers);
        return ApiServer.ok(d);
    }

    private static Object devices(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return login();
        int type = c.num("oilTypeid", 0);
        String no = c.str("oilNo");
        List<JsonObject> hit = new ArrayList<>();
        for (JsonObject d : list(devices(c.server, u))) {
            if (type != 0 && !str(d, "oilType").equals(String.valueOf(type))) continue;
            if (!no.isEmpty() && !no.equals("全部") && !no.equals(str(d, "oilNo"))) continue;
            hit.add(d);
        }
        final int sort = c.num("sort", 0);
        Collections.sort(hit, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return sort == 1 ? Double.compare(num(str(a, "priceGun")), num(str(b, "priceGun")))
                        : Double.compare(num(str(a, "id")), num(str(b, "id")));
            }
        });
        List<Object> rows = new ArrayList<>();
        for (JsonObject d : page(hit, c.num("page", 1), c.num("pagesize", 20))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", str(d, "id"));
            m.put("status", str(d, "status"));
            m.put("device_name", str(d, "device_name"));
            m.put("oilNoId", str(d, "oilNoId"));
            m.put("oilType_txt", str(byId(arr(c.server, "oil_types"), str(d, "oilType")), "name"));
            m.put("oilNo", str(d, "oilNo"));
            m.put("priceGun", str(d, "priceGun"));
            m.put("priceYfq", yfq(c.server, num(str(d, "priceGun"))));
            m.put("priceOfficial", str(d, "priceOfficial"));
            rows.add(m);
        }
        return ApiServer.ok(rows);
    }

    private static Object openDevice(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return login();
        JsonObject d = byId(devices(c.server, u), c.str("device_id"));
        if (d == null) return ApiServer.fail(1, "设备不存在");
        String st = c.str("status");
        if (!st.equals("0") && !st.equals("1")) return ApiServer.fail(1, "状态错误");
        d.addProperty("status", st);
        return done(st.equals("1") ? "启用成功" : "禁用成功");
    }

    private static Object deviceInfo(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return login();
        JsonObject d = byId(devices(c.server, u), c.str("device_id"));
        if (d == null) return ApiServer.fail(1, "设备不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("device_name", str(d, "device_name"));
        m.put("oil_type_txt", str(byId(arr(c.server, "oil_types"), str(d, "oilType")), "name"));
        m.put("oilNo", str(d, "oilNo"));
        m.put("priceGun", str(d, "priceGun"));
        m.put("priceOfficial", str(d, "priceOfficial"));
        m.put("priceYfq", yfq(c.server, num(str(d, "priceGun"))));
        m.put("oilType", str(d, "oilType"));
        return ApiServer.ok(m);
    }

    private static Object deviceSave(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return login();
        String type = c.str("oilType");
        double gun = num(c.str("priceGun")), official = num(c.str("priceOfficial"));
        if (c.str("device_name").trim().isEmpty()) return ApiServer.fail(1, "设备名称不能为空");
        if (byId(arr(c.server, "oil_types"), type) == null) return ApiServer.fail(1, "油类不能为空");
        JsonObject no = null;
        for (JsonObject n : list(arr(c.server, "oil_numbers"))) {
            if (str(n, "name").equals(c.str("oilNo")) && str(n, "type").equals(type)) no = n;
        }
        if (no == null) return ApiServer.fail(1, "油号与油类不符");
        if (!(gun > 0)) return ApiServer.fail(1, "原价不能为空");
        if (!(official > 0)) return ApiServer.fail(1, "国标价不能为空");
        JsonArray all = devices(c.server, u);
        JsonObject d;
        if (c.num("device_id", 0) == 0) {
            d = new JsonObject();
            d.addProperty("id", c.server.nextId());
            d.addProperty("status", "1");
            all.add(d);
        } else {
            d = byId(all, c.str("device_id"));
            if (d == null) return ApiServer.fail(1, "设备不存在");
            if ("1".equals(str(d, "status"))) return ApiServer.fail(1, "请先禁用设备再编辑");
        }
        d.addProperty("device_name", c.str("device_name").trim());
        d.addProperty("oilType", type);
        d.addProperty("oilNoId", str(no, "id"));
        d.addProperty("oilNo", str(no, "name"));
        d.addProperty("priceGun", money(gun));
        d.addProperty("priceOfficial", money(official));
        return done("保存成功");
    }

    private static Object shoperInfo(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return login();
        String gun = c.str("priceGun");
        JsonObject st = c.server.seed.getAsJsonObject("device_station");
        Map<String, Object> d = new LinkedHashMap<>();
        if (gun.isEmpty()) {
            d.put("convprice", null);
        } else {
            if (!(num(gun) > 0)) return ApiServer.fail(1, "请输入正确的价格");
            Map<String, Object> conv = new LinkedHashMap<>();
            conv.put("priceYfq", yfq(c.server, num(gun)));
            d.put("convprice", conv);
        }
        boolean perLitre = "1".equals(str(st, "discount_type"));
        d.put("cer_type_txt", perLitre ? "每升立减" : "立折");
        d.put("cer_num", str(st, "discount") + (perLitre ? "元" : "折"));
        String pid = str(u.data, "child_promoters_id");
        d.put("child_promoters_id", pid.isEmpty() ? "0" : pid);
        d.put("child_promoters_status", pid.isEmpty() ? "0" : "1");
        d.put("child_promoters_txt", pid.isEmpty() ? "尚未绑定推广员" : "已绑定推广员");
        d.put("qrlink", c.server.url("files/qr" + u.phone + ".png"));
        return ApiServer.ok(d);
    }

    private static Object flowInfo(ApiServer.Call c) {
        ApiServer.User u = c.user();
        if (u == null) return login();
        JsonObject o = byKey(OrderApi.orders(), "order_no", c.str("order_no"));
        if (o == null) return ApiServer.fail(1, "订单不存在");
        JsonObject st = c.server.seed.getAsJsonObject("device_station");
        double paid = num(str(o, "price")), promote = Double.isNaN(paid) ? 0 : paid * 0.01;
        String oilNo = str(o, "oil_no").replace("#", "");
        JsonObject oil = null;
        JsonObject station = byId(arr(c.server, "stations"), str(o, "gasId"));
        if (station != null) for (JsonObject e : list(station.getAsJsonArray("oils"))) if (str(e, "oilNo").replace("#", "").equals(oilNo)) oil = e;
        JsonObject oilType = byKey(arr(c.server, "oil_types"), "name", str(o, "oil_type"));
        if (oilType == null) oilType = byId(arr(c.server, "oil_types"), str(o, "oil_type"));
        JsonObject dev = byKey(devices(c.server, u), "oilNo", oilNo);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("gun_no", str(o, "gun_no"));
        item.put("oil_type", str(oilType, "id"));
        item.put("oil_no", oilNo);
        item.put("rise_num", str(o, "rise_num"));
        item.put("price_gun", oil == null ? str(o, "unit_price") : str(oil, "priceGun"));
        item.put("priceYfq", str(o, "unit_price"));
        item.put("device_id", str(dev, "id"));
        item.put("oil_type_txt", oilType == null ? str(o, "oil_type") : str(oilType, "name"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", str(o, "id"));
        d.put("shop_id", str(o, "gasId"));
        d.put("oilstation_name", str(o, "oilstation_name").isEmpty() ? str(st, "name") : str(o, "oilstation_name"));
        d.put("price", str(o, "price"));
        d.put("status", str(o, "status"));
        d.put("settled_name", str(st, "settled_name"));
        d.put("settled_phone", str(st, "settled_phone"));
        d.put("oil_promote_money", money(promote));
        d.put("status_txt", statusText(str(o, "status")));
        d.put("order_no", str(o, "order_no"));
        d.put("crt_date", str(o, "crt_date"));
        d.put("item_info", item);
        d.put("origin_price", str(o, "origin_price"));
        d.put("shop_price", Double.isNaN(paid) ? "" : money(paid - promote));
        d.put("pay_type", str(o, "pay_type"));
        d.put("pay_type_txt", payName(str(o, "pay_type")));
        return ApiServer.ok(d);
    }

    private static Map<String, Object> login() {
        return ApiServer.fail(100, "请先登录");
    }

    private static Map<String, Object> done(String message) {
        Map<String, Object> m = ApiServer.ok(null);
        m.put("message", message);
        return m;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double num1(String v) {
        double d = num(v);
        return Double.isNaN(d) ? 1 : d;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String img(ApiServer s, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : s.url(path);
    }

    private static JsonArray arr(ApiServer s, String key) {
        JsonElement e = s.seed.get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject byKey(Iterable<?> items, String key, String value) {
        for (Object e : items) {
            JsonObject o = e instanceof JsonElement ? ((JsonElement) e).getAsJsonObject() : (JsonObject) e;
            if (!value.isEmpty() && value.equals(str(o, key))) return o;
        }
        return null;
    }

    private static JsonObject byId(Iterable<?> items, String id) {
        return byKey(items, "id", id);
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            JsonElement e = from.get(k);
            to.add(k, e == null || e.isJsonNull() ? new JsonPrimitive("") : e.deepCopy());
        }
    }

    private static void keep(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) if (!str(from, k).isEmpty()) to.addProperty(k, str(from, k));
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() || size <= 0 ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static JsonArray area(String pcas) {
        JsonArray a = new JsonArray();
        if (!pcas.isEmpty()) for (String p : pcas.split(",")) a.add(p.trim());
        return a;
    }

    private static Map<String, Object> idName(String id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        return m;
    }

    private static JsonObject shop(ApiServer s, String id) {
        return byId(arr(s, "shops"), id);
    }

    private static JsonObject myShop(ApiServer s, ApiServer.User u) {
        return shop(s, str(u.data, "shop_id"));
    }

    private static JsonObject[] findService(ApiServer s, String id) {
        for (JsonObject shop : list(arr(s, "shops"))) {
            JsonObject svc = byId(shop.getAsJsonArray("services"), id);
            if (svc != null) return new JsonObject[]{shop, svc};
        }
        return null;
    }

    private static List<JsonObject> categories(ApiServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : list(s.seed.getAsJsonObject("filters").getAsJsonArray("business"))) {
            if ("0".equals(str(b, "value"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(b, "value"));
            o.addProperty("name", str(b, "name"));
            out.add(o);
        }
        return out;
    }

    private static String category(ApiServer s, String id) {
        return str(byId(categories(s), id), "name");
    }

    private static String agreement(JsonObject svc) {
        return money(num(str(svc, "old_price")) * num(str(svc, "discount")) / 10);
    }

    private static double userPrice(double old, double discount) {
        return Math.round((old + old * discount / 10) / 2 * 100) / 100.0;
    }

    private static List<JsonObject> shopOrders(JsonObject shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : OrderApi.orders()) if (str(o, "hscid").equals(str(shop, "id"))) out.add(o);
        Collections.reverse(out);
        return out;
    }

    private static String payName(String type) {
        switch (type) {
            case "1":
                return "微信支付";
            case "2":
                return "支付宝支付";
            case "12":
                return "钱包支付";
            default:
                return "";
        }
    }

    private static String stateName(String status) {
        return status.equals("1") ? "未核销" : status.equals("2") ? "已核销" : status.equals("3") ? "已完成" : "未支付";
    }

    private static String statusText(String status) {
        switch (status) {
            case "0":
                return "待支付";
            case "1":
                return "已支付";
            case "2":
                return "已核销";
            case "3":
                return "已完成";
            case "-3":
                return "已退款";
            case "-4":
                return "已取消";
            default:
                return "";
        }
    }

    private static JsonArray devices(ApiServer s, ApiServer.User u) {
        synchronized (u.data) {
            if (!u.data.has("shop_devices")) u.data.add("shop_devices", arr(s, "devices").deepCopy());
            return u.data.getAsJsonArray("shop_devices");
        }
    }

    private static String yfq(ApiServer s, double gun) {
        JsonObject st = s.seed.getAsJsonObject("device_station");
        double cut = num(str(st, "discount"));
        return money("1".equals(str(st, "discount_type")) ? Math.max(0, gun - cut) : gun * cut / 10);
    }

    private static String idNumber(long v) {
        String body = String.format(Locale.ROOT, "330106%04d%02d%02d%03d", 1970 + v % 35, 1 + v % 12, 1 + v % 28, v % 1000);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (body.charAt(i) - '0') * w[i];
        return body + "10X98765432".charAt(sum % 11);
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
