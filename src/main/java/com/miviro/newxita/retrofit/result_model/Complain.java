/*
 * Carries one complaint record as a serializable bean: twenty-one fields with plain getters and
 * setters and a reflective toString. Numeric codes such as ComplainType and ComplainStatus sit
 * beside text fields ending in Word. The two are stored independently, so setting a code never
 * updates its text. No value is computed or checked, and the prices and counts are boxed types
 * that may hold null.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class Complain implements Serializable
{
	private static final long serialVersionUID = 631095624386738613L;
	private String ComplainId;
	private String OrderGoodsId;
	private String OrderGoodsImage;
	private String OrderGoodsName;
	private Double OrderGoodsPrice;
	private Integer OrderGoodsNumber;
	/**
	 * TotalPrice is stored, not derived from OrderGoodsPrice and OrderGoodsNumber, so it matches
	 * them only if callers set it that way.
	 */
	private Double TotalPrice;

	private String Phone;
	private String Contacts;
	private Integer ComplainType;
	private String ComplainTypeWord;
	private Integer ComplainStatus;
	private String ComplainStatusWord;
	private String SellerShopName;
	private String CreateTime;
	private String CompleteTime;
	private String ComReason;
	private String PropItemName;
	/**
	 * BackMoney is a Double; unboxing getBackMoney into a double throws NullPointerException while
	 * it is unset.
	 */
	private Double BackMoney;
	private String ComplainNo;
	private String ShopCallPhone;
	public String getComplainId(){
		return ComplainId;
	}
	/**
	 * The parameter shares the field's name, so this. is what routes the value to the field;
	 * without it the parameter would be assigned to itself and the field would stay unchanged.
	 * Every setter through setPropItemName follows this pattern.
	 */
	public void setComplainId(String ComplainId){
		this.ComplainId = ComplainId;
	}
	public String getOrderGoodsId(){
		return OrderGoodsId;
	}
	public void setOrderGoodsId(String OrderGoodsId){
		this.OrderGoodsId = OrderGoodsId;
	}
	public String getOrderGoodsImage(){
		return OrderGoodsImage;
	}
	public void setOrderGoodsImage(String OrderGoodsImage){
		this.OrderGoodsImage = OrderGoodsImage;
	}
	public String getOrderGoodsName(){
		return OrderGoodsName;
	}
	public void setOrderGoodsName(String OrderGoodsName){
		this.OrderGoodsName = OrderGoodsName;
	}
	/**
	 * Boxed Double, so arithmetic on the result needs a null check first, as with the other
	 * numeric getters.
	 */
	public Double getOrderGoodsPrice(){
		return OrderGoodsPrice;
	}
	public void setOrderGoodsPrice(Double OrderGoodsPrice){
		this.OrderGoodsPrice = OrderGoodsPrice;
	}
	public Integer getOrderGoodsNumber(){
		return OrderGoodsNumber;
	}
	public void setOrderGoodsNumber(Integer OrderGoodsNumber){
		this.OrderGoodsNumber = OrderGoodsNumber;
	}
	public Double getTotalPrice(){
		return TotalPrice;
	}
	public void setTotalPrice(Double TotalPrice){
		this.TotalPrice = TotalPrice;
	}
	public String getPhone(){
		return Phone;
	}
	public void setPhone(String Phone){
		this.Phone = Phone;
	}
	public String getContacts(){
		return Contacts;
	}
	public void setContacts(String Contacts){
		this.Contacts = Contacts;
	}
	public Integer getComplainType(){
		return ComplainType;
	}
	public void setComplainType(Integer ComplainType){
		this.ComplainType = ComplainType;
	}
	public String getComplainTypeWord(){
		return ComplainTypeWord;
	}
	public void setComplainTypeWord(String ComplainTypeWord){
		this.ComplainTypeWord = ComplainTypeWord;
	}
	public Integer getComplainStatus(){
		return ComplainStatus;
	}
	public void setComplainStatus(Integer ComplainStatus){
		this.ComplainStatus = ComplainStatus;
	}
	public String getComplainStatusWord(){
		return ComplainStatusWord;
	}
	public void setComplainStatusWord(String ComplainStatusWord){
		this.ComplainStatusWord = ComplainStatusWord;
	}
	public String getSellerShopName(){
		return SellerShopName;
	}
	public void setSellerShopName(String SellerShopName){
		this.SellerShopName = SellerShopName;
	}
	public String getCreateTime(){
		return CreateTime;
	}
	public void setCreateTime(String CreateTime){
		this.CreateTime = CreateTime;
	}
	public String getCompleteTime(){
		return CompleteTime;
	}
	public void setCompleteTime(String CompleteTime){
		this.CompleteTime = CompleteTime;
	}
	public String getComReason(){
		return ComReason;
	}
	public void setComReason(String ComReason){
		this.ComReason = ComReason;
	}
	public String getPropItemName(){
		return PropItemName;
	}
	public void setPropItemName(String PropItemName){
		this.PropItemName = PropItemName;
	}

	@Override
	public String toString()
	{
		// Reflection lists all twenty-one fields, private ones included.
		return ToStringBuilder.reflectionToString(this);
	}
	public Double getBackMoney()
	{
		return BackMoney;
	}
	public void setBackMoney(Double backMoney)
	{
		this.BackMoney = backMoney;
	}
	public String getComplainNo()
	{
		return ComplainNo;
	}
	public void setComplainNo(String complainNo)
	{
		this.ComplainNo = complainNo;
	}
	public String getShopCallPhone()
	{
		return ShopCallPhone;
	}
	/**
	 * Unlike the earlier setters, this one takes a lowercase parameter, so the this. qualifier
	 * here is not needed to reach the field.
	 */
	public void setShopCallPhone(String shopCallPhone)
	{
		this.ShopCallPhone = shopCallPhone;
	}
}
