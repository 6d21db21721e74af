package com.branolor.tbfy.entity;

import java.io.Serializable;

/**
 * Server envelope {code, message, data}. The codes are those of SimpleApiResult: "0" success,
 * 1 timeout, 2 refused, 3 clear local user info, 4 no network, -1 failure.
 */
public class ApiResult<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public static final String CODE_SUCCESS = "0";
    public static final String CODE_CLEAR_USER = "3";

    private String code;
    private String message;
    private T data;

    public boolean isOk() {
        return CODE_SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}
