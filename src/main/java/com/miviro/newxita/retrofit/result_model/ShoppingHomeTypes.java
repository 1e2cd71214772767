/*
 * Holds the list of goods classes, each with an id, a name and an icon image string, in list
 * order.
 */
package com.miviro.newxita.retrofit.result_model;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods classes shown as icons on the shopping home.
 */
public class ShoppingHomeTypes {
    /**
     * Starts empty, so callers get a non-null list when no class was assigned.
     */
    private List<GoodsClass> GoodsClassList = new ArrayList<GoodsClass>();

    public List<GoodsClass> getGoodsClassList() {
        return GoodsClassList;
    }

    public static class GoodsClass {
        private String ClassId;
        private String ClassName;
        private String PhoneIconImage;

        public String getClassId() {
            return ClassId;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getPhoneIconImage() {
            return PhoneIconImage;
        }
    }
}
