/*
 * Shows the musicians the user has collected as a paged three-column grid with a footer view. Each
 * page is posted to the shared collect endpoint with type "3", and parseSuccessData returns the
 * inner list. Tapping a musician opens their detail screen by id.
 */
package com.branolor.tbfy.user.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.branolor.tbfy.base.BaseListFragment;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.ListInnerInfo;
import com.branolor.tbfy.entity.MusicanEntity;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpListCallback;
import com.branolor.tbfy.main.activity.MusicanDetailActivity;
import com.branolor.tbfy.user.adapter.MusicanAdapter;
import com.branolor.tbfy.widget.WindowBottomView;
import com.branolor.tbfy.constant.Properties;

import java.util.List;

public class MusicanListFragment extends BaseListFragment<MusicanAdapter, ApiResult<ListInnerInfo<MusicanEntity>>, MusicanEntity> {
    /**
     * No arguments are read, so every instance requests the same collected-musician list; only the
     * page number changes.
     */
    @Override
    protected void request(int page) {
        //我的音乐人
        OkGo.<ApiResult<ListInnerInfo<MusicanEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.COLLECT_LIST)
                .tag(this)
                .upJson(new ParamBuilder("type", "3")
                        .put("pageNum", String.valueOf(page))
                        .build())
                .execute(new SimpleHttpListCallback<ApiResult<ListInnerInfo<MusicanEntity>>>(this) {});
    }

    @Override
    public List<MusicanEntity> parseSuccessData(ApiResult<ListInnerInfo<MusicanEntity>> response) {
        // Returns the response's inner list as this page's items.
        return response.getData().getList();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The footer is placed after the last grid row.
        mAdapter.addFooterView(new WindowBottomView(getContext()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MusicanEntity item = mAdapter.getItem(position);
        // Opens the detail screen by the tapped musician's id.
        MusicanDetailActivity.startActivity(getContext(), item.getId());
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three columns, one more than the two-column album grid.
        return new GridLayoutManager(getContext(), 3);
    }
}
