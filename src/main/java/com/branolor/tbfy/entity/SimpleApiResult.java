/*
 * Minimal server reply whose code and message are public fields, convertible to ApiResult.
 */
package com.branolor.tbfy.entity;

import java.io.Serializable;

public class SimpleApiResult implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = -1477609349345966116L;
    //返回码,0代表调用成功，1超时，2拒绝，3:清除本地用户信息,4:无网络,-1代表失败
    public String code;
    //提示信息
    public String message;

    /**
     * Copies only code and message into a new ApiResult; any other ApiResult field keeps whatever
     * a new instance starts with.
     */
    public ApiResult toLzyResponse() {
        ApiResult lzyResponse = new ApiResult();
        lzyResponse.setCode(code);
        lzyResponse.setMessage(message);
        return lzyResponse;
    }
}
