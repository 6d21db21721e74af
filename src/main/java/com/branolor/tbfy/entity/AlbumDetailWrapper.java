/*
 * Holds one album detail payload: the album itself, its musicians and its tracks, plus a
 * collection flag. Every accessor reads or writes its field directly, with no checks, copies or
 * defaults, so any part left unset comes back as null.
 */
package com.branolor.tbfy.entity;

import java.util.List;

public class AlbumDetailWrapper {
    /**
     * Kept as an int rather than a boolean, and nothing in this class fixes which values mean
     * collected.
     */
    private int isCollection;
    private AlbumEntity musicAlbumDto;
    private List<MusicanEntity> musicianList;
    private List<MusicEntity> musicList;

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public List<MusicanEntity> getMusicianList() {
        return musicianList;
    }

    public void setMusicianList(List<MusicanEntity> musicianList) {
        this.musicianList = musicianList;
    }

    public AlbumEntity getMusicAlbumDto() {
        return musicAlbumDto;
    }

    public void setMusicAlbumDto(AlbumEntity musicAlbumDto) {
        this.musicAlbumDto = musicAlbumDto;
    }

    public List<MusicEntity> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<MusicEntity> musicList) {
        this.musicList = musicList;
    }
}
