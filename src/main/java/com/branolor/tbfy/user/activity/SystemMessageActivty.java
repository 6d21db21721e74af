/*
 * Shows a paged list of messages of type "2" with pull-to-refresh and load-more. onRefresh resets
 * mCurrentNum to page 1 and onLoadMore increments it, and both call request. request replaces the
 * list for page 1 and appends for later pages. A StatusLayoutManager over the list shows loading,
 * empty and error states for the first page, and a tap on its empty or error view starts a
 * refresh. If a later page fails, mCurrentNum is rolled back so the next load-more asks for that
 * same page again.
 */
package com.branolor.tbfy.user.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.ListInnerInfo;
import com.branolor.tbfy.entity.MessageEntity;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.push.UmengPushManager;
import com.branolor.tbfy.user.adapter.MessageAdapter;
import com.branolor.tbfy.constant.Properties;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 系统消息
 */
public class SystemMessageActivty extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.title)
    CommonTitleBar title;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private StatusLayoutManager statusLayoutManager;
    private MessageAdapter mAdapter;

    /**
     * Page last requested, counting from 1.
     */
    private int mCurrentNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);
        // The activity handles both the refresh and the load-more gestures.
        smartRefresh.setOnRefreshLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view of an item hands that message to
                // UmengPushManager.onMessageClick.
                UmengPushManager.onMessageClick(mAdapter.getItem(position));
            }
        });

        statusLayoutManager = new StatusLayoutManager.Builder(mRecyclerView)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Retrying from the empty or error view goes through autoRefresh, which
                        // ends in onRefresh and reloads page 1.
                        smartRefresh.autoRefresh();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        smartRefresh.autoRefresh();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();

        // Shows the loading view and fetches page 1 directly, without a refresh gesture.
        statusLayoutManager.showLoadingLayout();
        onRefresh(smartRefresh);
    }

    /**
     * The callback captures pageNum, so each reply is handled for the page it asked for even if
     * mCurrentNum has moved since.
     */
    private void request(int pageNum){
        OkGo.<ApiResult<ListInnerInfo<MessageEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.GET_MESSAGE_LIST)
                .tag(this)
                .upJson(new ParamBuilder("type","2")
                        .put("pageNum",String.valueOf(pageNum))
                        .build())
                .execute(new SimpleHttpCallback<ApiResult<ListInnerInfo<MessageEntity>>>() {
                    @Override
                    public void onSuccess(ApiResult<ListInnerInfo<MessageEntity>> response) {
                        // Closes the spinner before the reply is applied.
                        finishRequest();
                        if (response.getData() != null) {
                            statusLayoutManager.showSuccessLayout();
                            // Page 1 replaces the list and later pages append to it.
                            if (pageNum == 1) {
                                mAdapter.setNewData(response.getData().getList());
                            } else {
                                mAdapter.addData(response.getData().getList());
                            }
                        } else {
                            // Null data on a later page leaves the list as it is.
                            if (pageNum == 1) {
                                statusLayoutManager.showEmptyLayout();
                            }
                        }
                        // Load-more is turned off when data is null or hasNextPage is false; for
                        // example, page 3 of 3 returns false, so no page 4 is requested. A later
                        // page-1 reply with more pages turns it back on.
                        smartRefresh.setNoMoreData(response.getData() == null || !response.getData().hasNextPage());
                    }

                    @Override
                    public void onError(String message) {
                        finishRequest();
                        if (pageNum == 1) {
                            statusLayoutManager.showErrorLayout();
                        } else {
                            // Undoes the increment from onLoadMore. For example, if page 3 fails,
                            // mCurrentNum goes back to 2, and the next load-more requests page 3
                            // again.
                            mCurrentNum--;
                        }
                    }
                });
    }

    private void finishRequest(){
        // Chooses by the layout's state: Refreshing closes the refresh header, and any other state
        // closes the load-more footer, including the first load started from initView.
        if (smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        } else {
            smartRefresh.finishLoadMore();
        }
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mCurrentNum++;
        request(mCurrentNum);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mCurrentNum = 1;
        request(mCurrentNum);
    }
}
