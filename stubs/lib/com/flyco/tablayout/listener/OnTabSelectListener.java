/** Replacement (stubs/) for the unserved FlycoTabLayout library: tab click callbacks. */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
