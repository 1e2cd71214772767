/*
 * Holds one message between a buyer and a store: the ids and names of both sides, the contents,
 * the creation time as text and a Boolean status. All fields are plain values set and read through
 * getters and setters, with no checks.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MessageInfo {
    private String Idx;

    public String getIdx() {
        return Idx;
    }

    public void setIdx(String idx) {
        Idx = idx;
    }

    public String getBuyerId() {
        return BuyerId;
    }

    public void setBuyerId(String buyerId) {
        BuyerId = buyerId;
    }

    public String getBuyerName() {
        return BuyerName;
    }

    public void setBuyerName(String buyerName) {
        BuyerName = buyerName;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Boolean that is null until set. Boolean.TRUE.equals(getStatus()) treats null like false,
     * while unboxing it throws NullPointerException.
     */
    public Boolean getStatus() {
        return Status;
    }

    public void setStatus(Boolean status) {
        Status = status;
    }

    private String BuyerId;
    private String BuyerName;
    private String Contents;
    private String CreateTime;
    private Boolean Status;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    private String StoreId;
    private String StoreName;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
