/*
 * Describes one banner entry: an image string, a keyword and numeric codes, each with a getter and
 * setter, plus a reflective toString. Unlike most of the other models here, it is not
 * Serializable.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class GoodsBanner
{

	private String GoodsImages;
	private Integer GoodsTurnType;
	private String GoodsKeyWord;
    private Integer GoodsKeyWordType;
    private Integer GoodsOrderBy;
    public String getGoodsImages()
    {
    	return GoodsImages;
    }
    /**
     * The parameter shadows the field, so this. is required for the assignment to land on the
     * field. The setters for GoodsKeyWordType and GoodsOrderBy take lowercase parameters instead.
     */
    public void setGoodsImages(String GoodsImages)
    {
    	this.GoodsImages = GoodsImages;
    }
    public Integer getGoodsTurnType()
    {
    	return GoodsTurnType;
    }
    public void setGoodsTurnType(Integer GoodsTurnType)
    {
    	this.GoodsTurnType = GoodsTurnType;
    }
    
    public String getGoodsKeyWord()
    {
    	return GoodsKeyWord;
    }
    public void setGoodsKeyWord(String GoodsKeyWord)
    {
    	this.GoodsKeyWord = GoodsKeyWord;
    }
    public Integer getGoodsKeyWordType()
    {
    	return GoodsKeyWordType;
    }
    public void setGoodsKeyWordType(Integer goodsKeyWordType)
    {
    	this.GoodsKeyWordType = goodsKeyWordType;
    }

    public Integer getGoodsOrderBy()
    {
    	return GoodsOrderBy;
    }
    public void setGoodsOrderBy(Integer goodsOrderBy)
    {
    	this.GoodsOrderBy = goodsOrderBy;
    }
	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}
}
