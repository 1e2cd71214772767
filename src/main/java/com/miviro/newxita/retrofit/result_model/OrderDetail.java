/*
 * Holds one line of an order: line id, goods id, name, image, quantity, unit price, unit, chosen
 * property text, and complaint and review state. Values are stored as set, with no computed line
 * total and no checks.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

/**
 *@自定义类：OrderDetail
 */
public class OrderDetail implements Serializable{


    /**
     * Fixed serialization version id, needed because Order serializes its OrderDetail lines.
     */
    private static final long serialVersionUID = -5961610352573471880L;
    private String OrderDetailId;

    private String GoodsName;


    public String getOrderDetailId() {
        return OrderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        OrderDetailId = orderDetailId;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getGoodsId() {
        return GoodsId;
    }

    public void setGoodsId(String goodsId) {
        GoodsId = goodsId;
    }

    public String getGoodsImage() {
        return GoodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        GoodsImage = goodsImage;
    }

    /**
     * Boxed Integer. A line total such as getNum() * getPrice() unboxes both values and throws
     * NullPointerException if either is unset. With Num 3 and Price 0.1, the total comes out as
     * 0.30000000000000004.
     */
    public Integer getNum() {
        return Num;
    }

    public void setNum(Integer num) {
        Num = num;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getPropItemName() {
        return PropItemName;
    }

    public void setPropItemName(String propItemName) {
        PropItemName = propItemName;
    }

    /**
     * The complaint flag is a String while the review flag is an Integer, so each must be compared
     * by its own type, with equals for the String.
     */
    public String getIsHaveComplain() {
        return IsHaveComplain;
    }

    public void setIsHaveComplain(String isHaveComplain) {
        IsHaveComplain = isHaveComplain;
    }

    /**
     * Integer code whose meaning this class does not fix; it is null until set.
     */
    public Integer getComplainStatus() {
        return ComplainStatus;
    }

    public void setComplainStatus(Integer complainStatus) {
        ComplainStatus = complainStatus;
    }

    public Integer getIsHaveEvaluate() {
        return IsHaveEvaluate;
    }

    public void setIsHaveEvaluate(Integer isHaveEvaluate) {
        IsHaveEvaluate = isHaveEvaluate;
    }

    private String GoodsId;
    private String GoodsImage;
    private Integer Num;
    private Double Price;
    private String Unit;
    private String PropItemName;
    private String IsHaveComplain;
    private Integer ComplainStatus;
    private Integer IsHaveEvaluate;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
