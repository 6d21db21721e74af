/*
 * A section header row in the discovery list, holding a title, an optional English title and a
 * header_item_type flag. Three constructors cover the cases with and without the English title and
 * the flag, and any field left out stays null or 0. getItemType returns the header view type
 * whatever the flag, so the flag matters only to code that reads it.
 */
package com.branolor.tbfy.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.branolor.tbfy.constant.Properties;

public class DiscoveryHeaderEntity implements MultiItemEntity {
    //header_item_type 0表示其他头部 1表示-测试的头部啊
    private int header_item_type;
    private String title;
    private String englishTitle;


    public DiscoveryHeaderEntity(int header_item_type, String title, String englishTitle) {
        this.header_item_type = header_item_type;
        this.title = title;
        this.englishTitle = englishTitle;
    }

    /**
     * Leaves englishTitle null.
     */
    public DiscoveryHeaderEntity(int header_item_type, String title) {
        this.header_item_type = header_item_type;
        this.title = title;
    }

    /**
     * Leaves header_item_type at 0 and englishTitle null.
     */
    public DiscoveryHeaderEntity(String title) {
        this.title = title;
    }

    public int getHeader_item_type() {
        return header_item_type;
    }

    public void setHeader_item_type(int header_item_type) {
        this.header_item_type = header_item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public void setEnglishTitle(String englishTitle) {
        this.englishTitle = englishTitle;
    }

    @Override
    public int getItemType() {
        return Properties.DISCOVERY_ITEM_TYPE.HEADER_TYPE;
    }
}
