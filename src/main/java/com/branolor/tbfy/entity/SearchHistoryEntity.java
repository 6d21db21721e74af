package com.branolor.tbfy.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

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
        return 9;
    }
}
