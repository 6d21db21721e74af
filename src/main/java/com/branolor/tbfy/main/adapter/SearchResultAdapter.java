/*
 * Shows search history and grouped search results in one mixed list. The constructor maps each
 * item type to a layout and a grid span. convert casts each item to the entity class for its type
 * and fills the row, mostly through shared CommonUtil binders. Both album types use the same
 * layout and binder, so they look the same here.
 */
package com.branolor.tbfy.main.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.AlbumEntity;
import com.branolor.tbfy.entity.DiscoveryHeaderEntity;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.entity.MusicanEntity;
import com.branolor.tbfy.entity.SearchHistoryEntity;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.constant.Properties;

/**
 * 搜索结果的适配器
 */

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public SearchResultAdapter() {
        // Passing null gives no initial data; history or results are supplied later.
        super(null);
        addItemType(Properties.DISCOVERY_ITEM_TYPE.SEARCH_HISTORY_TYPE, R.layout.item_search_history);//搜索历史记录
        addItemType(Properties.DISCOVERY_ITEM_TYPE.HEADER_TYPE, R.layout.item_search_result_header);//标题
        addItemType(Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_MUSIC_TYPE,R.layout.item_music);
        addItemType(Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_ONE, R.layout.item_search_result_album);
        addItemType(Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_TWO, R.layout.item_search_result_album);
        addItemType(Properties.DISCOVERY_ITEM_TYPE.MUSICAN_TYPE, R.layout.item_musican);
        // Musicians take 2 spans, albums 3 and everything else 6. So three musicians, or two
        // albums, take the width of one history, header or music row.
        setSpanSizeLookup((gridLayoutManager, i) -> {
            switch (mData.get(i).getItemType()) {
                case Properties.DISCOVERY_ITEM_TYPE.MUSICAN_TYPE:
                    return 2;
                case Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_ONE:
                case Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_TWO:
                    return 3;
                default:
                    return 6;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case Properties.DISCOVERY_ITEM_TYPE.SEARCH_HISTORY_TYPE:
                final SearchHistoryEntity entity = (SearchHistoryEntity) item;
                helper.setText(R.id.search_text, entity.getKeyword());
                break;
            case Properties.DISCOVERY_ITEM_TYPE.HEADER_TYPE:
                final DiscoveryHeaderEntity headerEntity = (DiscoveryHeaderEntity) item;
                // Headers set only the title; unlike the discovery feed there is no English
                // subtitle.
                helper.setText(R.id.header_title, headerEntity.getTitle());
                break;
            case Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_MUSIC_TYPE:
                final MusicEntity musicEntity = (MusicEntity) item;
                // Music rows use the same layout and binder as in the discovery feed.
                CommonUtil.onMusicItemAdapterDateConvert(mContext, helper, musicEntity);
                break;
            case Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_ONE:
            case Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_TWO:
                final AlbumEntity albumEntity = (AlbumEntity) item;
                CommonUtil.onAlbumItemAdapterDateConvert(mContext, helper, albumEntity);
                break;
            case Properties.DISCOVERY_ITEM_TYPE.MUSICAN_TYPE:
                MusicanEntity musicanEntity = (MusicanEntity) item;
                CommonUtil.onMusicanItemAdapterDateConvert(mContext, helper, musicanEntity);
                break;
            // Types without a case leave the row unbound.
            default:
                break;
        }
    }
}
