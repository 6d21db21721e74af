/*
 * One banner in the discovery list. A banner points at either an album or an article, selected by
 * type, and carries the matching nested object. getBannerImageUrl and getBannerName fill their own
 * fields from that object the first time they find them empty. getItemType returns the fixed
 * banner view type so that a multi-type adapter can place the row.
 */
package com.branolor.tbfy.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.branolor.tbfy.constant.Properties;

public class DiscoveryBannerEntity implements MultiItemEntity {
    private String id;
    private int type;//1:专辑 2:文章
    private String refId;
    private int sequence;
    private AlbumEntity musicAlbumDto;
    private ArticleEntity articleDto;

    //额外信息
    private String bannerImageUrl;
    /**
     * Neither this field nor bannerImageUrl has a setter, so within this class they are filled
     * only by the fallback in their getters.
     */
    private String bannerName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public AlbumEntity getMusicAlbumDto() {
        return musicAlbumDto;
    }

    public void setMusicAlbumDto(AlbumEntity musicAlbumDto) {
        this.musicAlbumDto = musicAlbumDto;
    }

    public ArticleEntity getArticleDto() {
        return articleDto;
    }

    public void setArticleDto(ArticleEntity articleDto) {
        this.articleDto = articleDto;
    }

    /**
     * When the field is empty, it takes the album's bannerImage for type 1 and the article's
     * bannerImage for any other type, including 0 when unset. The result is stored, so later calls
     * skip the lookup. If the matching object is null, nothing is stored and the method can return
     * null. An empty fallback is retried on the next call.
     */
    public String getBannerImageUrl() {
        if (TextUtils.isEmpty(bannerImageUrl)) {
            if (type == 1) {
                if (musicAlbumDto != null) {
                    bannerImageUrl = musicAlbumDto.getBannerImage();
                }
            } else {
                if (articleDto != null) {
                    bannerImageUrl = articleDto.getBannerImage();
                }
            }
        }
        return bannerImageUrl;
    }

    /**
     * Same fallback as getBannerImageUrl, applied to the name: the album name for type 1, the
     * article name for anything else. The name is cached once it is non-empty.
     */
    public String getBannerName() {
        if (TextUtils.isEmpty(bannerName)) {
            if (type == 1) {
                if (musicAlbumDto != null) {
                    bannerName = musicAlbumDto.getName();
                }
            } else {
                if (articleDto != null) {
                    bannerName = articleDto.getName();
                }
            }
        }
        return bannerName;
    }

    @Override
    public int getItemType() {
        return Properties.DISCOVERY_ITEM_TYPE.BANNER_TYPE;
    }
}
