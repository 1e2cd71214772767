package com.miviro.newxita.retrofit.result_model;

/**
 * Order string handed to the Alipay SDK.
 */
public class PayInfo {
    private Boolean type;
    private String msg;
    private String PayInfo;

    public Boolean getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getPayInfo() {
        return PayInfo;
    }
}
