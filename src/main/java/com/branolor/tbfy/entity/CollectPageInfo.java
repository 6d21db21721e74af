/*
 * Groups collected items by kind: tracks, musicians, albums and articles, each in its own list.
 * Unlike SearchResultEntity, each kind is a bare List rather than a ListInnerInfo wrapper. The
 * getters return the stored references, so a kind that was never set is null rather than empty.
 */
package com.branolor.tbfy.entity;

import java.util.List;

public class CollectPageInfo {
    private List<MusicEntity> musicPageInfo;
    private List<MusicanEntity> musicianPageInfo;
    private List<AlbumEntity> musicAlbumPageInfo;
    private List<ArticleEntity> articlePageInfo;

    public List<MusicEntity> getMusicPageInfo() {
        return musicPageInfo;
    }

    public void setMusicPageInfo(List<MusicEntity> musicPageInfo) {
        this.musicPageInfo = musicPageInfo;
    }

    public List<MusicanEntity> getMusicianPageInfo() {
        return musicianPageInfo;
    }

    public void setMusicianPageInfo(List<MusicanEntity> musicianPageInfo) {
        this.musicianPageInfo = musicianPageInfo;
    }

    public List<AlbumEntity> getMusicAlbumPageInfo() {
        return musicAlbumPageInfo;
    }

    public void setMusicAlbumPageInfo(List<AlbumEntity> musicAlbumPageInfo) {
        this.musicAlbumPageInfo = musicAlbumPageInfo;
    }

    public List<ArticleEntity> getArticlePageInfo() {
        return articlePageInfo;
    }

    public void setArticlePageInfo(List<ArticleEntity> articlePageInfo) {
        this.articlePageInfo = articlePageInfo;
    }
}
