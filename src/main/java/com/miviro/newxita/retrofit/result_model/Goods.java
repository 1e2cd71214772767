/*
 * Describes one product as a serializable bean with accessors and a reflective toString. Prices
 * are held as Float, counts as Integer and the favorite flag as Boolean, so each may be null.
 * ImageList is the only field given a starting value.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Goods implements Serializable
{
	private static final long serialVersionUID = 7198258052114355144L;
	private String Idx;
	private String GoodsName;
	private String GoodsImage;
	private String BigGoodsImage;
	/**
	 * Starts as an empty list, so a newly built Goods returns a list, not null, until setImageList
	 * replaces it. The getter hands out this same list object, so changes made through it change
	 * this Goods.
	 */
	private List<String> ImageList=new ArrayList<String>();
	private Float GoodsPrice;
	private Integer SoldNum;
	private String Unit;
	private Boolean IsFav;
	private Integer RuleType;//商品规则类型
	/**
	 * SoldPrice is kept separately from GoodsPrice; neither is computed from the other.
	 */
	private Float SoldPrice;
	public String getIdx()
	{
		return Idx;
	}

	public void setIdx(String idx)
	{
		this.Idx = idx;
	}

	public String getGoodsName()
	{
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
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

	public String getBigGoodsImage()
	{
		return BigGoodsImage;
	}

	public void setBigGoodsImage(String bigGoodsImage)
	{
		this.BigGoodsImage = bigGoodsImage;
	}

	public List<String> getImageList()
	{
		return ImageList;
	}

	public void setImageList(List<String> imageList)
	{
		this.ImageList = imageList;
	}

	public Float getGoodsPrice()
	{
		return GoodsPrice;
	}

	public void setGoodsPrice(Float goodsPrice)
	{
		this.GoodsPrice = goodsPrice;
	}

	public Integer getSoldNum()
	{
		return SoldNum;
	}

	public void setSoldNum(Integer soldNum)
	{
		this.SoldNum = soldNum;
	}

	public String getUnit()
	{
		return Unit;
	}

	public void setUnit(String unit)
	{
		this.Unit = unit;
	}

	public Boolean getIsFav()
	{
		return IsFav;
	}

	public void setIsFav(Boolean isFav)
	{
		this.IsFav = isFav;
	}

	public Integer getRuleType()
	{
		return RuleType;
	}

	public void setRuleType(Integer ruleType)
	{
		this.RuleType = ruleType;
	}

	public Float getSoldPrice()
	{
		return SoldPrice;
	}

	public void setSoldPrice(Float soldPrice)
	{
		this.SoldPrice = soldPrice;
	}

	@Override
	public String toString()
	{
		// Prints the ImageList contents along with every other field.
		return ToStringBuilder.reflectionToString(this);
	}
}
