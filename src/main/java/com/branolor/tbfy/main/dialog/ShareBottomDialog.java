/*
 * Bottom sheet of four share targets plus cancel. A share tap hands the ShareObj set by
 * setShareObj to ShareManager.share with a numeric target code, using this dialog as the listener.
 * Views are bound once in initPopupContent; after the popup shows, doAfterShow bounces the upper
 * area and slides popListView's children in one after another. Share failures reach the user as a
 * toast, while start, success and cancel are ignored. Every tap, share or cancel, dismisses the
 * sheet right after the share call.
 */
package com.branolor.tbfy.main.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.branolor.tbfy.R;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.ToastUtils;
import com.zfy.social.core.exception.SocialError;
import com.zfy.social.core.listener.OnShareListener;
import com.zfy.social.core.manager.ShareManager;
import com.zfy.social.core.model.ShareObj;

public class ShareBottomDialog extends BottomPopupView implements View.OnClickListener, OnShareListener {


    private Activity mActivity;
    private LinearLayout popListView;
    private LinearLayout mCircleBtnWx, mFriendBtnWx, mCircleBtnQq, mFriendBtnQq;
    private LinearLayout llUp;
    private TextView mCancelBtn;

    private ShareObj mShareObj;

    public ShareBottomDialog(@NonNull Activity activity ) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        // popListView doubles as the bind-once marker, and it must be bound before startAnim reads
        // its children.
        if (popListView != null) return;
        popListView = (LinearLayout) findViewById(R.id.popListView);
        llUp = (LinearLayout) findViewById(R.id.ll_up);

        mCircleBtnWx = findViewById(R.id.wx_circle_btn);
        mCircleBtnWx.setOnClickListener(this);
        mFriendBtnWx = findViewById(R.id.wx_friend_btn);
        mFriendBtnWx.setOnClickListener(this);

        mCircleBtnQq = findViewById(R.id.qq_circle_btn);
        mCircleBtnQq.setOnClickListener(this);
        mFriendBtnQq = findViewById(R.id.qq_friend_btn);
        mFriendBtnQq.setOnClickListener(this);

        mCancelBtn = findViewById(R.id.btn_cancel);
        mCancelBtn.setOnClickListener(this);

    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        startAnimLayout();
        startAnim();
    }

    /**
     * Duration in ms shared by the bounce and by each child's slide.
     */
    private int animDuration = 500;

    private void startAnimLayout() {
        // The value runs 1 to 0 and back to 1, so llUp moves from 0 to 20 px down and back. The
        // overshoot interpolator briefly carries it past the end before it settles at 0.
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0, 1);
        animator.setDuration(animDuration);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(animation -> {
            float aFloat = (float) animation.getAnimatedValue();
            llUp.setTranslationY((1-aFloat)*20);

        });
        animator.start();
    }

    private void startAnim() {
        // Every child is first placed 600 px down and made transparent, so none shows in place
        // before its delayed animator starts.
        final int count = popListView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = popListView.getChildAt(i);
            child.setTranslationY(600);
            child.setAlpha(0);
        }
        long delay = 0;
        // Each child slides from 600 px to 0 and fades from 0 to 1 alpha, starting 100 ms after
        // the one before; the third child starts at 200 ms and runs until about 700 ms.
        for (int i = 0; i < count; i++) {
            final View child = popListView.getChildAt(i);
            ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
            animator.setDuration(animDuration);
            animator.setInterpolator(new OvershootInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float aFloat = (float) animation.getAnimatedValue();
                    child.setTranslationY(600 * aFloat);
                    child.setAlpha(1- aFloat);

                }
            });
            animator.setStartDelay(delay);
            animator.start();
            delay += 100;
        }
    }

    @Override
    public ShareObj onPrepareInBackground(int shareTarget, ShareObj shareObj) throws Exception {
        return null;
    }

    public void setShareObj(ShareObj shareObj) {
        this.mShareObj = shareObj;
    }

    @Override
    public void onClick(View v) {
        // Cancel skips sharing. Any other id picks a target code, and an unmatched id keeps the
        // 303 default, which is the same code the circle button sets.
        if (v.getId() == R.id.btn_cancel) {
        } else {
            //分享
            int shareMedia = 303;
            switch (v.getId()) {
                case R.id.wx_friend_btn:
                    shareMedia = 302;
                    break;
                case R.id.wx_circle_btn:
                    shareMedia = 303;
                    break;
                case R.id.qq_friend_btn:
                    shareMedia = 300;
                    break;
                case R.id.qq_circle_btn:
                    shareMedia = 301;
                    break;
            }
            // Sharing is started before the dismiss below, and its results come back through this
            // dialog's listener methods.
            ShareManager.share(mActivity, shareMedia, mShareObj, this);
        }
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_popu;
    }

    @Override
    public void onStart(int shareMedia, ShareObj shareObj) {
    }

    @Override
    public void onSuccess(int shareMedia) {
    }
    @Override
    public void onCancel() {
    }
    @Override
    public void onFailure(SocialError socialError) {
        // CommonUtil turns the SocialError into the message shown in the toast.
        ToastUtils.showShort(CommonUtil.SocialErrorParseString(socialError));
    }
}
