/*
 * Shows the signed-in user's VIP state and a list of plans, and lets the user buy, change or
 * cancel a plan. On start it fills avatar and name from UserManager, fetches the plan list into
 * the adapter, asks for VIP details, and registers itself as pay callback on the shared
 * CommonPayManager. VIP details are applied in initUserVipDetailInfo, which tells the adapter
 * which plan is already bought. The adapter's chosen row and bought plan id together decide the
 * button label and whether the button pays or cancels. A successful payment or cancellation asks
 * for the details again.
 */
package com.branolor.tbfy.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.entity.UserVipDetailInfo;
import com.branolor.tbfy.entity.VipEntity;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.interf.OnPayCallback;
import com.branolor.tbfy.main.activity.SimpleWebActivity;
import com.branolor.tbfy.manager.CommonPayManager;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.user.adapter.UserVipAdapter;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.constant.Properties;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 用户会员
 */
public class UserVipActivity extends BaseActivity implements OnPayCallback {

    @BindView(R.id.title)
    CommonTitleBar title;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_vip_status)
    TextView userVipStatus;
    @BindView(R.id.vip_valid_date)
    TextView vipValidDate;
    @BindView(R.id.vip_tag)
    SuperButton vipTag;
    @BindView(R.id.vip_recycler_view)
    RecyclerView vipRecyclerView;
    @BindView(R.id.ok_btn)
    SuperButton okBtn;
    /**
     * Holds the plan rows plus two pieces of state read below: the chosen position (-1 when none)
     * and the id of the plan already bought.
     */
    private UserVipAdapter vipAdapter;
    /**
     * Null until VIP details arrive; the item click handler checks for that before reading the
     * status.
     */
    private UserVipDetailInfo userVipDetailInfo;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserVipActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_vip;
    }

    @Override
    protected boolean isShowWindowStatus() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 标题栏
        initTitleBar(title);
        // 用户头像、名字
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        CommonUtil.withHeadImageView(this, userInfo.getHeadImage(), userIcon);
        userName.setText(userInfo.getUserName());
        vipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        vipAdapter = new UserVipAdapter();
        vipRecyclerView.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the choice before reading the row, so the ok button later acts on this
                // same plan.
                vipAdapter.setChoosePosition(position);
                VipEntity vipEntity = (VipEntity) vipAdapter.getItem(position);
                // Cancel label only when the tapped plan is the bought one and its month is 0;
                // e.g. bought id 5 with a tapped plan of id 5 and month 0 gives cancel, while id 5
                // with month 12 falls through to the checks below.
                if (vipAdapter.getBuyedVipId() == vipEntity.getId() && vipEntity.getMonth() == 0) {
                    okBtn.setText("取消连续包月");
                } else if (userVipDetailInfo != null && userVipDetailInfo.getVipStatus() == 2) {
                    okBtn.setText("变更套餐");
                } else {
                    okBtn.setText("开通套餐");
                }
            }
        });
        // The plan list request is asynchronous, so the list stays empty until it returns.
        requestVipTypeList();
        requestVipInfo();
        // 支付管理器
        CommonPayManager.getInstance().init(this).setOnPayCallback(this);
    }

    @Override
    public void onPaySuccess(String orderId) {
        // Asks for VIP details again so status, expiry date and bought plan id reflect the new
        // purchase.
        requestVipInfo();
    }

    @Override
    public void onPayError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @OnClick({R.id.ok_btn, R.id.server_prot_text_1, R.id.server_prot_text_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                // -1 is the adapter's no-selection value; without this check getItem would be
                // called with -1.
                if (vipAdapter.getChoosePosition() == -1) {
                    ToastUtils.showShort("未选择套餐");
                    return;
                }
                VipEntity vipEntity = vipAdapter.getItem(vipAdapter.getChoosePosition());
                // 取消连续包月
                if (vipAdapter.getBuyedVipId() == vipEntity.getId() && vipEntity.getMonth() == 0) {
                    cancleVIP();
                } else {
                    // Any other plan, new or changed, goes to payment with the plan id as
                    // reference and type 2; the outcome returns through onPaySuccess or
                    // onPayError.
                    CommonPayManager.getInstance().startPay(CommonPayManager.PayParamsBuilder
                            .newInstance().setRefId(String.valueOf(vipEntity.getId()))
                            .setType(2));
                }
                break;
            case R.id.server_prot_text_1:
                SimpleWebActivity.startActivity(this, "http://h5.app.example/v1/h5/agreement?type=vip");
                break;
            case R.id.server_prot_text_2:
                SimpleWebActivity.startActivity(this, "http://h5.app.example/v1/h5/agreement?type=company");
                break;
            default:
                break;
        }
    }

    /**
     * 查询VIP套餐列表
     */
    private void requestVipTypeList() {
        String url = Properties.BASE_URL + Properties.REQUEST_URL.VIP_TYPE;
        ParamBuilder params = new ParamBuilder();
        // Tagging with this activity groups the request under it in OkGo, which can cancel
        // requests by tag.
        PostRequest request = OkGo.post(url).tag(this);
        request.upJson(params.build())
                .execute(new SimpleHttpCallback<ApiResult<List<VipEntity>>>() {
                    @Override
                    public void onSuccess(ApiResult<List<VipEntity>> result) {
                        vipAdapter.setNewData(result.getData());
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * 取消连续包月
     */
    private void cancleVIP() {
        String url = Properties.BASE_URL + Properties.REQUEST_URL.VIP_CANCLE;
        // Sends only operateType with the fixed value 3.
        ParamBuilder params = new ParamBuilder("operateType", "3");
        PostRequest request = OkGo.post(url).tag(this);
        request.upJson(params.build())
                .execute(new SimpleHttpCallback<ApiResult<List<VipEntity>>>() {
                    @Override
                    public void onSuccess(ApiResult<List<VipEntity>> result) {
                        ToastUtils.showShort("取消连续包月成功");
                        requestVipInfo();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    @Override
    protected void initUserVipDetailInfo(UserVipDetailInfo vipEntity) {
        this.userVipDetailInfo = vipEntity;
        // Status 2 shows the member state and expiry date and gives the adapter the bought plan id
        // that the cancel checks compare against; any other status only sets the button to the
        // open-plan label.
        if (userVipDetailInfo.getVipStatus() == 2) {
            userVipStatus.setText("当前是VIP");
            userVipStatus.setTextColor(ContextCompat.getColor(this, R.color.yellow_color));
            vipValidDate.setText("到期时间：" + userVipDetailInfo.getVipEndTime());
            vipValidDate.setVisibility(View.VISIBLE);
            vipAdapter.setBuyedVipId(userVipDetailInfo.getVipType());
        } else {
            okBtn.setText("开通套餐");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared pay manager after the base class teardown.
        CommonPayManager.getInstance().onDestory();
    }
}
