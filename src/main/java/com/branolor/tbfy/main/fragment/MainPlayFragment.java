/*
 * Runs a vertically paged music feed in which each RecyclerView page is one song, and keeps that
 * list in step with the shared list held by CommonMusicManager and with the MusicManager playlist.
 * On start it either reuses the list and index already playing or requests the first page. Paging
 * up or down past the loaded rows fetches the adjacent page, which is inserted into both the
 * adapter and the shared list before the playlist is replaced with the adapter data. The shared up
 * and down page counters move before each fetch and are moved back when the fetch fails or returns
 * nothing. Event-bus subscribers handle play-target, collect-state and login changes, and the
 * quality and purchase handlers act on the row at the layout manager's current position.
 */
package com.branolor.tbfy.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.like.LikeButton;
import com.lxj.xpopup.XPopup;
import com.lzx.starrysky.manager.MusicManager;
import com.lzy.okgo.OkGo;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseLazyLoadFragment;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.CollectStatusChangeEvent;
import com.branolor.tbfy.entity.HomePlayEvent;
import com.branolor.tbfy.entity.ListInnerInfo;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.entity.MusicanEntity;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.interf.OnPayCallback;
import com.branolor.tbfy.main.activity.AlbumDetailActivity;
import com.branolor.tbfy.main.activity.MusicanDetailActivity;
import com.branolor.tbfy.main.adapter.MainPlayAdapter;
import com.branolor.tbfy.main.dialog.MusicBuyDialog;
import com.branolor.tbfy.main.dialog.MusicQulityChoosePopup;
import com.branolor.tbfy.manager.CommonMusicManager;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.HomeViewPagerLayoutManager;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.widget.PlayPauseView;
import com.branolor.tbfy.widget.TwoLrcView;
import com.branolor.tbfy.widget.progresslayout.OnProgressDraggedListener;
import com.branolor.tbfy.widget.progresslayout.OnProgressMessageCallback;
import com.branolor.tbfy.widget.progresslayout.TouchBlurProgressLayout;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainPlayFragment extends BaseLazyLoadFragment implements HomeViewPagerLayoutManager.UpDownFetchListener,
        MusicQulityChoosePopup.OnChooseMusicQulityListener, OnPayCallback {

    /**
     * Key of the boolean in the arguments bundle that records whether the fragment was opened from
     * a music detail screen.
     */
    public static final String FROM_MUSIC_DETAIL_ACTIVITY_TAG = "from_music_detail_activity_tag";

    /**
     * When true, initView shows the list already held by CommonMusicManager at the player's
     * current index instead of requesting page data.
     */
    private boolean mIsFromDetailActivity = false;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.play_pause_view)
    PlayPauseView playPauseView;
    @BindView(R.id.music_progress)
    ProgressBar musicProgress;
    @BindView(R.id.progress_root_layout)
    TouchBlurProgressLayout progressRootLayout;

    private HomeViewPagerLayoutManager mLayoutManager;
    private MainPlayAdapter mAdapter;
    private MusicQulityChoosePopup choosePopup;

    /**
     * Creates the fragment and stores the flag in its arguments, so setArguments below copies it
     * into mIsFromDetailActivity.
     */
    public static MainPlayFragment newInstance(boolean isFromDetailActivity) {
        MainPlayFragment fragment = new MainPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(FROM_MUSIC_DETAIL_ACTIVITY_TAG, isFromDetailActivity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
        // Copies the flag as soon as arguments are attached, defaulting to false when the key is
        // absent.
        mIsFromDetailActivity = bundle.getBoolean(FROM_MUSIC_DETAIL_ACTIVITY_TAG, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_play;
    }

    @Override
    protected boolean useEventBus() {
        // Opts into event-bus use, which the @Subscriber methods below rely on to receive their
        // events.
        return true;
    }

    @Override
    protected void initView(View view) {
        mAdapter = new MainPlayAdapter();
        // The like button has already changed state when this runs. The request sends operateType
        // "1" to collect and "2" to remove, and on error the button is flipped back to its
        // previous state.
        mAdapter.setOnLikeStatusListener(new MainPlayAdapter.OnLikeStatusListener() {
            @Override
            public void onLikeStatus(final boolean isCollect, int position, final LikeButton likeButton) {
                final MusicEntity musicEntity = mAdapter.getItem(position);

                OkGo.<ApiResult<String>>post(Properties.BASE_URL + Properties.REQUEST_URL.ACTION_COLLECT)
                        .tag(this)
                        .upJson(new ParamBuilder("collectionId", musicEntity.getId())
                                .put("type", String.valueOf(AnnotationEnums.COLLECT_TYPE_MUSIC))
                                .put("operateType", isCollect ? "1" : "2")
                                .build())
                        .execute(new SimpleHttpCallback<ApiResult<String>>() {
                            @Override
                            public void onSuccess(ApiResult<String> stringApiResult) {
                                musicEntity.setIsCollection(isCollect ? 1 : 0);
                                // The event carries this class's simple name as its sender, so
                                // onCollectStatusChange in this fragment skips it; the entity has
                                // already been updated just above.
                                EventBus.getDefault().post(new CollectStatusChangeEvent(AnnotationEnums.COLLECT_TYPE_MUSIC, isCollect,
                                        musicEntity.getId(), MainPlayFragment.class.getSimpleName()),
                                        "collect_status_change_tag");
                            }

                            @Override
                            public void onError(String msg) {
                                likeButton.setLiked(!likeButton.isLiked());
                            }
                        });


            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MusicEntity item = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.music_sound_quality_btn:
                        // A single popup is created on first use and then reused, with the
                        // fragment as its quality listener; only the song shown in it changes on
                        // each click.
                        if (choosePopup == null) {
                            choosePopup = new MusicQulityChoosePopup(getContext());
                            choosePopup.setOnChooseMusicQulityListener(MainPlayFragment.this);
                        }

                        choosePopup.setMusicInfo(item);
                        XPopup.get(getContext()).asCustom(choosePopup).show();
                        break;
                    case R.id.more_btn:
                        AlbumDetailActivity.startActivity(getContext(), item.getMusicAlbumId());
                        break;
                    case R.id.singer_btn:
                        // A song with no musicians ignores the tap; otherwise the first musician
                        // in the list is opened.
                        if (CommonUtil.isNull(item.getMusicianList())) {
                            return;
                        }
                        MusicanEntity entity = item.getMusicianList().get(0);
                        MusicanDetailActivity.startActivity(getContext(), entity.getId());
                        break;
                }
            }
        });

        // The layout manager receives the adapter, the play/pause overlay and this fragment. It
        // reports page changes and edge fetches through the listeners set below.
        mLayoutManager = new HomeViewPagerLayoutManager(getContext(), mAdapter, playPauseView, this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mLayoutManager.setUpDownFetchListener(this);

        // The adapter position is used directly as the player's playlist index. This works because
        // onSuccessMusicList replaces the playlist with the adapter data after every load.
        mLayoutManager.setMusicPlayListener(new HomeViewPagerLayoutManager.MusicPlayListener() {
            @Override
            public void playMusic(int position) {
                MusicManager.getInstance().playMusicByIndex(position);
            }

            @Override
            public void pauseMusic(int position) {
                MusicManager.getInstance().pauseMusic();
            }
        });

        // The progress layout reads the current time and total length from the player whenever it
        // needs them, instead of having them pushed to it.
        progressRootLayout.setOnProgressLayoutCallback(new OnProgressMessageCallback() {
            @Override
            public long getCurrentPlayTime() {
                return MusicManager.getInstance().getPlayingPosition();
            }

            @Override
            public long getTotalMusicTime() {
                return MusicManager.getInstance().getDuration();
            }
        });

        // The player seeks both while the user drags and when the drag ends, so playback follows
        // the finger; the drag start needs no action.
        progressRootLayout.setOnProgressDraggedListener(new OnProgressDraggedListener() {

            @Override
            public void onProgressDraggEnd(float dragPercent, long dragDuration) {
                MusicManager.getInstance().seekTo(dragDuration);
            }

            @Override
            public void onProgressDragging(float dragPercent, long dragDuration) {
                MusicManager.getInstance().seekTo(dragDuration);
            }

            @Override
            public void onProgressDraggStart() {

            }
        });

        // The shared list and the player's index both come from the screen that opened this
        // fragment, so no network request is made.
        if (mIsFromDetailActivity) {
            List<MusicEntity> musicEntity = CommonMusicManager.getInstance().getMusicEntity();
            int nowPlayingIndex = MusicManager.getInstance().getNowPlayingIndex();
            mAdapter.setNewData(musicEntity);

            // The initial position is recorded before scrolling, so the layout manager treats that
            // page as current.
            mLayoutManager.setInitPosition(nowPlayingIndex);
            mLayoutManager.scrollToPosition(nowPlayingIndex);
        } else
            request(AnnotationEnums.HOME_ACTION_REFRESH, CommonMusicManager.DEFALUT_START_PAGE);

    }

    /**
     * Sets the bar to the given progress and moves the lyrics on the current page to the playing
     * time. No lyrics update happens when that row's lyrics view is not available.
     */
    public void setMusicProgress(int progress, long playingPosition) {
        if (musicProgress != null)
            musicProgress.setProgress(progress);

        View view = mAdapter.getViewByPosition(mLayoutManager.getCurrentPosition(), R.id.float_lyrics_view);
        if (view != null) {
            TwoLrcView lrcView = (TwoLrcView) view;
            lrcView.seekLrcToTime(playingPosition);
        }
    }

    /**
     * Moves one page forward or back from the current page and records the new page as the initial
     * position, the same pair of calls used after a refresh.
     */
    public void nextSong(boolean isNext) {
        int position;
        if (isNext) {
            position = mLayoutManager.getCurrentPosition() + 1;
        } else {
            position = mLayoutManager.getCurrentPosition() - 1;
        }
        mLayoutManager.scrollToPosition(position);
        mLayoutManager.setInitPosition(position);

    }

    /**
     * The overlay is hidden while music plays and shown while it is paused.
     */
    public void updateMusicStatus(boolean isPlaying) {
        if (playPauseView != null) {
            playPauseView.setPlayingStatus(isPlaying);
            playPauseView.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onChooseQulity(int type) {
        // The choice is dropped when toLogin returns true.
        if (UserManager.getInstance().toLogin(getContext()))
            return;

        int position = mLayoutManager.getCurrentPosition();
        MusicEntity musicEntity = mAdapter.getItem(position);

        // type 2 is the HQ quality, which may need to be bought first
        if (type == 2 && CommonUtil.isHQNeedToPay(musicEntity, true)) {
            XPopup.get(getContext())
                    .asCustom(new MusicBuyDialog(getContext())
                            .setMusicInfo(musicEntity)
                            .setOnPayCallback(this))
                    .show();
            return;
        }

        // The player restarts the song and the row is redrawn only when setChooseMusicQulityType
        // returns true.
        if (musicEntity.setChooseMusicQulityType(type)) {
            MusicManager.getInstance().rePlayCurrentMusic(musicEntity);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onPaySuccess(String payType) {
        int position = mLayoutManager.getCurrentPosition();
        MusicEntity musicEntity = mAdapter.getItem(position);
        //直接设置为已经付费购买
        musicEntity.setIsBuy(1);
        if (musicEntity.setChooseMusicQulityType(2)) {
            MusicManager.getInstance().rePlayCurrentMusic(musicEntity);
            mAdapter.notifyItemChanged(position);
        }
        XPopup.get(getContext()).dismiss();
    }

    @Override
    public void onPayError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onDownFetch() {
        CommonMusicManager.getInstance().mDownCurrentPage++;
        mLayoutManager.setDownFetching(true);
        request(AnnotationEnums.HOME_ACTION_DOWN, CommonMusicManager.getInstance().mDownCurrentPage);
    }

    @Override
    public void onUpFetch() {
        CommonMusicManager.getInstance().mUpCurrentPage--;
        mLayoutManager.setUpFetching(true);
        request(AnnotationEnums.HOME_ACTION_UP, CommonMusicManager.getInstance().mUpCurrentPage);
    }

    /**
     * Routes every page load, refresh or edge fetch, into onSuccessMusicList, or into cancelFetch
     * on error.
     */
    private void request(int actionType, int currentPage) {
        CommonMusicManager.getInstance().request(currentPage, new SimpleHttpCallback<ApiResult<ListInnerInfo<MusicEntity>>>() {
            @Override
            public void onSuccess(ApiResult<ListInnerInfo<MusicEntity>> listInnerInfoApiResult) {
                onSuccessMusicList(actionType, listInnerInfoApiResult, currentPage);
            }

            @Override
            public void onError(String msg) {
                cancelFetch(actionType);
            }
        });
    }

    // An up or down fetch that brought no rows gives its page back, so the next one asks for it again.
    private void cancelFetch(int actionType) {
        // A refresh changes neither a counter nor a fetching flag, so a failed or empty refresh
        // leaves the previous list and paging state as they were.
        if (actionType == AnnotationEnums.HOME_ACTION_UP) {
            CommonMusicManager.getInstance().mUpCurrentPage++;
            mLayoutManager.setUpFetching(false);
        } else if (actionType == AnnotationEnums.HOME_ACTION_DOWN) {
            CommonMusicManager.getInstance().mDownCurrentPage--;
            mLayoutManager.setDownFetching(false);
        }
    }

    /**
     * Merges a page response into the adapter, the shared list and the player, then sets which
     * edges may fetch more.
     */
    public void onSuccessMusicList(int actionType, ApiResult<ListInnerInfo<MusicEntity>> data, int currentPage) {
        if (data == null)
            return;

        int homePlayType = CommonMusicManager.getInstance().getHomePlayType();

        ListInnerInfo<MusicEntity> listInnerInfo = data.getData();
        // A missing or empty list is treated like a failed fetch.
        if (listInnerInfo == null || CommonUtil.isNull(listInnerInfo.getList())) {
            cancelFetch(actionType);
            return;
        }

        if (actionType == AnnotationEnums.HOME_ACTION_REFRESH) {
            // The total page count is taken only from refresh responses, and later edge fetches
            // are compared against it. When the home play type is music, both counters start at
            // the returned page; for page 5 of 9, the next up fetch asks for 4 and the next down
            // fetch asks for 6.
            CommonMusicManager.getInstance().mTotalPage = listInnerInfo.getPages();
            if (homePlayType == AnnotationEnums.HOME_PLAY_MUSIC) {
                CommonMusicManager.getInstance().mUpCurrentPage = CommonMusicManager.getInstance().mDownCurrentPage = listInnerInfo.getPageNum();
            }
        }

        List<MusicEntity> list = listInnerInfo.getList();

        if (actionType == AnnotationEnums.HOME_ACTION_REFRESH) {
            mAdapter.setNewData(list);

            CommonMusicManager.getInstance().setNewData(list);
            // A negative index from the server becomes 0, so the first row is shown.
            if (listInnerInfo.getCurIdx() < 0)
                listInnerInfo.setCurIdx(0);

            // On page 1 only fetching downward is allowed, and on the last page only fetching
            // upward. For example, page 9 of 9 disables down and enables up, while any page in
            // between enables both.
            if (listInnerInfo.getPageNum() <= 1) {
                mLayoutManager.setUpFetchEnable(false);
                mLayoutManager.setDownFetchEnable(true);//显示下页
            } else if (listInnerInfo.getPageNum() >= listInnerInfo.getPages()) {
                mLayoutManager.setDownFetchEnable(false);
                mLayoutManager.setUpFetchEnable(true);
            } else {
                mLayoutManager.setUpFetchEnable(true);
                mLayoutManager.setDownFetchEnable(true);
            }

            mLayoutManager.setInitPosition(listInnerInfo.getCurIdx());
            mLayoutManager.scrollToPosition(listInnerInfo.getCurIdx());

        } else if (actionType == AnnotationEnums.HOME_ACTION_UP) {
            //上拉
            mAdapter.addData(0, list);
            // The current page moves down by the rows put before it.
            mLayoutManager.setInitPosition(mLayoutManager.getCurrentPosition() + list.size());

            // The shared list receives the rows in the same order as the adapter, so indices stay
            // equal across both.
            CommonMusicManager.getInstance().addData(0, list);

            mLayoutManager.setUpFetching(false);
        } else {
            //下拉
            mAdapter.addData(list);

            CommonMusicManager.getInstance().addData(list);

            mLayoutManager.setDownFetching(false);
        }

        // The whole adapter list becomes the playlist after every load, which keeps playback
        // indices equal to adapter positions.
        MusicManager.getInstance().updatePlayList(mAdapter.getData());

        // This check also runs after edge fetches and can turn an edge off after a refresh turned
        // it on. With a single page in total, both directions end up disabled.
        if (listInnerInfo.getPageNum() <= 1) {
            //第一页的时候,就不要上滑了
            mLayoutManager.setUpFetchEnable(false);
            if (CommonMusicManager.getInstance().mTotalPage <= 1) {
                //如果只有一页的话,下拉也不会加载的
                mLayoutManager.setDownFetchEnable(false);
            }

        } else if (listInnerInfo.getPageNum() >= CommonMusicManager.getInstance().mTotalPage) {
            //最后一页的时候,就不要下拉了
            mLayoutManager.setDownFetchEnable(false);
        }

        if (!isSupportVisible()) {
            //不可见的话,就开始播放
            MusicManager.getInstance().playMusicByIndex(mLayoutManager.getCurrentPosition());
        }

    }

    /**
     * Records the new play type and target in the shared manager, then reloads from the default
     * start page, which replaces the list through the refresh path.
     */
    public void onPlayTargetMusic(int playType, String targetId) {
        CommonMusicManager.getInstance().onPlayTargetMusic(playType, targetId);

        request(AnnotationEnums.HOME_ACTION_REFRESH, CommonMusicManager.DEFALUT_START_PAGE);
    }

    @Subscriber(tag = "music_play_music_tag")
    public void onPlayTargetMusic(HomePlayEvent event) {
        if (event == null)
            return;

        int homePlayType = CommonMusicManager.getInstance().getHomePlayType();
        String targetId = CommonMusicManager.getInstance().getTargetId();

        //和当前需要播放的是一个列表,就不需要重新播放了,但是需要暂停或者播放
        if (homePlayType == event.getPlayType() && !TextUtils.isEmpty(targetId) && targetId.equals(event.getTargetId())) {
            if (event.isToPlay()) {
                MusicManager.getInstance().playMusic();
            } else
                MusicManager.getInstance().pauseMusic();

            return;
        }

        onPlayTargetMusic(event.getPlayType(), event.getTargetId());
    }

    @Subscriber(tag = "collect_status_change_tag")
    public void onCollectStatusChange(CollectStatusChangeEvent event) {
        if (event == null)
            return;

        // Events with an empty id, events for anything other than music, and events this class
        // posted itself are ignored. A self-posted event's entity was already updated in the like
        // handler.
        if (TextUtils.isEmpty(event.getRefId())
                || event.getType() != AnnotationEnums.COLLECT_TYPE_MUSIC ||
                getClass().getSimpleName().equals(event.getMessageFrom()))
            return;

        List<MusicEntity> list = mAdapter.getData();
        if (CommonUtil.isNull(list))
            return;

        // Only the first row whose id matches is updated and redrawn, and i tracks that row's
        // adapter position.
        int i = 0;
        for (MusicEntity item : list) {
            if (event.getRefId().equals(item.getId())) {
                item.setIsCollection(event.isCollect() ? 1 : 0);
                mAdapter.notifyItemChanged(i);
                break;
            }

            i++;
        }
    }

    /**
     * Login and logout both reload from the default start page, and the boolean value itself is
     * not used.
     */
    @Subscriber(tag = "user_login_status_change_tag")
    public void onUserLoginStatusChange(boolean isLogined) {
        //登录和退出都需要重新刷新一次
        request(AnnotationEnums.HOME_ACTION_REFRESH, CommonMusicManager.DEFALUT_START_PAGE);
    }

    @Nullable
    public MusicEntity getCurrentMusicEntity() {
        if (mLayoutManager == null || mAdapter == null)
            return null;

        int position = mLayoutManager.getCurrentPosition();
        return mAdapter.getItem(position);
    }
}
