/** Replacement (stubs/) for the unserved SmartRefreshLayout library: the classic text header. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context, 60);
    }

    @Override
    protected String textFor(RefreshState state) {
        // No finish text or last-update time here, unlike the library's header.
        return state == RefreshState.ReleaseToRefresh ? "释放立即刷新"
                : state == RefreshState.Refreshing ? "正在刷新..." : "下拉可以刷新";
    }
}
