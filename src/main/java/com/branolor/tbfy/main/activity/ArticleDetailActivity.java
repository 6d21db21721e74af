/*
 * Shows one article's detail screen. The activity reads an article id from its intent, and a
 * refresh (pulled by the user or fired once at startup) sends two independent POST requests: one
 * for the article detail and one for the first page of its comments. The detail response is stored
 * in mArticleDetailWrapper, and onGetHttpData spreads it over the header, the HTML body in the
 * WebView, the collect button, the musician grid and one of two lazily inflated ViewStub sections,
 * either a ticket block or a music list. The stub inflate listeners and later refreshes read that
 * same stored wrapper, so it must be assigned before the views are filled. Only the detail request
 * switches the loading, success and error views and ends the refresh animation.
 */
package com.branolor.tbfy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.like.LikeButton;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.ArticleDetailWrapper;
import com.branolor.tbfy.entity.ArticleEntity;
import com.branolor.tbfy.entity.ArticleTicketInfo;
import com.branolor.tbfy.entity.CommentCallback;
import com.branolor.tbfy.entity.CommentEntity;
import com.branolor.tbfy.entity.HomePlayEvent;
import com.branolor.tbfy.entity.ListInnerInfo;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.entity.MusicanEntity;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.main.adapter.CommentAdapter;
import com.branolor.tbfy.main.adapter.MusicanListAdapter;
import com.branolor.tbfy.user.activity.TicketCenterActivity;
import com.branolor.tbfy.user.adapter.UserMusicAdapter;
import com.branolor.tbfy.util.CollectButtonUtil;
import com.branolor.tbfy.util.CommonTitleBarUtil;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.SpaceItemDecoration;
import com.branolor.tbfy.util.TDevice;
import com.branolor.tbfy.util.recyclerview.FlowLayoutManager;
import com.branolor.tbfy.widget.ObservableScrollView;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.simple.eventbus.Subscriber;

/**
 * Implements the refresh listener itself, so both the pull gesture and autoRefresh calls end up in
 * onRefresh.
 */
