/*
 * Groups the data for a promotion home screen into one mutable bean. It holds the current month,
 * monthly hot sellers, group-buy goods, news items, banners, and two plain strings for new-goods
 * images and the full-reduction rule. Three inner classes, MonthHotSold, GroupBuyGood and
 * GoodsNews, describe the list elements. They are non-static, so each instance is tied to an
 * enclosing HomePromotion and cannot be created without one. The banner list holds IndexBanner
 * objects from the same package. All four list fields start empty and are replaced wholesale by
 * their setters.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePromotion {
	/**
	 * Null until set. No range check is made, so any integer that is set is returned as is.
	 */
	public Integer getLocalMonth() {
		return LocalMonth;
	}

	public void setLocalMonth(Integer LocalMonth) {
		this.LocalMonth = LocalMonth;
	}

	/**
	 * 当前时间月份
	 */
	private Integer LocalMonth;
	/**
	 * 每月热销商品
	 */
	private List<MonthHotSold> MonthHotSold = new ArrayList<MonthHotSold>();

	/**
	 * 团购商品 首页显示规则商品前7条；其他显示所有商品
	 */
	private List<GroupBuyGood> GroupBuyGoods = new ArrayList<GroupBuyGood>();

	/**
	 * 商品新闻
	 */
	private List<GoodsNews> GoodsNews = new ArrayList<GoodsNews>();

	
	/**
	 * 商品新品图片
	 */
	private String NewGoodsImages;
	
	
	/**
	 * 满减规则
	 */
	private String FullReduction;
	
	/**
	 * Banner entries keep the order of the list given. IndexBanner also carries its own OrderBy
	 * value, which nothing here sorts by.
	 */
	private List<IndexBanner> Banner = new ArrayList<IndexBanner>();
	/**
	 * Returns the live list, so changes made through the result show up in this object and in
	 * toString.
	 */
	public List<MonthHotSold> getMonthHotSold() {
		return MonthHotSold;
	}

	/**
	 * Keeps the given reference. A null argument replaces the empty default and is then returned
	 * as null; the other list setters behave the same way.
	 */
	public void setMonthHotSold(List<MonthHotSold> monthHotSold) {
		MonthHotSold = monthHotSold;
	}

	public List<GroupBuyGood> getGroupBuyGoods() {
		return GroupBuyGoods;
	}

	public void setGroupBuyGoods(List<GroupBuyGood> groupBuyGoods) {
		GroupBuyGoods = groupBuyGoods;
	}

	public List<GoodsNews> getGoodsNews() {
		return GoodsNews;
	}

	public void setGoodsNews(List<GoodsNews> goodsNews) {
		GoodsNews = goodsNews;
	}

	public String getNewGoodsImages() {
		return NewGoodsImages;
	}

	public void setNewGoodsImages(String newGoodsImages) {
		NewGoodsImages = newGoodsImages;
	}

	public String getFullReduction() {
		return FullReduction;
	}

	public void setFullReduction(String fullReduction) {
		FullReduction = fullReduction;
	}

	public List<IndexBanner> getBanner() {
		return Banner;
	}

	public void setBanner(List<IndexBanner> banner) {
		Banner = banner;
	}

	/**
	 * Reflection prints each field, and each list element is printed through the toString of its
	 * inner class.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}


	/**
	 * @自定义类：每月热销商品
	 */
	public class MonthHotSold implements Serializable {

		/**
		 * Fixed serialization version id; changing it breaks reading streams written with the old
		 * value.
		 */
		private static final long serialVersionUID = 592857820451377164L;

		private String Idx;

		private String GoodsImage;
		/**
		 * Float prices keep about seven significant digits, fewer than the Double prices in
		 * GroupBuyGood.
		 */
		private Float SoldPrice;
		private Float SavePrice;
		public String getIdx() {
			return Idx;
		}

		public void setIdx(String idx) {
			Idx = idx;
		}

		public String getGoodsImage() {
			return GoodsImage;
		}

		public void setGoodsImage(String goodsImage) {
			GoodsImage = goodsImage;
		}

		public Float getSoldPrice() {
			return SoldPrice;
		}

		public void setSoldPrice(Float soldPrice) {
			SoldPrice = soldPrice;
		}

		public Float getSavePrice() {
			return SavePrice;
		}

		public void setSavePrice(Float savePrice) {
			SavePrice = savePrice;
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this);
		}
	}
	/**
	 * 自定义类：团购商品
	 */
	public class GroupBuyGood {
		
		private String Idx;
		private String GoodsImage;
		private Double SoldPrice;
		/**
		 * Stored as a Double with no unit fixed by this class; nothing here counts it down or
		 * converts it.
		 */
		private Double LastTime;
		public String getIdx() {
			return Idx;
		}
		public void setIdx(String idx) {
			Idx = idx;
		}
		public String getGoodsImage() {
			return GoodsImage;
		}
		public void setGoodsImage(String goodsImage) {
			GoodsImage = goodsImage;
		}
		public Double getSoldPrice() {
			return SoldPrice;
		}
		public void setSoldPrice(Double soldPrice) {
			SoldPrice = soldPrice;
		}
		public Double getLastTime() {
			return LastTime;
		}
		public void setLastTime(Double lastTime) {
			LastTime = lastTime;
		}
		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this);
		}
		
		
	}

	/**
	 * @自定义类：商品新闻
	 */
	public class GoodsNews implements Serializable {

		/**
		 * Fixed serialization version id for GoodsNews, kept apart from MonthHotSold's.
		 */
		private static final long serialVersionUID = -3035067170540329708L;

		private String Idx;
		private String Title;
		private String GoodsImage;
		private String Desn;
		/**
		 * Kept as plain text; nothing checks that it is a well-formed URL.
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

		public String getGoodsImage() {
			return GoodsImage;
		}

		public void setGoodsImage(String goodsImage) {
			GoodsImage = goodsImage;
		}

		public String getDesn() {
			return Desn;
		}

		public void setDesn(String desn) {
			Desn = desn;
		}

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


}
