/*
 * Shows a full-screen text detail over a blurred background. All content comes from one
 * AbsTextDetailCallback that the caller puts into the intent as a Serializable. The background is
 * fetched as a bitmap with Glide and blurred into the image view with Blurry once it arrives,
 * while the texts are set at once. Tapping the dialog container goes back, and closing the screen
 * plays the bottom slide-out animation.
 */
package com.branolor.tbfy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.AbsTextDetailCallback;

import jp.wasabeef.blurry.Blurry;

public class BlurTextDetailActivity extends BaseActivity {

    @BindView(R.id.album_bg_image)
    ImageView blurImage;
    @BindView(R.id.blur_title)
    TextView blurTitle;
    @BindView(R.id.ablum_address)
    TextView ablumAddress;
    @BindView(R.id.ablum_maker)
    TextView ablumMaker;
    @BindView(R.id.blur_content)
    TextView blurContent;
    @BindView(R.id.dialog_contanier)
    ConstraintLayout dialogContanier;
    @BindView(R.id.title)
    CommonTitleBar title;


    private AbsTextDetailCallback mAbsTextDetailCallback;

    public static final String BUNDLE_TEXT_DETAIL_MODEL = "bundle_text_detail_model";


    public static void startActivity(Context context, AbsTextDetailCallback absTextDetailCallback) {
        Intent intent = new Intent(context, BlurTextDetailActivity.class);
        intent.putExtra(BUNDLE_TEXT_DETAIL_MODEL, absTextDetailCallback);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_text_detail;
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        // Supplied by startActivity under this key; every later method reads the callback.
        mAbsTextDetailCallback = (AbsTextDetailCallback) bundle.getSerializable(BUNDLE_TEXT_DETAIL_MODEL);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);
        // The load runs asynchronously, so the texts below are filled right away and the blurred
        // image appears when the bitmap callback fires.
        Glide.with(this).asBitmap()
                .load(mAbsTextDetailCallback.getBackgroudImageUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Blurry.with(BlurTextDetailActivity.this)
                        .from(resource).into(blurImage);
            }
        });
        blurTitle.setText(mAbsTextDetailCallback.getTitleName());
        ablumAddress.setText(mAbsTextDetailCallback.getAddressName());
        ablumMaker.setText("音乐制作人 " + mAbsTextDetailCallback.getMakerName());
        // The intro is HTML and is rendered as styled text rather than shown with its tags.
        blurContent.setText(Html.fromHtml(mAbsTextDetailCallback.getBigTextIntro()));
    }

    @Override
    protected void onClickRightButton(View rightButton) {
        // Share type and target id come from the callback, so this screen shares whatever kind of
        // item the caller described.
        showShareDialog(mAbsTextDetailCallback.getShareType(), mAbsTextDetailCallback.getTargetId(), null);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the bottom-out animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @OnClick(R.id.dialog_contanier)
    public void onViewClicked() {
        // Default back handling ends in finish, so this close also gets the bottom-out animation.
        onBackPressed();
    }
}
