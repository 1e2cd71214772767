package com.miviro.newxita.retrofit.result_model;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of shops: the shops of this page and the total count over all pages.
 */
public class Result_ShopList<T> {
    private List<T> ShopList = new ArrayList<T>();
    private Integer RecordCount;

    public List<T> getShopList() {
        return ShopList;
    }

    public Integer getRecordCount() {
        return RecordCount;
    }
}
