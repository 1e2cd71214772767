/*
 * Declares the Retrofit endpoints of the app's server: all but three methods are POSTs to one
 * dispatch path, Json/App/Invoke.aspx, which carry their whole input as a pre-encoded JSON string
 * in the JsonRequest query parameter. The server therefore tells operations apart by that string,
 * not by the path, and the Java method chosen fixes only the type the reply is parsed into, most
 * often a Result wrapping one model, a list page or a CommonMsg. Two GET methods fetch numbered
 * menu files as raw strings, and one multipart POST uploads an avatar. RetrofitClient builds the
 * implementation and enqueues the menu calls.
 */
package com.miviro.newxita.retrofit;

import com.squareup.okhttp.RequestBody;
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

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PartMap;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Each method returns an unstarted Call: nothing reaches the network until execute() or enqueue()
 * runs it, and a Call can run only once, so clone() it to repeat a request.
 */
public interface ApiService {
    /**
     * encoded = true makes Retrofit append the string unchanged, so the caller must percent-encode
     * the JSON first; an unescaped & or # inside it would cut the JsonRequest value short. None of
     * the dispatch methods has a body parameter, so all input travels in the URL.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_ArtList<Article>>> getArticleList(@Query(value = "JsonRequest", encoded = true) String query);
    /**
     * Same dispatch request as its neighbours; only the generic type differs, and that alone
     * decides how the reply is parsed, here as a plain Result_List of MztjArticle, the same as
     * getNationRecList.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<MztjArticle>>> getMztjArticles(@Query(value = "JsonRequest", encoded = true) String query);
    /**
     * Help articles come in their own page type, Result_HelpList, rather than Result_List;
     * getAftermarketHelp declares the identical request and type.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_HelpList<ShbzArticle>>> getHelpArticles(@Query(value = "JsonRequest", encoded = true) String query);
    /**
     * Parses the article list as a Result_List, while getArticleList expects the Result_ArtList
     * wrapper around the same Article model.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Article>>> getArticles(@Query(value = "JsonRequest", encoded = true) String query);
    /**
     * Single-object reply: Result wraps one Article instead of a list page, and since the path
     * carries no id, the article is picked only through the JSON string.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Article>> getArticle(@Query(value = "JsonRequest", encoded = true) String json);

    /**
     * getCompanies, getCompanyList and searchCompanies share path and result type exactly, so the
     * string passed in is the only thing that tells them apart on the wire.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Company>>> getCompanies(@Query(value = "JsonRequest", encoded = true) String query);
    /**
     * Meng items arrive in a Result_List; getAffiliateList declares the same request and type.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Meng>>> getMengList(@Query(value = "JsonRequest", encoded = true) String query);

    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Company>>> getCompanyList(@Query(value = "JsonRequest", encoded = true) String query);
    /**
     * One Company wrapped in Result; getComplainDetail declares this same signature.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Company>> getCompany(@Query(value = "JsonRequest", encoded = true) String json);

    /**
     * Any paging for this message list has to be written into the JSON string, because the method
     * takes no other parameter; getMessagePage is its twin.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<MessageInfo>>> getMessages(@Query(value = "JsonRequest", encoded = true) String query);
    /**
     * Evaluations use a dedicated page type, Result_evaluateList, shared with getEvaluatePage.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_evaluateList<Evaluate>>> getEvaluates(@Query(value = "JsonRequest", encoded = true) String query);
    /**
     * None of the address-changing calls below returns the address list, so the list has to be
     * fetched again, here or with getAddressList, to show their effect.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<AddressInfo>>> getAddresses(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * Like every method typed Result<CommonMsg>, this returns only a status message rather than
     * updated data, so read that message before treating the order as cancelled.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> cancelOrder(@Query(value = "JsonRequest", encoded = true) String json);

    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> confirmReceipt(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * deleteAddress, updateAddress and addAddress differ only in the JSON sent; to Retrofit they
     * are three identical POSTs.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> deleteAddress(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> updateAddress(@Query(value = "JsonRequest", encoded = true) String json);


    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> addAddress(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * Neither the name nor the types narrow down what this call does; whatever operation the JSON
     * selects, the reply is parsed as a CommonMsg.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> sendRequest(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> bindPhone(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> submitComplaint(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * saveCart, updateCart, addToShopCart, updateShoppingCart and delShoppingCart all send the
     * same form of POST and get only a CommonMsg back.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> saveCart(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * addToFavorites and removeFavorite share this exact signature, so the JSON must carry the
     * difference.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> addToFavorites(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> removeFavorite(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * TicketContents is also the result type of getInvoiceDetail, which builds the same request.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<TicketContents>> getTicketContents(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * Four methods parse into Discount with this same signature: getDiscount, getCouponDiscount,
     * useCoupon and buyNowUseCoupon.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Discount>> getDiscount(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * BuyNowPrice is the result of getBuyNowPrice, getBuyNowPriceDetail and getGoodsShoppingPrice,
     * all built the same way.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<BuyNowPrice>> getBuyNowPrice(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * A plain GET of a static file: the int fills {num}, so code 12 requests Data/Menu/12.json
     * relative to the base URL. Call<String> needs a converter that yields the body as a String;
     * RetrofitClient registers PlainConverterFactory as its only converter.
     */
    @GET("Data/Menu/{num}.json")
    Call<String> getNavMenu(@Path("num") int code);
    /**
     * checkUpdate and getUpdateInfo both parse the reply into UpdateInfo from the same request
     * form.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<UpdateInfo>> checkUpdate(@Query(value = "JsonRequest", encoded = true) String query);
    /**
     * Multipart POST to a separate path: each map entry becomes one form part named by its key,
     * and its RequestBody supplies the content and media type. The reply is parsed straight into
     * UploadAvatarResult, not wrapped in Result like the dispatch calls.
     */
    @Multipart
    @POST("Json/App/UploadAvatar.aspx")
    Call<UploadAvatarResult> uploadAvatar(@PartMap Map<String, RequestBody> params);

