package com.lzx.starrysky.model;

import java.io.Serializable;

/**
 * Stand-in (stubs/) for the player library's track bean; subclasses override the getters.
 * Field names must not clash with subclass fields (Gson rejects duplicates in a hierarchy).
 */
public class SongInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String songId;
    private String songName;
    private String songUrl;
    private String songCover;
    private String artist;
    private String albumId;

    public String getSongId() { return songId; }
    public String getSongName() { return songName; }
    public String getSongUrl() { return songUrl; }
    public String getSongCover() { return songCover; }
    public String getArtist() { return artist; }
    public String getAlbumId() { return albumId; }
}
