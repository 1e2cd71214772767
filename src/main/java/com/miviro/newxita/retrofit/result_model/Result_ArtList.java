package com.miviro.newxita.retrofit.result_model;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of articles: the articles of this page and the total count over all pages.
 */
public class Result_ArtList<T> {
    private List<T> ArtList = new ArrayList<T>();
    private Integer RecordCount;

    public List<T> getArtList() {
        return ArtList;
    }

    public Integer getRecordCount() {
        return RecordCount;
    }
}
