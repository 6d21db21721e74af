/*
 * Base for the app's activities. onCreate feeds saved state or intent extras to setupArguments,
 * inflates the subclass layout, binds views and calls initView; onDestroy undoes the EventBus
 * registration and cancels this activity's HTTP requests. Saved state mirrors the launching
 * intent's extras, so setupArguments sees the same keys after the system recreates the activity.
 * It also offers shared popups (share sheet, music settings, loading dialog) that hide the
 * floating window while shown and restore it on dismiss, plus WeChat login and a VIP info refresh.
 */
package com.branolor.tbfy.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lzy.okgo.OkGo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.entity.ShareEntity;
import com.branolor.tbfy.entity.UserVipDetailInfo;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleDialogCallback;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.interf.WxOnLoginListener;
import com.branolor.tbfy.main.dialog.MusicSettingPopup;
import com.branolor.tbfy.main.dialog.ShareBottomDialog;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.push.UmengPushManager;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.window.WindowUtil;
import com.branolor.tbfy.constant.Properties;
import com.zfy.social.core.manager.LoginManager;
import com.zfy.social.core.model.ShareObj;

import java.io.Serializable;

import org.simple.eventbus.EventBus;

/**
 * @description: 基础类
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    /**
     * Receives either the saved state or the intent extras. On recreation it runs in onCreate and
     * again in onRestoreInstanceState, so overrides must tolerate repeated calls.
     */
    protected void setupArguments(Bundle savedInstanceState) {

    }

    /**
     * Checked at both registration and unregistration, so an override must return the same value
     * for the whole life of the activity.
     */
    protected boolean useEventBus() {
        return true;
    }

    protected void setStatusBar() {

    }

    /**
     * Whether the floating window should show while this activity is in front; onResume and popup
     * dismissals apply it.
     */
    protected boolean isShowWindowStatus() {
        return true;
    }

    protected void initUserVipDetailInfo(UserVipDetailInfo userVipDetail) {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {// 被系统回收之后再返回的数据
            setupArguments(savedInstanceState);
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            setupArguments(getIntent().getExtras());
        }
        // Arguments are set up before the layout so subclass fields are ready when initView runs.
        // ButterKnife.bind needs the content view, so it must come after setContentView.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setStatusBar();
        initView(savedInstanceState);
        // Registration happens after initView, so events arrive only once views are bound.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        UmengPushManager.onActivityStart(this);
    }

    protected void initTitleBar(CommonTitleBar titleBar) {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 1、2：左侧按钮；3、4：右侧按钮
                if (action == 2 ||
                        action == 1) {
                    onBackPressed();
                }
                if (action == 4 ||
                        action == 3) {
                    onClickRightButton(v);
                }
            }
        });
    }

    protected void onClickRightButton(View v) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Extras are copied before the framework writes its own state, so if a key clashes, the
        // framework's value wins.
        onSaveIntent(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Copies each non-null intent extra into outState with a typed put, so setupArguments reads it
     * back in the same form. Branch order matters: String, boxed numbers and Boolean are also
     * Serializable, and Parcelable is tested first, so the specific checks must precede the
     * Serializable branch. For example, an Integer 5 under key id is stored with putInt, not
     * putSerializable. Values of no listed type are stored as their toString text.
     */
    protected void onSaveIntent(Bundle outState) {
        if (getIntent() == null) return;
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;
        for (String key : extras.keySet()) {
            Object val = extras.get(key);
            if (val == null) {
                continue;
            }
            if (val instanceof String) {
                outState.putString(key, (String) val);
            } else if (val instanceof Integer) {
                outState.putInt(key, (Integer) val);
            } else if (val instanceof Boolean) {
                outState.putBoolean(key, (Boolean) val);
            } else if (val instanceof Float) {
                outState.putFloat(key, (Float) val);
            } else if (val instanceof Long) {
                outState.putLong(key, (Long) val);
            } else if (val instanceof Parcelable) {
                outState.putParcelable(key, (Parcelable) val);
            } else if (val instanceof Serializable) {
                outState.putSerializable(key, (Serializable) val);
            } else {
                outState.putString(key, val.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels the OkGo requests tagged with this activity, such as the share and VIP requests,
        // so they stop when it is destroyed.
        OkGo.getInstance().cancelTag(this);
        hideWaitingDialog();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) { // 被系统回收之后再返回的数据
            setupArguments(savedInstanceState);
        }
    }

    public void startActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, since another activity or a popup may have changed the shared
        // floating window flag.
        WindowUtil.getInstance().setShowWindowStatus(isShowWindowStatus());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void addFragment(int containerViewId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction trac = fragmentManager.beginTransaction();
        // An already-added fragment is not added again, but the possibly empty transaction is
        // still committed. Allowing state loss keeps a call made after onSaveInstanceState from
        // throwing.
        if (!fragment.isAdded()) {
            trac.add(containerViewId, fragment);
        }
        trac.commitAllowingStateLoss();
    }

    private ShareBottomDialog shareBottomDialog;

    /**
     * The share popup is created once and reused, with its content replaced on each call. Showing
     * it hides the floating window; dismissing it restores this activity's preference.
     */
    private void showShareDialog(ShareObj shareObj) {
        if (shareBottomDialog == null) {
            shareBottomDialog = new ShareBottomDialog(this);
        }
        shareBottomDialog.setShareObj(shareObj);
        XPopup.get(this).asCustom(shareBottomDialog)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                        WindowUtil.getInstance().setShowWindowStatus(false);
                    }

                    @Override
                    public void onDismiss() {
                        WindowUtil.getInstance().setShowWindowStatus(isShowWindowStatus());
                    }
                })
                .show();
    }

    /**
     * @param shareType 分享类型
     * @param refId 资源ID
     */
    public void showShareDialog(int shareType, String refId, String fromType) {
        // Posts the share type and resource ID as JSON, tagged with this activity so onDestroy can
        // cancel it. A success with no data shows a failure toast; otherwise the share title,
        // text, image and URL build a web share object for the popup.
        OkGo.<ApiResult<ShareEntity>>post(Properties.BASE_URL + Properties.REQUEST_URL.GET_SHARE_INFO)
                .tag(this)
                .upJson(new ParamBuilder("type", String.valueOf(shareType))
                        .put("refId", refId)
                        .build())
                .execute(new SimpleDialogCallback<ApiResult<ShareEntity>>(BaseActivity.this) {

                    @Override
                    public void onSuccess(ApiResult<ShareEntity> shareEntityApiResult) {
                        ShareEntity shareEntity = shareEntityApiResult.getData();
                        if (shareEntity == null) {
                            ToastUtils.showShort("分享信息获取失败");
                            return;
                        }
                        ShareObj shareObj = ShareObj.buildWebObj(shareEntity.getShareTitle(),
                                shareEntity.getShareContent(),
                                shareEntity.getShareImage(),
                                shareEntity.getShareUrl());
                        showShareDialog(shareObj);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    private MusicSettingPopup musicSettingPopup;

    public void showMusicSettingDialog(MusicEntity musicEntity, int musicSettingType) {
        showMusicSettingDialog(musicEntity, musicSettingType, null);
    }

    /**
     * The popup is built only on the first call, so its setting type and callback come from that
     * call. Later calls reuse it and only replace the music info.
     */
    public void showMusicSettingDialog(MusicEntity musicEntity, int musicSettingType, MusicSettingPopup.MusicSettingCallback musicSettingCallback) {
        if (musicSettingPopup == null) {
            musicSettingPopup = new MusicSettingPopup(this, musicSettingType);
            musicSettingPopup.setMusicSettingCallback(musicSettingCallback);
        }
        musicSettingPopup.setMusicInfo(musicEntity);
        XPopup.get(this).asCustom(musicSettingPopup)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                        WindowUtil.getInstance().setShowWindowStatus(false);
                    }

                    @Override
                    public void onDismiss() {
                        WindowUtil.getInstance().setShowWindowStatus(isShowWindowStatus());
                    }
                })
                .show();
    }

    private WxOnLoginListener wxOnLoginListener;

    /**
     * The listener is created once and reused for later login attempts.
     */
    protected void onWxLogin() {
        if (wxOnLoginListener == null)
            wxOnLoginListener = new WxOnLoginListener(this);
        // 201：微信登录
        LoginManager.login(this, 201, wxOnLoginListener);
    }

    /**
     * Skipped when no user is logged in, and errors are ignored. On a success with data, the
     * stored user's VIP status is updated before initUserVipDetailInfo lets the subclass react.
     */
    protected void requestVipInfo() {
        if (!UserManager.getInstance().isLogin()) return;
        OkGo.<ApiResult<UserVipDetailInfo>>post(Properties.BASE_URL + Properties.REQUEST_URL.VIP_INFO)
                .tag(this)
                .upJson(new ParamBuilder().build())
                .execute(new SimpleHttpCallback<ApiResult<UserVipDetailInfo>>() {
                    @Override
                    public void onError(String errorMsg) {

                    }

                    @Override
                    public void onSuccess(ApiResult<UserVipDetailInfo> userVipDetailInfo) {
                        if (userVipDetailInfo.getData() == null) return;
                        UserManager.getInstance().getUserInfo().setVipStatus(userVipDetailInfo.getData().getVipStatus());
                        initUserVipDetailInfo(userVipDetailInfo.getData());
                    }
                });
    }

    private SweetAlertDialog pDialog;

    /**
     * The progress dialog is built once, cannot be dismissed by the user, and is reused.
     * hideWaitingDialog, also called from onDestroy, closes it.
     */
    public void showWaitingDialog() {
        if (pDialog == null) {
            pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    public void hideWaitingDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
