package com.zfy.social.core;

/**
 * Stand-in (stubs/) for the social sign-in/share library. The WeChat and QQ apps are not present:
 * manager.LoginManager and manager.ShareManager answer as those apps would, with no settings.
 */
public class SocialSdk {
    public static void init(SocialOptions options) {
    }
}
