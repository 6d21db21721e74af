/*
 * Shows a blurred snapshot of a source ImageView and grows it from the source's on-screen
 * rectangle to fill the container, while the container background fades toward its blackColor.
 * setSrcView must be called before the popup content is initialised, because initView places the
 * snapshot using rect and srcView. Dismissing, whether by a drag release or by dismiss, runs the
 * reverse transition back to rect with a fade to transparent, then calls doAfterDismiss. Both
 * directions are timed by support-library transitions, so getAnimationDuration returns zero.
 */
package com.branolor.tbfy.util.blurview;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.transition.ChangeBounds;
import android.support.transition.ChangeImageTransform;
import android.support.transition.ChangeTransform;
import android.support.transition.Transition;
import android.support.transition.TransitionListenerAdapter;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.interfaces.OnDragChangeListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.widget.BlurPopupViewContanier;

import jp.wasabeef.blurry.Blurry;

public class BlurViewerPopupView extends BasePopupView implements OnDragChangeListener, View.OnClickListener {

    /**
     * Length in milliseconds of the grow and shrink transitions; the background fade sets its own
     * 1000 ms separately.
     */
    public static final int DURATION = 1000;
    /**
     * Source bounds in window coordinates, set by setSrcView and used as the start of the grow and
     * the end of the shrink.
     */
    private Rect rect;
    private ImageView srcView;
    private ImageView mImageBlur;
    private BlurPopupViewContanier dialogContanier;
    private CommonTitleBar mTitle;
    private TextView mTitleBlur;
    private TextView mContentBlur;
    private String imageUrl;

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }
    /**
     * Shared by every background fade to blend ARGB colours.
     */
    ArgbEvaluator agbEvaluator = new ArgbEvaluator();
    private void initView() {
        dialogContanier = findViewById(R.id.dialog_contanier);
        mImageBlur = findViewById(R.id.album_bg_image);
        mTitle = findViewById(R.id.title);
        mTitleBlur = findViewById(R.id.blur_title);
        mContentBlur = findViewById(R.id.blur_content);
        dialogContanier.setOnDragChangeListener(this);
        addOrUpdateSnapshot();
    }

    @Override
    public void onRelease() {
        dismiss();
    }

    @Override
    public void onDragChange(int dy, float scale, float fraction) {
    }


    /**
     * Places the blur image at the source's rectangle and size, then fills it with a blurred
     * capture of srcView, so the popup starts out looking like the source.
     */
    private void addOrUpdateSnapshot() {
        mImageBlur.setTranslationX(rect.left);
        mImageBlur.setTranslationY(rect.top);
        XPopupUtils.setWidthHeight(mImageBlur, rect.width(), rect.height());
        Blurry.with(getContext()).capture(srcView).into(mImageBlur);
    }

    public BlurViewerPopupView(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getPopupLayoutId() {
        return R.layout.activity_album_text_detail;
    }

    @Override
    protected void doAfterShow() {
    }

    @Override
    public void doShowAnimation() {
        // The container's isReleaseing flag stays true until the transition ends.
        dialogContanier.isReleaseing = true;
        mImageBlur.setVisibility(View.VISIBLE);
        mImageBlur.post(new Runnable() {//让下面的transition的属性突变的动画得到执行
            @Override
            public void run() {
                // The transition records the current layout, and the target changes made below
                // then animate over DURATION.
                TransitionManager.beginDelayedTransition(((ViewGroup) mImageBlur.getParent()), new TransitionSet()
                        .setDuration(DURATION)
                        .addTransition(new ChangeBounds())
                        .addTransition(new ChangeTransform())
                        .addTransition(new ChangeImageTransform())
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .addListener(new TransitionListenerAdapter() {
                            @Override
                            public void onTransitionEnd(@NonNull Transition transition) {
                                mImageBlur.setVisibility(View.INVISIBLE);
                                dialogContanier.isReleaseing = false;
                                // The class's own doAfterShow is empty, so the base post-show
                                // steps run here, only after the grow has finished.
                                BlurViewerPopupView.super.doAfterShow();
                            }
                        }));
                // Target state: translation cleared and the image fitted inside the full container
                // size.
                mImageBlur.setTranslationY(0);
                mImageBlur.setTranslationX(0);
                mImageBlur.setScaleType(ImageView.ScaleType.FIT_CENTER);
                XPopupUtils.setWidthHeight(mImageBlur, dialogContanier.getWidth(), dialogContanier.getHeight());
                animateShadowBg(dialogContanier.blackColor);
            }
        });
    }

    private void animateShadowBg(int newColor) {
        // The background must be a ColorDrawable, or this cast fails. For example, a fade from
        // transparent to opaque black at fraction 0.5 gives roughly half-opaque black, with each
        // channel blended separately.
        final int startColor = ((ColorDrawable) dialogContanier.getBackground()).getColor();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();// 0-1
                dialogContanier.setBackgroundColor((Integer) agbEvaluator.evaluate(fraction, startColor, newColor));
            }
        });
        valueAnimator.setDuration(1000).setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    @Override
    public void doDismissAnimation() {
        dialogContanier.isReleaseing = true;
        // The show transition hid the image at its end; the shrink needs it seen.
        mImageBlur.setVisibility(View.VISIBLE);
        TransitionManager.beginDelayedTransition(((ViewGroup) mImageBlur.getParent()), new TransitionSet().setDuration(DURATION)
                .addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform())
                .setInterpolator(new FastOutSlowInInterpolator())
                .addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        // The base dismissal steps run only after the shrink has ended.
                        doAfterDismiss();
                        mImageBlur.setVisibility(View.VISIBLE);
                        mImageBlur.setScaleX(1);
                        mImageBlur.setScaleY(1);
                    }
                }));
        // The target state mirrors the snapshot's starting place: back at rect, with the source's
        // scale type.
        mImageBlur.setTranslationY(rect.top);
        mImageBlur.setTranslationX(rect.left);
        mImageBlur.setScaleX(1);
        mImageBlur.setScaleY(1);
        mImageBlur.setScaleType(srcView.getScaleType());

        XPopupUtils.setWidthHeight(mImageBlur, rect.width(), rect.height());
        // Fades the background to fully transparent, which is colour 0.
        animateShadowBg(0);
    }

    @Override
    public int getAnimationDuration() {
        return 0;
    }

    @Override
    public void dismiss() {
        // Any status other than Show returns at once, so repeated calls do not restart the shrink.
        if (popupStatus != PopupStatus.Show) return;
        popupStatus = PopupStatus.Dismissing;
        doDismissAnimation();
    }

    /**
     * For example, a 200x150 source at window position (40, 300) gives rect (40, 300, 240, 450).
     * The method returns this for chaining.
     */
    public BlurViewerPopupView setSrcView(ImageView srcView) {
        this.srcView = srcView;
        int[] locations = new int[2];
        srcView.getLocationInWindow(locations);
        rect = new Rect(locations[0], locations[1],
                locations[0] + srcView.getWidth(), locations[1] + srcView.getHeight()
        );
        return this;
    }

    @Override
    public void onClick(View view) {

    }
}
