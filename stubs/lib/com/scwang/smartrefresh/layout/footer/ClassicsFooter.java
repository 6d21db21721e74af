/** Replacement (stubs/) for the unserved SmartRefreshLayout library: the classic text footer, with a no-more-data message. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        super(context, 50);
    }

    @Override
    protected String textFor(RefreshState state) {
        // Only the no-more-data, pull and loading texts exist here; the library's footer also
        // shows loaded and failed texts.
        return mNoMoreData ? "没有更多数据了" : state == RefreshState.ReleaseToLoad ? "释放立即加载"
                : state == RefreshState.Loading ? "正在加载..." : "上拉加载更多";
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        setText(textFor(mState));
        return true;
    }
}