    @POST("Json/App/Invoke.aspx")
    Call<Result<BuyNowPrice>> getBuyNowPriceDetail(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * submitEvaluation, addComment and batchAddEvaluate all reply with a CommonMsg only.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> submitEvaluation(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Discount>> getCouponDiscount(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> payOrder(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * KeFu is also the result type of getRongYunToken, which declares the same request.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<KeFu>> getCustomerService(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * OrderNum reply; getOrderNum has the same signature.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<OrderNum>> getOrderCount(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * PayInfo reply; getAlipayInfo has the same signature.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<PayInfo>> getPayInfo(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * Four methods parse into TypeVersion: getTypeVersion, checkTypeVersion, getArtAndStoClass and
     * getJsonGoodsClass.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<TypeVersion>> getTypeVersion(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<TypeVersion>> checkTypeVersion(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * List of Complain items; getOrderComplainList declares the same request and type.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Complain>>> getComplains(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * Identical to getNavMenu: the same GET path template and String result, so both fetch the
     * same file for the same number.
     */
    @GET("Data/Menu/{num}.json")
    Call<String> getGoodsTypeMenu(@Path("num") int code);
    @POST("Json/App/Invoke.aspx")
    Call<Result<LogUser>> login(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * HomePromotion reply; getIndexThings declares the same request and type.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<HomePromotion>> getHomePromotion(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * ShoppingHomePromotion reply; getGoodsIndex is its twin.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<ShoppingHomePromotion>> getShoppingHomePromotion(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * ShoppingHomeTypes reply; getHomePageGoodsClass is its twin.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<ShoppingHomeTypes>> getShoppingHomeTypes(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * Many methods return a Result_List of Goods, including this one, getGoodsFiltered, the hot,
     * new, recommended and search lists, and getAppRecomList, getRuleGoodsList,
     * getSearchRecGoodsList, getGoodsByClass and getFavGoodsPage. All build the same request form,
     * so filters and paging belong in the JSON.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Goods>>> getGoodsList(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * Cart lines parse into CartModel; getShoppingCart declares the same.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<CartModel>>> getCartItems(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * getValCode and getVoiceValCode share this form and the CommonMsg reply.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> getValCode(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> updateCart(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> updateProfile(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> updateNickname(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Goods>>> getGoodsFiltered(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * Order list page; getOrderPage is its twin.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Order>>> getOrders(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * submitOrder, sureOrder and buyNow all post an order action and get back only a CommonMsg.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> submitOrder(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> submitRefund(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Goods>>> getHotGoods(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Goods>>> getNewGoods(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Goods>>> getRecommendGoods(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Goods>>> searchGoods(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * Three methods parse into GoodsDetail: getGoodsDetail, getGoodsDetailExtra and
     * getShoppingProp.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<GoodsDetail>> getGoodsDetail(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> addComment(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<GoodsDetail>> getGoodsDetailExtra(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> collectGoods(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * Shop lists use two page types: Result_ShopList for getShopList, getNearbyShops, getShopPage
     * and getFavShopPage, and the generic Result_List for getShops and searchShops.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_ShopList<Shop>>> getShopList(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_ShopList<Shop>>> getNearbyShops(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Shop>>> getShops(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * One Shop wrapped in Result; getShopDetail declares the same.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Shop>> getShop(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<UpdateInfo>> getUpdateInfo(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<HomePromotion>> getIndexThings(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<ShoppingHomePromotion>> getGoodsIndex(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<ShoppingHomeTypes>> getHomePageGoodsClass(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Goods>>> getAppRecomList(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Goods>>> getRuleGoodsList(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<CartModel>>> getShoppingCart(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> addToShopCart(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> updateShoppingCart(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> delShoppingCart(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Order>>> getOrderPage(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * finishOrder and confirmReceipt share this signature, as do cancelOrder and payOrder.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> finishOrder(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Goods>>> getSearchRecGoodsList(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Goods>>> getGoodsByClass(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Goods>>> getFavGoodsPage(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> editFavGoods(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<GoodsDetail>> getShoppingProp(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> editAccountInfo(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_ShopList<Shop>>> getShopPage(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_ShopList<Shop>>> getFavShopPage(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Shop>>> searchShops(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Shop>> getShopDetail(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * getArticlePage repeats getArticleList's request and type, so either one produces the same
     * HTTP call for a given string.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_ArtList<Article>>> getArticlePage(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<MztjArticle>>> getNationRecList(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_HelpList<ShbzArticle>>> getAftermarketHelp(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Article>>> searchArticles(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Article>> getArticleDetail(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Company>>> getComplainList(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Meng>>> getAffiliateList(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Company>>> searchCompanies(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Company>> getComplainDetail(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<MessageInfo>>> getMessagePage(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_evaluateList<Evaluate>>> getEvaluatePage(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<AddressInfo>>> getAddressList(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> getVoiceValCode(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> findChangePassword(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * registerStepOne and registerStepTwo are separate calls of the same form; nothing in this
     * interface makes one run before the other.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> registerStepOne(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> registerStepTwo(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> changePassword(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> addOrderComplain(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> addFeedback(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * editFavShop and editFavGoods both reply with CommonMsg, with the target chosen in the JSON.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> editFavShop(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> batchAddEvaluate(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<TicketContents>> getInvoiceDetail(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Discount>> useCoupon(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<BuyNowPrice>> getGoodsShoppingPrice(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> sureOrder(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<Discount>> buyNowUseCoupon(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<CommonMsg>> buyNow(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<KeFu>> getRongYunToken(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<OrderNum>> getOrderNum(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<PayInfo>> getAlipayInfo(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<TypeVersion>> getArtAndStoClass(@Query(value = "JsonRequest", encoded = true) String json);
    @POST("Json/App/Invoke.aspx")
    Call<Result<TypeVersion>> getJsonGoodsClass(@Query(value = "JsonRequest", encoded = true) String json);
    /**
     * Same signature as getComplains, so the two produce identical requests.
     */
    @POST("Json/App/Invoke.aspx")
    Call<Result<Result_List<Complain>>> getOrderComplainList(@Query(value = "JsonRequest", encoded = true) String json);
}
