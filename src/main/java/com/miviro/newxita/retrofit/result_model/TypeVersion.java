package com.miviro.newxita.retrofit.result_model;

/**
 * Menu version check: type = a newer menu exists, Url = its JSON file (…/<number>.json).
 */
public class TypeVersion {
    private Boolean type;
    private String msg;
    private String Url;

    public Boolean getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return Url;
    }
}
