/*
 * Holds the full description of one product as a mutable bean. It covers identity, text, prices,
 * the sale rule, shelf status, images, selectable properties, stock, reviews and delivery options,
 * plus a type flag and msg that report the request outcome. Each field has a plain getter and
 * setter, and no method checks or derives one field from another, so every value stays exactly as
 * last set. The four list fields start as empty ArrayLists, while every other instance field
 * starts as null until its setter runs.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so an instance can be written to an object stream as a whole. Writing succeeds
 * only while each list it holds, and every PropClass, Stock and Evaluate element in them, is
 * serializable too.
 */
public class GoodsDetail implements Serializable {


    /**
     * Fixed version id for Java serialization. Changing it makes streams written with the old
     * value fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = -8556574720136680259L;


    /**
     * 商品id
     */
    private String GoodsIdx;

    public String getSImage() {
        return SImage;
    }

    public void setSImage(String SImage) {
        this.SImage = SImage;
    }

    private String SImage;
    /**
     * 商品名称
     */
    private String GoodsName;

    /**
     * 商品助记词
     */
    private String Subtitle;

    /**
     * 店铺id
     */
    private String ShopId;

    /**
     * 商品价格
     */
    private Double GoodsPrice;

    /**
     * 商品单位
     */
    private String Unit;

    /**
     * 商品参数
     */
    private String Parameters;

    /**
     * 商品详情页URL
     */
    private String Detail;

    /**
     * 是否收藏了该商品（null:未登录）
     */
    private Boolean IsFav;

    /**
     * 营销规则类型（1-限时折扣；2-团购；3-包邮；4-满减；5-正常卖）
     */
    private Integer SaleRuletype;

    /**
     * 营销规则名称
     */
    private String SaleRuleName;

    /**
     * 营销规则Id
     */
    private String SaleRuleId;
    /**
     * 营销规则类型名称
     */
    private String SaleRuleTypeName;
    /**
     * 折扣价格
     */
    private Double DiscountPrice;

    /**
     * 现价
     */
    private Double NowPrice;
    /**
     * true:成功
     */
    private Boolean type;

    /**
     * 返回信息
     */
    private String msg;


    /**
     * 返回0--商品上架；（1-商铺下线删除；2-商品下线删除; 3-商品下线）
     */

    private String OffTheShelfWord;
    /**
     * Numeric shelf status kept beside OffTheShelfWord. Nothing in this class keeps the two in
     * step, so code that changes one must set the other itself.
     */
    private Integer OffTheShelf;

    /**
     * 商品图片
     */
    private List<String> GoodsImageList = new ArrayList<String>();

    /**
     * 被客户定制的商品属性类
     */
    private List<PropClass> PropClassList = new ArrayList<PropClass>();
    /**
     * 仓储信息
     */
    private List<Stock> StockList = new ArrayList<Stock>();
    /**
     * 好评率
     */
    private Integer EvaluateRate;

    /**
     * 评论信息
     */
    private List<Evaluate> EvaluateList = new ArrayList<Evaluate>();
    /**
     * 店铺设置的默认物流名称
     */
    private String FreightName;

    /**
     * 服务类型（JSON数组）
     */
    private String ServiceType;

    /**
     * 配送方式（JSON数组）
     */
    private String ShipType;
    private String CallPhone;


    public String getOffTheShelfWord() {
        return OffTheShelfWord;
    }

    public void setOffTheShelfWord(String offTheShelfWord) {
        OffTheShelfWord = offTheShelfWord;
    }

    public Integer getOffTheShelf() {
        return OffTheShelf;
    }

    public void setOffTheShelf(Integer offTheShelf) {
        OffTheShelf = offTheShelf;
    }

    /**
     * Null until set, which is distinct from false. Boolean.TRUE.equals(getType()) is true only
     * for an explicit true, while unboxing a null result throws NullPointerException.
     */
    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public void setSubtitle(String subtitle) {
        Subtitle = subtitle;
    }

