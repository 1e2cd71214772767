/*
 * Describes one banner slide: an image, its position, and its target, given as a jump type, a
 * keyword and a keyword type.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class IndexBanner {
	
	
	/**
	 * 轮播图图片
	 */
	private String Images;

	/**
	 * 顺序
	 */
	private Integer OrderBy;

	
	/**
	 * 跳转类型 0 正常 1 商品 2店铺
	 */
	private  Integer TurnType;

	
	/**
	 *  跳转内容
	 */
	private  String KeyWord;

	/**
	 * TurnType  0,自定义(如搜索)   1商品详情  2 店铺详情
	 */
	private Integer KeyWordType;
	
	

	public String getImages() {
		return Images;
	}

	public void setImages(String images) {
		Images = images;
	}

	public Integer getTurnType() {
		return TurnType;
	}

	public void setTurnType(Integer turnType) {
		TurnType = turnType;
	}

	public String getKeyWord() {
		return KeyWord;
	}

	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}

	public Integer getKeyWordType() {
		return KeyWordType;
	}

	/**
	 * TurnType and KeyWordType are set separately and never cross-checked here, so callers must
	 * keep them consistent.
	 */
	public void setKeyWordType(Integer keyWordType) {
		KeyWordType = keyWordType;
	}

	/**
	 * Null until set; unboxing it for a sort throws NullPointerException.
	 */
	public Integer getOrderBy() {
		return OrderBy;
	}

	public void setOrderBy(Integer orderBy) {
		OrderBy = orderBy;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
