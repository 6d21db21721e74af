/*
 * Holds the detail of a ticket order: the activity, the issued tickets with their ticket and seat
 * codes, and the buy record typed from the user activity package. Plain getters and setters pass
 * the references through unchanged, so unset parts are null.
 */
package com.branolor.tbfy.entity;

import com.branolor.tbfy.user.activity.OrderDetailInfoEntity;

import java.util.List;

public class TicketOrderDetailInfo {
    private ArticleTicketInfo activity;
    private List<TicketOrderInfo> ticketInfo;
    private OrderDetailInfoEntity userBuyLog;

    public ArticleTicketInfo getActivity() {
        return activity;
    }

    public void setActivity(ArticleTicketInfo activity) {
        this.activity = activity;
    }

    public List<TicketOrderInfo> getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(List<TicketOrderInfo> ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    public OrderDetailInfoEntity getUserBuyLog() {
        return userBuyLog;
    }

    public void setUserBuyLog(OrderDetailInfoEntity userBuyLog) {
        this.userBuyLog = userBuyLog;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * TicketOrderDetailInfo. Creating one directly needs an outer instance, as in outer.new
     * TicketOrderInfo().
     */
    public class TicketOrderInfo {
        private String ticketCode;
        private String seatCode;

        public String getTicketCode() {
            return ticketCode;
        }

        public void setTicketCode(String ticketCode) {
            this.ticketCode = ticketCode;
        }

        public String getSeatCode() {
            return seatCode;
        }

        public void setSeatCode(String seatCode) {
            this.seatCode = seatCode;
        }
    }
}
