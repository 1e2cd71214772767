package com.miviro.newxita.retrofit.result_model;

/**
 * Answer of a coupon check: CouAmount is taken off the total, CouponType is the text shown ("" = none).
 */
public class Discount {
    private Boolean type;
    private String msg;
    private String CouponId;
    private Double CouAmount;
    private String CouponType;

    public Boolean getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getCouponId() {
        return CouponId;
    }

    public Double getCouAmount() {
        return CouAmount;
    }

    public String getCouponType() {
        return CouponType;
    }
}
