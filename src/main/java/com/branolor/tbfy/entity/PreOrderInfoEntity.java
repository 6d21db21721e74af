package com.branolor.tbfy.entity;

import java.util.Map;

/**
 * WeChat pre-order: the order id (buyLogId) and the parameters for the WeChat pay request.
 */
public class PreOrderInfoEntity {
    private String buyLogId;
    private Map<String, String> payParams;

    public String getBuyLogId() {
        return buyLogId;
    }

    public Map<String, String> getPayParams() {
        return payParams;
    }
}
