/*
 * Builds text request payloads for each remote operation and sends them through one Retrofit
 * service held by this object. Most request methods append their arguments into a single-quoted,
 * JSON-like string of the form {method:'Name',params:[{...}]}. Free-text values pass through
 * escape, and urlEncode encodes the whole string. The result goes to the matching ApiService
 * method, is logged, and is enqueued so the supplied callback receives the parsed result later.
 * The shared state is the service field, which initRetrofit fills in the constructor before any
 * request method can run. uploadAvatar differs: it sends multipart text and file bodies instead of
 * an encoded string.
 */
package com.miviro.newxita.retrofit;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.miviro.newxita.b.FilterParams;
import com.miviro.newxita.retrofit.json.GsonConverterFactory;
import com.miviro.newxita.retrofit.result_model.AddressInfo;
import com.miviro.newxita.retrofit.result_model.Article;
import com.miviro.newxita.retrofit.result_model.BuyNowPrice;
import com.miviro.newxita.retrofit.result_model.CartModel;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Company;
import com.miviro.newxita.retrofit.result_model.Complain;
import com.miviro.newxita.retrofit.result_model.Discount;
import com.miviro.newxita.retrofit.result_model.Evaluate;
import com.miviro.newxita.retrofit.result_model.Goods;
import com.miviro.newxita.retrofit.result_model.GoodsDetail;
import com.miviro.newxita.retrofit.result_model.HomePromotion;
import com.miviro.newxita.retrofit.result_model.KeFu;
import com.miviro.newxita.retrofit.result_model.LogUser;
import com.miviro.newxita.retrofit.result_model.Meng;
import com.miviro.newxita.retrofit.result_model.MessageInfo;
import com.miviro.newxita.retrofit.result_model.MztjArticle;
import com.miviro.newxita.retrofit.result_model.Order;
import com.miviro.newxita.retrofit.result_model.OrderNum;
import com.miviro.newxita.retrofit.result_model.PayInfo;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_ArtList;
import com.miviro.newxita.retrofit.result_model.Result_HelpList;
import com.miviro.newxita.retrofit.result_model.Result_List;
import com.miviro.newxita.retrofit.result_model.Result_ShopList;
import com.miviro.newxita.retrofit.result_model.Result_evaluateList;
import com.miviro.newxita.retrofit.result_model.ShbzArticle;
import com.miviro.newxita.retrofit.result_model.Shop;
import com.miviro.newxita.retrofit.result_model.ShoppingHomePromotion;
import com.miviro.newxita.retrofit.result_model.ShoppingHomeTypes;
import com.miviro.newxita.retrofit.result_model.TicketContents;
import com.miviro.newxita.retrofit.result_model.TypeVersion;
import com.miviro.newxita.retrofit.result_model.UpdateInfo;
import com.miviro.newxita.retrofit.result_model.UploadAvatarResult;
import com.miviro.newxita.util.AppLogger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Retrofit;

/**
 * Callers reach the single instance through getInstance. Every request method returns before the
 * server replies and reports only through its callback, so nothing here blocks the calling thread
 * on network work.
 */
public class NewxitaApi {
	/**
	 * Retrofit-generated implementation of ApiService. It is assigned once by initRetrofit and
	 * then read by every request method.
	 */
	private ApiService service;

	/**
	 * Created eagerly when the class loads, so client and service setup run once before the first
	 * getInstance call returns.
	 */
	private static NewxitaApi instance = new NewxitaApi();

	/**
	 * Private, so instances come only from the static field or getInstance. Building the service
	 * here guarantees that service is non-null by the time any request method can be called.
	 */
	private NewxitaApi() {
		initRetrofit();
	}

	/**
	 * Returns the eagerly created instance. The null branch builds a new one only if the static
	 * field is null at the moment of the call.
	 */
	public static NewxitaApi getInstance() {
		if (instance == null) {
			instance = new NewxitaApi();
		}
		return instance;
	}

	/**
	 * Wires the HTTP client, base URL and JSON converter into one service proxy. It must run
	 * before any request method, which the constructor ensures.
	 */
	private void initRetrofit() {

		// A fresh OkHttp client for this instance. The interceptor added next sits in the client's
		// application interceptor list, so it is applied to each call made through service, and it
		// receives a reference back to this object.
		OkHttpClient client = new OkHttpClient();
		client.interceptors().add(new ResponseLoggingInterceptor(this));

		// The base URL comes from the newxita.server system property when that is set, otherwise
		// from the built-in default. The Gson converter factory turns response bodies into the
		// Result model types declared on ApiService.
		Retrofit builder = new Retrofit.Builder().baseUrl(System.getProperty("newxita.server", "https://app2.example/")).client(client)
				.addConverterFactory(GsonConverterFactory.create()).build();
		// create returns a proxy whose methods map to the annotated endpoints of ApiService.
		// Nothing is sent until a returned Call is executed or enqueued.
		service = builder.create(ApiService.class);

	}

