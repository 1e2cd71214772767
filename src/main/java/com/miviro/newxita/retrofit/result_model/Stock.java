package com.miviro.newxita.retrofit.result_model;

import java.io.Serializable;
import java.util.regex.Pattern;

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

    /**
     * Whether the name holds this property value whole, not inside a longer one: L is not in
     * "白 XL".
     */
    public boolean hasPropValue(String value) {
        return Pattern.compile("(?<![\\p{L}\\p{N}])" + Pattern.quote(value) + "(?![\\p{L}\\p{N}])").matcher(PropItemName).find();
    }
}
