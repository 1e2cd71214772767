/*
 * Besides the existence flag and URL, carries whether the update is mandatory, plus its version,
 * date and notes text; these fields stay null unless filled when parsed.
 */
package com.miviro.newxita.retrofit.result_model;

/**
 * App update check: type = a newer version exists; Url = its APK.
 */
public class UpdateInfo {
    private Boolean type;
    private String msg;
    /**
     * A Boolean that may be null; unboxing it directly throws NullPointerException.
     */
    private Boolean IsMustUpdate;
    private String Version;
    private String UpdateDate;
    private String UpdateInfo;
    private String Url;

    public Boolean getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getIsMustUpdate() {
        return IsMustUpdate;
    }

    public String getVersion() {
        return Version;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public String getUpdateInfo() {
        return UpdateInfo;
    }

    public String getUrl() {
        return Url;
    }
}
