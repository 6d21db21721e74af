/*
 * Carries a change in collected state: the item (type plus refId), whether it is now collected,
 * and a messageFrom tag naming where the change came from. The constructor sets all four fields.
 * Every field also has a setter, so an event can still be altered after it is built.
 */
package com.branolor.tbfy.entity;

public class CollectStatusChangeEvent {
    private int type;
    private boolean isCollect;
    private String refId;
    private String messageFrom;

    public CollectStatusChangeEvent(int type, boolean isCollect, String refId, String messageFrom) {
        this.type = type;
        this.isCollect = isCollect;
        this.refId = refId;
        this.messageFrom = messageFrom;
    }

    public String getMessageFrom() {
        return messageFrom;
    }

    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
}
