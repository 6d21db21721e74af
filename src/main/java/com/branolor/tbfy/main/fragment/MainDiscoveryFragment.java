/*
 * Builds the discovery screen: initView sets up a two-column grid and an adapter holding an empty
 * list, then requestDiscoveryInfo posts to the server and onGetHttpData flattens the reply into
 * one list. That list holds banners, then a header, tracks and a "more" footer, then a header,
 * albums and a footer, then a header and articles. Item clicks dispatch on each entry's item type
 * to open detail screens, list screens or a track's detail event. Event-bus subscribers keep the
 * list current: a play event redraws it, a collect event patches one track's flag in place, and a
 * login change fetches the whole page again.
 */
package com.branolor.tbfy.main.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.base.BaseFragment;
import com.branolor.tbfy.entity.AlbumEntity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.ArticleEntity;
import com.branolor.tbfy.entity.CollectStatusChangeEvent;
import com.branolor.tbfy.entity.DiscoveryBannerEntity;
import com.branolor.tbfy.entity.DiscoveryHeaderEntity;
import com.branolor.tbfy.entity.DiscoveryInfoEntity;
import com.branolor.tbfy.entity.DiscoveryMoreEntity;
import com.branolor.tbfy.entity.HomePlayEvent;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.main.activity.AlbumDetailActivity;
import com.branolor.tbfy.main.activity.ArticleDetailActivity;
import com.branolor.tbfy.main.activity.FragmentActivity;
import com.branolor.tbfy.main.activity.MainActivity;
import com.branolor.tbfy.main.activity.SearchActivity;
import com.branolor.tbfy.main.adapter.MainDiscoveryAdapter;
import com.branolor.tbfy.user.fragment.AlbumListFragment;
import com.branolor.tbfy.user.fragment.MusicListFragment;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.widget.TopItemDecoration;
import com.branolor.tbfy.widget.WindowBottomView;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 发现界面
 */
