/*
 * Holds one agency-scheme listing as a mutable bean. It covers id, title, introduction, brand,
 * products, origin, price, agency mode, shipping place, phone, publish time, contact, two images
 * and a detail URL. Each field is a String with its own getter and setter. Nothing is parsed,
 * validated or derived, so price and time stay exactly as received text. The class is Serializable
 * with a fixed version id, and toString prints all fields by reflection.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class Meng  implements Serializable{


	/**
	 * Fixed serialization version id; changing it makes older serialized listings unreadable.
	 */
	private static final long serialVersionUID = -4662956864774698698L;

	/**
	 * 代理方案id
	 */
	private String Idx;
	/**
	 * 代理方案标题
	 */
	private String Title;

	/**
	 * 代理方案介绍
	 */
	private String Introduction;

	/**
	 * 代理商品品牌
	 */
	private String Brand;

	/**
	 * 招商品牌代理产品
	 */
	private String Products;

	/**
	 * 厂商原产地
	 */
	private String Origin;
	/**
	 * 零售价格
	 */
	private String MarketPrice;
	/**
	 * 代理模式
	 */
	private String AgentMode;
	/**
	 * 发货地
	 */
	private String ShippedPlace;
	/**
	 * 订货电话
	 */
	private String TelePhone;
	/**
	 * 发布日期
	 */
	private String CreateTime;
	/**
	 * 联系人
	 */
	private String CallPeople;
	/**
	 * 标题图片
	 */
	private String TitleImg;
	/**
	 * 背景图片
	 */
	private String BTitleImg;
	/**
	 * 活动介绍地址
	 */
	private String DetailUrl;
	public String getIdx() {
		return Idx;
	}
	public void setIdx(String idx) {
		Idx = idx;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getIntroduction() {
		return Introduction;
	}
	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}
	public String getBrand() {
		return Brand;
	}
	public void setBrand(String brand) {
		Brand = brand;
	}
	public String getProducts() {
		return Products;
	}
	public void setProducts(String products) {
		Products = products;
	}
	public String getOrigin() {
		return Origin;
	}
	public void setOrigin(String origin) {
		Origin = origin;
	}
	/**
	 * A String, not a number. Comparing or summing prices needs parsing first, and the caller must
	 * handle text that is not a number, or null.
	 */
	public String getMarketPrice() {
		return MarketPrice;
	}
	public void setMarketPrice(String marketPrice) {
		MarketPrice = marketPrice;
	}
	public String getAgentMode() {
		return AgentMode;
	}
	public void setAgentMode(String agentMode) {
		AgentMode = agentMode;
	}
	public String getShippedPlace() {
		return ShippedPlace;
	}
	public void setShippedPlace(String shippedPlace) {
		ShippedPlace = shippedPlace;
	}
	public String getTelePhone() {
		return TelePhone;
	}
	public void setTelePhone(String telePhone) {
		TelePhone = telePhone;
	}
	/**
	 * Returned as raw text. Ordering listings with String compareTo matches date order only if
	 * every value uses the same fixed-width format.
	 */
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getCallPeople() {
		return CallPeople;
	}
	public void setCallPeople(String callPeople) {
		CallPeople = callPeople;
	}
	public String getTitleImg() {
		return TitleImg;
	}
	public void setTitleImg(String titleImg) {
		TitleImg = titleImg;
	}
	public String getBTitleImg() {
		return BTitleImg;
	}
	public void setBTitleImg(String bTitleImg) {
		BTitleImg = bTitleImg;
	}
	/**
	 * Plain text; nothing checks it is a reachable or well-formed URL.
	 */
	public String getDetailUrl() {
		return DetailUrl;
	}
	public void setDetailUrl(String detailUrl) {
		DetailUrl = detailUrl;
	}
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
