package com.branolor.tbfy.base;

import android.support.v4.app.Fragment;

/**
 * BaseFragment that knows whether the user can see it: resumed, not hidden, the current page of
 * a pager (user-visible hint) and inside a parent fragment that is visible too. Subclasses load
 * their data in initView and ask isSupportVisible() whether the user is watching.
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {

    public boolean isSupportVisible() {
        Fragment fragment = this;
        while (fragment != null) {
            if (!fragment.isResumed() || fragment.isHidden() || !fragment.getUserVisibleHint()) {
                return false;
            }
            fragment = fragment.getParentFragment();
        }
        return true;
    }
}
