/*
 * Serializable getters that tell a comment screen its target, comment type, and header picture and
 * title.
 */
package com.branolor.tbfy.entity;

import java.io.Serializable;

public interface AbsCommentCallback extends Serializable{
    String getTargetId();

    int getCommentType();

    String getTopPictureUrl();

    String getTopTitleName();
}
