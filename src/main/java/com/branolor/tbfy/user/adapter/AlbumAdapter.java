/*
 * Binds each AlbumEntity into an item_music_album row and hands all view filling to CommonUtil, so
 * album rows share that helper's layout logic.
 */
package com.branolor.tbfy.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.AlbumEntity;
import com.branolor.tbfy.util.CommonUtil;

public class AlbumAdapter extends BaseQuickAdapter<AlbumEntity, BaseViewHolder> {

    public AlbumAdapter() {
        super(R.layout.item_music_album);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumEntity item) {
        CommonUtil.onAlbumItemAdapterDateConvert(mContext,helper,item);
    }
}
