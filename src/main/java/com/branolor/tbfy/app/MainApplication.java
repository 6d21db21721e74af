/*
 * Configures the app's libraries once per process. A static block installs the default
 * pull-to-refresh header and footer, and onCreate records the singleton and then runs init. init
 * starts, in order, the ANR watchdog, crash reporting, lifecycle tracking, push, the HTTP client,
 * the music player with its Glide image loader and notification actions, the emoji kit and the
 * social SDK.
 */
package com.branolor.tbfy.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.multidex.MultiDexApplication;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.anrwatchdog.ANRWatchDog;
import com.lqr.emoji.IImageLoader;
import com.lqr.emoji.LQREmotionKit;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.notification.NotificationConstructor;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.branolor.tbfy.R;
import com.branolor.tbfy.constant.MusicContant;
import com.branolor.tbfy.main.activity.MainActivity;
import com.branolor.tbfy.push.UmengPushManager;
import com.branolor.tbfy.reciver.NotificationReceiver;
import com.branolor.tbfy.util.social.GsonJsonAdapter;
import com.branolor.tbfy.util.social.OkHttpRequestAdapter;
import com.zfy.social.core.SocialOptions;
import com.zfy.social.core.SocialSdk;

public class MainApplication extends MultiDexApplication
{
    private static MainApplication mInstance;

    static {
        //静态代码块不可以访问未初始化的变量
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // This creator runs each time a layout builds its default header; the static block
            // registers it at class load, before any layout exists.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
        // Footer counterpart: each default footer is a classic footer with a drawable size of 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before init runs, so code reached from init can already use
        // getInstance.
        mInstance = this;
        init();
    }

    public static MainApplication getInstance() {
        synchronized (mInstance) {
            return mInstance;
        }
    }

    private void init() {
        new ANRWatchDog().start();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Registered before any activity starts, so every activity's lifecycle reaches these
        // callbacks.
        registerActivityLifecycleCallbacks(new ApplicationLifecycle());
        UmengPushManager.init(this);

        OkGo.getInstance().init(this);

        initStarrySky();
        LQREmotionKit.init(this, new IImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // Emoji images are center-cropped into the view and cached on disk in both source
                // and transformed forms.
                Glide.with(context).load(path).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
            }
        });
        // Sets up social login and sharing: tokens expire after 24 hours, and the launcher icon is
        // used as the failure image.
        SocialSdk.init(new SocialOptions.Builder(this)
                .debug(true)
                .failImgRes(R.mipmap.ic_launcher)
                .tokenExpiresHours(24)
                .shareSuccessIfStay(true)
                .wbProgressColor(Color.YELLOW)
                .jsonAdapter(new GsonJsonAdapter())   // 可使用其它json解析框架
                .requestAdapter(new OkHttpRequestAdapter()) // oauth使用，可使用其它网络请求框架
                .build());
    }

    private void initStarrySky() {
        MusicManager.initMusicManager(this);// 【必需代码】

        // Once set as the music manager's image loader, this routes the cover images it requests
        // through GlideLoader.loadImage.
        GlideLoader glideLoader = new GlideLoader();

        MusicManager.setImageLoader(glideLoader);// 【可选】 实现自己的ImageLoader
        // 设置通知栏的一些点击事件
        NotificationConstructor constructor = new NotificationConstructor.Builder()
                .setCreateSystemNotification(false)
                .setTargetClass(MainActivity.class.getName())
                .setPlayOrPauseIntent(getPendingIntent(MusicContant.ACTION_PLAY_OR_PAUSE))
                .setNextIntent(getPendingIntent(MusicContant.ACTION_NEXT))
                .setPreIntent(getPendingIntent(MusicContant.ACTION_PRE))
                .setCloseIntent(getPendingIntent(MusicContant.ACTION_CLOSE))
                .bulid();
        // getInstance is used only after initMusicManager above. The constructor uses a custom
        // rather than a system notification, opens MainActivity, and sends play/pause, next,
        // previous and close to NotificationReceiver.
        MusicManager.getInstance().setNotificationConstructor(constructor);
    }

    /**
     * 获得 PendingIntent
     *
     * @param action 事件
     * @return PendingIntent
     */
    private PendingIntent getPendingIntent(String action) {
        // The explicit class makes the broadcast go only to NotificationReceiver, which tells the
        // buttons apart by action. All four PendingIntents use request code 0 and flags 0; they
        // stay distinct because their actions differ.
        Intent intent = new Intent(action);
        intent.setClass(this, NotificationReceiver.class);
        return PendingIntent.getBroadcast(this, 0, intent, 0);
    }
}
