package com.miviro.newxita.retrofit.result_model;

/**
 * Answer of the avatar upload (not wrapped in Result): Filename = URL of the stored image.
 */
public class UploadAvatarResult {
    private Boolean type;
    private String msg;
    private String Filename;

    public Boolean getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getFilename() {
        return Filename;
    }
}
