package com.branolor.tbfy.entity;

/**
 * System message; type is one of Properties.MESSAGE_TYPE and refId the album, music or article it points at.
 */
public class MessageEntity {
    private String message;
    private int type;
    private String refId;

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public String getRefId() {
        return refId;
    }
}
