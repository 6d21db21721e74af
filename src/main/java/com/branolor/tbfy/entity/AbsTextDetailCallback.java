/*
 * Serializable getters for a text-detail screen: background image, title, address, maker, intro
 * text, share type and target id.
 */
package com.branolor.tbfy.entity;

import java.io.Serializable;

public interface AbsTextDetailCallback extends Serializable {
    String getBackgroudImageUrl();

    String getTitleName();

    String getAddressName();

    String getMakerName();

    String getBigTextIntro();

    int getShareType();

    String getTargetId();
}
