/*
 * Centered popup that offers a single-track purchase or a route to the VIP page, for the track set
 * through setMusicInfo. The entity and the optional pay callback must be set before the popup is
 * created, because onCreate reads them only once. onCreate binds the views, registers the callback
 * on the shared CommonPayManager when the context is an Activity, loads the cover and writes the
 * price into the buy button. Tapping buy starts a payment through that same singleton, and dismiss
 * calls its onDestory, so the manager's setup and teardown follow this popup's lifetime.
 */
package com.branolor.tbfy.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.interf.OnPayCallback;
import com.branolor.tbfy.manager.CommonPayManager;
import com.branolor.tbfy.user.activity.UserVipActivity;
import com.branolor.tbfy.util.CommonUtil;

/**
 * 音乐购买提示dialog
 */
public class MusicBuyDialog extends CenterPopupView implements View.OnClickListener {


    private ImageView mImageTop;

    private TextView m1Title,m2Title;
    private TextView mBtnBuy,mBtnVip;

    private MusicEntity mMusicEntity;
    protected OnPayCallback mOnPayCallback;

    public MusicBuyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        if (mMusicEntity != null) {

            if (this.getContext() instanceof Activity){
                if(mOnPayCallback!=null){
                    // The manager is initialised with the host Activity only when a callback
                    // exists; the buy click still calls startPay on the singleton whether or not
                    // this branch ran.
                    CommonPayManager pay = CommonPayManager.getInstance().init((Activity) this.getContext());
                    pay.setOnPayCallback(mOnPayCallback);
                }
            }
            CommonUtil.withNormalImageView(getContext(), mMusicEntity.getPicture(), mImageTop);
            // The price is concatenated as is, so a price of 2 shows 单曲购买(2元).
            mBtnBuy.setText("单曲购买("+mMusicEntity.getPrice()+"元)");
        }
    }

    public MusicBuyDialog setMusicInfo(MusicEntity mMusicEntity) {
        this.mMusicEntity = mMusicEntity;
        return this;
    }

    public MusicBuyDialog setOnPayCallback(OnPayCallback onPayCallback){
        this.mOnPayCallback = onPayCallback;
        return this;
    }

    private void initView() {
        // Views are looked up once, and a non-null mImageTop marks that binding already happened,
        // so repeated onCreate calls do not attach the listeners twice.
        if (mImageTop != null) return;

        mImageTop = findViewById(R.id.top_image);
        m1Title = findViewById(R.id.title_1);
        m2Title = findViewById(R.id.title_2);
        mBtnBuy = findViewById(R.id.buy_btn);
        mBtnBuy.setOnClickListener(this);

        mBtnVip = findViewById(R.id.vip_btn);
        mBtnVip.setOnClickListener(this);
    }


    @Override
    protected int getMaxWidth() {
        // Caps the width at 80% of the window, e.g. 864 px on a 1080 px wide screen.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * .8f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pay-manager teardown runs on every dismiss, not only after a purchase.
        CommonPayManager.getInstance().onDestory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.buy_btn:
                if(mMusicEntity!=null){
                    // Type 1 is sent with the track id as the reference, and the dialog is not
                    // dismissed here, so it stays on screen while payment proceeds.
                    CommonPayManager.getInstance().startPay(
                            CommonPayManager.PayParamsBuilder.newInstance().setType(1).setRefId(mMusicEntity.getId()));
                }
                break;
            case R.id.vip_btn:
                // The VIP activity is started in the runnable handed to dismissWith rather than
                // before the dismiss call.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        UserVipActivity.startActivity(getContext());
                    }
                });


                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_music_buy_hint;
    }
}
