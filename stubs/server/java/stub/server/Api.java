// Server stand-in (not the real backend): answers each JSON `method` the app sends to
// Json/App/Invoke.aspx from the in-memory Store and the request, in the shape of the app's
// result models (JSON keys = model field names). Also the avatar upload and the HTML pages.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static stub.server.Store.arr;
import static stub.server.Store.bool;
import static stub.server.Store.dbl;
import static stub.server.Store.find;
import static stub.server.Store.has;
import static stub.server.Store.num;
import static stub.server.Store.objects;
import static stub.server.Store.pick;
import static stub.server.Store.round;
import static stub.server.Store.str;

final class Api {
    int PAGE = 10;
    static final String[] GOODS = {"Idx", "GoodsName", "GoodsImage", "BigGoodsImage", "GoodsPrice", "SoldNum", "Unit", "RuleType", "SoldPrice"};
    static final String[] SHOP = {"ShopId", "ShopName", "ShopImage", "BShopImage", "OpenTime", "CloseTime", "Address", "Phone", "Score", "DetailUrl", "Latitude", "Longitude"};
    static final String[] ARTICLE = {"Idx", "Title", "TitleImg", "Desn", "DetailUrl"};
    static final String[] COMPANY = {"Idx", "CompanyName", "CompanyNature", "CompanyBusiness", "CompanySize", "CompanyWeb", "CreateTime", "ContactPhone", "Desn", "CompanyImg", "BCompanyImg", "Contact", "Qualification", "DetailUrl"};
    static final String[] MENG = {"Idx", "Title", "Introduction", "Brand", "Products", "Origin", "MarketPrice", "AgentMode", "ShippedPlace", "TelePhone", "CreateTime", "CallPeople", "TitleImg", "BTitleImg", "DetailUrl"};
    static final String[] ORDER = {"OrderId", "OrderStatus", "OrderNo", "PayableAmount", "TotalAmount", "CouponPrice", "PayMethod", "CouponType", "Contact", "Address", "ContactPhone", "OrderTime", "ShopName", "ShopPhone"};
    static final String[] LINE = {"OrderDetailId", "GoodsName", "GoodsId", "GoodsImage", "Num", "Price", "Unit", "PropItemName", "IsHaveComplain", "ComplainStatus", "IsHaveEvaluate"};
    static final String[] COMPLAIN = {"ComplainId", "OrderGoodsId", "OrderGoodsImage", "OrderGoodsName", "OrderGoodsPrice", "OrderGoodsNumber", "TotalPrice", "Phone", "Contacts", "ComplainType", "ComplainTypeWord", "ComplainStatus", "ComplainStatusWord", "SellerShopName", "CreateTime", "CompleteTime", "ComReason", "PropItemName", "BackMoney", "ComplainNo", "ShopCallPhone"};
    static final String[] ADDRESS = {"Id", "Address", "PhoneNumber", "CellPhoneNumber", "ReceiverName", "IsMale", "IsDefault", "LastModifyTime", "Email"};
    static final String[] MESSAGE = {"Idx", "BuyerId", "BuyerName", "Contents", "CreateTime", "Status", "StoreId", "StoreName"};
    static final String[] EVALUATE = {"BuyerName", "Comment", "Score", "CreateTime", "ExplainStatus", "ExplainTime", "ExplainContent", "odid"};
    static final String[] RULE_NAMES = {"", "折扣", "满减", "特价", "包邮", "促销", "买赠", "新品", "团购"};
    static final String NO_LOGIN = "登录已失效，请重新登录";

    final Store st;
    final SecureRandom random = new SecureRandom();

    Api(Store st) {
        this.st = st;
    }

    /** The payload for one call (the server wraps it in {"result": ...}). p = params[0], never null. */
    JsonElement call(String method, JsonObject p) {
        switch (method) {
            // ---- start-up, login, account ----
            case "NewGetUpdateInfo": return updateInfo(p);
            case "GetArtAndStoClass": return typeVersion(p, st.navVersion);
            case "GetJsonGoodsClass": return typeVersion(p, st.goodsVersion);
            case "PhoneAppUserLogin": return login(p);
            case "GetRongYunToken": return kefu(p);
            case "GetNewCC": return sendCode(p);
            case "AddNewUserOne": return registerOne(p);
            case "AddNewUserTwo": return registerTwo(p);
            case "FindChangePW": return resetPassword(p);
            case "ModUserPw": return changePassword(p);
            case "EditAccountInfo": return editAccount(p);
            case "AddFeedback": return feedback(p);
            // ---- home, goods ----
            case "GetIndexThings": return homePromotion();
            case "GetGoodsIndex": return Store.copy(st.shoppingPromotion);
            case "GetHomePageGoodsClass": return homeTypes();
            case "GetAppRecomList": return goodsPage(bySold(onShelf()), p);
            case "GetRuleGoodsList": return ruleGoods(p);
            case "GetGoodsInfByGoodTypeId": return goodsByClass(p);
            case "SearchResult": return search(p);
            case "GetSearchResultRecGoodsList": return recommend(p);
            case "GetIsFavGoodsPage": return favGoods(p);
            case "APPGetGoodsDetailInfByGoodsId2":
            case "GetShoppingPropByGoodsId": return goodsDetail(find(st.goods, "Idx", str(p, "Id")), user(p));
            case "EditIsFavGoods": return toggleFav(p, "FavGoods", "Id", st.goods, "Idx");
            case "AppEvaluateSearch": return evaluations(p);
            // ---- shops, articles, companies, franchise, help ----
            case "GetShopPageByInfo": return shopPage(p);
            case "GetIsFavShopPage": return favShops(p);
            case "GetShopDetail": return shopDetail(p);
            case "EditIsFavShop": return toggleFav(p, "FavShops", "ShopId", st.shops, "ShopId");
            case "GetAtrPage": return articlePage(p);
            case "GetAtrDetail": return pickOr(find(st.articles, "Idx", str(p, "ID")), ARTICLE);
            case "GetNationRecList": return page(copies(st.mztj, "Idx", "UnionTitle", "TitleImg", "Desn", "ContentUrl"),
                    num(p, "PageIndex", 0), Math.max(1, num(p, "PageSize", PAGE)), "Results");
            case "GetAftermarketHelp": return helpList();
            case "GetComplainList": return page(copies(st.companies, COMPANY), num(p, "PageIndex", 0), PAGE, "Results");
            case "GetComplainDetail": return pickOr(find(st.companies, "Idx", str(p, "Idx")), COMPANY);
            case "GetAffiliateInfList": return page(copies(st.meng, MENG), num(p, "PageIndex", 0), PAGE, "Results");
            // ---- cart, checkout ----
            case "AppGetShoppingCartByUserId": return cartList(p);
            case "AppAddToShopCart": return addToCart(p);
            case "AppUpdateShoppingCart": return updateCart(p);
            case "AppDelShoppingCart": return deleteCart(p);
            case "GetGoodsShoppingPrice": return cartPrice(p);
            case "GetBuyNowGoodsPrice": return buyNowPrice(p);
            case "UseCounpon": return useCoupon(p);
            case "BuyNowUseCounpon": return buyNowCoupon(p);
            case "GetInvoiceDetail": return invoice(p);
            case "AppSureOrder": return sureOrder(p);
            case "AppBuyNow": return buyNow(p);
            case "GetZFBNeed": return payInfo(p);
            // ---- orders ----
            case "GetAppOrderPageByUserIdAndCID": return orderPage(p);
            case "ChanelOrder": return cancelOrder(p);
            case "FinishOrder": return finishOrder(p);
            case "GetEveryOrderNumByUserId": return orderNum(p);
            case "BatchAddEvaluateInfo": return evaluate(p);
            case "AddOrderComplain": return complain(p);
            case "GetOrderComplainList": return complainList(p);
            // ---- addresses, messages ----
            case "GetAddrPageByUserId": return addressList(p);
            case "PhoneAddAddress": return saveAddress(p);
            case "PhoneDeleteAddress": return deleteAddress(p);
            case "AppGetMessagePageByUserId": return messagePage(p);
            default: return msg(false, "未知的接口：" + method);
        }
    }

