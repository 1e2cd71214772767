/*
 * Holds one address record as a serializable bean: nine private fields, each with a plain getter
 * and setter, and a reflective toString. If Gson reads it with default settings, the capitalized
 * field names are the JSON keys, so renaming a field changes which key fills it.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class AddressInfo implements Serializable
{
	/**
	 * Fixed stream identifier, so instances serialized earlier stay readable after compatible
	 * edits; changing it makes them fail to deserialize.
	 */
	private static final long serialVersionUID = -9140609078365368370L;
	private String Id;
	private String Address;
	private String PhoneNumber;
	private String CellPhoneNumber;
	private String ReceiverName;
	/**
	 * Boolean, not boolean, so an absent value stays null; callers that unbox getIsMale or
	 * getIsDefault must check for null first.
	 */
	private Boolean IsMale;
	private Boolean IsDefault;
	private String LastModifyTime;
	private String Email;

	public String getId()
	{
		return Id;
	}

	public void setId(String id)
	{
		this.Id = id;
	}

	public String getAddress()
	{
		return Address;
	}

	public void setAddress(String address)
	{
		this.Address = address;
	}

	public String getPhoneNumber()
	{
		return PhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber)
	{
		this.PhoneNumber = phoneNumber;
	}

	public String getCellPhoneNumber()
	{
		return CellPhoneNumber;
	}

	public void setCellPhoneNumber(String cellPhoneNumber)
	{
		this.CellPhoneNumber = cellPhoneNumber;
	}
	public String getReceiverName()
	{
		return ReceiverName;
	}

	public void setReceiverName(String receiverName)
	{
		this.ReceiverName = receiverName;
	}

	public Boolean getIsMale()
	{
		return IsMale;
	}

	public void setIsMale(Boolean isMale)
	{
		this.IsMale = isMale;
	}

	public Boolean getIsDefault()
	{
		return IsDefault;
	}

	public void setIsDefault(Boolean isDefault)
	{
		this.IsDefault = isDefault;
	}
	public String getLastModifyTime()
	{
		return LastModifyTime;
	}

	public void setLastModifyTime(String lastModifyTime)
	{
		this.LastModifyTime = lastModifyTime;
	}

	public String getEmail()
	{
		return this.Email;
	}

	public void setEmail(String email)
	{
		this.Email = email;
	}
	@Override
	public String toString()
	{
		// Lists every instance field, private ones included, by reflection; the static
		// serialVersionUID is left out.
		return ToStringBuilder.reflectionToString(this);
	}
}
