/*
 * A launch screen that first asks for storage permission and closes if it is denied. On grant it
 * creates a tbfy folder on external storage, points ExoDownload's cache there, and after 1.5 s
 * calls skipNext. skipNext shows the guide on the first launch; later launches open the main
 * screen, with the user screen on top when no one is logged in. The splash always finishes itself
 * after choosing.
 */
package com.branolor.tbfy.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.lzx.starrysky.playback.download.ExoDownload;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.user.activity.UserSplashActivity;
import com.branolor.tbfy.util.SharedPreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {
    /**
     * The delay timer, kept so onDestroy can dispose of it.
     */
    private Disposable mTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparentStatusBar(getWindow());

        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(permissions -> {
                    String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tbfy";
                    File dir = new File(cacheDir);
                    if(!dir.exists()){
                        // Creates the folder on the first launch; later launches find it and reuse
                        // it.
                        dir.mkdir();
                    }
                    // The cache is set up before any screen that downloads is started.
                    ExoDownload.getInstance().setOpenCache(true);
                    ExoDownload.getInstance().setShowNotificationWhenDownload(false);
                    ExoDownload.getInstance().setCacheDestFileDir(cacheDir);
                    // Waits 1500 ms on the splash before moving on.
                    mTimer = Observable.timer(1500, TimeUnit.MILLISECONDS)
                            .subscribe(aLong -> skipNext());
                })
                .onDenied(permissions -> {
                    // Without storage permission the app goes no further and the splash closes.
                    finish();
                })
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its time starts nothing afterwards.
        if (mTimer != null) mTimer.dispose();
    }

    private void skipNext() {
        // A missing flag reads as 1, so a fresh install counts as the first launch.
        if (SharedPreferencesUtil.getInt(this,
                "is_show_guide", 1) == 1) {
            GuideActivity.startActivity(this);
            // Cleared once the guide starts, so the guide shows only once.
            SharedPreferencesUtil.putInt(this, "is_show_guide", 0);
        } else {
            if (!UserManager.getInstance().isLogin()) {
                // startActivities stacks the user screen on top of the main screen, so leaving it
                // returns to main.
                startActivities(new Intent[]{
                        new Intent(this, MainActivity.class),
                        new Intent(this, UserSplashActivity.class),
                });
            } else {
                MainActivity.startActivity(this);
            }
        }
        // Finishing in every branch keeps back from returning to the splash.
        finish();
    }
}
