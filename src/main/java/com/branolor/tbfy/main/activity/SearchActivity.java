/*
 * A search screen that shows a paged search history while the box is empty, and paged results
 * grouped into songs, musicians and albums once text is typed. Each text change, debounced, stores
 * the box text in searchContent and runs onRefresh. onRefresh cancels requests still tagged with
 * this activity, resets currentPageNum to 1 and calls request, while onLoadMore moves to the next
 * page first. request picks the history or results call from searchContent, and both calls replace
 * the adapter rows on page 1, append them on later pages, then end both refresh spinners.
 */
package com.branolor.tbfy.main.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xw.repo.XEditText;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.AlbumEntity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.DiscoveryHeaderEntity;
import com.branolor.tbfy.entity.HomePlayEvent;
import com.branolor.tbfy.entity.ListInnerInfo;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.entity.MusicanEntity;
import com.branolor.tbfy.entity.SearchHistoryEntity;
import com.branolor.tbfy.entity.SearchResultEntity;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.main.adapter.SearchResultAdapter;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.StatusBarUtil;
import com.branolor.tbfy.widget.WindowBottomView;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.simple.eventbus.Subscriber;

public class SearchActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.inner_view)
    View                   innerView;
    @BindView(R.id.search_edittext)
    XEditText              searchEdittext;
    @BindView(R.id.cancle_btn)
    TextView               cancleBtn;
    @BindView(R.id.search_top_layout)
    ConstraintLayout       searchTopLayout;
    @BindView(R.id.recycler_view)
    RecyclerView           mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout     mSmartRefreshLayout;

    /**
     * Debounce window in milliseconds; typing three letters quickly fires one search 300 ms after
     * the last key instead of three.
     */
    private final int INTERVAL = 300;

    /**
     * Page sent as pageNum by both request paths; 1 means the response replaces the list, anything
     * higher appends to it.
     */
    private int                       currentPageNum = 1;
    private StatusLayoutManager       statusLayoutManager;
    /**
     * The section headers are created once and reused, so the contains() checks on later pages
     * find the same object already in the adapter.
     */
    private DiscoveryHeaderEntity     musicHeader;
    private DiscoveryHeaderEntity     musicanHeader;
    private DiscoveryHeaderEntity     albumHeader;
    private SearchResultAdapter       mAdapter;
    /**
     * Null or empty makes request() load history instead of results.
     */
    private String                    searchContent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This activity takes both pull-to-refresh and load-more callbacks, so both gestures end
        // up in request().
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // debounce emits off the main thread by default, hence observeOn before the views and
        // adapter are touched.
        RxTextView.textChangeEvents(searchEdittext)
                .debounce(INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent value) {
                        // Reads the box at emission time, so only the last text of a burst is
                        // searched, and onRefresh restarts paging from page 1.
                        searchContent = searchEdittext.getTextEx();
                        onRefresh(mSmartRefreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // The status layout wraps the refresh layout; the empty and error screens both retry
        // through autoRefresh, which runs onRefresh.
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
        // Loading stays visible until the first response shows the success or empty layout.
        statusLayoutManager.showLoadingLayout();

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        mAdapter = new SearchResultAdapter();
        // Dispatches on the row's item type and casts to the entity that type carries; header rows
        // and types not listed do nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity multiItemEntity = mAdapter.getItem(position);
            switch (multiItemEntity.getItemType()) {
                case Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_MUSIC_TYPE:
                    MusicEntity musicEntity = (MusicEntity) multiItemEntity;
                    MainActivity.postMusicDetailEvent(SearchActivity.this, musicEntity.getId());
                    mAdapter.notifyDataSetChanged();
                    break;

                case Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_ONE:
                case Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_TWO:
                    AlbumEntity albumEntity = (AlbumEntity) multiItemEntity;
                    AlbumDetailActivity.startActivity(SearchActivity.this, albumEntity.getId());
                    break;

                case Properties.DISCOVERY_ITEM_TYPE.MUSICAN_TYPE:
                    MusicanEntity musicanEntity = (MusicanEntity) multiItemEntity;
                    MusicanDetailActivity.startActivity(SearchActivity.this, musicanEntity.getId());
                    break;

                case Properties.DISCOVERY_ITEM_TYPE.SEARCH_HISTORY_TYPE:
                    SearchHistoryEntity searchHistoryEntity = (SearchHistoryEntity) multiItemEntity;
                    // Setting the text fires a text change, so about 300 ms later the debounced
                    // stream searches that keyword from page 1.
                    searchEdittext.setText(searchHistoryEntity.getKeyword());
                    break;
            }
        });

        // The more button is expected only on song rows, which is why the row is cast to
        // MusicEntity.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiItemEntity multiItemEntity = mAdapter.getItem(position);
            if (view.getId() == R.id.more_btn) {
                MusicEntity musicEntity = (MusicEntity) multiItemEntity;
                showMusicSettingDialog(musicEntity,AnnotationEnums.MUSIC_SETTING_NORMAL);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addFooterView(new WindowBottomView(this));

        // searchContent is still null here, so the first request loads history.
        request();
    }

    /**
     * Event bus handler for the tagged play event; it redraws every row and returns quietly if the
     * adapter is not built yet.
     */
    @Subscriber(tag = "start_music_detail_tag")
    public void onPlayTargetMusic(HomePlayEvent playEvent) {
        if (mAdapter == null){
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * History is requested by page number alone, with no search text.
     */
    private void requestSearchHistory() {
        OkGo.<ApiResult<ListInnerInfo<SearchHistoryEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.SEARCH_HISTORY)
                .tag(this)
                .upJson(new ParamBuilder("pageNum", String.valueOf(currentPageNum)).build())
                .execute(new SimpleHttpCallback<ApiResult<ListInnerInfo<SearchHistoryEntity>>>() {
                    @Override
                    public void onSuccess(ApiResult<ListInnerInfo<SearchHistoryEntity>> response) {
                        List<MultiItemEntity> multiItemEntities = new ArrayList<>();
                        // Null data or an empty list gives an empty batch, which on page 1 clears
                        // the list.
                        if (response.getData() != null && !CommonUtil.isNull(response.getData().getList())) {
                            multiItemEntities.addAll(response.getData().getList());
                        }

                        if (currentPageNum == 1) {
                            mAdapter.setNewData(multiItemEntities);
                        } else {
                            mAdapter.addData(multiItemEntities);
                        }
                        // History shows the success layout even with no entries; only the results
                        // path switches to the empty layout.
                        statusLayoutManager.showSuccessLayout();
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        statusLayoutManager.showSuccessLayout();
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Sends both the page number and the current search text.
     */
    private void requestSearchResult() {
        OkGo.<ApiResult<SearchResultEntity>>post(Properties.BASE_URL + Properties.REQUEST_URL.ACTION_SEARCH)
                .tag(this)
                .upJson(new ParamBuilder("pageNum", String.valueOf(currentPageNum)).put("content", searchContent).build())
                .execute(new SimpleHttpCallback<ApiResult<SearchResultEntity>>() {
                    @Override
                    public void onSuccess(ApiResult<SearchResultEntity> response) {
                        SearchResultEntity searchResultEntity = response.getData();

                        List<MultiItemEntity> multiItemEntities = new ArrayList<>();
                        if (searchResultEntity != null) {
                            if (searchResultEntity.getMusicPageInfo() != null && !CommonUtil.isNull(searchResultEntity.getMusicPageInfo().getList())) {
                                if (musicHeader == null) {
                                    musicHeader = new DiscoveryHeaderEntity("歌曲");
                                }
                                // A header is added on page 1, or on a later page when its section
                                // first shows up. Example: page 1 has only songs; page 2 brings
                                // songs and musicians, so it adds the musician header, and the
                                // page 2 songs are appended after page 1's rows with no second
                                // song header.
                                if (currentPageNum == 1 || !mAdapter.getData().contains(musicHeader))
                                    multiItemEntities.add(musicHeader);
                                multiItemEntities.addAll(searchResultEntity.getMusicPageInfo().getList());
                            }

                            if (searchResultEntity.getMusicianPageInfo() != null && !CommonUtil.isNull(searchResultEntity.getMusicianPageInfo().getList())) {
                                if (musicanHeader == null) {
                                    musicanHeader = new DiscoveryHeaderEntity("歌手");
                                }
                                if (currentPageNum == 1 || !mAdapter.getData().contains(musicanHeader))
                                    multiItemEntities.add(musicanHeader);
                                multiItemEntities.addAll(searchResultEntity.getMusicianPageInfo().getList());
                            }

                            if (searchResultEntity.getMusicAlbumPageInfo() != null && !CommonUtil.isNull(searchResultEntity.getMusicAlbumPageInfo().getList())) {
                                if (albumHeader == null) {
                                    albumHeader = new DiscoveryHeaderEntity("专辑");
                                }
                                if (currentPageNum == 1 || !mAdapter.getData().contains(albumHeader))
                                    multiItemEntities.add(albumHeader);
                                multiItemEntities.addAll(searchResultEntity.getMusicAlbumPageInfo().getList());
                            }
                        }

                        // Page 1 replaces the whole list, so results from an earlier query do not
                        // stay.
                        if (currentPageNum == 1) {
                            mAdapter.setNewData(multiItemEntities);
                        } else {
                            mAdapter.addData(multiItemEntities);
                        }

                        // The check covers the whole merged list, so an empty later page keeps
                        // page 1's rows and the success layout.
                        if (mAdapter.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            statusLayoutManager.showSuccessLayout();
                        }
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // On failure the rows already shown stay, and the spinners stop so the
                        // user can pull again.
                        statusLayoutManager.showSuccessLayout();
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Goes up before request(), so the call sends the next page; with an empty box this pages
        // through history.
        currentPageNum++;
        request();
    }

    private void request() {
        // TextUtils.isEmpty is true for both null and "", so a cleared box goes back to history.
        if (TextUtils.isEmpty(searchContent)) {
            requestSearchHistory();
        } else {
            requestSearchResult();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // An answer still on its way belongs to the words before; it must not land over the new ones.
        OkGo.getInstance().cancelTag(this);
        // Reset after cancelling so the new query's answer counts as page 1 and replaces the list.
        currentPageNum = 1;
        request();
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent with innerView as the view offset beneath it, then
        // switches to dark status bar icons.
        StatusBarUtil.setTranslucentForImageView(this, 0, innerView);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @OnClick(R.id.cancle_btn)
    public void onViewClicked() {
        onBackPressed();
    }
}
