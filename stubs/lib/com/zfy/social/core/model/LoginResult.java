package com.zfy.social.core.model;

/** Stand-in (stubs/) for the social library's sign-in result: the target and the user. */
public class LoginResult {
    private final int target;
    private final SocialUser socialUser;

    public LoginResult(int target, SocialUser socialUser) {
        this.target = target;
        this.socialUser = socialUser;
    }

    public int getTarget() { return target; }
    public SocialUser getSocialUser() { return socialUser; }
}
