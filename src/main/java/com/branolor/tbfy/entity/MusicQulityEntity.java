/*
 * Read-only record of a quality's display name, English name and whether it needs VIP.
 */
package com.branolor.tbfy.entity;

/**
 * One choosable play quality.
 */
public class MusicQulityEntity {
    private String name;
    private String englishName;
    private boolean vip;

    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public boolean isVip() {
        return vip;
    }
}
