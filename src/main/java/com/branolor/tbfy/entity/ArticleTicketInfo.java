/*
 * Read-only holder of a ticketed show or activity, with its name, place, start and end time and a
 * price note, exposed by getters only.
 */
package com.branolor.tbfy.entity;

/**
 * Show/activity an article sells tickets for; dates are "yyyy-MM-dd HH:mm:ss" strings.
 */
public class ArticleTicketInfo {
    private String id;
    private String name;
    private String place;
    private String startTime;
    private String endTime;
    /**
     * Prices come as one free-text note, not per ticket type.
     */
    private String ticketInfo; //票价说明

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlace() {
        return place;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTicketInfo() {
        return ticketInfo;
    }
}
