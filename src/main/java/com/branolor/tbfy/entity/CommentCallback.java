/*
 * Immutable value object that implements AbsCommentCallback: the constructor takes all four values
 * and each getter returns one of them unchanged. The interface extends Serializable and every
 * field is a String or an int, so instances serialize with no extra code.
 */
package com.branolor.tbfy.entity;

public class CommentCallback implements AbsCommentCallback {
    //targetId 音乐专辑(根据commentType传递)
    private String targetId;
    //commentType:1，普通专辑 2，音乐文章
    private int commentType;
    //topPicture
    private String topPictureUrl;
    //topTitle
    private String topTitleName;

    public CommentCallback(String targetId, int commentType, String topPictureUrl, String topTitleName) {
        this.targetId = targetId;
        this.commentType = commentType;
        this.topPictureUrl = topPictureUrl;
        this.topTitleName = topTitleName;
    }

    @Override
    public String getTargetId() {
        return targetId;
    }

    @Override
    public int getCommentType() {
        return commentType;
    }

    @Override
    public String getTopPictureUrl() {
        return topPictureUrl;
    }

    @Override
    public String getTopTitleName() {
        return topTitleName;
    }
}
