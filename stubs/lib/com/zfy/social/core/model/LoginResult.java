package com.zfy.social.core.model;

/** Stand-in (stubs/) for the social library's sign-in result: the user. */
public class LoginResult {
    private final SocialUser socialUser;

    public LoginResult(SocialUser socialUser) {
        this.socialUser = socialUser;
    }

    public SocialUser getSocialUser() { return socialUser; }
}
