/*
 * Ticket purchase screen for one activity, whose id arrives in the intent under
 * BUNDLE_ACTIVITY_ID. initView loads the activity's place, dates, name and ticket types. Choosing
 * a type with tickets left, or changing the stepper, caps the stepper at that type's remaining
 * count and recomputes the total as count times price. The OK button starts a type-3 payment
 * through the shared CommonPayManager, and this activity, registered as its pay callback, opens
 * the order detail on success. The manager is set up in initView and released in onDestroy.
 */
package com.branolor.tbfy.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.ArticleDetailWrapper;
import com.branolor.tbfy.entity.ArticleTicketInfo;
import com.branolor.tbfy.entity.TicketTypeInfoEntity;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleDialogCallback;
import com.branolor.tbfy.interf.OnPayCallback;
import com.branolor.tbfy.manager.CommonPayManager;
import com.branolor.tbfy.user.adapter.UserTicketAdapter;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.widget.snappingstepper.SnappingStepperValueChangeListener;
import com.branolor.tbfy.widget.snappingstepper.SuperSnappingStepper;
import com.branolor.tbfy.constant.Properties;

/**
 * 票务中心
 */
public class TicketCenterActivity extends BaseActivity implements OnPayCallback {

    /**
     * Intent key for the activity id; startActivity writes it and setupArguments reads it back.
     */
    public static final String BUNDLE_ACTIVITY_ID ="bundle_activity_id";

    @BindView(R.id.title)
    CommonTitleBar title;
    @BindView(R.id.vip_recycler_view)
    RecyclerView vipRecyclerView;
    @BindView(R.id.show_place)
    TextView showPlace;
    @BindView(R.id.show_time)
    TextView showTime;
    @BindView(R.id.show_name)
    TextView showName;
    @BindView(R.id.total_sum)
    TextView totalSum;
    @BindView(R.id.ok_btn)
    SuperButton okBtn;
    @BindView(R.id.snap_stepper)
    SuperSnappingStepper snapStepper;

    private UserTicketAdapter mAdapter;
    private String mActivityId;

    public static void startActivity(Context context,String activityId){
        Intent intent = new Intent(context,TicketCenterActivity.class);
        intent.putExtra(BUNDLE_ACTIVITY_ID,activityId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_center;
    }

    @Override
    protected boolean isShowWindowStatus() {
        return false;
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        // Kept for the ticket info request and as the payment's ref id.
        mActivityId = bundle.getString(BUNDLE_ACTIVITY_ID);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);
        vipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserTicketAdapter();
        vipRecyclerView.setAdapter(mAdapter);

        snapStepper.setOnValueChangeListener(new SnappingStepperValueChangeListener() {
            @Override
            public void onValueChange(View view, int value) {
                // Recomputes only when a type is chosen; with none chosen, a stepper change
                // affects nothing else.
                TicketTypeInfoEntity chooseTicketInfoEntity = mAdapter.getChooseTicketInfoEntity();
                if (chooseTicketInfoEntity!=null){
                    setChooseTicketTypeInfoEntity(chooseTicketInfoEntity);
                }

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TicketTypeInfoEntity entity = mAdapter.getItem(position);
                // Types with no tickets left cannot be chosen, so a tap on them is ignored.
                if (entity.getRemainderNum()>0){
                    mAdapter.setChoosePosition(position);
                    setChooseTicketTypeInfoEntity(entity);
                }
            }
        });

        // Loads the ticket types and details; the pay manager is wired right after, so it is ready
        // before the OK button can start a payment.
        requestTicketInfo();

        CommonPayManager.getInstance()
                .init(this)
                .setOnPayCallback(this);
    }

    public void setChooseTicketTypeInfoEntity(TicketTypeInfoEntity typeInfoEntity){
        // Caps the stepper at the remaining count and lowers the current value when it is higher,
        // so the total never counts more tickets than remain.
        snapStepper.setMaxValue(typeInfoEntity.getRemainderNum());
        if (snapStepper.getValue()>typeInfoEntity.getRemainderNum()){
            snapStepper.setValue(typeInfoEntity.getRemainderNum());
        }
        // For example, with value 5, remainder 3 and price 20.0, the value drops to 3 and the
        // total is 3 × 20.0 = 60.0, formatted by parerDoubleOnePoint.
        totalSum.setText(CommonUtil.parerDoubleOnePoint(snapStepper.getValue()*typeInfoEntity.getPrice()));
    }


    @OnClick({R.id.ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                TicketTypeInfoEntity chooseTicketInfoEntity = mAdapter.getChooseTicketInfoEntity();
                // With no type chosen, the tap does nothing.
                if (chooseTicketInfoEntity==null){
                    return;
                }
                // Pays for the chosen type's id and the stepper's count, using this activity's id
                // as the reference.
                CommonPayManager.getInstance()
                        .startPay(CommonPayManager.PayParamsBuilder.newInstance()
                                .setType(3)
                                .setRefId(mActivityId)
                                .setTicketNum(snapStepper.getValue())
                                .setTicketType(chooseTicketInfoEntity.getId()));
                break;
        }
    }

    @Override
    public void onPaySuccess(String orderNo) {
        // On success, opens the order detail for the returned order number and closes this screen.
        TicketOrderDetailActivity.startActivity(this,orderNo);
        finish();
    }

    @Override
    public void onPayError(String errorMessage) {
        ToastUtils.showShort(errorMessage);
    }


    private void requestTicketInfo(){
        OkGo.<ApiResult<ArticleDetailWrapper>>post(Properties.BASE_URL + Properties.REQUEST_URL.TICKET_INFO)
                .tag(this)
                .upJson(new ParamBuilder("activityId",mActivityId)
                        .build())
                .execute(new SimpleDialogCallback<ApiResult<ArticleDetailWrapper>>(this) {
                    @Override
                    public void onSuccess(ApiResult<ArticleDetailWrapper> response) {
                        // getData and getActivity are used without null checks, so a reply missing
                        // either throws here.
                        mAdapter.setNewData(response.getData().getTicketTypeList());

                        ArticleTicketInfo activity = response.getData().getActivity();
                        showPlace.setText(activity.getPlace());
                        // Keeps the first ten characters of the start and end times and joins them
                        // with " 至 ".
                        showTime.setText(CommonUtil.subString(activity.getStartTime(),0,10)
                                +" 至 "+CommonUtil.subString(activity.getEndTime(),0,10));
                        showName.setText(activity.getName());

                        // If the adapter marks a type as chosen after the new data is set, the
                        // stepper cap and total are refreshed for it.
                        TicketTypeInfoEntity chooseTicketInfoEntity = mAdapter.getChooseTicketInfoEntity();
                        if (chooseTicketInfoEntity!=null){
                            setChooseTicketTypeInfoEntity(chooseTicketInfoEntity);
                        }
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared pay manager along with this screen.
        CommonPayManager.getInstance().onDestory();
    }
}
