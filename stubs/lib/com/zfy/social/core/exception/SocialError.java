package com.zfy.social.core.exception;

/** Stand-in (stubs/) for the social library's error: a code (101-118) and a message. */
public class SocialError extends Exception {
    private static final long serialVersionUID = 1L;
    public static final int CODE_NOT_INSTALL = 102;
    public static final int CODE_PARAM_ERROR = 114;
    public static final int CODE_PREPARE_BG_ERROR = 116;

    private final int mCode;

    public SocialError(int code, String msg) {
        super(msg);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "SocialError{" + mCode + ", " + getMessage() + "}";
    }
}
