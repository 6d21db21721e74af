/*
 * Bundles the content of the discovery page: banners, recommended tracks, recommended albums and
 * recommended articles. The banner, track and album elements each implement MultiItemEntity with
 * their own view type. That lets them be merged into one mixed list together with
 * DiscoveryHeaderEntity and DiscoveryMoreEntity rows.
 */
package com.branolor.tbfy.entity;

import java.util.List;

public class DiscoveryInfoEntity {
    //广告轮播图
    private List<DiscoveryBannerEntity> bannerList;
    //推荐单曲列表
    private List<MusicEntity> recommendMusicList;
    //推荐专辑列表
    private List<AlbumEntity> recommendAlbumList;
    //推荐文章列表
    private List<ArticleEntity> recommendArticleList;

    public List<DiscoveryBannerEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<DiscoveryBannerEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public List<MusicEntity> getRecommendMusicList() {
        return recommendMusicList;
    }

    public void setRecommendMusicList(List<MusicEntity> recommendMusicList) {
        this.recommendMusicList = recommendMusicList;
    }

    public List<AlbumEntity> getRecommendAlbumList() {
        return recommendAlbumList;
    }

    public void setRecommendAlbumList(List<AlbumEntity> recommendAlbumList) {
        this.recommendAlbumList = recommendAlbumList;
    }

    public List<ArticleEntity> getRecommendArticleList() {
        return recommendArticleList;
    }

    public void setRecommendArticleList(List<ArticleEntity> recommendArticleList) {
        this.recommendArticleList = recommendArticleList;
    }
}
