package com.zfy.social.core.model;

/** Stand-in (stubs/) for the social library's signed-in user (WeChat profile). gender: 0 unknown, 1 male, 2 female. */
public class SocialUser {
    private final String openId, unionId, nickName, headImageUrl;
    private final int gender;

    public SocialUser(String openId, String unionId, String nickName, String headImageUrl, int gender) {
        this.openId = openId;
        this.unionId = unionId;
        this.nickName = nickName;
        this.headImageUrl = headImageUrl;
        this.gender = gender;
    }

    public String getOpenId() { return openId; }
    public String getUnionId() { return unionId; }
    public String getNickName() { return nickName; }
    public String getHeadImageUrl() { return headImageUrl; }
    public int getGender() { return gender; }
}
