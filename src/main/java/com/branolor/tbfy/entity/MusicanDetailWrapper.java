/*
 * Read-only holder of one musician's detail answer: the musician plus lists of tracks, albums and
 * articles, returned as received, so a list the answer lacks stays null.
 */
package com.branolor.tbfy.entity;

import java.util.List;

/**
 * Response wrapper for one musician, with the musician's tracks, albums and articles.
 */
public class MusicanDetailWrapper {
    /**
     * An int flag for whether the musician is collected; its values are not read here.
     */
    private int isCollection;
    private MusicanEntity musicianDto;
    private List<MusicEntity> musicList;
    private List<AlbumEntity> musicAlbumList;
    private List<ArticleEntity> articleList;

    public int getIsCollection() {
        return isCollection;
    }

    public MusicanEntity getMusicianDto() {
        return musicianDto;
    }

    public List<MusicEntity> getMusicList() {
        return musicList;
    }

    public List<AlbumEntity> getMusicAlbumList() {
        return musicAlbumList;
    }

    public List<ArticleEntity> getArticleList() {
        return articleList;
    }
}