    // ================= start-up, login, account =================

    JsonObject updateInfo(JsonObject p) {
        String latest = st.offeredVersion != null ? st.offeredVersion : str(st.update, "Version");
        boolean newer = compareVersions(latest, str(p, "Version")) > 0;
        JsonObject r = msg(newer, newer ? "发现新版本" : "已是最新版本");
        r.addProperty("IsMustUpdate", newer && st.offeredVersion != null && st.offeredMandatory);
        r.addProperty("Version", latest);
        r.addProperty("UpdateDate", st.offeredVersion != null ? new SimpleDateFormat("yyyy-MM-dd").format(new Date()) : str(st.update, "UpdateDate"));
        r.addProperty("UpdateInfo", str(st.update, "UpdateInfo"));
        r.addProperty("Url", str(st.update, "Url"));
        return r;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] v, int i) {
        try {
            return i < v.length ? Integer.parseInt(v[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    JsonObject typeVersion(JsonObject p, int version) {
        boolean changed = num(p, "JsonName", 0) != version;
        JsonObject r = msg(changed, changed ? "分类已更新" : "分类已是最新");
        r.addProperty("Url", st.base + "Data/Menu/" + version + ".json");
        return r;
    }

    JsonObject login(JsonObject p) {
        JsonObject u = st.userByName(text(p, "UserName"));
        if (u == null || !str(u, "Password").equals(text(p, "Password"))) return msg(false, "用户名或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        st.sessions.put(token, str(u, "UserId"));
        JsonObject r = pick(u, "UserId", "UserName", "UserGrade", "RealName", "Birthday", "IsMale", "Avatar", "Phone",
                "IDCard", "Address", "Integral", "Email");
        r.addProperty("SaveGoodsNum", arr(u, "FavGoods").size());
        r.addProperty("SaveShopNum", arr(u, "FavShops").size());
        r.addProperty("BuyNums", st.cartCount(str(u, "UserId")));
        r.addProperty("Token", token);
        r.addProperty("type", true);
        r.addProperty("msg", "登录成功");
        return r;
    }

    JsonObject kefu(JsonObject p) {
        JsonObject u = st.userByName(str(p, "UserName"));
        JsonObject r = new JsonObject();
        r.addProperty("Token", u == null ? "" : "rong-" + str(u, "UserId")); // the IM stand-in connects as the user in the token
        r.addProperty("KFId", st.kefuId);
        return r;
    }

    JsonObject sendCode(JsonObject p) {
        String phone = str(p, "Phone");
        if (!phone.matches("1\\d{10}")) return msg(false, "请输入正确的手机号码");
        // The code is only kept in st.codes for codeOk to compare. No SMS or voice call is made,
        // although the reply says one was sent.
        st.codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return msg(true, num(p, "Messages", 1) == 2 ? "语音验证码已发出，请注意接听电话" : "验证码已发送，请注意查收短信");
    }

    private boolean codeOk(String phone, String code) {
        return !code.isEmpty() && code.equals(st.codes.get(phone));
    }

    JsonObject registerOne(JsonObject p) {
        String phone = str(p, "UserName");
        if (st.userByName(phone) != null) return msg(false, "该手机号已注册");
        if (!codeOk(phone, str(p, "CCode"))) return msg(false, "验证码错误");
        return msg(true, "验证成功");
    }

    JsonObject registerTwo(JsonObject p) {
        String phone = str(p, "UserName");
        if (st.userByName(phone) != null) return msg(false, "该手机号已注册");
        if (!codeOk(phone, str(p, "CCode"))) return msg(false, "验证码错误");
        String pwd = text(p, "RegPwd");
        if (pwd.isEmpty()) return msg(false, "请输入密码");
        JsonObject u = new JsonObject();
        u.addProperty("UserId", "U" + (++st.seq));
        u.addProperty("UserName", phone);
        u.addProperty("Password", pwd);
        u.addProperty("InviteCode", text(p, "InviteCode"));
        for (String k : new String[]{"RealName", "Birthday", "IDCard", "Address", "Email"}) u.addProperty(k, "");
        u.addProperty("Phone", phone);
        u.addProperty("IsMale", false);
        u.addProperty("Avatar", st.base + "img/avatar/default.png");
        u.addProperty("UserGrade", "普通会员");
        u.addProperty("Integral", 0);
        u.add("FavGoods", new JsonArray());
        u.add("FavShops", new JsonArray());
        st.users.add(u);
        st.codes.remove(phone);
        st.addMessage(str(u, "UserId"), "欢迎注册，祝您购物愉快！");
        return msg(true, "注册成功，请登录");
    }

    JsonObject resetPassword(JsonObject p) {
        String phone = str(p, "Phone");
        JsonObject u = st.userByName(phone);
        if (u == null) return msg(false, "该手机号未注册");
        if (!codeOk(phone, str(p, "CCode"))) return msg(false, "验证码错误");
        String pwd = text(p, "NewPwd");
        if (pwd.isEmpty()) return msg(false, "请输入新密码");
        u.addProperty("Password", pwd);
        st.codes.remove(phone);
        return msg(true, "密码已重置，请重新登录");
    }

    JsonObject changePassword(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        if (!str(u, "Password").equals(text(p, "Password"))) return msg(false, "原密码错误");
        String pwd = text(p, "NewPwd");
        if (pwd.isEmpty()) return msg(false, "请输入新密码");
        u.addProperty("Password", pwd);
        return msg(true, "密码修改成功");
    }

    JsonObject editAccount(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        u.addProperty("RealName", text(p, "Compellation"));
        u.addProperty("IsMale", bool(p, "IsMale"));
        u.addProperty("Birthday", str(p, "Birthday"));
        u.addProperty("Phone", str(p, "Phone"));
        u.addProperty("Email", str(p, "Email"));
        u.addProperty("IDCard", text(p, "IDCard"));
        return msg(true, "个人信息修改成功");
    }

    JsonObject feedback(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        String text = text(p, "Contents").trim();
        if (text.isEmpty()) return msg(false, "请输入反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("UserId", str(u, "UserId"));
        f.addProperty("Contents", text);
        f.addProperty("CreateTime", Store.now());
        st.feedback.add(f);
        return msg(true, "感谢您的反馈");
    }

    /** Multipart avatar upload; answers a bare UploadAvatarResult. */
    JsonObject uploadAvatar(String userId, String token, byte[] image) {
        JsonObject u = userId.equals(st.sessions.get(token)) ? st.userById(userId) : null;
        JsonObject r = new JsonObject();
        if (u == null || image == null || image.length == 0) {
            r.addProperty("type", false);
            r.addProperty("msg", u == null ? NO_LOGIN : "请选择图片");
            return r;
        }
        String path = "img/avatar/" + userId + "-" + (++st.seq) + ".jpg";
        st.files.put(path, image);
        u.addProperty("Avatar", st.base + path);
        r.addProperty("type", true);
        r.addProperty("msg", "头像上传成功");
        r.addProperty("Filename", st.base + path);
        return r;
    }

    // ================= home, goods =================

    JsonObject homePromotion() {
        JsonObject h = st.homePromotion, r = new JsonObject();
        r.addProperty("LocalMonth", Calendar.getInstance().get(Calendar.MONTH) + 1);
        JsonArray hot = new JsonArray(), group = new JsonArray();
        List<JsonObject> sold = bySold(onShelf());
        for (JsonObject g : sold.subList(0, Math.min(4, sold.size()))) {
            JsonObject m = pick(g, "Idx", "GoodsImage", "SoldPrice");
            m.addProperty("SavePrice", round(dbl(g, "GoodsPrice", 0) - dbl(g, "SoldPrice", 0)));
            hot.add(m);
        }
        long left = Math.max(0, num(h, "GroupBuySeconds", 86400) - (System.currentTimeMillis() - st.started) / 1000);
        for (JsonObject g : onShelf())
            if (num(g, "RuleType", 0) == 8 && left > 0) {
                JsonObject m = pick(g, "Idx", "GoodsImage", "SoldPrice");
                m.addProperty("LastTime", (double) left);
                group.add(m);
            }
        r.add("MonthHotSold", hot);
        r.add("GroupBuyGoods", group);
        for (String k : new String[]{"GoodsNews", "NewGoodsImages", "FullReduction", "Banner"})
            if (h.has(k)) r.add(k, Store.copy(h.get(k)));
        return r;
    }

    JsonObject homeTypes() {
        JsonObject r = new JsonObject();
        r.add("GoodsClassList", Store.copy(st.homeTypes));
        return r;
    }

    List<JsonObject> onShelf() {
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonObject g : st.goods) if (num(g, "OffTheShelf", 0) == 0) r.add(g);
        return r;
    }

    static List<JsonObject> bySold(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<JsonObject>(l);
        Collections.sort(r, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) { return num(b, "SoldNum", 0) - num(a, "SoldNum", 0); }
        });
        return r;
    }

    JsonObject goodsItem(JsonObject g, JsonObject u) {
        JsonObject r = pick(g, GOODS);
        r.add("ImageList", Store.copy(arr(g, "GoodsImageList")));
        r.addProperty("IsFav", u != null && has(arr(u, "FavGoods"), str(g, "Idx")));
        return r;
    }

    JsonObject goodsPage(List<JsonObject> list, JsonObject p) {
        JsonObject u = user(p);
        List<JsonElement> items = new ArrayList<JsonElement>();
        for (JsonObject g : list) items.add(goodsItem(g, u));
        return page(items, num(p, "PageIndex", 0), PAGE, "Results");
    }

    /** RuleType is numbered as the app's promotion lists; "Lists" puts goods with no rule in the other lists. */
    JsonObject ruleGoods(JsonObject p) {
        int type = num(p, "ServiceType", 0);
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonObject g : onShelf())
            if (num(g, "RuleType", 0) == type || has(arr(g, "Lists"), String.valueOf(type))) r.add(g);
        return goodsPage(r, p);
    }

    /** OrderBy as the goods list screen sends it: 0 newest, 1 popular, 2 price high-low, 3 price low-high, 4 sales. */
    JsonObject goodsByClass(JsonObject p) {
        String cls = str(p, "ClassId");
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonObject g : onShelf()) if (has(arr(g, "Classes"), cls)) r.add(g);
        final int order = num(p, "OrderBy", 0);
        if (order == 0) Collections.reverse(r);
        else {
            final Map<String, Integer> favs = new LinkedHashMap<String, Integer>();
            for (JsonObject u : st.users)
                for (JsonElement e : arr(u, "FavGoods")) {
                    Integer n = favs.get(e.getAsString());
                    favs.put(e.getAsString(), n == null ? 1 : n + 1);
                }
            Collections.sort(r, new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject b) {
                    switch (order) {
                        case 1: return Integer.compare(count(b), count(a)) != 0 ? Integer.compare(count(b), count(a))
                                : num(b, "SoldNum", 0) - num(a, "SoldNum", 0);
                        case 2: return Double.compare(dbl(b, "SoldPrice", 0), dbl(a, "SoldPrice", 0));
                        case 3: return Double.compare(dbl(a, "SoldPrice", 0), dbl(b, "SoldPrice", 0));
                        default: return num(b, "SoldNum", 0) - num(a, "SoldNum", 0);
                    }
                }

                int count(JsonObject g) {
                    Integer n = favs.get(str(g, "Idx"));
                    return n == null ? 0 : n;
                }
            });
        }
        return goodsPage(r, p);
    }

    JsonObject search(JsonObject p) {
        String key = text(p, "SearchKeys").trim().toLowerCase(Locale.ROOT);
        int type = num(p, "ServiceType", 3);
        if (type == 1) {
            List<JsonElement> r = new ArrayList<JsonElement>();
            for (JsonObject a : st.articles) if (matches(key, a, "Title", "Desn")) r.add(pick(a, ARTICLE));
            return page(r, num(p, "PageIndex", 0), PAGE, "Results");
        }
        if (type == 2) {
            List<JsonObject> r = new ArrayList<JsonObject>();
            for (JsonObject s : st.shops) if (matches(key, s, "ShopName", "Address")) r.add(s);
            return page(shopItems(r, user(p), p, ""), num(p, "PageIndex", 0), PAGE, "Results");
        }
        if (type == 4) {
            List<JsonElement> r = new ArrayList<JsonElement>();
            for (JsonObject c : st.companies) if (matches(key, c, "CompanyName", "CompanyBusiness", "Desn")) r.add(pick(c, COMPANY));
            return page(r, num(p, "PageIndex", 0), PAGE, "Results");
        }
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonObject g : onShelf()) if (matches(key, g, "GoodsName", "Subtitle")) r.add(g);
        return goodsPage(r, p);
    }

    static boolean matches(String key, JsonObject o, String... fields) {
        for (String f : fields) if (str(o, f).toLowerCase(Locale.ROOT).contains(key)) return true;
        return false;
    }

    JsonObject recommend(JsonObject p) {
        List<JsonObject> sold = bySold(onShelf());
        return goodsPage(sold.subList(0, Math.min(6, sold.size())), p);
    }

    JsonObject favGoods(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return page(new ArrayList<JsonElement>(), 0, PAGE, "Results");
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonElement e : arr(u, "FavGoods")) {
            JsonObject g = find(st.goods, "Idx", e.getAsString());
            if (g != null) r.add(g);
        }
        return goodsPage(r, p);
    }

    JsonObject goodsDetail(JsonObject g, JsonObject u) {
        if (g == null) {
            JsonObject r = msg(false, "商品不存在");
            r.addProperty("OffTheShelf", 1);
            r.addProperty("OffTheShelfWord", "商品不存在");
            r.addProperty("IsFav", false);
            r.addProperty("SaleRuleName", "");
            return r;
        }
        JsonObject r = msg(true, "");
        int rule = num(g, "RuleType", 0);
        r.addProperty("GoodsIdx", str(g, "Idx"));
        r.addProperty("SImage", str(g, "GoodsImage"));
        r.add("GoodsName", g.get("GoodsName"));
        r.addProperty("Subtitle", str(g, "Subtitle"));
        r.addProperty("ShopId", str(g, "ShopId"));
        r.addProperty("GoodsPrice", dbl(g, "GoodsPrice", 0));
        r.addProperty("Unit", str(g, "Unit"));
        r.addProperty("Parameters", str(g, "Parameters"));
        r.addProperty("Detail", str(g, "Detail"));
        r.addProperty("IsFav", u != null && has(arr(u, "FavGoods"), str(g, "Idx")));
        r.addProperty("SaleRuletype", rule == 0 ? 5 : rule);
        r.addProperty("SaleRuleName", rule == 0 ? "" : g.has("SaleRuleName") ? str(g, "SaleRuleName") : RULE_NAMES[rule]);
        r.addProperty("SaleRuleId", rule == 0 ? "" : "R" + rule);
        r.addProperty("SaleRuleTypeName", rule == 0 ? "" : RULE_NAMES[rule]);
        r.addProperty("DiscountPrice", round(dbl(g, "GoodsPrice", 0) - dbl(g, "SoldPrice", 0)));
        r.addProperty("NowPrice", dbl(g, "SoldPrice", 0));
        r.addProperty("OffTheShelfWord", str(g, "OffTheShelfWord"));
        r.addProperty("OffTheShelf", num(g, "OffTheShelf", 0));
        r.add("GoodsImageList", Store.copy(arr(g, "GoodsImageList")));
        r.add("PropClassList", Store.copy(arr(g, "PropClassList")));
        JsonArray stocks = new JsonArray();
        for (JsonObject s : objects(arr(g, "StockList"))) stocks.add(pick(s, "Idx", "PropItemName", "Price", "Number"));
        r.add("StockList", stocks);
        JsonArray ev = arr(g, "Evaluations");
        int good = 0;
        JsonArray first = new JsonArray();
        for (JsonObject e : objects(ev)) {
            if (num(e, "Score", 5) >= 4) good++;
            if (first.size() < 2) first.add(pick(e, EVALUATE));
        }
        r.addProperty("EvaluateRate", ev.size() == 0 ? 100 : good * 100 / ev.size());
        r.add("EvaluateList", first);
        r.addProperty("FreightName", g.has("FreightName") ? str(g, "FreightName") : rule == 4 ? "包邮" : "满99元包邮");
        r.addProperty("ServiceType", str(g, "ServiceType"));
        r.addProperty("ShipType", str(g, "ShipType"));
        JsonObject shop = find(st.shops, "ShopId", str(g, "ShopId"));
        r.addProperty("CallPhone", g.has("CallPhone") ? str(g, "CallPhone") : str(shop, "Phone"));
        return r;
    }

    /** EditIsFavGoods / EditIsFavShop: toggles the membership (the app sends no target state). */
    JsonObject toggleFav(JsonObject p, String listKey, String idKey, List<JsonObject> items, String itemKey) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        String id = str(p, idKey);
        if (find(items, itemKey, id) == null) return msg(false, "收藏对象不存在");
        if (!u.has(listKey)) u.add(listKey, new JsonArray());
        return msg(true, Store.toggle(u.getAsJsonArray(listKey), id) ? "收藏成功" : "已取消收藏");
    }

    JsonObject evaluations(JsonObject p) {
        JsonObject g = find(st.goods, "Idx", str(p, "EvaluateGoodsId"));
        List<JsonElement> r = new ArrayList<JsonElement>();
        for (JsonObject e : objects(arr(g, "Evaluations"))) r.add(pick(e, EVALUATE));
        return page(r, num(p, "PageIndex", 0), PAGE, "Evaluate");
    }

    // ================= shops, articles =================

    /** Shops as the app's Shop model; Distance in whole metres from the user's position, "" when unknown. */
    List<JsonElement> shopItems(List<JsonObject> list, JsonObject u, JsonObject p, String radius) {
        double lat = dbl(p, "LatitudeUser", 0), lng = dbl(p, "LongitudeUser", 0);
        boolean known = lat != 0 || lng != 0;
        double max = -1;
        try {
            max = radius.trim().isEmpty() ? -1 : Double.parseDouble(radius.trim());
        } catch (NumberFormatException ignored) {
        }
        List<JsonObject> kept = new ArrayList<JsonObject>();
        final Map<JsonObject, Long> dist = new LinkedHashMap<JsonObject, Long>();
        for (JsonObject s : list) {
            long d = known ? Math.round(distance(lat, lng, dbl(s, "Latitude", 0), dbl(s, "Longitude", 0))) : -1;
            if (max >= 0 && known && d > max) continue;
            dist.put(s, d);
            kept.add(s);
        }
        if (known)
            Collections.sort(kept, new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject b) { return Long.compare(dist.get(a), dist.get(b)); }
            });
        List<JsonElement> r = new ArrayList<JsonElement>();
        for (JsonObject s : kept) {
            JsonObject o = pick(s, SHOP);
            o.addProperty("Distance", dist.get(s) < 0 ? "" : String.valueOf(dist.get(s)));
            o.addProperty("IsFav", u != null && has(arr(u, "FavShops"), str(s, "ShopId")));
            r.add(o);
        }
        return r;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    JsonObject shopPage(JsonObject p) {
        String cls = str(p, "MenuId");
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonObject s : st.shops) if (has(arr(s, "Classes"), cls)) r.add(s);
        return page(shopItems(r, user(p), p, str(p, "Radius")), num(p, "PageIndex", 0), PAGE, "ShopList");
    }

    JsonObject favShops(JsonObject p) {
        JsonObject u = user(p);
        List<JsonObject> r = new ArrayList<JsonObject>();
        if (u != null)
            for (JsonElement e : arr(u, "FavShops")) {
                JsonObject s = find(st.shops, "ShopId", e.getAsString());
                if (s != null) r.add(s);
            }
        return page(shopItems(r, u, p, ""), num(p, "PageIndex", 0), PAGE, "ShopList");
    }

    JsonObject shopDetail(JsonObject p) {
        JsonObject s = find(st.shops, "ShopId", str(p, "ShopId"));
        if (s == null) {
            JsonObject r = new JsonObject();
            r.addProperty("ShopId", "");
            r.addProperty("ShopName", "");
            r.addProperty("Distance", "");
            r.addProperty("IsFav", false);
            r.addProperty("Score", 0);
            r.addProperty("Latitude", 0.0);
            r.addProperty("Longitude", 0.0);
            return r;
        }
        return shopItems(Collections.singletonList(s), user(p), p, "").get(0).getAsJsonObject();
    }

    JsonObject articlePage(JsonObject p) {
        String cls = str(p, "ClassId");
        List<JsonElement> r = new ArrayList<JsonElement>();
        for (JsonObject a : st.articles) if (has(arr(a, "Classes"), cls)) r.add(pick(a, ARTICLE));
        return page(r, num(p, "PageIndex", 0), PAGE, "ArtList");
    }

    JsonObject helpList() {
        JsonArray a = new JsonArray();
        for (JsonObject h : st.help) a.add(pick(h, "Name", "Url"));
        JsonObject r = new JsonObject();
        r.add("HelpList", a);
        return r;
    }

    // ================= cart, checkout =================

    JsonObject cartItem(JsonObject c) {
        JsonObject s = st.stocks.get(str(c, "StockId"));
        JsonObject g = find(st.goods, "Idx", str(c, "GoodsId"));
        JsonObject r = pick(c, "Idx", "UserId", "GoodsId", "CreateTime", "StockId", "BuyNums");
        r.addProperty("ShopId", str(g, "ShopId"));
        r.addProperty("GoodsName", str(g, "GoodsName"));
        r.addProperty("GoodsImage", str(g, "GoodsImage"));
        r.addProperty("GoodsPrice", dbl(s, "Price", 0));
        r.addProperty("MarketPrice", dbl(g, "GoodsPrice", 0));
        r.addProperty("StockName", str(s, "PropItemName"));
        r.addProperty("StockNum", num(s, "Number", 0));
        return r;
    }

    JsonObject cartList(JsonObject p) {
        JsonObject u = user(p);
        List<JsonElement> r = new ArrayList<JsonElement>();
        if (u != null) for (JsonObject c : st.mine(st.cart, str(u, "UserId"))) r.add(cartItem(c));
        JsonObject page = page(r, num(p, "PageIndex", 0), Math.max(1, r.size()), "Results");
        page.addProperty("BuyNums", u == null ? 0 : st.cartCount(str(u, "UserId")));
        return page;
    }

    JsonObject cartLine(String userId, String key, String value) {
        for (JsonObject c : st.mine(st.cart, userId)) if (str(c, key).equals(value)) return c;
        return null;
    }

    /** "" when the stock can be sold in that quantity, otherwise the reason. */
    String checkStock(JsonObject stock, String goodsId, int n) {
        JsonObject g = stock == null ? null : find(st.goods, "Idx", str(stock, "GoodsId"));
        if (g == null || (!goodsId.isEmpty() && !goodsId.equals(str(g, "Idx")))) return "商品规格不存在";
        if (num(g, "OffTheShelf", 0) != 0) return str(g, "GoodsName") + " 已下架";
        if (n < 1) return "购买数量有误";
        if (n > num(stock, "Number", 0)) return str(g, "GoodsName") + " 库存不足";
        return "";
    }

    JsonObject addToCart(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        String uid = str(u, "UserId");
        JsonObject stock = st.stocks.get(str(p, "StockId"));
        JsonObject line = cartLine(uid, "StockId", str(p, "StockId"));
        int n = num(p, "BuyNums", 0);
        String err = checkStock(stock, str(p, "GoodsId"), n < 1 ? n : n + (line == null ? 0 : num(line, "BuyNums", 0)));
        if (!err.isEmpty()) return msg(false, err);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("Idx", String.valueOf(++st.seq));
            line.addProperty("UserId", uid);
            line.addProperty("GoodsId", str(stock, "GoodsId"));
            line.addProperty("StockId", str(stock, "Idx"));
            line.addProperty("BuyNums", 0);
            line.addProperty("CreateTime", Store.now());
            st.cart.add(line);
        }
        line.addProperty("BuyNums", num(line, "BuyNums", 0) + n);
        line.addProperty("SaleRuleId", str(p, "SaleRuleId"));
        return msg(true, "已加入购物车");
    }

    JsonObject updateCart(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        String uid = str(u, "UserId");
        List<JsonObject> items = objects(arr(p, "GoShList"));
        if (items.isEmpty()) return msg(false, "请选择商品");
        for (JsonObject it : items) {
            JsonObject line = cartLine(uid, "Idx", str(it, "Idx"));
            if (line == null) return msg(false, "购物车中没有该商品");
            String err = checkStock(st.stocks.get(str(it, "StockId")), str(line, "GoodsId"), num(it, "BuyNums", 0));
            if (!err.isEmpty()) return msg(false, err);
        }
        for (JsonObject it : items) {
            JsonObject line = cartLine(uid, "Idx", str(it, "Idx"));
            JsonObject stock = st.stocks.get(str(it, "StockId"));
            int n = num(it, "BuyNums", 1);
            JsonObject same = null;
            for (JsonObject c : st.mine(st.cart, uid))
                if (c != line && str(c, "StockId").equals(str(stock, "Idx"))) same = c;
            if (same != null) { // the chosen option is already in the cart: the lines become one
                same.addProperty("BuyNums", Math.min(num(stock, "Number", 0), num(same, "BuyNums", 0) + n));
                st.cart.remove(line);
            } else {
                line.addProperty("StockId", str(stock, "Idx"));
                line.addProperty("BuyNums", n);
            }
        }
        return msg(true, "购物车已更新");
    }

    JsonObject deleteCart(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        int n = 0;
        for (JsonElement e : arr(p, "IdxList")) {
            JsonObject line = cartLine(str(u, "UserId"), "Idx", e.getAsString());
            if (line != null && st.cart.remove(line)) n++;
        }
        return n == 0 ? msg(false, "请选择要删除的商品") : msg(true, "删除成功");
    }

    /** Cart lines of the user named in a list (quotes the app may leave in are dropped); null if one is missing. */
    List<JsonObject> linesOf(String uid, JsonArray ids) {
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonElement e : ids) {
            JsonObject line = cartLine(uid, "Idx", e.isJsonPrimitive() ? e.getAsString().replace("'", "").trim() : "");
            if (line == null) return null;
            r.add(line);
        }
        return r;
    }

    JsonObject price(List<JsonObject> stocks, List<Integer> nums) {
        Map<String, List<JsonObject>> byShop = new LinkedHashMap<String, List<JsonObject>>();
        Map<String, Double> sums = new LinkedHashMap<String, Double>();
        List<JsonObject> gl = new ArrayList<JsonObject>();
        List<Double> values = new ArrayList<Double>();
        double total = 0;
        for (int i = 0; i < stocks.size(); i++) {
            JsonObject g = find(st.goods, "Idx", str(stocks.get(i), "GoodsId"));
            gl.add(g);
            values.add(dbl(stocks.get(i), "Price", 0) * nums.get(i));
            String shop = str(g, "ShopId");
            if (!byShop.containsKey(shop)) {
                byShop.put(shop, new ArrayList<JsonObject>());
                sums.put(shop, 0.0);
            }
            double v = dbl(stocks.get(i), "Price", 0) * nums.get(i);
            byShop.get(shop).add(g);
            sums.put(shop, sums.get(shop) + v);
            total += v;
        }
        int send = 0;
        for (String shop : byShop.keySet()) send += Store.shipping(round(sums.get(shop)), byShop.get(shop));
        JsonObject r = msg(true, "");
        r.addProperty("SoldPrice", round(total));
        r.addProperty("SendPrice", send);
        double off = Store.fullReduction(gl, values);
        r.addProperty("GroupSaleAmount", off);
        r.addProperty("NeedPay", round(total + send - off));
        return r;
    }

    JsonObject priceError(String m) {
        JsonObject r = msg(false, m);
        r.addProperty("GroupSaleAmount", 0.0);
        r.addProperty("SendPrice", 0);
        return r;
    }

    JsonObject cartPrice(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return priceError(NO_LOGIN);
        List<JsonObject> lines = linesOf(str(u, "UserId"), arr(p, "GoodsShoppingIdx"));
        if (lines == null || lines.isEmpty()) return priceError("请选择要结算的商品");
        List<JsonObject> stocks = new ArrayList<JsonObject>();
        List<Integer> nums = new ArrayList<Integer>();
        for (JsonObject l : lines) {
            stocks.add(st.stocks.get(str(l, "StockId")));
            nums.add(num(l, "BuyNums", 1));
        }
        return price(stocks, nums);
    }

    JsonObject buyNowPrice(JsonObject p) {
        if (user(p) == null) return priceError(NO_LOGIN);
        JsonObject stock = st.stocks.get(str(p, "StockId"));
        String err = checkStock(stock, "", num(p, "BuyNums", 0));
        if (!err.isEmpty()) return priceError(err);
        return price(Collections.singletonList(stock), Collections.singletonList(num(p, "BuyNums", 1)));
    }

    /** Discount for a coupon code over a goods total; an empty code clears the coupon. */
    JsonObject coupon(JsonObject u, String code, double total) {
        JsonObject r;
        JsonObject c = find(st.coupons, "Code", code.trim().toUpperCase(Locale.ROOT));
        if (u == null) r = msg(false, NO_LOGIN);
        else if (code.trim().isEmpty()) r = msg(true, "已取消使用优惠券");
        else if (c == null) r = msg(false, "优惠券无效");
        else if (st.usedCoupons.contains(str(u, "UserId") + "/" + str(c, "CouponId"))) r = msg(false, "该优惠券已使用");
        else if (total < dbl(c, "MinTotal", 0)) r = msg(false, "订单金额未达到优惠券使用条件");
        else {
            r = msg(true, "优惠券可用");
            r.addProperty("CouponId", str(c, "CouponId"));
            r.addProperty("CouAmount", Math.min(dbl(c, "CouAmount", 0), total));
            r.addProperty("CouponType", str(c, "CouponType"));
            return r;
        }
        r.addProperty("CouponId", "");
        r.addProperty("CouAmount", 0.0);
        r.addProperty("CouponType", "");
        return r;
    }

    JsonObject useCoupon(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return coupon(null, "", 0);
        String code = text(p, "CouPassword");
        if (code.trim().isEmpty()) return coupon(u, "", 0);
        List<JsonObject> lines = linesOf(str(u, "UserId"), arr(p, "ShopingIdList"));
        if (lines == null) return coupon(u, "?", 0);
        double total = 0;
        for (JsonObject l : lines) total += dbl(st.stocks.get(str(l, "StockId")), "Price", 0) * num(l, "BuyNums", 0);
        return coupon(u, code, round(total));
    }

    JsonObject buyNowCoupon(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return coupon(null, "", 0);
        JsonObject stock = st.stocks.get(str(p, "StockId"));
        return coupon(u, text(p, "CouPassword"), round(dbl(stock, "Price", 0) * num(p, "BuyNums", 0)));
    }

    JsonObject invoice(JsonObject p) {
        if (user(p) == null) return msg(false, NO_LOGIN);
        JsonObject r = msg(true, "");
        r.add("DetailList", Store.copy(st.invoiceContents));
        return r;
    }

    /** Orders from (stock, quantity) pairs: one per shop, stock taken, coupon on the first; null + reason in err[0]. */
    List<JsonObject> placeOrders(JsonObject u, JsonObject p, List<JsonObject> stocks, List<Integer> nums, String[] err) {
        String uid = str(u, "UserId");
        JsonObject addr = st.addressById(uid, str(p, "AddressId"));
        if (addr == null) return fail(err, "请选择收货地址");
        if (stocks.isEmpty()) return fail(err, "请选择要结算的商品");
        double total = 0;
        for (int i = 0; i < stocks.size(); i++) {
            String e = checkStock(stocks.get(i), "", nums.get(i));
            if (!e.isEmpty()) return fail(err, e);
            total += dbl(stocks.get(i), "Price", 0) * nums.get(i);
        }
        JsonObject c = null;
        String couponId = str(p, "CouponId");
        if (!couponId.isEmpty()) {
            c = st.couponById(couponId);
            JsonObject d = coupon(u, c == null ? "?" : str(c, "Code"), round(total));
            if (!d.get("type").getAsBoolean()) return fail(err, str(d, "msg"));
        }
        Map<String, List<Integer>> byShop = new LinkedHashMap<String, List<Integer>>();
        for (int i = 0; i < stocks.size(); i++) {
            String shop = str(find(st.goods, "Idx", str(stocks.get(i), "GoodsId")), "ShopId");
            if (!byShop.containsKey(shop)) byShop.put(shop, new ArrayList<Integer>());
            byShop.get(shop).add(i);
        }
        int pay = num(p, "PayMethod", 2);
        List<JsonObject> made = new ArrayList<JsonObject>();
        for (List<Integer> idx : byShop.values()) {
            List<JsonObject> s = new ArrayList<JsonObject>();
            List<Integer> n = new ArrayList<Integer>();
            for (int i : idx) {
                s.add(stocks.get(i));
                n.add(nums.get(i));
                JsonObject g = find(st.goods, "Idx", str(stocks.get(i), "GoodsId"));
                stocks.get(i).addProperty("Number", num(stocks.get(i), "Number", 0) - nums.get(i));
                g.addProperty("SoldNum", num(g, "SoldNum", 0) + nums.get(i));
            }
            // cash on delivery (1) goes straight to awaiting shipment, Alipay (2) awaits payment
            JsonObject o = st.makeOrder(uid, addr, s, n, pay == 1 ? 100 : 10, pay, made.isEmpty() ? c : null);
            o.addProperty("Memo", text(p, "Memo"));
            JsonObject inv = new JsonObject();
            for (String k : new String[]{"InvoiceType", "InvoiceTitle", "InvoiceCompany", "InvoiceDetail", "InvoiceTaxpayer",
                    "InvoiceRegAddress", "InvoiceRegPhone", "InvoiceBank", "InvoiceBankAccount"})
                inv.addProperty(k, text(p, k));
            o.add("Invoice", inv);
            st.orders.add(o);
            st.addMessage(uid, "您的订单 " + str(o, "OrderNo") + " 已提交，应付金额 " + str(o, "PayableAmount") + " 元。");
            made.add(o);
        }
        if (c != null) st.usedCoupons.add(uid + "/" + str(c, "CouponId"));
        return made;
    }

    private static List<JsonObject> fail(String[] err, String m) {
        err[0] = m;
        return null;
    }

    JsonObject ordered(List<JsonObject> made, String err) {
        if (made == null) return msg(false, err);
        JsonObject r = msg(true, "下单成功");
        StringBuilder no = new StringBuilder();
        for (JsonObject o : made) no.append(no.length() == 0 ? "" : ",").append(str(o, "OrderNo"));
        r.addProperty("OrderNo", no.toString());
        return r;
    }

    JsonObject sureOrder(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        List<JsonObject> lines = linesOf(str(u, "UserId"), arr(p, "ShopingIdList"));
        if (lines == null) return msg(false, "购物车中没有该商品");
        List<JsonObject> stocks = new ArrayList<JsonObject>();
        List<Integer> nums = new ArrayList<Integer>();
        for (JsonObject l : lines) {
            stocks.add(st.stocks.get(str(l, "StockId")));
            nums.add(num(l, "BuyNums", 1));
        }
        String[] err = new String[1];
        List<JsonObject> made = placeOrders(u, p, stocks, nums, err);
        if (made != null) st.cart.removeAll(lines);
        return ordered(made, err[0]);
    }

    JsonObject buyNow(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        JsonObject stock = st.stocks.get(str(p, "StockId"));
        String e = checkStock(stock, str(p, "GoodsId"), num(p, "BuyNums", 0));
        if (!e.isEmpty()) return msg(false, e);
        String[] err = new String[1];
        return ordered(placeOrders(u, p, Collections.singletonList(stock), Collections.singletonList(num(p, "BuyNums", 1)), err), err[0]);
    }

    /** The order string the app hands to the Alipay SDK; nothing is marked paid here. */
    JsonObject payInfo(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        double total = 0;
        String subject = "";
        String nos = str(p, "OrderNo");
        for (String no : nos.split(",")) {
            JsonObject o = null;
            for (JsonObject x : st.mine(st.orders, str(u, "UserId"))) if (str(x, "OrderNo").equals(no.trim())) o = x;
            if (o == null) return msg(false, "订单不存在");
            if (num(o, "OrderStatus", 0) != 10) return msg(false, "该订单当前不能支付");
            total += dbl(o, "PayableAmount", 0);
            if (subject.isEmpty()) subject = str(arr(o, "GoodsList").get(0).getAsJsonObject(), "GoodsName");
        }
        String order = "partner=\"2088000000000000\"&seller_id=\"pay@stub.local\"&out_trade_no=\"" + nos + "\""
                + "&subject=\"" + subject + "\"&body=\"" + subject + "\"&total_fee=\"" + String.format(Locale.ROOT, "%.2f", round(total)) + "\""
                + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        JsonObject r = msg(true, "");
        // The sign is a hex SHA-256 digest of the order string, not the base64 RSA signature made
        // with a merchant key that sign_type RSA names in Alipay's mobile payment protocol, so
        // Alipay's own check would reject it.
        r.addProperty("PayInfo", order + "&sign=\"" + digest(order) + "\"&sign_type=\"RSA\"");
        return r;
    }

    // ================= orders =================

    JsonObject orderItem(JsonObject o) {
        JsonObject r = pick(o, ORDER);
        JsonArray lines = new JsonArray();
        for (JsonObject l : objects(arr(o, "GoodsList"))) lines.add(pick(l, LINE));
        r.add("GoodsList", lines);
        return r;
    }

    JsonObject orderPage(JsonObject p) {
        JsonObject u = user(p);
        List<JsonElement> r = new ArrayList<JsonElement>();
        int status = num(p, "OrderStatus", -1);
        if (u != null) {
            List<JsonObject> mine = st.mine(st.orders, str(u, "UserId"));
            Collections.reverse(mine);
            for (JsonObject o : mine) if (status == -1 || num(o, "OrderStatus", 0) == status) r.add(orderItem(o));
        }
        return page(r, num(p, "PageIndex", 0), Math.max(1, num(p, "PageSize", 5)), "Results");
    }

    JsonObject myOrder(JsonObject u, String orderId) {
        JsonObject o = find(st.orders, "OrderId", orderId);
        return o != null && str(o, "UserId").equals(str(u, "UserId")) ? o : null;
    }

    JsonObject cancelOrder(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        JsonObject o = myOrder(u, str(p, "OrderId"));
        if (o == null) return msg(false, "订单不存在");
        int s = num(o, "OrderStatus", 0);
        if (s != 0 && s != 10 && s != 100) return msg(false, "该订单当前不能取消");
        o.addProperty("OrderStatus", 1);
        for (JsonObject l : objects(arr(o, "GoodsList"))) {
            JsonObject stock = st.stocks.get(str(l, "StockId"));
            JsonObject g = find(st.goods, "Idx", str(l, "GoodsId"));
            if (stock != null) stock.addProperty("Number", num(stock, "Number", 0) + num(l, "Num", 0));
            if (g != null) g.addProperty("SoldNum", Math.max(0, num(g, "SoldNum", 0) - num(l, "Num", 0)));
        }
        st.usedCoupons.remove(str(u, "UserId") + "/" + str(o, "CouponId"));
        st.addMessage(str(u, "UserId"), "您的订单 " + str(o, "OrderNo") + " 已取消。");
        return msg(true, "订单已取消");
    }

    JsonObject finishOrder(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        JsonObject o = myOrder(u, str(p, "OrderId"));
        if (o == null) return msg(false, "订单不存在");
        if (num(o, "OrderStatus", 0) != 20) return msg(false, "该订单当前不能确认收货");
        o.addProperty("OrderStatus", 35);
        return msg(true, "已确认收货");
    }

    JsonObject orderNum(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        int[] n = new int[4];
        int[] codes = {10, 100, 20, 35};
        for (JsonObject o : st.mine(st.orders, str(u, "UserId")))
            for (int i = 0; i < 4; i++) if (num(o, "OrderStatus", 0) == codes[i]) n[i]++;
        JsonObject r = msg(true, "");
        r.addProperty("NeedPay", String.valueOf(n[0]));
        r.addProperty("WaitGoods", String.valueOf(n[1]));
        r.addProperty("WaitReceive", String.valueOf(n[2]));
        r.addProperty("WaitEvaluate", String.valueOf(n[3]));
        return r;
    }

    /** Finds an order line by OrderDetailId among the user's orders: {order, line} or null. */
    JsonObject[] lineOf(String uid, String detailId) {
        for (JsonObject o : st.mine(st.orders, uid))
            for (JsonObject l : objects(arr(o, "GoodsList")))
                if (str(l, "OrderDetailId").equals(detailId)) return new JsonObject[]{o, l};
        return null;
    }

    JsonObject evaluate(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        String uid = str(u, "UserId");
        List<JsonObject> items = objects(arr(p, "EvaluateString"));
        if (items.isEmpty()) return msg(false, "请填写评价");
        for (JsonObject it : items) {
            JsonObject[] ol = lineOf(uid, str(it, "OrderDetailId"));
            if (ol == null) return msg(false, "订单商品不存在");
            if (num(ol[0], "OrderStatus", 0) != 35 || num(ol[1], "IsHaveEvaluate", 0) != 0) return msg(false, "该商品已评价或不能评价");
            int score = num(it, "Score", 0);
            if (score < 1 || score > 5) return msg(false, "请为商品打分");
        }
        String name = str(u, "UserName");
        if (name.length() == 11) name = name.substring(0, 3) + "****" + name.substring(7);
        for (JsonObject it : items) {
            JsonObject[] ol = lineOf(uid, str(it, "OrderDetailId"));
            JsonObject e = new JsonObject();
            e.addProperty("BuyerName", name);
            e.addProperty("Comment", text(it, "Comment"));
            e.addProperty("Score", num(it, "Score", 5));
            e.addProperty("CreateTime", Store.now());
            e.addProperty("ExplainStatus", 0);
            e.addProperty("ExplainTime", "");
            e.addProperty("ExplainContent", "");
            e.addProperty("odid", str(ol[1], "OrderDetailId"));
            JsonObject g = find(st.goods, "Idx", str(ol[1], "GoodsId"));
            if (g != null) { // newest first
                JsonArray ev = new JsonArray();
                ev.add(e);
                ev.addAll(arr(g, "Evaluations"));
                g.add("Evaluations", ev);
            }
            ol[1].addProperty("IsHaveEvaluate", 1);
            boolean all = true;
            for (JsonObject l : objects(arr(ol[0], "GoodsList"))) all &= num(l, "IsHaveEvaluate", 0) == 1;
            if (all) ol[0].addProperty("OrderStatus", 4);
        }
        return msg(true, "评价成功");
    }

    JsonObject complain(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        JsonObject o = myOrder(u, str(p, "MainOrderId"));
        if (o == null) return msg(false, "订单不存在");
        int s = num(o, "OrderStatus", 0);
        if (s != 35 && s != 4) return msg(false, "该订单当前不能申请售后");
        // the app sends the line's GoodsId (and its option name) to name the line
        JsonObject line = null;
        for (JsonObject l : objects(arr(o, "GoodsList")))
            if (str(l, "GoodsId").equals(str(p, "OrderGoodsId"))
                    && (line == null || str(l, "PropItemName").equals(str(p, "PropItemName")))) line = l;
        if (line == null) return msg(false, "订单商品不存在");
        if (num(line, "ComplainStatus", 0) != 0) return msg(false, "该商品已申请售后");
        String reason = text(p, "ComReason").trim();
        int type = num(p, "ComplainType", 0);
        if (reason.isEmpty() || type < 1 || type > 3) return msg(false, "请选择服务类型并填写原因");
        JsonObject c = st.makeComplaint(o, line, type, reason, str(p, "Phone").isEmpty() ? str(u, "UserName") : str(p, "Phone"));
        c.addProperty("UserIp", str(p, "UserIp"));
        st.complaints.add(c);
        return msg(true, "售后申请已提交");
    }

    JsonObject complainList(JsonObject p) {
        JsonObject u = user(p);
        List<JsonElement> r = new ArrayList<JsonElement>();
        if (u != null) {
            List<JsonObject> mine = st.mine(st.complaints, str(u, "UserId"));
            Collections.reverse(mine);
            for (JsonObject c : mine) r.add(pick(c, COMPLAIN));
        }
        return page(r, num(p, "PageIndex", 0), PAGE, "Results");
    }

    // ================= addresses, messages =================

    JsonObject addressList(JsonObject p) {
        JsonObject u = user(p);
        List<JsonElement> r = new ArrayList<JsonElement>();
        if (u != null)
            for (JsonObject a : st.mine(st.addresses, str(u, "UserId")))
                if (bool(a, "IsDefault")) r.add(0, pick(a, ADDRESS));
                else r.add(pick(a, ADDRESS));
        return page(r, 0, Math.max(1, r.size()), "Results");
    }

    JsonObject saveAddress(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        String uid = str(u, "UserId"), id = str(p, "Id");
        List<JsonObject> mine = st.mine(st.addresses, uid);
        if (text(p, "ReceiverName").trim().isEmpty() || str(p, "CellPhoneNumber").trim().isEmpty()
                || text(p, "Address").trim().isEmpty()) return msg(false, "请填写完整的收货信息");
        JsonObject a;
        if (id.isEmpty()) {
            if (mine.size() >= 5) return msg(false, "最多只能保存5个收货地址");
            a = new JsonObject();
            a.addProperty("Id", "A" + (++st.seq));
            a.addProperty("UserId", uid);
            st.addresses.add(a);
        } else if ((a = st.addressById(uid, id)) == null) return msg(false, "收货地址不存在");
        a.addProperty("ReceiverName", text(p, "ReceiverName"));
        a.addProperty("CellPhoneNumber", str(p, "CellPhoneNumber"));
        a.addProperty("PhoneNumber", str(p, "PhoneNumber"));
        a.addProperty("Email", str(p, "Email"));
        a.addProperty("Address", text(p, "Address"));
        a.addProperty("IsMale", bool(p, "IsMale"));
        a.addProperty("IsDefault", bool(p, "IsDefault"));
        a.addProperty("LastModifyTime", Store.now());
        if (bool(p, "IsDefault"))
            for (JsonObject o : mine) if (o != a) o.addProperty("IsDefault", false);
        keepOneDefault(uid);
        JsonObject r = msg(true, "收货地址已保存");
        r.addProperty("Id", str(a, "Id"));
        return r;
    }

    void keepOneDefault(String uid) {
        List<JsonObject> mine = st.mine(st.addresses, uid);
        for (JsonObject a : mine) if (bool(a, "IsDefault")) return;
        if (!mine.isEmpty()) mine.get(0).addProperty("IsDefault", true);
    }

    JsonObject deleteAddress(JsonObject p) {
        JsonObject u = user(p);
        if (u == null) return msg(false, NO_LOGIN);
        JsonObject a = st.addressById(str(u, "UserId"), str(p, "Id"));
        if (a == null) return msg(false, "收货地址不存在");
        st.addresses.remove(a);
        keepOneDefault(str(u, "UserId"));
        return msg(true, "删除成功");
    }

    JsonObject messagePage(JsonObject p) {
        JsonObject u = user(p);
        List<JsonElement> r = new ArrayList<JsonElement>();
        List<JsonObject> mine = u == null ? new ArrayList<JsonObject>() : st.mine(st.messages, str(u, "UserId"));
        Collections.reverse(mine);
        for (JsonObject m : mine) r.add(pick(m, MESSAGE));
        int pi = Math.max(0, num(p, "PageIndex", 0));
        for (int i = pi * PAGE; i < Math.min(mine.size(), (pi + 1) * PAGE); i++) mine.get(i).addProperty("Status", true);
        return page(r, pi, PAGE, "Results");
    }

    // ================= HTML pages for DetailUrl / Detail / Url / ContentUrl =================

    String html(String kind, String id) {
        JsonObject o;
        String title, body;
        switch (kind) {
            case "goods":
                o = find(st.goods, "Idx", id);
                title = str(o, "GoodsName");
                body = str(o, "Subtitle") + "<br>" + str(o, "Parameters").replace("|", "<br>");
                break;
            case "shop":
                o = find(st.shops, "ShopId", id);
                title = str(o, "ShopName");
                body = str(o, "Address") + "<br>" + str(o, "Phone") + "<br>" + str(o, "OpenTime") + "-" + str(o, "CloseTime");
                break;
            case "article":
                o = find(st.articles, "Idx", id);
                title = str(o, "Title");
                body = str(o, "Desn");
                break;
            case "mztj":
                o = find(st.mztj, "Idx", id);
                title = str(o, "UnionTitle");
                body = str(o, "Desn");
                break;
            case "help":
                o = find(st.help, "Idx", id);
                title = str(o, "Name");
                body = str(o, "Text");
                break;
            case "company":
                o = find(st.companies, "Idx", id);
                title = str(o, "CompanyName");
                body = str(o, "Desn") + "<br>" + str(o, "CompanyBusiness");
                break;
            case "meng":
                o = find(st.meng, "Idx", id);
                title = str(o, "Title");
                body = str(o, "Introduction");
                break;
            case "news":
                o = find(objects(arr(st.homePromotion, "GoodsNews")), "Idx", id);
                title = str(o, "Title");
                body = str(o, "Desn");
                break;
            case "problems":
                o = new JsonObject();
                title = "常见问题";
                StringBuilder sb = new StringBuilder();
                for (JsonObject h : st.help) sb.append("<h4>").append(esc(str(h, "Name"))).append("</h4><p>").append(esc(str(h, "Text"))).append("</p>");
                return page(title, sb.toString());
            default:
                o = null;
                title = body = "";
        }
        return o == null ? null : page(esc(title), esc(body).replace("&lt;br&gt;", "<br>"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ================= test hooks (things no app call does) =================

    boolean setOrderStatus(String key, int from, int to) {
        for (JsonObject o : st.orders)
            if ((str(o, "OrderId").equals(key) || str(o, "OrderNo").equals(key)) && num(o, "OrderStatus", 0) == from) {
                o.addProperty("OrderStatus", to);
                return true;
            }
        return false;
    }

    boolean resolveComplaint(String complainId, double backMoney) {
        JsonObject c = find(st.complaints, "ComplainId", complainId);
        if (c == null) return false;
        c.addProperty("ComplainStatus", 3);
        c.addProperty("ComplainStatusWord", Store.COMPLAIN_STATES[3]);
        c.addProperty("CompleteTime", Store.now());
        c.addProperty("BackMoney", backMoney);
        return true;
    }

    // ================= helpers =================

    /** The logged-in user a call names (UserId, Uid or BuyerId) with a token issued to that user, or null. */
    JsonObject user(JsonObject p) {
        String uid = str(p, "UserId");
        if (uid.isEmpty()) uid = str(p, "Uid");
        if (uid.isEmpty()) uid = str(p, "BuyerId");
        String token = str(p, "Token");
        return !uid.isEmpty() && uid.equals(st.sessions.get(token)) ? st.userById(uid) : null;
    }

    /** A text value the app escaped (NewxitaApi.escape) back to plain text. */
    static String text(JsonObject p, String key) {
        return str(p, key).replace("&gt;", ">").replace("&lt;", "<").replace("&quot;", "\"").replace("&#39;", "'");
    }

    static JsonObject msg(boolean ok, String m) {
        JsonObject r = new JsonObject();
        r.addProperty("type", ok);
        r.addProperty("msg", m);
        return r;
    }

    /** One page of a list: {listKey: [...], RecordCount: total}. */
    static JsonObject page(List<JsonElement> all, int pageIndex, int size, String listKey) {
        JsonArray a = new JsonArray();
        int from = Math.max(0, pageIndex) * size;
        for (int i = from; i < Math.min(all.size(), from + size); i++) a.add(all.get(i));
        JsonObject r = new JsonObject();
        r.add(listKey, a);
        r.addProperty("RecordCount", all.size());
        return r;
    }

    static List<JsonElement> copies(List<JsonObject> list, String... keys) {
        List<JsonElement> r = new ArrayList<JsonElement>();
        for (JsonObject o : list) r.add(pick(o, keys));
        return r;
    }

    static JsonObject pickOr(JsonObject o, String[] keys) {
        if (o != null) return pick(o, keys);
        JsonObject r = new JsonObject();
        for (String k : keys) r.addProperty(k, "");
        return r;
    }

    static String digest(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
