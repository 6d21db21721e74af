/*
 * Describes a play request: playType selects the kind of source, targetId names the item, and
 * toPlay says whether to start playing. The constructor sets all three, and setters can change
 * them afterward.
 */
package com.branolor.tbfy.entity;

public class HomePlayEvent {
    private int playType;//1:单曲列表，2:推荐专辑,4：以往
    private String targetId;
    private boolean toPlay;

    public HomePlayEvent(int playType, String targetId, boolean toPlay) {
        this.playType = playType;
        this.targetId = targetId;
        this.toPlay = toPlay;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public boolean isToPlay() {
        return toPlay;
    }

    public void setToPlay(boolean toPlay) {
        this.toPlay = toPlay;
    }
}
