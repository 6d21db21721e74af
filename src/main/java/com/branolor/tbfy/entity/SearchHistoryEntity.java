package com.branolor.tbfy.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.branolor.tbfy.constant.Properties;

/**
 * A recent or recommended search keyword, row type 9 in the search list.
 */
public class SearchHistoryEntity implements MultiItemEntity {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    @Override
    public int getItemType() {
        return Properties.DISCOVERY_ITEM_TYPE.SEARCH_HISTORY_TYPE;
    }
}
