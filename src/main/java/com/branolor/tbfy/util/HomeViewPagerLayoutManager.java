/*
 * Runs a vertical, one-page-at-a-time music feed. The constructor wires the adapter, the
 * play/pause overlay and the pager callbacks. The initial page, once layout completes, and each
 * newly selected page go through updatePositionUI, which asks the MusicPlayListener to play that
 * position and starts the page's wave and lyrics. Leaving a page stops its wave, reaching the
 * bottom page can request a down fetch through UpDownFetchListener, and up fetching is handed to
 * the adapter's own up-fetch support. currentPosition is the shared state: setInitPosition seeds
 * it and onPageSelected keeps it current.
 */
package com.branolor.tbfy.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.hw.lrcviewlib.LrcDataBuilder;
import com.king.view.waveview.WaveView;
import com.lzx.starrysky.manager.MusicManager;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.main.adapter.MainPlayAdapter;
import com.branolor.tbfy.main.fragment.MainPlayFragment;
import com.branolor.tbfy.widget.PlayPauseView;
import com.branolor.tbfy.widget.TwoLrcView;

public class HomeViewPagerLayoutManager extends ViewPagerLayoutManager {
    private static final String TAG = "HomeViewLayoutManager";
    private Context mContext;
    private UpDownFetchListener upDownFetchListener;
    private MainPlayAdapter mAdapter;
    /**
     * Both flags are set only from outside; onPageSelected reads them to decide whether to request
     * more items at the bottom.
     */
    private boolean mDownFetchEnable = false;
    private boolean mDownFetching = false;
    private  MusicPlayListener musicPlayListener;
    public void setMusicPlayListener(MusicPlayListener  musicPlayListener){
        this.musicPlayListener = musicPlayListener;
    }
    private PlayPauseView mPlayPauseView;
    private int currentPosition;


    public HomeViewPagerLayoutManager(final Context context, final MainPlayAdapter adapter, final PlayPauseView playPauseView, MainPlayFragment mainPlayFragment) {
        super(context, LinearLayoutManager.VERTICAL);
        this.mContext = context;
        this.mAdapter = adapter;
        this.mPlayPauseView = playPauseView;
        // Up fetching starts off; callers turn it on through setUpFetchEnable.
        this.mAdapter.setUpFetchEnable(false);
        this.mAdapter.setStartUpFetchPosition(0);

        // The overlay's play callback hides it and its pause callback shows it.
        playPauseView.setPlayPauseListener(new PlayPauseView.PlayPauseListener() {
            @Override
            public void play() {
            playPauseView.setVisibility(View.GONE);
            }

            @Override
            public void pause() {
                playPauseView.setVisibility(View.VISIBLE);
            }

        });
        // Tapping a page toggles playback based on the player's global state rather than the
        // overlay: if anything is playing it pauses and reports pauseMusic for the tapped
        // position, otherwise it reports playMusic.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (MusicManager.getInstance().isPlaying()) {
                    playPauseView.pause();
                    if(musicPlayListener!=null){
                        musicPlayListener.pauseMusic(position);
                    }

                } else {
                    playPauseView.play();
                    if(musicPlayListener!=null){
                        musicPlayListener.playMusic(position);
                    }
                }
            }
        });
        setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Starts the page held in currentPosition, so setInitPosition must be called
                // before the first layout completes for the feed to start on a non-zero page.
                Log.e(TAG, "onInitComplete");
                //自动播放第一/最后一条记录
                updatePositionUI(currentPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
                // Stops the wave animation of the page being scrolled away; the lookup yields null
                // if no view is found for that position, and then nothing is stopped.
                View waveView = adapter.getViewByPosition(position,R.id.wave_view);
                if(waveView != null){
                    ((WaveView)waveView).stop();
                }

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "选中位置:" + position +"  是否是滑动到底部:"+isBottom);
                // Stored before the UI update so getCurrentPosition reflects the page now shown.
                currentPosition = position;
                updatePositionUI(position);
                // Puts the overlay into its playing state to match the track that updatePositionUI
                // just asked to play.
                if (playPauseView != null && !playPauseView.isPlaying()) {
                    playPauseView.play();
                }
                //滑动到底部，开始请求加载数据
                if (isBottom) {
                    // No request is made while mDownFetching is true; the caller must set it true
                    // when a load starts and false when it ends, since nothing in this class
                    // changes it.
                    if(mDownFetchEnable){
                        if(!mDownFetching){
                            //接口回调,请求下拉刷新
                            if(upDownFetchListener != null) {
                                upDownFetchListener.onDownFetch();
                            }
                        }
                    }

                }
            }
        });

    }


   /**
    * Used for both the initial page and every selection. Lyrics are parsed from the entity's lyric
    * text with LrcDataBuilder.BuildBr; a null or empty text shows the view's no-data message
    * instead.
    */
   public void updatePositionUI(int position){
        //接口回调,播放音频
        if(musicPlayListener != null) {
            musicPlayListener.playMusic(position);
        }
        if(mAdapter != null) {

           // Each view lookup may return null, and the wave and lyric steps are then skipped
           // independently.
           View waveView = mAdapter.getViewByPosition(position,R.id.wave_view);
           if(waveView != null){
               ((WaveView)waveView).start();
            }
            View lrcView = mAdapter.getViewByPosition(position, R.id.float_lyrics_view);
            // The entity is only read when the lyrics view exists.
            MusicEntity musicEntity = mAdapter.getItem(position);
            if(lrcView != null){
                TwoLrcView twoLrcView = (TwoLrcView) lrcView;
                if(!TextUtils.isEmpty(musicEntity.getLyricContent())){
                    twoLrcView.setLrcData(new LrcDataBuilder().BuildBr(musicEntity.getLyricContent()));
                }else{
                    twoLrcView.setNoDataMessage();
                }

            }
       }

   }


    /**
     * 设置是否开启下拉刷新
     */
    public void setDownFetchEnable(boolean downFetchEnable) {
        mDownFetchEnable = downFetchEnable;
    }

    /**
     * 设置是否正在刷新，否则不能重复刷新
     */
    public void setDownFetching(boolean downFetching) {
        mDownFetching = downFetching;
    }

    /**
     * 设置是否允许上拉加载
     */
    public void setUpFetchEnable(boolean upFetchEnable) {
        // Up-fetch state lives on the adapter, unlike the down-fetch flags held in this class.
        mAdapter.setUpFetchEnable(upFetchEnable);
    }

    /**
     * 设置是否正在加载更多
     */
    public void setUpFetching(boolean upFetching) {
        mAdapter.setUpFetching(upFetching);
    }



    public interface UpDownFetchListener {
        void onUpFetch();
        void onDownFetch();
    }

    public interface MusicPlayListener{
        void playMusic(int position);
        void pauseMusic(int position);
    }

    public void setUpDownFetchListener(final UpDownFetchListener listener) {
        this.upDownFetchListener = listener;
        // The adapter raises its own up-fetch event and this forwards it; the field is checked at
        // call time, so a later reassignment is picked up.
        mAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                if (upDownFetchListener != null) {
                    Log.e(TAG, "请求中选中位置Up:");
                    upDownFetchListener.onUpFetch();
                }
            }
        });
    }

    /**
     * 返回当前位置
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 设置初始位置
     */
    public void setInitPosition(int position) {
        Log.e(TAG, "setInitPosition:" + position);
        this.currentPosition = position;
    }

}
