/*
 * Serializable holder for one filter option: a flag, a type and seven text fields behind plain
 * getters and setters. Fields start as flag 0, type -1 and empty strings, so an unset text field
 * reads as empty rather than null, though every setter still accepts null. The fields are
 * package-private, so other classes in this package can read and write them without the accessors.
 */
package com.miviro.newxita.b;

import java.io.Serializable;

public class FilterParams implements Serializable {

    int flag=0;

    int type=-1;

    String name="";

    String value="";

    String title="";

    String url="";

    String desc="";

    String tip="";

    String extra="";

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
