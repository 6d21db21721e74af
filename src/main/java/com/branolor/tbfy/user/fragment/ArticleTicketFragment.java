/*
 * Lists ticket records, stored as ArticleEntity items, filtered by whether they have been
 * consumed. The ticket type from the arguments is used in two places: it selects the isConsume
 * value in each paged request, and it is passed to the adapter when the adapter is created. A row
 * tap opens the order detail for that record's buy log id. A tap on a child view inside a row
 * opens the ticket center for the record's activity id.
 */
package com.branolor.tbfy.user.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.branolor.tbfy.base.BaseListFragment;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.ArticleEntity;
import com.branolor.tbfy.entity.ListInnerInfo;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpListCallback;
import com.branolor.tbfy.user.activity.TicketCenterActivity;
import com.branolor.tbfy.user.activity.TicketOrderDetailActivity;
import com.branolor.tbfy.user.adapter.ArticleTicketAdapter;
import com.branolor.tbfy.widget.WindowBottomView;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import java.util.List;

public class ArticleTicketFragment extends BaseListFragment<ArticleTicketAdapter, ApiResult<ListInnerInfo<ArticleEntity>>, ArticleEntity> {

    /**
     * Key under which newInstance stores the ticket type and setupArguments reads it back.
     */
    public static final String BUNDLE_TICKE_TYPE = "bundle_ticke_type";

    private int mTicketType;

    public static ArticleTicketFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TICKE_TYPE, type);
        ArticleTicketFragment fragment = new ArticleTicketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void setupArguments(Bundle bundle) {
        // newInstanceAdapter reads this field, so it relies on setupArguments having run first;
        // otherwise the adapter is built with 0.
        mTicketType = bundle.getInt(BUNDLE_TICKE_TYPE);
    }

    @Override
    protected void request(int page) {
        OkGo.<ApiResult<ListInnerInfo<ArticleEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.TICKET_LIST)
                .tag(this)
                .upJson(new ParamBuilder("isConsume",String.valueOf(mTicketType==AnnotationEnums.TICKET_NOT_CONSUMER?0:1))
                        .put("pageNum",String.valueOf(page))
                        .build())
                .execute(new SimpleHttpListCallback<ApiResult<ListInnerInfo<ArticleEntity>>>(this) {});
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mAdapter.addFooterView(new WindowBottomView(getContext()));
        // Any child view that the adapter registers for clicks triggers this; the clicked view is
        // not checked.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleEntity articleEntity = mAdapter.getItem(position);
                // Navigates by the record's activity id, not by its own id.
                TicketCenterActivity.startActivity(getContext(),articleEntity.getActivityId());
            }
        });
    }

    @Override
    protected ArticleTicketAdapter newInstanceAdapter() {
        // The adapter is given the same ticket type used for the request, so rows and query agree.
        return new ArticleTicketAdapter(mTicketType);
    }

    @Override
    public List<ArticleEntity> parseSuccessData(ApiResult<ListInnerInfo<ArticleEntity>> response) {
        // Returns the inner list from the response unchanged.
        return response.getData().getList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleEntity item = mAdapter.getItem(position);
        // Uses the buy log id, which identifies the purchase rather than the activity.
        TicketOrderDetailActivity.startActivity(getContext(),item.getBuyLogId());
    }

}
