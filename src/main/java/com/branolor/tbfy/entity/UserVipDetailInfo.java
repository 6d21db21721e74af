package com.branolor.tbfy.entity;

/**
 * The user's VIP state; vipStatus 2 is VIP and vipType the id of the bought VipEntity.
 */
public class UserVipDetailInfo {
    private int vipStatus;
    private String vipEndTime;
    private int vipType;

    public int getVipStatus() {
        return vipStatus;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public int getVipType() {
        return vipType;
    }
}
