package com.miviro.newxita.retrofit.result_model;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of a list answer: the items of this page, the total count over all pages and, for the cart, the
 * total quantity in it.
 */
public class Result_List<T> {
    private List<T> Results = new ArrayList<T>();
    private Integer RecordCount;
    private Integer BuyNums;

    public List<T> getResults() {
        return Results;
    }

    public Integer getRecordCount() {
        return RecordCount;
    }

    public Integer getBuyNums() {
        return BuyNums;
    }
}
