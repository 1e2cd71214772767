/*
 * Represents one cart line as a serializable bean. It has thirteen fields, set through the full
 * constructor or the setters, a state flag, and a total that getTprice derives from quantity and
 * unit price. The no-argument constructor leaves every field null except state.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

import com.miviro.newxita.util.ArithmeticUtil;

import java.io.Serializable;

public class CartModel implements Serializable
{
	/**
	 * Keep fixed so that cart lines serialized before a compatible change still deserialize.
	 */
	private static final long serialVersionUID = 8385013644522507218L;
	private String Idx;
	private String UserId;
	private String ShopId;
	private String GoodsId;
	private String GoodsName;
	private String GoodsImage;
	private Double GoodsPrice;
	private String CreateTime;
	private Double MarketPrice;
	private String StockName;
	private String StockId;
	private Integer StockNum;
	private Integer BuyNums;

	/**
	 * Primitive, so it defaults to false and never holds null. Neither constructor sets it, so
	 * only setState changes it.
	 */
	private boolean state;

	public CartModel() {
	}

	/**
	 * Arguments follow the field declaration order. Several adjacent String parameters and two
	 * Double parameters mean swapped arguments still compile, so match positions carefully.
	 */
	public CartModel(String idx, String userId, String shopId, String goodsId, String goodsName, String goodsImage, Double goodsPrice, String createTime, Double marketPrice, String stockName, String stockId, Integer stockNum, Integer buyNums) {
		Idx = idx;
		UserId = userId;
		ShopId = shopId;
		GoodsId = goodsId;
		GoodsName = goodsName;
		GoodsImage = goodsImage;
		GoodsPrice = goodsPrice;
		CreateTime = createTime;
		MarketPrice = marketPrice;
		StockName = stockName;
		StockId = stockId;
		StockNum = stockNum;
		BuyNums = buyNums;
	}

	public Double getTprice()
	{
		// Passes the quantity as an int and the unit price to ArithmeticUtil.multiply2. A null
		// BuyNums throws NullPointerException here, before multiply2 runs.
		return ArithmeticUtil.multiply2(BuyNums.intValue(),GoodsPrice);
	}

	public String getIdx()
	{
		return Idx;
	}

	public void setIdx(String idx)
	{
		this.Idx = idx;
	}

	public String getUserId()
	{
		return UserId;
	}

	public void setUserId(String userId)
	{
		this.UserId = userId;
	}

	public String getShopId()
	{
		return ShopId;
	}

	public void setShopId(String shopId)
	{
		this.ShopId = shopId;
	}

	public String getGoodsId()
	{
		return GoodsId;
	}

	public void setGoodsId(String goodsId)
	{
		this.GoodsId = goodsId;
	}

	public String getGoodsName()
	{
		return GoodsName;
	}

	public void setGoodsName(String goodsName)
	{
		this.GoodsName = goodsName;
	}

	public String getGoodsImage()
	{
		return GoodsImage;
	}

	public void setGoodsImage(String goodsImage)
	{
		this.GoodsImage = goodsImage;
	}

	public Double getGoodsPrice()
	{
		return GoodsPrice;
	}

	public void setGoodsPrice(Double goodsPrice)
	{
		this.GoodsPrice = goodsPrice;
	}

	public String getCreateTime()
	{
		return CreateTime;
	}

	public void setCreateTime(String createTime)
	{
		this.CreateTime = createTime;
	}

	public Double getMarketPrice()
	{
		return MarketPrice;
	}

	public void setMarketPrice(Double marketPrice)
	{
		this.MarketPrice = marketPrice;
	}

	public String getStockName()
	{
		return StockName;
	}

	public void setStockName(String stockName)
	{
		this.StockName = stockName;
	}

	public String getStockId()
	{
		return StockId;
	}

	public void setStockId(String stockId)
	{
		this.StockId = stockId;
	}

	public Integer getStockNum()
	{
		return StockNum;
	}

	public void setStockNum(Integer stockNum)
	{
		this.StockNum = stockNum;
	}

	public Integer getBuyNums()
	{
		return BuyNums;
	}

	public void setBuyNums(Integer buyNums)
	{
		this.BuyNums = buyNums;
	}

	@Override
	public String toString()
	{
		// Includes state and every other instance field by reflection, leaving out the static
		// serialVersionUID.
		return ToStringBuilder.reflectionToString(this);
	}

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}
}
