/*
 * Singleton that holds the current song list, remembers what the home screen is playing (a play
 * type and a target id), and builds the paged list requests from those two values. It also listens
 * to player events from MusicManager and starts or stops a timer whose task pushes the elapsed
 * time to the floating window and the playback progress to registered callbacks. initMusicObsever
 * must run before the timer can do anything, onPlayTargetMusic should run before request so the
 * request uses the new target, and onDestroy removes the timer task and clears the callbacks.
 */
package com.branolor.tbfy.manager;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.lzy.okgo.OkGo;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.ListInnerInfo;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.window.WindowUtil;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommonMusicManager {

    private static CommonMusicManager instance;

    /**
     * Returned by reference from getMusicEntity, so callers share and can change this same list.
     */
    private List<MusicEntity> mMusicEntities = new ArrayList<>();

    private CommonMusicManager() {
    }

    public List<MusicEntity> getMusicEntity() {
        return mMusicEntities;
    }

    /**
     * Clears and refills the existing list instead of replacing it, so lists already handed out by
     * getMusicEntity see the new data; when CommonUtil.isNull(data) is true the list is left
     * empty.
     */
    public void setNewData(List<MusicEntity> data) {
        mMusicEntities.clear();
        if (!CommonUtil.isNull(data)) {
            mMusicEntities.addAll(data);
        }
    }

    /**
     * position must lie between 0 and the current size, or ArrayList.addAll throws
     * IndexOutOfBoundsException; passing 0 puts a page in front of the loaded songs.
     */
    public void addData(@IntRange(from = 0) int position, @NonNull List<MusicEntity> newData) {
        mMusicEntities.addAll(position, newData);
    }

    public void addData(@NonNull Collection<MusicEntity> newData) {
        mMusicEntities.addAll(newData);
    }

    /**
     * An empty or null value means no explicit target; otherwise it holds whatever id was passed
     * to onPlayTargetMusic.
     */
    private String mTargetId;

    /**
     * Returns the target id whenever one is set, whatever the play type, and falls back to the
     * player's now-playing id only when it is empty.
     */
    public String getCurrentSongId() {
        if (TextUtils.isEmpty(mTargetId)) {
            return MusicManager.getInstance().getNowPlayingSongId();
        } else {
            return mTargetId;
        }
    }

    public static CommonMusicManager getInstance() {
        if (instance == null) {
            synchronized (CommonMusicManager.class) {
                if (instance == null) {
                    instance = new CommonMusicManager();
                }
            }
        }
        return instance;
    }

    private TimerTaskManager mTimerTask;

    /**
     * The timer is created before the listener is registered, because every listener callback and
     * the progress task use mTimerTask.
     */
    public void initMusicObsever() {
        mTimerTask = new TimerTaskManager();
        MusicManager.getInstance().addPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onMusicSwitch(SongInfo songInfo) {

            }

            @Override
            public void onPlayerStart() {
                // Progress updates run only between a start and the next pause, stop, completion
                // or error; each of those stops the timer.
                mTimerTask.startToUpdateProgress();
                WindowUtil.getInstance().updateMusicStatus(true);
            }

            @Override
            public void onPlayerPause() {
                mTimerTask.stopToUpdateProgress();
                WindowUtil.getInstance().updateMusicStatus(false);
            }

            @Override
            public void onPlayerStop() {
                mTimerTask.stopToUpdateProgress();
                // Unlike a pause, a stop also resets the window clock to "00:00", so no stale
                // elapsed time is left showing.
                WindowUtil.getInstance().updateTimeStampInfo("00:00");
            }

            @Override
            public void onPlayCompletion(SongInfo songInfo) {
                mTimerTask.stopToUpdateProgress();
            }

            @Override
            public void onBuffering() {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mTimerTask.stopToUpdateProgress();
            }
        });
        mTimerTask.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                // Runs on every timer tick. Example: position 30000 and duration 120000 give 25.0;
                // a duration of 0 makes the float division yield NaN or Infinity rather than
                // throw.
                long currentPosition = MusicManager.getInstance().getPlayingPosition();
                long duration = MusicManager.getInstance().getDuration();
                float totalProgress = ((float) currentPosition / (float) duration) * 100f;
                String timeStamp = CommonUtil.formatMusicTime(currentPosition);
                WindowUtil.getInstance().updateTimeStampInfo(timeStamp);
                // The copy-on-write list lets a callback add or remove itself during this loop
                // without a ConcurrentModificationException.
                if (!CommonUtil.isNull(mUpdateProgressTaskCallBacks)) {
                    for (UpdateProgressTaskCallBack updateProgressTaskCallBack : mUpdateProgressTaskCallBacks) {
                        updateProgressTaskCallBack.onUpdateCallBack(currentPosition, duration, totalProgress);
                    }
                }
            }
        });
    }

    private CopyOnWriteArrayList<UpdateProgressTaskCallBack> mUpdateProgressTaskCallBacks = new CopyOnWriteArrayList<>();

    /**
     * Null is ignored and a callback already present is not added again, so it is never called
     * twice on one tick.
     */
    public void addUpdateProgressTaskCallBack(UpdateProgressTaskCallBack updateProgressTaskCallBack) {
        if (updateProgressTaskCallBack != null) {
            if (!mUpdateProgressTaskCallBacks.contains(updateProgressTaskCallBack)) {
                mUpdateProgressTaskCallBacks.add(updateProgressTaskCallBack);
            }
        }
    }

    public void removeUpdateProgressTaskCallBack(UpdateProgressTaskCallBack updateProgressTaskCallBack) {
        if (updateProgressTaskCallBack != null) {
            mUpdateProgressTaskCallBacks.remove(updateProgressTaskCallBack);
        }
    }

    /**
     * Leaves the song list, the page fields and the play target as they are.
     */
    public void onDestroy() {
        if (mTimerTask != null) {
            mTimerTask.removeUpdateProgressTask();
        }
        if (mUpdateProgressTaskCallBacks != null) {
            mUpdateProgressTaskCallBacks.clear();
        }
    }

    public interface UpdateProgressTaskCallBack {
        void onUpdateCallBack(long currentPosition, long duration, float totalProgress);
    }

    /**
     * A page number of -1 marks the first load; request then sends isFirst "1" and no pageNum in
     * the music branch.
     */
    public static final int DEFALUT_START_PAGE = -1;

    /**
     * These page counters are public and only given their start values here; the code that pages
     * through results reads and moves them.
     */
    public int mUpCurrentPage = DEFALUT_START_PAGE;
    public int mDownCurrentPage = DEFALUT_START_PAGE;
    public int mTotalPage = 0;

    private int mHomePlayType = AnnotationEnums.HOME_PLAY_MUSIC;

    /**
     * For the music type, HOME_INFO is posted with isFirst and inMusicType 1 when there is no
     * target, or with musicId and inMusicType 2 when there is one. For example, pageNum -1 and no
     * target send {isFirst:"1", inMusicType:"1"}. Any other type posts PLAY_LIST with playAllType
     * 1 for an album and 2 otherwise, always with pageNum. tag(this) lets OkGo cancel these
     * requests by tag.
     */
    public void request(int pageNum, SimpleHttpCallback<ApiResult<ListInnerInfo<MusicEntity>>> httpCallback) {
        if (mHomePlayType == AnnotationEnums.HOME_PLAY_MUSIC) {
            ParamBuilder builder;
            if (pageNum == DEFALUT_START_PAGE) {
                builder = new ParamBuilder("isFirst", "1");
            } else {
                builder = new ParamBuilder("isFirst", "0").put("pageNum", String.valueOf(pageNum));
            }
            if (TextUtils.isEmpty(mTargetId)) {
                builder.put("inMusicType", String.valueOf(1));
            } else {
                builder.put("musicId", mTargetId).put("inMusicType", String.valueOf(2));
            }
            OkGo.<ApiResult<ListInnerInfo<MusicEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.HOME_INFO)
                    .tag(this)
                    .upJson(builder.build())
                    .execute(httpCallback);
        } else {
            // The four-argument put gets the album flag together with the musicAlbumId and
            // musicianId keys, both paired with mTargetId.
            OkGo.<ApiResult<ListInnerInfo<MusicEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.PLAY_LIST)
                    .tag(this)
                    .upJson(new ParamBuilder("playAllType", String.valueOf(mHomePlayType == AnnotationEnums.HOME_PLAY_ALBUM ? 1 : 2))
                            .put("pageNum", String.valueOf(pageNum))
                            .put(mHomePlayType == AnnotationEnums.HOME_PLAY_ALBUM, "musicAlbumId", mTargetId, "musicianId", mTargetId)
                            .build())
                    .execute(httpCallback);
        }
    }

    /**
     * This only stores the two values; nothing is fetched until request runs.
     */
    public void onPlayTargetMusic(int homePlayType, String targetId) {
        mHomePlayType = homePlayType;
        mTargetId = targetId;
    }

    public int getHomePlayType() {
        return mHomePlayType;
    }

    public String getTargetId() {
        return mTargetId;
    }

}
