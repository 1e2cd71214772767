/*
 * Holds one article summary: id, title, cover image, abstract and the URL of its full content. All
 * are Strings with plain getters and setters. The class is Serializable with a fixed version id,
 * and toString prints all five fields by reflection.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class MztjArticle implements Serializable{
    /**
     * Fixed serialization version id; changing it breaks reading previously written instances.
     */
    private static final long serialVersionUID = 4158854663367675901L;
    /**
     * 文章Id
     */
    private String Idx;
    /**
     * 文章标题
     */
    private String UnionTitle;
    /**
     * 文章封面图
     */
    private String TitleImg;
    /**
     * 文章摘要
     */
    private String Desn;

    public String getIdx() {
        return Idx;
    }

    public void setIdx(String idx) {
        Idx = idx;
    }

    public String getUnionTitle() {
        return UnionTitle;
    }

    public void setUnionTitle(String unionTitle) {
        UnionTitle = unionTitle;
    }

    public String getTitleImg() {
        return TitleImg;
    }

    public void setTitleImg(String titleImg) {
        TitleImg = titleImg;
    }

    public String getDesn() {
        return Desn;
    }

    public void setDesn(String desn) {
        Desn = desn;
    }

    /**
     * Only the URL is held; the article body itself is not stored in this object.
     */
    public String getContentUrl() {
        return ContentUrl;
    }

    public void setContentUrl(String contentUrl) {
        ContentUrl = contentUrl;
    }

    /**
     * 文章内容URL
     */
    private String ContentUrl;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
