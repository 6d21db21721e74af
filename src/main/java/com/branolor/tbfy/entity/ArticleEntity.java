package com.branolor.tbfy.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.branolor.tbfy.constant.Properties;

/**
 * Article (news) as sent by the server; also a row of ticket lists (endTime, activityId, buyLogId).
 * In multi-type lists it is a full-image row (6) when recommended, else a text row (7).
 */
public class ArticleEntity implements MultiItemEntity {
    private String id;
    private String name;
    private String author;
    private String detail;
    private String briefDesc;
    private String bannerImage;
    private String recommendImage;
    private String ordinaryImage;
    private int readNum;
    private int type; //0:普通 1:音乐 2:门票 3:活动
    private int isRecommend; //0:普通 1:推荐
    private String endTime;
    private String activityId;
    private String buyLogId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getDetail() {
        return detail;
    }

    public String getBriefDesc() {
        return briefDesc;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getRecommendImage() {
        return recommendImage;
    }

    public String getOrdinaryImage() {
        return ordinaryImage;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getType() {
        return type;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getBuyLogId() {
        return buyLogId;
    }

    @Override
    public int getItemType() {
        return isRecommend == 1 ? Properties.DISCOVERY_ITEM_TYPE.BEI_INFORMATION_FULL_IMAGE : Properties.DISCOVERY_ITEM_TYPE.BEI_INFORMATION_WITH_TEXT;
    }
}
