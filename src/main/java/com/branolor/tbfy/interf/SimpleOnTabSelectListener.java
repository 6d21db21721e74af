package com.branolor.tbfy.interf;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * OnTabSelectListener with empty methods; override only what is needed.
 */
public class SimpleOnTabSelectListener implements OnTabSelectListener {
    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }
}
