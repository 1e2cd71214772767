/*
 * Serializable property name with its value list; ClassList starts as an empty list, so it is
 * non-null unless replaced when parsed.
 */
package com.miviro.newxita.retrofit.result_model;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

/**
 * A goods property (e.g. colour) and its values.
 */
public class PropClass implements Serializable {
    private String ClassName;
    private List<String> ClassList = new ArrayList<String>();

    public String getClassName() {
        return ClassName;
    }

    public List<String> getClassList() {
        return ClassList;
    }
}
