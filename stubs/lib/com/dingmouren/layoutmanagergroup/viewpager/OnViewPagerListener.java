/** Replacement (stubs/) for the unserved LayoutManagerGroup library: page callbacks of the pager layout manager. */
package com.dingmouren.layoutmanagergroup.viewpager;

public interface OnViewPagerListener {
    /** The first page has been laid out. */
    void onInitComplete();

    /** A page view leaves the list; isNext = the list was moving towards later pages. */
    void onPageRelease(boolean isNext, int position);

    /** A scroll settled on a new page; isBottom = it is the last item. */
    void onPageSelected(int position, boolean isBottom);
}
