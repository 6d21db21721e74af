/*
 * Adapts a plain title string to the tab layout's CustomTabEntity so a CommonTabLayout can show it
 * as a tab.
 */
package com.branolor.tbfy.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab of a CommonTabLayout: no icons.
 */
public class CommonTabEntity implements CustomTabEntity {
    private String title;

    public CommonTabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        // Both icon getters return 0, never a valid resource id.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
