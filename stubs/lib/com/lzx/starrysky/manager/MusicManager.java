package com.lzx.starrysky.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.lzx.starrysky.model.SongInfo;
import com.lzx.starrysky.notification.NotificationConstructor;
import com.lzx.starrysky.utils.imageloader.ILoaderStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in (stubs/) for the player library's music manager. The audio service/host is not rebuilt:
 * the play list is played in-process with android.media.MediaPlayer (main thread) and events go to
 * the OnPlayerEventListeners. No system notification is posted; the NotificationConstructor is kept.
 * Events: switch -> buffering -> start; pause; stop; completion (the listeners move on); error.
 */
public class MusicManager {
    private static final int STATE_IDLE = 0, STATE_BUFFERING = 1, STATE_PLAYING = 2, STATE_PAUSED = 3,
            STATE_STOPPED = 4, STATE_COMPLETED = 5, STATE_ERROR = 6;
    /** Error code for a song without a playable url or a data source the player refuses. */
    public static final int ERROR_SOURCE = -1;

    private static MusicManager sInstance;

    private final List<SongInfo> mPlayList = new ArrayList<>();
    private final List<OnPlayerEventListener> mListeners = new CopyOnWriteArrayList<>();
    private NotificationConstructor mNotificationConstructor;
    private SongInfo mCurrent;
    private int mIndex = -1;
    private MediaPlayer mPlayer;
    private boolean mPrepared;
    private boolean mPlayWhenReady;
    private int mState = STATE_IDLE;

    /**
     * Does nothing with the context, whereas the library's init keeps it to start and connect its
     * playback service.
     */
    public static void initMusicManager(Context context) {
    }

    /**
     * Ignores the loader, whereas the library uses it to load song cover images; no image is
     * loaded anywhere here.
     */
    public static void setImageLoader(ILoaderStrategy loader) {
    }

    public static synchronized MusicManager getInstance() {
        if (sInstance == null) sInstance = new MusicManager();
        return sInstance;
    }

    public void setNotificationConstructor(NotificationConstructor constructor) {
        mNotificationConstructor = constructor;
    }

    public NotificationConstructor getNotificationConstructor() {
        return mNotificationConstructor;
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        mListeners.remove(listener);
    }

    /** Replaces the queue (copied); the current song keeps playing and its index follows it. */
    public void updatePlayList(List<? extends SongInfo> songs) {
        mPlayList.clear();
        if (songs != null) mPlayList.addAll(songs);
        mIndex = indexOf(mCurrent);
    }

    /** Plays the song at index; the same song already playing/buffering goes on, a paused one resumes. */
    public void playMusicByIndex(int index) {
        if (index < 0 || index >= mPlayList.size()) return;
        SongInfo song = mPlayList.get(index);
        if (index == mIndex && sameSong(song, mCurrent)) {
            if (mState == STATE_PLAYING || mState == STATE_BUFFERING) return;
            if (mState == STATE_PAUSED) {
                playMusic();
                return;
            }
        }
        boolean switched = !sameSong(song, mCurrent);
        mIndex = index;
        startSong(song, switched);
    }

    /** Resumes, or plays the current queue entry again after stop/completion/error. */
    public void playMusic() {
        if (mState == STATE_PLAYING || mState == STATE_BUFFERING) return;
        if (mState == STATE_PAUSED) {
            mPlayWhenReady = true;
            if (mPrepared) {
                mPlayer.start();
                mState = STATE_PLAYING;
                for (OnPlayerEventListener l : mListeners) l.onPlayerStart();
            } else {
                mState = STATE_BUFFERING;
                for (OnPlayerEventListener l : mListeners) l.onBuffering();
            }
            return;
        }
        int index = mIndex >= 0 ? mIndex : 0;
        if (index < mPlayList.size()) {
            SongInfo song = mPlayList.get(index);
            boolean switched = !sameSong(song, mCurrent);
            mIndex = index;
            startSong(song, switched);
        }
    }

