package com.miviro.newxita.retrofit.result_model;

import java.io.Serializable;

/**
 * One stock of a goods: PropItemName holds the property values it stands for.
 */
public class Stock implements Serializable {
    private String Idx;
    private String PropItemName;
    private Double Price;
    private Integer Number;

    public String getIdx() {
        return Idx;
    }

    public String getPropItemName() {
        return PropItemName;
    }

    public Double getPrice() {
        return Price;
    }

    public Integer getNumber() {
        return Number;
    }
}
