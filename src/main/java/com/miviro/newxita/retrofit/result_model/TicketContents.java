/*
 * Invoice content choices as a list of strings, plus the common type and msg fields; DetailList
 * starts empty, not null.
 */
package com.miviro.newxita.retrofit.result_model;

import java.util.ArrayList;
import java.util.List;

/**
 * Invoice content choices.
 */
public class TicketContents {
    private Boolean type;
    private String msg;
    private List<String> DetailList = new ArrayList<String>();

    public Boolean getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getDetailList() {
        return DetailList;
    }
}
