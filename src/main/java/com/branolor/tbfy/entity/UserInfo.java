package com.branolor.tbfy.entity;

import java.io.Serializable;

/**
 * The logged-in user: session (userId, token) plus profile. Kept on disk by UserManager through
 * ACache; logged in while the token is non-empty.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String token;
    private String phone;
    private String userName;
    private String headImage;
    private String sign;
    private int sex;//1:男 2:女
    private String birthday;//yyyy-MM-dd
    private int isHasPasswd;//0:未设置密码
    private int vipStatus;//2:VIP

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getIsHasPasswd() {
        return isHasPasswd;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * Logout: forgets the session and the profile; the token becomes "" so isLogin() is false.
     */
    public void clear() {
        userId = null;
        token = "";
        phone = null;
        userName = null;
        headImage = null;
        sign = null;
        sex = 0;
        birthday = null;
        isHasPasswd = 0;
        vipStatus = 0;
    }
}
