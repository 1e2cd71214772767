/*
 * Holds per-state order counts as strings, plus the common type and msg fields; nothing here
 * assigns them, so each stays null unless it is set when the answer is parsed.
 */
package com.miviro.newxita.retrofit.result_model;

/**
 * Number of orders in each state, as text ("0" hides the badge).
 */
public class OrderNum {
    /**
     * Boxed Boolean: unboxing a null type throws NullPointerException.
     */
    private Boolean type;
    private String msg;
    private String NeedPay;
    private String WaitGoods;
    private String WaitReceive;
    private String WaitEvaluate;

    public Boolean getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getNeedPay() {
        return NeedPay;
    }

    public String getWaitGoods() {
        return WaitGoods;
    }

    public String getWaitReceive() {
        return WaitReceive;
    }

    public String getWaitEvaluate() {
        return WaitEvaluate;
    }
}
