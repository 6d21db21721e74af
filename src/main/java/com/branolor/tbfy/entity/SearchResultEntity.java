/*
 * Holds search results split by kind: tracks, musicians and albums, each wrapped in ListInnerInfo
 * rather than a bare list. Unlike CollectPageInfo, there is no article group. The getters and
 * setters pass the wrappers through unchanged, so a kind that was never set stays null.
 */
package com.branolor.tbfy.entity;

public class SearchResultEntity {
    private ListInnerInfo<MusicEntity> musicPageInfo;
    private ListInnerInfo<MusicanEntity> musicianPageInfo;
    private ListInnerInfo<AlbumEntity> musicAlbumPageInfo;

    public ListInnerInfo<MusicEntity> getMusicPageInfo() {
        return musicPageInfo;
    }

    public void setMusicPageInfo(ListInnerInfo<MusicEntity> musicPageInfo) {
        this.musicPageInfo = musicPageInfo;
    }

    public ListInnerInfo<MusicanEntity> getMusicianPageInfo() {
        return musicianPageInfo;
    }

    public void setMusicianPageInfo(ListInnerInfo<MusicanEntity> musicianPageInfo) {
        this.musicianPageInfo = musicianPageInfo;
    }

    public ListInnerInfo<AlbumEntity> getMusicAlbumPageInfo() {
        return musicAlbumPageInfo;
    }

    public void setMusicAlbumPageInfo(ListInnerInfo<AlbumEntity> musicAlbumPageInfo) {
        this.musicAlbumPageInfo = musicAlbumPageInfo;
    }
}
