/*
 * Holds one order as a mutable bean: ids and status, amounts, coupon and payment info, delivery
 * contact, shop contact, order time as text, and the ordered lines as OrderDetail objects. No
 * method computes one field from another. PayableAmount, TotalAmount and CouponPrice therefore
 * stay exactly as set, even if they disagree with the lines in GoodsList. The class is
 * Serializable; writing it also writes every OrderDetail in GoodsList, which is serializable
 * itself.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @自定义类：Order
 */
public class Order implements Serializable {

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    /**
     * Integer code whose meaning this class does not fix; it is null until set, and the same holds
     * for PayMethod.
     */
    public Integer getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    /**
     * Double amounts are binary floating point, so 0.1 + 0.2 reads back as 0.30000000000000004.
     * Comparisons and display must allow for such rounding; the getter returns null until set.
     */
    public Double getPayableAmount() {
        return PayableAmount;
    }

    public void setPayableAmount(Double payableAmount) {
        PayableAmount = payableAmount;
    }

    public Double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getShopPhone() {
        return ShopPhone;
    }

    public void setShopPhone(String shopPhone) {
        ShopPhone = shopPhone;
    }

    /**
     * Stored independently of the other amounts; nothing subtracts it from TotalAmount here.
     */
    public Double getCouponPrice() {
        return CouponPrice;
    }

    public void setCouponPrice(Double couponPrice) {
        CouponPrice = couponPrice;
    }

    public Integer getPayMethod() {
        return PayMethod;
    }

    public void setPayMethod(Integer payMethod) {
        PayMethod = payMethod;
    }

    public String getCouponType() {
        return CouponType;
    }

    public void setCouponType(String couponType) {
        CouponType = couponType;
    }

    /**
     * Returns the live list, so adding lines through it changes this order. It is an empty list
     * until setGoodsList stores another reference.
     */
    public List<OrderDetail> getGoodsList() {
        return GoodsList;
    }

    /**
     * Keeps the given reference. Passing null makes getGoodsList return null instead of an empty
     * list.
     */
    public void setGoodsList(List<OrderDetail> goodsList) {
        GoodsList = goodsList;
    }

    /**
     * Fixed serialization version id; changing it makes streams written with the old value fail to
     * read back.
     */
    private static final long serialVersionUID = 7977596304310143413L;
    private String OrderId;
    private Integer OrderStatus;
    private String OrderNo;
    private Double PayableAmount;
    private Double TotalAmount;
    private Double CouponPrice;
    private Integer PayMethod;
    private String CouponType;
    private String Contact;
    private String Address;
    private String ContactPhone;
    private String OrderTime;
    private String ShopName;
    private String ShopPhone;
    private List<OrderDetail> GoodsList = new ArrayList<OrderDetail>();
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
