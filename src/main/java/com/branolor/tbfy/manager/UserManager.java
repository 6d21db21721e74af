/*
 * Singleton that keeps the signed-in UserInfo both in memory and in an ACache store named
 * "auth_model_new". getUserInfo reloads from the cache whenever the in-memory copy lacks a user id
 * or a token, and a user counts as logged in exactly when the token is non-empty. The set methods
 * and clearAuth post true or false on EventBus under USER_LOGIN_STATUS_CHANGE_TAG so listeners can
 * react to login changes. handleCookie copies the phone number, user id and token into WebView
 * cookies.
 */
package com.branolor.tbfy.manager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.branolor.tbfy.app.MainApplication;
import com.branolor.tbfy.constant.Properties;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.user.activity.UserSplashActivity;
import com.branolor.tbfy.util.ACache;

import org.simple.eventbus.EventBus;

public class UserManager {
    private static UserManager instance;
    private static final String key = "auth_model_new";

    /**
     * Field initializers run before this body, so userInfo and aCache already exist here and the
     * token starts out empty.
     */
    public UserManager() {
        userInfo.setToken("");
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts at the time this instance is created; it changes only through setTimestamp.
     */
    private Long timestamp = System.currentTimeMillis();

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Needs MainApplication.getInstance() to be available when UserManager is first created.
     */
    private ACache aCache = ACache.get(MainApplication.getInstance(), key);

    private UserInfo userInfo = new UserInfo();

    public UserInfo getUserInfo() {
        // If the cache holds nothing, the current in-memory object is returned unchanged; whatever
        // is stored under USER_INFO is cast to UserInfo.
        if (userInfo == null || userInfo.getUserId() == null || TextUtils.isEmpty(userInfo.getToken())) {
            Object object = aCache.getAsObject(Properties.UserInfoMsg.USER_INFO);
            if (object != null) {
                userInfo = (UserInfo) object;
            }
        }
        return userInfo;
    }

    /**
     * setLoginUserInfo and setUserInfo both save and post true; calling saveUserInfo directly
     * stores the value without posting any event.
     */
    public void setLoginUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            saveUserInfo(userInfo);
            EventBus.getDefault().post(true, Properties.EVENT_BUS_ID.USER_LOGIN_STATUS_CHANGE_TAG);
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            saveUserInfo(userInfo);
            EventBus.getDefault().post(true, Properties.EVENT_BUS_ID.USER_LOGIN_STATUS_CHANGE_TAG);
        }
    }

    public void saveUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
            aCache.put(Properties.UserInfoMsg.USER_INFO, this.userInfo);
        }
    }

    public void clearAuth() {
        // The cleared object is written back to the cache, so a later reload in getUserInfo finds
        // the cleared copy and not the old login.
        userInfo.clear();
        aCache.put(Properties.UserInfoMsg.USER_INFO, userInfo);
        EventBus.getDefault().post(false, Properties.EVENT_BUS_ID.USER_LOGIN_STATUS_CHANGE_TAG);
    }

    public void handleCookie(UserInfo info) {
        // Before Lollipop, CookieSyncManager has to be created before CookieManager is used. info
        // must be non-null because its getters are called directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(MainApplication.getInstance());
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookie();
        } else {
            cookieManager.removeSessionCookies(value -> {
            });
        }
        cookieManager.setCookie(".app-host.example", "phone_number=" + info.getPhone());
        cookieManager.setCookie(".app-host.example", "userid=" + info.getUserId());
        cookieManager.setCookie(".app-host.example", "usertoken=" + info.getToken());

        // Writes the new cookies to persistent storage: sync before Lollipop, flush from Lollipop
        // on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(MainApplication.getInstance()).sync();
        } else {
            cookieManager.flush();
        }
    }

    public boolean isLogin() {
        // getUserInfo may read the cache on each of its two calls here.
        return getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getToken());
    }

    /**
     * Returns true when it opened UserSplashActivity because no one is logged in, and false when a
     * login already exists.
     */
    public boolean toLogin(Context context) {
        if (!isLogin()) {
            UserSplashActivity.startActivity(context);
            return true;
        }
        return false;
    }

}
