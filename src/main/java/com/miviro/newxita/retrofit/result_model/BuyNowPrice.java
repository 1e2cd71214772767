/*
 * Holds a purchase price result with six fields and a reflective toString. Unlike most of the
 * models here it is not Serializable, so it cannot be passed where java.io.Serializable is
 * required.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class BuyNowPrice
{

	private Double GroupSaleAmount;
	private Integer SendPrice;
	private Double SoldPrice;
	private Double NeedPay;
	/**
	 * The lowercase names msg and type are kept as written. With default Gson they bind to the
	 * keys msg and type, while the other fields bind to capitalized keys.
	 */
	private String msg;
	private Boolean type;

	public Boolean getType()
	{
		return type;
	}

	public void setType(Boolean type)
	{
		this.type = type;
	}

	public Integer getSendPrice()
	{
		return SendPrice;
	}

	public void setSendPrice(Integer sendPrice)
	{
		this.SendPrice = sendPrice;
	}

	public Double getSoldPrice()
	{
		return SoldPrice;
	}

	public void setSoldPrice(Double soldPrice)
	{
		this.SoldPrice = soldPrice;
	}

	public Double getNeedPay()
	{
		return NeedPay;
	}

	public void setNeedPay(Double needPay)
	{
		this.NeedPay = needPay;
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

	public String getMsg()
	{
		return msg;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public Double getGroupSaleAmount()
	{
		return GroupSaleAmount;
	}

	public void setGroupSaleAmount(Double groupSaleAmount)
	{
		this.GroupSaleAmount = groupSaleAmount;
	}
}
