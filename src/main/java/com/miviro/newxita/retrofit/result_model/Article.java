/*
 * Carries one article entry as a serializable bean of five string fields with plain accessors and
 * a reflective toString. Under default Gson settings, each capitalized field name is read as the
 * JSON key of the same spelling.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class Article implements Serializable
{
	private static final long serialVersionUID = -5578452893816676031L;
	private String Idx;
	private String Title;
	private String TitleImg;
	private String Desn;
	private String DetailUrl;

	public String getIdx()
	{
		return Idx;
	}

	public void setIdx(String idx)
	{
		this.Idx = idx;
	}

	public String getTitle()
	{
		return Title;
	}

	public void setTitle(String title)
	{
		this.Title = title;
	}

	public String getTitleImg()
	{
		return TitleImg;
	}

	public void setTitleImg(String titleImg)
	{
		this.TitleImg = titleImg;
	}

	public String getDesn()
	{
		return Desn;
	}

	public void setDesn(String desn)
	{
		this.Desn = desn;
	}

	public String getDetailUrl()
	{
		return DetailUrl;
	}

	public void setDetailUrl(String detailUrl)
	{
		this.DetailUrl = detailUrl;
	}

	@Override
	public String toString()
	{
		// Prints every field through reflection, so new fields show up without editing this
		// method.
		return ToStringBuilder.reflectionToString(this);
	}
}
