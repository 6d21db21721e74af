/*
 * Holds one comment as read from the server: author, text, time and praise state. Only isPraise
 * has a setter, so code can flip the praised flag locally, while praiseNum has none and keeps the
 * received count.
 */
package com.branolor.tbfy.entity;

/**
 * One comment; isPraise 1 means the current user has praised it.
 */
public class CommentEntity {
    private String id;
    private String userId;
    private String userName;
    private String headImage;
    private String content;
    private String createTime;
    private int isPraise;
    private int praiseNum;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseNum() {
        return praiseNum;
    }
}
