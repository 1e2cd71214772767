/*
 * Generic holder of the help list; the list starts empty rather than null.
 */
package com.miviro.newxita.retrofit.result_model;

import java.util.ArrayList;
import java.util.List;

/**
 * The after-sale help articles.
 */
public class Result_HelpList<T> {
    private List<T> HelpList = new ArrayList<T>();

    public List<T> getHelpList() {
        return HelpList;
    }
}
