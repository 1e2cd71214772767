package com.miviro.newxita.retrofit.result_model;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of evaluations: the evaluations of this page and the total count over all pages.
 */
public class Result_evaluateList<T> {
    private List<T> Evaluate = new ArrayList<T>();
    private Integer RecordCount;

    public List<T> getEvaluate() {
        return Evaluate;
    }

    public Integer getRecordCount() {
        return RecordCount;
    }
}
