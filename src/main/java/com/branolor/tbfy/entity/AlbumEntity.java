/*
 * Describes one album, both for display and as a row in a multi-type list. The fields are plain
 * text values: name, place, people, detail text, and four image URLs for different placements. The
 * only logic is getItemType, which picks the list view type from isRecommend so that an adapter
 * can choose the layout.
 */
package com.branolor.tbfy.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.branolor.tbfy.constant.Properties;

public class AlbumEntity implements MultiItemEntity {
    private String id;
    /**
     * DiscoveryBannerEntity falls back to this name when a type 1 banner has no name of its own.
     */
    private String name;
    private String producePlace;
    private String producePeople;
    private String detail;
    /**
     * Four separate image URLs, one for each placement. For example, DiscoveryBannerEntity reads
     * bannerImage when an album banner has no image URL of its own.
     */
    private String bannerImage;
    private String recommendImage;
    private String ordinaryImage;
    private String backImage;
    private int isRecommend;//0:普通1:推荐2:独家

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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getRecommendImage() {
        return recommendImage;
    }

    public void setRecommendImage(String recommendImage) {
        this.recommendImage = recommendImage;
    }

    public String getOrdinaryImage() {
        return ordinaryImage;
    }

    public void setOrdinaryImage(String ordinaryImage) {
        this.ordinaryImage = ordinaryImage;
    }

    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    /**
     * Changing this value can move the album between the two view types that getItemType returns.
     */
    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * Exclusive albums (isRecommend 2) get view type 4. Ordinary and recommended both get 5, so
     * any value other than 2 renders the same.
     */
    @Override
    public int getItemType() {
        //0:普通1:推荐2:独家
        return isRecommend == 2 ? Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_ONE : Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_TWO;
    }
}
