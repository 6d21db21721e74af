/*
 * Plain data holder carrying one ticketQrCode string with a getter and a setter.
 */
package com.branolor.tbfy.user.activity;

public class OrderDetailInfoEntity {
    private String ticketQrCode;

    public String getTicketQrCode() {
        return ticketQrCode;
    }

    public void setTicketQrCode(String ticketQrCode) {
        this.ticketQrCode = ticketQrCode;
    }
}
