/*
 * Carries two strings, Token and KFId, through plain getters and setters, and prints both through
 * a reflective toString.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class KeFu {
    private String Token;

    private String KFId;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getKFId() {
        return KFId;
    }

    public void setKFId(String KFId) {
        this.KFId = KFId;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
