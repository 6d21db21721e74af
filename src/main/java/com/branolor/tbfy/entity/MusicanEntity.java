/*
 * Read-only musician record with name, head and background image URLs, place and detail text. As a
 * MultiItemEntity it reports one row type for every instance, so multi-type adapters always use
 * the musician layout.
 */
package com.branolor.tbfy.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.branolor.tbfy.constant.Properties;
import java.io.Serializable;

/**
 * Musician; Serializable because MusicEntity holds a list of them, and row type 8 in search results.
 */
public class MusicanEntity implements MultiItemEntity, Serializable {
    private String id;
    private String name;
    private String headUrl;
    private String backImage;
    private String place;
    private String detail;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getBackImage() {
        return backImage;
    }

    public String getPlace() {
        return place;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public int getItemType() {
        // Constant, unlike ArticleEntity, which picks its row type from isRecommend.
        return Properties.DISCOVERY_ITEM_TYPE.MUSICAN_TYPE;
    }
}
