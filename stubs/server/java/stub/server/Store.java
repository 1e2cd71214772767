// Server stand-in (not the real backend): the in-memory state of the app's server - users, sessions,
// verification codes, catalogue, stocks, shops, articles, carts, orders, complaints, addresses,
// messages - loaded fresh from stub-seed.json (class path) on every start, plus small JSON helpers.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    final String base;
    final long started = System.currentTimeMillis();
    final int navVersion, goodsVersion;
    final JsonObject navMenu, goodsMenu, update, homePromotion, shoppingPromotion;
    final JsonArray homeTypes, invoiceContents;
    final String kefuId;
    String offeredVersion;
    boolean offeredMandatory;

    final List<JsonObject> users, goods, shops, articles, mztj, help, companies, meng, coupons;
    final List<JsonObject> addresses, cart, orders, messages, complaints;
    final List<JsonObject> feedback = new ArrayList<JsonObject>();
    /** stock Idx -> stock (Idx, PropItemName, Price, Number, GoodsId) */
    final Map<String, JsonObject> stocks = new HashMap<String, JsonObject>();
    /** class id -> [id, parent, grandparent] of the nav menu and of the goods-class menu */
    final Map<String, List<String>> navChain = new HashMap<String, List<String>>();
    final Map<String, List<String>> goodsChain = new HashMap<String, List<String>>();
    /** token -> UserId, phone -> last code sent */
    final Map<String, String> sessions = new HashMap<String, String>();
    final Map<String, String> codes = new HashMap<String, String>();
    /** uploaded files by path (e.g. "img/avatar/1-1001.jpg") */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** "UserId/CouponId" of coupons already used in an order */
    final Set<String> usedCoupons = new HashSet<String>();
    int seq = 1000;

    Store(String base) throws IOException {
        this.base = base;
        String text;
        InputStream in = Store.class.getResourceAsStream("/stub-seed.json");
        if (in == null) throw new FileNotFoundException("stub-seed.json is not on the class path");
        try {
            text = new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
        // "@/..." in the seed stands for a path on this server
        JsonObject s = new JsonParser().parse(text.replace("\"@/", "\"" + base)).getAsJsonObject();
        navVersion = s.get("navVersion").getAsInt();
        goodsVersion = s.get("goodsVersion").getAsInt();
        navMenu = s.getAsJsonObject("navMenu");
        goodsMenu = s.getAsJsonObject("goodsMenu");
        update = s.getAsJsonObject("update");
        homePromotion = s.getAsJsonObject("homePromotion");
        shoppingPromotion = s.getAsJsonObject("shoppingPromotion");
        homeTypes = s.getAsJsonArray("homeTypes");
        invoiceContents = s.getAsJsonArray("invoiceContents");
        kefuId = str(s, "kefuId");
        users = list(s, "users");
        goods = list(s, "goods");
        shops = list(s, "shops");
        articles = list(s, "articles");
        mztj = list(s, "mztj");
        help = list(s, "help");
        companies = list(s, "companies");
        meng = list(s, "meng");
        coupons = list(s, "coupons");
        addresses = list(s, "addresses");
        cart = list(s, "cart");
        messages = list(s, "messages");
        orders = new ArrayList<JsonObject>();
        complaints = new ArrayList<JsonObject>();

        for (JsonElement e1 : arr(navMenu, "JsonName")) {
            JsonObject l1 = e1.getAsJsonObject();
            chain(navChain, str(l1, "Id"));
            for (String k2 : new String[]{"store_class_list", "art_class_list"})
                for (JsonElement e2 : arr(l1, k2)) {
                    JsonObject l2 = e2.getAsJsonObject();
                    chain(navChain, str(l2, "Id"), str(l1, "Id"));
                    for (String k3 : new String[]{"store_class2_list", "art_class2_list"})
                        for (JsonElement e3 : arr(l2, k3))
                            chain(navChain, str(e3.getAsJsonObject(), "Id"), str(l2, "Id"), str(l1, "Id"));
                }
        }
        for (JsonElement e1 : arr(goodsMenu, "JsonName")) {
            JsonObject l1 = e1.getAsJsonObject();
            chain(goodsChain, str(l1, "Idx"));
            for (JsonElement e2 : arr(l1, "goods_class2_list")) {
                JsonObject l2 = e2.getAsJsonObject();
                chain(goodsChain, str(l2, "Idx"), str(l1, "Idx"));
                for (JsonElement e3 : arr(l2, "goods_class3_list"))
                    chain(goodsChain, str(e3.getAsJsonObject(), "Idx"), str(l2, "Idx"), str(l1, "Idx"));
            }
        }
        for (JsonObject sh : shops) {
            String id = str(sh, "ShopId");
            def(sh, "ShopImage", base + "img/shop/" + id + ".png");
            def(sh, "BShopImage", base + "img/shop/" + id + "_b.png");
            def(sh, "DetailUrl", base + "html/shop/" + id);
            sh.add("Classes", classes(navChain, str(sh, "ClassId")));
        }
        for (JsonObject a : articles) {
            String id = str(a, "Idx");
            def(a, "TitleImg", base + "img/article/" + id + ".png");
            def(a, "DetailUrl", base + "html/article/" + id);
            a.add("Classes", classes(navChain, str(a, "ClassId")));
        }
        for (JsonObject a : mztj) {
            def(a, "TitleImg", base + "img/mztj/" + str(a, "Idx") + ".png");
            def(a, "ContentUrl", base + "html/mztj/" + str(a, "Idx"));
        }
        for (JsonObject a : help) def(a, "Url", base + "html/help/" + str(a, "Idx"));
        for (JsonObject c : companies) {
            def(c, "CompanyImg", base + "img/company/" + str(c, "Idx") + ".png");
            def(c, "BCompanyImg", base + "img/company/" + str(c, "Idx") + "_b.png");
            def(c, "DetailUrl", base + "html/company/" + str(c, "Idx"));
        }
        for (JsonObject m : meng) {
            def(m, "TitleImg", base + "img/meng/" + str(m, "Idx") + ".png");
            def(m, "BTitleImg", base + "img/meng/" + str(m, "Idx") + "_b.png");
            def(m, "DetailUrl", base + "html/meng/" + str(m, "Idx"));
        }
        for (JsonObject g : goods) initGoods(g);
        for (JsonElement e : arr(s, "orders")) {
            JsonObject so = e.getAsJsonObject();
            List<JsonObject> st = new ArrayList<JsonObject>();
            List<Integer> nums = new ArrayList<Integer>();
            for (JsonElement l : arr(so, "Lines")) {
                st.add(stocks.get(str(l.getAsJsonObject(), "StockId")));
                nums.add(num(l.getAsJsonObject(), "Num", 1));
            }
            JsonObject o = makeOrder(str(so, "UserId"), addressById(str(so, "UserId"), str(so, "AddressId")), st, nums,
                    num(so, "OrderStatus", 10), num(so, "PayMethod", 2), couponById(str(so, "CouponId")));
            for (String k : new String[]{"OrderId", "OrderNo", "OrderTime"})
                if (so.has(k)) o.add(k, so.get(k));
            if (!str(o, "CouponId").isEmpty()) usedCoupons.add(str(o, "UserId") + "/" + str(o, "CouponId"));
            JsonArray lines = o.getAsJsonArray("GoodsList");
            JsonArray seedLines = arr(so, "Lines");
            for (int i = 0; i < lines.size(); i++)
                if (bool(seedLines.get(i).getAsJsonObject(), "Evaluated"))
                    lines.get(i).getAsJsonObject().addProperty("IsHaveEvaluate", 1);
            orders.add(o);
        }
        for (JsonElement e : arr(s, "complaints")) {
            JsonObject sc = e.getAsJsonObject();
            JsonObject o = find(orders, "OrderId", str(sc, "OrderId"));
            JsonObject line = find(objects(arr(o, "GoodsList")), "StockId", str(sc, "StockId"));
            JsonObject c = makeComplaint(o, line, num(sc, "ComplainType", 1), str(sc, "ComReason"), str(sc, "Phone"));
            for (String k : new String[]{"ComplainId", "ComplainStatus", "ComplainStatusWord", "CreateTime", "CompleteTime", "BackMoney"})
                if (sc.has(k)) c.add(k, sc.get(k));
            complaints.add(c);
        }
    }

    private void initGoods(JsonObject g) {
        String id = str(g, "Idx");
        def(g, "GoodsImage", base + "img/goods/" + id + ".png");
        def(g, "BigGoodsImage", base + "img/goods/" + id + "_b.png");
        def(g, "Detail", base + "html/goods/" + id);
        def(g, "Unit", "件");
        def(g, "Subtitle", "");
        def(g, "OffTheShelfWord", "");
        if (!g.has("OffTheShelf")) g.addProperty("OffTheShelf", 0);
        if (!g.has("GoodsImageList")) {
            JsonArray imgs = new JsonArray();
            imgs.add(new JsonPrimitive(str(g, "BigGoodsImage")));
            imgs.add(new JsonPrimitive(base + "img/goods/" + id + "_2.png"));
            g.add("GoodsImageList", imgs);
        }
        g.add("Classes", classes(goodsChain, str(g, "ClassId")));
        if (!g.has("Evaluations")) g.add("Evaluations", new JsonArray());
        if (!g.has("StockList")) {
            // one stock for every combination of the option values, named "v1 v2"
            List<String> combos = Collections.singletonList("");
            for (JsonElement pc : arr(g, "PropClassList")) {
                List<String> next = new ArrayList<String>();
                for (String c : combos)
                    for (JsonElement v : arr(pc.getAsJsonObject(), "ClassList"))
                        next.add(c.isEmpty() ? v.getAsString() : c + " " + v.getAsString());
                combos = next;
            }
            JsonArray sl = new JsonArray();
            int k = 1;
            for (String c : combos) {
                JsonObject st = new JsonObject();
                st.addProperty("Idx", id + (k < 10 ? "0" : "") + k++);
                st.addProperty("PropItemName", c);
                st.addProperty("Price", dbl(g, "SoldPrice", 0));
                st.addProperty("Number", num(g, "StockNumber", 50));
                sl.add(st);
            }
            g.add("StockList", sl);
        }
        for (JsonElement e : arr(g, "StockList")) {
            JsonObject st = e.getAsJsonObject();
            st.addProperty("GoodsId", id);
            stocks.put(str(st, "Idx"), st);
        }
    }

    // ---- orders and complaints ----

    /** An order of one shop's stocks; amounts, address and goods are copied in as the order is made. */
    JsonObject makeOrder(String userId, JsonObject addr, List<JsonObject> st, List<Integer> nums, int status,
                         int payMethod, JsonObject coupon) {
        JsonArray lines = new JsonArray();
        double total = 0;
        JsonObject shop = null;
        List<JsonObject> gl = new ArrayList<JsonObject>();
        List<Double> values = new ArrayList<Double>();
        for (int i = 0; i < st.size(); i++) {
            JsonObject stock = st.get(i);
            JsonObject g = find(goods, "Idx", str(stock, "GoodsId"));
            gl.add(g);
            values.add(dbl(stock, "Price", 0) * nums.get(i));
            if (shop == null) shop = find(shops, "ShopId", str(g, "ShopId"));
            JsonObject l = new JsonObject();
            l.addProperty("OrderDetailId", "D" + (++seq));
            l.addProperty("GoodsName", str(g, "GoodsName"));
            l.addProperty("GoodsId", str(g, "Idx"));
            l.addProperty("GoodsImage", str(g, "GoodsImage"));
            l.addProperty("Num", nums.get(i));
            l.addProperty("Price", dbl(stock, "Price", 0));
            l.addProperty("Unit", str(g, "Unit"));
            l.addProperty("PropItemName", str(stock, "PropItemName"));
            l.addProperty("IsHaveComplain", "0");
            l.addProperty("ComplainStatus", 0);
            l.addProperty("IsHaveEvaluate", 0);
            l.addProperty("StockId", str(stock, "Idx"));
            lines.add(l);
            total += dbl(stock, "Price", 0) * nums.get(i);
        }
        total = round(total);
        int send = shipping(total, gl);
        double couponPrice = coupon == null ? 0 : Math.min(dbl(coupon, "CouAmount", 0), total);
        double reduction = fullReduction(gl, values);
        JsonObject o = new JsonObject();
        int id = ++seq;
        o.addProperty("OrderId", "O" + id);
        o.addProperty("OrderStatus", status);
        o.addProperty("OrderNo", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.addProperty("PayableAmount", round(Math.max(0, total + send - couponPrice - reduction)));
        o.addProperty("TotalAmount", total);
        o.addProperty("CouponPrice", couponPrice);
        o.addProperty("PayMethod", payMethod);
        o.addProperty("CouponType", coupon == null ? "" : str(coupon, "Kind"));
        o.addProperty("Contact", str(addr, "ReceiverName"));
        o.addProperty("Address", str(addr, "Address"));
        o.addProperty("ContactPhone", str(addr, "CellPhoneNumber"));
        o.addProperty("OrderTime", now());
        o.addProperty("ShopName", str(shop, "ShopName"));
        o.addProperty("ShopPhone", str(shop, "Phone"));
        o.add("GoodsList", lines);
        o.addProperty("UserId", userId);
        o.addProperty("ShopId", str(shop, "ShopId"));
        o.addProperty("SendPrice", send);
        o.addProperty("CouponId", coupon == null ? "" : str(coupon, "CouponId"));
        return o;
    }

    static final String[] COMPLAIN_TYPES = {"", "退货", "换货", "维修"};
    static final String[] COMPLAIN_STATES = {"", "待处理", "处理中", "处理完成"};

    JsonObject makeComplaint(JsonObject o, JsonObject line, int type, String reason, String phone) {
        JsonObject c = new JsonObject();
        int id = ++seq;
        c.addProperty("ComplainId", "C" + id);
        c.addProperty("OrderGoodsId", str(line, "GoodsId"));
        c.addProperty("OrderGoodsImage", str(line, "GoodsImage"));
        c.addProperty("OrderGoodsName", str(line, "GoodsName"));
        c.addProperty("OrderGoodsPrice", dbl(line, "Price", 0));
        c.addProperty("OrderGoodsNumber", num(line, "Num", 1));
        c.addProperty("TotalPrice", round(dbl(line, "Price", 0) * num(line, "Num", 1)));
        c.addProperty("Phone", phone);
        c.addProperty("Contacts", str(o, "Contact"));
        c.addProperty("ComplainType", type);
        c.addProperty("ComplainTypeWord", COMPLAIN_TYPES[Math.max(1, Math.min(3, type))]);
        c.addProperty("ComplainStatus", 1);
        c.addProperty("ComplainStatusWord", COMPLAIN_STATES[1]);
        c.addProperty("SellerShopName", str(o, "ShopName"));
        c.addProperty("CreateTime", now());
        c.addProperty("CompleteTime", "");
        c.addProperty("ComReason", reason);
        c.addProperty("PropItemName", str(line, "PropItemName"));
        c.addProperty("BackMoney", 0.0);
        c.addProperty("ComplainNo", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        c.addProperty("ShopCallPhone", str(o, "ShopPhone"));
        c.addProperty("UserId", str(o, "UserId"));
        c.addProperty("OrderId", str(o, "OrderId"));
        line.addProperty("ComplainStatus", 1);
        line.addProperty("IsHaveComplain", "1");
        return c;
    }

    /** 满X减Y: the goods under one full-reduction rule (RuleType 2) that together reach X take Y off. */
    static double fullReduction(List<JsonObject> gl, List<Double> values) {
        Map<String, Double> sums = new LinkedHashMap<String, Double>();
        for (int i = 0; i < gl.size(); i++) {
            if (num(gl.get(i), "RuleType", 0) != 2) continue;
            String rule = str(gl.get(i), "SaleRuleName");
            sums.put(rule, (sums.containsKey(rule) ? sums.get(rule) : 0) + values.get(i));
        }
        double off = 0;
        for (Map.Entry<String, Double> e : sums.entrySet()) {
            Matcher m = Pattern.compile("满(\\d+)减(\\d+)").matcher(e.getKey());
            if (m.find() && e.getValue() >= Integer.parseInt(m.group(1))) off += Integer.parseInt(m.group(2));
        }
        return off;
    }

    /** Shipping of one shop's goods: free from 99 or when every goods is free-shipping (RuleType 4). */
    static int shipping(double total, List<JsonObject> gl) {
        if (gl.isEmpty() || total >= 99) return 0;
        for (JsonObject g : gl) if (num(g, "RuleType", 0) != 4) return 10;
        return 0;
    }

    void addMessage(String userId, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("Idx", "M" + (++seq));
        m.addProperty("UserId", userId);
        m.addProperty("BuyerId", userId);
        m.addProperty("BuyerName", str(userById(userId), "UserName"));
        m.addProperty("Contents", text);
        m.addProperty("CreateTime", now());
        m.addProperty("Status", false);
        m.addProperty("StoreId", "");
        m.addProperty("StoreName", "商城客服");
        messages.add(m);
    }

    // ---- look-ups ----

    JsonObject userById(String id) { return find(users, "UserId", id); }
    JsonObject userByName(String name) { return name.isEmpty() ? null : find(users, "UserName", name); }

    JsonObject addressById(String userId, String id) {
        for (JsonObject a : addresses)
            if (str(a, "UserId").equals(userId) && str(a, "Id").equals(id)) return a;
        return null;
    }

    JsonObject couponById(String id) { return id.isEmpty() ? null : find(coupons, "CouponId", id); }

    List<JsonObject> mine(List<JsonObject> all, String userId) {
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonObject o : all) if (str(o, "UserId").equals(userId)) r.add(o);
        return r;
    }

    int cartCount(String userId) {
        int n = 0;
        for (JsonObject c : mine(cart, userId)) n += num(c, "BuyNums", 0);
        return n;
    }

    // ---- JSON helpers ----

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : list) if (str(o, key).equals(value)) return o;
        return null;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonElement e : a) if (e.isJsonObject()) r.add(e.getAsJsonObject());
        return r;
    }

    static List<JsonObject> list(JsonObject o, String key) { return objects(arr(o, key)); }

    /** The value as text; "" when absent, JSON null or the text "null" the app sends for a Java null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonPrimitive()) return e.toString();
        String v = e.getAsString();
        return "null".equals(v) ? "" : v;
    }

    static int num(JsonObject o, String key, int def) {
        try {
            return (int) Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException x) {
            return def;
        }
    }

    static double dbl(JsonObject o, String key, double def) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException x) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String key) {
        String v = str(o, key).trim();
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(v)) return true;
        return false;
    }

    /** Toggles v in a; returns true when v is now in it. */
    static boolean toggle(JsonArray a, String v) {
        for (JsonElement e : a)
            if (e.getAsString().equals(v)) {
                a.remove(e);
                return false;
            }
        a.add(new JsonPrimitive(v));
        return true;
    }

    /** A new object holding only the given keys of src (the model's fields). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            JsonElement e = src == null ? null : src.get(k);
            if (e != null) r.add(k, e.isJsonPrimitive() || e.isJsonNull() ? e : copy(e));
        }
        return r;
    }

    static JsonElement copy(JsonElement e) { return new JsonParser().parse(e.toString()); }

    private static void def(JsonObject o, String key, String value) {
        if (!o.has(key)) o.addProperty(key, value);
    }

    private static void chain(Map<String, List<String>> m, String... ids) { m.put(ids[0], Arrays.asList(ids)); }

    private static JsonArray classes(Map<String, List<String>> m, String id) {
        JsonArray a = new JsonArray();
        List<String> c = m.get(id);
        for (String s : c == null ? Collections.singletonList(id) : c) a.add(new JsonPrimitive(s));
        return a;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
