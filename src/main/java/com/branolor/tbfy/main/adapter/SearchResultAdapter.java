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

/**
 * 搜索结果的适配器
 */

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public SearchResultAdapter() {
        // Starts with no data. Types 4 and 5 share one layout and one binding.
        super(null);
        addItemType(9, R.layout.item_search_history);//搜索历史记录
        addItemType(0, R.layout.item_search_result_header);//标题
        addItemType(3,R.layout.item_music);
        addItemType(4, R.layout.item_search_result_album);
        addItemType(5, R.layout.item_search_result_album);
        addItemType(8, R.layout.item_musican);
        // Musicians take two spans, albums three, and everything else six. On a six-span grid that
        // gives three musicians or two albums per row, with other types filling the row.
        setSpanSizeLookup((gridLayoutManager, i) -> {
            switch (mData.get(i).getItemType()) {
                case 8:
                    return 2;
                case 4:
                case 5:
                    return 3;
                default:
                    return 6;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Music, album and musician rows bind through CommonUtil helpers shared with the other
        // adapters, so their layouts must carry the same view ids.
        switch (item.getItemType()) {
            case 9:
                final SearchHistoryEntity entity = (SearchHistoryEntity) item;
                helper.setText(R.id.search_text, entity.getKeyword());
                break;
            case 0:
                final DiscoveryHeaderEntity headerEntity = (DiscoveryHeaderEntity) item;
                helper.setText(R.id.header_title, headerEntity.getTitle());
                break;
            case 3:
                final MusicEntity musicEntity = (MusicEntity) item;
                CommonUtil.onMusicItemAdapterDateConvert(mContext, helper, musicEntity);
                break;
            case 4:
            case 5:
                final AlbumEntity albumEntity = (AlbumEntity) item;
                CommonUtil.onAlbumItemAdapterDateConvert(mContext, helper, albumEntity);
                break;
            case 8:
                MusicanEntity musicanEntity = (MusicanEntity) item;
                CommonUtil.onMusicanItemAdapterDateConvert(mContext, helper, musicanEntity);
                break;
            default:
                break;
        }
    }
}
