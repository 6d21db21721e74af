/**
 * Stand-in (stubs/) for WeChat pay's order query, which a merchant server asks whether an order was
 * paid before it grants it. WeChat pay is not present and takes no money here: every order is unpaid.
 */
package com.branolor.tbfy.backend;

public class WxPayQuery {
    /** Whether WeChat pay took the money for the order. */
    public boolean isPaid(String orderId) {
        return false;
    }
}
