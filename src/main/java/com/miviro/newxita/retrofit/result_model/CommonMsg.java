package com.miviro.newxita.retrofit.result_model;

/**
 * Answer of the calls that only change something: type = success, msg = text for the user; OrderNo after
 * an order is placed, Id after an address is saved.
 */
public class CommonMsg {
    private Boolean type;
    private String msg;
    private String OrderNo;
    private String Id;

    public Boolean getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getId() {
        return Id;
    }
}
