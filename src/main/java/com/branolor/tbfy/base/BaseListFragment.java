/*
 * Drives a paged, pull-to-refresh list screen: initView wires the refresh layout, layout manager,
 * adapter and a loading/empty/error overlay, then asks for page 1 through the subclass's
 * request(pageNum). The subclass's network call answers through onSuccess, onError and onFinish.
 * Those callbacks replace the data on page 1 or append on later pages, switch the overlay and
 * close whichever spinner is running. mCurrentNum is shared between the gesture listeners and the
 * callbacks. onFinish reads the pageItemCount that onSuccess stored, so the no-more-data decision
 * reflects the current page only when onSuccess runs first.
 */
package com.branolor.tbfy.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.branolor.tbfy.R;
import com.branolor.tbfy.http.callback.SimpleHttpListListener;
import com.branolor.tbfy.util.ArmsUtils;
import com.branolor.tbfy.util.CommonUtil;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 基础列表Fragment
 * <A> 列表Adapter
 * <T> 网络请求数据解析为的Entity
 * <M> 数据解析后内部列表对应的model
 */
public abstract class BaseListFragment<A extends BaseQuickAdapter, T, M> extends BaseFragment
        implements OnRefreshLoadMoreListener, SimpleHttpListListener<T, M>, BaseQuickAdapter.OnItemClickListener {

    /**
     * RecyclerView
     */
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * SmartRefreshLayout
     */
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 布局管理
     */
    protected StatusLayoutManager statusLayoutManager;

    /**
     * 解析到的adapter
     */
    protected A mAdapter;

    /**
     * 当前页数
     */
    private int mCurrentNum = 1;
    /**
     * 当前页获取到的条数
     */
    private int pageItemCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initView(View view) {
        // Registering this fragment routes pull-down to onRefresh and pull-up to onLoadMore.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // 设置支持加载更多
        mSmartRefreshLayout.setEnableLoadMore(enableLoadMore());
        // Subclasses override getLayoutManager to get, for example, a grid instead of the default
        // vertical list.
        mRecyclerView.setLayoutManager(getLayoutManager());
        mAdapter = newInstanceAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // The overlay wraps the recycler view; a tap on the empty or error view calls autoRefresh,
        // which reaches onRefresh and reloads page 1.
        statusLayoutManager = new StatusLayoutManager.Builder(mRecyclerView)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mSmartRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mSmartRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
        // The loading view stays until the first onSuccess shows the empty or success view, or
        // onError shows the error view.
        statusLayoutManager.showLoadingLayout();
        mAdapter.setOnItemClickListener(this);
        // The first load calls request directly instead of through a refresh gesture; mCurrentNum
        // starts at 1, so onSuccess replaces the data.
        request(mCurrentNum);
    }

    /**
     * 返回布局类型,默认为线性布局,自定义在此方法
     * @return
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 创建列表Adapter
     * @return
     */
    protected A newInstanceAdapter() {
        // The default gets the adapter from ArmsUtils.getT on this fragment and casts it unchecked
        // to A; subclasses may override to build their adapter directly.
        return (A) ArmsUtils.getT(this);
    }

    /**
     * 具体的网络请求,由子类实现
     * @param pageNum
     */
    protected abstract void request(int pageNum);

    /**
     * The list comes from parseSuccessData; its size is kept in pageItemCount for onFinish to
     * read.
     */
    @Override
    public void onSuccess(T data) {
        List<M> successData = parseSuccessData(data);
            // A list that CommonUtil.isNull reports as null counts as zero items.
            if (CommonUtil.isNull(successData)){
                pageItemCount = 0;
            } else {
                pageItemCount = successData.size();
            }

        // Page 1 replaces everything, so a refresh after three pages drops pages 2 and 3; any
        // later page is appended.
        if (mCurrentNum == 1) {
            mAdapter.setNewData(successData);
            if (pageItemCount == 0) {
                statusLayoutManager.showEmptyLayout();
            } else {
                statusLayoutManager.showSuccessLayout();
            }
        } else {
            mAdapter.addData(successData);
        }
    }

    @Override
    public void onFinish() {
        // The refresh state decides which spinner to close: a pull-down still Refreshing,
        // otherwise the load-more footer.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
        // 如果获取的数据不是一页那么就不需要加载了
        if (pageItemCount < 4) {
            // With 3 items the footer switches to no-more-data; with 4 or more, loading more is
            // re-enabled. After an error pageItemCount still holds the last successful page's
            // count.
            mSmartRefreshLayout.setNoMoreData(true);
        } else {
            mSmartRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onError(String data) {
        // A failed first page shows the retry view; a failed later page is asked again.
        if (mCurrentNum == 1) {
            statusLayoutManager.showErrorLayout();
        } else {
            // This undoes the increment in onLoadMore: if page 3 fails, mCurrentNum goes back to
            // 2, so the next pull-up asks for 3 again.
            mCurrentNum--;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The number is raised before the request, so onSuccess sees a value other than 1 and
        // appends.
        mCurrentNum = mCurrentNum + 1;
        request(mCurrentNum);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes onSuccess replace the adapter data and choose the empty or success
        // view again.
        mCurrentNum = 1;
        request(mCurrentNum);
    }

    /**
     * It does nothing by default; subclasses override it to react to taps on rows.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 是否支持加载更多
     *
     * @return
     */
    protected boolean enableLoadMore(){
        // Returning false turns off pull-up loading in initView.
        return true;
    }

}
