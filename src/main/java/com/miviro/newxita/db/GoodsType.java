/*
 * Entity for one row of the GOODS_TYPE table as mapped by GoodsTypeDao. The key is the row id, and
 * the other fields follow the remaining columns in order. All fields are boxed types, so a SQL
 * NULL can be carried as null. The selected flag is stored as 1 or 0.
 */
package com.miviro.newxita.db;

public class GoodsType {
    /**
     * Null until the entity is inserted; GoodsTypeDao then writes the new row id into it.
     */
    private Long key;
    private String idx;
    private String name;
    private Integer icon;
    private String iconUrl;
    private String pid;
    private String topId;
    private Boolean selected;

    public GoodsType() {
    }

    /**
     * Argument order matches the column order that GoodsTypeDao.readEntity reads from the cursor,
     * so reordering the parameters would shift values into the wrong fields.
     */
    public GoodsType(Long key, String idx, String name, Integer icon, String iconUrl, String pid, String topId, Boolean selected) {
        this.key = key;
        this.idx = idx;
        this.name = name;
        this.icon = icon;
        this.iconUrl = iconUrl;
        this.pid = pid;
        this.topId = topId;
        this.selected = selected;
    }

    public Long getKey() {
        return this.key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getIdx() {
        return this.idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIcon() {
        return this.icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTopId() {
        return this.topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public Boolean getSelected() {
        return this.selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

}
