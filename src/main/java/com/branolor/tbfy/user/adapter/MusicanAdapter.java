/*
 * Binds each MusicanEntity into an item_musican row and hands all field filling to CommonUtil's
 * shared converter for this entity type.
 */
package com.branolor.tbfy.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.MusicanEntity;
import com.branolor.tbfy.util.CommonUtil;

/**
 * 歌手列表
 */

public class MusicanAdapter extends BaseQuickAdapter<MusicanEntity, BaseViewHolder> {
    public MusicanAdapter() {
        super(R.layout.item_musican);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicanEntity item) {
        CommonUtil.onMusicanItemAdapterDateConvert(mContext,helper,item);
    }
}
