/*
 * Shows one ticket order: the event's place, date range and name, a list of its tickets, and the
 * order's QR code image. startActivity puts the order id into the Intent as an extra, and
 * setupArguments reads it back into ticketOrderId. initView sets up the list and then posts that
 * id to the ticket order endpoint. The response callback fills the text views, replaces the
 * adapter data and loads the QR image, skipping any part whose data is null. onError does nothing,
 * so a failed request leaves the views as laid out.
 */
package com.branolor.tbfy.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.ArticleTicketInfo;
import com.branolor.tbfy.entity.TicketOrderDetailInfo;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.user.adapter.TicketNumAdapter;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.constant.Properties;

/**
 * 票据订单详情页面
 */
public class TicketOrderDetailActivity extends BaseActivity {
    /**
     * Extra key shared by startActivity and setupArguments; if the two sides used different keys,
     * ticketOrderId would stay null.
     */
    public static final String BUNDLE_TICKET_ORDER_ID = "bundle_ticket_order_id";

    @BindView(R.id.title)
    CommonTitleBar title;

    @BindView(R.id.activity_place)
    TextView activityPlace;

    @BindView(R.id.activity_time)
    TextView activityTime;

    @BindView(R.id.activity_name)
    TextView activityName;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ticket_qr_code)
    ImageView ticketQrCode;

    @BindView(R.id.qrcode_layout)
    LinearLayout qrcodeLayout;

    private TicketNumAdapter mAdapter;

    private String ticketOrderId;

    public static void startActivity(Context context, String ticketOrderId) {
        Intent mIntent = new Intent(context, TicketOrderDetailActivity.class);
        mIntent.putExtra(BUNDLE_TICKET_ORDER_ID, ticketOrderId);
        context.startActivity(mIntent);
    }

    @Override
    protected boolean isShowWindowStatus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_order_detail;
    }

    @Override
    protected void setupArguments(Bundle savedInstanceState) {
        // Reads from whatever bundle the base class passes in; if the key is absent, ticketOrderId
        // is null and that null is what the request sends.
        ticketOrderId = savedInstanceState.getString(BUNDLE_TICKET_ORDER_ID);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TicketNumAdapter();
        recyclerView.setAdapter(mAdapter);

        requestTicketOrderInfo();
    }

    private void requestTicketOrderInfo() {
        // Tagging the request with this activity groups it under that tag in OkGo, so it can be
        // cancelled by tag.
        PostRequest<ApiResult<TicketOrderDetailInfo>> request = OkGo.<ApiResult<TicketOrderDetailInfo>>post(Properties.BASE_URL + Properties.REQUEST_URL.TICKET_ORDER_ID).tag(this);
        // The order id travels in the JSON body under the field name buyLogId.
        request.upJson(new ParamBuilder("buyLogId", ticketOrderId).build());
        request.execute(new SimpleHttpCallback<ApiResult<TicketOrderDetailInfo>>() {
            @Override
            public void onSuccess(ApiResult<TicketOrderDetailInfo> response) {
                TicketOrderDetailInfo info = response.getData();
                if (info != null) {
                    ArticleTicketInfo ticketInfo = info.getActivity();
                    if (ticketInfo != null) {
                        activityPlace.setText(ticketInfo.getPlace());
                        // Takes the span from 0 to 10 of the start and end time strings and joins
                        // them with 至, so each timestamp shows only its leading part as a
                        // start-to-end range.
                        activityTime.setText(CommonUtil.subString(ticketInfo.getStartTime(), 0, 10) + " 至 " + CommonUtil.subString(ticketInfo.getEndTime(), 0, 10));
                        activityName.setText(ticketInfo.getName());
                    }

                    // setNewData replaces the adapter's list rather than appending, so a repeated
                    // request would not duplicate rows.
                    mAdapter.setNewData(info.getTicketInfo());

                    if(info.getUserBuyLog()!=null){
                        // The QR image is loaded only when the buy log is present; otherwise
                        // ticketQrCode keeps its layout default.
                        CommonUtil.withNormalImageView(TicketOrderDetailActivity.this, info.getUserBuyLog().getTicketQrCode(), ticketQrCode);
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

}
