/*
 * Immutable value object that implements AbsTextDetailCallback. The constructor takes all seven
 * values in this order: background image, title, address, maker, intro, share type, target id.
 * Each getter returns one of them unchanged. Five of the parameters are Strings in a row, so
 * swapping two at a call site still compiles; the argument order must match exactly.
 */
package com.branolor.tbfy.entity;

public class TextDetailCallback implements AbsTextDetailCallback {
    private String backgroudImageUrl;
    private String titleName;
    private String addressName;
    private String makerName;
    private String bigTextIntro;
    private int shareType;
    private String targetId;

    public TextDetailCallback(String backgroudImageUrl, String titleName, String addressName, String makerName,
                              String bigTextIntro, int shareType, String targetId) {
        this.backgroudImageUrl = backgroudImageUrl;
        this.titleName = titleName;
        this.addressName = addressName;
        this.makerName = makerName;
        this.bigTextIntro = bigTextIntro;
        this.shareType = shareType;
        this.targetId = targetId;
    }

    /**
     * Spelled getBackgroudImageUrl to match the interface, so renaming it also means changing
     * AbsTextDetailCallback.
     */
    @Override
    public String getBackgroudImageUrl() {
        return backgroudImageUrl;
    }

    @Override
    public String getTitleName() {
        return titleName;
    }

    @Override
    public String getAddressName() {
        return addressName;
    }

    @Override
    public String getMakerName() {
        return makerName;
    }

    @Override
    public String getBigTextIntro() {
        return bigTextIntro;
    }

    @Override
    public int getShareType() {
        return shareType;
    }

    @Override
    public String getTargetId() {
        return targetId;
    }
}
