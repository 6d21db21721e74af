/*
 * One track, used both as a playable item for the StarrySky player through SongInfo and as a row
 * in a multi-type list. Server fields such as URLs, lyric, price and musicians are plain
 * properties, and the SongInfo overrides map them to the player's names. getSongUrl chooses
 * between the standard URL and a decrypted high-quality URL according to chooseMusicQulityType.
 * The musician display strings and the decrypted URL are computed on first use and then kept in
 * fields.
 */
package com.branolor.tbfy.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.lzx.starrysky.model.SongInfo;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import java.io.Serializable;
import java.util.List;

public class MusicEntity extends SongInfo implements MultiItemEntity, Serializable {
    private String id;
    private String musicAlbumId;
    private String name;
    private String producePlace;
    private String producePeople;
    private String picture;
    private String highUrl;
    private String standardUrl;
    private String lyricUrl;
    private String lyricContent;
    private String albumBackImage;//音乐专辑的背景色
    private int isBuy;
    private String price;
    private int isRecommend;//0:普通 1:推荐
    /**
     * Gson fills this list from either a musicianList or a musicians key in the JSON, so both
     * payload shapes end up in the same field.
     */
    @SerializedName(value = "musicianList", alternate = {"musicians"})
    private List<MusicanEntity> musicianList;
    /**
     * Cache for getShowMusicanNames; once it is non-empty it is returned as is and never rebuilt.
     */
    private String showMusicanNames;
    private String topShowMusicanName;
    private int isCollection;

    //额外信息
    //1:标准，2：极高
    private int chooseMusicQulityType = AnnotationEnums.MUSIC_LQ;
    /**
     * Holds the decrypted highUrl, filled by the first high-quality call to getSongUrl and reused
     * after that.
     */
    private String decryptHighUrl;

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public String getLyricContent() {
        return lyricContent;
    }

    public void setLyricContent(String lyricContent) {
        this.lyricContent = lyricContent;
    }

    public String getMusicAlbumId() {
        return musicAlbumId;
    }

    public void setMusicAlbumId(String musicAlbumId) {
        this.musicAlbumId = musicAlbumId;
    }

    /**
     * Builds the string only when the cache is empty and CommonUtil.isNull does not flag the list.
     * Each musician name is followed by two spaces, so the result keeps a trailing separator:
     * names A and B give "A  B  ". A null name appends the text "null".
     */
    public String getShowMusicanNames() {
        if (TextUtils.isEmpty(showMusicanNames) && !CommonUtil.isNull(musicianList)) {
            StringBuilder builder = new StringBuilder();
            for (MusicanEntity musicianEntity : musicianList) {
                builder.append(musicianEntity.getName() + "  ");
            }
            showMusicanNames = builder.toString();
        }
        return showMusicanNames;
    }

    public String getTopShowMusicanName() {
        // Takes the first musician's name and caches it, under the same empty-cache and list
        // checks as getShowMusicanNames.
        if (TextUtils.isEmpty(topShowMusicanName) && !CommonUtil.isNull(musicianList)) {
            topShowMusicanName = musicianList.get(0).getName();
        }
        return topShowMusicanName;
    }

    /**
     * Overrides SongInfo so that the player sees musicAlbumId as the album id; this class has no
     * separate albumId field.
     */
    @Override
    public String getAlbumId() {
        return musicAlbumId;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getAlbumBackImage() {
        return albumBackImage;
    }

    public void setAlbumBackImage(String albumBackImage) {
        this.albumBackImage = albumBackImage;
    }

    public List<MusicanEntity> getMusicianList() {
        return musicianList;
    }

    public void setMusicianList(List<MusicanEntity> musicianList) {
        this.musicianList = musicianList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProducePlace() {
        return producePlace;
    }

    public void setProducePlace(String producePlace) {
        this.producePlace = producePlace;
    }

    public String getProducePeople() {
        return producePeople;
    }

    public void setProducePeople(String producePeople) {
        this.producePeople = producePeople;
    }

    public String getHighUrl() {
        return highUrl;
    }

    public void setHighUrl(String highUrl) {
        this.highUrl = highUrl;
    }

    public String getStandardUrl() {
        return standardUrl;
    }

    public void setStandardUrl(String standardUrl) {
        this.standardUrl = standardUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * The player's song id and name come straight from id and name, so setId and setName also
     * change what the player sees.
     */
    @Override
    public String getSongId() {
        return id;
    }

    @Override
    public String getSongName() {
        return name;
    }

    /**
     * Starts from standardUrl, which is also the result for MUSIC_LQ and for any value that
     * matches neither branch. High quality applies only when chooseMusicQulityType is MUSIC_HQ and
     * highUrl is non-empty. In that case highUrl is decrypted through CommonUtil once and the
     * result is reused. MUSIC_HQ with an empty highUrl falls back to standardUrl. If decryption
     * yields an empty string, that empty value is returned and decryption runs again on the next
     * call.
     */
    @Override
    public String getSongUrl() {
        String playUrl = standardUrl;
        if (AnnotationEnums.MUSIC_LQ == chooseMusicQulityType) {
            playUrl = standardUrl;
        } else if (!TextUtils.isEmpty(highUrl) && AnnotationEnums.MUSIC_HQ == chooseMusicQulityType) {
            if (TextUtils.isEmpty(decryptHighUrl)) { decryptHighUrl = CommonUtil.onDecryptMusicUrl(highUrl); }
            playUrl = decryptHighUrl;
        }
        return playUrl;
    }

    /**
     * Returns true only when the quality actually changes. Setting the current value again returns
     * false and leaves the object untouched, so a caller can skip reloading.
     */
    public boolean setChooseMusicQulityType(int chooseMusicQulityType) {

        if (this.chooseMusicQulityType == chooseMusicQulityType) { return false; }

        this.chooseMusicQulityType = chooseMusicQulityType;
        return true;
    }


    public int getChooseMusicQulityType() {
        return chooseMusicQulityType;
    }

    @Override
    public String getSongCover() {
        return picture;
    }

    /**
     * Returns the first musician's name, or the fixed text 歌手 (singer) when CommonUtil.isNull
     * flags the list.
     */
    @Override
    public String getArtist() {
        return CommonUtil.isNull(musicianList) ? "歌手" : musicianList.get(0).getName();
    }

    /**
     * Every track uses the recommended-music view type, whatever its isRecommend value.
     */
    @Override
    public int getItemType() {
        return Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_MUSIC_TYPE;
    }

}
