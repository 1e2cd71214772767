/*
 * Serializable shop record with only getters, so instances can travel in an Intent extra or
 * Bundle; the values come only from the parsed answer, since nothing in the class assigns them.
 */
package com.miviro.newxita.retrofit.result_model;

import java.io.Serializable;

/**
 * A shop. Distance is in metres as text, "" when unknown.
 */
public class Shop implements Serializable {
    private String ShopId;
    private String ShopName;
    private String ShopImage;
    private String BShopImage;
    private String OpenTime;
    private String CloseTime;
    private String Address;
    private String Phone;
    /**
     * Kept as text, so it must be parsed before any numeric comparison or sort.
     */
    private String Distance;
    /**
     * The boxed fields IsFav, Score, Latitude and Longitude may be null; unboxing them without a
     * check throws NullPointerException.
     */
    private Boolean IsFav;
    private Integer Score;
    private String DetailUrl;
    /**
     * Latitude and Longitude are separate Doubles; both are needed to build a map point.
     */
    private Double Latitude;
    private Double Longitude;

    public String getShopId() {
        return ShopId;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getShopImage() {
        return ShopImage;
    }

    public String getBShopImage() {
        return BShopImage;
    }

    public String getOpenTime() {
        return OpenTime;
    }

    public String getCloseTime() {
        return CloseTime;
    }

    public String getAddress() {
        return Address;
    }

    public String getPhone() {
        return Phone;
    }

    public String getDistance() {
        return Distance;
    }

    public Boolean getIsFav() {
        return IsFav;
    }

    public Integer getScore() {
        return Score;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }
}
