/*
 * Holds one company profile as a serializable bean of fourteen string fields with plain getters
 * and setters and a reflective toString. Nothing is validated or derived, so every accessor
 * returns exactly what was last stored, null included.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class Company implements Serializable
{
	/**
	 * Fixed stream identifier; changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 7053011314209887130L;
	private String Idx;
	private String CompanyName;
	private String CompanyNature;
	private String CompanyBusiness;
	private String CompanySize;
	private String CompanyWeb;
	/**
	 * Kept as a String, so no date parsing happens here; the text is whatever was stored.
	 */
	private String CreateTime;
	private String ContactPhone;
	private String Desn;
	/**
	 * CompanyImg and BCompanyImg are independent fields; setting one never changes the other.
	 */
	private String CompanyImg;
	private String BCompanyImg;
	private String Contact;//联系人
	private String Qualification;//资质证书
	private String DetailUrl;
	public String getIdx()
	{
		return Idx;
	}

	public void setIdx(String idx)
	{
		this.Idx = idx;
	}
	public String getCompanyName()
	{
		return CompanyName;
	}

	public void setCompanyName(String companyName)
	{
		this.CompanyName = companyName;
	}

	public String getCompanyNature()
	{
		return CompanyNature;
	}

	public void setCompanyNature(String companyNature)
	{
		this.CompanyNature = companyNature;
	}

	public String getCompanyBusiness()
	{
		return CompanyBusiness;
	}

	public void setCompanyBusiness(String companyBusiness)
	{
		this.CompanyBusiness = companyBusiness;
	}


	public String getCompanySize()
	{
		return CompanySize;
	}

	public void setCompanySize(String companySize)
	{
		this.CompanySize = companySize;
	}

	public String getCompanyWeb()
	{
		return CompanyWeb;
	}

	public void setCompanyWeb(String companyWeb)
	{
		this.CompanyWeb = companyWeb;
	}

	public String getCreateTime()
	{
		return CreateTime;
	}

	public void setCreateTime(String createTime)
	{
		this.CreateTime = createTime;
	}

	public String getContactPhone()
	{
		return ContactPhone;
	}

	public void setContactPhone(String contactPhone)
	{
		this.ContactPhone = contactPhone;
	}

	public String getDesn()
	{
		return Desn;
	}

	public void setDesn(String desn)
	{
		this.Desn = desn;
	}

	public String getCompanyImg()
	{
		return CompanyImg;
	}

	public void setCompanyImg(String companyImg)
	{
		this.CompanyImg = companyImg;
	}

	/**
	 * Under default Gson settings this field binds to the JSON key BCompanyImg, separate from
	 * CompanyImg.
	 */
	public String getBCompanyImg()
	{
		return BCompanyImg;
	}

	public void setBCompanyImg(String bCompanyImg)
	{
		this.BCompanyImg = bCompanyImg;
	}

	public String getContact()
	{
		return Contact;
	}

	public void setContact(String contact)
	{
		this.Contact = contact;
	}

	public String getQualification()
	{
		return Qualification;
	}

	public void setQualification(String qualification)
	{
		this.Qualification = qualification;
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
		// Reflects over all fourteen fields, so a full profile yields a long one-line string.
		return ToStringBuilder.reflectionToString(this);
	}

}
