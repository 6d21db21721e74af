/*
 * Shows a musician's profile screen. initView sets up four lists (songs, albums, articles,
 * comments), the title bar, the collect button and a status layout, then calls onRefresh, which
 * starts two independent POST requests: one for the profile bundle, one for the first page of
 * comments. The profile response fills the header, lists and section visibility through
 * onGetHttpData and switches the status layout to success or error, while the comment response
 * only refills the comment list. mMusicanId, read from the launch extras, keys every request and
 * every screen opened from here, so it must be set before initView runs. Event-bus subscribers
 * mark a new comment for reload on the next onResume and redraw the song list when a song is
 * started.
 */
package com.branolor.tbfy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.branolor.tbfy.entity.AlbumEntity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.ArticleEntity;
import com.branolor.tbfy.entity.CommentCallback;
import com.branolor.tbfy.entity.CommentEntity;
import com.branolor.tbfy.entity.HomePlayEvent;
import com.branolor.tbfy.entity.ListInnerInfo;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.entity.MusicanDetailWrapper;
import com.branolor.tbfy.entity.MusicanEntity;
import com.branolor.tbfy.entity.TextDetailCallback;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.main.adapter.CommentAdapter;
import com.branolor.tbfy.user.adapter.AlbumAdapter;
import com.branolor.tbfy.user.adapter.ArticleAdapter;
import com.branolor.tbfy.user.adapter.UserMusicAdapter;
import com.branolor.tbfy.user.fragment.AlbumListFragment;
import com.branolor.tbfy.user.fragment.ArticleListFragment;
import com.branolor.tbfy.user.fragment.MusicListFragment;
import com.branolor.tbfy.util.CollectButtonUtil;
import com.branolor.tbfy.util.CommonTitleBarUtil;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.widget.ObservableScrollView;
import com.branolor.tbfy.widget.PlayPauseView;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 音乐人详情
 */

public class MusicanDetailActivity extends BaseActivity implements OnRefreshListener {
    /**
     * Intent extra key that startActivity writes and setupArguments reads back, so both sides must
     * use this constant.
     */
    public static final String BUNDLE_MUSICAN_ID = "bundle_musican_id";

    @BindView(R.id.album_bg_image)
    ImageView albumBgImage;
    @BindView(R.id.album_name)
    TextView albumName;
    @BindView(R.id.album_address)
    TextView albumAddress;
    @BindView(R.id.album_maker)
    TextView albumMaker;
    @BindView(R.id.collect_status_image)
    LikeButton collectStatusImage;
    @BindView(R.id.collect_status_text)
    TextView collectStatusText;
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
    @BindView(R.id.related_album_recyclerview)
    RecyclerView relatedAlbumRecyclerview;
    @BindView(R.id.related_news_recyclerview)
    RecyclerView relatedNewsRecyclerview;
    @BindView(R.id.comment_recyclerview)
    RecyclerView commentRecyclerview;
    @BindView(R.id.title)
    CommonTitleBar title;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The three section headers are click targets for the "more" screens; onGetHttpData shows or
     * hides the album and news headers.
     */
    @BindView(R.id.news_title_header)
    ConstraintLayout news_title_header;
    @BindView(R.id.comment_title_header)
    ConstraintLayout comment_title_header;
    @BindView(R.id.album_title_header)
    ConstraintLayout album_title_header;


    private UserMusicAdapter userMusicAdapter;
    private AlbumAdapter albumAdapter;
    private ArticleAdapter articleAdapter;
    private CommentAdapter commentAdapter;
    /**
     * Wraps the refresh layout to swap between loading, success and error views; the empty and
     * error views retry by refreshing.
     */
    private StatusLayoutManager statusLayoutManager;
    private String mMusicanId;
    private CollectButtonUtil mCollectButtonUtil;

    /**
     * Last successful profile response; it stays null until the first success, which is why the
     * arrow and comment-header clicks check it first.
     */
    private MusicanDetailWrapper mMusicanDetailWrapper;

