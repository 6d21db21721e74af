/*
 * Hosts a two-page ViewPager with the play page at index 0 and the discovery page at index 1, and
 * routes playback requests and player events into mainPlayFragment. A play request can arrive as
 * an Intent through onNewIntent or as an EventBus post tagged "start_music_detail_tag", and both
 * end in mainPlayFragment.onPlayTargetMusic. Player callbacks registered in initMusicObsever
 * update the same fragment. initView creates mainPlayFragment, so these paths depend on it having
 * run. WindowShowService is started during setup, and a missing float-window permission leads to a
 * receiver, a one-time dialog and a recheck in onResume.
 */
package com.branolor.tbfy.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;
import com.lzy.okgo.OkGo;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.CommentCallback;
import com.branolor.tbfy.entity.HomePlayEvent;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.interf.SimpleOnPageScrollListener;
import com.branolor.tbfy.main.adapter.SimpleFragmentPageAdapter;
import com.branolor.tbfy.main.fragment.MainDiscoveryFragment;
import com.branolor.tbfy.main.fragment.MainPlayFragment;
import com.branolor.tbfy.manager.CommonMusicManager;
import com.branolor.tbfy.manager.LoginValid;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.user.activity.UserActivity;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.DoubleClickExitHelper;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.util.action.action.Action;
import com.branolor.tbfy.util.action.action.SingleCall;
import com.branolor.tbfy.util.viewpager.ViewPagerUtil;
import com.branolor.tbfy.widget.TabTextAnimateView;
import com.branolor.tbfy.window.WindowShowService;
import com.branolor.tbfy.window.WindowUtil;
import com.branolor.tbfy.window.rom.RomUtils;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import de.hdodenhof.circleimageview.CircleImageView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseActivity {

  /**
   * Page positions; they match the order of the fragments array built in initView.
   */
  public static final int INDEX_PLAY = 0;
  public static final int INDEX_DISCOVERY = 1;

  /**
   * Extra keys written by startPlayActivity and read back in onNewIntent.
   */
  public static final String BUDLE_PLAY_ID = "budle_play_id";
  public static final String BUDLE_PLAY_TYPE = "budle_play_type";
  private MainPlayFragment mainPlayFragment;
  private WindowPermissionReceiver receiver;
  private SweetAlertDialog sweetAlertDialog;
  @BindView(R.id.view_pager)
  ViewPager viewPager;
  @BindView(R.id.dots_indicator)
  DotsIndicator dotsIndicator;
  @BindView(R.id.message_music_btn)
  FrameLayout messageMusicBtn;
  @BindView(R.id.share_music_btn)
  FrameLayout shareMusicBtn;
  @BindView(R.id.user_logo)
  CircleImageView userLogo;
  @BindView(R.id.message_music_image)
  ImageView message_music_image;
  @BindView(R.id.share_music_image)
  ImageView share_music_image;
  @BindView(R.id.tab_text_layout)
  TabTextAnimateView tab_text_layout;

  /**
   * True while the permission dialog may still be shown; showDialog clears it, and onResume sets
   * it again only once the float-window permission is found granted.
   */
  private boolean isRequestWindowPermission = true;


  public static void startActivity(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    context.startActivity(intent);
  }

  /**
   * Starts the target through CommonMusicManager, then posts a HomePlayEvent tagged
   * "start_music_detail_tag", which onPlayTargetMusic receives and forwards to the play fragment;
   * the context parameter is not used.
   */
  public static void postMusicDetailEvent(Context context, String targetId) {
    CommonMusicManager.getInstance().onPlayTargetMusic(AnnotationEnums.HOME_PLAY_MUSIC, targetId);
    EventBus.getDefault().post(
        new HomePlayEvent(AnnotationEnums.HOME_PLAY_MUSIC, targetId, true),
        "start_music_detail_tag");
  }

  public static void startMusicDetailActivity(Context context,
      String targetId) {
    startPlayActivity(context, AnnotationEnums.HOME_PLAY_MUSIC, targetId);
  }

  /**
   * Packs the type and id as extras; when this intent reaches onNewIntent, they switch the pager
   * to the play page and start the target there.
   */
  public static void startPlayActivity(Context context, int musicType, String targetId) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra(BUDLE_PLAY_ID, targetId);
    intent.putExtra(BUDLE_PLAY_TYPE, musicType);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    mainPlayFragment = new MainPlayFragment();
    Fragment[] fragments = new Fragment[]{
        mainPlayFragment, new MainDiscoveryFragment()
    };
    SimpleFragmentPageAdapter simpleFragmentPageAdapter = new SimpleFragmentPageAdapter(
        getSupportFragmentManager(), fragments);
    // The limit equals the page count, so neither fragment is torn down when the user swipes away
    // from it.
    viewPager.setOffscreenPageLimit(fragments.length);
    viewPager.setAdapter(simpleFragmentPageAdapter);
    dotsIndicator.setViewPager(viewPager);

    ViewPagerUtil.bind(viewPager, tab_text_layout);

    // Fades the message and share icons with the swipe: at position INDEX_PLAY, alpha equals the
    // offset, so the icons are invisible at offset 0 and at alpha 0.25 at offset 0.25; at any
    // other position alpha is 1 - offset, so at offset 0 on the discovery page they are fully
    // shown.
    ViewPagerUtil.bind(viewPager, new SimpleOnPageScrollListener() {
      @Override
      public void onPageScroll(int position, int positionOffsetPixels, float positionOffset) {

        if (position == INDEX_PLAY) {
          message_music_image.setAlpha(positionOffset);
          share_music_image.setAlpha(positionOffset);
        } else {
          message_music_image.setAlpha(1 - positionOffset);
          share_music_image.setAlpha(1 - positionOffset);
        }
      }

      @Override
      public void onPageSelected(int position) {
        // The floating window status is shown on every page except the play page.
        WindowUtil.getInstance().setShowWindowStatus(position != INDEX_PLAY);
      }
    });
    initMusicObsever();
    initMusicWindow();
    requestVipInfo();

    // Same head-image choice as onUserLoginStatusChange: the user's head image when logged in,
    // otherwise the launcher icon.
    if (UserManager.getInstance().isLogin()) {
      CommonUtil
          .withHeadImageView(this, UserManager.getInstance().getUserInfo().getHeadImage(), userLogo);
    } else {
      userLogo.setImageResource(R.mipmap.ic_launcher);
    }

    CommonUtil.updateApp(this, false);
  }


  private void initMusicWindow() {
    // The receiver is registered only when the permission is missing, which is why onDestroy
    // checks it for null before unregistering; the service is started in both cases.
    if (!RomUtils.checkFloatWindowPermission(this)) {
      // 获取浮窗权限
      receiver = new WindowPermissionReceiver();
      IntentFilter filter = new IntentFilter();
      filter.addAction("window_broad_cast");
      registerReceiver(receiver, filter);
    }
    startService(new Intent(this, WindowShowService.class));
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    StatusBarUtils.transparentStatusBar(getWindow());
  }

  /**
   * Message and share do nothing when the fragment or its current music entity is null; the user
   * logo wraps the UserActivity launch as an Action, adds a LoginValid check and then runs doCall.
   */
  @OnClick({R.id.message_music_btn, R.id.share_music_btn, R.id.user_logo})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.message_music_btn:
        if (mainPlayFragment == null) {
          return;
        }
        MusicEntity musicEntity = mainPlayFragment.getCurrentMusicEntity();

        if (musicEntity == null) {
          return;
        }
        MoreCommentInfoActivity.startActivity(this,
            new CommentCallback(musicEntity.getId(), AnnotationEnums.COMMENT_TYPE_MUSIC,
                musicEntity.getPicture(), musicEntity.getName()));

        break;
      case R.id.share_music_btn:
        if (mainPlayFragment == null) {
          return;
        }
        MusicEntity music = mainPlayFragment.getCurrentMusicEntity();

        if (music == null) {
          return;
        }
        showShareDialog(AnnotationEnums.SHARE_MUSIC, music.getId(), music.getStandardUrl());
        break;
      case R.id.user_logo:
        SingleCall.getInstance()
            .addAction(new Action() {
              @Override
              public void call() {
                startActivity(UserActivity.class);
              }
            })
            .addValid(new LoginValid(this))
            .doCall();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Connect here and disconnect in onDestroy, so the media session connection spans the
    // activity's lifetime.
    MediaSessionConnection.getInstance().connect();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    MediaSessionConnection.getInstance().disconnect();
    if (receiver != null) {
      unregisterReceiver(receiver);
    }
    // The player managers are released after the media session connection is dropped.
    CommonMusicManager.getInstance().onDestroy();

    MusicManager.getInstance().onRelease();
  }

  /**
   * Receives login changes: true loads the user's head image, false restores the launcher icon.
   */
  @Subscriber(tag = "user_login_status_change_tag")
  public void onUserLoginStatusChange(boolean isLogin) {
    if (isLogin) {
      CommonUtil
          .withHeadImageView(this, UserManager.getInstance().getUserInfo().getHeadImage(), userLogo);

    } else {
      userLogo.setImageResource(R.mipmap.ic_launcher);
    }
  }

  /**
   * An inner, non-static class, so onReceive can call showDialog on the enclosing activity; it
   * acts only on the "window_broad_cast" action.
   */
  public class WindowPermissionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();

      if ("window_broad_cast".equals(action)) {
        showDialog();
      }
    }
  }

  /**
   * If "notification_entry" equals the player notification's value, it only switches to the play
   * page. Any other extras bundle is treated as a play request: a missing BUDLE_PLAY_TYPE reads as
   * 0 from getInt and a missing id as null, and both are passed on to the fragment.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    final Bundle extras = intent.getExtras();
    if (extras != null) {
      String notificationEntry = extras.getString("notification_entry");
      if ("com.lzx.starrysky.EXTRY_NOTIFICATION_TO_MAINACTIVITY".equals(notificationEntry)) {
        viewPager.setCurrentItem(INDEX_PLAY);
      } else {

        String targetId = extras.getString(BUDLE_PLAY_ID);
        int playType = extras.getInt(BUDLE_PLAY_TYPE);
        viewPager.setCurrentItem(INDEX_PLAY);
        mainPlayFragment.onPlayTargetMusic(playType, targetId);
      }
    }
  }

  /**
   * Handles the event posted by postMusicDetailEvent, passing its type and id to the play
   * fragment.
   */
  @Subscriber(tag = "start_music_detail_tag")
  public void onPlayTargetMusic(HomePlayEvent playEvent) {
    String targetId = playEvent.getTargetId();
    int playType = playEvent.getPlayType();
    mainPlayFragment.onPlayTargetMusic(playType, targetId);
  }

  /**
   * onMusicSwitch logs each song it reports through addMusicLog, start and pause set the
   * fragment's playing state, and completion advances to the next song. The progress callback
   * truncates the float progress to int, so 42.9 becomes 42.
   */
  private void initMusicObsever() {
    CommonMusicManager.getInstance().initMusicObsever();
    MusicManager.getInstance().addPlayerEventListener(new OnPlayerEventListener() {
      @Override
      public void onMusicSwitch(SongInfo songInfo) {
        addMusicLog(songInfo.getSongId());
      }

      @Override
      public void onPlayerStart() {
        if (mainPlayFragment != null) {
          mainPlayFragment.updateMusicStatus(true);
        }
      }

      @Override
      public void onPlayerPause() {
        if (mainPlayFragment != null) {
          mainPlayFragment.updateMusicStatus(false);
        }
      }

      @Override
      public void onPlayCompletion(SongInfo songInfo) {
        mainPlayFragment.nextSong(true);
      }

      @Override
      public void onBuffering() {
      }

      @Override
      public void onPlayerStop() {
      }

      @Override
      public void onError(int errorCode, String errorMsg) {
      }
    });
    CommonMusicManager.getInstance()
        .addUpdateProgressTaskCallBack(new CommonMusicManager.UpdateProgressTaskCallBack() {
          @Override
          public void onUpdateCallBack(long currentPosition, long duration, float progress) {
            if (mainPlayFragment != null) {
              mainPlayFragment.setMusicProgress((int) progress, currentPosition);
            }
          }
        });
  }


  /**
   * Posts the song id as JSON to the music log endpoint, with the request tagged by this activity;
   * both callbacks ignore the outcome.
   */
  private void addMusicLog(String musicId) {
    OkGo.<ApiResult<String>>post(Properties.BASE_URL + Properties.REQUEST_URL.MUSIC_ADD_LOG)
        .tag(this)
        .upJson(new ParamBuilder("musicId", musicId).build())
        .execute(new SimpleHttpCallback<ApiResult<String>>() {
          @Override
          public void onError(String s) {

          }

          @Override
          public void onSuccess(ApiResult<String> simpleApiResult) {

          }
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    RomUtils.onActivityResult(this, requestCode, resultCode, data);
  }


  /**
   * The dialog is built only once and reused. Confirming dismisses it and calls
   * RomUtils.applyPermission, whose callback checks the permission again and either shows a
   * failure toast or starts WindowShowService.
   */
  private void showDialog() {
    if (!isRequestWindowPermission) {
      return;
    }
    isRequestWindowPermission = false;
    if (sweetAlertDialog == null) {
      sweetAlertDialog =
          new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
              .setTitleText("悬浮窗权限")
              .setCancelText("取消")
              .setContentText("您的手机没有授予悬浮窗权限，请开启后再试")
              .setConfirmText("授权")
              .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                  sweetAlertDialog.dismissWithAnimation();

                  RomUtils.applyPermission(MainActivity.this, () -> {
                    if (!RomUtils.checkFloatWindowPermission(MainActivity.this)) {
                      ToastUtils.showShort("授权失败");
                    } else {
                      startService(new Intent(MainActivity.this, WindowShowService.class));
                    }
                  });

                }
              });
    }
    sweetAlertDialog.show();
  }


  @Override
  protected boolean isShowWindowStatus() {
    // Returns false before the views are bound, while viewPager is still null.
    return viewPager != null && viewPager.getCurrentItem() == INDEX_DISCOVERY;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs only after showDialog has cleared the flag; if the permission is now granted, the
    // result is passed through RomUtils.onActivityResult and the flag is set again so the dialog
    // can be shown later.
    if (!isRequestWindowPermission) {
      if (RomUtils.checkFloatWindowPermission(this)) {
        RomUtils.onActivityResult(this, 0x0110, 0, null);
        isRequestWindowPermission = true;
      }
    }
  }

  private DoubleClickExitHelper mDoubleClickExit;

  /**
   * The back key is handled only by DoubleClickExitHelper, which is created on the first press;
   * every other key goes to the default handling.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {

      if (mDoubleClickExit == null) {
        mDoubleClickExit = new DoubleClickExitHelper(this);
      }
      return mDoubleClickExit.onKeyDown(keyCode, event);
    }
    return super.onKeyDown(keyCode, event);
  }
}