    /**
     * Returns a boxed Double that is null until set, so assigning it to a primitive double throws
     * NullPointerException. The same holds for DiscountPrice, NowPrice, SaleRuletype, OffTheShelf
     * and EvaluateRate.
     */
    public Double getGoodsPrice() {
        return GoodsPrice;
    }

    public void setGoodsPrice(Double goodsPrice) {
        GoodsPrice = goodsPrice;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getParameters() {
        return Parameters;
    }

    public void setParameters(String parameters) {
        Parameters = parameters;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    /**
     * Returns the held list itself, not a copy, so adding to the result changes this object. It is
     * an empty list until setGoodsImageList stores another reference.
     */
    public List<String> getGoodsImageList() {
        return GoodsImageList;
    }

    /**
     * Stores the given reference as is. Passing null makes the getter return null instead of the
     * empty default; the same applies to the property, stock and evaluate list setters.
     */
    public void setGoodsImageList(List<String> goodsImageList) {
        GoodsImageList = goodsImageList;
    }

    /**
     * Three possible states. Boolean.TRUE.equals(getIsFav()) is false for both false and null,
     * while unboxing null in a condition throws NullPointerException.
     */
    public Boolean getIsFav() {
        return IsFav;
    }

    public void setIsFav(Boolean isFav) {
        IsFav = isFav;
    }

    public Integer getSaleRuletype() {
        return SaleRuletype;
    }

    public void setSaleRuletype(Integer saleRuletype) {
        SaleRuletype = saleRuletype;
    }

    public String getSaleRuleName() {
        return SaleRuleName;
    }

    public void setSaleRuleName(String saleRuleName) {
        SaleRuleName = saleRuleName;
    }

    public Double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(Double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public Double getNowPrice() {
        return NowPrice;
    }

    public void setNowPrice(Double nowPrice) {
        NowPrice = nowPrice;
    }

    public String getSaleRuleTypeName() {
        return SaleRuleTypeName;
    }

    public void setSaleRuleTypeName(String saleRuleTypeName) {
        SaleRuleTypeName = saleRuleTypeName;
    }

    /**
     * Returns the live list, so callers that edit it edit this object directly.
     */
    public List<PropClass> getPropClassList() {
        return PropClassList;
    }

    public void setPropClassList(List<PropClass> propClassList) {
        PropClassList = propClassList;
    }

    public List<Stock> getStockList() {
        return StockList;
    }

    public void setStockList(List<Stock> stockList) {
        StockList = stockList;
    }

    public Integer getEvaluateRate() {
        return EvaluateRate;
    }

    public void setEvaluateRate(Integer evaluateRate) {
        EvaluateRate = evaluateRate;
    }

    public List<Evaluate> getEvaluateList() {
        return EvaluateList;
    }

    public void setEvaluateList(List<Evaluate> evaluateList) {
        EvaluateList = evaluateList;
    }

    public String getFreightName() {
        return FreightName;
    }

    public void setFreightName(String freightName) {
        FreightName = freightName;
    }

    /**
     * Returns the raw JSON text unparsed. Callers must parse it themselves, and null or malformed
     * text passes through unchanged; the same holds for getShipType.
     */
    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getShipType() {
        return ShipType;
    }

    public void setShipType(String shipType) {
        ShipType = shipType;
    }

    public String getCallPhone() {
        return CallPhone;
    }

    public void setCallPhone(String callPhone) {
        CallPhone = callPhone;
    }

    /**
     * Builds the text by reflection over every instance field. Each list is printed through its
     * own toString, which prints each element in turn; the static serialVersionUID is left out.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getSaleRuleId() {
        return SaleRuleId;
    }

    public void setSaleRuleId(String saleRuleId) {
        SaleRuleId = saleRuleId;
    }

    public String getGoodsIdx() {
        return GoodsIdx;
    }

    public void setGoodsIdx(String goodsIdx) {
        GoodsIdx = goodsIdx;
    }
}
