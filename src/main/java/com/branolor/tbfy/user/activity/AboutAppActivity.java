/*
 * Shows the installed version and offers a manual update check. getLayoutId and initView are
 * overrides of BaseActivity hooks. The @BindView fields and the @OnClick method are wired up by
 * AboutAppActivity_ViewBinding, which also clears them again on unbind.
 */
package com.branolor.tbfy.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.update.utils.AppUpdateUtils;

/**
 * 关于: shows the app version; "检查更新" checks for an update and says so when there is none.
 */
public class AboutAppActivity extends BaseActivity {

    @BindView(R.id.title)
    CommonTitleBar title;
    @BindView(R.id.version_text)
    TextView versionText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);
        title.getCenterTextView().setText("关于");
        // The version name is read at runtime and prefixed with "V", so a version name of 1.2.0
        // shows as 当前版本 V1.2.0.
        versionText.setText("当前版本 V" + AppUpdateUtils.getVersionName(this));
    }

    @OnClick(R.id.check_update_btn)
    public void onViewClicked() {
        CommonUtil.updateApp(this, true);
    }
}
