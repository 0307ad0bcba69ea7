/*
 * Describes one entry in an article list: an id, a link, a title, a summary, an image, a type, a
 * view count and a collected flag. All are plain strings with getters and setters and no
 * validation. Unlike several other beans in this package it does not implement Serializable, so it
 * cannot go through Java serialization as it stands.
 */
package com.obletia.digestionpatient.bean;

public class KnowledgeListBean {

    private String articleId;
    private String articleUrl;
    private String title;
    private String summary;
    private String image;
    /**
     * uploadType and typeName are set independently, so changing the type does not change the
     * name.
     */
    private String uploadType;
    private String typeName;
    /**
     * pageView is a String, so a count that is shown or compared must be parsed first. It is null
     * until set.
     */
    private String pageView;
    /**
     * isCollected is a String flag, not a boolean, so any test compares text. This class accepts
     * any value, null included.
     */
    private String isCollected;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPageView() {
        return pageView;
    }

    public void setPageView(String pageView) {
        this.pageView = pageView;
    }

    public String getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(String isCollected) {
        this.isCollected = isCollected;
    }
}