public class MainDiscoveryFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_btn)
    FrameLayout searchBtn;

    /**
     * Set once in initView; onPlayTargetMusic returns early while it is still null.
     */
    private MainDiscoveryAdapter mAdapter;

    /**
     * Section headers and footers are created on the first reply that has that section and then
     * kept, so every later rebuild of the list reuses the same instances; onCollectStatusChange
     * takes a non-null track header to mean a list with tracks has been built at least once.
     */
    private DiscoveryHeaderEntity recommendedMusicHeader;
    private DiscoveryMoreEntity recommendedMusicFooter;

    private DiscoveryHeaderEntity recommendedAlbumHeader;
    private DiscoveryMoreEntity recommendedAlbumFooter;

    /**
     * Articles get only a header; no footer entity exists for them.
     */
    private DiscoveryHeaderEntity recommendedArticleHeader;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_discovery;
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(View view) {

        mRecyclerView.addItemDecoration(new TopItemDecoration(getContext()));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new MainDiscoveryAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Added once here, this view stays below the data rows.
        mAdapter.addFooterView(new WindowBottomView(getContext()));

        // Start with an empty list so the adapter has data to hold until the server reply arrives;
        // onGetHttpData later swaps in a new list.
        List<MultiItemEntity> data = new ArrayList<>();
        mAdapter.setNewData(data);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, in the order onGetHttpData built it.
                MultiItemEntity itemEntity = mAdapter.getItem(position);
                switch (itemEntity.getItemType()) {
                    case Properties.DISCOVERY_ITEM_TYPE.MORE_TYPE:
                        // 点击更多
                        switch (((DiscoveryMoreEntity) itemEntity).getMore_item_type()) {
                            // 3 is the number the track footer is built with in onGetHttpData, so
                            // this opens the full track list; 4 is the album footer's number and
                            // opens the album list; any other number does nothing.
                            case 3:
                                FragmentActivity.startActivity(getContext(), MusicListFragment.class,
                                        MusicListFragment.wrapperBundle(AnnotationEnums.MUSIC_MORE_OF_DISCOVERY, null));
                                break;
                            case 4:
                                FragmentActivity.startActivity(getContext(), AlbumListFragment.class,
                                        AlbumListFragment.wrapperBundle(AnnotationEnums.ALBUM_DISCOVERY_MORE, null));
                                break;
                        }

                        break;
                    case Properties.DISCOVERY_ITEM_TYPE.BANNER_TYPE:
                        DiscoveryBannerEntity bannerEntity = (DiscoveryBannerEntity) itemEntity;
                        // Banner type 1 opens an album and every other type is treated as an
                        // article; a banner missing the matching object is ignored.
                        if (bannerEntity.getType() == 1) {
                            // 打开专辑详情
                            AlbumEntity albumDto = bannerEntity.getMusicAlbumDto();
                            if (albumDto != null) {
                                AlbumDetailActivity.startActivity(getContext(), albumDto.getId());
                            }
                        } else {
                            // 打开资讯详情
                            ArticleEntity articleDto = bannerEntity.getArticleDto();
                            if (articleDto != null) {
                                ArticleDetailActivity.startActivity(getContext(), articleDto.getId());
                            }
                        }
                        break;
                    case Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_MUSIC_TYPE:
                        MusicEntity musicEntity = (MusicEntity) itemEntity;
                        // The track's detail is opened through MainActivity rather than by
                        // starting a screen here.
                        MainActivity.postMusicDetailEvent(getContext(), musicEntity.getId());
                        // 通知adapter更改播放状态
                        mAdapter.notifyDataSetChanged();
                        break;
                    // Both album layouts carry an AlbumEntity and go to the same detail screen.
                    case Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_ONE:
                    case Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_TWO:
                        AlbumEntity albumEntity = (AlbumEntity) itemEntity;
                        AlbumDetailActivity.startActivity(getContext(), albumEntity.getId());
                        break;
                    // Both article layouts carry an ArticleEntity and go to the same detail
                    // screen.
                    case Properties.DISCOVERY_ITEM_TYPE.BEI_INFORMATION_FULL_IMAGE:
                    case Properties.DISCOVERY_ITEM_TYPE.BEI_INFORMATION_WITH_TEXT:
                        ArticleEntity articleEntity = (ArticleEntity) itemEntity;
                        ArticleDetailActivity.startActivity(getContext(), articleEntity.getId());
                        break;
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast below assumes the more button belongs to a track row.
                MultiItemEntity itemEntity = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.more_btn:
                        // getActivity() is null once the fragment is detached; the activity is
                        // cast to BaseActivity to open the track settings dialog.
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showMusicSettingDialog((MusicEntity) itemEntity, AnnotationEnums.MUSIC_SETTING_NORMAL);
                        }
                        break;
                }
            }
        });

        // The first load starts as soon as the view is set up.
        requestDiscoveryInfo();
    }

    /**
     * “音乐详情”改变，刷新列表
     *
     * @param homePlayEvent
     */
    @Subscriber(tag = "start_music_detail_tag")
    public void onPlayTargetMusic(HomePlayEvent homePlayEvent) {
        // An event can arrive before initView has created the adapter.
        if (mAdapter == null) {
            return;
        }
        // Every row is redrawn so the track rows can show the new playback target.
        mAdapter.notifyDataSetChanged();
    }


    private void requestDiscoveryInfo() {
        // The request is tagged with this fragment, and its body is whatever ParamBuilder builds
        // with no extra fields.
        PostRequest postRequest = OkGo.post(Properties.BASE_URL + Properties.REQUEST_URL.DISCOVERY_INFO).tag(this);

        postRequest.upJson(new ParamBuilder().build())
                .execute(new SimpleHttpCallback<ApiResult<DiscoveryInfoEntity>>() {
                    @Override
                    public void onSuccess(ApiResult<DiscoveryInfoEntity> result) {
                        // result.getData() may be null, in which case onGetHttpData keeps the
                        // current list.
                        onGetHttpData(result.getData());
                    }

                    @Override
                    public void onError(String info) {
                    }
                });
    }

    private void onGetHttpData(DiscoveryInfoEntity infoEntity) {
        // A null payload leaves the current list in place rather than clearing it.
        if (infoEntity == null) return;

        // 组装数据
        List<MultiItemEntity> list = new ArrayList<>();
        // 轮播图
        List<DiscoveryBannerEntity> bannerList = infoEntity.getBannerList();
        // A section list that CommonUtil.isNull rejects is left out together with its header and
        // footer, so a section appears only when it has entries.
        if (!CommonUtil.isNull(bannerList)) {
            list.addAll(bannerList);
        }

        // 推荐单曲
        List<MusicEntity> recommendMusicList = infoEntity.getRecommendMusicList();
        if (!CommonUtil.isNull(recommendMusicList)) {
            if (recommendedMusicHeader == null) {
                // The 3 here matches the footer's 3 below and case 3 in the click handler.
                recommendedMusicHeader = new DiscoveryHeaderEntity(3,
                        "推荐单曲",
                        getString(R.string.recommended_music));
            }
            // With 2 banners and 3 tracks the list so far is banner, banner, header, track, track,
            // track, and the footer then lands at index 6.
            list.add(recommendedMusicHeader);
            list.addAll(recommendMusicList);
            if (recommendedMusicFooter == null) {
                recommendedMusicFooter = new DiscoveryMoreEntity(3, "推荐单曲");
            }
            list.add(recommendedMusicFooter);
        }

        // 推荐专辑
        List<AlbumEntity> recommendAlbumList = infoEntity.getRecommendAlbumList();
        if (!CommonUtil.isNull(recommendAlbumList)) {
            if (recommendedAlbumHeader == null) {
                recommendedAlbumHeader = new DiscoveryHeaderEntity(4,
                        "推荐专辑",
                        getString(R.string.recommended_album));
            }
            list.add(recommendedAlbumHeader);
            list.addAll(recommendAlbumList);
            if (recommendedAlbumFooter == null) {
                // Built with 4 so the click handler opens AlbumListFragment.
                recommendedAlbumFooter = new DiscoveryMoreEntity(4, "专辑");
            }
            list.add(recommendedAlbumFooter);
        }

        // 推荐资讯
        List<ArticleEntity> recommendArticleList = infoEntity.getRecommendArticleList();
        // The article section has no "more" footer. Because of that, the track footer is the first
        // MORE_TYPE entry in the list.
        if (!CommonUtil.isNull(recommendArticleList)) {
            if (recommendedArticleHeader == null) {
                recommendedArticleHeader = new DiscoveryHeaderEntity(6,
                        "呗圈资讯",
                        getString(R.string.bei_information));
            }
            list.add(recommendedArticleHeader);
            list.addAll(recommendArticleList);
        }

        // The whole data list is replaced, so a refresh after login rebuilds everything and places
        // the cached header and footer objects again.
        mAdapter.setNewData(list);
    }


    @OnClick(R.id.search_btn)
    public void onViewClicked() {
        // Called through the binding's debouncing click listener on the search button.
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    /**
     * 收藏状态改变
     */
    @Subscriber(tag = "collect_status_change_tag")
    public void onCollectStatusChange(CollectStatusChangeEvent event) {
        // Only track events with a ref id are handled. Events whose sender is this class's simple
        // name are skipped, because this fragment already shows that change.
        if (event == null
                || TextUtils.isEmpty(event.getRefId())
                || event.getType() != AnnotationEnums.COLLECT_TYPE_MUSIC
                || getClass().getSimpleName().equals(event.getMessageFrom())) {
            return;
        }

        // This is the adapter's live list, so changing an entry changes what the adapter shows.
        List<MultiItemEntity> list = mAdapter.getData();
        // There is nothing to patch when no list has been built or no track section was ever
        // added.
        if (CommonUtil.isNull(list) || recommendedMusicHeader == null) return;

        // 遍历列表，若是单曲
        for (int i = 0; i < list.size(); i++) {
            MultiItemEntity itemEntity = list.get(i);
            // Track rows sit between the track header and the first "more" footer, so the scan
            // ends at the first MORE_TYPE entry. A ref id that matches no track changes nothing.
            if (itemEntity.getItemType() == Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_MUSIC_TYPE) {
                MusicEntity musicEntity = (MusicEntity) itemEntity;
                if (event.getRefId().equals(musicEntity.getId())) {
                    // The flag is stored as 1 or 0, notifyItemChanged redraws only this row, and
                    // the scan stops at the first match.
                    musicEntity.setIsCollection(event.isCollect() ? 1 : 0);
                    mAdapter.notifyItemChanged(i);// 更新单项
                    return;
                }
            } else if (itemEntity.getItemType() == Properties.DISCOVERY_ITEM_TYPE.MORE_TYPE ){
                // 遇到“更多”，跳出循环
                return;
            }
        }
    }

    /**
     * 登录状态改变后刷新页面
     * @param isLogin
     */
    @Subscriber(tag = "user_login_status_change_tag")
    public void onUserLoginStatusChange(boolean isLogin) {
        // The page is fetched again whether isLogin is true or false.
        requestDiscoveryInfo();
    }


}
