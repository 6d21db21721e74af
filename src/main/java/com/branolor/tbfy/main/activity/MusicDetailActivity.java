/*
 * Full-screen player page that hosts a MainPlayFragment and keeps it in step with playback.
 * initView adds the fragment, then registers a player event listener with MusicManager and a
 * progress callback with CommonMusicManager. Pause, start, completion and progress updates are
 * forwarded to the fragment, and both registrations are removed in onDestroy. The comment and
 * share buttons act on the fragment's current MusicEntity, opening MoreCommentInfoActivity or the
 * share dialog.
 */
package com.branolor.tbfy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.entity.CommentCallback;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.main.fragment.MainPlayFragment;
import com.branolor.tbfy.manager.CommonMusicManager;

public class MusicDetailActivity extends BaseActivity {
    private OnPlayerEventListener onPlayerEventListener;
    private MainPlayFragment mainPlayFragment;
    private CommonMusicManager.UpdateProgressTaskCallBack mCallBack;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MusicDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.transparentStatusBar(getWindow());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created before the listeners so their callbacks have a fragment to update.
        mainPlayFragment = MainPlayFragment.newInstance(true);
        addFragment(R.id.container, mainPlayFragment);
        onPlayerEventListener = new OnPlayerEventListener() {
            @Override
            public void onBuffering() {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onMusicSwitch(SongInfo songInfo) {

            }

            @Override
            public void onPlayCompletion(SongInfo songInfo) {
                // On completion, the fragment moves on to the next song.
                mainPlayFragment.nextSong(true);
            }

            @Override
            public void onPlayerPause() {
                // Pause and start pass the playing state to the fragment through
                // updateMusicStatus.
                if (mainPlayFragment != null) {
                    mainPlayFragment.updateMusicStatus(false);
                }
            }

            @Override
            public void onPlayerStart() {
                if (mainPlayFragment != null) {
                    mainPlayFragment.updateMusicStatus(true);
                }
            }

            @Override
            public void onPlayerStop() {

            }
        };
        MusicManager.getInstance().addPlayerEventListener(onPlayerEventListener);
        // Progress is narrowed to int and passed along with position; duration is not forwarded.
        mCallBack = (position, duration, progress) -> {
            if (mainPlayFragment != null) {
                mainPlayFragment.setMusicProgress((int) progress, position);
            }
        };
        // Both registrations are on shared singletons and stay active until onDestroy removes
        // them.
        CommonMusicManager.getInstance().addUpdateProgressTaskCallBack(mCallBack);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_detail;
    }

    @Override
    protected boolean isShowWindowStatus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initView assigned the listeners.
        if (onPlayerEventListener != null) {
            MusicManager.getInstance().removePlayerEventListener(onPlayerEventListener);
        }
        if (mCallBack != null) {
            CommonMusicManager.getInstance().removeUpdateProgressTaskCallBack(mCallBack);
        }
    }

    @OnClick({R.id.back_btn, R.id.message_music_btn, R.id.share_music_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // Opens the comment list for the current song with a CommentCallback built from its
            // id, picture, name and the music comment type; nothing happens when the fragment has
            // no current song.
            case R.id.message_music_btn:
                if (mainPlayFragment != null) {
                    MusicEntity musicEntity = mainPlayFragment.getCurrentMusicEntity();
                    if (musicEntity == null) {
                        return;
                    }
                    MoreCommentInfoActivity.startActivity(this, new CommentCallback(musicEntity.getId(), AnnotationEnums.COMMENT_TYPE_MUSIC, musicEntity.getPicture(), musicEntity.getName()));
                }
                break;
            case R.id.share_music_btn:
                if (mainPlayFragment != null) {
                    MusicEntity musicEntity = mainPlayFragment.getCurrentMusicEntity();
                    if (musicEntity == null) {
                        return;
                    }
                    // Shares the current song by its id and standard URL, again only when one is
                    // present.
                    showShareDialog(AnnotationEnums.SHARE_MUSIC, musicEntity.getId(), musicEntity.getStandardUrl());
                }
                break;
        }
    }
}
