/*
 * Shows one album's details: a title bar that fades in on scroll, a flow list of musicians, the
 * track list, the first page of comments, a collect button and an album play toggle. initView
 * wires the adapters, the collect helper and the status layout, shows the loading view, then calls
 * onRefresh. onRefresh starts the album-detail and comment requests one after the other without
 * waiting, and pull-to-refresh and the empty/error retry taps go back through that same path. A
 * successful album response is stored in mAlbumDetailWrapper, which two click handlers need before
 * they act. EventBus subscribers queue a comment reload for the next resume and repaint the track
 * list when a play event arrives.
 */
package com.branolor.tbfy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.like.LikeButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.AlbumDetailWrapper;
import com.branolor.tbfy.entity.AlbumEntity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.CommentCallback;
import com.branolor.tbfy.entity.CommentEntity;
import com.branolor.tbfy.entity.HomePlayEvent;
import com.branolor.tbfy.entity.ListInnerInfo;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.entity.MusicanEntity;
import com.branolor.tbfy.entity.TextDetailCallback;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.main.adapter.CommentAdapter;
import com.branolor.tbfy.main.adapter.MusicanListAdapter;
import com.branolor.tbfy.user.adapter.UserMusicAdapter;
import com.branolor.tbfy.user.fragment.MusicListFragment;
import com.branolor.tbfy.util.CollectButtonUtil;
import com.branolor.tbfy.util.CommonTitleBarUtil;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.SpaceItemDecoration;
import com.branolor.tbfy.util.TDevice;
import com.branolor.tbfy.util.recyclerview.FlowLayoutManager;
import com.branolor.tbfy.widget.ObservableScrollView;
import com.branolor.tbfy.widget.PlayPauseView;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AlbumDetailActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.album_bg_image)
    ImageView albumBgImage;
    @BindView(R.id.album_name)
    TextView albumName;
    @BindView(R.id.album_address)
    TextView albumAddress;
    @BindView(R.id.album_maker)
    TextView albumMaker;
    @BindView(R.id.arrow_down_btn)
    FrameLayout arrowDownBtn;
    @BindView(R.id.collect_status_image)
    LikeButton collectStatusImage;
    @BindView(R.id.collect_status_text)
    TextView collectStatusText;
    @BindView(R.id.album_musican_recyclerview)
    RecyclerView albumMusicanRecyclerview;
    @BindView(R.id.play_pause_view)
    PlayPauseView playPauseView;
    @BindView(R.id.play_pause_status_text)
    TextView playPauseStatusText;
    @BindView(R.id.play_pause_btn)
    LinearLayout playPauseBtn;
    @BindView(R.id.music_recyclerview)
    RecyclerView musicRecyclerview;
    @BindView(R.id.more_music_btn)
    LinearLayout moreMusicBtn;
    @BindView(R.id.comment_recyclerview)
    RecyclerView commentRecyclerview;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.title)
    CommonTitleBar title;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Intent extra key for the album id: startActivity writes it and setupArguments reads it back.
     */
    public static final String BUNDLE_ALBUM_ID = "bundle_album_id";

    /**
     * Album id from the launching intent, sent in both requests, the collect helper, the play
     * event and each screen opened from here; it stays null if the extra was absent.
     */
    private String mAlbumId;

    /**
     * Last successful album-detail response; it is null until the first album request succeeds, so
     * the detail-sheet and more-comments clicks do nothing before then.
     */
    private AlbumDetailWrapper mAlbumDetailWrapper;

    private MusicanListAdapter musicanListAdapter;
    private UserMusicAdapter userMusicAdapter;
    private CommentAdapter commentAdapter;

    /**
     * Collect helper bound to this album; onGetHttpData sets its starting state from the server's
     * isCollection flag.
     */
    private CollectButtonUtil mCollectButtonUtil;

    /**
     * Switches the refresh layout between the loading, success and error views; only the album
     * request drives it.
     */
    private StatusLayoutManager statusLayoutManager;

    public static void startActivity(Context context, String targetId) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra(BUNDLE_ALBUM_ID, targetId);
        context.startActivity(intent);
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        // getString returns null when the key is missing, and every later use of mAlbumId then
        // carries null.
        mAlbumId = bundle.getString(BUNDLE_ALBUM_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_detail_1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);

        // As scrollView scrolls, the title bar background and left icon fade and the centre title
        // text appears.
        CommonTitleBarUtil.getBuilder()
                .activity(this)
                // 滚动的背景
                .alphaBackgroudView(title)
                // 滚动的左边图标
                .alphaImageView(title.getLeftImageButton())
                // 滚动的标题
                .transparentTextView(title.getCenterTextView())
                .bindScrollView(scrollView)
                .create();

        musicanListAdapter = new MusicanListAdapter();
        albumMusicanRecyclerview.setLayoutManager(new FlowLayoutManager());
        // The rect puts 10dp in the top slot and 25dp in the right slot, converted to pixels by
        // TDevice; the second argument is passed as it stands.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(new Rect(0, TDevice.dpToPixelInt(10), TDevice.dpToPixelInt(25), 0), 3);
        albumMusicanRecyclerview.addItemDecoration(spaceItemDecoration);
        albumMusicanRecyclerview.setAdapter(musicanListAdapter);
        // Keeps the nested list from taking focus, which inside a scroll view can make the outer
        // view jump to the list when its data arrives.
        albumMusicanRecyclerview.setFocusable(false);
        musicanListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MusicanEntity musicanEntity = musicanListAdapter.getItem(position);
                MusicanDetailActivity.startActivity(AlbumDetailActivity.this, musicanEntity.getId());
            }
        });

        userMusicAdapter = new UserMusicAdapter();
        musicRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        musicRecyclerview.setAdapter(userMusicAdapter);
        musicRecyclerview.setFocusable(false);

        userMusicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MusicEntity musicEntity = userMusicAdapter.getItem(position);
                //播放列表内容 在MainActivity上操作
                MainActivity.postMusicDetailEvent(AlbumDetailActivity.this, musicEntity.getId());
                // Redraws every row at once; onPlayTargetMusic does the same again when the play
                // event comes back on the bus.
                userMusicAdapter.notifyDataSetChanged();
            }
        });
        userMusicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                MusicEntity musicEntity = userMusicAdapter.getItem(position);
                // A tap on a child view inside a row opens the settings dialog with the album
                // context flag instead of starting playback.
                showMusicSettingDialog(musicEntity, AnnotationEnums.MUSIC_SETTING_ALBUM);
            }
        });

        commentAdapter = new CommentAdapter(this);
        commentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerview.setAdapter(commentAdapter);
        commentRecyclerview.setFocusable(false);

        mSmartRefreshLayout.setOnRefreshListener(this);

        // Reads mAlbumId here, so the id must already be set from the intent when initView runs.
        mCollectButtonUtil = CollectButtonUtil.getBuilder(this)
                .setCollectButton(collectStatusImage)
                .setCollectTextView(collectStatusText)
                .setCollectType(AnnotationEnums.COLLECT_TYPE_ALBUM)
                .setCollectId(mAlbumId)
                .create();

        statusLayoutManager = new StatusLayoutManager.Builder(mSmartRefreshLayout)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Empty and error retry taps trigger the refresh layout, which calls back
                        // into onRefresh.
                        mSmartRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mSmartRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                }).build();
        // Stays on the loading view until the album request answers; the comment request never
        // changes this layout.
        statusLayoutManager.showLoadingLayout();

        // First load goes straight through onRefresh; the refresh layout argument is not used
        // there.
        onRefresh(mSmartRefreshLayout);
    }

    @OnClick({R.id.arrow_down_btn, R.id.play_pause_btn, R.id.more_music_btn, R.id.more_comment_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arrow_down_btn:
                // Null until the album request has succeeded, so a tap before then is ignored.
                if (mAlbumDetailWrapper != null) {
                    AlbumEntity musicAlbumDto = mAlbumDetailWrapper.getMusicAlbumDto();
                    // Passes the back image, name, place, producer and detail text plus the share
                    // type and album id to the blur detail screen, then slides it in from the
                    // bottom.
                    BlurTextDetailActivity.startActivity(this, new TextDetailCallback(musicAlbumDto.getBackImage(), musicAlbumDto.getName(),
                            musicAlbumDto.getProducePlace(), musicAlbumDto.getProducePeople(), musicAlbumDto.getDetail(), AnnotationEnums.SHARE_ALBUM, mAlbumId));
                    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                }
                break;
            case R.id.play_pause_btn:
                playPauseView.toggle();
                // The event carries the album play type, the album id and the state after the toggle,
                // so toggle must run before isPlaying is read.
                EventBus.getDefault().post(new HomePlayEvent(AnnotationEnums.HOME_PLAY_ALBUM, mAlbumId, playPauseView.isPlaying()),
                        "music_play_music_tag");
                break;
            case R.id.more_music_btn:
                // Opens the shared fragment host showing MusicListFragment set to this album's
                // full track list.
                FragmentActivity.startActivity(this, MusicListFragment.class,
                        MusicListFragment.wrapperBundle(AnnotationEnums.MUSIC_MORE_OF_ALBUM, mAlbumId));
                break;
            case R.id.more_comment_btn:
                // Both the wrapper and its album entity are checked, since the comment screen
                // needs the album image and name.
                if (mAlbumDetailWrapper != null && mAlbumDetailWrapper.getMusicAlbumDto() != null) {
                    AlbumEntity musicAlbumDto = mAlbumDetailWrapper.getMusicAlbumDto();
                    MoreCommentInfoActivity.startActivity(this, new CommentCallback(mAlbumId, AnnotationEnums.COMMENT_TYPE_ALBUM,
                            musicAlbumDto.getOrdinaryImage(), musicAlbumDto.getName()));
                }
                break;
        }
    }

    /**
     * Posts a JSON body with inMusicAlbumType "1" and the album id. Tagging with this activity
     * lets OkGo cancel the call by tag. Success fills the views, shows the success layout and
     * closes the pull header. Error shows the error layout and also closes the header, so the
     * header never stays open after an album request.
     */
    private void requestAlbumDetailInfo() {
        PostRequest<ApiResult<AlbumDetailWrapper>> request = OkGo.<ApiResult<AlbumDetailWrapper>>post(Properties.BASE_URL + Properties.REQUEST_URL.ALBUM_DETAIL)
                .tag(this)
                .upJson(
                        new ParamBuilder("inMusicAlbumType", "1")
                                .put("musicAlbumId", mAlbumId)
                                .build()
                );

        request.execute(new SimpleHttpCallback<ApiResult<AlbumDetailWrapper>>() {
            @Override
            public void onSuccess(ApiResult<AlbumDetailWrapper> response) {
                AlbumDetailWrapper albumDetailWrapper = response.getData();
                onGetHttpData(albumDetailWrapper);
                statusLayoutManager.showSuccessLayout();
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(String msg) {
                statusLayoutManager.showErrorLayout();
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    private void requestCommentInfo() {
        // Always asks for page 1 of this album's comments. setNewData replaces the list, so only
        // that page is ever shown here.
        PostRequest<ApiResult<ListInnerInfo<CommentEntity>>> request = OkGo.<ApiResult<ListInnerInfo<CommentEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.COMMENT_INFO)
                .tag(this)
                .upJson(
                        new ParamBuilder("pageNum", String.valueOf(1))
                                .put("type", String.valueOf(AnnotationEnums.COMMENT_TYPE_ALBUM))
                                .put("refId", mAlbumId)
                                .build()
                );

        // The refresh header is not closed here; only the album request's callbacks end a refresh.
        request.execute(new SimpleHttpCallback<ApiResult<ListInnerInfo<CommentEntity>>>() {
            @Override
            public void onSuccess(ApiResult<ListInnerInfo<CommentEntity>> response) {
                ListInnerInfo<CommentEntity> wrapper = response.getData();
                List<CommentEntity> commentList = wrapper.getList();
                commentAdapter.setNewData(commentList);
            }

            // Errors are ignored: the comments already shown stay as they are.
            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both requests start at once. Their responses can arrive in either order, because each
        // fills only its own views.
        requestAlbumDetailInfo();
        requestCommentInfo();
    }

    private void onGetHttpData(AlbumDetailWrapper albumDetailWrapper) {
        // Stored before the views are filled, so the click handlers see the same data that is on
        // screen.
        mAlbumDetailWrapper = albumDetailWrapper;
        AlbumEntity musicAlbumDto = albumDetailWrapper.getMusicAlbumDto();
        title.getCenterTextView().setText(musicAlbumDto.getName());
        CommonUtil.withNormalImageView(this, musicAlbumDto.getBackImage(), albumBgImage);
        albumName.setText(musicAlbumDto.getName());
        albumAddress.setText(musicAlbumDto.getProducePlace());
        // The producer name follows a fixed label prefix.
        albumMaker.setText("音乐制作人 " + musicAlbumDto.getProducePeople());
        // setNewData replaces each list outright, so a refresh never appends duplicates.
        musicanListAdapter.setNewData(albumDetailWrapper.getMusicianList());
        userMusicAdapter.setNewData(albumDetailWrapper.getMusicList());
        // Only a value of 1 counts as collected; any other value shows the button as not
        // collected.
        mCollectButtonUtil.setLikeButtonStatus(albumDetailWrapper.getIsCollection() == 1);
        // The play button is hidden whenever CommonUtil.isNull holds for the track list, and shown
        // otherwise.
        playPauseBtn.setVisibility(CommonUtil.isNull(albumDetailWrapper.getMusicList()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Set by the comment-success event and used once in onResume, so a comment posted on another
     * screen triggers one reload when the user comes back.
     */
    private boolean isCommentSuccess = false;

    /**
     * The tag must match the poster's tag string exactly, or this method is never called.
     */
    @Subscriber(tag = "comment_success_tag")
    public void onCommentSuccess(boolean isSuccess) {
        isCommentSuccess = isSuccess;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isCommentSuccess) {
            requestCommentInfo();
            // Cleared after the reload starts, so later resumes don't fetch again; a false event
            // also cancels a pending reload.
            isCommentSuccess = false;
        }
    }

    @Subscriber(tag = "start_music_detail_tag")
    public void onPlayTargetMusic(HomePlayEvent event) {
        // The null check covers an event arriving before initView has created the adapter.
        if (userMusicAdapter == null) return;
        userMusicAdapter.notifyDataSetChanged();
    }
}
