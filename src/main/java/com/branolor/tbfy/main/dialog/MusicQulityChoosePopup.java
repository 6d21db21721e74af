/*
 * Bottom sheet that lets the user pick one of three playback qualities and reports the pick
 * through OnChooseMusicQulityListener. Quality constants index qulityTextViews as value minus one,
 * so the highlighted label always follows musicQulityType; this requires MUSIC_LQ, MUSIC_HQ and
 * MUSIC_SQ to line up with the array's LQ, HQ, SQ order. Each time the content is initialised, the
 * current choice is synced from the entity given to setMusicInfo, and the HQ VIP badge is shown
 * only when CommonUtil.isHQNeedToPay says so. Every tap, cancel included, dismisses the sheet.
 */
package com.branolor.tbfy.main.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.lxj.xpopup.core.BottomPopupView;
import com.branolor.tbfy.R;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.util.CommonUtil;

public class MusicQulityChoosePopup extends BottomPopupView implements View.OnClickListener {


    private LinearLayout mBtnLq, mBtnHq, mBtnSq;

    private TextView mQulityNameLq, mQulityNameHq, mQulityNameSq;

    private SuperButton mVipStatusLq,mVipStatusHq,mVipStatusSq;

    private MusicEntity mMusicEntity;

    /**
     * Starts at MUSIC_LQ, matching the label that initView marks selected.
     */
    private int musicQulityType = AnnotationEnums.MUSIC_LQ;

    /**
     * Indexed by quality constant minus one and filled in LQ, HQ, SQ order by initView.
     */
    private TextView[] qulityTextViews = new TextView[3];

    public MusicQulityChoosePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
        if (mMusicEntity != null) {
            mVipStatusHq.setVisibility(CommonUtil.isHQNeedToPay(mMusicEntity)?View.VISIBLE:View.GONE);
            // The highlight moves only when the entity's choice differs: clear the old label,
            // store the new type, select the new label. For example, going from LQ to SQ clears
            // index 0 and selects index 2.
            if(musicQulityType!=mMusicEntity.getChooseMusicQulityType()){
                //设置当前质量类型
                qulityTextViews[musicQulityType-1].setSelected(false);
                musicQulityType = mMusicEntity.getChooseMusicQulityType();
                qulityTextViews[musicQulityType-1].setSelected(true);
            }
        }
    }

    public void setMusicInfo(MusicEntity mMusicEntity) {
        this.mMusicEntity = mMusicEntity;
    }

    private void initView() {
        // mQulityNameHq is the bind-once marker; it is only assigned in this method.
        if (mQulityNameHq != null) return;

        //流畅音质
        mQulityNameLq = findViewById(R.id.lq_qulity_name);
        mVipStatusLq = findViewById(R.id.lq_vip_status);
        mBtnLq = findViewById(R.id.lq_btn);
        mBtnLq.setOnClickListener(this);
        qulityTextViews[0] = mQulityNameLq;
        //高品音质
        mQulityNameHq = findViewById(R.id.hq_qulity_name);
        mVipStatusHq = findViewById(R.id.hq_vip_status);
        mBtnHq = findViewById(R.id.hq_btn);
        mBtnHq.setOnClickListener(this);
        qulityTextViews[1] = mQulityNameHq;
        //无损音质
        mQulityNameSq = findViewById(R.id.sq_qulity_name);
        mVipStatusSq = findViewById(R.id.sq_vip_status);
        mBtnSq = findViewById(R.id.sq_btn);
        mBtnSq.setOnClickListener(this);
        qulityTextViews[2] = mQulityNameSq;

        findViewById(R.id.cancle_btn).setOnClickListener(this);

        // The default highlight agrees with the initial MUSIC_LQ held in musicQulityType.
        mQulityNameLq.setSelected(true);
    }

    private OnChooseMusicQulityListener musicQulityListener;

    public void setOnChooseMusicQulityListener(OnChooseMusicQulityListener musicQulityListener) {
        this.musicQulityListener = musicQulityListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancle_btn) {
        } else {
            // Stays MUSIC_LQ if the id matches none of the three buttons.
            int type = AnnotationEnums.MUSIC_LQ;
            switch (v.getId()) {
                case R.id.lq_btn:
                    type = AnnotationEnums.MUSIC_LQ; break;
                case R.id.hq_btn:
                    type = AnnotationEnums.MUSIC_HQ; break;
                case R.id.sq_btn:
                    type = AnnotationEnums.MUSIC_SQ; break;
            }

            // Re-choosing the current quality notifies nobody and keeps the highlight, and so does
            // a missing listener. Otherwise the listener hears first, then the highlight moves.
            if (musicQulityListener != null & type!=musicQulityType) {
                musicQulityListener.onChooseQulity(type);
                //设置当前质量类型
                qulityTextViews[musicQulityType-1].setSelected(false);
                musicQulityType = type;
                qulityTextViews[musicQulityType-1].setSelected(true);
            }
        }
        // Reached after every tap, whether or not the choice changed.
        dismiss();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.music_qulity_choose_popu;
    }

    public interface OnChooseMusicQulityListener {
        /**
         * Receives the newly chosen quality constant; it is never called with the one already
         * selected.
         */
        void onChooseQulity(int selectValue);
    }
}