    /**
     * Opens this screen for one musician; the id travels as an extra and becomes mMusicanId in
     * setupArguments.
     */
    public static void startActivity(Context context, String musicanId) {
        Intent intent = new Intent(context, MusicanDetailActivity.class);
        intent.putExtra(BUNDLE_MUSICAN_ID, musicanId);
        context.startActivity(intent);
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        // Every request, the collect button and all follow-up screens are keyed by this value.
        mMusicanId = bundle.getString(BUNDLE_MUSICAN_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_musican_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);
        // Ties the title bar's background, back icon and centre text to the scroll position of
        // scrollView through CommonTitleBarUtil; the centre text itself is filled later in
        // onGetHttpData.
        CommonTitleBarUtil.getBuilder()
                .activity(this)
                .alphaBackgroudView(title)
                .alphaImageView(title.getLeftImageButton())
                .transparentTextView(title.getCenterTextView())
                .bindScrollView(scrollView)
                .create();

        userMusicAdapter = new UserMusicAdapter();
        musicRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        musicRecyclerview.setAdapter(userMusicAdapter);
        // Focus is turned off on each nested list so a list inside the scroll view does not take
        // focus when it is filled.
        musicRecyclerview.setFocusable(false);

        userMusicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands the tapped song's id to MainActivity, then redraws every row.
                MusicEntity musicEntity = userMusicAdapter.getItem(position);
                MainActivity.postMusicDetailEvent(MusicanDetailActivity.this, musicEntity.getId());
                userMusicAdapter.notifyDataSetChanged();
            }
        });

        userMusicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MusicEntity musicEntity = userMusicAdapter.getItem(position);
                // Any child click in a row opens the song settings dialog, tagged with the
                // musician context constant.
                showMusicSettingDialog(musicEntity, AnnotationEnums.MUSIC_SETTING_MUSICAN);
            }
        });

        albumAdapter = new AlbumAdapter();
        // Albums are laid out in a two-column grid.
        relatedAlbumRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        relatedAlbumRecyclerview.setAdapter(albumAdapter);
        relatedAlbumRecyclerview.setFocusable(false);

        albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumEntity albumEntity = albumAdapter.getItem(position);
                AlbumDetailActivity.startActivity(MusicanDetailActivity.this, albumEntity.getId());
            }
        });

        articleAdapter = new ArticleAdapter();
        relatedNewsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        relatedNewsRecyclerview.setAdapter(articleAdapter);
        relatedNewsRecyclerview.setFocusable(false);

        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleEntity articleEntity = articleAdapter.getItem(position);
                ArticleDetailActivity.startActivity(MusicanDetailActivity.this, articleEntity.getId());
            }
        });

        commentAdapter = new CommentAdapter(this);
        commentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerview.setAdapter(commentAdapter);
        commentRecyclerview.setFocusable(false);

        // Pull-to-refresh routes to onRefresh below, the same method initView calls for the first
        // load.
        mSmartRefreshLayout.setOnRefreshListener(this);
        // The collect button is bound to the musician type and id here; its checked state is only
        // set once the profile response arrives.
        mCollectButtonUtil = CollectButtonUtil.getBuilder(this)
                .setCollectButton(collectStatusImage)
                .setCollectTextView(collectStatusText)
                .setCollectType(AnnotationEnums.COLLECT_TYPE_MUSICAN)
                .setCollectId(mMusicanId)
                .create();

        // Both the empty and the error placeholder retry through autoRefresh, which leads back to
        // onRefresh; clicks on custom children are ignored.
        statusLayoutManager = new StatusLayoutManager.Builder(mSmartRefreshLayout)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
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

        // The loading view stays until the profile request succeeds or fails; the comment request
        // never changes it.
        statusLayoutManager.showLoadingLayout();

        // First load runs the same two requests a pull-to-refresh makes.
        onRefresh(mSmartRefreshLayout);
    }

    /**
     * One handler serves six click targets, dispatched by view id; the binding class attaches it
     * to each of them.
     */
    @OnClick({R.id.news_title_header, R.id.album_title_header, R.id.arrow_down_btn, R.id.play_pause_btn, R.id.more_music_btn, R.id.comment_title_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arrow_down_btn:
                // Needs a loaded profile: a tap while the first request is still loading finds the
                // wrapper null and does nothing.
                if (mMusicanDetailWrapper != null && mMusicanDetailWrapper.getMusicianDto() != null) {
                    MusicanEntity entity = mMusicanDetailWrapper.getMusicianDto();
                    // The name is passed twice, in two different argument positions, along with
                    // the share type and the musician id.
                    TextDetailCallback callback = new TextDetailCallback(entity.getBackImage(), entity.getName(),
                            entity.getPlace(), entity.getName(), entity.getDetail(), AnnotationEnums.SHARE_MUSICAN, mMusicanId);
                    BlurTextDetailActivity.startActivity(this, callback);
                    // Replaces the default transition with the bottom-in animation for the detail
                    // overlay.
                    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                }
                break;
            case R.id.news_title_header:
                // The "more" lists reuse the generic FragmentActivity host, each in its
                // musician-scoped list mode.
                FragmentActivity.startActivity(this, ArticleListFragment.class,
                        ArticleListFragment.wrapperBundle(AnnotationEnums.ARTICLE_MUSICAN_MORE, mMusicanId));
                break;
            case R.id.comment_title_header:
                // Same guard as the arrow button: before any profile is loaded the comment header
                // does nothing.
                if (mMusicanDetailWrapper != null && mMusicanDetailWrapper.getMusicianDto() != null) {
                    MusicanEntity entity = mMusicanDetailWrapper.getMusicianDto();
                    MoreCommentInfoActivity.startActivity(this, new CommentCallback(mMusicanId, AnnotationEnums.COMMENT_TYPE_MUSICAN,
                            entity.getBackImage(), entity.getName()));
                }
                break;
            case R.id.album_title_header:
                FragmentActivity.startActivity(this, AlbumListFragment.class,
                        AlbumListFragment.wrapperBundle(AnnotationEnums.ALBUM_MUSICAN_MORE, mMusicanId));
                break;
            case R.id.play_pause_btn:
                // Toggles first, so the event carries the new state; for example, a paused view
                // becomes playing and the posted flag is true.
                playPauseView.toggle();
                // The tag string must match the subscriber that handles playback.
                EventBus.getDefault().post(new HomePlayEvent(AnnotationEnums.HOME_PLAY_MUSICAN, mMusicanId, playPauseView.isPlaying()), "music_play_music_tag");
                break;
            case R.id.more_music_btn:
                FragmentActivity.startActivity(this, MusicListFragment.class,
                        MusicListFragment.wrapperBundle(AnnotationEnums.MUSIC_MORE_OF_MUSICAN, mMusicanId));
                break;
        }
    }

    /**
     * Fetches the whole profile bundle; on success it fills the UI, then shows content and ends
     * the refresh, and on error it shows the error layout and ends the refresh.
     */
    private void requestMusicanDetailInfo() {
        OkGo.<ApiResult<MusicanDetailWrapper>>post(Properties.BASE_URL + Properties.REQUEST_URL.MUSICAN_DETAIL)
                .tag(this)
                .upJson(new ParamBuilder("musicianId", mMusicanId).build())
                .execute(new SimpleHttpCallback<ApiResult<MusicanDetailWrapper>>() {
                    @Override
                    public void onSuccess(ApiResult<MusicanDetailWrapper> response) {
                        MusicanDetailWrapper result = response.getData();
                        // onGetHttpData runs before showSuccessLayout, so the content is filled
                        // before it becomes visible.
                        onGetHttpData(result);
                        statusLayoutManager.showSuccessLayout();
                        mSmartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(String error) {
                        statusLayoutManager.showErrorLayout();
                        mSmartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Stores the response for later clicks and copies it into the header, title bar, collect
     * button and lists; albums and articles are replaced only when CommonUtil.isNull rejects their
     * list, otherwise their header is hidden.
     */
    private void onGetHttpData(MusicanDetailWrapper wrapper) {
        this.mMusicanDetailWrapper = wrapper;
        MusicanEntity musicanDto = wrapper.getMusicianDto();
        CommonUtil.withNormalImageView(this, musicanDto.getBackImage(), albumBgImage);
        // Collection arrives as an int; only 1 counts as collected, and any other value leaves the
        // button unchecked.
        mCollectButtonUtil.setLikeButtonStatus(wrapper.getIsCollection() == 1);
        albumName.setText(musicanDto.getName());
        albumAddress.setText(musicanDto.getPlace());
        // The maker line is a fixed prefix followed by the musician's name.
        albumMaker.setText("音乐制作人 " + musicanDto.getName());

        title.getCenterTextView().setText(musicanDto.getName());

        // Songs are set unconditionally, unlike albums and articles below.
        userMusicAdapter.setNewData(wrapper.getMusicList());

        if (!CommonUtil.isNull(wrapper.getMusicAlbumList())) {
            albumAdapter.setNewData(wrapper.getMusicAlbumList());
            album_title_header.setVisibility(View.VISIBLE);
        } else {
            album_title_header.setVisibility(View.GONE);
        }

        if (!CommonUtil.isNull(wrapper.getArticleList())) {
            articleAdapter.setNewData(wrapper.getArticleList());
            news_title_header.setVisibility(View.VISIBLE);
        } else {
            news_title_header.setVisibility(View.GONE);
        }

        // When CommonUtil.isNull accepts the song list, the play button is hidden, so no play
        // event can be posted for a musician without songs.
        playPauseBtn.setVisibility(CommonUtil.isNull(wrapper.getMusicList()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Always asks for page 1 of musician comments, with page and type sent as strings; errors are
     * ignored.
     */
    private void requestCommentInfo() {
        OkGo.<ApiResult<ListInnerInfo<CommentEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.COMMENT_INFO)
                .tag(this)
                .upJson(new ParamBuilder("pageNum", String.valueOf(1))
                        .put("type", String.valueOf(AnnotationEnums.COMMENT_TYPE_MUSICAN))
                        .put("refId", mMusicanId)
                        .build())
                .execute(new SimpleHttpCallback<ApiResult<ListInnerInfo<CommentEntity>>>() {
                    @Override
                    public void onSuccess(ApiResult<ListInnerInfo<CommentEntity>> response) {
                        List<CommentEntity> list = response.getData().getList();
                        // The adapter is refilled only when CommonUtil.isNull rejects the list.
                        if (!CommonUtil.isNull(list)) {
                            commentAdapter.setNewData(list);
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    /**
     * Both requests start at once with no ordering between them; only the profile request ends the
     * refresh state.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestMusicanDetailInfo();
        requestCommentInfo();
    }

    /**
     * Set through the comment_success_tag event and consumed in onResume, so a comment posted on
     * another screen triggers one comment reload when the user returns.
     */
    private boolean isCommentSuccess = false;

    @Subscriber(tag = "comment_success_tag")
    public void onCommentSuccess(boolean success) {
        isCommentSuccess = success;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isCommentSuccess) {
            requestCommentInfo();
            // Reset after the reload so later resumes don't fetch again.
            isCommentSuccess = false;
        }
    }

    /**
     * Redraws the song rows when a song is started; the null check covers an event that arrives
     * before initView has created the adapter.
     */
    @Subscriber(tag = "start_music_detail_tag")
    public void onPlayTargetMusic(HomePlayEvent event) {
        if (userMusicAdapter == null) {
            return;
        }

        userMusicAdapter.notifyDataSetChanged();
    }
}
