package com.branolor.tbfy.interf;

/**
 * Result of a purchase started through CommonPayManager.
 */
public interface OnPayCallback {
    /**
     * @param orderId the buyLogId of the paid order
     */
    void onPaySuccess(String orderId);

    void onPayError(String msg);
}