    public void pauseMusic() {
        if (mState == STATE_PLAYING) {
            mPlayer.pause();
        } else if (mState != STATE_BUFFERING) {
            return;
        }
        mPlayWhenReady = false;
        mState = STATE_PAUSED;
        for (OnPlayerEventListener l : mListeners) l.onPlayerPause();
    }

    public void stopMusic() {
        if (mState == STATE_IDLE || mState == STATE_STOPPED) return;
        releasePlayer();
        mState = STATE_STOPPED;
        for (OnPlayerEventListener l : mListeners) l.onPlayerStop();
    }

    public void skipToNext() {
        if (mIndex + 1 < mPlayList.size()) playMusicByIndex(mIndex + 1);
    }

    public void skipToPrevious() {
        if (mIndex > 0) playMusicByIndex(mIndex - 1);
    }

    /** Plays the given (current) song again from the start, e.g. after its url changed. */
    public void rePlayCurrentMusic(SongInfo song) {
        if (song == null) return;
        int index = indexOf(song);
        if (index >= 0) {
            mPlayList.set(index, song);
            mIndex = index;
        }
        startSong(song, !sameSong(song, mCurrent));
    }

    public void seekTo(long positionMs) {
        if (mPrepared) mPlayer.seekTo((int) positionMs);
    }

    /** Position in milliseconds (0 before the song is prepared). */
    public long getPlayingPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0L;
    }

    /** Duration in milliseconds (0 before the song is prepared). */
    public long getDuration() {
        return mPrepared ? Math.max(0, mPlayer.getDuration()) : 0L;
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public String getNowPlayingSongId() {
        return mCurrent == null ? "" : mCurrent.getSongId();
    }

    /** Queue index of the current song, -1 when none (or it left the queue). */
    public int getNowPlayingIndex() {
        return mIndex;
    }

    /** Frees the player and drops the listeners. */
    public void onRelease() {
        releasePlayer();
        mState = STATE_IDLE;
        mCurrent = null;
        mIndex = -1;
        mListeners.clear();
    }

    private void startSong(SongInfo song, boolean switched) {
        releasePlayer();
        mCurrent = song;
        mPlayWhenReady = true;
        mState = STATE_BUFFERING;
        if (switched) {
            for (OnPlayerEventListener l : mListeners) l.onMusicSwitch(song);
            if (mCurrent != song) return; // a listener started another song
        }
        String url = song.getSongUrl();
        if (TextUtils.isEmpty(url)) {
            fail(ERROR_SOURCE, "no playable url");
            return;
        }
        final MediaPlayer mp = new MediaPlayer();
        mPlayer = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                if (p != mPlayer) return;
                mPrepared = true;
                if (mPlayWhenReady) {
                    p.start();
                    mState = STATE_PLAYING;
                    for (OnPlayerEventListener l : mListeners) l.onPlayerStart();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                if (p != mPlayer) return;
                mState = STATE_COMPLETED;
                SongInfo done = mCurrent;
                for (OnPlayerEventListener l : mListeners) l.onPlayCompletion(done);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                if (p == mPlayer) fail(what, "player error " + what + "/" + extra);
                return true;
            }
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            fail(ERROR_SOURCE, String.valueOf(e.getMessage()));
            return;
        }
        for (OnPlayerEventListener l : mListeners) l.onBuffering();
    }

    private void fail(int code, String msg) {
        releasePlayer();
        mState = STATE_ERROR;
        for (OnPlayerEventListener l : mListeners) l.onError(code, msg);
    }

    private void releasePlayer() {
        MediaPlayer mp = mPlayer;
        mPlayer = null;
        mPrepared = false;
        if (mp != null) mp.release();
    }

    private int indexOf(SongInfo song) {
        if (song == null) return -1;
        for (int i = 0; i < mPlayList.size(); i++) {
            if (mPlayList.get(i) == song) return i;
        }
        for (int i = 0; i < mPlayList.size(); i++) {
            if (sameSong(mPlayList.get(i), song)) return i;
        }
        return -1;
    }

    private static boolean sameSong(SongInfo a, SongInfo b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        String id = a.getSongId();
        return id != null && id.equals(b.getSongId());
    }
}
