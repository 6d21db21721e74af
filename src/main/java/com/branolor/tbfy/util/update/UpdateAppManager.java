/*
 * Drives an in-app upgrade. checkNewApp posts the configured params to the update URL through the
 * HttpManager and lets the UpdateCallback parse the answer. When the answer reports an update, the
 * bean is stored. showDialogFragment depends on that stored bean, so calling it before a
 * successful check does nothing. Choosing to upgrade opens a progress dialog, downloads the apk
 * into the app's cache directory and hands the file to the system installer. All settings are
 * fixed at build time through the Builder.
 */
package com.branolor.tbfy.util.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.branolor.tbfy.util.ToastUtils;

import java.io.File;
import java.util.Map;

/**
 * App upgrade: asks the update URL (checkNewApp), then shows the update dialog, downloads the apk
 * and opens the installer (showDialogFragment).
 */
public class UpdateAppManager {
    /**
     * Used for the dialogs, the cache directory, the package name and starting the installer.
     */
    private Activity mActivity;
    private HttpManager mHttpManager;
    private String mUpdateUrl;
    private Map<String, String> mParams;
    private int mThemeColor;
    /**
     * Set only by a check whose answer reports an update; a later check that finds no update
     * leaves the earlier bean in place.
     */
    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.activity;
        mHttpManager = builder.httpManager;
        mUpdateUrl = builder.updateUrl;
        mParams = builder.params;
        mThemeColor = builder.themeColor;
    }

    public void checkNewApp(final UpdateCallback callback) {
        // onBefore runs synchronously before the request is sent; onAfter runs first in both
        // outcomes below, before the result is reported.
        callback.onBefore();
        HttpManager.Callback httpCallback = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                // parseJson may return null; that case, like a bean whose flag isn't "Yes", is
                // reported through noNewApp with the fixed message.
                UpdateAppBean bean = callback.parseJson(result);
                if (bean != null && bean.isUpdate()) {
                    mUpdateApp = bean;
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                // A network failure also ends in noNewApp, carrying the HttpManager's error text
                // instead of the fixed message.
                callback.noNewApp(error);
            }
        };
        mHttpManager.asyncPost(mUpdateUrl, mParams, httpCallback);
    }

    /** Update dialog; a forced update cannot be dismissed. */
    public void showDialogFragment() {
        // Returns silently without a stored bean, or when the activity is finishing, so no dialog
        // is attached to a window that is going away.
        if (mUpdateApp == null || mActivity.isFinishing()) return;
        // The size line and its blank line appear only when a size is given, and a null log
        // becomes empty; e.g. size "12M" with log "fixes" gives "新版本大小：12M\n\nfixes".
        String message = (TextUtils.isEmpty(mUpdateApp.getTargetSize()) ? "" : "新版本大小：" + mUpdateApp.getTargetSize() + "\n\n")
                + (mUpdateApp.getUpdateLog() == null ? "" : mUpdateApp.getUpdateLog());
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("是否升级到" + mUpdateApp.getNewVersion() + "版本？")
                .setMessage(message)
                .setCancelable(!mUpdateApp.isConstraint())
                .setPositiveButton("升级", (dialog, which) -> download());
        // A forced update gets no negative button and is not cancellable, so upgrading is the only
        // way out of the dialog.
        if (!mUpdateApp.isConstraint()) builder.setNegativeButton("以后再说", null);
        AlertDialog dialog = builder.show();
        // The button is taken only after show(), because getButton returns the dialog's buttons
        // once the dialog has been created; a colour of zero keeps the default.
        if (mThemeColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mThemeColor);
    }

    private void download() {
        // This dialog cannot be cancelled; only the success or error callback below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        // A maximum of 100 matches onProgress, which scales the 0..1 fraction to whole percent:
        // 0.425 becomes 42.
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Prefers the external cache and falls back to the internal one when getExternalCacheDir
        // returns null, for instance when external storage is unavailable.
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        // The file name carries the version: "2.1.0" gives update_2.1.0.apk, so downloading the
        // same version again writes to the same file.
        mHttpManager.download(mUpdateApp.getApkFileUrl(), dir.getPath(), "update_" + mUpdateApp.getNewVersion() + ".apk",
                new HttpManager.FileCallback() {
                    @Override
                    public void onProgress(float progress, long totalSize) {
                        progressDialog.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onResponse(File file) {
                        progressDialog.dismiss();
                        install(file);
                    }

                    @Override
                    public void onError(String error) {
                        progressDialog.dismiss();
                        ToastUtils.showShort("下载失败：" + error);
                    }
                });
    }

    /** Opens the package installer; from N on through the app's FileProvider (authority package + ".fileprovider"). */
    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start in its own task; the read grant lets it open the
        // content URI that the FileProvider hands out.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file)
                    : Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            mActivity.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as a missing provider or no activity that handles the intent, only
            // shows the downloaded file's path, so the user can install it by hand.
            ToastUtils.showShort("安装包已下载：" + file.getPath());
        }
    }

    /**
     * Collects the settings without checking them; the activity, HTTP manager, update URL and
     * params must be set before checkNewApp or showDialogFragment is used.
     */
    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private Map<String, String> params;
        private int themeColor;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** The check is always a JSON POST. */
        public Builder setJson(boolean json) {
            // The flag is ignored, and the builder is returned unchanged.
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * Zero, the default, leaves the positive button's colour alone.
         */
        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
