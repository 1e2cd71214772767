package com.miviro.newxita.retrofit.result_model;

import java.io.Serializable;

/**
 * An after-sale help article: its title and the URL of its page.
 */
public class ShbzArticle implements Serializable {
    private String Name;
    private String Url;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