public class ArticleDetailActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.album_bg_image)
    ImageView albumBgImage;
    @BindView(R.id.article_name)
    TextView articleName;
    @BindView(R.id.article_maker_name)
    TextView articleMakerName;
    @BindView(R.id.collect_status_image)
    LikeButton collectStatusImage;
    @BindView(R.id.collect_status_text)
    TextView collectStatusText;
    @BindView(R.id.musican_recyclerview)
    RecyclerView musicanRecyclerview;
    @BindView(R.id.ticket_layout)
    ViewStub ticketLayout;
    @BindView(R.id.music_layout)
    ViewStub musicLayout;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.left_title_3)
    TextView leftTitle3;
    @BindView(R.id.comment_title_header)
    ConstraintLayout commentTitleHeader;
    @BindView(R.id.comment_recyclerview)
    RecyclerView commentRecyclerview;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.title)
    CommonTitleBar title;

    /**
     * 一些演出乐队信息
     */
    private TextView mOfPerformancePlace;
    private TextView mTimePerformance;
    private TextView mTitlePerformance;
    private TextView bookPriceText;
    private SuperButton bookBtn;

    /**
     * 乐曲列表
     */
    private RecyclerView musicRecyclerview;

    /**
     * 文章ID
     */
    private String mArticleId;

    private MusicanListAdapter musicanListAdapter;
    private UserMusicAdapter userMusicAdapter;
    private CommentAdapter commentAdapter;

    /**
     * Last successful detail response. It is null until the first load succeeds, which is why the
     * click handlers and stub listeners check it before use.
     */
    private ArticleDetailWrapper mArticleDetailWrapper;

    /**
     * 收藏按钮的帮助类
     */
    private CollectButtonUtil mCollectButtonUtil;

    /**
     * 页面状态管理类
     */
    private StatusLayoutManager statusLayoutManager;

    /**
     * Put in front of the article HTML as an inline style block, because the body is loaded with
     * no base URL or stylesheet of its own.
     */
    public static final String CSS_STYLE = "<style>* {font-size:18px;background:#F3F3F3;}p {color:#4A4A4A;}</style>";
    public static final String BUNDLE_ARTICLE_ID = "bundle_article_id";

    /**
     * @param context context
     * @param articleId articleId
     */
    public static void startActivity(Context context, String articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(BUNDLE_ARTICLE_ID, articleId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        // The collect helper built in initView captures this id when it is created, so the id has
        // to be set by then.
        mArticleId = bundle.getString(BUNDLE_ARTICLE_ID);
    }

    @Override
    protected void initView(Bundle bundle) {
        initTitleBar(title);
        // Links the title bar's background and button alpha, and the centre title's transparency,
        // to the scroll position of scrollView.
        CommonTitleBarUtil.getBuilder()
                .activity(this)
                .alphaBackgroudView(title)
                .alphaImageView(title.getLeftImageButton(), title.getRightImageButton())
                .transparentTextView(title.getCenterTextView())
                .bindScrollView(scrollView)
                .create();

        // A stub calls its listener once, on first inflation, which happens in onGetHttpData when
        // the stub is made visible. By then the wrapper is already stored, so the listener can
        // fill the new views from it.
        musicLayout.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                initArticleOfMusicInfo(inflated);
            }
        });

        ticketLayout.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                initArticleOfTicketInfo(inflated);
            }
        });

        musicanListAdapter = new MusicanListAdapter();
        musicanRecyclerview.setLayoutManager(new FlowLayoutManager());
        // Spacing for each musician item: 10dp above and 25dp to the right, converted to pixels
        // for the flow layout.
        Rect rect = new Rect(0, TDevice.dpToPixelInt(10), TDevice.dpToPixelInt(25), 0);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(rect, 3);
        musicanRecyclerview.addItemDecoration(spaceItemDecoration);
        musicanRecyclerview.setAdapter(musicanListAdapter);
        // Keeps the nested list from taking focus inside the scroll view.
        musicanRecyclerview.setFocusable(false);
        musicanListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MusicanEntity musicanEntity = musicanListAdapter.getItem(position);
                MusicanDetailActivity.startActivity(ArticleDetailActivity.this, musicanEntity.getId());
            }
        });

        commentAdapter = new CommentAdapter(this);
        commentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerview.setAdapter(commentAdapter);
        commentRecyclerview.setFocusable(false);

        mSmartRefreshLayout.setOnRefreshListener(this);

        mCollectButtonUtil = CollectButtonUtil.getBuilder(this)
                .setCollectButton(collectStatusImage)
                .setCollectTextView(collectStatusText)
                .setCollectType(AnnotationEnums.COLLECT_TYPE_ARTICLE)
                .setCollectId(mArticleId)
                .create();
        // The status views wrap the refresh layout. Tapping the empty or error view calls
        // autoRefresh, which shows the pull animation and comes back through onRefresh.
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
                })
                .build();

        // Startup shows the loading view and calls onRefresh directly rather than autoRefresh, so
        // both requests start without the pull-down animation.
        statusLayoutManager.showLoadingLayout();
        onRefresh(mSmartRefreshLayout);
    }

    @Override
    protected void onClickRightButton(View view) {
        // Sharing works only after an article has loaded; before that the right button does
        // nothing.
        if (mArticleDetailWrapper != null && mArticleDetailWrapper.getArticle() != null) {
            showShareDialog(AnnotationEnums.SHARE_ARTICLE, mArticleId, null);
        }
    }

    private void initArticleOfMusicInfo(View inflated) {
        musicRecyclerview = inflated.findViewById(R.id.music_recyclerview);

        userMusicAdapter = new UserMusicAdapter();
        musicRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        musicRecyclerview.setAdapter(userMusicAdapter);
        musicRecyclerview.setFocusable(false);
        // A click on a control inside a row opens the music settings dialog. A click on the row
        // itself, handled below, posts a music detail event and redraws the list.
        userMusicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MusicEntity musicEntity = userMusicAdapter.getItem(position);
                showMusicSettingDialog(musicEntity, AnnotationEnums.MUSIC_SETTING_NORMAL);
            }
        });
        userMusicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MusicEntity musicEntity = userMusicAdapter.getItem(position);
                MainActivity.postMusicDetailEvent(ArticleDetailActivity.this, musicEntity.getId());
                userMusicAdapter.notifyDataSetChanged();
            }
        });
        // Covers a stub that inflates after the data has arrived. The check keeps an empty or null
        // music list from being set.
        if (mArticleDetailWrapper != null && !CommonUtil.isNull(mArticleDetailWrapper.getMusicList())) {
            userMusicAdapter.setNewData(mArticleDetailWrapper.getMusicList());
        }
    }

    private void initArticleOfTicketInfo(View inflated) {
        mOfPerformancePlace = inflated.findViewById(R.id.place_of_performance);
        mTimePerformance = inflated.findViewById(R.id.performance_time);
        mTitlePerformance = inflated.findViewById(R.id.performance_title);
        bookPriceText = inflated.findViewById(R.id.book_price_text);
        bookBtn = inflated.findViewById(R.id.book_btn);
        bookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wrapper is read at click time, so after a refresh the button opens the
                // ticket centre for the latest activity id.
                if (mArticleDetailWrapper != null && mArticleDetailWrapper.getActivity() != null) {
                    TicketCenterActivity.startActivity(ArticleDetailActivity.this, mArticleDetailWrapper.getActivity().getId());
                }
            }
        });

        if (mArticleDetailWrapper != null && mArticleDetailWrapper.getActivity() != null) {
            ArticleTicketInfo articleTicketInfo = mArticleDetailWrapper.getActivity();
            mOfPerformancePlace.setText(articleTicketInfo.getPlace());
            // Builds the date range from characters 0 to 10 of the start and end times, taken
            // through CommonUtil.subString and joined with " 至 ".
            mTimePerformance.setText(
                    CommonUtil.subString(articleTicketInfo.getStartTime(), 0, 10) + " 至 " +
                            CommonUtil.subString(articleTicketInfo.getEndTime(), 0, 10));
            mTitlePerformance.setText(articleTicketInfo.getName());
            bookPriceText.setText(articleTicketInfo.getTicketInfo());
        }
    }

    @OnClick(R.id.comment_title_header)
    public void onViewClicked(View view) {
        // The id check matches the single id bound by the annotation, so any click reaching here
        // passes it.
        if (view.getId() == R.id.comment_title_header) {
            if (mArticleDetailWrapper != null && mArticleDetailWrapper.getArticle() != null) {
                ArticleEntity articleEntity = mArticleDetailWrapper.getArticle();
                MoreCommentInfoActivity.startActivity(this, new CommentCallback(mArticleId,
                        AnnotationEnums.COMMENT_TYPE_ARTICLE,
                        articleEntity.getOrdinaryImage(), articleEntity.getName()));
            }
        }
    }

    @Subscriber(tag = "start_music_detail_tag")
    public void onPlayTargetMusic(HomePlayEvent event) {
        // The music adapter exists only after the music stub has inflated; until then there is
        // nothing to redraw.
        if (userMusicAdapter == null) {
            return;
        }
        userMusicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The two requests run in parallel and can finish in either order; neither waits for the
        // other.
        requestArticleDetailInfo();
        requestCommentInfo();
    }

    /**
     * 请求文章详情的内容
     */
    private void requestArticleDetailInfo() {
        // Tagging with this activity lets OkGo find and cancel the request by that tag.
        OkGo.<ApiResult<ArticleDetailWrapper>>post(Properties.BASE_URL + Properties.REQUEST_URL.ARTICLE_DETAIL)
                .tag(this)
                .upJson(new ParamBuilder("articleId", String.valueOf(mArticleId)).build())
                .execute(new SimpleHttpCallback<ApiResult<ArticleDetailWrapper>>() {
                    @Override
                    public void onSuccess(ApiResult<ArticleDetailWrapper> response) {
                        // Stored before onGetHttpData so that stub inflate listeners triggered
                        // inside it see the new data.
                        mArticleDetailWrapper = response.getData();
                        onGetHttpData(mArticleDetailWrapper);
                        mSmartRefreshLayout.finishRefresh();
                        statusLayoutManager.showSuccessLayout();
                    }

                    @Override
                    public void onError(String message) {
                        // The error view replaces the content even if an earlier load succeeded;
                        // the stored wrapper still holds the last good data.
                        statusLayoutManager.showErrorLayout();
                        mSmartRefreshLayout.finishRefresh();
                    }
                });
    }

    private void onGetHttpData(ArticleDetailWrapper articleDetailWrapper) {
        ArticleEntity article = articleDetailWrapper.getArticle();
        // Counts as collected only when the flag equals 1; any other value shows the button
        // unliked.
        mCollectButtonUtil.setLikeButtonStatus(articleDetailWrapper.getIsCollection() == 1);

        if (article != null) {
            if (!TextUtils.isEmpty(article.getDetail())) {
                webview.setVisibility(View.VISIBLE);
                // Loads the CSS block followed by the body. An empty detail hides the WebView
                // instead of leaving a blank area.
                webview.loadDataWithBaseURL(null, CSS_STYLE + article.getDetail(),
                        "text/html", "UTF-8", null);
            } else {
                webview.setVisibility(View.GONE);
            }
            title.getCenterTextView().setText(article.getName());
            articleName.setText(article.getName());
            articleMakerName.setText("文：" + article.getAuthor());
            CommonUtil.withNormalImageView(this, article.getOrdinaryImage(), albumBgImage);
        }

        // Replaces the musician data on every load, so a refresh does not append duplicates.
        musicanListAdapter.setNewData(articleDetailWrapper.getMusicianList());

        // A stub inflates once, so on a refresh its views are filled here.
        if (articleDetailWrapper.getActivity() != null) {
            // bookBtn is non-null only after the ticket stub has inflated, so this call refills
            // existing views; on first show the inflate listener does it. The content root is
            // passed because the inflated ticket views sit under it.
            if (bookBtn != null) initArticleOfTicketInfo(findViewById(android.R.id.content));
            // The first call inflates the stub, and later calls only change the inflated layout's
            // visibility. Because of the else branch, at most one of the ticket block and the
            // music list is shown per article.
            ticketLayout.setVisibility(View.VISIBLE);
        } else if (!CommonUtil.isNull(articleDetailWrapper.getMusicList())) {
            if (userMusicAdapter != null) userMusicAdapter.setNewData(articleDetailWrapper.getMusicList());
            musicLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求评论的相关信息
     */
    private void requestCommentInfo() {
        // Always asks for page 1 of article comments for this id, so a refresh replaces the list
        // rather than adding a page.
        OkGo.<ApiResult<ListInnerInfo<CommentEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.COMMENT_INFO)
                .tag(this)
                .upJson(new ParamBuilder("pageNum", String.valueOf(1))
                        .put("type", String.valueOf(AnnotationEnums.COMMENT_TYPE_ARTICLE))
                        .put("refId", mArticleId)
                        .build())
                .execute(new SimpleHttpCallback<ApiResult<ListInnerInfo<CommentEntity>>>() {
                    @Override
                    public void onSuccess(ApiResult<ListInnerInfo<CommentEntity>> response) {
                        List<CommentEntity> newDatas = response.getData().getList();
                        commentAdapter.setNewData(newDatas);
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }
}
