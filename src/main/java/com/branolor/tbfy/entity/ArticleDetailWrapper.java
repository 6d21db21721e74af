/*
 * Holds one article detail payload: the article, its linked musicians and tracks, an activity with
 * its ticket types, and a collection flag. All accessors pass the stored references through
 * unchanged, so absent parts stay null and must be checked before use.
 */
package com.branolor.tbfy.entity;

import java.util.List;

public class ArticleDetailWrapper {
    private int isCollection;
    private ArticleEntity article;
    private List<MusicanEntity> musicianList;
    private List<MusicEntity> musicList;
    /**
     * Activity linked to the article; the ticket types offered travel alongside it in
     * ticketTypeList.
     */
    private ArticleTicketInfo activity;
    private List<TicketTypeInfoEntity> ticketTypeList;

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public ArticleEntity getArticle() {
        return article;
    }

    public void setArticle(ArticleEntity article) {
        this.article = article;
    }

    public List<MusicanEntity> getMusicianList() {
        return musicianList;
    }

    public void setMusicianList(List<MusicanEntity> musicianList) {
        this.musicianList = musicianList;
    }

    public List<MusicEntity> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<MusicEntity> musicList) {
        this.musicList = musicList;
    }

    public ArticleTicketInfo getActivity() {
        return activity;
    }

    public void setActivity(ArticleTicketInfo activity) {
        this.activity = activity;
    }

    public List<TicketTypeInfoEntity> getTicketTypeList() {
        return ticketTypeList;
    }

    public void setTicketTypeList(List<TicketTypeInfoEntity> ticketTypeList) {
        this.ticketTypeList = ticketTypeList;
    }
}
