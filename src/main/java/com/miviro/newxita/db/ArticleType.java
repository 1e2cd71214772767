/*
 * Plain holder for one article category record, with an empty constructor, a constructor setting
 * every field, and a getter and setter per field; nothing is validated and any field may be null.
 */
package com.miviro.newxita.db;

/**
 * 文章类型
 */
public class ArticleType {
    /**
     * Does not take part in equality, because the class does not override equals, so two instances
     * with the same id are still unequal.
     */
    private Long id;
    /**
     * The article list copies this value into the host's menuName when its chip is clicked, and
     * that value then decides which articles are requested.
     */
    private String code;
    /**
     * Used as the visible label of the category chip.
     */
    private String name;
    private Integer sort;
    private Integer count;
    private String icon;
    private String remark;

    /**
     * Leaves every field null until a setter runs.
     */
    public ArticleType() {
    }

    /**
     * Arguments are stored in declaration order with no checks, so mixing up sort and count
     * compiles silently.
     */
    public ArticleType(Long id, String code, String name, Integer sort, Integer count, String icon, String remark) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.sort = sort;
        this.count = count;
        this.icon = icon;
        this.remark = remark;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