	/**
	 * 做URL编码的工具
	 */
	private static String urlEncode(String str) {
		String result = null;
		try {
			// Encodes with UTF-8 in form-encoding style: spaces become + and braces, quotes and
			// colons become percent escapes. For example, {a:'b'} becomes %7Ba%3A%27b%27%7D.
			result = URLEncoder.encode(str, "UTF-8");

		} catch (UnsupportedEncodingException e) {

			// On this path the stack trace is printed and result stays null. Java requires every
			// platform to support UTF-8, so the normal path returns encoded text.
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 检测更新
	 */
	public void getUpdateInfo(String version, Callback<Result<UpdateInfo>> callback) {
		StringBuilder sb = new StringBuilder("");
		// The version is placed inside quotes as given and PhoneType is fixed. A version of 1.2 is
		// sent as {method:'NewGetUpdateInfo',params:[{'Version':'1.2','PhoneType':'Android'}]}.
		sb.append("{method:'NewGetUpdateInfo',params:[{'Version':'").append(version)
				.append("','PhoneType':'Android'}]}");
		// The service receives the encoded payload, while the Request log entry records the
		// readable, unencoded text; the same pairing recurs in the methods below.
		Call<Result<UpdateInfo>> call = service.getUpdateInfo(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		// enqueue returns at once. The callback fires later with either the parsed Result or a
		// failure.
		call.enqueue(callback);
	}

	/**
	 * 登录
	 */
	public void login(String username, String password, Callback<Result<LogUser>> callback) {
		StringBuilder sb = new StringBuilder("");
		// The password passes through escape, so a quote or backslash in it becomes an entity or a
		// doubled backslash instead of closing the quoted value early.
		sb.append("{method:'PhoneAppUserLogin',params:[{'UserName':'").append(username).append("','Password':'")
				.append(escape(password)).append("'}]}");
		Call<Result<LogUser>> call = service.login(urlEncode(sb.toString()));
		// 日志中不输出密码
		AppLogger.error("Request", "{method:'PhoneAppUserLogin',params:[{'UserName':'" + username + "'}]}");
		call.enqueue(callback);
	}

	/**
	 * 首页资讯
	 */
	public void getHomePromotion(Callback<Result<HomePromotion>> callback) {
		// The payload is a constant, so every call sends identical bytes and only the callback
		// differs.
		String str = "{method:'GetIndexThings',params:[{'NeedPlace':1}]}";// banner地点，1-首页，2-商城首页
		Call<Result<HomePromotion>> call = service.getIndexThings(urlEncode(str));
		AppLogger.error("Request", str);
		call.enqueue(callback);
	}

	/**
	 * 商城首页资讯
	 */
	public void getShoppingHomePromotion(Callback<Result<ShoppingHomePromotion>> callback) {
		// Same shape as getHomePromotion, but it names GetGoodsIndex and sends NeedPlace 2 through
		// a different service method.
		String str = "{method:'GetGoodsIndex',params:[{'NeedPlace':2}]}";// banner地点，1-首页，2-商城首页
		Call<Result<ShoppingHomePromotion>> call = service.getGoodsIndex(urlEncode(str));
		AppLogger.error("Request", str);
		call.enqueue(callback);
	}

	/**
	 * 商城首页商品分类链接图标
	 */
	public void getShoppingHomeTypes(Callback<Result<ShoppingHomeTypes>> callback) {
		// The empty object inside params keeps the array-of-one-object shape even though no values
		// are sent.
		String str = "{method:'GetHomePageGoodsClass',params:[{}]}";
		Call<Result<ShoppingHomeTypes>> call = service.getHomePageGoodsClass(urlEncode(str));
		AppLogger.error("Request", str);
		call.enqueue(callback);
	}

	/**
	 * 可能喜欢的商品
	 */
	public void getRecommendGoods(String userId, String token, int pageIndex,
			Callback<Result<Result_List<Goods>>> callback) {
		StringBuilder sb = new StringBuilder("");
		// User id and token are quoted while PageIndex is a bare number, so a pageIndex of 2 gives
		// 'PageIndex':2.
		sb.append("{method:'GetAppRecomList',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','PageIndex':").append(pageIndex).append("}]}");
		Call<Result<Result_List<Goods>>> call = service.getAppRecomList(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 新品速递、大优惠商品列表
	 */
	public void getRuleGoodsList(String userId, String token, int ServiceType, int pageIndex,
			Callback<Result<Result_List<Goods>>> callback) {
		StringBuilder sb = new StringBuilder("");
		// ServiceType and PageIndex are both bare integers. ServiceType 1 with pageIndex 3 ends
		// the payload with 'ServiceType':1,'PageIndex':3}]}.
		sb.append("{method:'GetRuleGoodsList',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','ServiceType':").append(ServiceType).append(",'PageIndex':").append(pageIndex)
				.append("}]}");
		Call<Result<Result_List<Goods>>> call = service.getRuleGoodsList(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 获取购物车商品列表
	 */
	public void getCartList(String userId, String token, int pageIndex,
			Callback<Result<Result_List<CartModel>>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Here PageIndex is written between UserId and Token, so the bare number is followed by
		// ,'Token':' and the closing quote comes after the token.
		sb.append("{method:'AppGetShoppingCartByUserId',params:[{'UserId':'").append(userId).append("','PageIndex':")
				.append(pageIndex).append(",'Token':'").append(token).append("'}]}");
		Call<Result<Result_List<CartModel>>> call = service.getShoppingCart(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}
	/**
	 * 加入购物车
	 */
	public void addToCart(String userId, String token, String saleRuleId, CartModel model,
			Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");
		// GoodsId, BuyNums and StockId come from the model, while SaleRuleId comes from the
		// separate argument. All four are sent quoted, so a buy count of 2 reaches the server as
		// the text '2'.
		sb.append("{method:'AppAddToShopCart',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','GoodsId':'").append(model.getGoodsId()).append("','SaleRuleId':'").append(saleRuleId)
				.append("','BuyNums':'").append(model.getBuyNums()).append("','StockId':'").append(model.getStockId())
				.append("'}]}");
		Call<Result<CommonMsg>> call = service.addToShopCart(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}
	/**
	 * 更新购物车
	 */
	public void updateCart(String userId, String token, List<CartModel> list, Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");
		sb.append("{method:'AppUpdateShoppingCart',params:[{'UserId':'").append(userId).append("','Token':'")
				.append(token).append("','GoShList':[");
		// Each cart entry becomes one object, and a comma is written after every entry but the
		// last. Two entries give [{...},{...}]; an empty list gives GoShList:[].
		for (int i = 0; i < list.size(); i++) {
			// Unlike addToCart, BuyNums here is a bare number, so a count of 3 is written as
			// 'BuyNums':3. Idx, GoodsId and StockId stay quoted.
			sb.append("{'Idx':'").append(list.get(i).getIdx()).append("','GoodsId':'").append(list.get(i).getGoodsId())
					.append("','StockId':'").append(list.get(i).getStockId()).append("','BuyNums':")
					.append(list.get(i).getBuyNums()).append("}");
			if (i != list.size() - 1) {
				sb.append(",");
			}
		}
		// Closes the list, then the parameter object, then the params array, matching the three
		// openings written above.
		sb.append("]}]}");
		Call<Result<CommonMsg>> call = service.updateShoppingCart(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 删除购物车商品
	 */
	public void deleteFromCart(String userId, String token, List<CartModel> list,
			Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");
		sb.append("{method:'AppDelShoppingCart',params:[{'UserId':'").append(userId).append("','Token':'")
				.append(token).append("','IdxList':[");
		// Only each entry's Idx is sent, quoted. Entries with Idx x and y give
		// 'IdxList':['x','y'].
		for (int i = 0; i < list.size(); i++) {
			sb.append("'").append(list.get(i).getIdx()).append("'");
			if (i != list.size() - 1) {
				sb.append(",");
			}
		}
		sb.append("]}]}");
		Call<Result<CommonMsg>> call = service.delShoppingCart(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 商品订单列表
	 */
	public void getOrderPage(String userId, String token, String orderStatus, int pageIndex,
			Callback<Result<Result_List<Order>>> callback) {
		StringBuilder sb = new StringBuilder("");

		// PageSize is fixed at 5 and the user id goes under Uid. orderStatus, although a String,
		// is written without quotes, so the caller must pass text that can stand as a bare value.
		sb.append("{method:'GetAppOrderPageByUserIdAndCID',params:[{'Uid':'").append(userId).append("','Token':'")
				.append(token).append("','PageIndex':").append(pageIndex).append(",'PageSize':")
				.append(5).append(",'OrderStatus':").append(orderStatus).append("}]}");
		Call<Result<Result_List<Order>>> call = service.getOrderPage(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 取消商品订单
	 */
	public void cancelOrder(String userId, String token, String orderId, Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");

		// Carries the same three quoted fields as finishOrder. Only the method name and the
		// service call differ.
		sb.append("{method:'ChanelOrder',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','OrderId':'").append(orderId).append("'}]}");
		Call<Result<CommonMsg>> call = service.cancelOrder(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 确认收货
	 */
	public void finishOrder(String userId, String token, String orderId, Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");

		// OrderId is quoted as given, and the reply decodes only into a CommonMsg.
		sb.append("{method:'FinishOrder',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','OrderId':'").append(orderId).append("'}]}");
		Call<Result<CommonMsg>> call = service.finishOrder(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 搜索商品--推荐
	 */
	public void getSearchRecommendGoods(String userId, String token, Callback<Result<Result_List<Goods>>> callback) {
		StringBuilder sb = new StringBuilder("");

		// No PageIndex is sent, unlike the other goods list requests in this class.
		sb.append("{method:'GetSearchResultRecGoodsList',params:[{'UserId':'").append(userId).append("','Token':'")
				.append(token).append("'}]}");
		Call<Result<Result_List<Goods>>> call = service.getSearchRecGoodsList(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 搜索商品
	 * 
	 */
	public void searchGoods(String userId, String token, String key, int pageIndex,
			Callback<Result<Result_List<Goods>>> callback) {
		StringBuilder sb = new StringBuilder("");

		// The shared SearchResult method is told to search goods by the fixed ServiceType 3. The
		// key passes through escape, so quotes typed by the user stay inside SearchKeys.
		sb.append("{method:'SearchResult',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','SearchKeys':'").append(escape(key)).append("','PageIndex':").append(pageIndex)
				.append(",'ServiceType':3}]}");
		Call<Result<Result_List<Goods>>> call = service.searchGoods(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 根据分类获取商品列表，点击商城首页各分类进入商品列表
	 * 
	 * OrderBy 排序， 0-默认（上架时间由高到低）1-最新上架（上架时间由高到低） 2-库存量由高到低 3-价格由高到低 4-销量由高到低
	 * ClassLevel分类级别:1-一级分类id，2-二级分类id，3-三级分类id
	 */
	public void getGoodsByClass(String userId, String token, String classId, int classLevel, int orderBy, int pageIndex,
			Callback<Result<Result_List<Goods>>> callback) {
		StringBuilder sb = new StringBuilder("");
		// ClassLevel is sent quoted while OrderBy and PageIndex are bare. classLevel 2, orderBy 3
		// and pageIndex 1 give 'ClassLevel':'2','OrderBy':3,'PageIndex':1.
		sb.append("{method:'GetGoodsInfByGoodTypeId',params:[{'UserId':'").append(userId).append("','Token':'")
				.append(token).append("','ClassId':'").append(classId).append("','ClassLevel':'").append(classLevel)
				.append("','OrderBy':").append(orderBy).append(",'PageIndex':").append(pageIndex).append("}]}");
		Call<Result<Result_List<Goods>>> call = service.getGoodsByClass(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 获取收藏的商品列表
	 */
	public void getFavGoodsPage(String userId, String token, int pageIndex,
			Callback<Result<Result_List<Goods>>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Same user, token and page fields as getRecommendGoods, sent to a different server
		// method.
		sb.append("{method:'GetIsFavGoodsPage',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','PageIndex':").append(pageIndex).append("}]}");
		Call<Result<Result_List<Goods>>> call = service.getFavGoodsPage(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 获取商品规格属性编码、店铺ID、店铺客服手机、店铺名称等
	 *
	 */
	public void getGoodsDetail(String userId, String token, String goodsId, Callback<Result<GoodsDetail>> callback) {
		StringBuilder sb = new StringBuilder("");

		// The goods id goes first under the key Id. getGoodsProperties builds the same three
		// fields for another method and decodes into the same GoodsDetail type.
		sb.append("{method:'APPGetGoodsDetailInfByGoodsId2',params:[{'Id':'").append(goodsId).append("','UserId':'")
				.append(userId).append("','Token':'").append(token).append("'}]}");
		Call<Result<GoodsDetail>> call = service.getGoodsDetail(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 收藏or取消收藏商品
	 *
	 */
	public void toggleFavGoods(String userId, String token, String goodsId, Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");

		// One request covers both adding and removing a favourite: it carries only the goods Id
		// and no wanted state.
		sb.append("{method:'EditIsFavGoods',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','Id':'").append(goodsId).append("'}]}");
		Call<Result<CommonMsg>> call = service.editFavGoods(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 根据指定商品取得他的属性组合信息
	 *
	 */
	public void getGoodsProperties(String userId, String token, String goodsId,
			Callback<Result<GoodsDetail>> callback) {
		StringBuilder sb = new StringBuilder("");

		// Differs from getGoodsDetail only in the method name and service call; the callback type
		// is the same.
		sb.append("{method:'GetShoppingPropByGoodsId',params:[{'Id':'").append(goodsId).append("','UserId':'")
				.append(userId).append("','Token':'").append(token).append("'}]}");
		Call<Result<GoodsDetail>> call = service.getShoppingProp(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 修改个人信息
	 */
	public void editAccountInfo(LogUser user, Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Every value is read from the LogUser. IsMale is bare, while Birthday, Phone and Email
		// are quoted, and the real name and ID card pass through escape, so both getters must
		// return non-null.
		sb.append("{method:'EditAccountInfo',params:[{'UserId':'").append(user.getUserId()).append("','Token':'")
				.append(user.getToken()).append("','Compellation':'").append(escape(user.getRealName()))
				.append("','IsMale':").append(user.getIsMale()).append(",'Birthday':'").append(user.getBirthday())
				.append("','Phone':'").append(user.getPhone()).append("','Email':'").append(user.getEmail())
				.append("','IDCard':'").append(escape(user.getIDCard())).append("'}]}");
		Call<Result<CommonMsg>> call = service.editAccountInfo(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 特通列表
	 * 
	 */
	public void getShopPage(String userId, String token, String menuId, int menuLevel, String radius,
			String latitude, String longitude, int pageIndex, Callback<Result<Result_ShopList<Shop>>> callback) {
		StringBuilder sb = new StringBuilder("");
		// MenuLevel and PageIndex are bare, while Radius and both coordinates are quoted.
		// Longitude is written before latitude even though the arguments arrive latitude first.
		sb.append("{method:'GetShopPageByInfo',params:[{'UserId':'").append(userId).append("','Token':'")
				.append(token).append("','MenuId':'").append(menuId).append("','MenuLevel':").append(menuLevel)
				.append(",'Radius':'").append(radius).append("','LongitudeUser':'").append(longitude)
				.append("','LatitudeUser':'").append(latitude).append("','PageIndex':").append(pageIndex).append("}]}");
		// Logs the same text as the Request entry below, under a separate tag.
		AppLogger.error("asd", sb.toString());
		Call<Result<Result_ShopList<Shop>>> call = service.getShopPage(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 获取收藏的店铺列表
	 */
	public void getFavShopPage(String userId, String token, String latitude, String longitude, int pageIndex,
			Callback<Result<Result_ShopList<Shop>>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Unlike getShopPage, the coordinates here are written without quotes, so they must be
		// numeric text such as 30.5.
		sb.append("{method:'GetIsFavShopPage',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','LongitudeUser':").append(longitude).append(",'LatitudeUser':").append(latitude)
				.append(",'PageIndex':").append(pageIndex).append("}]}");
		Call<Result<Result_ShopList<Shop>>> call = service.getFavShopPage(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 搜索特通
	 * 
	 * ServiceType 3-全站商品搜索 2-特通、点内搜索 1-搜站内文章搜索 4-搜消费 5-搜盟 6-搜品牌
	 */
	public void searchShops(String userId, String token, String latitude, String longitude, String key, int pageIndex,
			Callback<Result<Result_List<Shop>>> callback) {
		StringBuilder sb = new StringBuilder("");

		// ServiceType 2 selects shop search, and the coordinates are bare as in getFavShopPage.
		// The reply decodes as a Result_List, not the Result_ShopList used by the shop pages.
		sb.append("{method:'SearchResult',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','LongitudeUser':").append(longitude).append(",'LatitudeUser':").append(latitude)
				.append(",'SearchKeys':'").append(escape(key)).append("','PageIndex':").append(pageIndex)
				.append(",'ServiceType':2}]}");
		Call<Result<Result_List<Shop>>> call = service.searchShops(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 取得某个店铺的详细信息
	 */
	public void getShopDetail(String userId, String token, String shopId, Callback<Result<Shop>> callback) {
		StringBuilder sb = new StringBuilder("");
		// ShopId is quoted, and the result decodes into one Shop rather than a list.
		sb.append("{method:'GetShopDetail',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','ShopId':'").append(shopId).append("'}]}");
		Call<Result<Shop>> call = service.getShopDetail(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 文章列表，点击首页各分类进入文章列表
	 * 
	 * ClassLevel分类级别:1-一级分类id，2-二级分类id，3-三级分类id
	 */
	public void getArticlePage(String classId, int classLevel, int pageIndex,
			Callback<Result<Result_ArtList<Article>>> callback) {
		StringBuilder sb = new StringBuilder("");
		// No user id or token is sent. ClassLevel and PageIndex are bare integers, unlike the
		// quoted ClassLevel in getGoodsByClass.
		sb.append("{method:'GetAtrPage',params:[{'ClassId':'").append(classId).append("','ClassLevel':")
				.append(classLevel).append(",'PageIndex':").append(pageIndex).append("}]}");
		Call<Result<Result_ArtList<Article>>> call = service.getArticlePage(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 推荐文章列表
	 */
	public void getNationRecList(int pageIndex, Callback<Result<Result_List<MztjArticle>>> callback) {
		StringBuilder sb = new StringBuilder("");
		// PageSize is fixed at 10 here, compared with the 5 sent by getOrderPage.
		sb.append("{method:'GetNationRecList',params:[{'PageIndex':").append(pageIndex)
				.append(",'PageSize':10}]}");
		Call<Result<Result_List<MztjArticle>>> call = service.getNationRecList(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}
	
	/**
	 * 售后保障列表
	 */
	public void getAftermarketHelp(Callback<Result<Result_HelpList<ShbzArticle>>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Takes no arguments. params is an empty array here, not an array holding one empty object
		// as in getShoppingHomeTypes.
		sb.append("{method:'GetAftermarketHelp',params:[]}");
		Call<Result<Result_HelpList<ShbzArticle>>> call = service.getAftermarketHelp(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}
	

	/**
	 * 搜索文章
	 */
	public void searchArticles(String userId, String key, int pageIndex,
			Callback<Result<Result_List<Article>>> callback) {
		StringBuilder sb = new StringBuilder("");

		// ServiceType 1 selects articles. Only the user id and the escaped key are sent, with no
		// token.
		sb.append("{method:'SearchResult',params:[{'UserId':'").append(userId).append("','SearchKeys':'")
				.append(escape(key)).append("','PageIndex':").append(pageIndex).append(",'ServiceType':1}]}");
		Call<Result<Result_List<Article>>> call = service.searchArticles(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 获取文章详情
	 */
	public void getArticleDetail(String id, Callback<Result<Article>> callback) {
		StringBuilder sb = new StringBuilder("");

		// The id goes under the upper-case key ID, and no user id or token is sent.
		sb.append("{method:'GetAtrDetail',params:[{'ID':'").append(id).append("'}]}");
		Call<Result<Article>> call = service.getArticleDetail(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 获取举报企业列表
	 */
	public void getComplainList(int pageIndex, Callback<Result<Result_List<Company>>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Only the page index is sent, as a bare number; no user id or token.
		sb.append("{method:'GetComplainList',params:[{'PageIndex':").append(pageIndex).append("}]}");
		Call<Result<Result_List<Company>>> call = service.getComplainList(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 获取入盟列表
	 */
	public void getAffiliateList(int pageIndex, Callback<Result<Result_List<Meng>>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Same single-field shape as getComplainList, for a different method and result type.
		sb.append("{method:'GetAffiliateInfList',params:[{'PageIndex':").append(pageIndex).append("}]}");
		Call<Result<Result_List<Meng>>> call = service.getAffiliateList(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 搜索企业
	 * 
	 * ServiceType 3-全站商品搜索 2-特通、点内搜索 1-搜站内文章搜索 4-搜消费 5-搜盟 6-搜品牌
	 */
	public void searchCompanies(String userId, String token, String key, int pageIndex,
			Callback<Result<Result_List<Company>>> callback) {
		StringBuilder sb = new StringBuilder("");

		// Same SearchResult method as the other searches, with ServiceType 4 and no coordinates.
		sb.append("{method:'SearchResult',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','SearchKeys':'").append(escape(key)).append("','PageIndex':").append(pageIndex)
				.append(",'ServiceType':4}]}");
		Call<Result<Result_List<Company>>> call = service.searchCompanies(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 获取举报企业的详细信息
	 */
	public void getComplainDetail(String idx, Callback<Result<Company>> callback) {
		StringBuilder sb = new StringBuilder("");
		// The id goes under Idx, quoted, with no user id or token.
		sb.append("{method:'GetComplainDetail',params:[{'Idx':'").append(idx).append("'}]}");
		Call<Result<Company>> call = service.getComplainDetail(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 获取消息列表
	 */
	public void getMessagePage(String userId, String token, int pageIndex,
			Callback<Result<Result_List<MessageInfo>>> callback) {
		StringBuilder sb = new StringBuilder("");

		// Same user, token and bare page fields as the other paged user requests.
		sb.append("{method:'AppGetMessagePageByUserId',params:[{'UserId':'").append(userId).append("','Token':'")
				.append(token).append("','PageIndex':").append(pageIndex).append("}]}");
		Call<Result<Result_List<MessageInfo>>> call = service.getMessagePage(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 取得商品评论列表
	 */
	public void getEvaluatePage(String goodsId, int pageIndex,
			Callback<Result<Result_evaluateList<Evaluate>>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Keyed only by EvaluateGoodsId and page, with no user id or token.
		sb.append("{method:'AppEvaluateSearch',params:[{'EvaluateGoodsId':'").append(goodsId).append("','PageIndex':")
				.append(pageIndex).append("}]}");
		Call<Result<Result_evaluateList<Evaluate>>> call = service.getEvaluatePage(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 获取收货地址
	 */
	public void getAddressList(String userId, String token, Callback<Result<Result_List<AddressInfo>>> callback) {
		StringBuilder sb = new StringBuilder("");
		// No PageIndex is sent, so this request has no paging field.
		sb.append("{method:'GetAddrPageByUserId',params:[{'UserId':'").append(userId).append("','Token':'")
				.append(token).append("'}]}");
		Call<Result<Result_List<AddressInfo>>> call = service.getAddressList(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 新增收货地址
	 */
	public void addAddress(String userId, String token, AddressInfo ad, Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");

		// Address and receiver name pass through escape, so both must be non-null. IsMale and
		// IsDefault are sent quoted. A null id becomes 'Id':'' rather than the text null that
		// StringBuilder would otherwise append.
		sb.append("{method:'PhoneAddAddress',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','Address':'").append(escape(ad.getAddress())).append("','ReceiverName':'")
				.append(escape(ad.getReceiverName())).append("','CellPhoneNumber':'").append(ad.getCellPhoneNumber())
				.append("','PhoneNumber':'").append(ad.getPhoneNumber()).append("','Email':'").append(ad.getEmail())
				.append("','IsMale':'").append(ad.getIsMale()).append("','IsDefault':'").append(ad.getIsDefault())
				.append("','Id':'").append(ad.getId() == null ? "" : ad.getId()).append("'}]}");

		Call<Result<CommonMsg>> call = service.addAddress(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 删除收货地址
	 */
	public void deleteAddress(String addressId, String userId, String token, Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");
		// The address Id is written first, then the user id and token, all quoted.
		sb.append("{method:'PhoneDeleteAddress',params:[{'Id':'").append(addressId).append("','UserId':'")
				.append(userId).append("','Token':'").append(token).append("'}]}");
		Call<Result<CommonMsg>> call = service.deleteAddress(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 申请语音验证码
	 */
	public void requestCaptchaCall(String phone, Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Messages 2 is the only difference from getValCode, which sends Messages 1 to the same
		// GetNewCC method.
		sb.append("{method:'GetNewCC',params:[{'Phone':'").append(phone).append("','Messages':")
				.append(2).append("}]}");
		Call<Result<CommonMsg>> call = service.getVoiceValCode(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 找回密码
	 */
	public void findChangePassword(String phoneNumber, String newPassword, String captchaCode,
			Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");
		// The new password passes through escape, while phone number and code are quoted as given.
		sb.append("{method:'FindChangePW',params:[{'Phone':'").append(phoneNumber).append("','NewPwd':'")
				.append(escape(newPassword)).append("','CCode':'").append(captchaCode).append("'}]}");
		Call<Result<CommonMsg>> call = service.findChangePassword(urlEncode(sb.toString()));
		// 日志中不输出密码和验证码
		AppLogger.error("Request", "{method:'FindChangePW',params:[{'Phone':'" + phoneNumber + "'}]}");
		call.enqueue(callback);
	}

	/**
	 * 获取验证码
	 */
	public void getValCode(String phoneNumber, Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Shares the GetNewCC payload with requestCaptchaCall, differing only in Messages 1 and
		// the service method used.
		sb.append("{method:'GetNewCC',params:[{'Phone':'").append(phoneNumber).append("','Messages':")
				.append(1).append("}]}");
		Call<Result<CommonMsg>> call = service.getValCode(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 注册第一步
	 */
	public void registerStepOne(String username, String captchaCode, Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Carries only the user name and code. registerStepTwo repeats both, together with the
		// escaped password and the invite code.
		sb.append("{method:'AddNewUserOne',params:[{'UserName':'").append(username).append("','CCode':'")
				.append(captchaCode).append("'}]}");
		Call<Result<CommonMsg>> call = service.registerStepOne(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 注册第二步
	 */
	public void registerStepTwo(String username, String password, String captchaCode, String inviteCode,
			Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");
		// The password passes through escape. A null inviteCode would be written by StringBuilder
		// as the text null, inside quotes.
		sb.append("{method:'AddNewUserTwo',params:[{'UserName':'").append(username).append("','RegPwd':'")
				.append(escape(password)).append("','CCode':'").append(captchaCode).append("','InviteCode':'")
				.append(inviteCode).append("'}]}");
		Call<Result<CommonMsg>> call = service.registerStepTwo(urlEncode(sb.toString()));
		// 日志中不输出密码
		AppLogger.error("Request", "{method:'AddNewUserTwo',params:[{'UserName':'" + username + "'}]}");
		call.enqueue(callback);
	}

	/**
	 * 修改密码
	 */
	public void changePassword(String userId, String token, String oldPassword, String newPassword,
			Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Both passwords pass through escape, so neither may be null.
		sb.append("{method:'ModUserPw',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','Password':'").append(escape(oldPassword)).append("','NewPwd':'")
				.append(escape(newPassword)).append("'}]}");
		Call<Result<CommonMsg>> call = service.changePassword(urlEncode(sb.toString()));
		// 日志中不输出密码
		AppLogger.error("Request", "{method:'ModUserPw',params:[{'UserId':'" + userId + "'}]}");
		call.enqueue(callback);
	}

	/**
	 * 举报
	 */
	public void addOrderComplain(String buyerId, String token, String orderGoodsId, String mainOrderId,
			String comReason, String remark, int type, String phoneNmuber, String userIp, String goodsProp,
			Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Remark is written before ComReason although the arguments arrive in the opposite order.
		// Both are escaped, ComplainType is a bare integer, and the remaining values are quoted.
		sb.append("{method:'AddOrderComplain',params:[{'BuyerId':'").append(buyerId).append("','Token':'")
				.append(token).append("','OrderGoodsId':'").append(orderGoodsId).append("','MainOrderId':'")
				.append(mainOrderId).append("','Remark':'").append(escape(remark)).append("','ComReason':'")
				.append(escape(comReason)).append("','ComplainType':").append(type).append(",'Phone':'")
				.append(phoneNmuber).append("','UserIp':'").append(userIp).append("','PropItemName':'")
				.append(goodsProp).append("'}]}");
		Call<Result<CommonMsg>> call = service.addOrderComplain(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 意见反馈
	 */
	public void addFeedback(String userId, String token, String content, Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");

		// The content passes through escape, so line breaks and quotes in user text stay inside
		// the Contents string.
		sb.append("{method:'AddFeedback',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','Contents':'").append(escape(content)).append("'}]}");
		Call<Result<CommonMsg>> call = service.addFeedback(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 收藏商家
	 * 
	 */
	public void editFavShop(String userId, String token, String shopId, Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Like toggleFavGoods, only the shop id is sent, with no wanted state.
		sb.append("{method:'EditIsFavShop',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','ShopId':'").append(shopId).append("'}]}");
		Call<Result<CommonMsg>> call = service.editFavShop(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 提交评价
	 */
	public void batchAddEvaluate(String userId, String token, List<Evaluate> list,
			Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");

		sb.append("{method:'BatchAddEvaluateInfo',params:[{'UserId':'").append(userId).append("','Token':'")
				.append(token).append("','EvaluateString':[");
		for (int i = 0; i < list.size(); i++) {
			// A null comment is sent as an empty string because escape cannot take null.
			// OrderDetailId is quoted and Score is bare, and the comma rule matches updateCart.
			String comment = list.get(i).getComment();
			sb.append("{'OrderDetailId':'").append(list.get(i).getOdid()).append("','Score':")
					.append(list.get(i).getScore()).append(",'Comment':'")
					.append(comment == null ? "" : escape(comment)).append("'}");
			if (i != list.size() - 1) {
				sb.append(",");
			}
		}
		sb.append("]}]}");
		Call<Result<CommonMsg>> call = service.batchAddEvaluate(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 获取默认的发票抬头等数据
	 */
	public void getInvoiceDetail(String userId, String token, Callback<Result<TicketContents>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Sends only user id and token; the reply decodes into TicketContents.
		sb.append("{method:'GetInvoiceDetail',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("'}]}");
		Call<Result<TicketContents>> call = service.getInvoiceDetail(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 使用优惠券
	 */
	public void useCoupon(String userId, String token, String couPassword, String shoppingIdList,
			Callback<Result<Discount>> callback) {
		StringBuilder sb = new StringBuilder("");

		// shoppingIdList is inserted raw between the brackets, so the caller must pass ready-made
		// list items such as 'a','b'. An empty string yields ShopingIdList:[].
		sb.append("{method:'UseCounpon',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','CouPassword':'").append(escape(couPassword)).append("','ShopingIdList':[")
				.append(shoppingIdList).append("]}]}");
		Call<Result<Discount>> call = service.useCoupon(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 立即购买，获取当前的商品和价格
	 */
	public void getBuyNowPrice(String userId, String token, String stockId, int buyNums,
			Callback<Result<BuyNowPrice>> callback) {
		StringBuilder sb = new StringBuilder("");
		// StockId is quoted and BuyNums is bare, so buyNums 2 gives 'BuyNums':2.
		sb.append("{method:'GetBuyNowGoodsPrice',params:[{'UserId':'").append(userId).append("','Token':'")
				.append(token).append("','StockId':'").append(stockId).append("','BuyNums':").append(buyNums)
				.append("}]}");
		Call<Result<BuyNowPrice>> call = service.getBuyNowPrice(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 获取商品的价格
	 */
	public void getGoodsShoppingPrice(String userId, String token, List<String> list,
			Callback<Result<BuyNowPrice>> callback) {
		StringBuilder sb = new StringBuilder("");
		sb.append("{method:'GetGoodsShoppingPrice',params:[{'UserId':'").append(userId).append("','Token':'")
				.append(token).append("','GoodsShoppingIdx':[");
		// Each id is quoted and comma-separated. Three ids give ['a','b','c']; an empty list gives
		// [].
		for (int i = 0; i < list.size(); i++) {
			sb.append("'").append(list.get(i)).append("'");
			if (i != list.size() - 1) {
				sb.append(",");
			}
		}
		sb.append("]}]}");
		Call<Result<BuyNowPrice>> call = service.getGoodsShoppingPrice(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 购物车商品确认下单
	 */
	public void sureOrder(String userId, String token, List<String> list, FilterParams invoice, String couUserId,
			double couPrice, String addressId, String payMessage, int payOrderId, Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Invoice fields come from FilterParams getters: getFlag fills InvoiceType and getType
		// fills InvoiceTitle as bare values. getName, getValue, getTitle, getUrl, getDesc, getTip
		// and getExtra fill the quoted company, detail, taxpayer, registered address, registered
		// phone, bank and account fields. Each escaped getter must return non-null. couPrice is a
		// double, so 5 is written as 5.0.
		sb.append("{method:'AppSureOrder',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','AddressId':'").append(addressId).append("','PayMethod':").append(payOrderId)
				.append(",'Memo':'").append(escape(payMessage)).append("','CouponPrice':").append(couPrice)
				.append(",'CouponId':'").append(couUserId).append("','InvoiceType':").append(invoice.getFlag())
				.append(",'InvoiceTitle':").append(invoice.getType()).append(",'InvoiceCompany':'")
				.append(escape(invoice.getName())).append("','InvoiceDetail':'").append(escape(invoice.getValue()))
				.append("','InvoiceTaxpayer':'").append(escape(invoice.getTitle())).append("','InvoiceRegAddress':'")
				.append(escape(invoice.getUrl())).append("','InvoiceRegPhone':'").append(invoice.getDesc())
				.append("','InvoiceBank':'").append(escape(invoice.getTip())).append("','InvoiceBankAccount':'")
				.append(escape(invoice.getExtra())).append("','ShopingIdList':[");
		// The cart ids are written the same way as in getGoodsShoppingPrice: quoted and
		// comma-separated.
		for (int i = 0; i < list.size(); i++) {
			sb.append("'").append(list.get(i)).append("'");
			if (i != list.size() - 1) {
				sb.append(",");
			}
		}
		sb.append("]}]}");
		Call<Result<CommonMsg>> call = service.sureOrder(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 立即购买，使用优惠券
	 */
	public void buyNowUseCoupon(String userId, String token, String couPassword, String goodsId, String buyNums,
			String stockId, Callback<Result<Discount>> callback) {
		StringBuilder sb = new StringBuilder("");
		// buyNums is a String written without quotes, so it must be numeric text, whereas
		// getBuyNowPrice takes an int for the same key.
		sb.append("{method:'BuyNowUseCounpon',params:[{'UserId':'").append(userId).append("','Token':'")
				.append(token).append("','CouPassword':'").append(escape(couPassword)).append("','GoodsId':'")
				.append(goodsId).append("','BuyNums':").append(buyNums).append(",'StockId':'").append(stockId)
				.append("'}]}");
		Call<Result<Discount>> call = service.buyNowUseCoupon(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 立即购买
	 */
	public void buyNow(String userId, String token, FilterParams invoiceInfo, String couUserId, double couPrice,
			String addressId, String payMessage, String shopId, String goodsId, int buyNums, double price,
			String goodsProp, String stockId, int payOrderId, Callback<Result<CommonMsg>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Invoice fields follow the same getter mapping as sureOrder. price and couPrice are
		// doubles, so a price of 12 is written as 12.0, and goodsProp is sent under Prop1ItemName.
		sb.append("{method:'AppBuyNow',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','AddressId':'").append(addressId).append("','Memo':'").append(escape(payMessage))
				.append("','CouponPrice':").append(couPrice).append(",'PayMethod':").append(payOrderId)
				.append(",'CouponId':'").append(couUserId).append("','InvoiceType':").append(invoiceInfo.getFlag())
				.append(",'InvoiceTitle':").append(invoiceInfo.getType()).append(",'InvoiceCompany':'")
				.append(escape(invoiceInfo.getName())).append("','InvoiceDetail':'").append(escape(invoiceInfo.getValue()))
				.append("','InvoiceTaxpayer':'").append(escape(invoiceInfo.getTitle())).append("','InvoiceRegAddress':'")
				.append(escape(invoiceInfo.getUrl())).append("','InvoiceRegPhone':'").append(invoiceInfo.getDesc())
				.append("','InvoiceBank':'").append(escape(invoiceInfo.getTip())).append("','InvoiceBankAccount':'")
				.append(escape(invoiceInfo.getExtra())).append("','ShopId':'").append(shopId).append("','GoodsId':'")
				.append(goodsId).append("','BuyNums':").append(buyNums).append(",'Price':").append(price)
				.append(",'Prop1ItemName':'").append(goodsProp).append("','StockId':'").append(stockId)
				.append("'}]}");
		Call<Result<CommonMsg>> call = service.buyNow(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 获取客服token
	 */
	public void getCustomerServiceToken(String userId, Callback<Result<KeFu>> callback) {
		StringBuilder sb = new StringBuilder("");
		// userId is written without quotes under the key UserName, so it reaches the payload as a
		// bare value rather than a quoted string.
		sb.append("{method:'GetRongYunToken',params:[{'UserName':").append(userId).append("}]}");
		Call<Result<KeFu>> call = service.getRongYunToken(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 获取订单状态数量
	 */
	public void getOrderNum(String userId, String token, Callback<Result<OrderNum>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Sends only user id and token; the reply decodes into OrderNum.
		sb.append("{method:'GetEveryOrderNumByUserId',params:[{'UserId':'").append(userId).append("','Token':'")
				.append(token).append("'}]}");
		Call<Result<OrderNum>> call = service.getOrderNum(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 获取支付宝所需信息
	 */
	public void getAlipayInfo(String userId, String token, String outTradeNo, Callback<Result<PayInfo>> callback) {
		StringBuilder sb = new StringBuilder("");
		// outTradeNo is sent quoted under the key OrderNo.
		sb.append("{method:'GetZFBNeed',params:[{'UserId':'").append(userId).append("','Token':'").append(token)
				.append("','OrderNo':'").append(outTradeNo).append("'}]}");
		Call<Result<PayInfo>> call = service.getAlipayInfo(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 更新 文章分类、企业分类所存在本地的version
	 */
	public void getArtAndStoClass(int jsonName, Callback<Result<TypeVersion>> callback) {
		StringBuilder sb = new StringBuilder("");
		// The int argument is sent as a bare JsonName value.
		sb.append("{method:'GetArtAndStoClass',params:[{'JsonName':").append(jsonName).append("}]}");
		Call<Result<TypeVersion>> call = service.getArtAndStoClass(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 更新 商品分类 缓存到本地的version
	 */
	public void getJsonGoodsClass(int version, Callback<Result<TypeVersion>> callback) {
		StringBuilder sb = new StringBuilder("");
		// The version argument goes under JsonName, the same key getArtAndStoClass uses.
		sb.append("{method:'GetJsonGoodsClass',params:[{'JsonName':").append(version).append("}]}");
		Call<Result<TypeVersion>> call = service.getJsonGoodsClass(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * 上传头像
	 */
	public void uploadAvatar(File file, String userId, String token, Callback<UploadAvatarResult> callback) {
		// Builds multipart parts keyed by name instead of an encoded payload, and nothing is
		// logged.
		Map<String, RequestBody> map = new HashMap<String, RequestBody>();
		RequestBody body1 = RequestBody.create(MediaType.parse("text/plain"), userId);
		RequestBody body2 = RequestBody.create(MediaType.parse("text/plain"), token);
		RequestBody body3;
		// A null file sends only the UserId and Token parts.
		if (file != null) {
			body3 = RequestBody.create(MediaType.parse("image/png"), file);
			// The key embeds a closing quote and a filename parameter. When it is written inside a
			// quoted form-data name, the part is named image and carries the file's own name.
			map.put("image\"; filename=\"" + file.getName(), body3);
		}
		map.put("UserId", body1);
		map.put("Token", body2);
		// The callback type is UploadAvatarResult itself, not wrapped in Result like the other
		// calls.
		service.uploadAvatar(map).enqueue(callback);
	}

	/**
	 * 获取订单举报列表
	 */
	public void getOrderComplainList(String userId, String token, int pageIndex,
			Callback<Result<Result_List<Complain>>> callback) {
		StringBuilder sb = new StringBuilder("");
		// Same user, token and bare page fields as getMessagePage, for order complaints.
		sb.append("{method:'GetOrderComplainList',params:[{'UserId':'").append(userId).append("','Token':'")
				.append(token).append("','PageIndex':").append(pageIndex).append("}]}");
		Call<Result<Result_List<Complain>>> call = service.getOrderComplainList(urlEncode(sb.toString()));
		AppLogger.error("Request", sb.toString());
		call.enqueue(callback);
	}

	/**
	 * java中的引号。反斜杠（\）等特殊字符进行转义,防止因为用户输入了包含转义字符的语，而导致语法错误
	 */
	private static String escape(String src) {
		// Angle brackets and both quote kinds become HTML entities first. None of those entities
		// contains a backslash, so the doubling that follows leaves them intact. src must be
		// non-null, since replace is called on it.
		src = src.replace(">", "&gt;");
		src = src.replace("<", "&lt;");
		src = src.replace("\"", "&quot;");
		src = src.replace("\'", "&#39;");
		// Backslashes are doubled before newlines are rewritten. The reverse order would also
		// double the backslash that each newline rewrite inserts. For example, a backslash
		// followed by a newline becomes three backslashes then n.
		src = src.replace("\\", "\\\\");
		src = src.replace("\n", "\\n");
		// Carriage returns become backslash and r, so neither kind of line break survives into the
		// payload.
		src = src.replace("\r", "\\r");
		return src;
	}

}
