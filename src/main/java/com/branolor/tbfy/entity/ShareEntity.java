/*
 * Read-only share card holding the title, content text, image and link for one shared item.
 */
package com.branolor.tbfy.entity;

/**
 * Share card for a music, album, article or musician.
 */
public class ShareEntity {
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
