/*
 * A "more" link row in the discovery list, holding the section it opens as more_item_type plus its
 * label. Both values come through the constructor. getItemType always returns the same more-row
 * view type, so only more_item_type tells which section the row leads to.
 */
package com.branolor.tbfy.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.branolor.tbfy.constant.Properties;

public class DiscoveryMoreEntity implements MultiItemEntity {
    //1表示最新上架，2表示推荐专辑，3表示最接地气，
    private int more_item_type;
    private String moreTitle;

    public DiscoveryMoreEntity(int more_item_type, String moreTitle) {
        this.more_item_type = more_item_type;
        this.moreTitle = moreTitle;
    }

    public int getMore_item_type() {
        return more_item_type;
    }

    public void setMore_item_type(int more_item_type) {
        this.more_item_type = more_item_type;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    @Override
    public int getItemType() {
        return Properties.DISCOVERY_ITEM_TYPE.MORE_TYPE;
    }
}
